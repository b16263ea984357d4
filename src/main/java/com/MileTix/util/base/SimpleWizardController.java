package com.MileTix.util.base;

import java.awt.Component;

/**
 * <code>SimpleWizardController</code> is an implementation of
 * <code>WizardController</code>.  This class provides methods to
 * facilitate the control of the next and previous pages flow using
 * component's state.  The <code>preparePage</code> method keeps a
 * record of the pages shown to simplify the determination
 * of the previous page.
 */
//-----------------------------------------------------------------------------
public class SimpleWizardController
                      implements WizardController {

   /** The Wizard associated with this controller */
   protected WizardInterface wizard;

   /** Stack of Pages used to allow a flexibility of the flow direction */
   protected java.util.Vector stack;

   //
   // Control state
   //

   // The previous page to return
   protected int previousPageIndex;

   // The next page to return
   protected int nextPageIndex;

   // The previous page to return
   protected java.awt.Component previousPage;

   // The next page to return
   protected java.awt.Component nextPage;

   // Control button states: -1 derived, 0 disabled, 1 enabled
   protected int previousEnabled;
   /**
    * Each enable flag is tri-state: 0 and 1 force the button state, and -1 derives it from the
    * wizard position and design time.
    */
   protected int nextEnabled;
   protected int finishEnabled;
   protected int cancelEnabled;
   protected int helpEnabled;

   // Ignore if it is design time
   private boolean ignoreDesignTime;

/** Constructs a new <code>SimpleWizardController</code> for the specified
  * <code>WizardInterface</code>.  Property defaults are set as follows:
  * <ul>
  *    <li><code>previousPageIndex</code> = -1;</li>
  *    <li><code>nextPageIndex</code> = -1;</li>
  *    <li><code>previousEnabled</code> = -1;</li>
  *    <li><code>nextEnabled</code> = -1;</li>
  *    <li><code>finishEnabled</code> = -1;</li>
  *    <li><code>cancelEnabled</code> = -1;</li>
  *    <li><code>helpEnabled</code> = -1;</li>
  *    <li><code>ignoreDesignTime</code> = false;</li>
  * </ul>
  */
//-----------------------------------------------------------------------------
public SimpleWizardController(WizardInterface wizard) {
   this.wizard  = wizard;
   this.stack   = new java.util.Vector();

   // Control state
   this.previousPageIndex = -1;
   this.nextPageIndex     = -1;
   this.previousPage      = null;
   this.nextPage          = null;
   this.previousEnabled   = -1;
   this.nextEnabled       = -1;
   this.finishEnabled     = -1;
   this.cancelEnabled     = -1;
   this.helpEnabled       = -1;
   this.ignoreDesignTime  = false;
}

/** Perform the necessary steps at the cancel moment.  In this case,
  * do nothing.
  */
//-----------------------------------------------------------------------------
public void doCancel() {
}

/** Perform the necessary steps at the finish moment.  In this case,
  * do nothing.
  */
//-----------------------------------------------------------------------------
public void doFinish() {
}

/** Perform the necessary steps at the help moment.  In this case,
  * do nothing.
  */
//-----------------------------------------------------------------------------
public void doHelp() {
}

/** Clears the current WizardController state in order to re-start it.
  * This method resets the page stack.
  * <p>
  * Note that the <code>resetChainInfo</code> method isn't called within
  * this method.  <code>resetChainInfo</code> clears only the chain
  * information, whereas <code>doPrepare</code> resets the
  * page stack.
  */
//-----------------------------------------------------------------------------
public void doPrepare() {
   stack.removeAllElements();
}

/** Resets the page stack and then pushes the pages from index 0 up to,
  * but not including, <code>iniIndex</code> onto it.
  */
//-----------------------------------------------------------------------------
public void doPrepare(int iniIndex) {
   // Seeds the stack with the pages before the starting page. After doPrepare(2) the stack is [p0,
   // p1]; once p2 is pushed on being shown, Previous gives p1.
   this.doPrepare();
   // An iniIndex of 0 or less leaves the stack empty.
   for (int i=0; i< iniIndex; i++)
      stack.addElement(wizard.getComponentAt(i));
}

/** Gets the state of the <code>ignoreDesignTime</code> property. */
//-----------------------------------------------------------------------------
public boolean getIgnoreDesignTime() {
   return ignoreDesignTime;
}

/** Gets the page to show after the current one.  The page set with
  * <code>setNextPage</code> or <code>setNextPageIndex</code> is used
  * if present; otherwise the pages are traversed sequentially.  At design
  * time the pages are always traversed sequentially.
  */
//-----------------------------------------------------------------------------
public Component getNextPage() {
   int index = wizard.getSelectedIndex();
   int pageCount = wizard.getPageCount();

   // Run-time rules apply outside design time, or at design time when ignoreDesignTime is set.
   if ( getIgnoreDesignTime() || !java.beans.Beans.isDesignTime() ) {
      // Precedence is the explicit page, then the page index, then sequential order.
      if (nextPage != null) {
         return nextPage;
      }

      if (nextPageIndex != -1) {
         // nextPageIndex is not range-checked here. It goes straight to the wizard.
         return wizard.getComponentAt(nextPageIndex);
      }

      // If the user didn't set the next page then traverse
      // the pages sequentially.
      if (pageCount > 0 && index != -1 && index != (pageCount - 1)) {
         return wizard.getComponentAt(index+1);
      }

      // With no page selected, the first page is next.
      if (pageCount > 0 && index == -1) {
         return wizard.getComponentAt(0);
      }

      return null;
   }
   else {
      // If it is design time then traverse the pages sequentially.
      if (pageCount > 0 && index != -1 && index != (pageCount - 1)) {
         return wizard.getComponentAt(index+1);
      }
   }

   return null;
}

/** Gets the page to show before the current one.  The page set with
  * <code>setPreviousPage</code> or <code>setPreviousPageIndex</code> is
  * used if present; otherwise the page below the current one on the page
  * stack.  At design time the pages are traversed sequentially.
  */
//-----------------------------------------------------------------------------
public Component getPreviousPage() {
   if ( getIgnoreDesignTime() || !java.beans.Beans.isDesignTime() ) {
      if (previousPage != null) {
         return previousPage;
      }

      if (previousPageIndex != -1) {
         return wizard.getComponentAt(previousPageIndex);
      }

      // The top of the stack is the current page, so the previous page is the one below it. A
      // stack [p0, p1, p2] gives p1; fewer than two entries give none.
      if(stack.size() > 1) {
         return (Component)stack.elementAt((stack.size()-1) - 1);
      }
   }
   else {
      // If wizard is in design time then traverse the pages sequentially
      int index = wizard.getSelectedIndex();
      if (wizard.getPageCount() > 0  && index > 0) {
         return wizard.getComponentAt(index-1);
      }
   }

   return null;
}

/** Gets the state of the <code>cancelEnabled</code> property.
  * This method should be overridden whenever <code>cancelEnabled</code> has
  * special control needs.
  */
//-----------------------------------------------------------------------------
public boolean isCancelEnabled() {
   if (cancelEnabled == 0) {
      return false;
   }
   else if (cancelEnabled == 1) {
      return true;
   }

   // The derived state is enabled at run time and disabled at design time.
   if ( getIgnoreDesignTime() || !java.beans.Beans.isDesignTime() ) {
      return true;
   }
   else {
      return false;
   }
}

/** Inherits <code>finishEnabled</code> property. If <code>finishEnabled</code>
  * is 0 or 1, this method returns that.  If <code>finishEnabled</code>
  * is -1, this method returns <code>true</code> only if
  * it is not design time and the wizard selected component is the last
  * component in the wizard.
  */
//-----------------------------------------------------------------------------
public boolean isFinishEnabled() {
   if (finishEnabled == 0) {
      return false;
   }
   else if (finishEnabled == 1) {
      return true;
   }

   int index = wizard.getSelectedIndex();
   int pageCount = wizard.getPageCount();

   if ( getIgnoreDesignTime() || !java.beans.Beans.isDesignTime() ) {
      if ( (pageCount > 0) && (index != -1) ) {
         // The derived state enables Finish only on the last page.
         return ( index == (pageCount-1) );
      }
      else {
         return false;
      }
   }
   else {
      return false;
   }
}

/** Gets the state of the <code>helpEnabled</code> property.
  * This method should be overridden whenever <code>helpEnabled</code> has
  * special control needs.
  */
//-----------------------------------------------------------------------------
public boolean isHelpEnabled() {
   if (helpEnabled == 0) {
      return false;
   }
   else if (helpEnabled == 1) {
      return true;
   }

   if ( getIgnoreDesignTime() || !java.beans.Beans.isDesignTime() ) {
      return true;
   }
   else {
      return false;
   }
}

/** Gets the state of the <code>nextEnabled</code> property.
  * This method should be overridden whenever <code>nextEnabled</code> has
  * special control needs.  If <code>nextEnabled</code> is -1, the method
  * returns true if the method getNextPage returns a non null value.
  */
//-----------------------------------------------------------------------------
public boolean isNextEnabled() {
   if (nextEnabled == 0) {
      return false;
   }
   else if (nextEnabled == 1) {
      return true;
   }

   // Derived from getNextPage, so a page set with setNextPage or setNextPageIndex also affects
   // this button.
   return (getNextPage() != null);
}

/** Gets the state of the <code>previousEnabled</code> property.
  * This method should be overridden whenever <code>previousEnabled</code> has
  * special control needs. If <code>previousEnabled</code> is -1, the method
  * returns true if the method getPreviousPage returns a non null value.
  */
//-----------------------------------------------------------------------------
public boolean isPreviousEnabled() {
   if (previousEnabled == 0) {
      return false;
   }
   else if (previousEnabled == 1) {
      return true;
   }

   return (getPreviousPage() != null);
}

/** Perform the appropriate actions when the page is hidden.  In this case,
  * do nothing.
  */
//-----------------------------------------------------------------------------
public void pageHidden(Component page) {
   // No actions needed at this time
}

/** Perform the appropriate actions when the page is shown.  In this case,
  * do nothing.
  */
//-----------------------------------------------------------------------------
public void pageShown(Component comp) {
   // No actions needed at this time
}

/** Records the new page that will become active if we are browsing
  * the wizards' pages and not in design time.
  * @param page The page that becomes active.
  * @param detail The direction: 1 pushes the page, 0 pops the top page.
  */
//-----------------------------------------------------------------------------
public void preparePage(Component page, int detail) {
   // At design time the stack is left untouched unless ignoreDesignTime is set.
   if (!getIgnoreDesignTime() && java.beans.Beans.isDesignTime()) {
      return;
   }
   else {
      // Manages the stack.  Stack is only a linear storage of the current
      // pages shown.  The flow direction may change anytime.
      if (detail == NEXT) {
         // Pages are pushed in the order they are shown, so the top of the stack is always the
         // page being shown.
         stack.addElement(page);
      }
      else if (detail == PREVIOUS) {
         if (stack.size() > 0) {
            // Pops the page being left. The page argument is not used here, and other detail
            // values change nothing.
            stack.removeElementAt((stack.size()-1));
         }
      }
   }
}

/** Clear the chain information. */
//-----------------------------------------------------------------------------
public void resetChainInfo() {
   // The page stack and ignoreDesignTime are kept, and the wizard buttons are not refreshed.
   previousPage = null;
   previousPageIndex = -1;
   nextPage = null;
   nextPageIndex = -1;
   previousEnabled = -1;
   nextEnabled = -1;
   finishEnabled = -1;
   cancelEnabled = -1;
   helpEnabled = -1;
}

/** Sets the state of the <code>cancelEnabled</code> property and updates
  * the wizard's buttons.  <code>resetChainInfo</code> restores the
  * inherited state.
  */
//-----------------------------------------------------------------------------
public void setCancelEnabled(boolean enabled) {
   cancelEnabled = enabled ? 1 : 0;
   // The enable setters refresh the buttons immediately. The page and index setters do not.
   wizard.updateButtonsState();
}

/** Sets the state of the finishEnabled flag and updates
  * the wizard's buttons.  <code>resetChainInfo</code> restores the
  * inherited state.
  */
//-----------------------------------------------------------------------------
public void setFinishEnabled(boolean enabled) {
   finishEnabled = enabled ? 1 : 0;
   wizard.updateButtonsState();
}

/** Sets the state of the <code>helpEnabled</code> property and updates
  * the wizard's buttons.  <code>resetChainInfo</code> restores the
  * inherited state.
  */
//-----------------------------------------------------------------------------
public void setHelpEnabled(boolean enabled) {
   helpEnabled = enabled ? 1 : 0;
   wizard.updateButtonsState();
}

/** Sets the state of the <code>ignoreDesignTime</code> property.  If the
  * <code>ignoreDesignTime</code> property is set <code>true</code>,
  * the user selected property states will be used even at design time.
  */
//-----------------------------------------------------------------------------
public void setIgnoreDesignTime(boolean ignoreDesignTime) {
   this.ignoreDesignTime = ignoreDesignTime;
}

/** Sets the state of the <code>nextEnabled</code> property and updates
  * the wizard's buttons.  <code>resetChainInfo</code> restores the
  * inherited state.
  */
//-----------------------------------------------------------------------------
public void setNextEnabled(boolean enabled) {
   nextEnabled = enabled ? 1 : 0;
   wizard.updateButtonsState();
}

/** Sets the next page to display.  This page will be returned by
  * <code>getNextPage</code> when not in design time, until
  * <code>resetChainInfo</code> clears it.
  */
//-----------------------------------------------------------------------------
public void setNextPage(Component comp) {
   nextPage = comp;
}

/** Sets the index of the next page to display.  It is used by
  * <code>getNextPage</code> when not in design time and no next page
  * is set, until <code>resetChainInfo</code> clears it.
  * @param index The index of the next page, or -1 for none.
  */
//-----------------------------------------------------------------------------
public void setNextPageIndex(int index) {
   nextPageIndex = index;
}

/** Sets the state of the previousEnabled flag and updates
  * the wizard's buttons.  <code>resetChainInfo</code> restores the
  * inherited state.
  */
//-----------------------------------------------------------------------------
public void setPreviousEnabled(boolean enabled) {
   previousEnabled = enabled ? 1 : 0;
   wizard.updateButtonsState();
}

/** Sets the previous page to display.  This page will be returned by
  * <code>getPreviousPage</code> when not in design time, until
  * <code>resetChainInfo</code> clears it.
  */
//-----------------------------------------------------------------------------
public void setPreviousPage(Component comp) {
   previousPage = comp;
}

/** Sets the index of the previous page to display.  It is used by
  * <code>getPreviousPage</code> when not in design time and no previous
  * page is set, until <code>resetChainInfo</code> clears it.
  * @param index The index of the previous page, or -1 for none.
  */
//-----------------------------------------------------------------------------
public void setPreviousPageIndex(int index) {
   this.previousPageIndex = index;
}

//
// This method should be overriden, validatePage is the only differentiation
// the End-Developer has to define the nature of a page.  For example,
// on a Page that is using a Database, or doing a simple input of controls
// on the screen.  Every child should re-do the validatePage method, and
// check that the page is valid or not according to this definition.
//

/** Validates the specified page for the specified direction.  An
  * example of the validation would be to validate that all page's data
  * is valid when the user selects the Next button.  The method returns
  * a different boolean based on the direction a page will be set.
  *
  * <br>The <code>WizardController.isXXXXEnabled()</code> returns the true
  * definition of the directions wanted to check.
  *
  * @param comp The current page to validate.
  * @param nextPage The page that would be shown next.
  * @param direction The direction to validate: 0 back, 1 next, 2 finish,
  *                  3 cancel, 4 help.
  * @return boolean Whether or not the validation succeeded.
  */
//-----------------------------------------------------------------------------
public boolean validatePage(Component comp, Component nextPage, int direction) {
   // Validation here reflects only the enable state. comp and nextPage are not consulted, and an
   // unknown direction fails.
   switch (direction)
   {
      case PREVIOUS:
         return isPreviousEnabled();
      case NEXT:
         return isNextEnabled();
      case FINISH:
         return isFinishEnabled();
      case CANCEL:
         return isCancelEnabled();
      case HELP:
         return isHelpEnabled();
      default:
         // Undefined direction
         return false;
   }
}
}
