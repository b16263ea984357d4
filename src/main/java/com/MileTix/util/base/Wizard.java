/*
 * Shows a series of page components one at a time inside an AWT panel, with Previous, Next,
 * Finish, Cancel and Help buttons below a horizontal line. Ordinary add calls on the wizard are
 * redirected into its own page list, and a page enters the display panel only when it is first
 * shown. A WizardController decides which page comes next or before, whether leaving a page is
 * allowed, and which buttons are enabled. Button clicks go through the Action listener to goNext,
 * goPrevious, doFinish, doCancel or doHelp, and each of these consults the controller before
 * anything changes. The controller is prepared when the page at firstPageIndex is added; curIndex,
 * userComponent and controllerPrepared together track the shown page, while Cancel, Finish and
 * Help reach outside listeners as ActionEvents.
 */
package com.MileTix.util.base;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

public class Wizard extends java.awt.Panel implements WizardInterface,Serializable
{
  /**
   * Loaded when the class is initialised, and the label constants below read from it, so a missing
   * bundle or key fails class loading rather than construction.
   */
  static ResourceBundle res = ResourceBundle.getBundle("MessageBundle");

  /**
   * Asked for the target page and for permission through validatePage on every navigation step,
   * and read by updateButtonsState for every button's enabled state; setWizardController replaces
   * it.
   */
  private  WizardController controller;
  /**
   * True from initiateController until a cancel, a finish or a reset; while it is false, adding
   * the page at firstPageIndex prepares the controller and shows that page.
   */
  private  boolean          controllerPrepared = false;
  private  boolean          ignoreDesignTime   = false;
  private  VetoableChangeSupport vetos         = new VetoableChangeSupport(this);
  private  PropertyChangeSupport changes       = new PropertyChangeSupport(this);
  /**
   * Pages in wizard order, kept apart from panel1's children: a page joins panel1 only the first
   * time showPage displays it.
   */
  private  Vector           vPages;
  private  int              firstPageIndex = 0;
  /**
   * Position in vPages of the shown page, or -1 when none is shown; adding and removing pages
   * shift it so it keeps naming the same page.
   */
  private  int              curIndex       = -1;
  /**
   * The page currently shown in panel1, or null; doLayout stretches it to fill panel1.
   */
  private  Component        userComponent  = null;

  private Action action;
  private Mouse mouse;

  protected java.awt.Panel panel1;

  protected com.MileTix.util.base.HorizontalLine horizontalLine1;

  protected java.awt.Panel panel2;
  protected java.awt.Panel panel3;
  protected java.awt.Panel panel4;
  protected java.awt.Button previousButton;
  protected java.awt.Button nextButton;
  protected java.awt.Button finishButton;

  protected java.awt.Button cancelButton;
  protected java.awt.Button helpButton;
  private  boolean helpButtonVisible = true;
  private  boolean combinedButton    = false;

  // container for ActionListeners
  private  Vector actionListeners;

  // button labels
  protected static String PREVIOUS_LABEL = 
      res.getString("wizard_label_previous");
  protected static String NEXT_LABEL = 
      res.getString("wizard_label_next");
  protected static String FINISH_LABEL = 
      res.getString("wizard_label_finish");
  protected static String CANCEL_LABEL = 
      res.getString("wizard_label_cancel");
  protected static String HELP_LABEL = 
      res.getString("wizard_label_help");

  
  // Values for the "buttonsAlignment" property:
  public static final int LEFT   = 0;
  public static final int CENTER = 1;
  public static final int RIGHT  = 2;

  /**
   * Read only by the constructor, so a change affects only wizards built afterwards.
   */
  protected static boolean newButtonOrder = false;	//if "true" the order: [Help] [Cancel] [Previous] [Next] [Finish]


public Wizard()
{
		super();
		
		// super.setLayout is needed because this class overrides setLayout to ignore its argument
		// and getLayout to return null; the grid is read back through super.getLayout() for the
		// same reason.
		super.setLayout ( new java.awt.GridBagLayout());

		panel1 = new java.awt.Panel();
		// With no layout manager here, doLayout alone sizes the shown page to panel1's full
		// bounds.
		panel1.setLayout (null);
		// Row 0 is the only row with a vertical weight, so the page area takes all extra height
		// while the line and the button row keep their preferred heights.
		java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints2.insets = new java.awt.Insets(0, 0, 0, 0);

		((java.awt.GridBagLayout)super.getLayout()).setConstraints(this.panel1, gridBagConstraints2);
		// super.addImpl adds the panel as a real child; this class's own addImpl would instead
		// record it as a wizard page.
		super.addImpl(this.panel1, null, -1);

		horizontalLine1 = new com.MileTix.util.base.HorizontalLine();
		try
		{
			horizontalLine1.setBevelStyle(0);
		}
		catch (PropertyVetoException e) {}
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);

		((java.awt.GridBagLayout)super.getLayout()).setConstraints(this.horizontalLine1, gridBagConstraints);
		super.addImpl(this.horizontalLine1, null, -1);
		panel2 = new java.awt.Panel();
		panel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 5));
		java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints3.insets = new java.awt.Insets(2, 2, 2, 2);

		((java.awt.GridBagLayout)super.getLayout()).setConstraints(this.panel2, gridBagConstraints3);
		super.addImpl(this.panel2, null, -1);

		panel3 = new java.awt.Panel();
		panel3.setLayout(new java.awt.GridLayout());

		// Previous, Next and Finish start disabled; updateButtonsState sets them from the
		// controller once pages exist.
		previousButton = new java.awt.Button();
		previousButton.setActionCommand("button");
		previousButton.setLabel(PREVIOUS_LABEL);
		previousButton.setEnabled(false);
		panel3.add(previousButton);
		
		nextButton = new java.awt.Button();
		nextButton.setActionCommand("button");
		nextButton.setLabel(NEXT_LABEL);
		nextButton.setEnabled(false);
		panel3.add(nextButton);
	
		finishButton = new java.awt.Button();
		finishButton.setActionCommand("button");
		finishButton.setLabel(FINISH_LABEL);
		finishButton.setEnabled(false);
		panel3.add(finishButton);

		panel4 = new java.awt.Panel();
		panel4.setLayout(new java.awt.GridLayout(1, 2, 6, 0));

		cancelButton = new java.awt.Button();
		cancelButton.setActionCommand("button");
		cancelButton.setLabel(CANCEL_LABEL);
		// ignoreDesignTime is still false at this point, because the field initialiser runs before
		// the constructor body, so only Beans.isDesignTime decides.
		if (!ignoreDesignTime && java.beans.Beans.isDesignTime())
		{
			cancelButton.setEnabled(false);
		}

		helpButton = new java.awt.Button();
		helpButton.setActionCommand("button");
		helpButton.setLabel(HELP_LABEL);
		if (!ignoreDesignTime && java.beans.Beans.isDesignTime())
		{
			helpButton.setEnabled(false);
		}

		// Only the order of the two button groups differs: panel3 holds Previous, Next and Finish,
		// and panel4 holds Cancel and Help.
		if (newButtonOrder) {
			panel2.add(panel4);
			panel2.add(panel3);
			panel4.add(helpButton);
			panel4.add(cancelButton);
		} else {
			panel2.add(panel3);
			panel2.add(panel4);
			panel4.add(cancelButton);
			panel4.add(helpButton);
		}

		vPages = new Vector();
		actionListeners = new Vector();
		// The default controller receives this wizard at construction.
		controller = new SimpleWizardController(this);
	}


	/**
	 * Listeners receive the Cancel, Finish and Help commands from fireActionEvent; the Vector
	 * accepts the same listener twice, and it is then notified twice.
	 */
	public void addActionListener( ActionListener l )
	{
		actionListeners.addElement( l );
	}


	/**
	 * Overrides Container's add path, so every add call on the wizard registers a page instead of
	 * a direct child. An idx of -1 appends, and any other value inserts and shifts later pages:
	 * with pages A,B showing B (curIndex 1), adding C at 0 gives C,A,B and curIndex 2, still B.
	 */
	protected void addImpl( Component comp, Object constraints, int idx)
	{
		if( (comp==null) )
		{
			throw new IllegalArgumentException();
		}
		int oldPageCount = getPageCount();
		int index;
		if (idx == -1)
		{
			index = getPageCount();
			vPages.addElement(comp);
		}
		else
		{
			index = idx;
			vPages.insertElementAt(comp, index);
		}

		if( (curIndex!=-1) && (index<=curIndex) )
		{
			curIndex++;
		}

		// At design time each added page is shown at once; at run time only the page landing at
		// firstPageIndex before the controller is prepared starts the controller and appears.
		if (!ignoreDesignTime && java.beans.Beans.isDesignTime())
		{
			showPageAt(index);
		}
		else if (!controllerPrepared && index == firstPageIndex)
		{
			initiateController(firstPageIndex);
		}

		updateButtonsState();

		int newPageCount = getPageCount();
		changes.firePropertyChange("PageCount", new Integer(oldPageCount), new Integer(newPageCount));
	}


	/**
	 * The Action listener is attached once here and detached in removeNotify, so adding the wizard
	 * to a parent again does not stack handlers; the Mouse handler is created only at design time.
	 */
	public void addNotify()
	{
		super.addNotify();

		if (mouse == null && !ignoreDesignTime && java.beans.Beans.isDesignTime())
		{
			mouse = new Mouse(this);
			addMouseListener( mouse );
		}

		if (action == null) {
			action = new Action();
			previousButton.addActionListener( action );
			nextButton.addActionListener( action );
			finishButton.addActionListener( action );
			cancelButton.addActionListener( action );
			helpButton.addActionListener( action );
		}
	}


	public void addPropertyChangeListener( PropertyChangeListener listener )
	{
		changes.addPropertyChangeListener( listener );
	}


	public void addVetoableChangeListener( VetoableChangeListener listener )
	{
		vetos.addVetoableChangeListener( listener );
	}


	/**
	 * Does nothing when no page is shown. Validation runs with a null target and the CANCEL code;
	 * only if it passes is the controller cancelled, controllerPrepared cleared so a later add or
	 * restart prepares again, and listeners sent "Cancel".
	 */
	public void doCancel()
	{
		Component component = ((curIndex != -1)? getComponentAt(curIndex): null);
		if( component == null )
			return;

		if( controller.validatePage(component, null, WizardController.CANCEL) )
		{
			controller.doCancel();
			controllerPrepared = false;
			fireActionEvent("Cancel");
		}
	}


	/**
	 * Follows the same steps as doCancel, using the FINISH code and the "Finish" command.
	 */
	public void doFinish()
	{
		Component component = ((curIndex != -1)? getComponentAt(curIndex): null);
		if( component == null )
			return;

		if( controller.validatePage(component, null, WizardController.FINISH) )
		{
			controller.doFinish();
			controllerPrepared = false;
			fireActionEvent("Finish");
		}
	}


	/**
	 * Unlike cancel and finish, a passed help request leaves the controller prepared and the
	 * wizard running.
	 */
	public void doHelp()
	{
		Component component = ((curIndex != -1)? getComponentAt(curIndex): null);
		if( component == null )
			return;

		if( controller.validatePage(component, null, WizardController.HELP) )
		{
			controller.doHelp();
			fireActionEvent("Help");
		}
	}


    public void doLayout()
    {
		// The grid first places panel1; the shown page is then set to panel1's full size at origin
		// 0,0, since panel1 has no layout manager.
		super.doLayout();

		if( userComponent != null )
		{
			java.awt.Rectangle r = panel1.getBounds();
			userComponent.setBounds(0, 0, r.width, r.height);
		}
    }


	private void fireActionEvent( String command )
	{
		// Listeners run synchronously in registration order, all receiving the same event with id
		// 0.
		ActionEvent evt = new ActionEvent( this, 0, command );
		for(Enumeration e = actionListeners.elements(); e.hasMoreElements();)
			((ActionListener)e.nextElement()).actionPerformed( evt );
	}


	public static boolean getAlternativeButtonOrder()
	{
		return newButtonOrder;
	}


	public int getButtonsAlignment()
	{
		// LEFT, CENTER and RIGHT equal FlowLayout's own values 0, 1 and 2, so the layout's value
		// is returned unchanged.
		return ((FlowLayout)(panel2.getLayout())).getAlignment();
	}


	public Button getCancelButton()
	{
		return cancelButton;
	}


	/**
	 * Overload taking a page position, separate from Container's getComponentAt(x, y) and
	 * getComponentAt(Point), which Mouse uses for hit testing; any index outside 0 to pageCount-1
	 * throws.
	 */
	public Component getComponentAt(int index)
	{
		if( !isIndexValid(index) )
			throw new ArrayIndexOutOfBoundsException();
		return (Component)vPages.elementAt(index);
	}


	public Button getFinishButton()
	{
		return finishButton;
	}


	public Button getHelpButton()
	{
		return helpButton;
	}

	public boolean getIgnoreDesignTime()
	{
		return ignoreDesignTime;
	}

	public LayoutManager getLayout()
	{
		// Returns null to every caller although a GridBagLayout is installed; code inside the
		// class reads it through super.getLayout().
		return null;
	}

	public Button getNextButton()
	{
		return nextButton;
	}

	public int getPageCount()
	{
		return vPages.size();
	}

	public int getPageIndex(Component comp)
	{
		if( (comp==null) )
			throw new IllegalArgumentException();
		// Yields -1 when comp is not a page; passed on to removePageAt, that -1 raises
		// ArrayIndexOutOfBoundsException.
		return vPages.indexOf(comp);
	}

	public Button getPreviousButton()
	{
		return previousButton;
	}

	/**
	 * getSelectedIndex method returns an integer corresponding the position of the currently selected component
	 */
	public int getSelectedIndex()
	{
		return curIndex;
	}


	/**
	 * getWizardController returns the instance of controller being currently used
	 */
	public WizardController getWizardController()
	{
		return controller;
	}

	/**
	 * Validation is skipped when no page is shown; otherwise the controller must accept leaving
	 * the current page for newPage with the NEXT code. The target is then fetched again, so the
	 * page shown is whatever the controller reports after validation, and a null target stops here
	 * with nothing changed. After that the old page is hidden and reported, chain info is reset,
	 * the new page is prepared and shown, curIndex is updated, and the controller is told the page
	 * appeared.
	 */
	public void goNext()
	{
		Component component = (curIndex != -1? getComponentAt(curIndex): null);

		Component newPage = controller.getNextPage();
		int newIndex = (newPage != null ? getPageIndex(newPage) : -1);

		if( (curIndex == -1) || controller.validatePage(component, newPage, WizardController.NEXT) )
		{
			newPage = controller.getNextPage();
			if( newPage == null )
				return;
			newIndex = getPageIndex(newPage);

			if (curIndex != -1)
			{
				hidePage();
				controller.pageHidden(component);
			}
			
			controller.resetChainInfo();
			controller.preparePage(newPage, WizardController.NEXT);

			showPage(newPage);
			curIndex = newIndex;

			controller.pageShown(newPage);

			updateButtonsState();
		}
	}

	/**
	 * Mirrors goNext, using getPreviousPage and the PREVIOUS code in the same order of controller
	 * calls.
	 */
	public void goPrevious()
	{
		Component component = (curIndex != -1? getComponentAt(curIndex): null);

		Component newPage = controller.getPreviousPage();
		int newIndex = (newPage != null ? getPageIndex(newPage) : -1);

		if( (curIndex == -1) || controller.validatePage(component, newPage, WizardController.PREVIOUS) )
		{
			newPage = controller.getPreviousPage();
			if( newPage == null )
				return;
			newIndex = getPageIndex(newPage);

			if (curIndex != -1)
			{
				hidePage();
				controller.pageHidden(component);
			}

			controller.resetChainInfo();

			controller.preparePage(newPage, WizardController.PREVIOUS);

			showPage(newPage);
			curIndex = newIndex;

			controller.pageShown(newPage);

			updateButtonsState();
		}
	}


	/**
	 * Only hides the page; it stays a child of panel1, so showPage can display it again without
	 * adding it a second time.
	 */
	private void hidePage()
	{
		if( userComponent != null )
		{
			userComponent.setVisible(false);
			userComponent = null;
		}
	}


	private void initiateController(int index)
	{
		// Runs before the prepared check, so an index with no page throws
		// ArrayIndexOutOfBoundsException even when nothing else would happen.
		final Component component = getComponentAt(index);

		if (!controllerPrepared)
		{
			// SimpleWizardController receives the start index through its own doPrepare(int); any
			// other controller gets the no-argument doPrepare.
			if (controller instanceof SimpleWizardController )
			{
				((SimpleWizardController )controller).doPrepare(index);
			}
			else
			{
				controller.doPrepare();
			}

			controllerPrepared = true;

			controller.resetChainInfo();
			controller.preparePage(component, WizardController.NEXT);

			showPage(component);
			curIndex = index;

			controller.pageShown(component);
		}
	}


	public boolean isCombinedButton()
	{
		return combinedButton;
	}


	/**
	 * isHelpButtonVisible returns a boolean value whose meaning is "Whether Help button should be visible"
	 */
	public boolean isHelpButtonVisible()
	{
		return helpButtonVisible;
	}


	private boolean isIndexValid(int index)
	{
		return (index >= 0) && (index < getPageCount());
	}


	/**
	 * remove method removes a page from Wizard dialog with the value of index given as argument
	 */
	public void remove(int index)
	{
		// Overrides Container.remove(int), so removing by index takes out a wizard page, not one
		// of the wizard's inner panels.
		removePageAt(index);
	}


	/**
	 * remove method removes the Component passed in as argument
	 */
	public void remove(Component comp)
	{
		if( comp==null )
			return;
		int idx = getPageIndex(comp);
		removePageAt(idx);
	}


	public void removeActionListener( ActionListener l )
	{
		actionListeners.removeElement( l );
	}


	/**
	 * Drops every page, cancels a prepared controller and clears panel1; unlike removePageAt, it
	 * fires no PageCount change.
	 */
	public void removeAllPages()
	{
		if( userComponent != null )
		{
			userComponent.setVisible(false);
		}

		userComponent = null;

		vPages = new Vector();
		curIndex = -1;

		if( controllerPrepared )
		{
			controller.doCancel();
			controllerPrepared = false;
		}
		panel1.removeAll();

		updateButtonsState();
	}


	public void removeNotify()
	{
		if (mouse != null)
		{
			removeMouseListener( mouse );
			mouse = null;
		}

		if (action != null)
		{
			previousButton.removeActionListener( action );
			nextButton.removeActionListener( action );
			finishButton.removeActionListener( action );
			cancelButton.removeActionListener( action );
			helpButton.removeActionListener( action );
			action = null;
		}

		super.removeNotify();
	}


	/**
	 * Indices outside 0 to pageCount-1 throw before anything changes; a removed page is also taken
	 * out of panel1, and PageCount listeners get the old and new counts.
	 */
	public void removePageAt(int index)
	{
		if( !isIndexValid(index) )
		{
			throw new ArrayIndexOutOfBoundsException();
		}

		int oldPageCount = getPageCount();
		// When the shown page is removed, a neighbour is shown first through showPageAt, which
		// skips the controller's pageHidden and pageShown calls. With A,B,C showing B,
		// showPageAt(2) shows C with curIndex 2; removing index 1 then lowers curIndex to 1, C's
		// new position. Removing C while it is shown moves to B instead.
		if( index == curIndex )
		{
			// With the only page gone, nothing is shown and a prepared controller is cancelled.
			if (getPageCount() == 1)
			{
				if( userComponent != null )
				{
					userComponent.setVisible(false);
				}
				curIndex = -1;

				if( controllerPrepared )
				{
					controller.doCancel();
					controllerPrepared = false;
				}
			}
			else if (curIndex == (getPageCount()-1))
			{
				showPageAt(curIndex-1);
			}
			else
			{
				showPageAt(curIndex+1);
			}
		}

		Component component = getComponentAt(index);
		panel1.remove(component);
		vPages.removeElementAt(index);

		if ((curIndex != -1) && (index < curIndex))
		{
			curIndex--;
		}

		updateButtonsState();

		int newPageCount = getPageCount();
		changes.firePropertyChange("PageCount", new Integer(oldPageCount), new Integer(newPageCount));
	}


	public void removePropertyChangeListener( PropertyChangeListener listener )
	{
		changes.removePropertyChangeListener( listener );
	}


	public void removeVetoableChangeListener( VetoableChangeListener listener )
	{
		vetos.removeVetoableChangeListener( listener );
	}

	/**
	 * A running controller sees the current page hidden and is cancelled, then is prepared again
	 * from firstPageIndex; with no page at that index, getComponentAt throws.
	 */
	public void restart()
	{
		if( controllerPrepared )
		{
			hidePage();
			controller.pageHidden(getComponentAt(curIndex));
			controller.doCancel();
			controllerPrepared = false;
		}
		initiateController(firstPageIndex);
	}

	/**
	 * Wizards already built keep the button order their constructor set.
	 */
	public static void setAlternativeButtonOrder(boolean value)
    {
		newButtonOrder = value;
	}

	public void setBackground(Color color)
	{
		super.setBackground(color);
		panel1.setBackground(color);
		panel2.setBackground(color);
		panel3.setBackground(color);
		panel4.setBackground(color);
	}


	public void setButtonsAlignment(int newAlignment) throws PropertyVetoException
	{
		// Any value besides 0, 1 and 2 is rejected. Veto listeners run before the change, and a
		// veto throws PropertyVetoException with the alignment untouched; invalidate only marks
		// panel2, so the new alignment appears at the next validate.
		if (! ((newAlignment == LEFT) || (newAlignment == CENTER) || (newAlignment == RIGHT)))
		{
			throw new IllegalArgumentException();
		}

		Integer oldAlignmentObject = new Integer(getButtonsAlignment());
		Integer newAlignmentObject = new Integer(newAlignment);

		vetos.fireVetoableChange("buttonsAlignment", oldAlignmentObject, newAlignmentObject);
		((FlowLayout)(this.panel2.getLayout())).setAlignment(newAlignment);
		panel2.invalidate();
		changes.firePropertyChange("buttonsAlignment", oldAlignmentObject, newAlignmentObject);
	}


	public void setCancelEnabled(boolean enabled)
	{
		controller.setCancelEnabled(enabled);
	}


	/**
	 * Combined mode takes Finish out of panel3 and lets Next serve both roles; re-adding Finish
	 * appends it last in panel3, its original place.
	 */
	public void setCombinedButton(boolean newCombinedButton) throws PropertyVetoException
	{
		if (newCombinedButton == combinedButton)
			return;
		Boolean oldCombinedButtonObject = new Boolean(combinedButton);
		Boolean newCombinedButtonObject = new Boolean(newCombinedButton);

		vetos.fireVetoableChange("combinedButton", oldCombinedButtonObject, newCombinedButtonObject);

		if (newCombinedButton && !combinedButton)
		{
			panel3.remove(finishButton);
			combinedButton = true;
		}
		else if (!newCombinedButton && combinedButton)
		{
			panel3.add(finishButton);
			combinedButton = false;
		}

		changes.firePropertyChange("combinedButton", oldCombinedButtonObject, newCombinedButtonObject);
	}


	/**
	 * Veto listeners run before the page list changes. If index is the shown page, the new
	 * component is displayed at once; otherwise it appears when navigation reaches it, and the
	 * controller is not told in either case.
	 */
	public void setComponentAt(int index, Component component) throws PropertyVetoException
	{
		if( !isIndexValid(index) )
		{
			throw new ArrayIndexOutOfBoundsException();
		}

		if( component==null )
		{
			throw new IllegalArgumentException();
		}

		Component oldComponent = getComponentAt(index);
		vetos.fireVetoableChange("ComponentAt", oldComponent, component);

		vPages.setElementAt(component, index);

		if( index == curIndex )
		{
			hidePage();
			showPage(component);
		}

		changes.firePropertyChange("ComponentAt", oldComponent, component);
	}


	public void setFinishEnabled(boolean enabled)
	{
		controller.setFinishEnabled(enabled);
	}


	public void setFirstPageIndex(int index)
	{
		// Only negative values are ignored; an index past the last page is stored and later makes
		// initiateController throw in restart or setWizardController.
		if (index >= 0)
		{
			firstPageIndex = index;
		}
	}


	/**
	 * A re-added Help button is appended after Cancel in panel4, which matches its starting place
	 * only in the default button order.
	 */
	public void setHelpButtonVisible(boolean isVisible) throws PropertyVetoException
	{
		if( isVisible == helpButtonVisible )
			return;
		Boolean oldHelpVisibleObject = new Boolean(helpButtonVisible);
		Boolean newHelpVisibleObject = new Boolean(isVisible);

		vetos.fireVetoableChange("HelpButtonVisible", oldHelpVisibleObject, newHelpVisibleObject);

		if( isVisible && !helpButtonVisible )
		{
			panel4.add(helpButton);
			helpButtonVisible = true;
		}
		else if( !isVisible && helpButtonVisible )
		{
			panel4.remove(helpButton);
			helpButtonVisible = false;
		}

		changes.firePropertyChange("HelpButtonVisible", oldHelpVisibleObject, newHelpVisibleObject);
	}


	public void setHelpEnabled(boolean enabled)
	{
		controller.setHelpEnabled(enabled);
	}


	public void setIgnoreDesignTime(boolean value)
	{
		this.ignoreDesignTime = value;
	}

	/**
	 * Every layout passed in is ignored, so the constructor's GridBagLayout stays in place.
	 */
	public void setLayout(LayoutManager lm)
	{
	}


	public void setNextEnabled(boolean enabled)
	{
		// Only the controller's state changes here; the button reflects it when updateButtonsState
		// next reads it back.
		controller.setNextEnabled(enabled);
	}


	public void setNextPage(Component component)
	{
		controller.setNextPage(component);
	}

	public void setNextPageIndex(int index)
	{
		controller.setNextPageIndex(index);
	}


	public void setPreviousEnabled(boolean enabled)
	{
		controller.setPreviousEnabled(enabled);
	}


	public void setPreviousPage(Component component)
	{
		controller.setPreviousPage(component);
	}


	public void setPreviousPageIndex(int index)
	{
		controller.setPreviousPageIndex(index);
	}


	/**
	 * If the old controller was running, it sees the current page hidden and is cancelled, and the
	 * new controller is prepared from firstPageIndex; otherwise the controller is only swapped and
	 * the buttons are read again.
	 */
	public void setWizardController( WizardController ctrl )
	{
		WizardController oldCtrl = controller;
		controller = ctrl;

		if (controllerPrepared)
		{
			hidePage();
			oldCtrl.pageHidden(getComponentAt(curIndex));
			oldCtrl.doCancel();
			controllerPrepared = false;

			initiateController(firstPageIndex);
		}

		updateButtonsState();
	}


	/**
	 * A null comp only clears userComponent. Otherwise a linear scan adds the page to panel1 once,
	 * and the page is made visible and focused; validate then lays out any invalid part of the
	 * wizard, which lets doLayout size the page.
	 */
	private void showPage(Component comp)
	{
		userComponent = comp;

		if( userComponent != null )
		{
			// add the page to panel1 only if it is not already there
			Component clist[] = panel1.getComponents();
			int size = clist.length;
			int i = 0;
			for( ; i < size; i++)
			{
				Component component = clist[i];

				if (component == userComponent)
				{
					break;
				}
			}

			if( i == size )
			{
				panel1.add(userComponent, -1);
			}

			userComponent.setVisible(true);
			userComponent.requestFocus();

			validate();
		}
	}


	/**
	 * Switches pages directly without any controller call, and does nothing for an invalid index
	 * or for the page already shown.
	 */
	private void showPageAt(int index)
	{
		if( !isIndexValid(index) )
		{
			return;
		}

		if( index != curIndex )
		{
			hidePage();
			showPage(getComponentAt(index));
			curIndex = index;
		}
	}


	/**
	 * Every button's state comes from the controller; this runs after each navigation step, each
	 * change to the page list and each controller swap.
	 */
	public void updateButtonsState()
	{
		previousButton.setEnabled( controller.isPreviousEnabled() );

		if (combinedButton == true)
		{
			updateCombinedButton();
		}
		else
		{
			nextButton.setEnabled( controller.isNextEnabled() );
			finishButton.setEnabled( controller.isFinishEnabled() );
		}

		cancelButton.setEnabled( controller.isCancelEnabled() );
		helpButton.setEnabled( controller.isHelpEnabled() );
	}


	// in combined mode the Next button acts as Finish when only finishing is possible
	private void updateCombinedButton()
	{
		// Traced cases: Next and Finish both off gives label Next, disabled; Next off with Finish
		// on gives label Finish, enabled; Next on gives label Next, enabled, whatever Finish
		// reports.
		String nextBtnLabel         = NEXT_LABEL;
		boolean nextBtnEnabledState = true;

		boolean nextEnabled   = controller.isNextEnabled();
		boolean finishEnabled = controller.isFinishEnabled();

		if (! nextEnabled && ! finishEnabled)
		{
			nextBtnEnabledState = false;
		}
		else if (! nextEnabled && finishEnabled)
		{
			nextBtnLabel = FINISH_LABEL;
		}

		nextButton.setLabel(nextBtnLabel);
		nextButton.setEnabled(nextBtnEnabledState);
	}



	/**
	 * Routes button clicks. In combined mode the Next button moves forward when the controller
	 * allows Next, otherwise finishes when Finish is allowed, and does nothing when neither holds.
	 */
	class Action implements ActionListener,Serializable
	{
	
		public void actionPerformed( ActionEvent evt )
		{
			Object source = evt.getSource();
			if( source == previousButton )
			{
				goPrevious();
			}
			else if( source == nextButton && (!combinedButton || controller.isNextEnabled()) )
			{
				goNext();
			}
			else
			{
				 if (source == finishButton || (source == nextButton && combinedButton && controller.isFinishEnabled()))
				{
					doFinish();
				}
				else if( source == cancelButton )
				{
					doCancel();
				}
				else
				{
					if( source == helpButton )
						doHelp();
				}
			}
		}

		
	}

	
	/**
	 * Design-time press handler: the point is hit-tested down through the nested panels, and each
	 * translatePoint shifts it into the child's coordinates before the next getComponentAt; only
	 * Previous and Next lead to navigation.
	 */
	static class Mouse extends MouseAdapter implements Serializable
	{
	
		private final Wizard wizard; 
		
		Mouse(Wizard wizard)
		{
			super();
			this.wizard = wizard;
		}
	
		public void mousePressed( MouseEvent evt )
		{
			Component comp = wizard.getComponentAt( evt.getPoint() );
			if( comp == wizard.panel2 )
			{
				evt.translatePoint( -wizard.panel2.getLocation().x, -wizard.panel2.getLocation().y );
				Component comp2 = wizard.panel2.getComponentAt( evt.getPoint() );
				if( comp2 == wizard.panel3 )
				{
					evt.translatePoint( -wizard.panel3.getLocation().x, -wizard.panel3.getLocation().y );
					Component comp3 = wizard.panel3.getComponentAt( evt.getPoint() );
					if( comp3 == wizard.previousButton )
					{
							wizard.goPrevious();
					}
					else if( comp3 == wizard.nextButton )
					{
							wizard.goNext();
					}
				}
				else if( comp2 == wizard.panel4 )
				{
					evt.translatePoint( -wizard.panel4.getLocation().x, -wizard.panel4.getLocation().y );
					Component comp3 = wizard.panel4.getComponentAt( evt.getPoint() );
					System.err.println("  panel4: " + evt.getPoint());
					if( comp3 == wizard.cancelButton )
					{
					}
					else if( comp3 == wizard.helpButton )
					{
					}
				}
			}
		}
	}

}
