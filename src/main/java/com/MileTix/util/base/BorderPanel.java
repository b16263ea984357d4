/*
 * An AWT panel whose insets and border drawing both follow bevelStyle, and whose bevel and padding
 * properties are constrained: each setter first asks the listeners registered with vetos, and
 * stores the new value only if none objects.
 */
package com.MileTix.util.base;

import java.awt.Graphics;
import java.awt.Insets;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
 * A <code>Panel</code> with padding on each side and a border painted in a bevel
 * style: 0 lowered, 1 raised, 2 line, 3 none.
 * PROPERTIES: Constrained
 */
public class BorderPanel extends java.awt.Panel {
	protected int paddingTop;
	protected int paddingBottom;
	protected int paddingLeft;
	protected int paddingRight;
	protected int bevelStyle = 0;

	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);

	public void addVetoableChangeListener(VetoableChangeListener listener) {
		vetos.addVetoableChangeListener(listener);
	}

	public void removeVetoableChangeListener(VetoableChangeListener listener) {
		vetos.removeVetoableChangeListener(listener);
	}

	public Insets getInsets() {
		// Style 3 adds no border space; every other value, unknown ones included, adds 2 pixels
		// per side, so paddingTop 5 with style 0 gives a top inset of 7.
		int border = (bevelStyle == 3) ? 0 : 2;
		return new Insets(paddingTop + border, paddingLeft + border,
				paddingBottom + border, paddingRight + border);
	}

	public void paint(Graphics g) {
		// One less than the size, so the lines fall on the last pixel row and column instead of
		// just outside the panel.
		int w = getSize().width - 1;
		int h = getSize().height - 1;
		switch (bevelStyle) {
		case 0:
		case 1:
			// Style 0 darkens the top and left edges and lightens the bottom and right so the
			// panel looks sunk; style 1 swaps the two colors so it looks raised.
			g.setColor(bevelStyle == 0 ? getBackground().darker() : getBackground().brighter());
			g.drawLine(0, h, 0, 0);
			g.drawLine(0, 0, w, 0);
			g.setColor(bevelStyle == 0 ? getBackground().brighter() : getBackground().darker());
			g.drawLine(w, 0, w, h);
			g.drawLine(w, h, 0, h);
			break;
		case 2:
			g.setColor(getForeground());
			g.drawRect(0, 0, w, h);
			break;
		// Style 3 and any unknown value paint no border.
		default:
			break;
		}
		super.paint(g);
	}

	public void setBevelStyle(int bevelStyle) throws PropertyVetoException {
		// A veto throws PropertyVetoException here, before the field is assigned, so the old value
		// stays and no repaint happens.
		vetos.fireVetoableChange("bevelStyle", new Integer(this.bevelStyle), new Integer(bevelStyle));
		this.bevelStyle = bevelStyle;
		repaint();
	}

	public void setPaddingBottom(int padding) throws PropertyVetoException {
		vetos.fireVetoableChange("paddingBottom", new Integer(paddingBottom), new Integer(padding));
		paddingBottom = padding;
	}

	public void setPaddingLeft(int padding) throws PropertyVetoException {
		vetos.fireVetoableChange("paddingLeft", new Integer(paddingLeft), new Integer(padding));
		paddingLeft = padding;
	}

	public void setPaddingRight(int padding) throws PropertyVetoException {
		vetos.fireVetoableChange("paddingRight", new Integer(paddingRight), new Integer(padding));
		paddingRight = padding;
	}

	public void setPaddingTop(int padding) throws PropertyVetoException {
		vetos.fireVetoableChange("paddingTop", new Integer(paddingTop), new Integer(padding));
		paddingTop = padding;
	}
}
