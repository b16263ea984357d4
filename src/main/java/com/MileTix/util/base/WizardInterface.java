/*
 * Declares the wizard container itself: indexed access to its pages, the current selection, and
 * stepping forward or back. It also has the action and enable setters that WizardController
 * declares, plus a call to refresh the button states.
 */
package com.MileTix.util.base;

public interface WizardInterface {
	
	void doCancel();

	void doFinish();

	void doHelp();

	java.awt.Component getComponentAt(int index);

	int getPageCount();

	/**
	 * getSelectedIndex method returns an integer corresponding the position of the currently selected component
	 */
	int getSelectedIndex();

	void goNext();

	void goPrevious();

	void setCancelEnabled(boolean value);

	void setFinishEnabled(boolean value);

	void setHelpEnabled(boolean value);

	void setNextEnabled(boolean value);

	void setNextPage(java.awt.Component comp);

	void setNextPageIndex(int index);

	void setPreviousEnabled(boolean value);

	void setPreviousPage(java.awt.Component comp);

	void setPreviousPageIndex(int index);

	void updateButtonsState();
}
