package com.braritro.emed;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class TimeInputVerifier extends FieldVerifier {

	String timePattern = "(?i)(1[0-2]|0?[1-9]):[0-5][0-9] [AP]M";
	String timeMessage = "Valid Time is 9:30 AM or 03:15 PM ";

	@Override
	public boolean verify(JComponent input) {
		JTextField field = (JTextField) input;
		boolean retVal = field.getText().trim().matches(timePattern);
		if (!retVal) {
			field.setBackground(Color.PINK);
			if (this.errorTip == null) {
				this.errorTip = new ErrorTip(input, this.timeMessage);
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
