package com.braritro.emed.swing;

import static com.braritro.emed.swing.ClinicalTestData.click;
import static com.braritro.emed.BillingTestData.field;
import static org.junit.Assert.*;

import com.braritro.emed.LicenseManager;
import com.braritro.emed.TestDatabase;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Test;

/** The start and the licence screen: with this source no licence verifies, so the start stops there. */
public class MainTest {

	@Test
	public void startShowsTheLicenceScreenAndNoMainWindow() throws Exception {
		TestDatabase.open();
		// Windows left showing by earlier tests are noted first, so only windows opened by the
		// start are counted.
		List<Window> before = new ArrayList<Window>();
		for (Window w : Window.getWindows())
			if (w.isShowing())
				before.add(w);
		Main.main(new String[0]);
		List<String> shown = new ArrayList<String>();
		for (Window w : Window.getWindows())
			if (w.isShowing() && !before.contains(w)) {
				// Dialogs are named by their title and any other window by its class, so a main
				// window opening would add a second entry and fail the check.
				shown.add(w instanceof JDialog ? ((JDialog) w).getTitle() : w.getClass().getSimpleName());
				// Only dialogs are closed here, so the licence dialog does not stay showing for
				// later tests.
				if (w instanceof JDialog)
					w.dispose();
			}
		assertEquals("[EzMedPro Licence]", shown.toString());
	}

	/** Only Load Licence, Purchase and Exit; a file that is not a licence is refused, the screen stays as it was. */
	@Test
	public void licenceScreenRefusesAFileThatIsNotALicence() throws Exception {
		TestDatabase.open();
		LicenseMgmt screen = new LicenseMgmt(new MainFrame());
		JDialog dialog = field(screen, "dialog");
		List<String> buttons = new ArrayList<String>();
		for (JButton b : buttons(dialog.getContentPane(), new ArrayList<JButton>()))
			if (b.isVisible() && b.isEnabled() && !b.getText().isEmpty())
				buttons.add(b.getText());
		// Hidden, disabled and unlabelled buttons are skipped, and the rest come in container
		// order.
		assertEquals("[Load Licence, Purchase License, Exit, ...]", buttons.toString());
		String message = ((JLabel) field(screen, "messageLabel")).getText();
		assertTrue(message, message.startsWith("No License is installed"));

		File junk = File.createTempFile("emed", ".lic");
		junk.deleteOnExit();
		Files.write(junk.toPath(), "not a licence".getBytes("UTF-8"));
		((JTextField) field(screen, "licenseFileField")).setText(junk.getPath());
		assertEquals("[Unable to install License.Verify your license file]",
				click((JButton) field(screen, "loadLicenseButton"), JOptionPane.OK_OPTION).toString());
		// The refusal leaves everything as it was: the dialog stays open, Close stays disabled,
		// Load stays enabled, the message is unchanged and no licence is installed.
		assertTrue(dialog.isShowing());
		assertFalse(((JButton) field(screen, "closeButton")).isEnabled());
		assertTrue(((JButton) field(screen, "loadLicenseButton")).isEnabled());
		assertEquals(message, ((JLabel) field(screen, "messageLabel")).getText());
		assertFalse(LicenseManager.getInstance().isLicensed());
		dialog.dispose();
	}

	/**
	 * Collects buttons depth first and does not search a JButton's own children. It fills and
	 * returns the list passed in.
	 */
	static List<JButton> buttons(Container c, List<JButton> found) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton)
				found.add((JButton) child);
			else if (child instanceof Container)
				buttons((Container) child, found);
		}
		return found;
	}
}
