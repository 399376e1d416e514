package com.braritro.emed.swing.psychotherapy;

import static com.braritro.emed.BillingTestData.field;
import static com.braritro.emed.swing.psychotherapy.PsychotherapyPages.*;
import static org.junit.Assert.*;

import com.braritro.emed.InitialLoadDao;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.InitialLoadBean;
import com.braritro.emed.data.InitialSessionBean;
import com.braritro.emed.swing.AppointmentReason;
import com.braritro.emed.swing.MainFrame;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/** The patient history, entered by hand over eight pages or pasted, from the main window's Patient History. */
public class PatientHistoryTest {

	@Test
	public void walkingTheHandEnteredPagesStoresOneHistoryLinkedToThePatient() throws Exception {
		CustomerBean patient = new CustomerBean();
		patient.setFirstName("Hal");
		patient.setLastName("History");
		MainFrame frame = frameWith(patient);
		click(frame, "patientHistoryButton");
		click(page(frame), "manualButton");
		Object[][] pages = {
				{ LifeStatusPanel.class, "ethnicityField", "Basque" },
				{ SelfHistory.class, "previousCareArea", "helped" },
				{ MedicationHistory.class, "childhoodArea", "farm" },
				{ ProfHistory.class, "hobbiesArea", "chess" },
				{ SubstanceConsumption.class, "otherLocationField", "garage" },
				{ SubstanceConsNext.class, "legalConcernArea", "DUI 2009" },
				{ MedicalHistory.class, "allergiesArea", "penicillin" },
				{ AppointmentReason.class, "lifeEventArea", "divorce" } };
		for (Object[] p : pages) {
			assertEquals(p[0], page(frame).getClass());
			set(page(frame), (String) p[1], p[2]);
			if (p[0] == MedicationHistory.class || p[0] == SubstanceConsumption.class || p[0] == MedicalHistory.class)
				enterRow(page(frame));
			click(page(frame), p[0] == MedicationHistory.class || p[0] == MedicalHistory.class ? "saveButton" : "saveNextButton");
		}

		assertNotEquals(AppointmentReason.class, page(frame).getClass()); // the last page returns to the visits
		InitialSessionBean history = new InitialSessionSaver().findCustomer(patient.getId()).getInitialSessionBean();
		assertEquals("Basque", history.getEthnicity());
		assertEquals("helped", history.getPreviousCareResult());
		assertEquals("farm", history.getChildhoodDetails());
		assertEquals("chess", history.getHobbies());
		assertEquals("garage", history.getOtherLocation());
		assertEquals("DUI 2009", history.getLegalConcernDetails());
		assertEquals("penicillin", history.getAllergies());
		assertEquals("divorce", history.getLifeEventNotes());
		// the table rows come back when a page is opened again
		frame.setCustomer(new InitialSessionSaver().findCustomer(patient.getId()));
		for (Component page : new Component[] { new MedicationHistory(frame, null), new SubstanceConsumption(frame, null) }) {
			assertEquals("Prozac", table(page).getValueAt(1, 1));
			assertEquals(null, table(page).getValueAt(1, 0));
		}
		JTable conditions = table(new MedicalHistory(frame, null));
		assertEquals(Boolean.TRUE, conditions.getValueAt(2, 0));
		assertEquals(Boolean.FALSE, conditions.getValueAt(2, 1));
		assertEquals(1999, conditions.getValueAt(2, 3));
	}

	/** Enters a row in the page's table as a user does, the last cell still being edited when the page is saved. */
	private static void enterRow(Component page) throws Exception {
		JTable table = table(page);
		if (page instanceof MedicalHistory) {
			table.setValueAt(true, 2, 0);
			table.editCellAt(2, 3);
			((JComboBox) table.getEditorComponent()).setSelectedItem(1999);
		} else {
			table.editCellAt(1, 1);
			((JTextComponent) table.getEditorComponent()).setText("Prozac");
		}
	}

	private static JTable table(Component page) throws Exception {
		return (JTable) field(page, page instanceof MedicalHistory ? "historyTable" : page instanceof MedicationHistory ? "medTable" : "substanceTable");
	}

	@Test
	public void pastedOrUploadedHistoryIsStoredUnderTheDatabaseFolder() throws Exception {
		CustomerBean patient = new CustomerBean();
		patient.setFirstName("Pia");
		patient.setLastName("Pasted");
		MainFrame frame = frameWith(patient);
		click(frame, "patientHistoryButton");
		InitialSessionPanel panel = (InitialSessionPanel) page(frame);
		((JEditorPane) field(panel, "editorPane")).setText("<html><body>Referred by Dr. Who</body></html>");
		click(panel, "saveButton");

		InitialLoadBean load = new InitialLoadDao().findByCustomerId(patient.getId());
		assertTrue(load.isCopypaste());
		File stored = new File(System.getProperty("derby.system.home"), ".EzMedPro/data/" + patient.getId() + ".html");
		assertEquals(stored.getPath(), load.getFilePath());
		assertTrue(new String(Files.readAllBytes(stored.toPath())).contains("Referred by Dr. Who"));

		// an uploaded RTF file is copied, keeping its type; the user's file stays
		File upload = File.createTempFile("history", ".rtf");
		Files.write(upload.toPath(), "{\\rtf1 Referred by Dr. No}".getBytes());
		((JTextField) field(panel, "pathField")).setText(upload.getPath());
		click(panel, "uploadButton");
		load = new InitialLoadDao().findByCustomerId(patient.getId());
		assertTrue(load.isUpload());
		assertEquals(stored.getPath().replace(".html", ".rtf"), load.getFilePath());
		assertTrue(new File(load.getFilePath()).exists() && upload.exists());
	}
}
