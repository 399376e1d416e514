/*
 * Shows a form for creating, editing or deleting one insurance-carrier record in its own dialog
 * window, separate from this panel. Construction builds and displays the dialog at once. The
 * dialog is modeless, so the constructor returns, and a caller editing an existing record then
 * calls showInsuranceInfo to fill the fields and remember the bean. The shared insuranceInfo field
 * decides the mode: null means Save creates a new bean, while a set bean is overwritten in place
 * and is what Delete removes. On success, Save and Delete hand the bean to InsuranceInfoDao, ask
 * the owning MainFrame to refresh its insurance table and dispose the dialog.
 */
package com.braritro.emed.swing;

import com.braritro.emed.CommonUtil;
import com.braritro.emed.InsuranceInfoDao;
import com.braritro.emed.RequiredFieldVerifier;
import com.braritro.emed.ZipCodeVerifier;
import com.braritro.emed.data.InsuranceInfoBean;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Extends JPanel but lays out nothing of its own; the visible form lives in the separately created
 * dialog field.
 */
public class InsuranceInfo extends JPanel {
	
	/**
	 * Builds and shows the dialog with no owning MainFrame, so mainFrame stays null.
	 */
	public InsuranceInfo(){
		showDialog();
	}

	/**
	 * Stores the frame before showDialog so that the button handlers, which run later, can call
	 * refreshInsuranceTable on it.
	 */
	public InsuranceInfo(MainFrame frame) {
		super();
		mainFrame=frame;
		showDialog();
	}

	/**
	 * Components are built first because setLocationRelativeTo and setVisible need the dialog that
	 * initComponents creates. The panel is still under construction and not showing, so Swing
	 * centres the dialog on screen instead of at the 300,300 origin set in initComponents. The
	 * icon is set after the window is already visible.
	 */
	private void showDialog() {
		initComponents();
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
		CommonUtil.setDialogIcon(dialog);
	}

	private void initComponents() {

		dialog = new JDialog();
		insuranceNameLabel = new JLabel();
		insuranceNameField = new JTextField();
		addressLabel = new JLabel();
		addressField = new JTextField();
		cityLabel = new JLabel();
		cityField = new JTextField();
		zipCodeLabel = new JLabel();
		zipCodeField = new JTextField();
		stateLabel = new JLabel();
		stateField = new JTextField();
		mainPhoneField = new JTextField();
		phoneCustServiceLabel = new JLabel();
		phoneCustServiceField = new JTextField();
		faxLabel = new JLabel();
		phoneLabel = new JLabel();
		faxField = new JTextField();
		emailLabel = new JLabel();
		emailField = new JTextField();
		webLabel = new JLabel();
		webField = new JTextField();
		saveButton = new JButton();
		deleteButton = new JButton();
		separatorTop = new JSeparator();
		separatorBottom = new JSeparator();
		insuranceTypeLabel = new JLabel();
		insuranceTypeCombo = new JComboBox();
		payerIdLabel = new JLabel();
		payerIdField = new JTextField();
		closeButton = new JButton();

		// Initial size 600 by 450; the position part is replaced by the centring in showDialog.
		dialog.setBounds(new Rectangle(300, 300, 600, 450));

		// Style 0 is Font.PLAIN; labels and fields use plain 11-point Arial, except the payer-id
		// label and Close button, which use Dialog.
		insuranceNameLabel.setFont(new Font("Arial", 0, 11));
		insuranceNameLabel.setText("Insurance Name");

		insuranceNameField.setFont(new Font("Arial", 0, 11));
		// Swing consults an InputVerifier when focus tries to leave the field, and keeps focus
		// here if verify returns false. This verifier class is attached to the name, address,
		// city, state and payer-id fields.
		insuranceNameField.setInputVerifier(new RequiredFieldVerifier());
		
		addressLabel.setFont(new Font("Arial", 0, 11));
		addressLabel.setText("Address");

		addressField.setFont(new Font("Arial", 0, 11));
		addressField.setInputVerifier(new RequiredFieldVerifier());
		
		cityLabel.setFont(new Font("Arial", 0, 11));
		cityLabel.setText("City");

		cityField.setFont(new Font("Arial", 0, 11));
		cityField.setInputVerifier(new RequiredFieldVerifier());
		
		zipCodeLabel.setFont(new Font("Arial", 0, 11));
		zipCodeLabel.setText("ZIP Code");

		// Column counts only set the preferred width; they do not limit how many characters can be
		// typed.
		zipCodeField.setColumns(5);
		zipCodeField.setFont(new Font("Arial", 0, 11));
		zipCodeField.setInputVerifier(new ZipCodeVerifier());

		stateLabel.setFont(new Font("Arial", 0, 11));
		stateLabel.setText("State");

		stateField.setColumns(2);
		stateField.setFont(new Font("Arial", 0, 11));
		// Starts as a single space rather than empty, so a new record saved without touching this
		// field stores " " as its state.
		stateField.setText(" ");
		stateField.setInputVerifier(new RequiredFieldVerifier());

		
		mainPhoneField.setColumns(10);
		mainPhoneField.setFont(new Font("Arial", 0, 11));

		phoneCustServiceLabel.setFont(new Font("Arial", 0, 11));
		phoneCustServiceLabel.setText("Customer Service Phone");

		phoneCustServiceField.setColumns(10);
		phoneCustServiceField.setFont(new Font("Arial", 0, 11));

		faxLabel.setFont(new Font("Arial", 0, 11));
		faxLabel.setText("Fax");

		phoneLabel.setFont(new Font("Arial", 0, 11));
		phoneLabel.setText("Phone");

		faxField.setColumns(10);
		faxField.setFont(new Font("Arial", 0, 11));

		emailLabel.setFont(new Font("Arial", 0, 11));
		emailLabel.setText("Email");

		emailField.setFont(new Font("Arial", 0, 11));

		webLabel.setFont(new Font("Arial", 0, 11));
		webLabel.setText("Web");

		
		webField.setFont(new Font("Arial", 0, 11));

		
		saveButton.setFont(new Font("Arial", 0, 11));
		saveButton.setText("Save");
		// Each button delegates to a private handler; the event is passed on, but none of the
		// handlers read it.
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onSave(evt);
			}
		});

		deleteButton.setFont(new Font("Arial", 0, 11));
		deleteButton.setText("Delete");
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onDelete(evt);
			}
		});

		insuranceTypeLabel.setFont(new Font("Arial", 0, 11));
		insuranceTypeLabel.setText("Insurance Type");

		insuranceTypeCombo.setFont(new Font("Arial", 0, 11));
		// Fixed list of seven types. onSave stores the selected string as is, and
		// showInsuranceInfo selects by equality, so a stored type is shown only if it matches one
		// of these strings exactly.
		insuranceTypeCombo.setModel(new DefaultComboBoxModel(new String[] {
				"GROUP HEALTH PLAN", "MEDICARE", "MEDICAID", "FECA BLK LUNG", "CHAMPVA", "TRICARE CHAMPUS","OTHER" }));

		payerIdLabel.setFont(new Font("Dialog", 0, 11));
		payerIdLabel.setText("Payer Id");

		// No font is set on this field, so it keeps the look-and-feel default.
		payerIdField.setInputVerifier(new RequiredFieldVerifier());
		
		closeButton.setFont(new Font("Dialog", 0, 11));
		closeButton.setText("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onClose(evt);
			}
		});

		// Horizontal axis: a right-aligned label column, indented 35 px for the address block and
		// 87 px for the contact block, then a 44 px gap and a field column whose name and address
		// fields stretch. The three buttons sit on their own row with fixed gaps, and both
		// separators span the full width.
		GroupLayout layout = new GroupLayout(dialog.getContentPane());
		dialog.getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(phoneCustServiceLabel)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
							.addGap(35, 35, 35)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(insuranceNameLabel)
								.addComponent(insuranceTypeLabel)
								.addComponent(addressLabel)
								.addComponent(cityLabel)
								.addComponent(zipCodeLabel)
								.addComponent(stateLabel)))
						.addGroup(layout.createSequentialGroup()
							.addGap(87, 87, 87)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(faxLabel)
								.addComponent(phoneLabel)
								.addComponent(emailLabel)
								.addComponent(webLabel)))))
				.addGap(44, 44, 44)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(stateField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(cityField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
					.addComponent(addressField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 541, Short.MAX_VALUE)
					.addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
						.addComponent(insuranceTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 219, Short.MAX_VALUE)
						.addComponent(payerIdLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(payerIdField, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))
					.addGroup(GroupLayout.Alignment.LEADING, layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
						.addComponent(webField, GroupLayout.Alignment.LEADING)
						.addComponent(emailField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE))
					.addGroup(GroupLayout.Alignment.LEADING, layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
						.addComponent(faxField, GroupLayout.Alignment.LEADING)
						.addComponent(phoneCustServiceField, GroupLayout.Alignment.LEADING)
						.addComponent(mainPhoneField, GroupLayout.Alignment.LEADING))
					.addComponent(insuranceNameField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 541, Short.MAX_VALUE)
					.addComponent(zipCodeField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
			.addGroup(layout.createSequentialGroup()
				.addGap(114, 114, 114)
				.addComponent(saveButton)
				.addGap(125, 125, 125)
				.addComponent(deleteButton)
				.addGap(134, 134, 134)
				.addComponent(closeButton)
				.addContainerGap(177, Short.MAX_VALUE))
			.addComponent(separatorBottom, GroupLayout.DEFAULT_SIZE, 739, Short.MAX_VALUE)
			.addComponent(separatorTop, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 739, Short.MAX_VALUE)
		);
		// Vertical axis, top to bottom: type and payer id on one row, then name, address, city,
		// ZIP and state, then separatorBottom, then customer-service phone, fax, phone, email and
		// web, then the 2 px separatorTop, and last the Save, Delete and Close row.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(insuranceTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(insuranceTypeLabel)
					.addComponent(payerIdField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(payerIdLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(insuranceNameLabel)
					.addComponent(insuranceNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(addressField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(addressLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(cityField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(cityLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(zipCodeLabel)
					.addComponent(zipCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(stateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(stateLabel))
				.addGap(8, 8, 8)
				.addComponent(separatorBottom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(phoneCustServiceLabel)
					.addComponent(phoneCustServiceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(faxLabel)
					.addComponent(faxField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(phoneLabel)
					.addComponent(mainPhoneField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(emailLabel)
					.addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(webLabel)
					.addComponent(webField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(separatorTop, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
				.addGap(14, 14, 14)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(saveButton)
					.addComponent(deleteButton)
					.addComponent(closeButton))
				.addContainerGap(101, Short.MAX_VALUE))
		);
		// Gives the panel an empty layout with a 406 px preferred height; no component is added to
		// the panel itself.
		GroupLayout panelLayout = new GroupLayout(this);
		setLayout(panelLayout);
		panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);
		panelLayout.setVerticalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 406, Short.MAX_VALUE)
		);
	}

	/**
	 * Closes without saving; typed changes are discarded and insuranceInfo is left as it was.
	 */
	private void onClose(ActionEvent evt) {
		dialog.dispose();
	
	}

	/**
	 * Needs a bean set by showInsuranceInfo or an earlier Save; with none, it only shows a
	 * message. On success the table is refreshed and the dialog closed. On any exception the same
	 * message as in the empty case is shown, and the dialog stays open.
	 */
	private void onDelete(ActionEvent evt) {
		if(insuranceInfo==null){
			JOptionPane.showConfirmDialog(this,
					"There is nothing to delete", "OK",
					JOptionPane.DEFAULT_OPTION);

		}else{
			try{
				new InsuranceInfoDao().delete(insuranceInfo);
				mainFrame.refreshInsuranceTable();
				dialog.dispose();
			}catch(Exception ex){
				JOptionPane.showConfirmDialog(this,
						"There is nothing to delete", "OK",
						JOptionPane.DEFAULT_OPTION);
			}
		}
	}

	/**
	 * Reuses the current bean or creates one the first time, copies every field into it and saves.
	 * The bean is the same object passed to showInsuranceInfo, so the caller's bean holds the new
	 * values even if the save fails. After a failed first save, a retry reuses the bean created
	 * here instead of making another.
	 */
	private void onSave(ActionEvent evt) {
		InsuranceInfoDao dao = new InsuranceInfoDao();
		if(insuranceInfo==null)
			insuranceInfo = new InsuranceInfoBean();
		InsuranceInfoBean info = insuranceInfo;
		info.setAddress(addressField.getText());
		info.setCity(cityField.getText());
		info.setEmail(emailField.getText());
		info.setFax(faxField.getText());
		info.setInsuranceName(insuranceNameField.getText());
		// The combo is not made editable, so the selection is one of the model's String entries,
		// and the cast holds.
		info.setInsuranceType((String)insuranceTypeCombo.getSelectedItem());
		info.setMainPhone(mainPhoneField.getText());
		info.setPhoneCustService(phoneCustServiceField.getText());
		info.setState(stateField.getText());
		info.setZipCode(zipCodeField.getText());
		info.setWeb(webField.getText());
		info.setPayerId(payerIdField.getText());
		// Refresh and dispose run only if save returns normally. On an exception the stack trace
		// is printed and the message shown, and the dialog stays open with the typed values for
		// another attempt.
		try{
			dao.save(info);
			mainFrame.refreshInsuranceTable();
			dialog.dispose();
		}catch(Exception ex){
			ex.printStackTrace();
			JOptionPane.showConfirmDialog(this,
					ex.getMessage(), "OK",
					JOptionPane.DEFAULT_OPTION);
		}
	
	}

	/**
	 * Call after construction, since the fields exist only once initComponents has run. It keeps a
	 * reference to the bean, not a copy, which makes Save overwrite it and gives Delete something
	 * to remove. A type missing from the combo list leaves the current selection unchanged,
	 * because a non-editable JComboBox ignores unknown items in setSelectedItem.
	 */
	public void showInsuranceInfo(InsuranceInfoBean infoBean) {
		InsuranceInfoBean info = infoBean;
		insuranceInfo=infoBean;
		addressField.setText(info.getAddress());
		cityField.setText(info.getCity());
		emailField.setText(info.getEmail());
		faxField.setText(info.getFax());
		insuranceNameField.setText(info.getInsuranceName());
		insuranceTypeCombo.setSelectedItem(info.getInsuranceType());
		mainPhoneField.setText(info.getMainPhone());
		phoneCustServiceField.setText(info.getPhoneCustService());
		stateField.setText(info.getState());
		zipCodeField.setText(info.getZipCode());
		webField.setText(info.getWeb());
		payerIdField.setText(info.getPayerId());
		
	
	}
	
	  /**
	   * Package-visible; null until showInsuranceInfo or the first Save sets it, and null means
	   * the form describes a new record.
	   */
	  InsuranceInfoBean insuranceInfo=null;
	  private JTextField addressField;
	  private JLabel addressLabel;
	  private JTextField cityField;
	  private JLabel cityLabel;
	  private JButton closeButton;
	  private JLabel phoneCustServiceLabel;
	  private JTextField phoneCustServiceField;
	  private JTextField emailField;
	  private JLabel emailLabel;
	  private JTextField faxField;
	  private JLabel faxLabel;
	  private JButton deleteButton;
	  private JDialog dialog;
	  private JTextField insuranceNameField;
	  private JLabel insuranceNameLabel;
	  private JButton saveButton;
	  private JComboBox insuranceTypeCombo;
	  private JLabel insuranceTypeLabel;
	  private JLabel payerIdLabel;
	  private JSeparator separatorTop;
	  private JSeparator separatorBottom;
	  private JTextField payerIdField;
	  private JTextField mainPhoneField;
	  private JLabel phoneLabel;
	  private JTextField stateField;
	  private JLabel stateLabel;
	  private JTextField webField;
	  private JLabel webLabel;
	  private JTextField zipCodeField;
	  private JLabel zipCodeLabel;

	/**
	 * Owner whose insurance table is refreshed after a successful save or delete; null when the
	 * no-argument constructor was used.
	 */
	MainFrame mainFrame=null;

}
