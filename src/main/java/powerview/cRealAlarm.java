/*
 * Modal real-time alarm window with a group tree in one pane and a system alarm panel in the
 * other. setMainView must be called once the window exists, because it builds the tree from the
 * main view's alarm groups and then creates and starts the alarm panel. Selecting a tree node
 * collects the names of that node and of every node below it, and asks the panel to show alarms
 * for those groups.
 */
package powerview;

import java.awt.Frame;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class cRealAlarm
    extends winRealAlarm
    implements TreeSelectionListener
{

    PowerView mMainView;
    Vector mlstAlarmGroup;
    JTree mGroupTree;
    PowerViewSysAlarm mSysAlarmPanel;
    DefaultMutableTreeNode mSelectNode;

    public cRealAlarm(Frame parent)
    {
        super(parent, "实时告警窗口", true);
        // A divider at 0 starts with the group pane collapsed; the one-touch arrows let the user
        // open it.
        jSplitPane1.setDividerLocation(0);
        jSplitPane1.setOneTouchExpandable(true);
    }

    public void setMainView(PowerView view)
    {
        mMainView = view;
        createGroupTree();
        createAlarmTable();
    }

    public void createGroupTree()
    {
        if(mMainView == null)
            return;
        mlstAlarmGroup = mMainView.mAlarmGroupManage.mlstAlarmGroup;
        // With no groups, no tree is built, so no selection events ever arrive.
        if(mlstAlarmGroup == null || mlstAlarmGroup.size() == 0)
            return;
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("告警组");
        // Top-level groups are those whose parent ID is 0.
        createGroupNode(0, root);
        mGroupTree = new JTree(root);
        // Mode 1 allows only one selected node at a time.
        mGroupTree.getSelectionModel().setSelectionMode(1);
        mGroupTree.addTreeSelectionListener(this);
        JScrollPane pane = new JScrollPane(mGroupTree);
        group_panel.add(pane, "Center");
    }

    public void createGroupNode(int id, DefaultMutableTreeNode pNode)
    {
        // Scans the whole list at each level and recurses into every group whose parent is id, so
        // the subtree is built depth first.
        for(int i = 0; i < mlstAlarmGroup.size(); i++)
        {
            cAlarmGroup group = (cAlarmGroup)mlstAlarmGroup.get(i);
            if(group.mParentID != id)
                continue;
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(group.mGroupName);
            pNode.add(node);
            createGroupNode(group.mGroupID, node);
        }

    }

    public void createAlarmTable()
    {
        mSysAlarmPanel = new PowerViewSysAlarm();
        mSysAlarmPanel.setMainWin(mMainView);
        mSysAlarmPanel.setPath(mMainView.mProjectPath);
        alarm_panel.add(mSysAlarmPanel, "Center");
        mSysAlarmPanel.setParentWin(mMainView.mSystemAlarmWin);
        mSysAlarmPanel.Start();
    }

    public void getAllChildNode(DefaultMutableTreeNode pNode, Vector lstGroup)
    {
        if(pNode == null || lstGroup == null)
            return;
        // Collects names in preorder, starting with the given node itself.
        lstGroup.add(pNode.toString());
        if(pNode.isLeaf())
            return;
        for(int i = 0; i < pNode.getChildCount(); i++)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)pNode.getChildAt(i);
            getAllChildNode(node, lstGroup);
        }

    }

    public void getCurrentSelectGroup(Vector lstGroup)
    {
        if(lstGroup == null)
            return;
        // Before any selection mSelectNode is null, and lstGroup is left unchanged.
        getAllChildNode(mSelectNode, lstGroup);
    }

    public void valueChanged(TreeSelectionEvent e)
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)mGroupTree.getLastSelectedPathComponent();
        // A cleared selection is ignored, and the previous node stays in mSelectNode.
        if(node == null)
        {
            return;
        } else
        {
            mSelectNode = node;
            Vector lstGroup = new Vector();
            getAllChildNode(node, lstGroup);
            mSysAlarmPanel.queryTableData(lstGroup);
            return;
        }
    }
}
