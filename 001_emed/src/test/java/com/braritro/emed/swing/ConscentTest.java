package com.braritro.emed.swing;

<<<<<<< HEAD
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.braritro.date.DatePicker;
import com.braritro.emed.data.CustomerBean;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** J8 guardian form: required fields (blank counts as empty) and the date of birth picker. */
public class ConscentTest {

	@Test
	public void guardianIsKeptOnlyWithRequiredFieldsAndKeepsItsBirthDate() throws Exception {
		CustomerBean customer = new CustomerBean();
		Date dob = new GregorianCalendar(1970, 4, 4).getTime();
		SwingUtilities.invokeAndWait(() -> {
			Conscent form = new Conscent(customer);
			for (String name : new String[] { "firstNameField", "lastNameField", "addressField", "cityField", "zipField" }) {
				((JTextField) get(form, name)).setText("x");
			}
			((DatePicker) get(form, "dobPicker")).setDate(dob);
			JButton save = get(form, "saveButton");
			save.doClick();
			assertNull(customer.getGuardianBean()); // the state field still holds its initial " "

			((JTextField) get(form, "stateField")).setText("CO");
			save.doClick();
			assertEquals(dob, customer.getGuardianBean().getDob());
			assertFalse(((JDialog) get(form, "dialog")).isShowing());

			Conscent again = new Conscent(customer);
			assertEquals(dob, ((DatePicker) get(again, "dobPicker")).getDate());
			((JDialog) get(again, "dialog")).dispose();
		});
	}

	@SuppressWarnings("unchecked")
	private static <T> T get(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
=======
import static org.junit.Assert.*;

import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.TestDatabase;
import com.braritro.emed.data.CustomerBean;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

/** J8: a minor's guardian entered in the consent dialog, stored with the patient, then deleted. */
public class ConscentTest {

	@Test
	public void guardianSavedWithThePatientAndDeleted() throws Exception {
		TestDatabase.open();
		InitialSessionSaver saver = new InitialSessionSaver();
		CustomerBean patient = new CustomerBean();
		patient.setFirstName("Tim");
		patient.setLastName("Minor");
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

		consent = new Conscent(found);
		assertEquals("1 Elm St", ((JTextField) field(consent, "addressField")).getText());
		((JButton) field(consent, "deleteButton")).doClick();
		assertNull(found.getGuardianBean());
		saver.save(found); // the next patient save does not bring the guardian back
		assertNull(saver.findCustomer(patient.getId()).getGuardianBean());
	}

	static Object field(Object screen, String name) throws Exception {
		Field f = screen.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(screen);
>>>>>>> intake
	}
}
