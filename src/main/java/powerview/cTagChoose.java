/*
 * Lets the user pick one tag from a tree built from the database. createTagTree reads bay and
 * group names for three point categories (遥测量, 累积量, 虚拟信息点) into a tree of the form root → category
 * → bay → group. Selecting a group leaf makes valueChanged reload the upper cTagTable with that
 * group's points, sorted. A double click there, handled in cTagTable, moves one row into the lower
 * table. The OK button then copies that row's tag name and description into fields the caller
 * reads after the dialog closes. setMainView must come before createTagTree, and createTagTable
 * before any tree selection.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

public class cTagChoose extends winTagChoose implements TreeSelectionListener 
{
  PowerView mMainView;
  JTree mTagTree;
  cTagTable mTagTable;
  cTagTable mSelectTagTable;
  /**
   * Becomes true only when OK is pressed while the lower table holds a row, so callers can tell a
   * real choice from cancel or an empty OK.
   */
  boolean mOkClick = false;
  /**
   * Filled from the chosen row on OK and empty until then, as is mSelectTagDescribe.
   */
  String mSelectTagName = "";
  String mSelectTagDescribe = "";
  String mSelectTagBay = "";


  public cTagChoose(JDialog parent) {
    super(parent,"",true);
    ok_button.setFont(new java.awt.Font("宋体", 0, 12));
    ok_button.setText("确定");
    cancel_button.setFont(new java.awt.Font("宋体", 0, 12));
    cancel_button.setText("取消");
  }
  
  public void setMainView(PowerView main) {
    mMainView = main;
  }

  /**
   * Links the two tables so that double-clicking a row in the upper list replaces the lower
   * table's contents with that row.
   */
  public void createTagTable() {
    mTagTable = new cTagTable();
    jPanel_taglist.add(mTagTable,BorderLayout.CENTER); 
    mSelectTagTable = new cTagTable();
    jPanel_select.add(mSelectTagTable,BorderLayout.CENTER);
    mTagTable.setSelectTable(mSelectTagTable);
  }

  public void createTagTree() {
    // Without a main view or its database handle, no tree is built and jPanel_tree stays empty;
    // main takes this path because it never sets a main view.
    if (mMainView == null) return;
    if (mMainView.mMysqlDB == null) return;
    Vector lstBay = new Vector();
    Vector lstGroup;
    String bay;
    String group;
    int i, j;

    DefaultMutableTreeNode root = new DefaultMutableTreeNode("DAP");
            // The same pattern repeats for each category: fetch the bay names, add a category
            // node, then hang each bay's group names under it as leaves. For example, bays
            // ["B1","B2"] where only B1 has group "G1" give DAP → 遥测量 → B1 → G1 and a B2 with no
            // children.
            mMainView.mMysqlDB.getAllBayNameFromAI(lstBay);
            DefaultMutableTreeNode aiNode = new DefaultMutableTreeNode("遥测量");
            root.add(aiNode);
        for (i = 0; i < lstBay.size(); i++) {
                bay = (String)lstBay.get(i);
                DefaultMutableTreeNode bayNode = new DefaultMutableTreeNode(bay);
                aiNode.add(bayNode);
                // A fresh vector for each bay, so group names from one bay never carry over into
                // the next.
                lstGroup = new Vector();
                mMainView.mMysqlDB.getAllGroupNameByBayFromAI(lstGroup,bay);
                for (j = 0; j < lstGroup.size(); j++) {
                    group = (String)lstGroup.get(j);
                    DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(group);     
                    bayNode.add(groupNode);
                }
            }

            // lstBay is reused across categories, so it is emptied before the next fetch;
            // otherwise the 累积量 bays would be appended after the 遥测量 bays.
            lstBay.removeAllElements();
            mMainView.mMysqlDB.getAllBayNameFromCI(lstBay);
            DefaultMutableTreeNode ciNode = new DefaultMutableTreeNode("累积量");
            root.add(ciNode);
        for (i = 0; i < lstBay.size(); i++) {
                bay = (String)lstBay.get(i);
                DefaultMutableTreeNode bayNode = new DefaultMutableTreeNode(bay);
                ciNode.add(bayNode);
                lstGroup = new Vector();
                mMainView.mMysqlDB.getAllGroupNameByBayFromCI(lstGroup,bay);
                for (j = 0; j < lstGroup.size(); j++) {
                    group = (String)lstGroup.get(j);
                    DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(group);     
                    bayNode.add(groupNode);
                }
            }

            lstBay.removeAllElements();
            mMainView.mMysqlDB.getAllBayNameFromPSD(lstBay);
            DefaultMutableTreeNode psdNode = new DefaultMutableTreeNode("虚拟信息点");
            root.add(psdNode);
        for (i = 0; i < lstBay.size(); i++) {
                bay = (String)lstBay.get(i);
                DefaultMutableTreeNode bayNode = new DefaultMutableTreeNode(bay);
                psdNode.add(bayNode);
                lstGroup = new Vector();
                mMainView.mMysqlDB.getAllGroupNameByBayFromPSD(lstGroup,bay);
                for (j = 0; j < lstGroup.size(); j++) {
                    group = (String)lstGroup.get(j);
                    DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(group);     
                    bayNode.add(groupNode);
                }

            }

        mTagTree  = new JTree(root);

        mTagTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        mTagTree.addTreeSelectionListener(this);

        JScrollPane pane = new javax.swing.JScrollPane(mTagTree); 
        jPanel_tree.add(pane,BorderLayout.CENTER);
  }
  /**
   * Reloads the upper table when a leaf is selected, reading the leaf as the group, its parent as
   * the bay and its grandparent as the category. A bay or category without children is also a
   * leaf: for bay B1 with no groups, group = "B1", bay = the category name and type = "DAP", so no
   * branch matches and the list is only cleared.
   */
  @Override
  public void valueChanged(TreeSelectionEvent e) {
    boolean bTableChangeFlag = false;
    String group = "";
    String bay = "";
    String type = "";
    
     JTree tree = (JTree) e.getSource();
     DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
     // A deselection gives a null node, and the table is then left as it was.
     if (node == null) return;
     
     if (node.isLeaf()) {
       group = node.toString();
     
       TreeNode parent_node = node.getParent();
       if (parent_node != null) {
         bay = parent_node.toString();
         if (parent_node.getParent() != null) {
           type = parent_node.getParent().toString();
         }
       }
       bTableChangeFlag = true;
     }

     if (bTableChangeFlag) {
       // Emptied before any branch runs, so a leaf of unknown type still clears the list.
       mTagTable.mModel.m_vector.removeAllElements();
       
       if (type.equalsIgnoreCase("遥测量")) {
           HashMap hAIMap = new HashMap();
           ptai data = null;
           // All points of the category are loaded. Only those whose group and bay both match the
           // selection, ignoring case, are added.
           mMainView.mMysqlDB.getAllDataFromPtai(hAIMap);
           Iterator iter = hAIMap.entrySet().iterator();

           int i = 0;
           while (iter.hasNext()) {
                 Map.Entry entry = (Map.Entry) iter.next();
                 data = (ptai)entry.getValue();
                 if (data == null) continue;

                 if (data.m_szGroupName.equalsIgnoreCase(group) && data.m_szBayName.equalsIgnoreCase(bay)) {
                   // Each row keeps the point ID, the tag name looked up from mDB by that ID, the
                   // point name, and a description made of the bay and the comment joined by one
                   // space, e.g. "B1" and "C" give "B1 C".
                   cTagData tagData = new cTagData();
                   tagData.mTagID = data.m_nPointID;
                   tagData.mTagName = mMainView.mDB.GetTagGLName(data.m_nPointID);
                   tagData.mPTName = data.m_szPointName;
                   tagData.mDescription = (data.m_szBayName + " " + data.m_szComment);
                   mTagTable.mModel.m_vector.add(tagData);
                   i++;
                 }
           }
       }
       else if (type.equalsIgnoreCase("累积量")) {
           HashMap hAIMap = new HashMap();
           ptci data = null;
           mMainView.mMysqlDB.getAllDataFromPtci(hAIMap);
           Iterator iter = hAIMap.entrySet().iterator();

           int i = 0;
           while (iter.hasNext()) {
                 Map.Entry entry = (Map.Entry) iter.next();
                 data = (ptci)entry.getValue();
                 if (data == null) continue;

                 if (data.m_szGroupName.equalsIgnoreCase(group) && data.m_szBayName.equalsIgnoreCase(bay)) {
                   cTagData tagData = new cTagData();
                   tagData.mTagID = data.m_nPointID;
                   tagData.mTagName = mMainView.mDB.GetTagGLName(data.m_nPointID);
                   tagData.mPTName = data.m_szPointName;
                   tagData.mDescription = (data.m_szBayName + " " + data.m_szComment);
                   mTagTable.mModel.m_vector.add(tagData);
                   i++;
                 }
           }
       }
       else if (type.equalsIgnoreCase("虚拟信息点")) {
           HashMap hAIMap = new HashMap();
           ptpsd data = null;
           mMainView.mMysqlDB.getAllDataFromPtpsd(hAIMap);
           Iterator iter = hAIMap.entrySet().iterator();

           int i = 0;
           while (iter.hasNext()) {
                 Map.Entry entry = (Map.Entry) iter.next();
                 data = (ptpsd)entry.getValue();
                 if (data == null) continue;

                 // Virtual points also need m_nPointType equal to 1 to pass, besides matching
                 // group and bay.
                 if (data.m_szGroupName.equalsIgnoreCase(group) && data.m_szBayName.equalsIgnoreCase(bay) && data.m_nPointType == 1) {
                   cTagData tagData = new cTagData();
                   tagData.mTagID = data.m_nPointID;
                   tagData.mTagName = mMainView.mDB.GetTagGLName(data.m_nPointID);
                   tagData.mPTName = data.m_szPointName;
                   tagData.mDescription = (data.m_szBayName + " " + data.m_szComment);
                   mTagTable.mModel.m_vector.add(tagData);
                   i++;
                 }
           }
       }

       // HashMap iteration order is not defined, so the rows are sorted here to show them in a
       // repeatable order.
       Collections.sort(mTagTable.mModel.m_vector, new TagComparator(0, true));
       // m_vector was changed directly, so a whole-table TableModelEvent is sent to make the
       // JTable read its rows again.
       mTagTable.mTable.tableChanged(new TableModelEvent(mTagTable.mModel));
       mTagTable.mTable.repaint();
       jPanel_taglist.repaint();
     }
  }

  public String getSelectTagName() { return mSelectTagName; }
  public String getSelectTagDescribe() { return mSelectTagDescribe; }

  /**
   * Reads only row 0 of the lower table, which getSelectItem keeps to one row. If the lower table
   * is empty, the name, description and mOkClick keep their earlier values, but the dialog still
   * closes.
   */
  void ok_button_mouseClicked(MouseEvent e) {
    if (mSelectTagTable.mModel.m_vector.size() > 0) {
      cTagData data = (cTagData)mSelectTagTable.mModel.m_vector.get(0);
      mSelectTagName = data.mTagName;
      mSelectTagDescribe = data.mDescription;
      mOkClick = true;
    }
    dispose();
  }

  /**
   * Closes without touching mOkClick or the selection fields.
   */
  void cancel_button_mouseClicked(MouseEvent e) {
    dispose();
  }

  /**
   * No main view is set here, so createTagTree returns early and only the empty tables are shown.
   */
  public static void main(String[] args) {
    cTagChoose dlg = new cTagChoose(null);
    dlg.createTagTree();
    dlg.createTagTable();
    dlg.pack();
    dlg.show();
  }
}
