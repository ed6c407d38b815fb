/*
 * Holds one curve's name, real-time and history colors, and tag text; defaults are black colors
 * and no tags.
 */
package powerview;

import java.awt.Color;

class cSeriesData
{
	String mName = "曲线";
	Color mRColor = Color.BLACK;
	Color mHColor = Color.BLACK;
	String mTags = "";

	public cSeriesData()
	{
	}

	public void setName(String name)
	{
		mName = name;
	}

	public void setRColor(Color rgb)
	{
		mRColor = rgb;
	}

	public void setHColor(Color rgb)
	{
		mHColor = rgb;
	}

	/**
	 * Strips two characters from each end, so "[[A1]]" becomes "A1"; null, empty or input of four
	 * characters or fewer leaves mTags unchanged.
	 */
	public void setTags(String tag)
	{
		if (tag == null || tag.equalsIgnoreCase(""))
			return;
		if (tag.length()<=4)
			return;
		mTags = tag.substring(2,tag.length()-2);
	}

	public String getName()
	{
		return mName;
	}

	public Color getRColor()
	{
		return mRColor;
	}

	public Color getHColor()
	{
		return mHColor;
	}

	public String getTags()
	{
		return mTags;
	}
}
