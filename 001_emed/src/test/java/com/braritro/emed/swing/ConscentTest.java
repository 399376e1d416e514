package com.braritro.emed.swing;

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
	}
}
