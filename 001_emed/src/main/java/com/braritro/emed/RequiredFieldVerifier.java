package com.braritro.emed;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class RequiredFieldVerifier extends FieldVerifier {

	String requiredMessage = "This field is required";

	@Override
	public boolean verify(JComponent input) {
		JTextField field = (JTextField) input;
		boolean retVal = !field.getText().trim().isEmpty();
		if (!retVal) {
			field.setBackground(Color.PINK);
			if (this.errorTip == null) {
				this.errorTip = new ErrorTip(input, this.requiredMessage);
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
