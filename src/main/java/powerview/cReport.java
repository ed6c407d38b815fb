/*
 * Builds a dialog that shows a daily report table of logged historical values for one bay's points
 * and prints it. setMainView picks the database for point metadata and the one for history, and
 * createTagTree then reads bays and point names from the first into a tree of three categories. It
 * also caches each bay's column headers in one map per category. Selecting a bay leaf only records
 * the event; query_actionPerformed later resolves the leaf, fetches matching point IDs and fills
 * the table through getTableData. The print button sends the filled table through the Printable
 * implementation, which slices its rows across pages.
 */
package powerview;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

public class cReport extends winReport implements
						  TreeSelectionListener,Printable
{
    JTree mTagTree;
    cReportTable mTagTable;
    cReportTable mSelectTagTable;
    boolean mOkClick = false;
    String mSelectTagName = "";
    String mSelectTagDescribe = "";
    String mSelectTagBay = "";
    /**
     * Source of point definitions and bay lists; history values are read through mMysqlDB_Data
     * instead.
     */
    PowerViewDB mMysqlDB;
    PowerViewDB mMysqlDB_Data;
    HashMap mhAIMap = new HashMap();
    HashMap mhCIMap = new HashMap();

    Vector mlstBay = new Vector();
    Vector dataList = new Vector();
    /**
     * Per-category caches keyed by bay name, filled by createTagTree. Each value is a Vector whose
     * first entry is the time column header, followed by the logged point names, and
     * query_actionPerformed uses it as the table's column names.
     */
    HashMap mhAITableMap = new HashMap();
    HashMap mhCITableMap = new HashMap();
    HashMap mhPSDTableMap = new HashMap();
    HashMap mhPointIDMap = new HashMap();

    JLabel mLabel ;
    cReportTable mTable = new cReportTable();
    winDateField mwinDateChoose_start ;
    winDateField mwinDateChoose_end;
    /**
     * Last tree selection event, kept so query_actionPerformed can find the selected node later;
     * stays null until the user selects something.
     */
    TreeSelectionEvent treeSelectionEvent;


    /**
     * Replaces the panel's plain start and end text fields with date pickers at fixed XYLayout
     * positions. The pickers hide the time part and default to the current date, so a fresh dialog
     * covers a single day.
     */
    public cReport( JDialog parent )
    {
        ok_button.setFont( new Font("宋体", 0, 12));
        ok_button.setText("打印");
        cancel_button.setFont( new Font("宋体", 0, 12));
        cancel_button.setText("退出");

        start_label.setFont( new Font("宋体", 0, 12));
        start_label.setText("开始时间");
        end_label.setFont( new Font("宋体", 0, 12));
        end_label.setText("结束时间");
        mwinDateChoose_start = new winDateField();
        mwinDateChoose_end = new winDateField();
        mwinDateChoose_start.setTimeShow( false );
        mwinDateChoose_end.setTimeShow( false );
        mwinDateChoose_start.setCurrentDate();
        mwinDateChoose_end.setCurrentDate();
        jPanel1.remove( start_text );
        jPanel1.remove( end_text );
        jPanel1.add(mwinDateChoose_start,  new XYConstraints(72, 7, 131, 29));
        jPanel1.add(mwinDateChoose_end,   new XYConstraints(272, 8, 121, 28));
    }
    /**
     * Must run before createTagTree or a query, because both dereference mMysqlDB. History comes
     * from the local database when mLocalDBFlag is set and from the main database otherwise.
     */
    void setMainView( PowerView mMainView )
    {
        mMysqlDB = mMainView.mMysqlDB;
        if( mMainView.mLocalDBFlag == true )
            mMysqlDB_Data = mMainView.mMysqlDB_Local;
        else
            mMysqlDB_Data = mMainView.mMysqlDB;
    }
    void name_combobox_itemStateChanged(ItemEvent e)
    {
        // Clears dataList only on the SELECTED half of a change, so the paired DESELECTED event
        // does not clear it twice.
        if( e.getStateChange() == ItemEvent.SELECTED )
            dataList.removeAllElements();
    }
    /**
     * Appends to lstPTName the names of points in bay szBay whose m_nLogDB is nonzero, so only
     * logged points become columns. nType 0, 1 and 2 pick the AI, CI and PSD sorted lists; any
     * other value adds nothing. If the query returns false, the method returns and lstPTName is
     * left as passed in. The bay match ignores case.
     */
    public void getAllPointNameBay( Vector lstPTName,String szBay,int nType )
    {
        Vector ai_map = new Vector();
        if( nType == 0 )
        {
            if (!mMysqlDB.getAllAIPointBySort(ai_map))
            {
                return;
            }
            for( int i = 0;i < ai_map.size();i++ ){
                ptai ai = (ptai)ai_map.get( i );
                if( ai==null )
                    continue;
                if( ai.m_szBayName.equalsIgnoreCase( szBay ) && ai.m_nLogDB!=0 )
                   lstPTName.add( ai.m_szPointName );
            }
        }      
        if( nType == 1 )
        {
            if (!mMysqlDB.getAllCTPointBySort(ai_map))
            {
                return;
            }
            for( int i = 0;i < ai_map.size();i++ ){
                ptci ci = (ptci)ai_map.get( i );
                if( ci==null )
                    continue;
                if( ci.m_szBayName.equalsIgnoreCase( szBay )&& ci.m_nLogDB!=0 )
                   lstPTName.add( ci.m_szPointName );
            }
        }        
        if( nType == 2 )
        {
            if (!mMysqlDB.getAllPSDPointBySort(ai_map))
            {
                return;
            }
            for( int i = 0;i < ai_map.size();i++ ){
                ptpsd psd = (ptpsd)ai_map.get( i );
                if( psd==null )
                    continue;
                if( psd.m_szBayName.equalsIgnoreCase( szBay )&& psd.m_nLogDB!=0 )
                   lstPTName.add( psd.m_szPointName );				
            }  
        }          
    }
    /**
     * Same filter and same sorted queries as getAllPointNameBay, but collects point IDs as Long
     * objects. Because both walk the same ordering, the i-th ID here lines up with column i+1 of
     * the cached name list, whose column 0 is time. That holds as long as the database returns the
     * same order on both calls.
     */
    public void getAllPointTagBay( Vector lstPTName,String szBay,int nType )
    {
        Vector ai_map = new Vector();
        if( nType == 0 )
        {
            if (!mMysqlDB.getAllAIPointBySort(ai_map))
            {
                return;
            }
            for( int i = 0;i < ai_map.size();i++ ){
                ptai ai = (ptai)ai_map.get( i );
                if( ai==null )
                    continue;
                if( ai.m_szBayName.equalsIgnoreCase( szBay )&& ai.m_nLogDB!=0 )
				{
                   // Boxed as Long because getTableData unboxes each entry with a Long cast.
                   lstPTName.add( new Long( ai.m_nPointID) );
				}
            }
        }      
        if( nType == 1 )
        {
            if (!mMysqlDB.getAllCTPointBySort(ai_map))
            {
                return;
            }
            for( int i = 0;i < ai_map.size();i++ ){
                ptci ai = (ptci)ai_map.get( i );
                if( ai==null )
                    continue;
                if( ai.m_szBayName.equalsIgnoreCase( szBay )&& ai.m_nLogDB!=0 )
                   lstPTName.add( new Long( ai.m_nPointID) );
            }
        }        
        if( nType == 2 )
        {
            if (!mMysqlDB.getAllPSDPointBySort(ai_map))
            {
                return;
            }
            for( int i = 0;i < ai_map.size();i++ ){
                ptpsd psd = (ptpsd)ai_map.get( i );
                if( psd==null )
                    continue;
                if( psd.m_szBayName.equalsIgnoreCase( szBay )&& psd.m_nLogDB!=0)
                   lstPTName.add( new Long( psd.m_nPointID));              
            }  
        }          
    }
    
    /**
     * Builds the selection tree with three category nodes under the root and bay nodes beneath
     * them. A bay gets a node and a cached header list only if it has at least one logged point of
     * that category. query_actionPerformed depends on that cache, so this must run before any
     * query.
     */
    public void createTagTree(  )
    {
        Vector lstAIBay = new Vector();
        Vector lstCIBay = new Vector();
        Vector lstPSDBay = new Vector();
	DefaultMutableTreeNode root = new DefaultMutableTreeNode("DAP");
        
        mMysqlDB.getAllBayNameFromAI( lstAIBay );
        mMysqlDB.getAllBayNameFromCI( lstCIBay );
        mMysqlDB.getAllBayNameFromPSD( lstPSDBay );
        
        DefaultMutableTreeNode aiNode  = new DefaultMutableTreeNode("遥测量");
        DefaultMutableTreeNode ciNode  = new DefaultMutableTreeNode("累积量");
        DefaultMutableTreeNode psdNode = new DefaultMutableTreeNode("虚拟信息点");
        root.add(aiNode);
        root.add(ciNode);
        root.add(psdNode);
        for( int i = 0;i < lstAIBay.size();i++ ){
            String bay = (String)lstAIBay.get( i );
            Vector lstAIPointName = new Vector();
            // The time header goes in first so that a size greater than 1 means at least one point
            // was found, and so the list can serve directly as table column names.
            lstAIPointName.add( "时间" );
            getAllPointNameBay( lstAIPointName,bay,0 );
            if( lstAIPointName.size() > 1 ){
               DefaultMutableTreeNode bayNode = new DefaultMutableTreeNode(bay);
               aiNode.add( bayNode );
               System.out.println("lstAIPointName" + lstAIPointName );
               mhAITableMap.put(bay, lstAIPointName);
            }    

		}
        for( int i = 0;i < lstCIBay.size();i++ ){
            String bay = (String)lstCIBay.get( i );
            Vector lstCIPointName = new Vector();
            lstCIPointName.add( "时间" );
            getAllPointNameBay( lstCIPointName,bay,1 );
            if( lstCIPointName.size() > 1 ){
               DefaultMutableTreeNode bayNode = new DefaultMutableTreeNode(bay);
               ciNode.add( bayNode );
               System.out.println("lstCIPointName" + lstCIPointName );
               mhCITableMap.put(bay, lstCIPointName);
            }
        }   
        for( int i = 0;i < lstPSDBay.size();i++ ){
            String bay = (String)lstPSDBay.get( i );
            Vector lstPSDPointName = new Vector();
            lstPSDPointName.add( "时间" );
            getAllPointNameBay( lstPSDPointName,bay,2 );
            if( lstPSDPointName.size() > 1 ){
               DefaultMutableTreeNode bayNode = new DefaultMutableTreeNode(bay);
               psdNode.add( bayNode );
               System.out.println("lstPSDPointName" + lstPSDPointName );
               mhPSDTableMap.put(bay, lstPSDPointName);
            }
        }      
        // Single selection keeps getLastSelectedPathComponent unambiguous for the query handler.
        mTagTree = new JTree(root);
        mTagTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        mTagTree.addTreeSelectionListener(this);
        JScrollPane pane = new JScrollPane(mTagTree);
        jPanel_tree.add(pane,BorderLayout.CENTER);
        mTagTree.setAutoscrolls(false);
        // The report table is created here once and reused; each query swaps its column names and
        // rows.
        mTable.createTable();
        jPanel_taglist.add(mTable,BorderLayout.CENTER);
    }
    public void valueChanged(TreeSelectionEvent e)
    {
        // Only the event is stored. The table is rebuilt when the query action fires, not on every
        // click in the tree.
        treeSelectionEvent = e;
    }
    /**
     * Produces one yyyyMMdd string per calendar day from the start picker to the end picker,
     * stepping 24 hours from the start instant. Once fewer than 24 hours remain, the end date is
     * formatted and added if it differs from the last day added, and the loop stops. That catches
     * the end day when the stride would overshoot it. For example, start D at 12:00 and end D+1 at
     * 08:00 gives D, then D+1 from the end-date branch. If start is after end, nothing is added.
     */
    private void getHisTimeSpan( Vector lstDate )
    {
        SimpleDateFormat dateformatter = new SimpleDateFormat("yyyyMMdd");
        long endTime = mwinDateChoose_end.getDate().getTime();
        long startTime = mwinDateChoose_start.getDate().getTime();
        
        Date tmp = new Date();
        for( long i = startTime;i <= endTime;i = i + 3600*24*1000 ){
            
            tmp.setTime( i );
            String time = dateformatter.format( tmp );
            lstDate.add( time );
            if( (endTime-i) > 3600*24*1000 )
                continue;
            else
            {
                tmp.setTime( endTime );
                String time2 = dateformatter.format( tmp );
                if( time2.equalsIgnoreCase( time ) == false )
                    lstDate.add( time2 );
                break;
            }
        }        
    }
      /**
       * Turns column-wise data into table rows. Row i takes lstHour[i] as its time, then the i-th
       * value of each point's list in lstRowValue order. A point with fewer values than there are
       * hours gets null in those cells, so every row has one cell per point. An empty or null hour
       * list adds no rows.
       */
      public void insertTableData( Vector lstHour,Vector lstRowValue ){
	 if( lstHour==null || lstHour.size() == 0 )
         return;
         for( int i = 0;i < lstHour.size();i++ ){
            cReportData newData = new cReportData();
            newData.mTime = (String)lstHour.get( i );
            for( int j = 0;j < lstRowValue.size();j++ ){
                Vector lstValue = (Vector)lstRowValue.get( j );
                newData.mlstValue.add( i < lstValue.size() ? lstValue.get(i) : null );
            }
            mTable.mModel.m_vector.add( newData );  
         }
    }   
    /**
     * Fills 24 hourly labels "0:00" to "23:00" with random values from 0 up to 100, formatted as
     * Float strings.
     */
    public void createTestValue( Vector lstHour,Vector lstValue )
    {

	for (int i = 0;i < 24;i++)
        {
           String time = "" + i + ":00";
           String value = new Float( Math.random() * 100).toString();
           lstHour.add( time );
           lstValue.add( value );
        }   
    }
    /**
     * Rebuilds the table rows for the given point IDs over the chosen date range. The day strings
     * are mapped to history table names, and each table adds one block of hourly rows. A summary
     * label row and sum, average, maximum and minimum rows for every point across all those tables
     * come after.
     */
    public void getTableData(Vector lstPointID)
    {
       // Clears previous rows first; otherwise a second query would append to the first report.
       mTable.mModel.m_vector.removeAllElements();
       Vector lstDate = new Vector();
       getHisTimeSpan( lstDate );
       Vector lstTableName = new Vector();
       mMysqlDB_Data.getHDataNameByDate( lstDate,lstTableName );
       
       for( int i = 0;i < lstTableName.size();i++ ){
           String nTableName = (String)lstTableName.get(i);
           Vector lstRowData = new Vector();
           Vector lstHour = new Vector();
           for( int j = 0;j < lstPointID.size();j++ ){
               Vector lstPtHour = new Vector();
               long nPointID = ((Long)lstPointID.get( j )).longValue();
               Vector lstValue = new Vector();
               mMysqlDB_Data.getHDataOfHours( nPointID,nTableName,lstPtHour,lstValue );
               // Points may have different numbers of hourly samples in one table. The longest
               // hour list becomes the row labels, and insertTableData pads the shorter points
               // with nulls.
               if( lstPtHour.size() > lstHour.size() ){
                   lstHour = lstPtHour;
               }
               lstRowData.add( lstValue );
           }

           insertTableData( lstHour,lstRowData );
       }
	   
	   // A labelled row with an empty cell per point, placed between the hourly data and the
	   // statistic rows.
	   cReportData tmp_data = new cReportData();
       tmp_data.mTime = "统计数据";
	   for( int j = 0;j < lstPointID.size();j++ ){
               tmp_data.mlstValue.add( null );
       }
       mTable.mModel.m_vector.add( tmp_data );
	   
       cReportData sum_data = new cReportData();
       sum_data.mTime = "总和";
       for( int j = 0;j < lstPointID.size();j++ ){
               long nPointID = ((Long)lstPointID.get( j )).longValue();
               // Each statistic is computed by the database over the whole list of day tables, not
               // from the rows shown, and stored as a Float string like the data cells.
               float fValue = mMysqlDB_Data.getHDataOfSumValueByTime(nPointID, lstTableName);
               Float f = new Float( fValue );
               sum_data.mlstValue.add( f.toString() );
       }
       mTable.mModel.m_vector.add( sum_data );
       cReportData avg_data = new cReportData();
       avg_data.mTime = "平均值";
       for( int j = 0;j < lstPointID.size();j++ ){
               long nPointID = ((Long)lstPointID.get( j )).longValue();
               float fValue = mMysqlDB_Data.getHDataOfAvgValueByTime(nPointID, lstTableName);
               Float f = new Float( fValue );
               avg_data.mlstValue.add( f.toString() );
       }
       mTable.mModel.m_vector.add( avg_data );
       
       cReportData max_data = new cReportData();
       max_data.mTime = "最大值";
       for( int j = 0;j < lstPointID.size();j++ ){
               long nPointID = ((Long)lstPointID.get( j )).longValue();
               float fValue = mMysqlDB_Data.getHDataOfMaxValueByTime(nPointID, lstTableName);
               Float f = new Float( fValue );
               max_data.mlstValue.add( f.toString() );
       }
       mTable.mModel.m_vector.add( max_data );
       
       cReportData min_data = new cReportData();
       min_data.mTime = "最小值";
       for( int j = 0;j < lstPointID.size();j++ ){
               long nPointID = ((Long)lstPointID.get( j )).longValue();
               float fValue = mMysqlDB_Data.getHDataOfMinValueByTime(nPointID, lstTableName);
               Float f = new Float( fValue );
               min_data.mlstValue.add( f.toString() );
       }
       mTable.mModel.m_vector.add( min_data );
    }
   
    public String getSelectTagName()
    {
        return mSelectTagName;
    }
    public String getSelectTagDescribe()
    {
        return mSelectTagDescribe;
    }

    public void query_actionPerformed(ActionEvent e) {
        boolean bTableChangeFlag = false;
        String bay = "";
        String type = "";    

        // nothing has been selected in the tree yet
        if (treeSelectionEvent == null) return;
        JTree tree = (JTree)treeSelectionEvent.getSource();
	DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
        if (node == null) return;
        // Only leaves are bays. Category nodes with no bays are leaves too, and their parent's
        // label is the root label, which matches no category below, so no columns or point IDs are
        // set for them.
        if( node.isLeaf() == true ){
           bay = node.toString();
           System.out.println("----------->" + bay);
           TreeNode parent_node = node.getParent();
           type = parent_node.toString();
           System.out.println("----------->" + type);
           bTableChangeFlag = true;
        }  
	if(bTableChangeFlag){
            String start = mwinDateChoose_start.getDateString();
            String end = mwinDateChoose_end.getDateString();
            // The title shows the bay and the picker date strings; print also draws this title
            // above the table.
            String title = bay+"日报表"+" ("+start+" -- "+end+")";
            title_label.setText( title );   
            
            Vector lstPointName = new Vector();
            Vector lstPointID = new Vector();
            // The parent node's label picks the category. It selects the cached header list for
            // the columns and the matching nType for the ID lookup, so the headers and IDs come
            // from the same filter.
            if( type.equalsIgnoreCase("遥测量") )
            {
               lstPointName = (Vector)mhAITableMap.get( bay );
               mTable.setColumnName( lstPointName );
               getAllPointTagBay( lstPointID,bay,0 );
            }   
            if( type.equalsIgnoreCase("累积量") )
            {
               lstPointName = (Vector)mhCITableMap.get( bay );
               mTable.setColumnName( lstPointName );
               getAllPointTagBay( lstPointID,bay,1 );
            }   
            if( type.equalsIgnoreCase("虚拟信息点") )
            {
               lstPointName = (Vector)mhPSDTableMap.get( bay );
               mTable.setColumnName( lstPointName ) ;
               getAllPointTagBay( lstPointID,bay,2 );
            }               
            System.out.println("Update data");
            // Runs after setColumnName so the rows built next match the new column count.
            getTableData( lstPointID );
        }
    }

    void ok_button_mouseClicked(MouseEvent e) {
        printTable();
    }

    void cancel_button_mouseClicked(MouseEvent e) {
        dispose();
    }

    /**
     * Prints the report one page per pageIndex. The table is scaled down uniformly when its total
     * column width exceeds the imageable width, and never enlarged. One font line of height is
     * reserved, and the header height plus whole rows fill the rest. For example, imageable height
     * 700 with font height 14 leaves 686. A 20 pt header and 18 pt rows at scale 1 give
     * (686-20)/18 = 37 rows, so 100 rows print on ceil(100/37) = 3 pages. Indexes at or beyond
     * that count return NO_SUCH_PAGE.
     */
    public int print(Graphics g, java.awt.print.PageFormat pageFormat, int pageIndex) throws java.awt.print.PrinterException{
       Graphics2D g2 = (Graphics2D) g;
        g2.setColor(Color.black);
        int fontHeight=g2.getFontMetrics().getHeight();
        g2.getFontMetrics().getDescent();

        double pageHeight = pageFormat.getImageableHeight()-fontHeight;
        double pageWidth =  pageFormat.getImageableWidth();
        double tableWidth =  (double) mTable.mTable.getColumnModel().getTotalColumnWidth();
		double textHeight = 10;
        double scale =1;
        if (tableWidth >= pageWidth) {
            scale =  pageWidth / tableWidth;
        }
        double  mWinWidth = jPanel_taglist.getWidth();
        double mWinHeight = jPanel_taglist.getHeight(); 
        // Orientation follows the table panel's shape: landscape when it is at least as wide as it
        // is tall.
        if( mWinWidth >= mWinHeight )
           pageFormat.setOrientation(PageFormat.LANDSCAPE);
        else
           pageFormat.setOrientation(PageFormat.PORTRAIT);
        double headerHeightOnPage =
        mTable.mTable.getTableHeader().getHeight()*scale;
        double tableWidthOnPage = tableWidth*scale;

        double oneRowHeight = (mTable.mTable.getRowHeight() +mTable.mTable.getRowMargin())*scale;
        int numRowsOnAPage = (int)((pageHeight-headerHeightOnPage)/oneRowHeight);
        double pageHeightForTable = oneRowHeight*numRowsOnAPage;

        int totalNumPages = (int) Math.ceil( ( (double)mTable.mTable.getRowCount())/numRowsOnAPage);

        if(pageIndex>=totalNumPages) {
            return Printable.NO_SUCH_PAGE;
        }


        //draw title
        g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        String title = title_label.getText();
        if( title!=null && title.length() > 0 )
           g2.drawString( title,(int)pageWidth/3-70,10 );

        // Drops below the title and the header slot, then shifts up by this page's share of rows.
        // Painting the whole table then puts this page's first row just under the header.
        g2.translate(0,headerHeightOnPage+textHeight);
        g2.translate(0,-pageIndex*pageHeightForTable);
        //If this piece of the table is smaller than the size available, clip to the appropriate bounds.
        if (pageIndex + 1 == totalNumPages) {
            int lastRowPrinted = numRowsOnAPage * (pageIndex);
            int numRowsLeft =  mTable.mTable.getRowCount() - lastRowPrinted;
            g2.setClip(0, (int) (pageHeightForTable *pageIndex),
            		(int) Math.ceil(tableWidthOnPage),
                       (int) Math.ceil(oneRowHeight * numRowsLeft));

        }
        else {

            g2.setClip(0,(int) (pageHeightForTable *pageIndex),
                       (int) Math.ceil(tableWidthOnPage),
                       (int) Math.ceil(pageHeightForTable));
        }

        // The clip was set in unscaled units, and scaling only the paint call keeps the scaled
        // table inside it. The scale is undone right after so the following translations stay in
        // page units.
        g2.scale(scale,scale);
        mTable.mTable.paint(g2);   //paint the table
        g2.scale(1/scale,1/scale);
        // Undoes the page shift and moves up by the header height, putting the origin at the
        // header slot left empty above the rows.
        g2.translate(0,pageIndex*pageHeightForTable);
        g2.translate(0, -headerHeightOnPage);
        // Clips to the header's scaled size so only the header paints there before the method
        // reports the page exists.
        g2.setClip(0, 0, (int) Math.ceil(tableWidthOnPage),
               (int) Math.ceil(headerHeightOnPage));
        g2.scale(scale,scale);
        mTable.mTable.getTableHeader().paint(g2);  //paint header at top
        
        return Printable.PAGE_EXISTS;
    }
    /**
     * Chooses orientation with the same panel aspect rule as print and asks the user via the print
     * dialog. Cancelling prints nothing, and printing failures are only written to the error
     * stream.
     */
    private void printTable() {
        PrinterJob printJob = PrinterJob.getPrinterJob();
        PageFormat pf = printJob.defaultPage();
        pf.setOrientation(jPanel_taglist.getWidth() >= jPanel_taglist.getHeight() ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
        printJob.setPrintable(this, pf);
        if (printJob.printDialog()) {
            try {
                printJob.print();
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Standalone entry that builds the tree and shows the dialog centred using the size it has
     * before pack() runs.
     */
    public static void main(String[] args)
    {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        cReport dlg = new cReport(null);
        dlg.createTagTree();
        dlg.setLocation((int)screenSize.getWidth()/2 - dlg.getWidth()/2,
                       (int)screenSize.getHeight() / 2 - dlg.getHeight() / 2);
        dlg.pack();
        dlg.show();
    }
}
