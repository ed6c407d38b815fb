/*
 * Holds one query filter: its label, keyword, table and key names, the current item list and a
 * full list to restore from. The items are mirrored into a combo box whose first entry is a fixed
 * catch-all label followed by the items, so list index i is combo index i + 1.
 */
package powerview;

import java.util.Vector;

import javax.swing.JComboBox;

class cQueryItem
{

    String mLabel;
    String mKeyword;
    JComboBox mComboBox;
    String mTableName;
    String mDBKey;
    String mSelected;
    java.util.Vector mlstItem;
    java.util.Vector mlstAllItem;

    public cQueryItem()
    {
        mLabel = "";
        mKeyword = "";
        mTableName = "";
        mDBKey = "";
        mSelected = "";
        mlstItem = new Vector();
        mlstAllItem = new Vector();
    }

    public void setLabel(String label)
    {
        mLabel = label;
    }

    public void addItem(String item)
    {
        mlstItem.add(item);
    }

    /**
     * Replaces this object's item list with lstItem and rebuilds the combo box of the given item
     * from it.
     */
    public void createNewItem(cQueryItem item, Vector lstItem)
    {
        mlstItem.removeAllElements();
        item.mComboBox.removeAllItems();
        item.mComboBox.addItem("所有");
        for(int i = 0; i < lstItem.size(); i++)
        {
            mlstItem.add(lstItem.get(i));
            item.mComboBox.addItem(lstItem.get(i));
        }

    }

    /**
     * setComboBox must have been called first; restores the list and the combo box from
     * mlstAllItem.
     */
    public void Reset()
    {
        mlstItem.removeAllElements();
        mComboBox.removeAllItems();
        mComboBox.addItem("所有");
        for(int i = 0; i < mlstAllItem.size(); i++)
        {
            mlstItem.add(mlstAllItem.get(i));
            mComboBox.addItem(mlstAllItem.get(i));
        }

    }

    public Vector getItemList()
    {
        return mlstItem;
    }

    public void setKeyword(String key)
    {
        mKeyword = key;
    }

    public void setComboBox(JComboBox box)
    {
        mComboBox = box;
    }
}
