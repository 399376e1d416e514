package com.braritro.emed.swing;

import com.braritro.emed.CommonUtil;
import com.braritro.emed.CompanyDao;
import com.braritro.emed.RequiredFieldVerifier;
import com.braritro.emed.ZipCodeVerifier;
import com.braritro.emed.data.CompanyBean;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * The practice's companies: list, add, edit and delete. In the first-run wizard
 * the wizard goes on to its next step once the company is saved.
 */
public class CompanySetup extends JDialog {

	public CompanySetup() {
		initComponents();
		loadCompanies();
		setLocationRelativeTo(null);
		CommonUtil.setDialogIcon(this);
	}

	public CompanySetup(boolean wizardMode, WizardFrame wizard) {
		this();
		this.wizardMode = wizardMode;
		this.wizard = wizard;
		setLocationRelativeTo(wizard);
		setVisible(true);
	}

	private void initComponents() {

		companyScrollPane = new JScrollPane();
		companyTable = new JTable();
		titleLabel = new JLabel();
		companyNameLabel = new JLabel();
		companyNameField = new JTextField();
		addressLabel = new JLabel();
		addressField = new JTextField();
		cityLabel = new JLabel();
		cityField = new JTextField();
		stateLabel = new JLabel();
		stateField = new JTextField();
		zipCodeLabel = new JLabel();
		zipCodeField = new JTextField();
		phoneLabel = new JLabel();
		companyPhoneField = new JTextField();
		faxLabel = new JLabel();
		faxField = new JTextField();
		einLabel = new JLabel();
		einField = new JTextField();
		npiLabel = new JLabel();
		npiField = new JTextField();
		newButton = new JButton();
		saveButton = new JButton();
		deleteButton = new JButton();
		closeButton = new JButton();

		setTitle("Company Setup");

		titleLabel.setFont(new Font("Dialog", 1, 14));
		titleLabel.setText("COMPANY");

		companyTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		companyTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent evt) {
				onCompanySelected(evt);
			}
		});
		companyScrollPane.setViewportView(companyTable);

		companyNameLabel.setText("Company Name");
		companyNameField.setInputVerifier(new RequiredFieldVerifier());
		addressLabel.setText("Address");
		cityLabel.setText("City");
		stateLabel.setText("State");
		stateField.setColumns(2);
		zipCodeLabel.setText("ZIP Code");
		zipCodeField.setColumns(5);
		zipCodeField.setInputVerifier(new ZipCodeVerifier());
		phoneLabel.setText("Phone");
		faxLabel.setText("Fax");
		einLabel.setText("EIN (Tax Id)");
		npiLabel.setText("NPI");

		newButton.setText("New");
		newButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				newCompany(evt);
			}
		});

		saveButton.setText("Save");
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveCompany(evt);
			}
		});

		deleteButton.setText("Delete");
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				deleteCompany(evt);
			}
		});

		closeButton.setText("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		JLabel[] labels = { companyNameLabel, addressLabel, cityLabel, stateLabel, zipCodeLabel, phoneLabel, faxLabel, einLabel, npiLabel };
		JTextField[] fields = { companyNameField, addressField, cityField, stateField, zipCodeField, companyPhoneField, faxField, einField, npiField };

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		GroupLayout.ParallelGroup labelColumn = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.ParallelGroup fieldColumn = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.SequentialGroup rows = layout.createSequentialGroup();
		rows.addComponent(titleLabel).addComponent(companyScrollPane, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE);
		for (int i = 0; i < labels.length; i++) {
			labelColumn.addComponent(labels[i]);
			fieldColumn.addComponent(fields[i], GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
			rows.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(labels[i]).addComponent(fields[i],
					GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		}
		rows.addGap(18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(newButton).addComponent(saveButton)
				.addComponent(deleteButton).addComponent(closeButton));
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(titleLabel).addComponent(
				companyScrollPane, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE).addGroup(
				layout.createSequentialGroup().addGroup(labelColumn).addGroup(fieldColumn)).addGroup(
				layout.createSequentialGroup().addComponent(newButton).addComponent(saveButton).addComponent(deleteButton).addComponent(
						closeButton)));
		layout.setVerticalGroup(rows);
		pack();
	}

	private void loadCompanies() {
		companies = new CompanyDao().listCompanies();
		DefaultTableModel model = new DefaultTableModel(new Object[] { "Company", "City", "Phone" }, 0) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		for (CompanyBean company : companies) {
			model.addRow(new Object[] { company.getCompanyName(), company.getCity(), company.getCompanyPhone() });
		}
		companyTable.setModel(model);
	}

	private void onCompanySelected(ListSelectionEvent evt) {
		int row = companyTable.getSelectedRow();
		if (evt.getValueIsAdjusting() || row < 0) {
			return;
		}
		selectedCompany = companies.get(row);
		fillForm(selectedCompany);
	}

	private void fillForm(CompanyBean company) {
		companyNameField.setText(company.getCompanyName());
		addressField.setText(company.getAddress());
		cityField.setText(company.getCity());
		stateField.setText(company.getState());
		zipCodeField.setText(company.getZipCode());
		companyPhoneField.setText(company.getCompanyPhone());
		faxField.setText(company.getFax());
		einField.setText(company.getEin());
		npiField.setText(company.getNpi());
	}

	private void newCompany(ActionEvent evt) {
		selectedCompany = null;
		companyTable.clearSelection();
		fillForm(new CompanyBean());
		CommonUtil.clearVerifier(companyNameField.getInputVerifier());
		CommonUtil.clearVerifier(zipCodeField.getInputVerifier());
	}

	private void saveCompany(ActionEvent evt) {
		if (!CommonUtil.verifyComponent(companyNameField) || !CommonUtil.verifyComponent(zipCodeField)) {
			return;
		}
		CompanyBean company = new CompanyBean();
		company.setCompanyName(companyNameField.getText().trim());
		company.setAddress(addressField.getText());
		company.setCity(cityField.getText());
		company.setState(stateField.getText());
		company.setZipCode(zipCodeField.getText());
		company.setCompanyPhone(companyPhoneField.getText());
		company.setFax(faxField.getText());
		company.setEin(einField.getText());
		company.setNpi(npiField.getText());

		CompanyDao dao = new CompanyDao();
		if (selectedCompany != null && !selectedCompany.getCompanyName().equals(company.getCompanyName())) {
			// the name is the key: a renamed company is saved anew and the old one deleted
			dao.deleteCompanyByName(company, selectedCompany.getCompanyName());
		} else {
			dao.saveCompany(company);
		}
		selectedCompany = company;
		loadCompanies();
		if (wizardMode) {
			dispose();
			wizard.showSampleStep();
		}
	}

	private void deleteCompany(ActionEvent evt) {
		if (selectedCompany == null) {
			CommonUtil.confirmDialog(this, "There is nothing to delete", "OK");
			return;
		}
		new CompanyDao().deleteCompany(selectedCompany);
		newCompany(evt);
		loadCompanies();
	}

	boolean wizardMode;
	WizardFrame wizard;
	List<CompanyBean> companies;
	CompanyBean selectedCompany;

	private JScrollPane companyScrollPane;
	private JTable companyTable;
	private JLabel titleLabel;
	private JLabel companyNameLabel;
	private JTextField companyNameField;
	private JLabel addressLabel;
	private JTextField addressField;
	private JLabel cityLabel;
	private JTextField cityField;
	private JLabel stateLabel;
	private JTextField stateField;
	private JLabel zipCodeLabel;
	private JTextField zipCodeField;
	private JLabel phoneLabel;
	private JTextField companyPhoneField;
	private JLabel faxLabel;
	private JTextField faxField;
	private JLabel einLabel;
	private JTextField einField;
	private JLabel npiLabel;
	private JTextField npiField;
	private JButton newButton;
	private JButton saveButton;
	private JButton deleteButton;
	private JButton closeButton;
}
