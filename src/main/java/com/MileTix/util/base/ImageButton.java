package com.MileTix.util.base;

import java.awt.Color;
import java.awt.Graphics;
import java.beans.PropertyVetoException;

/**
 * A button face that shows an image (loaded and painted by <code>ImagePanel</code>)
 * in the button's color, inside a border and a bevel of the given height.
 */
public class ImageButton extends ImagePanel {
	protected int bevelHeight = 2;
	protected Color borderColor = Color.black;

	public void paint(Graphics g) {
		super.paint(g);
		int w = getSize().width - 1;
		int h = getSize().height - 1;
		for (int i = 1; i <= bevelHeight; i++) {
			g.setColor(getBackground().brighter());
			g.drawLine(i, h - i, i, i);
			g.drawLine(i, i, w - i, i);
			g.setColor(getBackground().darker());
			g.drawLine(w - i, i, w - i, h - i);
			g.drawLine(w - i, h - i, i, h - i);
		}
		g.setColor(borderColor);
		g.drawRect(0, 0, w, h);
	}

	public void setBevelHeight(int bevelHeight) throws PropertyVetoException {
		this.bevelHeight = bevelHeight;
		repaint();
	}

	public void setBorderColor(Color borderColor) throws PropertyVetoException {
		this.borderColor = borderColor;
		repaint();
	}

	public void setButtonColor(Color buttonColor) throws PropertyVetoException {
		setBackground(buttonColor);
		repaint();
	}

	public void setImageStyle(int imageStyle) throws PropertyVetoException {
		setStyle(imageStyle);
	}
}
