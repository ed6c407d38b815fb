/*
 * A standalone frame, sized 700×600 by its own main, that shows a popup with one Open item when
 * the right mouse button is released. Choosing Open shows an empty 400×400 dialog.
 */
package powerview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class Menu extends JFrame {

	private static final long serialVersionUID = 164033519967027951L;

	public Menu() {
		init();
	}

	JPopupMenu pop = null;

	JMenuBar menuBar = null;

	JMenu menu = null;

	JMenuItem item = null;

	JDialog dialog = null;

	public static void main(String[] str) {
		Menu m = new Menu();
		m.setSize(700, 600);
		m.setVisible(true);
	}

	private void init() {
		setLayout(null);
		pop = new JPopupMenu();
		menuBar = new JMenuBar();
		menu = new JMenu("File");

		item = new JMenuItem("Open");

		pop.add(item);
		add(pop);
		addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseReleased(java.awt.event.MouseEvent e) {
				int mods = e.getModifiers();
				// Only a release with the right-button bit set in the modifier mask shows the
				// popup.
				if ((mods & InputEvent.BUTTON3_MASK) != 0) {
					// keep the popup inside the frame bounds
					if((e.getX() + pop.getWidth()>getWidth())&(e.getY()
							+ pop.getHeight()>getHeight())){
						// When the popup would cross both edges it opens up and to the left of the
						// cursor. With a 700-wide frame, an 80-wide popup and a click at x=650,
						// the sum 730 exceeds 700, so the popup shows at x=570.
						pop.
						show(Menu.this, e.getX() - pop.getWidth(), e.getY()-pop.getHeight());
					}
					else if(e.getX() + pop.getWidth()>getWidth()){
						pop.
						show(Menu.this, e.getX() - pop.getWidth(), e.getY());
					}
					else if(e.getY()+ pop.getHeight()>getHeight()){
						pop.
						show(Menu.this, e.getX(), e.getY()- pop.getHeight());
					}
					else{
						pop.
						show(Menu.this, e.getX(), e.getY());
					}
					
				}
			}
		});

		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// Each Open creates a new dialog and overwrites the field, so earlier dialogs stay
				// open without a reference here.
				dialog = new JDialog();
				dialog.setSize(400, 400);
				dialog.setVisible(true);

			}
		});

	}
}
