package com.MileTix.util.base;

import java.awt.CheckboxGroup;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeSupport;

/**
 * <code>RadioButtonPanel</code> combines a <code>Panel</code> with <code>CheckboxGroup</code>
 * behaviour. A <code>RadioButtonPanel</code> manages <code>RadioButton</code> components:
 * when any of its <code>RadioButton</code>s are added or removed from the panel, they
 * are forced into a <code>CheckboxGroup</code> managed by the panel.  This is done so
 * that a single <code>RadioButton</code> component can be added/removed directly to
 * the screen without requiring the developer to first set its <code>group</code>.
 * <pre>  Example: <code>&nbsp;
 *
 * RadioButtonGroupPanel       rbGrp = new RadioButtonGroupPanel();
 * rbGrp.add(new RadioButton("Green"));
 * rbGrp.add(new RadioButton("Yellow"));
 * rbGrp.add(new RadioButton("Red"));
 * rbGrp.setSelectedRadioButton((Checkbox)rbGrp.getComponent(2)); //Sets to Red
 *
 * </code></pre>
 * @see CheckboxGroup
 * @see RadioButton
 */

//-----------------------------------------------------------------------------
public class RadioButtonGroupPanel extends BorderPanel
                                      implements java.awt.ItemSelectable {
   /**
    * All radio buttons added to this panel share this one group, so selecting one deselects the
    * others.
    */
   protected CheckboxGroup group;
   /**
    * Buttons are kept in the order they were added, which is what the selected index counts. A
    * button added at an explicit container index is still appended here, so this order can differ
    * from getComponent order.
    */
   protected java.util.Vector rbList;
   protected java.awt.event.ItemListener itemListener = null;
   /**
    * The last index requested through setSelectedRadioButtonIndex, or -1 for none. It is kept so
    * that a selection requested while the panel is not displayed, or before enough buttons exist,
    * can be applied later by addImpl or addNotify.
    */
   protected int tempSelectionIndex;
   /**
    * True only between addNotify and removeNotify. While false, setSelectedRadioButtonIndex only
    * records the index.
    */
   protected boolean isAdded = false;
   /**
    * Loaded in addNotify. IndexVetoListener reads it, and that listener is registered only after
    * the bundle is loaded.
    */
   protected transient java.util.ResourceBundle errors;
   private RadioItemListener itemHandler = null;
   private IndexVetoListener indexVeto = null;
   /**
    * The checkbox last reported to item listeners. A repeated report for the same checkbox is
    * dropped.
    */
   private java.awt.Checkbox lastItem = null;

   /**
    * Kept apart from the superclass support. It carries the "selectedRadioButtonIndex" and
    * "selectedRadioButton" events.
    */
   private VetoableChangeSupport vetos =
      new VetoableChangeSupport(this);

   private PropertyChangeSupport changes =
      new PropertyChangeSupport(this);

/**
 * Constructs a <code>RadioButtonPanel</code> in which no component
 * is selected.
 */
//-----------------------------------------------------------------------------
public RadioButtonGroupPanel() {
   super();
   group = new CheckboxGroup();
   // The padding setters may veto. A veto is ignored and the padding is left as it was.
   try {
      setPaddingTop(0);
      setPaddingBottom(0);
      setPaddingLeft(0);
      setPaddingRight(0);
   } catch (java.beans.PropertyVetoException e) { }
   rbList = new java.util.Vector();
   itemHandler = new RadioItemListener();
   tempSelectionIndex = -1;
}

/**
 * Manages adding the <code>Checkbox</code> to the panel if
 * it is derived from a <code>Checkbox</code>. If the
 * <code>RadioButtonGroupPanel</code> already has a selected
 * <code>Checkbox</code> or one is specified, then it is selected
 * once added.
 */
//-----------------------------------------------------------------------------
protected void addImpl(java.awt.Component comp,
                       Object constraints,
                       int index) {
   // The checkbox is grouped, listened to and recorded before it enters the container.
   moveIntoGroup(comp);
   super.addImpl(comp,constraints,index);
   // Reapplies a pending index that may only now be in range. For example, index 2 requested with
   // no buttons takes effect when the third button is added, provided the panel is displayed. A
   // veto leaves the selection unchanged.
   if (isValidSelectedRadioButtonIndex(tempSelectionIndex)) {
      try { setSelectedRadioButtonIndex(tempSelectionIndex); }
      catch (java.beans.PropertyVetoException e) { }
   }
}

/**
 * Adds the specified <code>ItemListener</code> to receive <code>ItemEvent</code>s from
 * this <code>RadioButtonGroupPanel</code>. If listener is <code>null</code>,
 * no exception is thrown and no action is performed.
 *
 * @param listener    the item listener
 * @see java.awt.event.ItemListener
 */
//-----------------------------------------------------------------------------
public synchronized void addItemListener(java.awt.event.ItemListener listener) {
   // AWTEventMulticaster.add returns the other listener when one side is null, so a null listener
   // changes nothing.
   itemListener = java.awt.AWTEventMulticaster.add(itemListener,listener);
}

/**
 * Creates the panel's peer. Overrides the <code>addNotify</code> method of
 * <code>Container</code> so that if an <code>IndexVetoListener</code> has not been
 * created, one is instantiated and added to this panel. This ensures that if the
 * selected <code>Checkbox</code> index does not refer to a valid <code>Checkbox</code>
 * the change is vetoed. Preexisting <code>IndexVetoListener</code>s are not affected.
 * This <code>VetoableChangeListener</code> is removed again in <code>removeNotify</code>.
 */
//-----------------------------------------------------------------------------
synchronized public void addNotify() {
   super.addNotify();
   // Must precede registering indexVeto, because its veto message reads this bundle. getBundle
   // throws MissingResourceException if the bundle is absent.
   errors = java.util.ResourceBundle.getBundle("com.MileTix.util.base.ErrorsBundle");
   // The null check prevents registering a second veto listener on a repeated addNotify.
   if (indexVeto == null) {
      indexVeto = new IndexVetoListener();
      addSelectedRadioButtonIndexListener(indexVeto);
   }
   // Set before reapplying the pending index, since setSelectedRadioButtonIndex does nothing while
   // this is false.
   isAdded = true;
   if (isValidSelectedRadioButtonIndex(tempSelectionIndex)) {
      try { setSelectedRadioButtonIndex(tempSelectionIndex); }
      catch (java.beans.PropertyVetoException e) { }
   }
}

/**
 * Adds the specified <code>PropertyChangeListener</code> to receive <code>PropertyChangeEvent</code>
 * events from this <code>RadioButtonGroupPanel</code>. If listener is <code>null</code>,
 * no exception is thrown and no action is performed.
 *
 * @param listener the property change listener
 */
//-----------------------------------------------------------------------------
public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
   super.addPropertyChangeListener(listener);
   // Also registered locally, because the selection events are fired only through this panel's own
   // support objects.
   changes.addPropertyChangeListener(listener);
}

/**
 * Adds the specified <code>PropertyChangeListener</code> to the <code>RadioButtonPanel</code>.
 * If listener is <code>null</code>,no exception is thrown and no action is performed.
 *
 * @param l    the property change listener
 */
//-----------------------------------------------------------------------------
public synchronized void addSelectedRadioButtonIndexListener(java.beans.PropertyChangeListener l) {
   changes.addPropertyChangeListener("selectedRadioButtonIndex", l);
}

/**
 * Adds the specified <code>VetoableChangeListener</code> to this <code>RadioButtonGroupPanel</code>.
 * If listener is <code>null</code>, no exception is thrown and no action is performed.
 *
 * @param l    the vetoable change listener
 */
//-----------------------------------------------------------------------------
public synchronized void addSelectedRadioButtonIndexListener(java.beans.VetoableChangeListener l) {
   vetos.addVetoableChangeListener("selectedRadioButtonIndex", l);
}

/**
 * Adds the specified <code>VetoableChangeListener</code> to this <code>RadioButtonGroupPanel</code>.
 * If listener is <code>null</code>, no exception is thrown and no action is performed.
 *
 * @param listener    the vetoable change listener
 */
//-----------------------------------------------------------------------------
public synchronized void addVetoableChangeListener(java.beans.VetoableChangeListener listener) {
   super.addVetoableChangeListener(listener);
   vetos.addVetoableChangeListener(listener);
}

/**
 * Gets an array of size one that contains the <code>selectedRadioButton</code> object.
 * The single element is <code>null</code> if none of the choices in the
 * <code>RadioButtonPanel</code> is selected.
 */
//-----------------------------------------------------------------------------
public Object[] getSelectedObjects() {
   // ItemSelectable expects an array. Its single element is null when nothing is selected.
   Object selObject[] = new Object[1];
   selObject[0] = getSelectedRadioButton();
   return selObject;
}

/**
 * Gets the selected <code>RadioButton</code> contained in this <code>RadioButtonGroupPanel</code>.
 * This method returns <code>null</code> if none of the choices in the group is selected.
 * @see RadioButton
 */
//-----------------------------------------------------------------------------
public java.awt.Checkbox getSelectedRadioButton() {
   return group.getSelectedCheckbox();
}

/**
 * Gets the index of selected <code>RadioButton</code> contained in this <code>RadioButtonGroupPanel</code>.
 * This method returns -1 if nothing is selected, or when the selected <code>Checkbox</code>
 * is not one of the radio buttons currently managed by the panel.
 * @see RadioButton
 */
//-----------------------------------------------------------------------------
public int getSelectedRadioButtonIndex() {
   java.awt.Checkbox tempSelectedRadioButton = getSelectedRadioButton();
   // The index is the position in rbList, matched by identity. A selected checkbox that is no
   // longer in rbList gives -1.
   if (tempSelectedRadioButton != null
       && rbList.contains(tempSelectedRadioButton)){
      for (int i = 0; i < rbList.size(); i++) {
         if (rbList.elementAt(i) == tempSelectedRadioButton) {
            return i;
         }
      }
   }
   return -1;
}

//-----------------------------------------------------------------------------
protected boolean isValidSelectedRadioButtonIndex(int index) {
   // Valid indexes run from 0 to rbList.size() - 1.
   if (rbList != null && index < rbList.size() && index >= 0) {
      return true;
   } else {
      return false;
   }
}

/**
 * Moves a <code>Checkbox</code> into the panel's group, keeping its selected
 * state, registers the panel's item listener on it and records it in the
 * list of radio buttons. Other components are ignored.
 */
//-----------------------------------------------------------------------------
protected void moveIntoGroup(java.awt.Component c) {
   if (!(c instanceof java.awt.Checkbox)) return;
   java.awt.Checkbox cb = (java.awt.Checkbox)c;
   // The state is read before the checkbox joins the group and reapplied after. A checkbox added
   // already selected therefore becomes the group's selection, replacing any earlier one.
   boolean state = cb.getState();
   cb.setCheckboxGroup(group);
   if (state) cb.setState(state);
   // Routes user clicks on the button to sourceItemEvent.
   cb.addItemListener(itemHandler);
   rbList.addElement(cb);
}

/**
 * Removes the <code>Checkbox</code> at index <code>i</code>. If the component at the specified
 * index is not a <code>Checkbox</code>, it is merely removed.
 * @param i the index of the Checkbox.
 */
//----------------------------------------------------------------------------
public void remove(int i) {
   // An index out of range throws here, before any state is changed.
   java.awt.Component comp = getComponent(i);
   if (comp instanceof java.awt.Checkbox) {
      ((java.awt.Checkbox)comp).removeItemListener(itemHandler);
      // Buttons added after this one move down one index.
      rbList.removeElement(comp);
   }
   super.remove(i);
}

/**
 * Removes all <code>Checkbox</code>es from a <code>RadioButtonGroupPanel</code>.
 */
//----------------------------------------------------------------------------
public void removeAll() {
   // A snapshot is taken so listeners can be detached before the container is emptied.
   java.awt.Component comps[] = getComponents();
   for (int i=0; i<comps.length; ++i) {
      if (comps[i] instanceof java.awt.Checkbox) {
         ((java.awt.Checkbox)comps[i]).removeItemListener(itemHandler);
      }
   }
   // tempSelectionIndex is not reset, so a pending index is reapplied when buttons are added
   // again.
   rbList = new java.util.Vector();
   super.removeAll();
}

/**
 * Removes the specified <code>ItemListener</code> so that it no longer receives <code>ItemEvent</code>s
 * from this <code>RadioButtonGroupPanel</code>. This method performs no function, nor does it throw
 * an exception, if the listener specified by the argument was not previously added to this
 * component. If listener is <code>null</code>,no exception is thrown and no action is performed.
 *
 * @param listener the received listener
 */
//-----------------------------------------------------------------------------
public synchronized void removeItemListener(java.awt.event.ItemListener listener) {
   itemListener = java.awt.AWTEventMulticaster.remove(itemListener, listener);
}


/**
 * Removes the <code>RadioButtonPanel</code>'s peer. Overrides the <code>removeNotify</code>
 * method of <code>Container</code> so that if an <code>IndexVetoListener</code> was created
 * in <code>addNotify</code>, it is removed from the <code>RadioButtonGroupPanel</code>.
 */
//-----------------------------------------------------------------------------
synchronized public void removeNotify() {
   if (indexVeto != null) {
      // Only the listener created in addNotify is dropped. The next addNotify creates a new one.
      removeSelectedRadioButtonIndexListener(indexVeto);
      indexVeto = null;
   }
   isAdded = false;
   super.removeNotify();
}

/**
 * Removes the specified <code>PropertyChangeListener</code> so that it no longer receives
 * <code>PropertyChangeEvent</code>s from this <code>RadioButtonGroupPanel</code>. This
 * method performs no function, nor does it throw an exception, if the listener specified
 * by the argument was not previously added to this component. If listener is
 * <code>null</code>,no exception is thrown and no action is performed.
 *
 * @param listener    the property change listener
 */
//-----------------------------------------------------------------------------
public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
   super.removePropertyChangeListener(listener);
   changes.removePropertyChangeListener(listener);
}

/**
 * Removes the specified <code>PropertyChangeListener</code> from the <code>RadioButtonPanel</code>.
 * If listener is <code>null</code>,no exception is thrown and no action is performed.
 *
 * @param l  the property change listener
 */
//-----------------------------------------------------------------------------
public synchronized void removeSelectedRadioButtonIndexListener(java.beans.PropertyChangeListener l) {
   changes.removePropertyChangeListener("selectedRadioButtonIndex", l);
}

/**
 * Removes the specified <code>VetoableChangeListener</code> from the <code>RadioButtonPanel</code>.
 * @param l    the vetoable change listener
 */
//-----------------------------------------------------------------------------
public synchronized void removeSelectedRadioButtonIndexListener(java.beans.VetoableChangeListener l) {
   vetos.removeVetoableChangeListener("selectedRadioButtonIndex", l);
}

/**
 * Removes the specified <code>VetoableChangeListener</code> from the <code>RadioButtonPanel</code>.
 * If listener is <code>null</code>,no exception is thrown and no action is performed.
 *
 * @param listener    the vetoable change listener
 */
//-----------------------------------------------------------------------------
public synchronized void removeVetoableChangeListener(java.beans.VetoableChangeListener listener) {
   super.removeVetoableChangeListener(listener);
   vetos.removeVetoableChangeListener(listener);
}

/**
 * Sets the selected <code>Checkbox</code> to the <code>checkbox</code> parameter.
 *
 * @param checkbox the <code>Checkbox</code> to select
 */
//-----------------------------------------------------------------------------
public synchronized void setSelectedRadioButton(java.awt.Checkbox checkbox) throws java.beans.PropertyVetoException {
   java.awt.Checkbox old = getSelectedRadioButton();
   // Nothing is vetoed or fired when the requested checkbox equals the current one.
   if (!GeneralUtils.objectsEqual(checkbox,old)) {
      // A veto throws before the group changes, leaving the selection as it was.
      vetos.fireVetoableChange("selectedRadioButton", old, checkbox);
      group.setSelectedCheckbox(checkbox);
      // Item listeners are told after the group changes, so the state they read is the new one.
      sourceItemEvent(checkbox);
      // The new value is re-read from the group because CheckboxGroup.setSelectedCheckbox does
      // nothing for a checkbox in another group.
      changes.firePropertyChange("selectedRadioButton", old, getSelectedRadioButton());
   }
}

/**
 * Sets the selected <code>RadioButton</code> in the <code>RadioButtonGroupPanel</code>
 * specified by an index in the <code>RadioButtonGroupPanel</code>.
 *
 * @param index the index representing the <code>RadioButton</code> to select
 */
//-----------------------------------------------------------------------------
public synchronized void setSelectedRadioButtonIndex(int index) throws java.beans.PropertyVetoException {
   // Recorded first, even if the panel is not displayed or the change is vetoed, so that addImpl
   // and addNotify can retry it.
   tempSelectionIndex = index;
   if (isAdded) {
      java.lang.Integer oldIndex = new java.lang.Integer(getSelectedRadioButtonIndex());
      if (oldIndex.intValue() != index) {
         java.lang.Integer newIndex = new java.lang.Integer(index);
         // While indexVeto is registered, an out-of-range index is vetoed here, before
         // rbList.elementAt is reached.
         vetos.fireVetoableChange("selectedRadioButtonIndex", oldIndex, newIndex);
         // This also fires its own veto and change events under "selectedRadioButton", so
         // listeners to both properties are notified.
         setSelectedRadioButton((java.awt.Checkbox)rbList.elementAt(index));
         changes.firePropertyChange("selectedRadioButtonIndex", oldIndex, newIndex);
      }
   }
}

/**
 * Handles item selection for a panel.
 * @param cb the <code>Checkbox</code> that was selected
 */
//-----------------------------------------------------------------------------
protected void sourceItemEvent(java.awt.Checkbox cb) {
   // Each checkbox is reported once until a different one is reported, whether the change came
   // from a click or a programmatic call.
   if (cb != lastItem) {
      if (itemListener != null) {
         java.awt.event.ItemEvent evt =
            new java.awt.event.ItemEvent(this,java.awt.event.ItemEvent.ITEM_STATE_CHANGED,
                                         cb,cb != null && cb.getState()? java.awt.event.ItemEvent.SELECTED : java.awt.event.ItemEvent.DESELECTED);
         itemListener.itemStateChanged(evt);
      }
      // Updated even when no listener is registered, so a listener added later does not hear about
      // the current button.
      lastItem = cb;
   }
}

/**
 * Returns a string representing the state of this
 * <code>RadioButtonPanel</code>, containing the class name and the
 * selected radio button.
 * @return    the string representation of this component
 */
//-----------------------------------------------------------------------------
public String toString() {
   return getClass().getName()+ "[selectedRadioButton="+getSelectedRadioButton()+"]";
}

//-----------------------------------------------------------------------------
class IndexVetoListener implements java.beans.VetoableChangeListener, java.io.Serializable {
   public void vetoableChange(java.beans.PropertyChangeEvent evt) throws java.beans.PropertyVetoException {
      // Both fire sites for this property pass an Integer, so the cast holds.
      int newVal = ((Integer)evt.getNewValue()).intValue();
      if (!isValidSelectedRadioButtonIndex(newVal)) {
         throw new java.beans.PropertyVetoException(errors.getString("InvalidSelectedRadioButtonIndex")+newVal,evt);
      }
   }
}

//-----------------------------------------------------------------------------
class RadioItemListener implements java.awt.event.ItemListener {
   public void itemStateChanged(java.awt.event.ItemEvent evt) {
      // This listener is only attached to Checkboxes in moveIntoGroup.
      sourceItemEvent((java.awt.Checkbox)evt.getSource());
   }
}
}
