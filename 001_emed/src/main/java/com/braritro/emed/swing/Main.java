package com.braritro.emed.swing;

import com.braritro.emed.AppSettings;

/**
 * Starts EZ MED PRO: the licence first, then the first-run wizard, the login or the main window.
 */
public class Main {

	public static void main(String[] args) {
		// the database lives in ${derby.system.home}/.EzMedPro
		if (System.getProperty("derby.system.home") == null) {
			System.setProperty("derby.system.home", System.getProperty("user.home"));
		}
		new AppSettings();
		MainFrame mainFrame = new MainFrame();
		if (!mainFrame.isReady()) {
			new LicenseMgmt(mainFrame);
			return;
		}
		start(mainFrame);
	}

	/** The start past the licence: the wizard while it is not complete, the login when it is enabled, else the main window. */
	static void start(MainFrame mainFrame) {
		if (!AppSettings.wizardComplete) {
			new WizardFrame(mainFrame).setVisible(true);
		} else if (AppSettings.loginEnabled) {
			new UserLoginPanel(mainFrame);
		} else {
			mainFrame.display();
		}
	}

	/** After the wizard: reads the company, provider and codes it saved, then the login or the main window. */
	public static void restartApp(MainFrame mainFrame) {
		mainFrame.loadDatabase();
		start(mainFrame);
	}
}
