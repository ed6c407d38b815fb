/*
 * Replacement for Borland JBuilder's com.borland.jbcl.layout.XYConstraints (jbcl.jar is
 * served by no registry): the place and size of one child of an XYLayout.
 */
package com.borland.jbcl.layout;

public class XYConstraints {
	public int x, y, width, height;

	public XYConstraints(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
