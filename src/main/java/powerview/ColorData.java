package powerview;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
 * Cell value pairing a background color, an optional icon and a data object for the renderer;
 * toString returns an empty string.
 */
class ColorData
{
	public Color     m_color;
	public ImageIcon m_icon;
	public Object	 m_data;

	public ColorData(Color color, ImageIcon icon, Object data)
	{
		m_icon = null;		
		m_color = color;
		System.out.println(m_color);
		m_icon = icon;
		m_data = data;
	}
	
	public ColorData(Double data) {
		
	}

	/**
	 * 1 gives red and any other value green; the value itself is not stored, and null throws.
	 */
	public ColorData(Integer data) {
		 if (data.intValue()==1)
	      {
	        m_color = Color.red;
	      }
	      else
	      {
	        m_color = Color.green;
	      }
	
		
	}

	public String toString()
	{
		 return "";
	}
}
