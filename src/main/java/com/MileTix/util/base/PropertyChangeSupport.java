package com.MileTix.util.base;

/**
 * Manages the property change listeners of the wizard's beans.
 */
public class PropertyChangeSupport extends java.beans.PropertyChangeSupport {

	public PropertyChangeSupport(Object sourceBean) {
		super(sourceBean);
	}
}
