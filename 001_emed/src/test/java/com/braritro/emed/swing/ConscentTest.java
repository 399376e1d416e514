package com.braritro.emed.swing;

import static com.braritro.emed.BillingTestData.field;
import static org.junit.Assert.*;

import com.braritro.date.DatePicker;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.TestDatabase;
import com.braritro.emed.data.CustomerBean;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** A minor's guardian entered in the consent dialog, stored with the patient, then deleted. */
public class ConscentTest {

	@Test
	public void guardianSavedWithThePatientAndDeleted() throws Exception {
		TestDatabase.open();
		InitialSessionSaver saver = new InitialSessionSaver();
		CustomerBean patient = new CustomerBean();
		patient.setFirstName("Tim");
		patient.setLastName("Minor");
		// The patient is stored first, so it has the id that findCustomer uses below.
		saver.save(patient);

		Conscent consent = new Conscent(patient);
		String[][] values = { { "firstNameField", "Gail" }, { "lastNameField", "Minor" }, { "addressField", "1 Elm St" },
				{ "cityField", "Reno" }, { "stateField", "NV" }, { "zipField", "89501" }, { "phoneField", "(775) 555-0100" } };
		for (String[] v : values)
			((JTextField) field(consent, v[0])).setText(v[1]);
		((JButton) field(consent, "saveButton")).doClick();
		saver.save(patient); // the main window stores a new guardian with the patient
		CustomerBean found = saver.findCustomer(patient.getId());
		assertEquals("Gail", found.getGuardianBean().getFirstName());
		assertEquals("89501", found.getGuardianBean().getZipCode());

		// A dialog opened on the reloaded patient must show the stored guardian's fields.
		consent = new Conscent(found);
		assertEquals("1 Elm St", ((JTextField) field(consent, "addressField")).getText());
		((JButton) field(consent, "deleteButton")).doClick();
		// Delete clears the guardian on the bean in memory. The save below is what removes it from
		// the database.
		assertNull(found.getGuardianBean());
		saver.save(found); // the next patient save does not bring the guardian back
		assertNull(saver.findCustomer(patient.getId()).getGuardianBean());
	}

	/** the required fields (blank counts as empty) and the date of birth picker */
	@Test
	public void guardianIsKeptOnlyWithRequiredFieldsAndKeepsItsBirthDate() throws Exception {
		CustomerBean customer = new CustomerBean();
		// Months count from 0, so 4 is May.
		Date dob = new GregorianCalendar(1970, 4, 4).getTime();
		// The whole scenario runs on the event thread. Failed assertions are Errors and pass
		// straight through; only the checked exceptions from field are wrapped.
		SwingUtilities.invokeAndWait(() -> {
			try {
				Conscent form = new Conscent(customer);
				for (String name : new String[] { "firstNameField", "lastNameField", "addressField", "cityField", "zipField" })
					((JTextField) field(form, name)).setText("x");
				((DatePicker) field(form, "dobPicker")).setDate(dob);
				JButton save = (JButton) field(form, "saveButton");
				save.doClick();
				assertNull(customer.getGuardianBean()); // the state field still holds its initial " "

				((JTextField) field(form, "stateField")).setText("CO");
				save.doClick();
				assertEquals(dob, customer.getGuardianBean().getDob());
				// A save that passes the required-field check closes the dialog.
				assertFalse(((JDialog) field(form, "dialog")).isShowing());

				// A second dialog on the same customer must show the stored birth date in its
				// picker.
				Conscent again = new Conscent(customer);
				assertEquals(dob, ((DatePicker) field(again, "dobPicker")).getDate());
				((JDialog) field(again, "dialog")).dispose();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}
}
