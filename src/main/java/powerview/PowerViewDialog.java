/*
 * Shows a menu-configured panel in its own top-level frame, inside a scroll pane with both scroll
 * bars turned off. The four-argument constructor reads window ID, border type, title and panel
 * from a menuData record, builds the content and packs it. Closing the frame removes its ID from
 * the main view's mCurrentWinMap. paint re-attaches mPanel and the scroll pane whenever either has
 * been moved, so a panel set through setWinPanel shows up on the next repaint.
 */
package powerview;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class PowerViewDialog
    extends JFrame
{
    public JPanel mPanel;
    public String mTitle;
    public boolean mModalFlag;
    public int mOriginX;
    public int mOriginY;
    public int mViewWidth;
    public int mViewHeight;
    public boolean mModal;
    public JPanel mViewPanel;
    JScrollPane scrollPane=new JScrollPane();
    public Rectangle mRect;
    public int mWinID;
    public PowerView mMainView;

    public PowerViewDialog( Frame frame, String title, boolean modal )
    {

    }
    
    public PowerViewDialog(Frame frame,menuData data,boolean modal, PowerView mainView)
    {
        this(frame,data.mWinTitle,modal);
        mModal = modal;
        mWinID=data.mWinID;
        mMainView=mainView;
        // Border type 0 drops the frame decorations, 1 keeps them with a fixed size, and any other
        // value allows resizing. These calls come before pack() because Swing refuses
        // setUndecorated once the frame is displayable, and pack() makes it displayable.
        if(data.mBorderType==0)
        {
           setUndecorated(true); 
        }
        else if(data.mBorderType==1)
        {
            this.setUndecorated(false);
            this.setResizable(false);
            this.setJMenuBar(null);
        }
        else
        {
            setResizable(true);
        }
        
        setTitle(data.mWinTitle);
        mPanel=data.mWindow;
        try
        {
            jbInit();
            pack();
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }

    }

    private void jbInit()
        throws Exception
    {
       scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
       scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
       scrollPane.setViewportView(mPanel);
       this.getContentPane().add(scrollPane);

       this.addWindowListener( new WindowAdapter()
       {

           public void windowClosing( WindowEvent w )
           {

               // The map is keyed by boxed window IDs, so the entry is found with an Integer equal
               // to mWinID.
               Integer key=new Integer(mWinID);
               if(mMainView.mCurrentWinMap.containsKey(key))
               {
                   mMainView.mCurrentWinMap.remove(key);
               }
           }
       });
    }

    public void paint(Graphics g)
    {
      // If mPanel is no longer the viewport's view, for example after setWinPanel swapped it, it
      // is put back before the frame paints.
      if (scrollPane.getViewport().getView() != mPanel)
      {
        scrollPane.remove(mPanel);
        scrollPane.setViewportView(mPanel);
        scrollPane.repaint();
      }
      if (scrollPane.getParent() != this.getContentPane())
      {
        this.getContentPane().add(scrollPane);
      }
      super.paint(g);
    }

    public void setWinTitle( String title )
    {
        mTitle = title;

    }

    public void setWinModal( boolean flag )
    {
        mModalFlag = flag;

    }


    public void setWinPanel( JPanel panel )
    {
        mPanel = panel;

    }

    /*一般象素点的位置*/
    public void setBound( int x, int y, int w, int h )
    {
        mRect = new Rectangle( x, y, w, h );
        this.setBounds( x, y, w, h );

    }


}
