/*
 * Input verifier that accepts every input; clear hides the attached error tip if one is set.
 */
package com.braritro.emed;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

public class FieldVerifier extends InputVerifier {

	ErrorTip errorTip = null;

	public boolean verify(JComponent jc) {
		return true;
	}

	public void clear() {
		if (errorTip != null) {
			errorTip.hide();
		}
	}
}
