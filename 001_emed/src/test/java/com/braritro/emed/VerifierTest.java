package com.braritro.emed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class VerifierTest {

	@Test
	public void eachVerifierAcceptsAndRejectsByItsRule() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			check(new RequiredFieldVerifier(), new String[] { "x", " Smith " }, new String[] { "", "   " });
			// An empty ZIP code is accepted. Five digits, or five plus four after a hyphen, pass.
			check(new ZipCodeVerifier(), new String[] { "", "80202", "80202-1234" }, new String[] { "8020", "802021", "80202-12", "abcde" });
			// verify() rejects an empty modifier, yet the next test expects shouldYieldFocus to
			// let focus leave an empty field.
			check(new ModifierVerifier(), new String[] { "25", "GT", "59" }, new String[] { "", "2", "GTX", "2-" });
			// The hour runs 1 to 12 with or without a leading zero, minutes take two digits, and
			// AM/PM matches in any case.
			check(new TimeInputVerifier(), new String[] { "3:19 PM", "03:19 PM", "12:00 am" },
					new String[] { "", "13:00 PM", "3:19", "3:5 PM", "0:30 AM" });
		});
	}

	@Test
	public void emptyModifierLetsFocusGoAndClearHidesTheTip() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ModifierVerifier modifier = new ModifierVerifier();
			JTextField field = new JTextField("G");
			assertFalse(modifier.shouldYieldFocus(field));
			assertTrue(tipShowing());
			field.setText("");
			assertTrue(modifier.shouldYieldFocus(field));
			assertFalse(tipShowing());

			FieldVerifier ssn = new SsnVerifier();
			field.setText("123");
			assertFalse(ssn.verify(field));
			assertTrue(tipShowing());
			ssn.clear();
			assertFalse(tipShowing());
		});
	}

	/**
	 * Any showing window counts, so a window left open by another test makes this true.
	 */
	private static boolean tipShowing() {
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				return true;
			}
		}
		return false;
	}

	private static void check(FieldVerifier verifier, String[] good, String[] bad) {
		JTextField field = new JTextField();
		for (String text : bad) {
			field.setText(text);
			assertFalse(verifier.getClass().getSimpleName() + " took '" + text + "'", verifier.verify(field));
			// The bad texts run first, so each accepted text must turn the background from pink
			// back to white.
			assertEquals(Color.PINK, field.getBackground());
		}
		for (String text : good) {
			field.setText(text);
			assertTrue(verifier.getClass().getSimpleName() + " refused '" + text + "'", verifier.verify(field));
			assertEquals(Color.WHITE, field.getBackground());
		}
		// Hides any tip left showing, so the next verifier starts clean.
		verifier.clear();
	}
}
