package com.braritro.emed.swing;

import static com.braritro.emed.BillingTestData.field;
import static org.junit.Assert.*;

import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.InsuranceInfoDao;
import com.braritro.emed.TestDatabase;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.InsuranceInfoBean;
import com.braritro.emed.data.PatientInsuranceBean;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/** A policy added to a stored patient with its payer (no copay), then deleted. */
public class PatientInsuranceTest {

	@Test
	public void policySavedWithItsPayerAndDeleted() throws Exception {
		TestDatabase.open();
		// The payer is saved before the screen is built, so the payer combo can offer it.
		InsuranceInfoBean payer = new InsuranceInfoBean();
		payer.setInsuranceName("Acme Health");
		new InsuranceInfoDao().save(payer);
		InitialSessionSaver saver = new InitialSessionSaver();
		CustomerBean patient = new CustomerBean();
		patient.setFirstName("Ida");
		patient.setLastName("Policy");
		patient.setGender("F");
		saver.save(patient);

		PatientInsurance screen = new PatientInsurance(patient);
		((JButton) field(screen, "newInsuranceButton")).doClick();
		String[][] values = { { "insuredIdField", "XY123" }, { "firstNameField", "Ida" }, { "lastNameField", "Policy" },
				{ "addressField", "2 Oak Ave" }, { "cityField", "Reno" }, { "stateField", "NV" }, { "zipField", "89502" },
				{ "employerField", "Self" }, { "planField", "PPO" }, { "copayField", "" } };
		for (String[] v : values)
			((JTextField) field(screen, v[0])).setText(v[1]);
		JComboBox<?> payers = (JComboBox<?>) field(screen, "insuranceNameCombo");
		// The payer is chosen by its display text. With no match, the selection stays as the
		// screen set it.
		for (int i = 0; i < payers.getItemCount(); i++)
			if (payers.getItemAt(i).toString().equals("Acme Health"))
				payers.setSelectedIndex(i);
		((JButton) field(screen, "saveButton")).doClick();

		// Read back from the database. The patient has only this policy, so the first one is it.
		PatientInsuranceBean policy = saver.findCustomer(patient.getId()).getPatientInsuranceBeans().iterator().next();
		assertEquals("XY123", policy.getInsuredId());
		assertEquals(payer.getId(), policy.getInsuranceInfoBean().getId());
		assertNull(policy.getCopay());

		JTable table = (JTable) field(screen, "insuranceTable");
		assertEquals(1, table.getRowCount());
		// Delete acts on the policy opened by View, so a row is selected first.
		table.setRowSelectionInterval(0, 0);
		((JButton) field(screen, "viewInsuranceButton")).doClick();
		((JButton) field(screen, "deleteButton")).doClick();
		assertTrue(saver.findCustomer(patient.getId()).getPatientInsuranceBeans().isEmpty());
		// The row leaves the table as well as the database.
		assertEquals(0, table.getRowCount());
		((JButton) field(screen, "closeListButton")).doClick();
	}
}
