package com.MileTix.util.base;

import java.awt.Color;
import java.beans.PropertyVetoException;

/**
 * The base of the wizard's painted shapes (<code>Rect</code>, <code>HorizontalLine</code>).
 * It keeps the size that the shapes paint in, whether and with which color the interior
 * is filled, and the bevel style: 0 lowered, 1 raised, 2 contour.
 */
public class Shape extends java.awt.Canvas {
	protected int width;
	protected int height;
	protected boolean fill = false;
	protected Color fillColor = Color.lightGray;
	protected int style = 1;
	protected Color bevelDarkerColor = Color.gray;
	protected Color bevelLighterColor = Color.white;

	/**
	 * Sets the bevel style of the shape.
	 */
	public void setBevelStyle(int style) throws PropertyVetoException {
		this.style = style;
		repaint();
	}

	/**
	 * Moves and resizes the shape, keeping <code>width</code> and <code>height</code>
	 * equal to its size.
	 */
	public void reshape(int x, int y, int width, int height) {
		super.reshape(x, y, width, height);
		this.width = width;
		this.height = height;
	}
}
