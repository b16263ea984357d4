package com.MileTix.util.base;

/**
 * A Swing border that takes no space and paints nothing.
 */
public class EmptyBorder extends javax.swing.border.EmptyBorder {

	/**
	 * This class shares the Swing class's name and always has insets of zero.
	 */
	public EmptyBorder() {
		super(0, 0, 0, 0);
	}
}
