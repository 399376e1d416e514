package com.braritro.emed;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class ModifierVerifier extends FieldVerifier {

	String modifierPattern = "[A-Za-z0-9]{2}";
	String modifierMessage = "Valid Modifier is 2 letters or digits, e.g. 25 or GT ";

	@Override
	public boolean verify(JComponent input) {
		JTextField field = (JTextField) input;
		boolean retVal = field.getText().trim().matches(modifierPattern);
		if (!retVal) {
			field.setBackground(Color.PINK);
			if (this.errorTip == null) {
				this.errorTip = new ErrorTip(input, this.modifierMessage);
			}
			this.errorTip.show(input);
		} else {
			if (this.errorTip != null) {
				this.errorTip.hide();
			}
			field.setBackground(Color.WHITE);
		}
		return retVal;
	}

	@Override
	public boolean shouldYieldFocus(JComponent input) {
		JTextField field = (JTextField) input;
		if (field.getText().trim().isEmpty()) {
			clear();
			return true;
		}
		return verify(input);
	}
}
