/*
 * Builds the historical alarm dialog, with a tree of alarm groups, a history table and a
 * date-range query bar. The constructor swaps the inherited text fields for date pickers.
 * setMainView must come next, because it builds the group tree and the table from the main view's
 * data. Selecting a tree node collects the names of that node and all its descendants and asks the
 * table to load alarms for them. The query button fetches events for the chosen dates and filters
 * them by the type combo box.
 */
package powerview;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

//历史告警窗口
public class cHisAlarm extends winHisAlarm implements TreeSelectionListener {

	PowerView mMainView;
	Vector mlstAlarmGroup;
	JTree mGroupTree;

	PowerViewSysHisAlarm mSysAlarmPanel;

	DefaultMutableTreeNode mSelectNode;

	winDateField mwinDateChoose_start;
	winDateField mwinDateChoose_end;
	
	public cHisAlarm(Frame parent)
	{
		super(parent, "历史告警窗口", true);
		
		start_label.setFont(new java.awt.Font("宋体", 0, 12));
		start_label.setText("开始时间");
		end_label.setFont(new java.awt.Font("宋体", 0, 12));
		end_label.setText("结束时间");
		
		mwinDateChoose_start = new winDateField();
		mwinDateChoose_end = new winDateField();
		
		mwinDateChoose_start.setTimeShow(false);
		mwinDateChoose_end.setTimeShow(false);
		
		mwinDateChoose_start.setCurrentDate();
		mwinDateChoose_end.setCurrentDate();
		
		// The plain start and end text fields are removed, and date pickers take their places with
		// absolute XY constraints.
		query_panel.remove(start_text);
		query_panel.remove(end_text);
		query_panel.add(mwinDateChoose_start, new XYConstraints(62, 4, 112, 27));
		query_panel.add(mwinDateChoose_end, new XYConstraints(265, 4, 121, 27));
		
		query_button.setText("查询");
		query_button.setFont(new java.awt.Font("宋体", 0, 12));
		
		// A divider at 0 hides the group tree at first; the one-touch arrows let the user open it.
		jSplitPane1.setDividerLocation(0);
		jSplitPane1.setOneTouchExpandable(true);
		
		type_combobox.setFont(new java.awt.Font("宋体", 0, 12));
		// Item order matters: the selected index, not the text, is passed to getHisData, so index
		// 0 means all types.
		type_combobox.addItem("所有");
		type_combobox.addItem("SOE");
		type_combobox.addItem("COS");
		type_combobox.addItem("越限告警");
		type_combobox.addItem("系统事件");
	}
	
	public void setMainView(PowerView view){
		mMainView = view;
		
		createGroupTree();
		
		createAlarmTable();
	}
	
	/**
	 * Shares the group vector held by mAlarmGroupManage. With no groups, no tree is built and
	 * mGroupTree stays null, so no selection events arrive.
	 */
	public void createGroupTree()
	{
		if(mMainView == null)
			return;
		mlstAlarmGroup = mMainView.mAlarmGroupManage.mlstAlarmGroup;
		if(mlstAlarmGroup == null || mlstAlarmGroup.size()==0)
			return;
		
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("告警组");
		
		createGroupNode(0, root);
		
		mGroupTree = new JTree(root);
		mGroupTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		mGroupTree.addTreeSelectionListener(this);
		
		JScrollPane pane = new JScrollPane(mGroupTree);
		
		group_panel.add(pane, BorderLayout.CENTER);
		
	}
	
	/**
	 * Recursively attaches each group whose mParentID equals id under pNode, then that group's own
	 * children via mGroupID. The first call passes 0, so groups with parent 0 form the top level.
	 * Each call scans the whole list.
	 */
	public void createGroupNode(int id , DefaultMutableTreeNode pNode)
	{
		cAlarmGroup group;
		DefaultMutableTreeNode node;
		
		for(int i=0; i<mlstAlarmGroup.size(); i++){
			group = (cAlarmGroup)mlstAlarmGroup.get(i);
			if(group.mParentID == id){
				node = new DefaultMutableTreeNode(group.mGroupName);
				pNode.add(node);
				createGroupNode(group.mGroupID, node);
			}
		}
	}

	
	
	public void createAlarmTable(){
		mSysAlarmPanel = new PowerViewSysHisAlarm();
		mSysAlarmPanel.setMainWin(mMainView);
		mSysAlarmPanel.createTable();
		alarm_panel.add(mSysAlarmPanel, BorderLayout.CENTER);
		
		mSysAlarmPanel.setParentWin(mMainView.mSystemAlarmWin);
	}
	
	
	
	/**
	 * Adds the names of pNode and all its descendants in depth-first pre-order. For example,
	 * selecting the root yields "告警组" followed by every group name.
	 */
	public void getAllChildNode(DefaultMutableTreeNode pNode, Vector lstGroup){
		if(pNode == null || lstGroup == null)
			return;
		
		lstGroup.add(pNode.toString());
		
		if(pNode.isLeaf())
			return;
		
		DefaultMutableTreeNode node;
		for(int i=0; i<pNode.getChildCount(); i++){
			node = (DefaultMutableTreeNode)pNode.getChildAt(i);
			getAllChildNode(node, lstGroup);
		}
	}
	
	public void getCurrentSelectGroup(Vector lstGroup){
		if(lstGroup == null)
			return;
		
		getAllChildNode(mSelectNode, lstGroup);
	}
	
	
	public void valueChanged(TreeSelectionEvent e)
	{
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)mGroupTree.getLastSelectedPathComponent();
		if (node==null)	return;
		
		mSelectNode = node;
		
		Vector lstGroup = new Vector();
		getAllChildNode(node, lstGroup);
		
		mSysAlarmPanel.queryTableData(lstGroup);
	}
	
	
	void query_button_actionPerformed(ActionEvent e) {
		// The end date gets 23:59:59 appended so the whole last day is included; the start date is
		// passed without a time.
		String mDate_From = mwinDateChoose_start.getDateString();
		String timeString = "23:59:59";
		String mDate_To = mwinDateChoose_end.getDateString() + " " + timeString;
		
		Vector result = new Vector();
		// With the local database enabled, events come from the local store and system events are
		// added from the main database. Otherwise all events come from the main database alone. A
		// null connection is skipped, which can leave result empty.
		if (!mMainView.mLocalDBFlag) {
			if (mMainView.mMysqlDB != null) {
				mMainView.mMysqlDB.getHisEventData("All", null, mDate_From, mDate_To, result);
			}
		} else {
			if (mMainView.mMysqlDB_Local != null) {
				mMainView.mMysqlDB_Local.getHisEventData("All", null, mDate_From, mDate_To, result);
			}

			if (mMainView.mMysqlDB != null) {
				mMainView.mMysqlDB.getHisSysEventData(null, mDate_From, mDate_To, result);
			}
		}
		
		int index = type_combobox.getSelectedIndex();
		mSysAlarmPanel.getHisData(result, index);
		
	}
	
	
	
}
