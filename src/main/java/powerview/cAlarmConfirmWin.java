/*
 * Dialog for confirming an alarm. It lists alarm groups in a combo box, shows the alarm
 * description and an output point, and takes a note. On OK it sends a remote control command to
 * the output point before closing, and mOkFlag tells the caller afterwards whether OK was pressed.
 */
package powerview;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JDialog;

class cAlarmConfirmWin extends winAlarmAck
{
    Vector              mlstGroup = new Vector();
    String              mNote;

    boolean              mOkFlag = false;
    PowerView            mInterface;


    public cAlarmConfirmWin(JDialog parent)
    {
        super(parent);

        // Gives every label and button the same plain 12-point font before setting its caption.
        group_label.setFont(new Font("宋体", 0, 12));
        alarm_output_label.setFont(new Font("宋体", 0, 12));
        alarm_point_label.setFont(new Font("宋体", 0, 12));
        note_label.setFont(new Font("宋体", 0, 12));
        cancel_button.setFont(new Font("宋体", 0, 12));
        ok_button.setFont(new Font("宋体", 0, 12));

        group_label.setText("告警组");
        alarm_output_label.setText("告警输出");
        alarm_point_label.setText("描述");
        note_label.setText("备注");
        cancel_button.setText("取消");
        ok_button.setText("确定");
        
    }


    /**
     * A null list keeps the current one. Names are appended in list order, so combo index i
     * matches element i of mlstGroup, which setCurrentAlarmGroup relies on. A second call adds the
     * names again.
     */
    public void setAlarmGroup(Vector lstGroup)
    {
        if(lstGroup!=null)
           mlstGroup = lstGroup;

        for(int i=0;i<mlstGroup.size();i++)
        {
           cAlarmGroup  group = (cAlarmGroup)mlstGroup.get(i);
           group_combobox.addItem(group.mGroupName);
        }
    }
    
    public void setMainView(PowerView main)
    {
        mInterface = main;
    }

    /**
     * A case-insensitive name match selects that group and locks the combo box. With several
     * matches the last one stays selected; with none, selection and box are left as they were.
     */
    public void setCurrentAlarmGroup(String groupName)
    {
       if(groupName==null)
          return ;

       for(int i=0;i<mlstGroup.size();i++)
       {
           cAlarmGroup group = (cAlarmGroup)mlstGroup.get(i);
           if(group.mGroupName.equalsIgnoreCase(groupName))
           {
               group_combobox.setSelectedIndex(i);
               group_combobox.setEnabled(false);
           }
       }
    }

    public void setCurrentAlarm(String description)
    {
       alarm_point_text.setText(description);
    }

    public void setConfirmOutput(String output)
    {
       output_text.setText(output);
    }

    public String getConfirmNote()
    {
       String note = note_field.getText();
       note_field.removeAll();
       return note;
    }

    public String getConfirmGroup()
    {
       return (String)(group_combobox.getSelectedItem());
    }

    void ok_button_actionPerformed(ActionEvent e)
    {
        String output = output_text.getText();
        // A 10000 timeout applies when there is no database; otherwise the point's SBO timeout
        // read from the database replaces it.
        int mTimeout = 10000;
        if(mInterface!=null && mInterface.mMysqlDB!=null)
        {
            mTimeout = mInterface.mMysqlDB.getPointSBOTimeout(output);
        }

        // The command goes out only when there is a SCADA object and a non-empty output point; OK
        // still sets mOkFlag and closes in either case.
        if(mInterface!=null && mInterface.mScadaObj!=null && output!=null && output.length()>0)
        {
            mInterface.mScadaObj.RemoteCtrl(output,0,true,false,VIEW_DEF.SBO_CMD_EXERC,1,mTimeout);
        }
        mOkFlag = true;
        dispose();
    }

    /**
     * Closes with mOkFlag left false, which marks a cancel.
     */
    void cancel_button_actionPerformed(ActionEvent e)
    {
        dispose();
    }
}
