package com.braritro.emed;

import static org.junit.Assert.*;

import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.CustomerGroup;
import com.braritro.emed.data.EmergencyContact;
import com.braritro.emed.data.GroupBean;
import com.braritro.emed.data.GuardianBean;
import com.braritro.emed.data.InitialLoadBean;
import com.braritro.emed.data.InitialSessionBean;
import com.braritro.emed.data.IntakeBean;
import com.braritro.emed.data.IntakeChimicalUse;
import com.braritro.emed.data.InsuranceInfoBean;
import com.braritro.emed.data.PatientInsuranceBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The patient record as the customer, insurance, consent and group screens store it. */
public class PatientDataTest {

	@BeforeClass
	public static void database() {
		TestDatabase.open();
	}

	/**
	 * Every patient gets the same SSN, so saving several patients must not require it to be
	 * unique. Payment and visit tests build their patients here too.
	 */
	static CustomerBean newCustomer(String first, String last) {
		CustomerBean c = new CustomerBean();
		c.setFirstName(first);
		c.setLastName(last);
		c.setSsn("123-45-6789");
		c.setReminder(true);
		return c;
	}

	@Test
	public void patientWithPolicyGuardianContactAndHistorySavesFindsAndDeletes() throws Exception {
		InsuranceInfoBean payer = new InsuranceInfoBean();
		payer.setInsuranceName("Blue Shield");
		// The payer is stored on its own before the patient. The policy only refers to it.
		new InsuranceInfoDao().save(payer);

		// a new patient: the policy, guardian and contact are stored by cascade
		CustomerBean c = newCustomer("Ann", "Zephyr");
		PatientInsuranceBean pb = new PatientInsuranceBean();
		pb.setInsuranceInfoBean(payer);
		pb.setInsuranceStatus("Active Primary");
		pb.setCustomerBean(c);
		c.setPatientInsuranceBeans(new HashSet<PatientInsuranceBean>());
		c.getPatientInsuranceBeans().add(pb);
		GuardianBean g = new GuardianBean();
		g.setFirstName("Gus");
		g.setCustomerBean(c);
		c.setGuardianBean(g);
		EmergencyContact ec = new EmergencyContact();
		ec.setFirstName("Eve");
		ec.setCustomerBean(c);
		c.setEmergencyContact(ec);
		InitialSessionSaver saver = new InitialSessionSaver();
		saver.save(c);
		// An id above 0 shows that save assigns it.
		assertTrue(c.getId() > 0);

		// the history pages save the initial session on their own
		InitialSessionBean history = new InitialSessionBean();
		history.setCustomerBean(c);
		history.setHobbies("chess");
		c.setInitialSessionBean(history);
		saver.save(history);

		CustomerBean found = saver.findCustomer(c.getId());
		assertEquals("Gus", found.getGuardianBean().getFirstName());
		assertEquals("Eve", found.getEmergencyContact().getFirstName());
		assertEquals("chess", found.getInitialSessionBean().getHobbies());
		PatientInsuranceBean policy = found.getPatientInsuranceBeans().iterator().next();
		assertEquals(payer, policy.getInsuranceInfoBean());
		// The payer read back through the policy must equal the one saved and appear in the full
		// payer list.
		assertTrue(new InsuranceInfoDao().listAll().contains(policy.getInsuranceInfoBean()));

		// search by name prefix, any case, as the lookups fill the bean
		CustomerBean query = new CustomerBean();
		// The lower-case prefix "zeph" matches "Zephyr". Exactly one hit assumes no other stored
		// patient's last name starts that way.
		query.setLastName("zeph");
		List<CustomerBean> hits = saver.findCustomers(query);
		assertEquals(1, hits.size());
		assertEquals(c.getId(), hits.get(0).getId());

		// deleting the guardian and then saving the patient again keeps it deleted
		saver.deleteGuardian(found.getGuardianBean());
		saver.save(found);
		assertNull(saver.findById(c.getId()).getGuardianBean());

		saver.delete(found);
		// After delete, the lookup returns null rather than throwing.
		assertNull(saver.loadByCustomerId(c.getId()));
	}

	@Test
	public void policyInUseCannotBeDeletedButUnusedOneCan() throws Exception {
		InsuranceInfoBean payer = new InsuranceInfoBean();
		payer.setInsuranceName("Aetna");
		new InsuranceInfoDao().save(payer);
		CustomerBean c = newCustomer("Bob", "Young");
		InitialSessionSaver saver = new InitialSessionSaver();
		saver.save(c);
		PatientInsuranceBean pb = new PatientInsuranceBean();
		pb.setInsuranceInfoBean(payer);
		pb.setCustomerBean(c);
		// Here the policy is saved separately, after the patient already exists.
		saver.save(pb);
		try {
			// Only EmedException counts as the refusal. Any other exception escapes and fails the
			// test.
			new InsuranceInfoDao().delete(payer);
			fail("a payer in use must not be deleted");
		} catch (com.braritro.emed.util.EmedException expected) {
		}
		saver.delete(pb);
		// After its only policy is deleted, the patient's set must be empty, not null.
		assertTrue(saver.findCustomer(c.getId()).getPatientInsuranceBeans().isEmpty());
	}

	@Test
	public void groupMembersAreReplacedAndRemoved() throws Exception {
		InitialSessionSaver saver = new InitialSessionSaver();
		CustomerBean a = newCustomer("Cal", "Group");
		CustomerBean b = newCustomer("Dee", "Group");
		saver.save(a);
		saver.save(b);

		GroupBean group = new GroupBean();
		group.setGroupName("Tuesday");
		group.setCustomerGroups(members(group, a, b));
		GroupDao dao = new GroupDao();
		dao.saveGroup(group);

		GroupBean loaded = dao.findGroupsByName("Tuesday").get(0);
		// The new list holds only the first member. A count of one after saving shows the old
		// member rows are replaced, not kept beside the new ones.
		loaded.setCustomerGroups(members(loaded, a));
		dao.saveGroup(loaded);
		// get(0) assumes this is the only group in the shared test database.
		assertEquals(1, dao.findAll().get(0).getCustomerGroups().size());

		// The member is removed by group id. The list left behind must be empty, not null.
		dao.removeCustomerFromGroup(a, loaded.getId());
		assertTrue(dao.loadAllGroups().get(0).getCustomerGroups().isEmpty());
	}

	@Test
	public void intakeWithSubstancesAndInitialLoadAreFoundByPatient() throws Exception {
		CustomerBean c = newCustomer("Ida", "Intake");
		new InitialSessionSaver().save(c);
		// A patient without an intake gives null, not an exception.
		assertNull(new IntakeDao().findByCustomerId(c.getId()));

		IntakeBean intake = new IntakeBean();
		intake.setCustomerBean(c);
		intake.setIntakeChimicalUses(new ArrayList<IntakeChimicalUse>());
		// The order here is checked when the intake is read back, so the substances must keep
		// insertion order through both saves.
		for (String substance : new String[] { "alcohol", "nicotine", "caffeine", "cannabis" }) {
			IntakeChimicalUse use = new IntakeChimicalUse();
			use.setSubstance(substance);
			use.setWhen("Daily");
			use.setIntakeBean(intake);
			intake.getIntakeChimicalUses().add(use);
		}
		// 1000 characters is longer than the 255 Hibernate uses by default for a string column, so
		// the column must be declared wider.
		intake.setBkgNotes(new String(new char[1000]).replace('\0', 'b'));
		new IntakeDao().saveIntake(intake);
		IntakeBean found = new IntakeDao().findByCustomerId(c.getId());
		// InitialDiagnostic keys the intake by the patient's id before it saves
		found.setId(c.getId());
		found.setAxis1("296.20");
		new IntakeDao().saveIntake(found);
		found = new IntakeDao().findByCustomerId(c.getId());
		assertEquals("296.20", found.getAxis1());
		List<String> substances = new ArrayList<String>();
		for (Object use : found.getIntakeChimicalUses())
			substances.add(((IntakeChimicalUse) use).getSubstance());
		assertEquals(java.util.Arrays.asList("alcohol", "nicotine", "caffeine", "cannabis"), substances);

		InitialLoadBean load = new InitialLoadBean();
		// The path is built from the patient id; for id 5 it is "data/5.html".
		load.setFilePath("data/" + c.getId() + ".html");
		load.setEntryType(InitialLoadBean.SCREEN_EDIT);
		load.setCustomerBean(c);
		new InitialLoadDao().save(load);
		assertTrue(new InitialLoadDao().findByCustomerId(c.getId()).isScreenEdit());
	}

	private static List<CustomerGroup> members(GroupBean group, CustomerBean... customers) {
		List<CustomerGroup> members = new ArrayList<CustomerGroup>();
		for (CustomerBean c : customers) {
			CustomerGroup cg = new CustomerGroup();
			cg.setGroupBean(group);
			cg.setCustomerBean(c);
			members.add(cg);
		}
		return members;
	}
}
