/*
 * Builds a three-page Wizard inside a frame that is never shown. A controller subclass records the
 * index of every page hidden, and clicks are sent as action events so no window has to appear.
 */
package com.MileTix.util.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The wizard's paging and its radio button panel, on pages and buttons of their own.
 */
public class WizardTest {
	/**
	 * These are fresh for each test, because JUnit creates a new instance per test method.
	 */
	private final Frame frame = new Frame();
	private final Wizard wizard = new Wizard();
	private final Panel[] pages = { new Panel(), new Panel(), new Panel() };
	private final StringBuffer hidden = new StringBuffer();

	@Before
	public void open() {
		wizard.setWizardController(new SimpleWizardController(wizard) {
			public void pageHidden(Component page) {
				hidden.append(WizardTest.this.wizard.getPageIndex(page)).append(';');
			}
		});
		for (int i = 0; i < pages.length; i++)
			wizard.add(pages[i]);
		frame.add(wizard);
		// addNotify creates the peers, making the components displayable without ever showing the
		// frame.
		frame.addNotify();
	}

	@After
	public void close() {
		frame.dispose();
	}

	private void click(Button button) {
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getActionCommand()));
	}

	@Test
	public void theCombinedButtonGoesNextWhileThereIsANextPage() throws Exception {
		// Finish is enabled, yet while a later page exists the combined button still moves from
		// page 0 to page 1.
		wizard.setCombinedButton(true);
		wizard.setFinishEnabled(true);
		click(wizard.getNextButton());
		assertEquals(1, wizard.getSelectedIndex());
	}

	@Test
	public void thereIsNoPageBeforeTheFirstNorAfterTheLast() {
		// Paging stops at both ends: goPrevious on page 0 stays at 0, and three goNext calls from
		// 0 stop at index 2.
		wizard.goPrevious();
		assertEquals(0, wizard.getSelectedIndex());
		wizard.goNext();
		wizard.goNext();
		wizard.goNext();
		assertEquals(2, wizard.getSelectedIndex());
	}

	@Test
	public void restartHidesThePageShownAndShowsTheFirst() {
		wizard.goNext();
		wizard.restart();
		// goNext hid page 0, and restart then hid page 1.
		assertEquals("0;1;", hidden.toString());
		assertFalse(pages[1].isVisible());
		assertTrue(pages[0].isVisible());
	}

	@Test
	public void aRadioButtonChosenBeforeThePanelIsShownIsSelectedWhenItIs() throws Exception {
		RadioButtonGroupPanel panel = new RadioButtonGroupPanel();
		for (int i = 0; i < 3; i++)
			panel.add(new Checkbox());
		// The index is chosen before the panel has a peer, and addNotify must carry it over.
		panel.setSelectedRadioButtonIndex(2);
		pages[0].add(panel);
		panel.addNotify();
		assertEquals(2, panel.getSelectedRadioButtonIndex());
	}
}
