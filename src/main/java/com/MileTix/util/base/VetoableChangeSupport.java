package com.MileTix.util.base;

/**
 * Manages the vetoable change listeners of the wizard's beans.
 */
public class VetoableChangeSupport extends java.beans.VetoableChangeSupport {

	public VetoableChangeSupport(Object sourceBean) {
		super(sourceBean);
	}
}
