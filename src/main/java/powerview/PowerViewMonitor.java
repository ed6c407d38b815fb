/*
 * Swing panel that samples this JVM's process CPU load and heap use at a user-set interval and
 * plots both as scrolling lines. A daemon thread started in addNotify appends one sample per
 * interval to mlstCpu and mlstMem and refreshes the status text, all under the mlstCpu lock, then
 * requests a repaint. drawPlot reads the same lists under that lock on the paint thread.
 * removeNotify clears mThread, which the sampling loop checks, so the thread stops after its
 * current sleep. The interval field below the plot sets the sleep time, with 100 ms as the floor.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.management.ManagementFactory;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.xml.sax.Attributes;

//Monitor元件：本程序CPU和内存使用曲线
public class PowerViewMonitor extends JPanel implements Runnable
{
	int mWinPosX, mWinPosY;			//窗口原点
	PowerView mMainView;
	Thread mThread;
	/**
	 * Read by the sampler on every loop and written from the text field's action.
	 */
	int mSleep = 1000;				//采样间隔(毫秒)
	Vector mlstCpu = new Vector();	//CPU百分比
	Vector mlstMem = new Vector();	//已用内存占堆百分比
	/**
	 * Status line drawn at the top of the plot; it is written and read under the mlstCpu lock.
	 */
	String mText = "";
	Color mBackColor = Color.black;
	JPanel mPlot;
	JTextField mRateField;

	public PowerViewMonitor()
	{
		setLayout(new BorderLayout());
		setBorder(new TitledBorder(new EtchedBorder(), DAPMonitorKeys.MONITOR_BORDERTITLE));
		mPlot = new JPanel()
		{
			public void paintComponent(Graphics g)
			{
				super.paintComponent(g);
				drawPlot(g);
			}
		};
		add(mPlot, BorderLayout.CENTER);
		JPanel rate = new JPanel();
		rate.add(new JLabel(DAPMonitorKeys.MONITOR_LABEL));
		rate.add(mRateField = new JTextField(String.valueOf(mSleep), 5));
		rate.add(new JLabel(DAPMonitorKeys.MONITOR_UNIT));
		mRateField.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					// Unparsable text leaves mSleep unchanged, and values under 100, such as 20,
					// become 100; the field is then rewritten with the value in force.
					mSleep = Math.max(100, Integer.parseInt(mRateField.getText().trim()));
				}
				catch (Exception ex)
				{
				}
				mRateField.setText(String.valueOf(mSleep));
			}
		});
		add(rate, BorderLayout.SOUTH);
	}

	public void setWinPos(int x, int y)
	{
		mWinPosX = x;
		mWinPosY = y;
	}

	//bounds="x1,y1,x2,y2"(绝对坐标), backcolor="$BBGGRR"
	public void setAttribute(Attributes attrs)
	{
		// Returning early also skips setting the plot background.
		if (attrs == null) return;
		for (int i = 0; i < attrs.getLength(); i++)
		{
			String aName = attrs.getLocalName(i);
			// Attributes parsed without namespaces have an empty local name, so the qualified name
			// is used instead.
			if ("".equals(aName))
				aName = attrs.getQName(i);
			String value = attrs.getValue(i);
			if (value == null) continue;
			if (aName.equals("bounds"))
			{
				// Coordinates may be decimal and are truncated, then shifted from absolute into
				// window-relative space, so setWinPos must come first. Example: bounds
				// 110.7,60,310,160 with a window origin of (100,50) gives x 10, y 10, width 200,
				// height 100. Fewer than four values throws ArrayIndexOutOfBoundsException.
				String[] d = value.split(",");
				int x1 = (int)Double.parseDouble(d[0]);
				int y1 = (int)Double.parseDouble(d[1]);
				int x2 = (int)Double.parseDouble(d[2]);
				int y2 = (int)Double.parseDouble(d[3]);
				setBounds(x1 - mWinPosX, y1 - mWinPosY, x2 - x1, y2 - y1);
			}
			else if (aName.equalsIgnoreCase("backcolor"))
			{
				mBackColor = PowerViewUtil.getColor(value);
			}
		}
		// Applied after the loop, so the default black is used when there is no backcolor
		// attribute.
		mPlot.setBackground(mBackColor);
	}

	public void setMainView(PowerView view)
	{
		mMainView = view;
	}

	public void addNotify()
	{
		super.addNotify();
		// A new thread starts each time the panel joins a displayable hierarchy; as a daemon it
		// does not keep the JVM alive.
		mThread = new Thread(this, DAPMonitorKeys.MONITOR_THREADNAME);
		mThread.setDaemon(true);
		mThread.start();
	}

	public void removeNotify()
	{
		// Clearing the field ends the loop in run after its current sleep; a later addNotify
		// starts a fresh thread.
		mThread = null;
		super.removeNotify();
	}

	public void run()
	{
		Thread me = Thread.currentThread();
		com.sun.management.OperatingSystemMXBean os =
			(com.sun.management.OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
		Runtime rt = Runtime.getRuntime();
		// Loops only while this is still the current sampler thread, so an older thread left by a
		// remove and re-add quits instead of sampling alongside the new one.
		while (mThread == me)
		{
			// getProcessCpuLoad returns a negative value when the load is unavailable; clamping
			// shows that as 0%.
			double cpu = Math.max(0, os.getProcessCpuLoad()) * 100;
			long used = rt.totalMemory() - rt.freeMemory();
			long total = rt.totalMemory();
			synchronized (mlstCpu)
			{
				mlstCpu.add(new Double(cpu));
				// Heap use is a percent of the current total heap, not the maximum; for example,
				// 30 MB used of 120 MB gives 25.0.
				mlstMem.add(new Double(used * 100.0 / total));
				// Keeps one sample per 2 pixels of plot width, with at least 2. A 300-pixel plot
				// keeps the last 150 samples. The oldest sample is dropped from both lists
				// together, so they stay the same length.
				while (mlstCpu.size() > Math.max(2, mPlot.getWidth() / 2))
				{
					mlstCpu.remove(0);
					mlstMem.remove(0);
				}
				// Shifting right by 20 turns bytes into whole mebibytes, rounding down.
				mText = "CPU " + (int)cpu + "%   内存 " + (used >> 20) + "M / " + (total >> 20) + "M";
			}
			mPlot.repaint();
			try
			{
				Thread.sleep(mSleep);
			}
			catch (InterruptedException e)
			{
				// An interrupt ends the sampler.
				break;
			}
		}
	}

	//网格、CPU曲线(绿)、内存曲线(黄)
	void drawPlot(Graphics g)
	{
		// The top 20 pixels are reserved for the status text; the grid and lines use the rest.
		int w = mPlot.getWidth(), h = mPlot.getHeight() - 20;
		if (h <= 0) return;
		g.setColor(new Color(0, 100, 0));
		// Five horizontal lines mark 0, 25, 50, 75 and 100 percent.
		for (int i = 0; i <= 4; i++)
			g.drawLine(0, 20 + h * i / 4, w, 20 + h * i / 4);
		synchronized (mlstCpu)
		{
			g.setFont(new Font("宋体", Font.PLAIN, 12));
			g.setColor(Color.green);
			g.drawString(mText, 4, 14);
			drawLine(g, mlstCpu, w, h);
			g.setColor(Color.yellow);
			drawLine(g, mlstMem, w, h);
		}
	}

	void drawLine(Graphics g, Vector lst, int w, int h)
	{
		int n = lst.size();
		for (int i = 1; i < n; i++)
		{
			double v0 = ((Double)lst.get(i - 1)).doubleValue();
			double v1 = ((Double)lst.get(i)).doubleValue();
			// The newest sample sits at the right edge and each older one 2 pixels further left.
			// With 3 samples, the segments span w-4 to w-2 and w-2 to w.
			int x0 = w - (n - i) * 2;
			// A value v maps to y = 20 + h*(1 - v/100), so 100% lies on the top grid line at 20
			// and 0% on the bottom one.
			g.drawLine(x0, 20 + (int)(h * (1 - v0 / 100)), x0 + 2, 20 + (int)(h * (1 - v1 / 100)));
		}
	}
}
