/*
 * Checks a Swing text field for a phone number. An empty field or a pattern match passes; a
 * failure turns the field pink and shows a hint tip, and a pass hides the tip and restores white.
 * shouldYieldFocus lets an empty field lose focus without calling verify.
 */
package com.braritro.emed;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class PhoneFieldVerifier extends FieldVerifier {

	/**
	 * Optional opening parenthesis, three digits, an optional closing parenthesis or dash, any
	 * spaces, three digits, an optional dash, four digits.
	 */
	String phonePattern = "^\\(?\\d{3}(\\)?|-?)\\s*\\d{3}-?\\d{4}$?";
	String hintMessage = "Valid Phone is 777-222-3344 or (303) 111-2222 ";

	@Override
	public boolean verify(JComponent c) {
		JTextField phoneField = (JTextField) c;
		boolean validPhone;
		if (c != null) {
			String phone = phoneField.getText().trim();
			validPhone =  phone.matches(phonePattern) || phone.isEmpty();
			if (!validPhone) {
			    phoneField.setBackground(Color.PINK);
			    if(errorTip == null)
			    {
			        // The tip is built on the first failure and reused afterwards.
			        errorTip = new ErrorTip(c, hintMessage);
			    }
			    errorTip.show(c);
			} else {
				validPhone = true;
				if (null != errorTip) errorTip.hide();
				phoneField.setBackground(Color.WHITE);
			}
		} else {
			validPhone = false;
			phoneField.setBackground(Color.PINK);
		}
		return validPhone;
	}
	
	@Override
	public boolean shouldYieldFocus(JComponent c){
		JTextField phoneField = (JTextField) c;
		boolean validPhone;
		String phone = phoneField.getText().trim();
		// verify is skipped here, so a pink field cleared to empty keeps its colour.
		if (phone.isEmpty()) {
			validPhone = true;
			if (null != errorTip) errorTip.hide();
		} else {
		    validPhone = verify(c);
		}
		return validPhone;
	}
}
