package com.MileTix.Linker;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Drives the wizard as a user does: AppFrame started as main starts it, on the tests'
 * model, its Next button clicked, each page waited for until it has the focus. What the
 * Rose stand-in logs (standard output) is kept.
 */
class WizardRun {
	/**
	 * Page indices as getSelectedIndex gives them.
	 */
	static final int PROJECT = 1, CHOICE = 2, PACKAGES = 3, SCHEMAS = 4, BOTH = 5, FINISH = 7;

	final AppFrame frame;
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	/**
	 * The output in place before the constructor replaces it; close restores it.
	 */
	private final PrintStream out = System.out;

	WizardRun(String model) throws Exception {
		System.setProperty("rose.model", new File(model).getAbsolutePath());
		// Every byte goes both to the log and to the real output. log() decodes it with the
		// default charset.
		System.setOut(new PrintStream(new java.io.OutputStream() {
			public void write(int b) {
				log.write(b);
				out.write(b);
			}
		}, true));
		AppFrame.main(new String[0]);
		frame = findFrame();
		// Waits up to about 60 seconds for getMetaProject to be non-null.
		waitFor("the Rose connection", () -> frame.getMetaProject() != null);
	}

	static AppFrame findFrame() {
		Frame[] frames = Frame.getFrames();
		// Disposed frames of earlier runs can remain in getFrames, so only a displayable one
		// counts.
		for (int i = frames.length - 1; i >= 0; i--)
			if (frames[i] instanceof AppFrame && frames[i].isDisplayable())
				return (AppFrame) frames[i];
		throw new AssertionError("no wizard window");
	}

	/** Chooses the TOPLink version on the welcome page and names the project file (made empty first). */
	WizardRun project(int version, File projectFile) throws Exception {
		// The first radio button selects TOPLink 2, the second selects TOPLink 3.
		onEdt(() -> (version == 2 ? frame.JRadioButton1 : frame.JRadioButton2).doClick());
		next(PROJECT);
		projectFile.createNewFile();
		onEdt(() -> frame.textFieldPath.setText(projectFile.getPath()));
		return next(CHOICE);
	}

	/** Chooses what to transform: 0 classes only, 1 tables only, 2 and 3 both, without or with mapping. */
	WizardRun choose(int choice, int page) throws Exception {
		onEdt(() -> frame.radioButtonGroupPanel2.setSelectedRadioButtonIndex(choice));
		return next(page);
	}

	/** Transforms what the page shows selected and waits for the finish page. */
	WizardRun transform() throws Exception {
		// The button is clicked with -1 here, because the page to wait for is FINISH, which comes
		// only after the task has run.
		next(-1);
		waitFor("the finish page", () -> frame.AppWizard.getSelectedIndex() == FINISH);
		return this;
	}

	WizardRun next(int page) throws Exception {
		return click(frame.AppWizard.getNextButton(), page);
	}

	WizardRun back(int page) throws Exception {
		return click(frame.AppWizard.getPreviousButton(), page);
	}

	/** Clicks the wizard's button and waits until the page (unless -1) has the focus. */
	private WizardRun click(Button button, int page) throws Exception {
		// Fails at once on a disabled button rather than waiting for a page that cannot come.
		assertTrue(button.getLabel() + " is enabled", button.isEnabled());
		// java.awt.Button has no doClick, so the ActionEvent is dispatched directly, on the event
		// thread.
		onEdt(() -> button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getActionCommand())));
		if (page != -1) {
			Component shown = frame.AppWizard.getComponentAt(page);
			waitFor("page " + page, () -> {
				Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
				// A page counts as shown only once both the index is set and the focus is inside
				// it, so the next step acts on that page.
				return frame.AppWizard.getSelectedIndex() == page && owner != null && SwingUtilities.isDescendingFrom(owner, shown);
			});
		}
		return this;
	}

	/** Answers the question the wizard asks next, from another thread, with the button of that label. */
	static void answer(String label) {
		// Runs apart from the caller, so a question that never appears does not fail the test from
		// here.
		new Thread(() -> {
			try {
				waitFor("the question", () -> button(label, Window.getWindows()) != null);
				SwingUtilities.invokeLater(() -> button(label, Window.getWindows()).doClick());
			} catch (Exception e) {
			}
		}).start();
	}

	private static JButton button(String label, Component[] components) {
		for (int i = 0; i < components.length; i++) {
			// Only a showing button inside a JDialog counts, so the wizard's own buttons with the
			// same label are passed over.
			if (components[i] instanceof JButton && label.equals(((JButton) components[i]).getText())
					&& SwingUtilities.getWindowAncestor(components[i]) instanceof JDialog
					&& components[i].isShowing())
				return (JButton) components[i];
			// Searches depth first through nested containers.
			if (components[i] instanceof Container) {
				JButton button = button(label, ((Container) components[i]).getComponents());
				if (button != null)
					return button;
			}
		}
		return null;
	}

	String log() {
		return log.toString();
	}

	void close() {
		System.setOut(out);
		frame.dispose();
	}

	interface Action {
		void run() throws Exception;
	}

	static void onEdt(Action action) throws Exception {
		// Must not be called on the event thread. A checked exception is wrapped, and
		// invokeAndWait rethrows it as an InvocationTargetException.
		SwingUtilities.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	interface Condition {
		boolean holds();
	}

	static void waitFor(String what, Condition condition) throws Exception {
		// 600 tries 100 ms apart, about 60 seconds in all.
		for (int i = 0; i < 600; i++) {
			if (condition.holds()) {
				// An empty round trip on the event thread lets events queued before the condition
				// held finish first.
				onEdt(() -> { });
				return;
			}
			Thread.sleep(100);
		}
		fail("waited in vain for " + what);
	}
}
