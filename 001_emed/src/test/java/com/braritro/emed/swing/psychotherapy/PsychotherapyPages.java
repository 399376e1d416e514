package com.braritro.emed.swing.psychotherapy;

import static com.braritro.emed.BillingTestData.field;

import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.TestDatabase;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.swing.MainFrame;

import java.awt.Component;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

/** Drives the psychotherapy pages through their own widgets, in the main window's visit container. */
class PsychotherapyPages {

	static {
		// the pages confirm a save with a modal message: answer it
		new Timer(200, e -> {
			// Runs on the event thread every 200 ms once this class is first used. Disposing the
			// dialog ends its modal wait, so the click that showed it returns. Only dialogs whose
			// first child is a JOptionPane are closed.
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponentCount() > 0
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
					w.dispose();
		}).start();
	}

	static MainFrame frameWith(CustomerBean patient) throws Exception {
		TestDatabase.open();
		InitialSessionSaver saver = new InitialSessionSaver();
		// Only an unsaved patient (id 0) is stored. The frame then gets the record read back by
		// that id.
		if (patient.getId() == 0)
			saver.save(patient);
		MainFrame frame = new MainFrame();
		frame.setCustomer(saver.findCustomer(patient.getId()));
		frame.refreshCustomer();
		return frame;
	}

	static Component page(MainFrame frame) throws Exception {
		return (Component) field(frame, "currentPanel");
	}

	/**
	 * Text components take a String and buttons a Boolean. Any other widget must be a JSpinner,
	 * and a value of the wrong type throws ClassCastException.
	 */
	static void set(Object screen, String name, Object value) throws Exception {
		Object widget = field(screen, name);
		if (widget instanceof JTextComponent)
			((JTextComponent) widget).setText((String) value);
		else if (widget instanceof AbstractButton)
			((AbstractButton) widget).setSelected((Boolean) value);
		else
			((JSpinner) widget).setValue(value);
	}

	static void click(Object screen, String button) throws Exception {
		((AbstractButton) field(screen, button)).doClick();
	}
}
