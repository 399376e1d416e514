package com.braritro.emed;

import javax.swing.JOptionPane;

public class ErrorHandler {

	public static void handle(Exception e) {
		e.printStackTrace();
		JOptionPane.showMessageDialog(null, e.toString(), "EzMedPro: Error", JOptionPane.ERROR_MESSAGE);
	}
}
