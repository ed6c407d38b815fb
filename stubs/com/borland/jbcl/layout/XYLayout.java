/*
 * Replacement for Borland JBuilder's com.borland.jbcl.layout.XYLayout (jbcl.jar is served
 * by no registry): places each child at its XYConstraints x, y, width, height; a width or
 * height of 0 or less takes the child's preferred size.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;

public class XYLayout implements LayoutManager2 {
	HashMap mConstraints = new HashMap();

	public void addLayoutComponent(Component comp, Object constraints) {
		if (constraints instanceof XYConstraints)
			mConstraints.put(comp, constraints);
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		mConstraints.remove(comp);
	}

	Rectangle getBounds(Component comp) {
		XYConstraints c = (XYConstraints) mConstraints.get(comp);
		if (c == null)
			c = new XYConstraints(0, 0, 0, 0);
		Dimension d = comp.getPreferredSize();
		return new Rectangle(c.x, c.y, c.width > 0 ? c.width : d.width, c.height > 0 ? c.height : d.height);
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component comp = parent.getComponent(i);
			Rectangle r = getBounds(comp);
			comp.setBounds(in.left + r.x, in.top + r.y, r.width, r.height);
		}
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		int w = 0, h = 0;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Rectangle r = getBounds(parent.getComponent(i));
			w = Math.max(w, r.x + r.width);
			h = Math.max(h, r.y + r.height);
		}
		return new Dimension(in.left + w + in.right, in.top + h + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container parent) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container parent) {
		return 0.5f;
	}

	public void invalidateLayout(Container parent) {
	}
}
