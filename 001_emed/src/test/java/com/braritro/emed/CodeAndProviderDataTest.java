package com.braritro.emed;

import static org.junit.Assert.*;

import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CompanyBean;
import com.braritro.emed.data.CptCategoryBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.UserBean;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Code tables, providers with their company and specialties, and users. */
public class CodeAndProviderDataTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void database() {
		TestDatabase.open();
	}

	private String file(String name, String text) throws Exception {
		File f = tmp.newFile(name);
		Files.writeString(f.toPath(), text);
		return f.getPath();
	}

	@Test
	public void codeFilesLoadCategoriesCodesAndDiagnosesSkippingBadLines() throws Exception {
		// Lines are colon-separated: code, description, price, category. "90807:no price" lacks
		// fields and is skipped, so the code is not stored.
		new CodeFileImporter(file("category.csv", "psy:Psychotherapy\n"),
				file("cpt.csv", "90806:Individual psychotherapy 45-50 min:95.00:PSY\n90807:no price\n"),
				file("diag.csv", "296.20:Major depressive disorder, single episode:PSY\n")).importAll(false);

		BillingTableHelper helper = new BillingTableHelper();
		assertEquals(95.0, helper.findCptCode("90806").getPrice(), 0.001);
		// The category file has "psy", yet the test expects the id as "PSY".
		assertEquals("PSY", helper.findCptCode("90806").getCptCategory().getCategoryId());
		assertNull(helper.findCptCode("90807"));
		assertEquals("PSY", helper.findDiagnosticCode("296.20").getCptCategoryBean().getCategoryId());
		assertTrue(helper.listCategories().contains(helper.findCptCode("90806").getCptCategory()));
	}

	@Test
	public void providerKeepsCompanyAndSpecialtiesAndIsFoundByNpi() throws Exception {
		new CodeFileImporter(file("c.csv", "psychiatry:Psychiatry\n"), file("p.csv", "90862:Medication management:60:PSYCHIATRY\n"),
				file("d.csv", "300.02:Generalized anxiety disorder:psychiatry\n")).importAll(false);
		CompanyBean company = new CompanyBean();
		company.setCompanyName("Northwind Clinic");
		new CompanyDao().saveCompany(company);

		ProviderBean provider = new ProviderBean();
		provider.setFirstName("Paul");
		provider.setNpi("1234567893");
		provider.setCompanyBean(new CompanyDao().listCompanies().get(0));
		provider.setCptCategoryBean(new HashSet<CptCategoryBean>(new BillingTableHelper().listCategories()));
		new ProviderDao().saveProvider(provider);
		provider.setLastName("Smith");
		// The second save updates the same provider, so the loaded row has the last name.
		new ProviderDao().saveProvider(provider);

		ProviderBean loaded = new ProviderDao().findProvider(provider.getId());
		assertEquals("Smith", loaded.getLastName());
		assertEquals("Northwind Clinic", loaded.getCompanyBean().getCompanyName());
		assertTrue(new ProviderSpecialty().isPsychiatric(loaded));
		for (CptCategoryBean category : loaded.getCptCategoryBean())
			if (category.getCategoryId().equals("PSYCHIATRY"))
				assertEquals(1, category.getDiagnosticCodeBeans().size());

		// a procedure whose NPI matches no provider is passed over
		ClinicalNotesBean notes = new ClinicalNotesBean();
		notes.setClinicalProcedureBeans(new ArrayList<ClinicalProcedureBean>());
		// The first NPI matches no provider. The provider of the second, stored above, must be
		// returned.
		for (String npi : new String[] { "0000000000", "1234567893" }) {
			ClinicalProcedureBean procedure = new ClinicalProcedureBean();
			procedure.setNpi(npi);
			notes.getClinicalProcedureBeans().add(procedure);
		}
		assertEquals(provider.getId(), ProviderSpecialty.findNotesProvider(notes).getId());
	}

	@Test
	public void savedUserIsFoundForLoginAlsoAfterADatabaseShutdown() throws Exception {
		UserBean user = new UserBean();
		user.setId("admin");
		user.setPassword("secret");
		user.setAdmin(true);
		new UserDao().saveUser(user);
		// The lookups after shutdown must open the database again and still find the user.
		HibernateUtil.shutdown(); // as before a backup or restore of the database folder
		assertEquals("secret", new UserDao().findUser("admin").getPassword());
		assertTrue(new UserDao().findUser("admin").getAdmin());
		// An unknown id gives null, not an exception.
		assertNull(new UserDao().findUser("nobody"));
	}
}
