package com.braritro.emed.swing.batch;

import static com.braritro.emed.BillingTestData.field;
import static org.junit.Assert.*;

import com.braritro.emed.BillingTestData;
import com.braritro.emed.data.Claim837;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.SessionBillingBean;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.hibernate.Session;
import org.junit.Test;

/** Balances of all patients and the stored insurance e-claims. */
public class BalanceAndClaimPanelTest {

	static final Date day = new Date(1275350400000L); // 2010-06-01

	@Test
	public void balancesListThePatient() throws Exception {
		BillingTestData d = BillingTestData.create("Balance", day);
		CustomerBalancePanel panel = new CustomerBalancePanel(null);
		JTable table = field(panel, "balanceTable");
		JButton next = field(panel, "nextButton");
		// Pages through the balances until the patient's row turns up. The loop ends only on a
		// match or a failed assert.
		while (true) {
			TableModel model = table.getModel();
			for (int i = 0; i < model.getRowCount(); i++) {
				// Column 0 holds the id as an Integer. A cell of any other numeric type would
				// never match here.
				if (Integer.valueOf(d.customer.getId()).equals(model.getValueAt(i, 0))) {
					assertEquals("Balance , Pat", model.getValueAt(i, 1));
					assertEquals("175.00", model.getValueAt(i, 2));
					return;
				}
			}
			// Without this check, an empty page or a disabled Next button would make the loop spin
			// forever.
			assertTrue("patient not listed", next.isEnabled() && model.getRowCount() > 0);
			next.doClick();
		}
	}

	@Test
	public void eclaimListShowsStoredClaims() throws Exception {
		BillingTestData d = BillingTestData.create("Claim", day);
		Claim837 claim = new Claim837();
		claim.setTotalRequests(1);
		claim.setTotalProviders((short) 1);
		claim.setFilepath("claims/837_1.txt");
		claim.setSessionBillingBean(new ArrayList<SessionBillingBean>());
		claim.getSessionBillingBean().add(d.visit);
		Session session = HibernateUtil.currentSession();
		session.beginTransaction();
		session.save(claim);
		session.getTransaction().commit();
		session.close();

		// The claim is committed and its session closed first, so that the panel's own session can
		// read it.
		BatchClaimPanel panel = new BatchClaimPanel(null);
		JTable claims = field(panel, "claimTable");
		int row = claims.getRowCount() - 1;
		// The new claim is expected in the last row, so the list must stay in ascending id order
		// for this to hold.
		assertEquals(claim.getId(), claims.getValueAt(row, 0));
		assertEquals("claims/837_1.txt", claims.getValueAt(row, 5));
		// Selecting a claim fills the detail table with the bills that were saved in that claim.
		claims.setRowSelectionInterval(row, row);
		JTable bills = field(panel, "detailTable");
		assertEquals(1, bills.getRowCount());
		assertEquals(d.visit.getId(), bills.getValueAt(0, 0));
	}
}
