package powerview;

import java.awt.Color;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * For ColorData cells, sets background, text and icon from the value; other values fall back to
 * the default rendering with the icon cleared, because one renderer instance is reused for every
 * cell.
 */
class ColoredTableCellRenderer extends DefaultTableCellRenderer
{
	Color mForeColor;
	
	public ColoredTableCellRenderer(Color nColor)
	{
		mForeColor = nColor;
	}
	
	public void setValue(Object value) 
	{
		if(value instanceof ColorData) 
		{
			ColorData cvalue = (ColorData)value;
			setBackground( cvalue.m_color );
			// A ColorData with null m_data throws here.
			setText( cvalue.m_data.toString() );
			if(cvalue.m_icon != null)
				setIcon(cvalue.m_icon);
			else
				setIcon(null);
		}
		else 
		{
			setIcon(null);
			super.setValue(value);
		}
	}		
}
