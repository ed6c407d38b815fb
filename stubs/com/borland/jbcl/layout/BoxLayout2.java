/*
 * Replacement for Borland JBuilder's com.borland.jbcl.layout.BoxLayout2 (jbcl.jar is served
 * by no registry): lays the children out along one axis (X by default), handing on to a
 * javax.swing.BoxLayout made for the container on its first use.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import javax.swing.BoxLayout;

public class BoxLayout2 implements LayoutManager2 {
	BoxLayout mLayout;

	BoxLayout getLayout(Container target) {
		if (mLayout == null)
			mLayout = new BoxLayout(target, BoxLayout.X_AXIS);
		return mLayout;
	}

	public void addLayoutComponent(Component comp, Object constraints) {
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public void layoutContainer(Container target) {
		getLayout(target).layoutContainer(target);
	}

	public Dimension preferredLayoutSize(Container target) {
		return getLayout(target).preferredLayoutSize(target);
	}

	public Dimension minimumLayoutSize(Container target) {
		return getLayout(target).minimumLayoutSize(target);
	}

	public Dimension maximumLayoutSize(Container target) {
		return getLayout(target).maximumLayoutSize(target);
	}

	public float getLayoutAlignmentX(Container target) {
		return getLayout(target).getLayoutAlignmentX(target);
	}

	public float getLayoutAlignmentY(Container target) {
		return getLayout(target).getLayoutAlignmentY(target);
	}

	public void invalidateLayout(Container target) {
		getLayout(target).invalidateLayout(target);
	}
}
