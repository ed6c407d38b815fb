/*
 * Shows an image in a borderless window centred on screen, then disposes of it when close() is
 * called or a one-shot Swing timer fires.
 */
package powerview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * 启动画面: 无边框居中窗口显示图片，直到close()或超时
 */
public class winSplashScreen {
	JWindow mWindow;
	Timer mTimer;
	String mImage;

	public winSplashScreen(String image) {
		mImage = image;
	}

	// 显示启动画面，ms毫秒后自动关闭，不阻塞调用者
	public void open(int ms) {
		mWindow = new JWindow();
		// The image path is resolved relative to this class through getResource.
		mWindow.getContentPane().add(new JLabel(new ImageIcon(getClass().getResource(mImage))));
		mWindow.pack();
		mWindow.setLocationRelativeTo(null);
		mWindow.setVisible(true);
		mTimer = new Timer(ms, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close();
			}
		});
		mTimer.setRepeats(false);
		mTimer.start();
	}

	/**
	 * The null checks let close() run even before open() has created the window or timer.
	 */
	public void close() {
		if (mTimer != null)
			mTimer.stop();
		if (mWindow != null)
			mWindow.dispose();
	}
}
