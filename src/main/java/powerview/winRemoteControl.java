/*
 * Builds a fixed-size remote control dialog with read-only fields for station, bay, group, comment
 * and state, an Open/Close choice, a column of command buttons and a scrollable message area. The
 * constructor runs jbInit, which places every component at absolute pixel bounds on a null-layout
 * panel and wires each button to its own adapter object. Each adapter keeps a reference to this
 * dialog and forwards its event to the matching package-private handler here, so a click goes from
 * button to adapter to handler. The handlers only write a line to standard output, and nothing
 * here writes to the text fields or the message area.
 */
package powerview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;


/**=======================================================================================================================
 * this class is remote control window 
 */
public class winRemoteControl extends JDialog{

	/**
	 * Content panel with a null layout, so every child needs explicit bounds in jbInit or it has
	 * zero size and stays invisible.
	 */
	JPanel panel1 = new JPanel();
	TitledBorder titledBorder1;
	TitledBorder titledBorder2;
	
	/**
	 * Left-hand picture area, 118 by 171 pixels; only its colours and alignment are set, with no
	 * text or icon.
	 */
	JLabel image_label = new JLabel();
	
	JLabel group_label = new JLabel();
	JTextField groupid_text = new JTextField();
	
	JLabel bay_label = new JLabel();
	/**
	 * Sits beside the "Bay:" label at y 63, so on screen it is the bay field; labels and fields
	 * are paired only by their bounds, not by their names.
	 */
	JTextField groupname_text = new JTextField();
	
	JLabel comment_label = new JLabel();
	JTextField comment_text = new JTextField();
	
	JLabel state_label = new JLabel();
	JTextField state_text = new JTextField();
	
	JLabel control_label = new JLabel();
	
	/**
	 * Gets no bounds of its own because the scroll pane's viewport sizes and positions it.
	 */
	JTextArea message_text = new JTextArea();
	
	JButton quit_button = new JButton();
	
	JButton select_button = new JButton();
	
	JLabel station_label = new JLabel();
	JTextField stationname_text = new JTextField();
	JButton cancel_button = new JButton();
	JScrollPane jScrollPane1 = new JScrollPane();
	JButton stop_button = new JButton();

	/**
	 * Makes Open and Close mutually exclusive, so selecting one clears the other.
	 */
	ButtonGroup buttonGroup1 = new ButtonGroup();
	JRadioButton Open_button = new JRadioButton();
	JRadioButton close_button = new JRadioButton();
	/**
	 * Empty border given to message_text.
	 */
	Border border1;
	/**
	 * Select, Execute, InterLock and Monitor Login all sit at x 338 and y 64 or 65, so they
	 * overlap; in a null layout the component added to panel1 first is drawn on top and gets the
	 * clicks, which among these is select_button.
	 */
	JButton excute_button = new JButton();
	JButton direct_button = new JButton();
	JButton lock_button = new JButton();
	JButton mlogin_button = new JButton();
	
	/**
	 * Header strip across the top of the panel, framed by the untitled titledBorder4.
	 */
	JLabel operation_label = new JLabel();
	
	Border border2;
	Border border3;
	TitledBorder titledBorder3;
	TitledBorder titledBorder4;

	/**
	 * Passes the owner, title and modal flag to JDialog, but jbInit then sets its own title and
	 * modality, so those two arguments are overwritten.
	 */
	public winRemoteControl(Dialog frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			// If jbInit throws, the stack trace is printed, pack is skipped, and the caller still
			// gets a partly built dialog.
			jbInit();
			// Sizes the window to fit panel1's 450 by 300 preferred size plus the window insets.
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public winRemoteControl(Dialog parent) {
		// Delegates with an empty title and non-modal, though jbInit replaces both values.
		this(parent, "", false);
	}

	/**=============================================================================================
	 * initial control, private void jbInit() throws Exception
	 */
	private void jbInit() throws Exception {
		titledBorder1 = new TitledBorder("Remote Type");
		titledBorder2 = new TitledBorder("Status");
		border1 = BorderFactory.createEmptyBorder();
		border2 = BorderFactory.createLineBorder(SystemColor.controlText,1);
		border3 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,new Color(130, 130, 130),new Color(91, 91, 91),new Color(30, 30, 30),new Color(44, 44, 44));
		titledBorder3 = new TitledBorder("");
		titledBorder4 = new TitledBorder("");

		// Without a layout manager, setBounds on each child is the only thing that places it.
		this.panel1.setLayout(null);
		this.setFont(new Font("Arial", Font.PLAIN, 12));
		// Forces modality whatever the constructor received, so setVisible(true) blocks the caller
		// until the dialog is hidden.
		this.setModal(true);
		// Replaces the title passed to the constructor.
		this.setTitle("Remote Control Window");
		this.image_label.setBackground(Color.orange);
		this.image_label.setForeground(Color.black);
		this.image_label.setToolTipText("");
		this.image_label.setHorizontalAlignment(SwingConstants.CENTER);
		this.image_label.setHorizontalTextPosition(SwingConstants.CENTER);
		// Left column from x 11 to 129 and y 34 to 205; the label column starts at x 127, just
		// inside it.
		this.image_label.setBounds(new Rectangle(11, 34, 118, 171));
		this.group_label.setFont(new java.awt.Font("Arial", 0, 12));
		this.group_label.setToolTipText("");
		this.group_label.setHorizontalAlignment(SwingConstants.RIGHT);
		this.group_label.setText("Group:");
		this.group_label.setBounds(new Rectangle(127, 95, 65, 21));
		this.groupid_text.setEditable(false);
		this.groupid_text.setText("");
		this.groupid_text.setBounds(new Rectangle(202, 92, 125, 25));
		this.bay_label.setFont(new java.awt.Font("Arial", 0, 12));
		this.bay_label.setOpaque(false);
		this.bay_label.setHorizontalAlignment(SwingConstants.RIGHT);
		this.bay_label.setText("Bay:");
		this.bay_label.setBounds(new Rectangle(127, 64, 65, 24));
		this.groupname_text.setEditable(false);
		this.groupname_text.setText("");
		this.groupname_text.setBounds(new Rectangle(202, 63, 125, 25));
		this.comment_label.setFont(new java.awt.Font("Arial", 0, 12));
		this.comment_label.setToolTipText("");
		this.comment_label.setHorizontalAlignment(SwingConstants.RIGHT);
		this.comment_label.setText("Comment:");
		this.comment_label.setBounds(new Rectangle(127, 127, 65, 16));
		this.comment_text.setEditable(false);
		this.comment_text.setText("");
		this.comment_text.setBounds(new Rectangle(202, 122, 125, 25));
		this.state_label.setFont(new java.awt.Font("Arial", 0, 12));
		this.state_label.setOpaque(false);
		this.state_label.setHorizontalAlignment(SwingConstants.RIGHT);
		this.state_label.setText("State:");
		this.state_label.setBounds(new Rectangle(127, 152, 65, 23));
		this.state_text.setEditable(false);
		this.state_text.setText("");
		this.state_text.setBounds(new Rectangle(202, 151, 125, 25));
		this.control_label.setFont(new java.awt.Font("Arial", 0, 12));
		this.control_label.setHorizontalAlignment(SwingConstants.RIGHT);
		this.control_label.setText("Control:");
		this.control_label.setBounds(new Rectangle(127, 180, 65, 26));
		this.message_text.setFont(new java.awt.Font("Arial", 0, 12));
		this.message_text.setAlignmentX((float) 0.5);
		this.message_text.setBorder(border1);
		this.message_text.setDisabledTextColor(Color.gray);
		this.message_text.setEditable(false);
		this.message_text.setRows(5);
		this.message_text.setTabSize(8);
		this.quit_button.setBounds(new Rectangle(338, 33, 99, 28));
		this.quit_button.setFont(new java.awt.Font("Arial", 0, 12));
		this.quit_button.setText("Quit");
		this.select_button.setBounds(new Rectangle(338, 64, 99, 29));
		this.select_button.setFont(new java.awt.Font("Arial", 0, 12));
		this.select_button.setToolTipText("");
		this.select_button.setText("Select");
		// Equal minimum, preferred and maximum sizes fix the panel at 450 by 300; pack reads the
		// preferred size.
		this.panel1.setMaximumSize(new Dimension(450, 300));
		this.panel1.setMinimumSize(new Dimension(450, 300));
		this.panel1.setPreferredSize(new Dimension(450, 300));
		// Together with the fixed panel size this keeps the absolute positions valid, since
		// nothing would reflow if the window were resized.
		this.setResizable(false);
		this.panel1.setRequestFocusEnabled(true);
		this.panel1.setToolTipText("");
		this.station_label.setBounds(new Rectangle(127, 33, 65, 29));
		this.station_label.setFont(new java.awt.Font("Arial", 0, 12));
		this.station_label.setOpaque(false);
		this.station_label.setHorizontalAlignment(SwingConstants.RIGHT);
		this.station_label.setText("Station:");
		this.stationname_text.setBounds(new Rectangle(202, 34, 125, 25));
		this.stationname_text.setEditable(false);
		this.stationname_text.setText("");
		// Each button gets its own adapter holding this dialog, and the adapter forwards the click
		// to the matching handler method below.
		this.cancel_button.addActionListener(new winRemoteControl_cancel_button_actionAdapter(this));
		this.cancel_button.setText("Cancel");
		this.cancel_button.setBounds(new Rectangle(338, 95, 99, 29));
		this.cancel_button.setFont(new java.awt.Font("Arial", 0, 12));
		this.cancel_button.setContentAreaFilled(true);
		this.jScrollPane1.setBorder(null);
		// Spans nearly the full panel width below the image and field rows, from y 211 to 294 of
		// the 300-pixel panel.
		this.jScrollPane1.setBounds(new Rectangle(11, 211, 432, 83));
		this.stop_button.setText("Stop");
		this.stop_button.addActionListener(new winRemoteControl_stop_button_actionAdapter(this));
		this.stop_button.setToolTipText("");
		this.stop_button.setBounds(new Rectangle(338, 149, 99, 29));
		this.stop_button.setFont(new java.awt.Font("Arial", 0, 12));
		this.Open_button.setFont(new java.awt.Font("Arial", 0, 12));
		this.Open_button.setText("Open");
		this.Open_button.setBounds(new Rectangle(202, 180, 65, 25));
		this.Open_button.addActionListener(new winRemoteControl_Open_button_actionAdapter(this));
		// A ChangeListener fires on every button-model change such as rollover, press and arm, not
		// only on selection, so Open_button_stateChanged can run several times for a single click.
		this.Open_button.addChangeListener(new winRemoteControl_Open_button_changeAdapter(this));
		this.close_button.setFont(new java.awt.Font("Arial", 0, 12));
		this.close_button.setText("Close");
		// Placed right of Open on the same Control row, x 269 against Open's 202.
		this.close_button.setBounds(new Rectangle(269, 180, 65, 25));
		this.close_button.addActionListener(new winRemoteControl_close_button_actionAdapter(this));
		this.close_button.addChangeListener(new winRemoteControl_close_button_changeAdapter(this));
		this.excute_button.addActionListener(new winRemoteControl_excute_button_actionAdapter(this));
		this.excute_button.setText("Execute");
		this.excute_button.setFont(new java.awt.Font("Arial", 0, 12));
		this.excute_button.setBounds(new Rectangle(338, 65, 99, 29));
		this.direct_button.addActionListener(new winRemoteControl_direct_button_actionAdapter(this));
		this.direct_button.setText("Direct");
		this.direct_button.setToolTipText("");
		this.direct_button.setFont(new java.awt.Font("Arial", 0, 12));
		this.direct_button.setBounds(new Rectangle(338, 180, 99, 29));
		this.lock_button.setText("InterLock");
		this.lock_button.addActionListener(new winRemoteControl_lock_button_actionAdapter(this));
		this.lock_button.setToolTipText("");
		this.lock_button.setFont(new java.awt.Font("Arial", 0, 12));
		this.lock_button.setBounds(new Rectangle(338, 64, 99, 29));
		this.mlogin_button.addActionListener(new winRemoteControl_mlogin_button_actionAdapter(this));
		this.mlogin_button.setText("Monitor Login");
		this.mlogin_button.setToolTipText("");
		this.mlogin_button.setFont(new java.awt.Font("Arial", 0, 12));
		this.mlogin_button.setBounds(new Rectangle(338, 65, 99, 29));
		
		this.operation_label.setBackground(Color.lightGray);
		this.operation_label.setBorder(titledBorder4);
		this.
operation_label.setBounds(new Rectangle(11, 3, 425, 27));

		// Add order sets the z-order: components added earlier are painted above later ones
		// wherever their bounds overlap.
		this.panel1.add(jScrollPane1, null);
		// The viewport becomes the text area's parent, so message_text scrolls inside the 432 by
		// 83 box.
		this.jScrollPane1.getViewport().add(this.message_text, null);
		this.panel1.add(this.image_label, null);
		this.panel1.add(this.select_button, null);
		this.panel1.add(cancel_button, null);
		this.panel1.add(stop_button, null);
		this.panel1.add(direct_button, null);
		this.panel1.add(quit_button, null);
		this.panel1.add(lock_button, null);
		this.panel1.add(mlogin_button, null);
		this.panel1.add(excute_button, null);
		this.panel1.add(Open_button, null);
		this.panel1.add(control_label, null);
		this.panel1.add(this.state_text, null);
		this.panel1.add(state_label, null);
		this.panel1.add(comment_label, null);
		this.panel1.add(this.comment_text, null);
		this.panel1.add(this.groupid_text, null);
		this.panel1.add(group_label, null);
		this.panel1.add(bay_label, null);
		this.panel1.add(this.groupname_text, null);
		this.panel1.add(station_label, null);
		
		this.panel1.add(operation_label, null);
		this.panel1.add(this.stationname_text, null);
		this.panel1.add(close_button, null);
		// panel1 is the only component and sits in the EAST region, so its fixed preferred size
		// alone decides the window size that pack computes.
		this.getContentPane().add(this.panel1, BorderLayout.EAST);
		this.quit_button.addActionListener(new winRemoteControl_quit_button_actionAdapter(this));
		this.select_button.addActionListener(new winRemoteControl_select_button_actionAdapter(this));
		// Adding buttons to a group does not select them, so Open and Close both start unselected.
		buttonGroup1.add(Open_button);
		buttonGroup1.add(close_button);
	}

	/**========Action for Quit button
	 * ================================================================================================= 
	 */
	void quit_button_actionPerformed(ActionEvent e) {
		// Writes a trace line to standard output; it does not hide or dispose of the dialog.
		System.out.println("quit click");
	}

	/**========Action for login button
	 * ================================================================================================= 
	 */
	void login_button_actionPerformed(ActionEvent e) {
		
		
		// Writes a trace line to standard output and changes no dialog state.
		System.out.println("login click");
	}
	/**===========Action for control button===================================================================================
	 * void control_button_actionPerformed(ActionEvent e)
	 * param e is the action event
	 */
	void control_button_actionPerformed(ActionEvent e) {
		
		
		// Writes a trace line to standard output and changes no dialog state.
		System.out.println("control click");
	}

	/**========Action for Select button
	 * ================================================================================================= 
	 */
	void select_button_actionPerformed(ActionEvent e) {
		// Writes a trace line only; the Open/Close choice is neither read nor changed.
		System.out.println("select click");
	}

	/**========Action for Execute button
	 * ================================================================================================= 
	 */
	void excute_button_actionPerformed(ActionEvent e) {
		// Writes a trace line only; it does not read which of Open or Close is selected.
		System.out.println("execute click");
		
		
	}

	/**========Action for Direct button
	 * ================================================================================================= 
	 */
	void direct_button_actionPerformed(ActionEvent e) {
		
		
		
		System.out.println("direct click");
	}

	/**========Action for Cancel button
	 * ================================================================================================= 
	 */
	void cancel_button_actionPerformed(ActionEvent e) {
		// Writes a trace line only; the dialog stays open and its fields keep their values.
		System.out.println("cancel click");
	}

	/**========Action for call button
	 * ================================================================================================= 
	 */
	void call_button_actionPerformed(ActionEvent e) {
		System.out.println("call click");
	}

	/**========Action for Stop button
	 * ================================================================================================= 
	 */
	void stop_button_actionPerformed(ActionEvent e) {
		
		
		// Writes a trace line to standard output and changes no dialog state.
		System.out.println("stop click");
	}

	/**========State change of Open_button
	 * ================================================================================================= 
	 */
	void Open_button_stateChanged(ChangeEvent e) {
	}

	/**========State change of Close_button
	 * ================================================================================================= 
	 */
	void close_button_stateChanged(ChangeEvent e) {
	}

	/**========Action for Open_button
	 * ================================================================================================= 
	 */
	void Open_button_actionPerformed(ActionEvent e) {
				// Runs when Open is clicked, after the button group has already cleared Close.
				System.out.println("open click");
			}

	/**========Action for Close_button
	 * ================================================================================================= 
	 */
	void close_button_actionPerformed(ActionEvent e) {
		// Runs when Close is clicked, after the button group has already cleared Open.
		System.out.println("close click");
	}

	
	/**========Action for InterLockButton
	 * 
	 * =================================================================================================*/

	void lock_button_actionPerformed(ActionEvent e) {

			// Writes a trace line to standard output and changes no dialog state.
			System.out.println("Lock click");
	}
	
	/**========Action for Monitor login button
	 * ================================================================================================= 
	 */
	void mlogin_button_actionPerformed(ActionEvent e) {
		// Writes a trace line to standard output and changes no dialog state.
		System.out.println("Monitor login");
	}
}
