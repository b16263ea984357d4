/*
 * Paints a bevelled frame through Rect, fills the interior with borderColor, then fills the done
 * share of the inset width in progressBarColor, either as one block or as boxes two pixels apart;
 * each setter stores its field and repaints.
 */
package com.MileTix.util.base;

import java.awt.Color;
import java.awt.Graphics;
import java.beans.PropertyVetoException;

/**
 * A bar that shows a share from 0 to 100 inside a bevelled frame, as one block or as boxes.
 */
public class ProgressBar extends Rect {
	protected int value = 0;
	protected int borderIndent = 0;
	protected Color borderColor = Color.lightGray;
	protected Color progressBarColor = Color.blue;
	protected boolean drawBoxes = false;

	public void paint(Graphics g) {
		super.paint(g);
		g.setColor(borderColor);
		g.fillRect(1, 1, width - 2, height - 2);
		int x = 1 + borderIndent;
		int y = 1 + borderIndent;
		int w = width - 2 - 2 * borderIndent;
		int h = height - 2 - 2 * borderIndent;
		// Integer division truncates: with w 200 and value 37, done is 74 pixels.
		int done = w * value / 100;
		g.setColor(progressBarColor);
		if (!drawBoxes) {
			g.fillRect(x, y, done, h);
			return;
		}
		// Boxes are two thirds of the inner height, at least 1; with h 12, boxes are 8 wide every
		// 10 pixels, so done 74 draws only the seven whole boxes.
		int box = Math.max(h * 2 / 3, 1);
		for (int i = 0; i + box <= done; i += box + 2)
			g.fillRect(x + i, y, box, h);
	}

	public void setBorderColor(Color borderColor) throws PropertyVetoException {
		this.borderColor = borderColor;
		repaint();
	}

	public void setBorderIndent(int borderIndent) throws PropertyVetoException {
		this.borderIndent = borderIndent;
		repaint();
	}

	public void setDrawBoxes(boolean drawBoxes) throws PropertyVetoException {
		this.drawBoxes = drawBoxes;
		repaint();
	}

	public void setProgressBarColor(Color progressBarColor) throws PropertyVetoException {
		this.progressBarColor = progressBarColor;
		repaint();
	}

	/**
	 * Sets the share shown, from 0 to 100.
	 */
	public void setValue(int value) {
		// Clamps into 0 to 100: 150 becomes 100, -5 becomes 0.
		this.value = Math.max(0, Math.min(100, value));
		repaint();
	}
}
