/*
 * Shows one measurement point or set of points as three time-series charts on tabs: live readings,
 * a chosen historical span, and a comparison of today against another day, minute by minute. Setup
 * runs in order: the set*Attribute methods fill the series-attribute vectors and chart settings
 * from SAX attributes, setSystemInterface supplies the databases, Start builds datasets, charts,
 * panels and tabs and starts the refresh thread, and setParentWin creates the settings dialogs.
 * The background run loop polls live values every mRefreshTime seconds and adds a value to each of
 * today's comparison series once per minute. Popup-menu actions reload the history or comparison
 * data. mUpdateLock guards the series lists shared between the refresh thread and
 * Restart/resetCompoundData.
 */
package powerview;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;
import org.xml.sax.Attributes;

/**
 * 实时曲线、历史曲线所需的所有操作
 */
class cTrendings extends JPanel implements Runnable, ActionListener,
		ChangeListener {
	/**
	 * Source of the database handles (mDB, mMysqlDB, mMysqlDB_Local, mLocalDBFlag) and the screen
	 * size; it must be set before Start, because the refresh thread reads mDB right away.
	 */
	public PowerView mInterface;

	/**
	 * Supplies the window offsets mWinLeft/mWinTop that Start subtracts from the chart origin;
	 * when null, the refresh loop sleeps a fixed 5 seconds.
	 */
	public cProperties mVG;

	/**
	 * Starts at -1; in this class it is only stored and returned through setType/getType.
	 */
	public int mType;

	public JPopupMenu mMenu; // 图形操作菜单

	public JMenuItem mTimeSetItem;

	public JMenuItem mSeriesSetItem_Real;

	public JMenuItem mSeriesSetItem_His;

	public JMenuItem mSeriesSetItem_Com;

	public JMenuItem mResetItem;

	public Thread mUpdateThread; // 数据刷新线程

	/**
	 * Seconds between refresh passes in run; a value of zero makes the loop poll without pausing.
	 */
	public int mRefreshTime;// 定时刷新时间间隔

	/**
	 * mChart, mChartPanel and mDataset point at the chart of the selected tab and are switched by
	 * setCurrentTab.
	 */
	public JFreeChart mChart; // 当前切换视图

	public ChartPanel mChartPanel; // 当前面板

	public XYDataset mDataset; // 当前数据集

	/**
	 * Each chart, panel and dataset is built once in initChart and kept for the life of the panel;
	 * the series inside the datasets are replaced.
	 */
	public JFreeChart mChart_Real; // 实时曲线、历史曲线、复合曲线

	public JFreeChart mChart_His;

	public JFreeChart mChart_Com;

	public ChartPanel mChartPanel_Real; // 实时曲线、历史曲线、复合曲线

	public ChartPanel mChartPanel_His;

	public ChartPanel mChartPanel_Com;

	public XYDataset mDataset_Real; // 实时数据集

	public XYDataset mDataset_His; // 历史数据集

	public XYDataset mDataset_Com; // 每分钟数据集(形成复合数据集)

	/**
	 * Filled by the no-argument createDataset and read by the single-argument createChart to
	 * colour series.
	 */
	public Vector mlstSeries; // 用于数据集创建

	/**
	 * Element i of mlstSeries_Real and mlstSeries_His is the series for element i of
	 * mSeriesAttrs_Real / mSeriesAttrs_His; run and resetHisData depend on these parallel indexes.
	 */
	public Vector mlstSeries_Real; // 实时数据集、历史数据集和每分钟数据集

	public Vector mlstSeries_His;

	/**
	 * Comparison series lists; element i of each belongs to mSeriesAttrs_Com element i, and
	 * createCompoundData rebuilds both after they are emptied.
	 */
	public Vector mlstSeries_Com_His = new Vector();

	public Vector mlstSeries_Com_Real = new Vector();

	public int mChartOriginX; // 图形左上角坐标

	public int mChartOriginY;

	public int mChartHeight; // 图形大小

	public int mChartWidth;

	public String mTitle; // 图形标题

	/**
	 * 0 live, 1 history, 2 day comparison; this value, not the selected tab, chooses what the
	 * reset menu item reloads.
	 */
	public int mCurveType; // 图形类型，实时曲线，历史曲线，日曲线

	public Color mChartBackColor; // 图形背景颜色

	/**
	 * mTargetLow..mTargetHigh is drawn as a shaded band on the value axis; the defaults give
	 * -100..100.
	 */
	public float mTargetHigh; // 限制上限

	public float mTargetLow; // 限制下限

	public Color mTargetColor; // 限制颜色

	/**
	 * setSeriesAttribute adds the same cSeriesData instance to this vector and to the history,
	 * comparison and general vectors.
	 */
	public Vector mSeriesAttrs_Real; // 实时曲线参数

	public Vector mSeriesAttrs_His; // 历史曲线参数

	public Vector mSeriesAttrs_Com; // 每分钟曲线参数

	public Vector mSeriesAttrs; // 当前曲线参数

	public cRangeData mRangeData; // Y轴参数

	public cDomainData mDomainData; // X轴参数

	public cGridData mGridData; // 图形网格参数

	public cCrosshairData mCrosshairData; // 图形游标线参数

	protected JTabbedPane mTabPane; // 标尺

	protected int mCurrentIndex; // 当前标尺索引值

	/**
	 * Cleared after each historical or comparison reload.
	 */
	boolean bUpdateHisFlag; // 是否刷新历史数据

	/**
	 * Set true for the duration of each reset* method and false afterwards; exposed through
	 * getUseFlag.
	 */
	boolean bChartFlag; // 是否使用缓冲区

	/**
	 * The four day bounds are created once and then changed in place by getCompoundDate.
	 */
	Date mYesterdayMin;

	Date mYesterdayMax;

	Date mTodayMin;

	Date mTodayMax;

	/**
	 * Set from the history dialog when it is confirmed; getHisTimeSpan reads both, so they must be
	 * non-null before resetHisData runs.
	 */
	public Date mStartTime;

	public Date mEndTime;

	/**
	 * Date the comparison tab shows against today; null means yesterday.
	 */
	public Date mCompareDate;

	cSeriesSet_Real mRealSetWin;

	cSeriesSet_His mHisSetWin;

	cSeriesSet_Com mComSetWin;

	/**
	 * The comparison data is loaded the first time tab 2 is shown. After that, Restart reloads it
	 * right away.
	 */
	public boolean mFirstFlag = true;

	/**
	 * Held by Restart, resetCompoundData and each pass of run, so series lists are never emptied
	 * while the refresh thread walks them.
	 */
	private final Object mUpdateLock = new Object(); // 曲线列表更新锁

	public JDialog mParentDialog;

	/**
	 * Cached period classes for TimeSeries, filled on first use through classForName.
	 */
	static Class minuteClass;

	static Class secondClass;

	/**
	 * 实时曲线构造函数
	 */
	public cTrendings(cProperties nVG) {
		// Only builds the popup items and default settings; datasets, charts and the refresh
		// thread are created later by Start. The series-setting items for live and history start
		// disabled and are enabled by initChart.
		mVG = nVG;
		mType = -1;
		mMenu = new JPopupMenu(); // 图形操作菜单
		mTimeSetItem = new JMenuItem("时间间隔...");
		mTimeSetItem.setBorder(null);
		mTimeSetItem.setEnabled(false);
		mTimeSetItem.addActionListener(this);

		mSeriesSetItem_Real = new JMenuItem("曲线设置...");
		mSeriesSetItem_Real.setBorder(null);
		mSeriesSetItem_Real.setEnabled(false);
		mSeriesSetItem_Real.addActionListener(this);

		mSeriesSetItem_His = new JMenuItem("曲线设置...");
		mSeriesSetItem_His.setBorder(null);
		mSeriesSetItem_His.setEnabled(false);
		mSeriesSetItem_His.addActionListener(this);

		mSeriesSetItem_Com = new JMenuItem("曲线设置...");
		mSeriesSetItem_Com.setBorder(null);
		mSeriesSetItem_Com.setEnabled(true);
		mSeriesSetItem_Com.addActionListener(this);

		mResetItem = new JMenuItem("重设");
		mResetItem.setBorder(null);
		mResetItem.addActionListener(this);

		mChart = null; // 创建图形
		mChartPanel = null; // 创建面板
		mDataset = null;
		mlstSeries = new Vector();
		mlstSeries_Real = new Vector();
		mlstSeries_His = new Vector();
		mChartOriginX = 0; // 图形左上角坐标
		mChartOriginY = 0;
		// Default 800x600 size, replaced when a "bounds" attribute is applied.
		mChartHeight = 600; // 图形大小
		mChartWidth = 800;
		mTitle = ""; // 图形标题
		mCurveType = -1;
		mChartBackColor = Color.black; // 图形背景颜色
		mTargetHigh = 100; // 限制上限
		mTargetLow = -100; // 限制下限
		mTargetColor = Color.gray; // 限制颜色
		mSeriesAttrs = new Vector();
		mSeriesAttrs_Real = new Vector(); // 资料序列属性
		mSeriesAttrs_His = new Vector();
		mSeriesAttrs_Com = new Vector();
		mRangeData = new cRangeData(); // Y轴参数
		mDomainData = new cDomainData(); // X轴参数
		mGridData = new cGridData(); // 图形网格参数
		mCrosshairData = new cCrosshairData(); // 图形游标线参数
		bUpdateHisFlag = false;
		bChartFlag = false;
		mYesterdayMin = new Date();
		mYesterdayMax = new Date();
		mTodayMin = new Date();
		mTodayMax = new Date();
	}

	public void setSystemInterface(PowerView nInterface) {
		mInterface = nInterface;
	}

	/**
	 * 设置当前显示的视图
	 */
	public void setType(int type) {
		mType = type;
	}

	public int getType() {
		return mType;
	}

	/**
	 * 当前是否使用缓冲区
	 */
	public void setUseFlag(boolean bFlag) {
		bChartFlag = bFlag;
	}

	public boolean getUseFlag() {
		return bChartFlag;
	}

	/**
	 * 停止定时数据采样,结束刷新线程
	 */
	public void Stop() {
		// Setting mUpdateThread to null makes the while condition in run false, and the interrupt
		// wakes the thread from its sleep so it exits without waiting a full interval. This
		// requires Start to have run, because the field is null before that.
		mUpdateThread.interrupt();
		mUpdateThread = null;
	}

	public void createTab() {
		mTabPane = new JTabbedPane(); // 生成TabbedPane
	}

	public void setCurrentTab(int index) { // 对应索引值的设置
		// The indexes follow the order in which Start adds the tabs: live, history, day
		// comparison.
		switch (index) {
		case 0: // 实时
			mDataset = mDataset_Real;
			mChart = mChart_Real;
			mChartPanel = mChartPanel_Real;
			break;
		case 1: // 历史
			mDataset = mDataset_His;
			mChart = mChart_His;
			mChartPanel = mChartPanel_His;

			break;
		case 2: // 日曲线
			// Tab 2 loads the comparison data only on the first visit and does not switch
			// mDataset, mChart or mChartPanel.
			if (mFirstFlag) {
				createCompoundData(null);
				mFirstFlag = false;
			}
			break;
		default:
			break;
		}
		mCurrentIndex = index;
		// Needs mChartPanel to be non-null; Start calls setCurrentTab(0) after initChart, before
		// any tab can raise a selection event.
		mChartPanel.repaint();
	}

	/**
	 * 添加实时/历史图 数据集初始化
	 */
	public void initChart() {
		// Order matters: datasets first, then the charts that show them, then the panels, because
		// createChartPanel reads mChart_Real/His/Com.
		mDataset_Real = createDataset(0);
		mDataset_His = createDataset(1);
		mDataset_Com = createDataset(2);
		mChart_Real = createChart(mDataset_Real, 0);
		mChart_His = createChart(mDataset_His, 1);
		mChart_Com = createChart(mDataset_Com, 2);
		mChartPanel_Real = createChartPanel(0);
		mChartPanel_His = createChartPanel(1);
		mChartPanel_Com = createChartPanel(2);

		JPopupMenu menu_real = null;
		menu_real = mChartPanel_Real.getPopupMenu();
		// Replaces the first entry of each panel's built-in popup menu with this class's
		// series-settings item, so each tab opens its own dialog.
		menu_real.remove(0);
		menu_real.insert(mSeriesSetItem_Real, 0);
		mSeriesSetItem_Real.setEnabled(true);

		JPopupMenu menu_his = null;
		menu_his = mChartPanel_His.getPopupMenu();
		menu_his.remove(0);
		menu_his.insert(mSeriesSetItem_His, 0);

		JPopupMenu menu_com = null;
		menu_com = mChartPanel_Com.getPopupMenu();
		menu_com.remove(0);
		menu_com.insert(mSeriesSetItem_Com, 0);

		mSeriesSetItem_His.setEnabled(true);

		mTimeSetItem.setEnabled(true);
	}

	public void setRefreshTime(int time) {
		mRefreshTime = time;
	}

	/**
	 * 添加实时/历史图 主界面初始化
	 */
	public void Start() {
		this.setLayout(new BorderLayout()); // 生成一个边框layout对象
		createTab(); // 设置tab页
		add(mTabPane, BorderLayout.CENTER); // 将tabbedpane加入到现有的布局
		mTabPane.addChangeListener(this);
		mTabPane.setFont(new Font("宋体", Font.PLAIN, 12));
		// Converts the absolute chart origin into coordinates inside the window; for example,
		// origin x 300 with mWinLeft 100 places the panel at x 200.
		this.setBounds(mChartOriginX - mVG.mWinLeft, mChartOriginY
				- mVG.mWinTop, mChartWidth, mChartHeight);
		initChart();
		setCurrentTab(0);
		mTabPane.add(mChartPanel_Real, "实时曲线");
		mTabPane.add(mChartPanel_His, "历史曲线");
		mTabPane.add(mChartPanel_Com, "日曲线");
		this.setVisible(true);
		// The refresh thread starts last, so the series lists it walks already exist.
		mUpdateThread = new Thread(this);
		mUpdateThread.start();
	}

	/**
	 * 窗口指针
	 */
	public void setParentWin(JDialog dialog) {
		// The three dialogs take the parent dialog as owner; this must run before any menu action,
		// because actionPerformed sizes against mRealSetWin.
		mParentDialog = dialog;
		mRealSetWin = new cSeriesSet_Real(mParentDialog);
		mHisSetWin = new cSeriesSet_His(mParentDialog);
		mComSetWin = new cSeriesSet_Com(mParentDialog);
		createChartWin();
	}

	/**
	 * 创建参数设置窗口
	 */
	public void createChartWin() {
		// Gives each dialog this chart and its attribute vector; Restart calls this again after
		// replacing the vectors' contents.
		mRealSetWin.setMainChart(this);
		mRealSetWin.setData(mSeriesAttrs_Real);

		mHisSetWin.setMainChart(this);
		mHisSetWin.setData(mSeriesAttrs_His);

		mComSetWin.setMainChart(this);
		mComSetWin.setData(mSeriesAttrs_Com);
	}

	/*
	 * 重設
	 */
	public void Restart(String tagName) {
		// A null, empty or "-" tag leaves every chart unchanged.
		if ((tagName == null) || (tagName.length() == 0)
				|| (tagName.equalsIgnoreCase("-")))
			return;

		// Drops the first and last character of the tag, so a value of length n yields the inner
		// n-2 characters used as the point name.
		String name = tagName.substring(1, tagName.length() - 1);

		// The lists are emptied and refilled under the lock, so the refresh thread never sees a
		// series list and an attribute list of different lengths.
		synchronized (mUpdateLock) {

		cSeriesData data = new cSeriesData();
		// The legend name is the point's bay name, a space, and its description, both read from
		// mMysqlDB.
		data.mName = mInterface.mMysqlDB.getPointBayName(name) +" "+ mInterface.mMysqlDB.getPointDescription(name); 
		data.mTags = name;
		data.mHColor = Color.BLUE;
		data.mRColor = Color.red;

		// 重制成為時間序列
		TimeSeriesCollection dataset = (TimeSeriesCollection) mDataset_Real;
		// After this block the live chart holds exactly one series at index 0, so colour index 0
		// below matches it.
		mSeriesAttrs_Real.removeAllElements();
		mlstSeries_Real.removeAllElements();
		dataset.removeAllSeries();

		mSeriesAttrs_Real.add(data);
		TimeSeries series = new TimeSeries(data.mName,
				secondClass == null ? (secondClass = classForName("org.jfree.data.time.Second"))
						: secondClass);
		mlstSeries_Real.add(series);
		dataset.addSeries(series);

		XYPlot real_plot = mChart_Real.getXYPlot();
		XYItemRenderer real_renderer = real_plot.getRenderer();
		real_renderer.setSeriesPaint(0, data.mRColor);

		// 历史
		TimeSeriesCollection his_dataset = (TimeSeriesCollection) mDataset_His;
		mSeriesAttrs_His.removeAllElements();
		mlstSeries_His.removeAllElements();
		his_dataset.removeAllSeries();

		mSeriesAttrs_His.add(data);
		TimeSeries his_series = new TimeSeries(data.mName,
				secondClass == null ? (secondClass = classForName("org.jfree.data.time.Second"))
						: secondClass);
		mlstSeries_His.add(his_series);
		his_dataset.addSeries(his_series);

		XYPlot his_plot = mChart_His.getXYPlot();
		XYItemRenderer his_renderer = his_plot.getRenderer();
		his_renderer.setSeriesPaint(0, data.mHColor);

		// 日曲线
		TimeSeriesCollection com_dataset = (TimeSeriesCollection) mDataset_Com;
		// The comparison lists and dataset are emptied in all cases, but they are refilled here
		// only if the tab was already shown; otherwise setCurrentTab fills them on the first
		// visit.
		mSeriesAttrs_Com.removeAllElements();
		mlstSeries_Com_His.removeAllElements();
		mlstSeries_Com_Real.removeAllElements();
		com_dataset.removeAllSeries();

		mSeriesAttrs_Com.add(data);

		XYPlot com_plot = mChart_Com.getXYPlot();
		XYItemRenderer com_renderer = com_plot.getRenderer();
		com_renderer.setSeriesPaint(0, data.mRColor);
		com_renderer.setSeriesPaint(1, data.mHColor);
		if (!mFirstFlag)
			createCompoundData(null);

		// Hands the refilled attribute vectors to the dialogs again.
		createChartWin();

		}
	}

	/* create 昨日和今日的数据集 */
	public void createCompoundData(Date nCompareDate) {
		// Recomputes the day bounds in the shared fields; with a non-null date, the "yesterday"
		// bounds become that date's instant.
		getCompoundDate(nCompareDate, mYesterdayMin, mYesterdayMax, mTodayMin,
				mTodayMax);
		XYPlot plot = mChart_Com.getXYPlot();
		XYItemRenderer renderer = plot.getRenderer();
		TimeSeries series = new TimeSeries("",
				minuteClass == null ? (minuteClass = classForName("org.jfree.data.time.Minute"))
						: minuteClass);
		createInitData(series);
		// Each attribute adds two series: the compared day at index 2i and today at index 2i+1, so
		// the colour indexes hold only when the dataset was empty before. Restart and
		// resetCompoundData empty it first, and createDataset(2) leaves it empty.
		for (int i = 0; i < mSeriesAttrs_Com.size(); i++) {
			cSeriesData tmp = (cSeriesData) mSeriesAttrs_Com
					.get(i);
			if (tmp != null) {

				// 昨天的数据集
				String label = "昨天";
				// The legend shows the compared date as yyyy-MM-dd, or "昨天" when no date was
				// chosen.
				if (nCompareDate != null) {
					SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
					label = f.format(nCompareDate);
				}
				TimeSeries series_his = new TimeSeries(
						tmp.getName() + " " + label,
						minuteClass == null ? (minuteClass = classForName("org.jfree.data.time.Minute"))
								: minuteClass);
				// Loads the compared day's minute values; updateYesterdayCompoundHData places them
				// on today's date, so both lines share one axis.
				updateYesterdayCompoundHData(series_his, tmp.getTags());
				TimeSeriesCollection dataset = (TimeSeriesCollection) mDataset_Com;
				dataset.addSeries(series_his);
				mlstSeries_Com_His.add(series_his);
				renderer.setSeriesPaint(i * 2, tmp.mHColor);

				// 今天的数据集
				TimeSeries series_real = new TimeSeries(tmp.getName() + " 今天",
						minuteClass == null ? (minuteClass = classForName("org.jfree.data.time.Minute"))
								: minuteClass);
				updateTodayCompoundHData(series_real, tmp.getTags());
				dataset.addSeries(series_real);
				mlstSeries_Com_Real.add(series_real);
				renderer.setSeriesPaint(i * 2 + 1, tmp.mRColor);
			}
		}
	}

	/**
	 * 创建面板对象
	 */
	private ChartPanel createChartPanel(int type) {
		// An unknown type leaves the panel null; no preferred size is set then.
		ChartPanel panel = null;
		switch (type) {
		case 0: // 实时曲线
			panel = new ChartPanel(mChart_Real);
			break;
		case 1: // 历史曲线
			panel = new ChartPanel(mChart_His);
			break;
		case 2:
			panel = new ChartPanel(mChart_Com);
			break;
		default:
			break;
		}
		if (panel != null)
			panel.setPreferredSize(new Dimension(mChartWidth, mChartHeight));
		return panel;
	}

	/**
	 * 创建图形对象
	 */
	private JFreeChart createChart(XYDataset dataset) {
		// Builds a chart from the current settings, stores it in mChart and colours series by
		// mCurveType; it returns null when any settings object is missing.
		if ((mRangeData == null) || (mDomainData == null) || (mGridData == null)
				|| (mCrosshairData == null))
			return null;
		try {
			mChart = ChartFactory.createTimeSeriesChart(mTitle, // 图表标题
					"", // x轴标签
					"", // y轴标签
					dataset, // 数据集合对象
					true, // 是否显示Legend框
					true, // 是否显示ToolTip
					false); // 是否生成URL链接
			mChart.setBackgroundPaint(Color.gray);
			XYPlot plot = mChart.getXYPlot();
			plot.setBackgroundPaint(mChartBackColor); // 绘图区背景色
			plot.setAxisOffset(new RectangleInsets(5, 5, 5, 5));

			plot.setRangeGridlinesVisible(mGridData.getEnable()); // 显示网格线
			plot.setDomainGridlinesVisible(mGridData.getEnable());
			if (mGridData.getEnable()) {
				plot.setRangeGridlinePaint(mGridData.getColor());
				plot.setDomainGridlinePaint(mGridData.getColor());
			}

			plot.setRangeCrosshairVisible(mCrosshairData.getEnable()); // 游标线
			plot.setDomainCrosshairVisible(mCrosshairData.getEnable());
			if (mCrosshairData.getEnable()) {
				plot.setRangeCrosshairPaint(mCrosshairData.getColor());
				plot.setDomainCrosshairPaint(mCrosshairData.getColor());
			}

			XYItemRenderer renderer = plot.getRenderer();
			for (int i = 0; i < mlstSeries.size(); i++) {
				cSeriesData tmp = null;
				switch (mCurveType) {
				case 0: // 实时曲线
					tmp = ((cSeriesData) mSeriesAttrs_Real.get(i));
					if (tmp == null)
						continue;
					renderer.setSeriesPaint(i, tmp.mRColor);
					break;
				case 1: // 历史曲线
					tmp = ((cSeriesData) mSeriesAttrs_His.get(i));
					if (tmp == null)
						continue;
					renderer.setSeriesPaint(i, tmp.mHColor);
					break;
				case 2:
					// For the day type two series exist per attribute, so i/2 finds the attribute:
					// even indexes get the live colour and odd indexes the history colour.
					tmp = ((cSeriesData) mSeriesAttrs_Com.get(i / 2));
					if (tmp == null)
						continue;
					if (i % 2 == 0) {
						renderer.setSeriesPaint(i, tmp.mRColor);
					} else {
						renderer.setSeriesPaint(i, tmp.mHColor);
					}
					break;
				default:
					break;
				}
			}

			/* 警戒线颜色 */
			IntervalMarker target = new IntervalMarker(mTargetLow, mTargetHigh); // 设置超标线范围
			target.setLabelAnchor(RectangleAnchor.LEFT);
			target.setLabelTextAnchor(TextAnchor.CENTER_LEFT);
			target.setPaint(mTargetColor);
			plot.addRangeMarker(target, Layer.BACKGROUND);

			// Y 坐标
			NumberAxis valueaxis = new NumberAxis();
			valueaxis.setLabel(mRangeData.getLabel());
			valueaxis.setAutoRange(mRangeData.getAutoFlag());
			if (!mRangeData.getAutoFlag())
				valueaxis.setRange(mRangeData.getMinRange(),
						mRangeData.getMaxRange());
			valueaxis.setAxisLinePaint(mRangeData.getColor()); // 刻度线颜色
			BasicStroke b = new BasicStroke(5.0f, BasicStroke.CAP_BUTT,
					BasicStroke.JOIN_BEVEL);
			valueaxis.setAxisLineStroke(b);
			plot.setRangeAxis(0, valueaxis);

			// X 坐标
			DateAxis domainaxis = (DateAxis) plot.getDomainAxis();
			switch (mCurveType) {
			case 0:
				domainaxis.setDateFormatOverride(new SimpleDateFormat(
						"yy-MM-dd HH:mm:ss"));
				domainaxis.setAutoRange(true);
				// 1000*60*10 = 600,000 ms, so the axis always spans the latest ten minutes of
				// data.
				domainaxis.setFixedAutoRange(1000 * 60 * 10); // 10 分钟
				DateAxis.createStandardDateTickUnits();
				break;
			case 1:
				domainaxis.setDateFormatOverride(new SimpleDateFormat(
						"yy-MM-dd HH:mm:ss"));
				domainaxis.setAutoRange(true);

				DateAxis.createStandardDateTickUnits();
				break;
			case 2:
				domainaxis.setDateFormatOverride(new SimpleDateFormat("HH:mm"));
				// The day chart is fixed to today's 00:00:00 through 23:59:59.
				getCompoundDate(null, mYesterdayMin, mYesterdayMax, mTodayMin,
						mTodayMax);
				domainaxis.setMaximumDate(mTodayMax);
				domainaxis.setMinimumDate(mTodayMin);
				break;

			default:
				break;
			}
		} catch (Exception e) {
			// Any failure is printed, and the chart is returned with whatever settings were
			// applied before the failure.
			System.out.println(e.getMessage());
		}
		return mChart;
	}

	/**
	 * 创建图形对象
	 */
	private JFreeChart createChart(XYDataset dataset, int type) {
		// Builds a new chart for one tab without touching mChart; the type chooses only the
		// date-axis setup.
		if ((mRangeData == null) || (mDomainData == null) || (mGridData == null)
				|| (mCrosshairData == null))
			return null;
		JFreeChart chart = null;
		try {
			chart = ChartFactory.createTimeSeriesChart(mTitle, // 图表标题
					"", // x轴标签
					"", // y轴标签
					dataset, // 数据集合对象
					true, // 是否显示Legend框
					true, // 是否显示ToolTip
					false); // 是否生成URL链接
			chart.setBackgroundPaint(Color.gray);
			XYPlot plot = chart.getXYPlot();
			plot.setBackgroundPaint(mChartBackColor); // 绘图区背景色
			plot.setAxisOffset(new RectangleInsets(5, 5, 5, 5));

			plot.setRangeGridlinesVisible(mGridData.getEnable()); // 显示网格线
			plot.setDomainGridlinesVisible(mGridData.getEnable());
			if (mGridData.getEnable()) {
				plot.setRangeGridlinePaint(mGridData.getColor());
				plot.setDomainGridlinePaint(mGridData.getColor());
			}

			plot.setRangeCrosshairVisible(mCrosshairData.getEnable()); // 游标线
			plot.setDomainCrosshairVisible(mCrosshairData.getEnable());
			if (mCrosshairData.getEnable()) {
				plot.setRangeCrosshairPaint(mCrosshairData.getColor());
				plot.setDomainCrosshairPaint(mCrosshairData.getColor());
			}

			XYItemRenderer renderer = plot.getRenderer();
			cSeriesData tmp = null;
			// Every type is first coloured from mSeriesAttrs_Real with mRColor; Restart and
			// createCompoundData later set per-chart colours.
			for (int i = 0; i < mlstSeries_Real.size(); i++) {
				tmp = null;
				tmp = ((cSeriesData) mSeriesAttrs_Real.get(i));
				if (tmp != null)
					renderer.setSeriesPaint(i, tmp.mRColor);
			}

			/* 警戒线颜色 */
			IntervalMarker target = new IntervalMarker(mTargetLow, mTargetHigh); // 设置超标线范围
			target.setLabelAnchor(RectangleAnchor.LEFT);
			target.setLabelTextAnchor(TextAnchor.CENTER_LEFT);
			target.setPaint(mTargetColor);
			plot.addRangeMarker(target, Layer.BACKGROUND);

			// Y 坐标
			NumberAxis valueaxis = new NumberAxis();
			valueaxis.setLabel(mRangeData.getLabel());
			valueaxis.setAutoRange(mRangeData.getAutoFlag());
			if (!mRangeData.getAutoFlag())
				valueaxis.setRange(mRangeData.getMinRange(),
						mRangeData.getMaxRange());
			valueaxis.setAxisLinePaint(mRangeData.getColor()); // 刻度线颜色
			BasicStroke b = new BasicStroke(5.0f, BasicStroke.CAP_BUTT,
					BasicStroke.JOIN_BEVEL);
			valueaxis.setAxisLineStroke(b);
			plot.setRangeAxis(0, valueaxis);

			// X 坐标
			DateAxis domainaxis = (DateAxis) plot.getDomainAxis();
			switch (type) {
			case 0:
				domainaxis.setDateFormatOverride(new SimpleDateFormat(
						"yy-MM-dd HH:mm:ss"));
				// Keeps only the latest 600,000 ms (ten minutes) of live data in view.
				domainaxis.setFixedAutoRange(1000 * 60 * 10); // 10 分钟
				DateAxis.createStandardDateTickUnits();
				break;
			case 1:
				domainaxis.setDateFormatOverride(new SimpleDateFormat(
						"yy-MM-dd HH:mm:ss"));
				domainaxis.setAutoRange(true);

				DateAxis.createStandardDateTickUnits();
				break;
			case 2:
				// The day chart gets only an HH:mm label format here; its date limits come from
				// the comparison setup.
				domainaxis.setDateFormatOverride(new SimpleDateFormat("HH:mm"));
				break;

			default:
				break;
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return chart;
	}

	/**
	 * 创建时间序列集合
	 */
	private XYDataset createDataset() {
		// For types 0 and 1 it makes one Second series per attribute, and for type 2 two. All of
		// them are appended to mlstSeries without clearing it, then every series in mlstSeries
		// goes into the returned collection.
		TimeSeriesCollection dataset = new TimeSeriesCollection();
		TimeSeries series = null;
		try {
			for (int i = 0; i < mSeriesAttrs.size(); i++) {
				cSeriesData tmp = ((cSeriesData) mSeriesAttrs.get(i));
				switch (mCurveType) {
				case 0:
				case 1:
					series = null;
					series = new TimeSeries(tmp.getName(),
							secondClass == null ? (secondClass = classForName("org.jfree.data.time.Second"))
									: secondClass);
					mlstSeries.add(series);
					break;
				case 2:
					TimeSeries Rseries = null;
					Rseries = new TimeSeries(tmp.getName(),
							secondClass == null ? (secondClass = classForName("org.jfree.data.time.Second"))
									: secondClass); // 为日曲线添加“今天的曲线”
					mlstSeries.add(Rseries);
					TimeSeries Hseries = null;
					Hseries = new TimeSeries(tmp.getName(),
							secondClass == null ? (secondClass = classForName("org.jfree.data.time.Second"))
									: secondClass); // 为日曲线添加“昨天的曲线”
					mlstSeries.add(Hseries);
					break;
				default:
					break;
				}
			}
			/* 放入 VECTOR 的曲线添加入 TimeSeriesCollection */
			for (int i = 0; i < mlstSeries.size(); i++)
				dataset.addSeries((TimeSeries) mlstSeries.get(i));
			dataset.setDomainIsPointsInTime(false);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return dataset;
	}

	/**
	 * 创建每分钟时间(历史当日)序列集合
	 */
	public void createInitData(TimeSeries series) {
		// Adds all 24*60 = 1440 minutes of the current day with null values, so the series covers
		// the whole day and shows gaps until values arrive.
		if (series == null)
			return;
		Day day = new Day();
		for (int i = 0; i < 24; i++) {
			Hour hour = new Hour(i, day);
			for (int j = 0; j < 60; j++) {
				Minute min = new Minute(j, hour);
				series.add(min, null); // 初始化每分钟的数据
			}
		}
	}

	/**
	 * 创建时间序列集合
	 */
	private XYDataset createDataset(int type) {
		// For types 0 and 1 the new list replaces mlstSeries_Real or mlstSeries_His, with index i
		// matching mSeriesAttrs index i. For type 2 the returned collection stays empty, and
		// createCompoundData fills it later.
		TimeSeriesCollection dataset = new TimeSeriesCollection();
		Vector lstSeries = new Vector();
		TimeSeries series = null;
		try {
			for (int i = 0; i < mSeriesAttrs.size(); i++) {
				cSeriesData tmp = ((cSeriesData) mSeriesAttrs.get(i));
				series = null;
				if (type == 2) {
					series = new TimeSeries(tmp.getName(),
							minuteClass == null ? (minuteClass = classForName("org.jfree.data.time.Minute"))
									: minuteClass);
					createInitData(series);
				} else {
					series = new TimeSeries(tmp.getName(),
							secondClass == null ? (secondClass = classForName("org.jfree.data.time.Second"))
									: secondClass);
				}
				lstSeries.add(series);
			}
			/* 放入 Vector 的曲线添加入 TimeSeriesCollection */
			switch (type) {
			case 0: // 实时
				mlstSeries_Real = lstSeries;
				break;
			case 1: // 历史
				mlstSeries_His = lstSeries;
				break;
			case 2: // 复合， 无需创建数据集
				break;
			default:
				break;
			}
			if (type != 2) {
				for (int i = 0; i < lstSeries.size(); i++)
					dataset.addSeries((TimeSeries) lstSeries.get(i));
			}
			dataset.setDomainIsPointsInTime(false);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return dataset;
	}

	/**
	 * 取得今日的起始日期(历史数据的比较日期)
	 */
	private void getCompoundDate(Date nHistoryDay, Date nYesterdayMin,
			Date nYesterdayMax, Date nTodayMin, Date nTodayMax) {
		// Date.getYear counts from 1900, hence the +1900 before Calendar.set moves the time to
		// 00:00:00 of today.
		Calendar now = Calendar.getInstance();
		Date lsdate = now.getTime();
		int lyear = lsdate.getYear();
		int lmon = lsdate.getMonth();
		int lday = lsdate.getDate();
		now.set(lyear + 1900, lmon, lday, 0, 0, 0);
		Date current = now.getTime();
		if (nHistoryDay == null) {
			// 1000*60*60*24 = 86,400,000 ms still fits in an int, so yesterday runs from today's
			// midnight minus one day to midnight minus one second (23:59:59).
			nYesterdayMin.setTime(current.getTime() - 1000 * 60 * 60 * 24); // 昨天 00:00:00
			nYesterdayMax.setTime(current.getTime() - 1000); // 昨天 23:59:59
		} else {
			// With a chosen day, min and max are both set to that exact instant; only its date is
			// used later, by the comparison query.
			nYesterdayMin.setTime(nHistoryDay.getTime());
			nYesterdayMax.setTime(nHistoryDay.getTime());
		}
		nTodayMin.setTime(current.getTime()); // 今天 00:00:00
		// Today's maximum is midnight plus 86,399,000 ms, that is 23:59:59.
		nTodayMax.setTime(current.getTime() + 1000 * 60 * 60 * 24 - 1000); // 今天 23:59:59
	}

	/**
	 * 从整数中获取相应的颜色
	 */
	private Color getColor(String rgb) {
		// Null or empty input yields null.
		if ((rgb == null) || (rgb.equals("")))
			return null;
		StringBuffer data;
		// A leading '$' marks hex and becomes "0x". Other strings go to Integer.decode as they
		// are, so decimal, "0x" or "#" hex, and leading-zero octal are all accepted.
		if (rgb.charAt(0) == '$') {
			String value = rgb.substring(1);
			data = new StringBuffer(value);
			data.insert(0, "0x");
		} else {
			data = new StringBuffer(rgb);
		}
		int s = (Integer.decode(data.toString())).intValue();
		// The low byte is red and the high byte blue: "$FF0000" decodes to 16711680, giving r=0,
		// g=0, b=255, which is blue, while "255" gives red.
		int b = (s & 0xff0000) >> 16;
		int g = (s & 0x00ff00) >> 8;
		int r = (s & 0x0000ff);
		return new Color(r, g, b);
	}

	/**
	 * 根据相应的值看是否为true
	 */
	private boolean getBoolValue(String value) {
		// Only the exact string "1" counts as true; null and every other value give false.
		boolean bRet = false;
		if ((value != null) && (value.equals("1")))
			bRet = true;
		return bRet;
	}

	/**
	 * 取得无符号常数值
	 */
	private int getIntValue(String value) {
		// Null gives 0; text that is not a number throws NumberFormatException.
		int iRet = 0;
		if (value != null)
			iRet = Integer.parseInt(value);
		return iRet;
	}

	/**
	 * createAuxChartAttribute
	 */
	public void setChartAttribute(Attributes attrs) {
		if (attrs == null)
			return;
		String value;
		String[] pos;
		// Without namespace processing, SAX reports an empty local name, so the qualified name is
		// used instead.
		for (int i = 0; i < attrs.getLength(); i++) {
			String aName = attrs.getLocalName(i); // Attribute name
			value = attrs.getValue(i);
			if (value == null)
				continue;
			if ("".equals(aName))
				aName = attrs.getQName(i);
			if (aName.equals("bounds")) { // 边框坐标
				// "bounds" holds x0,y0,x1,y1 as floats, truncated to ints; "10,20,810,620" gives
				// origin (10,20) and size 800x600.
				pos = value.split(",");
				int x0 = (int) Float.parseFloat(pos[0]);
				int y0 = (int) Float.parseFloat(pos[1]);
				int x1 = (int) Float.parseFloat(pos[2]);
				int y1 = (int) Float.parseFloat(pos[3]);
				mChartOriginX = x0;
				mChartOriginY = y0;
				mChartWidth = x1 - x0;
				mChartHeight = y1 - y0;

			} else if (aName.equals("title")) { // 标题
				// The title drops the first and last character of the value.
				mTitle = value.substring(1, value.length() - 1);
			} else if (aName.equalsIgnoreCase("curvetype")) { // 曲线类型（实时，历史，日）
				mCurveType = getIntValue(attrs.getValue(i));
			} else if (aName.equalsIgnoreCase("hlimit")) { // 最大限制
				mTargetHigh = Float.parseFloat(value);
			} else if (aName.equalsIgnoreCase("llimit")) { // 最小限制
				mTargetLow = Float.parseFloat(value);
			} else if (aName.equalsIgnoreCase("alarmcolor")) { // 限制颜色
				// An empty colour value sets the target colour to null.
				mTargetColor = getColor(attrs.getValue(i));
			} else if (aName.equalsIgnoreCase("grid")) { // 显示网格
				mGridData.setEnable(getBoolValue(attrs.getValue(i)));
			} else if (aName.equalsIgnoreCase("gridcolor")) { // 网格颜色
				mGridData.setColor(getColor(attrs.getValue(i)));
			} else if (aName.equalsIgnoreCase("cross")) { // 显示游标
				mCrosshairData.setEnable(getBoolValue(attrs.getValue(i)));
			} else if (aName.equalsIgnoreCase("crosscolor")) { // 游标颜色
				mCrosshairData.setColor(getColor(attrs.getValue(i)));
			}
		}
	}

	/***********************************************************************************************
	 * 设置曲线属性
	 */
	public void setSeriesAttribute(Attributes attrs) {
		if (attrs == null)
			return;
		cSeriesData series = new cSeriesData();
		for (int i = 0; i < attrs.getLength(); i++) {
			String aName = attrs.getLocalName(i); // Attribute name
			if ("".equals(aName))
				aName = attrs.getQName(i);
			// "label" and "link" are matched case-sensitively; the label drops its first and last
			// character.
			if (aName.equals("label")) { // 曲线标签
				String value = attrs.getValue(i);
				if (value != null)
					series.setName(value.substring(1, value.length() - 1));
			} else if (aName.equals("rcolor")) { // 实时曲线颜色
				series.setRColor(getColor(attrs.getValue(i)));
			} else if (aName.equals("hcolor")) { // 历史曲线颜色
				series.setHColor(getColor(attrs.getValue(i)));
			} else if (aName.equals("link")) { // 曲线连接
				series.setTags(attrs.getValue(i));
			}
		}

		// Only a series with a non-empty link tag is kept; the same object is then shared by all
		// four attribute vectors.
		if (!series.getTags().equalsIgnoreCase("")) {
			mSeriesAttrs.add(series); // 添加到属性链表
			mSeriesAttrs_Real.add(series); // 添加到实时曲线属性链表
			mSeriesAttrs_His.add(series); // 添加到历史曲线属性链表
			mSeriesAttrs_Com.add(series); // 添加到每分钟曲线属性链表
		}
	}

	/**
	 * 背景设置
	 */
	public void setRectAttribute(Attributes attrs) {
		if (attrs == null)
			return;
		for (int i = 0; i < attrs.getLength(); i++) {
			String aName = attrs.getLocalName(i); // Attribute name
			if ("".equals(aName))
				aName = attrs.getQName(i);
			if (aName.equalsIgnoreCase("backcolor")) { // 背景颜色
				Color bg = getColor(attrs.getValue(i));
				// A missing or empty colour keeps the current background, black by default.
				if (bg != null)
					mChartBackColor = bg;
			}
		} // for
	}

	/**
	 * 坐标设置
	 */
	public void setAxisAttribute(Attributes attrs) {
		if (attrs == null)
			return;
		for (int i = 0; i < attrs.getLength(); i++) {
			String aName = attrs.getLocalName(i); // Attribute name
			if ("".equals(aName))
				aName = attrs.getQName(i);
			// The "name" value routes the whole attribute set to the X or Y parser; any other name
			// is ignored.
			if (aName.equals("name")) { // 坐标名称
				String type = attrs.getValue(i);
				if (type.equalsIgnoreCase("X_Axes")) { // X坐标
					setDomainAttribute(attrs);
				} else if (type.equalsIgnoreCase("Y_Axes")) { // Y坐标
					setRangeAttribute(attrs);
				}
			}
		}
	}

	/**
	 * X坐标设置
	 */
	public void setDomainAttribute(Attributes attrs) {
		if (attrs == null)
			return;
		for (int i = 0; i < attrs.getLength(); i++) {
			String aName = attrs.getLocalName(i); // Attribute name
			if ("".equals(aName))
				aName = attrs.getQName(i);
			// The span is stored as an integer; a missing value stores 0.
			if (aName.equalsIgnoreCase("span")) { // 历史时间间隔
				mDomainData.setSpan(getIntValue(attrs.getValue(i)));
			}
		}
	}

	/**
	 * Y坐标设置
	 */
	public void setRangeAttribute(Attributes attrs) {
		if (attrs == null)
			return;
		for (int i = 0; i < attrs.getLength(); i++) {
			String aName = attrs.getLocalName(i); // Attribute name
			if ("".equals(aName))
				aName = attrs.getQName(i);
			if (aName.equals("label")) { // Y坐标名称
				String value = attrs.getValue(i);
				if (value != null)
					mRangeData.setLabel(value.substring(1, value.length() - 1));
			} else if (aName.equals("linecolor")) { // Y坐标线颜色
				mRangeData.setColor(getColor(attrs.getValue(i)));
			} else if (aName.equals("dynamic")) { // Y坐标是否动态
				mRangeData.setAutoFlag(getBoolValue(attrs.getValue(i)));
			} else if (aName.equals("max")) { // Y坐标最大刻度
				// Max and min are parsed as integers and take effect only when "dynamic" is not
				// "1".
				mRangeData.setMaxRange(getIntValue(attrs.getValue(i)));
			} else if (aName.equals("min")) { // Y坐标最小刻度
				mRangeData.setMinRange(getIntValue(attrs.getValue(i)));
			}
		}
	}

	/**
	 * 重制实时曲线的数据图
	 */
	public void resetRealData() {
		this.setUseFlag(true);
		// Only empties the live series; the refresh thread adds new points on its next pass.
		for (int i = 0; i < mlstSeries_Real.size(); i++) {
			TimeSeries series = (TimeSeries) mlstSeries_Real
					.get(i);
			if (series != null) {
				series.clear();
			}
		}
		this.setUseFlag(false);
	}

	/**
	 * 重制历史曲线的数据图 同时将本次资料点设置下次历史资料点时候使用
	 */
	public void resetHisData() {
		this.setUseFlag(true);
		// Each history series is emptied and reloaded for mStartTime..mEndTime, using attribute i
		// for series i.
		for (int i = 0; i < mlstSeries_His.size(); i++) {
			TimeSeries series = (TimeSeries) mlstSeries_His
					.get(i);
			if (series != null) {
				series.clear();
				cSeriesData data = (cSeriesData) mSeriesAttrs_His.get(i);
				String ptname = data.getTags();
				updateHisData(series, ptname);
			}
		}
		bUpdateHisFlag = false;
		this.setUseFlag(false);
	}

	/**
	 * 重制复合数据集的数据图
	 */
	public void resetCompoundData() { // 日曲線
		this.setUseFlag(true);
		// Runs under the lock because it empties the very lists the refresh thread walks each
		// minute.
		synchronized (mUpdateLock) {
		for (int i = 0; i < mlstSeries_Com_His.size(); i++) {
			TimeSeries series = (TimeSeries) mlstSeries_Com_His
					.get(i);
			if (series != null) {
				series.clear();
			}
		}
		for (int i = 0; i < mlstSeries_Com_Real.size(); i++) {
			TimeSeries series = (TimeSeries) mlstSeries_Com_Real
					.get(i);
			if (series != null) {
				series.clear();
			}
		}
		((TimeSeriesCollection) mDataset_Com).removeAllSeries();
		mlstSeries_Com_His.removeAllElements();
		mlstSeries_Com_Real.removeAllElements();
		// Rebuilds both series of each attribute against mCompareDate, or against yesterday when
		// that is null.
		createCompoundData(mCompareDate);
		}
		bUpdateHisFlag = false;
		this.setUseFlag(false);
	}

	/**
	 * 是否需要创建新的今日资料, 并且刷新定义的轴
	 */
	private boolean isNeedReset() { // reset after auto 00:00
		// When more than 24 hours have passed since mTodayMin, the day bounds are moved forward
		// and the axis of the current mChart is limited to the new day.
		boolean bRet = false;
		Date date = new Date(); // 今日
		long now = date.getTime();
		long yesterday = mTodayMin.getTime();
		if ((now - yesterday) > 1000 * 60 * 60 * 24) {
			getCompoundDate(null, mYesterdayMin, mYesterdayMax, mTodayMin,
					mTodayMax);
			XYPlot plot = mChart.getXYPlot();
			DateAxis domainaxis = (DateAxis) plot.getDomainAxis();
			domainaxis.setMaximumDate(mTodayMax);
			domainaxis.setMinimumDate(mTodayMin);
			bRet = true;
		}
		return bRet;
	}

	/**
	 * 更新实时曲线数据
	 */
	private void updateRealData(TimeSeries series, String nPointID) {
		// The lookup returns "value,type". Types 6 and 7, and results without a comma, are plotted
		// as 0.0; for example "12.5,1" plots 12.5.
		StringBuffer szBuf = mInterface.mDB.getValueandType(nPointID);
		if (szBuf == null)
			return;
		double mValue = 0.0;
		String[] szValue = szBuf.toString().split(",");
		if (szValue.length > 1) { // 数值格式
			int valueType = Integer.parseInt(szValue[1]);
			if ((valueType != 6) && (valueType != 7)) {
				Float value = new Float(szValue[0]);
				mValue = value.doubleValue();
			}
		}
		// The timestamp is taken on the refresh thread at read time, and the series change is run
		// on the Swing event thread, where chart repaints happen. addOrUpdate replaces a value
		// already stored for the same second.
		final Second sec = new Second();
		final TimeSeries target = series;
		final double value = mValue;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				target.addOrUpdate(sec, value);
			}
		});
	}

	/**
	 * 更新日曲线实时数据
	 */
	private void updateCompoundRData(TimeSeries series, String nPointID) { // 每隔分鐘設置
		// Parses the value the same way as updateRealData and stores it at the current minute,
		// overwriting any value already there.
		StringBuffer szBuf = mInterface.mDB.getValueandType(nPointID);
		if (szBuf == null)
			return;
		double mValue = 0.0;
		String[] szValue = szBuf.toString().split(",");
		if (szValue.length > 1) { // 数值格式
			int valueType = Integer.parseInt(szValue[1]);
			if ((valueType != 6) && (valueType != 7)) {
				Float value = new Float(szValue[0]);
				mValue = value.doubleValue();
			}
		}
		Minute minute = new Minute();
		series.addOrUpdate(minute, mValue);
	}

	/**
	 * 设置更新历史数据的时间: 起止时刻放入 lstTime, 所跨日期放入 lstDate
	 */
	private void getHisTimeSpan(Vector lstDate, Vector lstTime) {
		// lstTime gets the start and end times of day. lstDate gets one yyyyMMdd per day, stepping
		// 24 hours from the start, plus the end day if it differs. For a start at 22:00 on day D
		// and an end at 01:00 on day D+2, the 27-hour gap adds D and steps to D+1 22:00; the
		// remaining 3 hours add D+1, and the end date adds D+2.
		SimpleDateFormat dateformatter = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat timeformatter = new SimpleDateFormat("HH:mm:ss");

		long b = mEndTime.getTime();
		long a = mStartTime.getTime();

		String startTime = timeformatter.format(mStartTime);
		System.out.println("startTime" + startTime);
		lstTime.add(startTime);
		String stopTime = timeformatter.format(mEndTime);
		System.out.println("stopTime" + stopTime);
		lstTime.add(stopTime);

		Date tmp = new Date();

		for (long i = a; i <= b;) {
			tmp.setTime(i);

			String time = dateformatter.format(tmp);
			lstDate.add(time);

			if ((b - i) > 24 * 3600 * 1000) {
				i += 24 * 3600 * 1000;
				continue;
			} else {
				tmp.setTime(b);
				String time2 = dateformatter.format(tmp);
				if (!time2.equalsIgnoreCase(time)) {
					lstDate.add(time2);
				}
				break;
			}

		}
	}

	/**
	 * 更新历史曲线
	 */
	private void updateHisData(TimeSeries series, String nPointID) {
		Vector lstRet = new Vector();
		Vector lstTime = new Vector();
		Vector lstDate = new Vector();

		Vector dateRange = new Vector();
		Vector timeRange = new Vector();

		getHisTimeSpan(dateRange, timeRange);
		PowerViewDB mysqlDB = null;
		// Uses the local database when mLocalDBFlag is set, otherwise the main one; with no
		// database the series stays empty.
		if (mInterface.mLocalDBFlag) {
			mysqlDB = mInterface.mMysqlDB_Local;
		} else {
			mysqlDB = mInterface.mMysqlDB;
		}
		if (mysqlDB == null) {
			return;
		}
		System.out.println("timeRange" + timeRange);
		// The query takes yyyyMMdd dates and returns three parallel lists: time "HH:mm:ss", date
		// "YYYY-MM-DD" and value text, where element i of each forms one point.
		if (mysqlDB.getHDataOfValue(nPointID, dateRange, timeRange, lstTime,
				lstDate, lstRet)) {
			int lsecond;
			int lminute;
			int lhour;
			int lday;
			int lmonth;
			int lyear;

			for (int i = 0; i < lstTime.size(); i++) {
				String lstime = (String) lstTime.get(i);
				String[] lsTimes = lstime.split(":"); // HH:mm:ss

				String lsdate = (String) lstDate.get(i);
				String[] lsDates = lsdate.split("-"); // YYYY-MM-DD

				lsecond = Integer.parseInt(lsTimes[2]);
				lminute = Integer.parseInt(lsTimes[1]);
				lhour = Integer.parseInt(lsTimes[0]);
				lday = Integer.parseInt(lsDates[2]);
				lmonth = Integer.parseInt(lsDates[1]);
				lyear = Integer.parseInt(lsDates[0]);

				// Second takes its fields from smallest to largest: second, minute, hour, day,
				// month, year.
				Second second = new Second(lsecond, lminute, lhour, lday,
						lmonth, lyear);

				double value = Double.parseDouble((String) lstRet.get(i));
				series.addOrUpdate(second, value);

			}
		}
	}

	/**
	 * 昨日历史数据比较曲线
	 */
	private void updateYesterdayCompoundHData(TimeSeries series,
			String nPointID) {
		Vector lstRet = new Vector();
		Vector lstTime = new Vector();
		Vector lstDate = new Vector();
		Vector dateRange = new Vector();

		SimpleDateFormat dateformatter = new SimpleDateFormat("yyyyMMdd");

		String sMinYesterday = dateformatter.format(mYesterdayMin);
		// Queries a single day, the date of mYesterdayMin.
		dateformatter.format(mYesterdayMax);

		dateRange.add(sMinYesterday);

		PowerViewDB mysqlDB = null;
		if (mInterface.mLocalDBFlag) {
			mysqlDB = mInterface.mMysqlDB_Local;
		} else {
			mysqlDB = mInterface.mMysqlDB;
		}
		if (mysqlDB == null) {
			return;
		}

		if (mysqlDB.getHDataOfYesterday(nPointID, dateRange, lstTime, lstDate,
				lstRet)) {
			int lminute;
			int lhour;
			for (int i = 0; i < lstTime.size(); i++) {
				String lstime = (String) lstTime.get(i);
				String[] lsTimes = lstime.split(":"); // HH:mm
				lminute = Integer.parseInt(lsTimes[1]);
				lhour = Integer.parseInt(lsTimes[0]);

				// Each HH:mm result goes on today's date, so a 13:05 reading from the compared day
				// is drawn at today's 13:05, beside today's line.
				Hour hour = new Hour(lhour, new Day());
				Minute minute = new Minute(lminute, hour);

				double value = Double.parseDouble((String) lstRet.get(i));
				series.addOrUpdate(minute, value);
			}
		}
	}

	/**
	 * 今日历史数据比较曲线
	 */
	private void updateTodayCompoundHData(TimeSeries series, String nPointID) {
		Vector lstRet = new Vector();
		Vector lstTime = new Vector();
		Vector lstDate = new Vector();
		Vector dateRange = new Vector();

		SimpleDateFormat dateformatter = new SimpleDateFormat("yyyyMMdd");

		// Loads minutes of today already stored in the database, so the today line is filled in
		// before the refresh thread adds new minutes.
		String sMinToday = dateformatter.format(mTodayMin);
		dateRange.add(sMinToday);

		PowerViewDB mysqlDB = null;
		if (mInterface.mLocalDBFlag) {
			mysqlDB = mInterface.mMysqlDB_Local;
		} else {
			mysqlDB = mInterface.mMysqlDB;
		}
		if (mysqlDB == null) {
			return;
		}

		if (mysqlDB.getHDataOfToday(nPointID, dateRange, lstTime, lstDate,
				lstRet)) {
			int lminute;
			int lhour;

			for (int i = 0; i < lstTime.size(); i++) {
				String lstime = (String) lstTime.get(i);
				String[] lsTimes = lstime.split(":"); // HH:mm
				lminute = Integer.parseInt(lsTimes[1]);
				lhour = Integer.parseInt(lsTimes[0]);

				Hour hour = new Hour(lhour, new Day());
				Minute minute = new Minute(lminute, hour);

				double value = Double.parseDouble((String) lstRet.get(i));
				series.addOrUpdate(minute, value);
			}
		}
	}

	/**
	 * 定时刷新实时数据及每分钟数据
	 */
	public void run() {
		Thread me = Thread.currentThread();
		String oldTime = "";
		// The loop runs while mUpdateThread still refers to this thread; Stop sets it to null,
		// which ends the loop after the current pass.
		while (mUpdateThread == me) { // 刷新线程被替换或清空时退出
			try {
				// 实时的用这个
				synchronized (mUpdateLock) {
				// Element i of mlstSeries_Real is paired with mSeriesAttrs_Real element i, so the
				// lists must keep equal order.
				for (int i = 0; i < mlstSeries_Real.size(); i++) { // 逐条更新当前资料
					cSeriesData tmp = ((cSeriesData) mSeriesAttrs_Real.get(i));
					if (tmp != null) {
						TimeSeries series = (TimeSeries) mlstSeries_Real
								.get(i);
						updateRealData(series, tmp.getTags());
					}
				}

				// 每隔一分钟, 修改一次
				Calendar rightNow = Calendar.getInstance();
				Date date = rightNow.getTime();
				SimpleDateFormat format = new SimpleDateFormat("HH:mm");
				String timeString = format.format(date);

				// The HH:mm text changes once a minute, so the today comparison series get one
				// value per minute; the first pass always updates, because oldTime starts empty.
				if (!oldTime.equals(timeString)) {
					oldTime = timeString;
					// 日曲线的实时部分用这个
					for (int i = 0; i < mlstSeries_Com_Real.size(); i++) {
						cSeriesData tmp = ((cSeriesData) mSeriesAttrs_Com
								.get(i));
						if (tmp != null) {
							TimeSeries series = (TimeSeries) mlstSeries_Com_Real
									.get(i);
							updateCompoundRData(series, tmp.getTags());
						}
					}
				}
				}
				// 更新各点的时间结束-----------------------

				if (mVG == null) {
					// The sleep is outside the lock, so Restart and resetCompoundData can take the
					// lock between passes.
					Thread.sleep(5000);
				} else {
					Thread.sleep(mRefreshTime * 1000);
				}
			} catch (InterruptedException e) {
				// An interrupt ends the sleep early; the while condition then decides whether the
				// loop continues.
				System.out.println(e.getMessage());
			}
		}
	}

	/**
	 * 更新各标尺
	 */
	public void stateChanged(ChangeEvent changeEvent) {
		JTabbedPane sourceTabbedPane = (JTabbedPane) changeEvent.getSource();
		int index = sourceTabbedPane.getSelectedIndex();
		// The selected index is -1 when no tab is selected.
		if (index == -1)
			return;
		setCurrentTab(index);
	}

	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent e) {
		// All dialogs are centred using mRealSetWin's size; for example, a 1920-pixel screen and a
		// 400-pixel dialog give x = 960 - 200 = 760.
		int x = (int) (mInterface.getScreenWidth() / 2.0 - mRealSetWin
				.getWidth() / 2);
		int y = (int) (mInterface.getScreenHeight() / 2.0 - mRealSetWin
				.getHeight() / 2);

		if (e.getSource() == mSeriesSetItem_Real) {
			mRealSetWin.setLocation(x, y);
			mRealSetWin.setWindowPos(x, y);
			mRealSetWin.pack();
			mRealSetWin.show();
			if (mRealSetWin.mOkClick)
				resetRealData();
		} else if (e.getSource() == mSeriesSetItem_His) {
			mHisSetWin.setLocation(x, y);
			mHisSetWin.setWindowPos(x, y);
			mHisSetWin.pack();
			mHisSetWin.show();
			if (mHisSetWin.mOkClick) {
				// Both times are stored before resetHisData, which reads them to build the query
				// span.
				mStartTime = mHisSetWin.getStartTime();
				System.out.println(mStartTime.toLocaleString());
				mEndTime = mHisSetWin.getEndTime();
				System.out.println(mEndTime.toLocaleString());
				resetHisData();
			}
		} else if (e.getSource() == mSeriesSetItem_Com) {

			mComSetWin.setLocation(x, y);
			mComSetWin.setWindowPos(x, y);
			mComSetWin.pack();
			mComSetWin.show();
			if (mComSetWin.mOkClick) {
				mCompareDate = mComSetWin.getStartTime();
				resetCompoundData();
			}

		} else if (e.getSource() == mTimeSetItem) {
			String sValue = JOptionPane.showInputDialog(mChartPanel, "小时",
					"设置时间间隔", JOptionPane.INFORMATION_MESSAGE);
			if (sValue == null) {
				return;
			}
			try {
				int iValue = Integer.parseInt(sValue);
				// Accepts 1 to 24*3650 = 87,600 hours; the accepted value is saved as the axis
				// span, then the history is reloaded over mStartTime..mEndTime.
				if ((iValue < 1) || (iValue > 24 * 3650)) {
					JOptionPane.showMessageDialog(mChartPanel,
							"输入值的范围为 1 到 87600 !", "提示",
							JOptionPane.ERROR_MESSAGE);
					return;
				}
				mDomainData.setSpan(iValue);
				resetHisData();
			} catch (Exception xx) {
				JOptionPane.showMessageDialog(mChartPanel, "输入值的范围为 1 到 87600 !",
						"提示", JOptionPane.ERROR_MESSAGE);
			}
		} else if (e.getSource() == mResetItem) {
			// The reload follows mCurveType from the configuration, not the selected tab.
			switch (mCurveType) {
			case 0: // 实时曲线
				resetRealData();
				break;
			case 1: // 历史曲线
				resetHisData();
				break;
			case 2:
				resetCompoundData();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error, so the call can sit inside
	 * the conditional expressions that fill minuteClass and secondClass.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
