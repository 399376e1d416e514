package com.braritro.emed.swing;

import static com.braritro.emed.BillingTestData.field;
import static com.braritro.emed.swing.SetupScreensTest.click;
import static com.braritro.emed.swing.SetupScreensTest.type;
import static org.junit.Assert.*;

import com.braritro.emed.BillingTableHelper;
import com.braritro.emed.TestDatabase;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** System > Manage CPT & ICD codes: a code added and deleted in each table. */
public class CptCategroyDiagnosticFrameTest {

	@BeforeClass
	public static void database() {
		TestDatabase.open();
	}

	/**
	 * Compares column 0 only and selects the last matching row. Without a match, the selection
	 * stays as it was.
	 */
	private static void select(Object owner, String table, String value) throws Exception {
		JTable t = (JTable) field(owner, table);
		for (int row = 0; row < t.getRowCount(); row++)
			if (value.equals(t.getValueAt(row, 0)))
				t.setRowSelectionInterval(row, row);
	}

	/**
	 * Matches on the item's text prefix, and the last match wins. With no match, the combo's
	 * selection is left alone.
	 */
	private static void choose(Object owner, String combo, String prefix) throws Exception {
		JComboBox c = (JComboBox) field(owner, combo);
		for (int i = 0; i < c.getItemCount(); i++)
			if (c.getItemAt(i).toString().startsWith(prefix))
				c.setSelectedIndex(i);
	}

	private static boolean listed(Object owner, String table, String value) throws Exception {
		JTable t = (JTable) field(owner, table);
		for (int row = 0; row < t.getRowCount(); row++)
			if (value.equals(t.getValueAt(row, 0)))
				return true;
		return false;
	}

	@Test
	public void addsAndDeletesACategoryACptCodeAndADiagnosisCode() throws Exception {
		CptCategroyDiagnosticFrame frame = new CptCategroyDiagnosticFrame();
		BillingTableHelper helper = new BillingTableHelper();

		type(frame, "categoryIdField", "psychology");
		type(frame, "categoryDescriptionField", "Psychology");
		click(frame, "saveCategoryButton");
		// The category id is stored upper-cased: "psychology" as typed is listed as "PSYCHOLOGY".
		assertTrue(listed(frame, "categoryTable", "PSYCHOLOGY"));

		type(frame, "cptCodeField", "90834");
		type(frame, "cptDescriptionField", "Psychotherapy, 45 minutes");
		// "110.50" is read as 110.5, which the assertion below checks within 0.001.
		type(frame, "priceField", "110.50");
		choose(frame, "cptCategoryCombo", "PSYCHOLOGY");
		click(frame, "saveCptButton");
		type(frame, "diagnosisCodeField", "300.4");
		type(frame, "diagnosisDescriptionField", "Dysthymic disorder");
		choose(frame, "diagnosisCategoryCombo", "PSYCHOLOGY");
		click(frame, "saveDiagnosisButton");

		// Each find reads the stored row, so these checks see the database, not the form.
		assertEquals(110.5, helper.findCptCode("90834").getPrice(), 0.001);
		assertEquals("PSYCHOLOGY", helper.findCptCode("90834").getCptCategory().getCategoryId());
		assertEquals("PSYCHOLOGY", helper.findDiagnosticCode("300.4").getCptCategoryBean().getCategoryId());

		// a row picked in the table fills the form; Save then edits it
		select(frame, "cptTable", "90834");
		assertEquals("Psychotherapy, 45 minutes", ((JTextField) field(frame, "cptDescriptionField")).getText());
		type(frame, "priceField", "120");
		click(frame, "saveCptButton");
		assertEquals(120.0, helper.findCptCode("90834").getPrice(), 0.001);

		// The code and the diagnosis go before the category that both point to.
		select(frame, "cptTable", "90834");
		click(frame, "deleteCptButton");
		select(frame, "diagnosisTable", "300.4");
		click(frame, "deleteDiagnosisButton");
		select(frame, "categoryTable", "PSYCHOLOGY");
		click(frame, "deleteCategoryButton");

		assertNull(helper.findCptCode("90834"));
		assertNull(helper.findDiagnosticCode("300.4"));
		assertFalse(listed(frame, "categoryTable", "PSYCHOLOGY"));
		frame.dispose();
	}
}
