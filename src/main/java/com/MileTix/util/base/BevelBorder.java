package com.MileTix.util.base;

/**
 * A Swing bevel border, lowered until <code>setBevelType</code> says otherwise
 * (<code>RAISED</code> 0, <code>LOWERED</code> 1).
 */
public class BevelBorder extends javax.swing.border.BevelBorder {

	public BevelBorder() {
		super(LOWERED);
	}

	public void setBevelType(int bevelType) {
		this.bevelType = bevelType;
	}
}
