/*
 * Drives the linker wizard end to end through WizardRun on the shop model. The tests check that
 * each transform choice opens the page listing the model's packages or schemas, that a bare
 * project file name resolves to the working directory, and that answering No to the retry question
 * closes the window. Each test keeps its WizardRun in run, so close() restores standard output and
 * disposes the frame even after a failed assertion.
 */
package com.MileTix.Linker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WizardFlowTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Stays null in the retry test, which finds the frame itself, so close() then has nothing to
	 * close.
	 */
	private WizardRun run;

	@After
	public void close() {
		if (run != null)
			run.close();
	}

	/**
	 * Appends each component's text followed by a semicolon, so one checkbox labelled SHOPDB gives
	 * "SHOPDB;". Every component must be a JCheckBox, or the cast throws.
	 */
	private static String labels(JPanel panel) {
		StringBuffer labels = new StringBuffer();
		Component[] boxes = panel.getComponents();
		for (int i = 0; i < boxes.length; i++)
			labels.append(((JCheckBox) boxes[i]).getText()).append(';');
		return labels.toString();
	}

	@Test
	public void theChoiceLeadsToItsPageAndDeselectAllDisablesNext() throws Exception {
		run = new WizardRun("src/test/resources/shop-model.xml");
		// Version 3 picks JRadioButton2, and the project file is created empty before its path is
		// typed.
		run.project(3, new File(folder.getRoot(), "shop.mwp"));

		run.choose(1, WizardRun.SCHEMAS);
		assertEquals("SHOPDB;", labels(run.frame.JPanelSchema));

		run.back(WizardRun.CHOICE);
		run.choose(2, WizardRun.BOTH);
		assertEquals("Logical View::shop;", labels(run.frame.JPanelBothPackage));
		assertEquals("SHOPDB;", labels(run.frame.JPanelBothSchema));

		run.back(WizardRun.CHOICE);
		// Index 3 means both with mapping. The click lands at (2,2) on the panel itself, and
		// afterwards the BOTH page and isMappingAsked must still show choice 3.
		WizardRun.onEdt(() -> {
			run.frame.radioButtonGroupPanel2.setSelectedRadioButtonIndex(3);
			// a click beside the choices keeps the one chosen
			run.frame.radioButtonGroupPanel2.dispatchEvent(
					new MouseEvent(run.frame.radioButtonGroupPanel2, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false));
		});
		run.next(WizardRun.BOTH);
		assertTrue(run.frame.isMappingAsked());

		run.back(WizardRun.CHOICE);
		run.choose(0, WizardRun.PACKAGES);
		assertEquals("Logical View::shop;", labels(run.frame.JPanelPackage));

		// With every package checkbox cleared there is nothing to transform, so Next must be
		// disabled.
		WizardRun.onEdt(() -> run.frame.JButtonNoSelect.doClick());
		assertFalse(run.frame.AppWizard.getNextButton().isEnabled());
	}

	@Test
	public void aBareFileNamePutsTheProjectInTheWorkingFolder() throws Exception {
		run = new WizardRun("src/test/resources/shop-model.xml");
		run.next(WizardRun.PROJECT);
		WizardRun.onEdt(() -> run.frame.textFieldPath.setText("no-such-project.mwp"));
		// The answering thread starts before Next is clicked, because the click runs through
		// invokeAndWait and would block while the question is open.
		WizardRun.answer("Yes");
		run.next(WizardRun.CHOICE);
		// new File("") resolves to the current working directory, which is where a name with no
		// folder must end up.
		assertEquals(new File("").getAbsolutePath(), run.frame.getMetaProject().getSearchPathCollection());
	}

	@Test
	public void decliningToRetryTheRoseConnectionClosesTheWizard() throws Exception {
		// The file in the temporary folder is never created, so the connection cannot succeed.
		System.setProperty("rose.model", new File(folder.getRoot(), "none.xml").getPath());
		// AppFrame is started directly rather than through WizardRun, whose constructor would wait
		// for a connection that never comes.
		AppFrame.main(new String[0]);
		AppFrame frame = WizardRun.findFrame();
		WizardRun.answer("No");
		WizardRun.waitFor("the wizard to close", () -> !frame.isDisplayable());
	}
}
