package com.braritro.emed.swing;

import com.braritro.emed.AmountVerifier;
import com.braritro.emed.BillingTableHelper;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.CptCategoryListModel;
import com.braritro.emed.RequiredFieldVerifier;
import com.braritro.emed.data.CptCategoryBean;
import com.braritro.emed.data.CptCodeBean;
import com.braritro.emed.data.DiagnosticCodeBean;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Manages the code tables: the categories (provider specialties), the CPT codes
 * with their prices and the diagnosis (ICD) codes.
 */
public class CptCategroyDiagnosticFrame extends JFrame {

	public CptCategroyDiagnosticFrame() {
		initComponents();
		loadCodes();
	}

	private void initComponents() {
		titleLabel = new JLabel();
		codeTabs = new JTabbedPane();
		categoryTable = new JTable();
		categoryIdField = new JTextField();
		categoryDescriptionField = new JTextField();
		cptTable = new JTable();
		cptCodeField = new JTextField();
		cptDescriptionField = new JTextField();
		priceField = new JTextField();
		cptCategoryCombo = new JComboBox();
		diagnosisTable = new JTable();
		diagnosisCodeField = new JTextField();
		diagnosisDescriptionField = new JTextField();
		diagnosisCategoryCombo = new JComboBox();
		closeButton = new JButton();

		setTitle("CPT & ICD Codes");
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		titleLabel.setFont(new Font("Dialog", 1, 14));
		titleLabel.setText("CATEGORIES, CPT AND DIAGNOSIS CODES");

		categoryIdField.setInputVerifier(new RequiredFieldVerifier());
		categoryDescriptionField.setInputVerifier(new RequiredFieldVerifier());
		cptCodeField.setInputVerifier(new RequiredFieldVerifier());
		cptDescriptionField.setInputVerifier(new RequiredFieldVerifier());
		priceField.setInputVerifier(new AmountVerifier());
		diagnosisCodeField.setInputVerifier(new RequiredFieldVerifier());
		diagnosisDescriptionField.setInputVerifier(new RequiredFieldVerifier());

		newCategoryButton = button("New", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				newCategory(evt);
			}
		});
		saveCategoryButton = button("Save", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveCategory(evt);
			}
		});
		deleteCategoryButton = button("Delete", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				deleteCategory(evt);
			}
		});
		newCptButton = button("New", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				newCptCode(evt);
			}
		});
		saveCptButton = button("Save", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveCptCode(evt);
			}
		});
		deleteCptButton = button("Delete", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				deleteCptCode(evt);
			}
		});
		newDiagnosisButton = button("New", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				newDiagnosticCode(evt);
			}
		});
		saveDiagnosisButton = button("Save", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveDiagnosticCode(evt);
			}
		});
		deleteDiagnosisButton = button("Delete", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				deleteDiagnosticCode(evt);
			}
		});
		closeButton.setText("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		ListSelectionListener selectionListener = new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				onRowSelected(evt);
			}
		};
		codeTabs.addTab("Categories", buildTab(categoryTable, selectionListener, new String[] { "Category Id", "Description" },
				new JComponent[] { categoryIdField, categoryDescriptionField }, newCategoryButton, saveCategoryButton, deleteCategoryButton));
		codeTabs.addTab("CPT Codes", buildTab(cptTable, selectionListener, new String[] { "CPT Code", "Description", "Price", "Category" },
				new JComponent[] { cptCodeField, cptDescriptionField, priceField, cptCategoryCombo }, newCptButton, saveCptButton, deleteCptButton));
		codeTabs.addTab("Diagnosis Codes", buildTab(diagnosisTable, selectionListener, new String[] { "ICD Code", "Description", "Category" },
				new JComponent[] { diagnosisCodeField, diagnosisDescriptionField, diagnosisCategoryCombo }, newDiagnosisButton,
				saveDiagnosisButton, deleteDiagnosisButton));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(titleLabel).addComponent(codeTabs)
				.addComponent(closeButton, GroupLayout.Alignment.TRAILING));
		layout.setVerticalGroup(layout.createSequentialGroup().addComponent(titleLabel).addComponent(codeTabs).addComponent(closeButton));
		pack();
	}

	private JButton button(String text, ActionListener listener) {
		JButton button = new JButton(text);
		button.addActionListener(listener);
		return button;
	}

	/** One tab: the table of the codes, a label and a field per column, New, Save and Delete. */
	private JPanel buildTab(JTable table, ListSelectionListener listener, String[] columns, JComponent[] fields, JButton newButton,
			JButton saveButton, JButton deleteButton) {
		JPanel panel = new JPanel();
		JScrollPane scrollPane = new JScrollPane(table);
		table.setModel(new DefaultTableModel(columns, 0));
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(listener);

		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		GroupLayout.ParallelGroup labelColumn = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.ParallelGroup fieldColumn = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.SequentialGroup rows = layout.createSequentialGroup().addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 220,
				GroupLayout.PREFERRED_SIZE);
		for (int i = 0; i < columns.length; i++) {
			JLabel label = new JLabel(columns[i]);
			labelColumn.addComponent(label);
			fieldColumn.addComponent(fields[i], GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE);
			rows.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label).addComponent(fields[i],
					GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		}
		rows.addGap(12).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(newButton).addComponent(saveButton)
				.addComponent(deleteButton));
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrollPane,
				GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGroup(labelColumn).addGroup(fieldColumn))
				.addGroup(layout.createSequentialGroup().addComponent(newButton).addComponent(saveButton).addComponent(deleteButton)));
		layout.setVerticalGroup(rows);
		return panel;
	}

	private void loadCodes() {
		BillingTableHelper helper = new BillingTableHelper();
		categories = helper.listCategories();
		cptCodes = helper.listCptCodes();
		diagnosticCodes = helper.listDiagnosticCodes();

		DefaultTableModel model = (DefaultTableModel) categoryTable.getModel();
		model.setRowCount(0);
		Vector<CptCategoryListModel> items = new Vector<CptCategoryListModel>();
		for (CptCategoryBean category : categories) {
			model.addRow(new Object[] { category.getCategoryId(), category.getDescription() });
			items.add(new CptCategoryListModel(category));
		}
		cptCategoryCombo.setModel(new CptCategoryListModel(items));
		diagnosisCategoryCombo.setModel(new CptCategoryListModel(new Vector<CptCategoryListModel>(items)));

		model = (DefaultTableModel) cptTable.getModel();
		model.setRowCount(0);
		for (CptCodeBean code : cptCodes) {
			model.addRow(new Object[] { code.getCptCodeId(), code.getDescription(), CommonUtil.formatMoney(code.getPrice()),
					code.getCptCategory().getCategoryId() });
		}
		model = (DefaultTableModel) diagnosisTable.getModel();
		model.setRowCount(0);
		for (DiagnosticCodeBean code : diagnosticCodes) {
			model.addRow(new Object[] { code.getId(), code.getDescription(), code.getCptCategoryBean().getCategoryId() });
		}
	}

	private void onRowSelected(ListSelectionEvent evt) {
		if (evt.getValueIsAdjusting()) {
			return;
		}
		int row = categoryTable.getSelectedRow();
		if (evt.getSource() == categoryTable.getSelectionModel() && row >= 0) {
			categoryIdField.setText(categories.get(row).getCategoryId());
			categoryDescriptionField.setText(categories.get(row).getDescription());
		}
		row = cptTable.getSelectedRow();
		if (evt.getSource() == cptTable.getSelectionModel() && row >= 0) {
			CptCodeBean code = cptCodes.get(row);
			cptCodeField.setText(code.getCptCodeId());
			cptDescriptionField.setText(code.getDescription());
			priceField.setText(String.valueOf(code.getPrice()));
			cptCategoryCombo.setSelectedItem(new CptCategoryListModel(code.getCptCategory()));
		}
		row = diagnosisTable.getSelectedRow();
		if (evt.getSource() == diagnosisTable.getSelectionModel() && row >= 0) {
			DiagnosticCodeBean code = diagnosticCodes.get(row);
			diagnosisCodeField.setText(code.getId());
			diagnosisDescriptionField.setText(code.getDescription());
			diagnosisCategoryCombo.setSelectedItem(new CptCategoryListModel(code.getCptCategoryBean()));
		}
	}

	private boolean verifyFields(JComponent... fields) {
		for (JComponent field : fields) {
			if (!CommonUtil.verifyComponent(field)) {
				return false;
			}
		}
		return true;
	}

	private void clearFields(JTable table, JTextField... fields) {
		table.clearSelection();
		for (JTextField field : fields) {
			field.setText("");
			CommonUtil.clearVerifier(field.getInputVerifier());
		}
	}

	private void newCategory(ActionEvent evt) {
		clearFields(categoryTable, categoryIdField, categoryDescriptionField);
	}

	private void saveCategory(ActionEvent evt) {
		if (!verifyFields(categoryIdField, categoryDescriptionField)) {
			return;
		}
		CptCategoryBean category = new CptCategoryBean();
		category.setCategoryId(categoryIdField.getText().trim().toUpperCase());
		category.setDescription(categoryDescriptionField.getText().trim());
		save(category);
	}

	private void deleteCategory(ActionEvent evt) {
		int row = categoryTable.getSelectedRow();
		delete(row < 0 ? null : categories.get(row));
	}

	private void newCptCode(ActionEvent evt) {
		clearFields(cptTable, cptCodeField, cptDescriptionField, priceField);
	}

	private void saveCptCode(ActionEvent evt) {
		if (!verifyFields(cptCodeField, cptDescriptionField, priceField)) {
			return;
		}
		CptCategoryListModel category = (CptCategoryListModel) cptCategoryCombo.getSelectedItem();
		if (category == null) {
			CommonUtil.confirmDialog(this, "The Category is required", "Missing Data");
			return;
		}
		CptCodeBean code = new CptCodeBean();
		code.setCptCodeId(cptCodeField.getText().trim());
		code.setDescription(cptDescriptionField.getText().trim());
		code.setPrice(new Double(priceField.getText().trim()));
		code.setCptCategory(category.getCategory());
		save(code);
	}

	private void deleteCptCode(ActionEvent evt) {
		int row = cptTable.getSelectedRow();
		delete(row < 0 ? null : cptCodes.get(row));
	}

	private void newDiagnosticCode(ActionEvent evt) {
		clearFields(diagnosisTable, diagnosisCodeField, diagnosisDescriptionField);
	}

	private void saveDiagnosticCode(ActionEvent evt) {
		if (!verifyFields(diagnosisCodeField, diagnosisDescriptionField)) {
			return;
		}
		CptCategoryListModel category = (CptCategoryListModel) diagnosisCategoryCombo.getSelectedItem();
		if (category == null) {
			CommonUtil.confirmDialog(this, "The Category is required", "Missing Data");
			return;
		}
		DiagnosticCodeBean code = new DiagnosticCodeBean();
		code.setId(diagnosisCodeField.getText().trim());
		code.setDescription(diagnosisDescriptionField.getText().trim());
		code.setCptCategoryBean(category.getCategory());
		save(code);
	}

	private void deleteDiagnosticCode(ActionEvent evt) {
		int row = diagnosisTable.getSelectedRow();
		delete(row < 0 ? null : diagnosticCodes.get(row));
	}

	private void save(Object code) {
		BillingTableHelper helper = new BillingTableHelper();
		try {
			if (code instanceof CptCategoryBean) {
				helper.save((CptCategoryBean) code);
			} else if (code instanceof CptCodeBean) {
				helper.save((CptCodeBean) code);
			} else {
				helper.save((DiagnosticCodeBean) code);
			}
			loadCodes();
		} catch (Exception ex) {
			ex.printStackTrace();
			CommonUtil.confirmDialog(this, ex.getMessage(), "ERROR");
		}
	}

	private void delete(Object code) {
		if (code == null) {
			CommonUtil.confirmDialog(this, "There is nothing to delete", "OK");
			return;
		}
		try {
			new BillingTableHelper().delete(code);
			loadCodes();
		} catch (Exception ex) {
			ex.printStackTrace();
			CommonUtil.confirmDialog(this, ex.getMessage() + "\nIt may still be used by codes, providers or visits", "ERROR");
		}
	}

	List<CptCategoryBean> categories;
	List<CptCodeBean> cptCodes;
	List<DiagnosticCodeBean> diagnosticCodes;

	private JLabel titleLabel;
	private JTabbedPane codeTabs;
	private JTable categoryTable;
	private JTextField categoryIdField;
	private JTextField categoryDescriptionField;
	private JButton newCategoryButton;
	private JButton saveCategoryButton;
	private JButton deleteCategoryButton;
	private JTable cptTable;
	private JTextField cptCodeField;
	private JTextField cptDescriptionField;
	private JTextField priceField;
	private JComboBox cptCategoryCombo;
	private JButton newCptButton;
	private JButton saveCptButton;
	private JButton deleteCptButton;
	private JTable diagnosisTable;
	private JTextField diagnosisCodeField;
	private JTextField diagnosisDescriptionField;
	private JComboBox diagnosisCategoryCombo;
	private JButton newDiagnosisButton;
	private JButton saveDiagnosisButton;
	private JButton deleteDiagnosisButton;
	private JButton closeButton;
}
