/*
 * Declares what drives a multi-page wizard of AWT components: whether the previous, next, finish,
 * cancel and help actions are enabled, hooks for when a page is prepared, validated, shown or
 * hidden, and ways to choose the next or previous page by component or index.
 */
package com.MileTix.util.base;

public interface WizardController {
	/**
	 * Five distinct codes, 0 through 4, one per action; the int direction parameters below are
	 * plain ints.
	 */
	int PREVIOUS = 0;
	int NEXT = 1;
	int FINISH = 2;
	int CANCEL = 3;
	int HELP = 4;

	void doCancel();

	void doFinish();

	void doHelp();

	void doPrepare();

	java.awt.Component getNextPage();

	java.awt.Component getPreviousPage();

	boolean isCancelEnabled();

	boolean isFinishEnabled();

	boolean isHelpEnabled();

	boolean isNextEnabled();

	boolean isPreviousEnabled();

	void pageHidden(java.awt.Component comp);

	void pageShown(java.awt.Component comp);

	void preparePage(java.awt.Component comp, int direction);

	void resetChainInfo();

	void setCancelEnabled(boolean value);

	void setFinishEnabled(boolean value);

	void setHelpEnabled(boolean value);

	void setNextEnabled(boolean value);

	void setNextPage(java.awt.Component comp);

	void setNextPageIndex(int index);

	void setPreviousEnabled(boolean value);

	void setPreviousPage(java.awt.Component comp);

	void setPreviousPageIndex(int index);

	boolean validatePage(java.awt.Component curComp, java.awt.Component newComp, int direction);
}
