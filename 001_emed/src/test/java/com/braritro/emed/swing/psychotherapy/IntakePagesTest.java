package com.braritro.emed.swing.psychotherapy;

import static com.braritro.emed.BillingTestData.field;
import static com.braritro.emed.swing.psychotherapy.PsychotherapyPages.*;
import static org.junit.Assert.*;

import com.braritro.emed.BillingTableHelper;
import com.braritro.emed.ClinicalNotesDao;
import com.braritro.emed.IntakeDao;
import com.braritro.emed.ProviderDao;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CptCategoryBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.IntakeBean;
import com.braritro.emed.data.IntakeChimicalUse;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.swing.MainFrame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.hibernate.Session;
import org.junit.Test;

/** The seven intake pages, entered from the main window, each Save storing the one intake of the patient. */
public class IntakePagesTest {

	@Test
	public void walkingThePagesWithSaveStoresOneIntakeWithEveryPagesFields() throws Exception {
		// This test builds its own provider and patient, so it opens the test database itself.
		com.braritro.emed.TestDatabase.open();
		CptCategoryBean category = new CptCategoryBean();
		category.setCategoryId("Mental Health");
		new BillingTableHelper().save(category);
		ProviderBean provider = new ProviderBean();
		provider.setLastName("Jung");
		// The category list is copied into an ArrayList, because the singleton list cannot be
		// changed.
		provider.setCptCategoryBean(new ArrayList<>(Collections.singletonList(category)));
		new ProviderDao().saveProvider(provider);
		CustomerBean patient = new CustomerBean();
		patient.setFirstName("Ina");
		patient.setLastName("Intake");
		patient.setProviderBean(provider);
		MainFrame frame = frameWith(patient);
		ClinicalNotesBean notes = new ClinicalNotesBean();
		notes.setCustomerBean(frame.getCustomer());
		notes.setSessionDate(new Date());
		notes.setClinicalProcedureBeans(new ArrayList<ClinicalProcedureBean>());
		new ClinicalNotesDao().saveNotes(notes);
		// The frame reloads the patient so that the visit just saved is known to it.
		frame.refreshCustomer();

		click(frame, "intakeSessionButton");
		Object[][] pages = {
				{ InitialProblem.class, "presentProblemArea", "hears voices" },
				{ InitialExam.class, "selfInjuryCheck", true }, // "Sexual Dysfunction"
				{ InitialImpairement.class, "substance2Field", "coffee" },
				{ InitialTreatmentHistory.class, "psychotherapyArea", "CBT in 2001" },
				{ InitialMedicalHistory.class, "nkaBox", true },
				{ InitialFamilyData.class, "siblingSpinner", 3 },
				{ InitialDiagnostic.class, "axis1Field", "296.32" } };
		// Each Save is expected to move on to the next page, in the order of the table above.
		for (Object[] p : pages) {
			assertEquals(p[0], page(frame).getClass());
			set(page(frame), (String) p[1], p[2]);
			click(page(frame), "saveButton");
		}

		// Back to the exam page, edit and Save again: the later pages' fields stay
		for (int i = 0; i < 5; i++)
			click(page(frame), "backButton");
		assertEquals(InitialExam.class, page(frame).getClass());
		set(page(frame), "otherSymptomsField", "restless");
		click(page(frame), "saveButton");

		IntakeBean intake = new IntakeDao().findByCustomerId(patient.getId());
		assertEquals("hears voices", intake.getTextProblem());
		assertTrue(intake.getCheckSexDys());
		assertEquals("restless", intake.getOtherSymptoms());
		assertEquals("CBT in 2001", intake.getTextPsychotherapy());
		assertTrue(intake.getCheckNKA());
		assertEquals(3, intake.getNumSibling());
		assertEquals("296.32", intake.getAxis1());
		// The impairment page stores four substance rows, and the entry at index 1 holds
		// substance2Field.
		assertEquals(4, intake.getIntakeChimicalUses().size());
		assertEquals("coffee", ((IntakeChimicalUse) new ArrayList<Object>(intake.getIntakeChimicalUses()).get(1)).getSubstance());
		Session s = HibernateUtil.currentSession();
		// However many times Save is pressed, there must be one intake and four substance rows,
		// not more.
		assertEquals(1L, s.createQuery("select count(*) from IntakeBean i where i.customerBean.id = ?").setInteger(0, patient.getId()).uniqueResult());
		assertEquals(4L, s.createQuery("select count(*) from IntakeChimicalUse u where u.intakeBean.customerBean.id = ?").setInteger(0, patient.getId()).uniqueResult());
		s.close();
	}
}
