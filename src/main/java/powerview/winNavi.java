/*
 * A borderless window that shows a navigation view at one tenth of the real size. Callers pass
 * real sizes and positions, which are stored divided by 10, and hand over the panel to show
 * through setNavPanel. paint sizes that panel to the scaled window and attaches it, and panel1
 * too, before the normal painting, so a panel swapped in later appears on the next repaint.
 */
package powerview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class winNavi extends JDialog
{
    JPanel panel1 = new JPanel();
    public JPanel navCanvas = new JPanel();
    public Rectangle mCanvasBound;
    public int mCanvasWidth;
    public int mCanvasHeight;
    JLabel winBound = new JLabel();

    public int mCanvasX;
    public int mCanvasY;
    public int mWinWidth;
    public int mWinHeight;

    /**
     * The modal argument is ignored, and false is passed to super, so the window is never modal.
     */
    public winNavi(Frame frame, String title, boolean modal)
    {
        super(frame, title, false);
        try
        {
            jbInit();
            pack();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public winNavi()
    {
        this(null, "", true);
    }

    private void jbInit() throws Exception
    {
        this.setUndecorated(true);
        panel1.setLayout(null);
        this.setResizable(true);
        winBound.setBackground(Color.pink);
        winBound.setForeground(Color.red);
        winBound.setBorder(BorderFactory.createLineBorder(Color.red));
        winBound.setDebugGraphicsOptions(0);
        winBound.setText("");
        this.getContentPane().add(panel1);
        panel1.add(winBound, null);

    }

    // the navigator shows everything at one tenth of the real size
    public void setWindowSize(int width, int height)
    {
        // Integer division drops the remainder, so 2045x1535 gives 204x153, and a size below 10
        // gives 0.
        mWinWidth = width / 10;
        mWinHeight = height / 10;

        this.setBounds(0, 0, width / 10, height / 10);
        panel1.setPreferredSize(new Dimension(width / 10, height / 10));
        panel1.setBackground(Color.blue);
    }

    /**
     * Positions are scaled the same way, so (255, 99) is stored as (25, 9).
     */
    public void setCanvasPos(int x, int y)
    {
        mCanvasX = x / 10;
        mCanvasY = y / 10;
    }

    public void setCanvasSize(int width, int height)
    {
        mCanvasWidth = width / 10;
        mCanvasHeight = height / 10;
    }

    public void setNavPanel(JPanel panel)
    {
        navCanvas = panel;
    }

    /**
     * The panel is resized to the scaled window before each paint, so a later setWindowSize takes
     * effect on the next repaint.
     */
    public void paint(Graphics g)
    {
        navCanvas.setBounds(new Rectangle(0, 0, mWinWidth, mWinHeight));
        navCanvas.repaint();
        // jbInit already adds panel1, so this matters only if panel1 was removed from the content
        // pane.
        if (panel1.getParent() != this.getContentPane())
        {
            this.getContentPane().add(panel1);
        }
        // Attaches a panel passed to setNavPanel after construction. A panel that is already
        // attached is not added again.
        if (navCanvas.getParent() != panel1)
        {
            panel1.add(navCanvas, null);
        }
        super.paint(g);
    }

    public static void main(String[] args)
    {
        winNavi testWin = new winNavi();

        // 204x153 is the scaled size of a 2040x1530 window.
        testWin.setBounds(0, 0, 204, 153);
        testWin.pack();
        testWin.show();
    }
}
