package com.braritro.emed;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class ZipCodeVerifier extends FieldVerifier {

	String zipPattern = "\\d{5}(-\\d{4})?";
	String zipMessage = "Valid Zip Code is 12345 or 12345-6789 ";

	@Override
	public boolean verify(JComponent input) {
		JTextField field = (JTextField) input;
		String text = field.getText().trim();
		boolean retVal = text.matches(zipPattern) || text.isEmpty();
		if (!retVal) {
			field.setBackground(Color.PINK);
			if (this.errorTip == null) {
				this.errorTip = new ErrorTip(input, this.zipMessage);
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
}
