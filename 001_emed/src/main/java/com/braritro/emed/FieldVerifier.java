package com.braritro.emed;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

public class FieldVerifier extends InputVerifier {

	ErrorTip callback = null;

	public boolean verify(JComponent jc) {
		return true;
	}

	public void fireChanged() {
		if (callback != null) {
			callback.hide();
		}
	}
}
