package com.braritro.emed.swing;

import static com.braritro.emed.BillingTestData.field;
import static org.junit.Assert.*;

import com.braritro.emed.InsuranceInfoDao;
import com.braritro.emed.TestDatabase;
import com.braritro.emed.data.InsuranceInfoBean;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

/** A payer added, edited from the main window's Payers tab, and deleted. */
public class InsuranceInfoTest {

	@Test
	public void payerAddedEditedAndDeleted() throws Exception {
		TestDatabase.open();
		MainFrame frame = new MainFrame();
		InsuranceInfo form = new InsuranceInfo(frame); // as "Add New Insurance" opens it
		((JTextField) field(form, "insuranceNameField")).setText("Zeta Care");
		((JTextField) field(form, "zipCodeField")).setText("89501");
		((AbstractButton) field(form, "saveButton")).doClick();
		InsuranceInfoBean payer = find("Zeta Care");
		assertEquals("89501", payer.getZipCode());

		JTable table = (JTable) field(frame, "payerTable");
		// Column 1 holds the payer's name. The last matching row ends up selected.
		for (int row = 0; row < table.getRowCount(); row++)
			if ("Zeta Care".equals(table.getValueAt(row, 1)))
				table.setRowSelectionInterval(row, row);
		((AbstractButton) field(frame, "editPayerButton")).doClick();
		Container editor = null;
		// The editor is whichever showing window has a text field holding the name. With none,
		// editor stays null and the next line fails.
		for (Window w : Window.getWindows())
			if (w.isShowing() && find(w, JTextField.class, "Zeta Care") != null)
				editor = w;
		find(editor, JTextField.class, "Zeta Care").setText("Zeta Care Plus");
		find(editor, AbstractButton.class, "Save").doClick();
		// The rename must update the same row, so the id is unchanged.
		assertNull(find("Zeta Care"));
		assertEquals(payer.getId(), find("Zeta Care Plus").getId());

		form = new InsuranceInfo(frame);
		form.showInsuranceInfo(find("Zeta Care Plus"));
		((AbstractButton) field(form, "deleteButton")).doClick();
		assertNull(find("Zeta Care Plus"));
	}

	/**
	 * Returns the first payer with exactly that name, or null.
	 */
	static InsuranceInfoBean find(String name) {
		for (Object o : new InsuranceInfoDao().listAll())
			if (name.equals(((InsuranceInfoBean) o).getInsuranceName()))
				return (InsuranceInfoBean) o;
		return null;
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> T find(Container c, Class<T> type, String text) throws Exception {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && text.equals(child instanceof JTextField ? ((JTextField) child).getText() : ((AbstractButton) child).getText()))
				return (T) child;
			if (child instanceof Container && find((Container) child, type, text) != null)
				return find((Container) child, type, text);
		}
		return null;
	}
}
