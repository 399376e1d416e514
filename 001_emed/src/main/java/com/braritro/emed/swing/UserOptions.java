/*
 * Backs two configuration dialogs that share one AppSettings instance. optionsDialog edits
 * round-up minutes, session length, alert interval, day start and end hours, hour cell size and
 * the login switch. noShowDialog edits the no-show charge and the billing grace days. The
 * constructor builds both dialogs, then loadSettings creates the settings and copies their values
 * into the fields; callers open and close each dialog through the show and hide methods. Each Save
 * handler parses its fields back into the settings, calls savePreferences and disposes its dialog,
 * and turning login on depends on whether UserDao lists any user.
 */
package com.braritro.emed.swing;

import com.braritro.emed.CurrentUser;
import com.braritro.emed.UserDao;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.AppSettings;

import java.util.List;

/**
 * 
 * This class is used to create the options dialogues for application configurations.
 */

public class UserOptions extends javax.swing.JPanel {

	/**
	 * initComponents must come before loadSettings, which fills fields that are created there and
	 * replaces their default texts 7, 19 and 40.
	 */
	public UserOptions() {
		initComponents();
		loadSettings();
		CommonUtil.setDialogIcon(this.optionsDialog);
		CommonUtil.setDialogIcon(this.noShowDialog);
	}

	/**
	 * Only the constructor calls this, so the fields show the stored values once. Later edits,
	 * saved or cancelled, stay in the fields until the panel is rebuilt.
	 */
	private void loadSettings() {
		settings = new AppSettings();
		roundUpField.setText(String.valueOf(settings.resolutionMinutes));
		this.sessionLengthField.setText(String.valueOf(settings.sessionLengthMinutes));
		this.graceDaysField.setText(String.valueOf(settings.billDays));
		// The charge is shown through CommonUtil.formatMoney, but onSaveBilling reads it back with
		// new Double, so any text that Double cannot parse makes that save throw
		// NumberFormatException.
		this.noShowChargeField.setText(CommonUtil.formatMoney(settings.noShowCharge));
		this.checkAlertField.setText(String.valueOf(settings.alertCheckMinutes));
		this.dayEndField.setText(String.valueOf(settings.dayEnd));
		this.dayStartField.setText(String.valueOf(settings.dayStart));
		this.cellSizeField.setText(String.valueOf(settings.hourSize));
		// This can fire onAuthToggled when the stored value is true, because the item listener
		// also reacts to changes made in code; settings is already assigned by then, which
		// hasUsers' fallback needs.
		this.authCheckBox.setSelected(settings.loginEnabled);
		// For a non-admin the box still shows the stored value but cannot be changed, so
		// onSaveSettings writes that loaded value back.
		if (!CurrentUser.isAdmin()) {
			authCheckBox.setEnabled(false);
		}

	}

	/**
	 * A disposed dialog can be opened again by showOptions, and its fields keep whatever text they
	 * last held.
	 */
	public void hideOptions() {
		optionsDialog.dispose();
	}

	/**
	 * The dialog is positioned relative to this panel before it is made visible.
	 */
	public void showOptions() {
		optionsDialog.setLocationRelativeTo(this);
		optionsDialog.setVisible(true);
	}

	public void showNoShowDialog() {
		noShowDialog.setLocationRelativeTo(this);
		noShowDialog.setVisible(true);
	}

	public void hideNoShowDialog() {
		noShowDialog.dispose();
	}

	// <editor-fold defaultstate="collapsed"
	// desc=" Generated Code ">
	private void initComponents() {

		optionsDialog = new javax.swing.JDialog();
		roundUpLabel = new javax.swing.JLabel();
		sessionLengthLabel = new javax.swing.JLabel();
		roundUpField = new javax.swing.JTextField();
		saveButton = new javax.swing.JButton();
		sessionLengthField = new javax.swing.JTextField();
		separator = new javax.swing.JSeparator();
		closeButton = new javax.swing.JButton();
		minLabel1 = new javax.swing.JLabel();
		minLabel2 = new javax.swing.JLabel();
		checkAlertLabel = new javax.swing.JLabel();
		checkAlertField = new javax.swing.JTextField();
		minLabel3 = new javax.swing.JLabel();
		authCheckBox = new javax.swing.JCheckBox();
		dayStartLabel = new javax.swing.JLabel();
		dayStartField = new javax.swing.JTextField();
		dayEndLabel = new javax.swing.JLabel();
		dayEndField = new javax.swing.JTextField();
		cellSizeLabel = new javax.swing.JLabel();
		cellSizeField = new javax.swing.JTextField();
		noShowDialog = new javax.swing.JDialog();
		noShowLabel = new javax.swing.JLabel();
		noShowSaveButton = new javax.swing.JButton();
		noShowCancelButton = new javax.swing.JButton();
		noShowChargeField = new javax.swing.JTextField();
		separator2 = new javax.swing.JSeparator();
		graceDaysLabel = new javax.swing.JLabel();
		graceDaysField = new javax.swing.JTextField();

		optionsDialog.setBounds(new java.awt.Rectangle(0, 0, 520, 420));
		roundUpLabel.setFont(new java.awt.Font("Dialog", 1, 11));
		roundUpLabel.setText("Round up start session by");
		roundUpLabel.setToolTipText("");

		sessionLengthLabel.setFont(new java.awt.Font("Dialog", 1, 11));
		sessionLengthLabel.setText("Session Length");

		roundUpField.setToolTipText("");

		saveButton.setText("Save");
		saveButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onSaveSettings(evt);
			}
		});

		// The vertical separator divides the fields from the Save and Close buttons in the
		// horizontal layout.
		separator.setOrientation(javax.swing.SwingConstants.VERTICAL);

		closeButton.setText("Close");
		closeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onCloseOptions(evt);
			}
		});

		minLabel1.setFont(new java.awt.Font("Dialog", 0, 11));
		minLabel1.setText("Min");

		minLabel2.setFont(new java.awt.Font("Dialog", 0, 11));
		minLabel2.setText("Min");

		checkAlertLabel.setFont(new java.awt.Font("Dialog", 1, 11));
		checkAlertLabel.setText("Check Alert every");

		minLabel3.setFont(new java.awt.Font("Dialog", 0, 11));
		minLabel3.setText("Min");

		authCheckBox.setFont(new java.awt.Font("Tahoma", 1, 11));
		authCheckBox.setText(" Enable Login and User authentication");
		authCheckBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		authCheckBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
		// The listener fires for any state change, including setSelected calls from loadSettings
		// and from onAuthToggled itself.
		authCheckBox.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				onAuthToggled(evt);
			}
		});

		dayStartLabel.setFont(new java.awt.Font("Dialog", 1, 11));
		dayStartLabel.setText("Hour Day Start (00 to 23)");

		// These default texts are overwritten by loadSettings right after initComponents returns.
		dayStartField.setText("7");

		dayEndLabel.setFont(new java.awt.Font("Dialog", 1, 11));
		dayEndLabel.setText("Hour Day End ");

		dayEndField.setText("19");

		cellSizeLabel.setFont(new java.awt.Font("Dialog", 1, 11));
		cellSizeLabel.setText("Hour Size Cell");

		cellSizeField.setText("40");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(optionsDialog.getContentPane());
		optionsDialog.getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(authCheckBox).addGroup(
								javax.swing.GroupLayout.Alignment.TRAILING,
								layout.createSequentialGroup().addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addGroup(
												javax.swing.GroupLayout.Alignment.LEADING,
												layout.createSequentialGroup().addComponent(sessionLengthLabel).addGap(98, 98, 98)).addGroup(
												javax.swing.GroupLayout.Alignment.LEADING,
												layout.createSequentialGroup().addComponent(checkAlertLabel).addGap(124, 124, 124)).addGroup(
												javax.swing.GroupLayout.Alignment.LEADING,
												layout.createSequentialGroup().addGroup(
														layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
																roundUpLabel).addComponent(dayStartLabel).addComponent(dayEndLabel).addComponent(
																cellSizeLabel)).addGap(23, 23, 23).addGroup(
														layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
																sessionLengthField, 0, 0, 32767).addComponent(roundUpField, -1, 69, 32767).addComponent(
																checkAlertField, -1, 69, 32767).addGroup(
																layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false).addComponent(
																		dayEndField, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, 32767).addComponent(
																		dayStartField, javax.swing.GroupLayout.Alignment.LEADING, -1, 36, 32767).addComponent(
																		cellSizeField, javax.swing.GroupLayout.Alignment.LEADING))))).addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(minLabel3).addComponent(
												minLabel1).addComponent(minLabel2)))).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
						separator, -2, 9, -2).addGap(18, 18, 18).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(saveButton, -1, -1, 32767).addComponent(
								closeButton, -1, -1, 32767)).addGap(78, 78, 78)));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGap(30, 30, 30).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(roundUpLabel).addComponent(roundUpField, -2,
								-1, -2).addComponent(minLabel1).addComponent(saveButton)).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
								layout.createSequentialGroup().addGap(44, 44, 44).addGroup(
										layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(sessionLengthLabel).addComponent(
												sessionLengthField, -2, -1, -2).addComponent(minLabel2))).addGroup(
								layout.createSequentialGroup().addGap(52, 52, 52).addComponent(closeButton))).addGap(16, 16, 16).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(checkAlertLabel).addComponent(checkAlertField,
								-2, -1, -2).addComponent(minLabel3)).addGap(32, 32, 32).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(dayStartLabel).addComponent(dayStartField, -2,
								-1, -2)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(dayEndField, -2, -1, -2).addComponent(
								dayEndLabel)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(cellSizeField, -2, -1, -2).addComponent(
								cellSizeLabel)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 61, 32767).addComponent(authCheckBox).addGap(
						30, 30, 30)).addComponent(separator, -1, 373, 32767));
		noShowDialog.setBounds(new java.awt.Rectangle(0, 0, 400, 280));
		noShowLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		noShowLabel.setText("No Show Charge");

		noShowSaveButton.setFont(new java.awt.Font("Dialog", 0, 11));
		noShowSaveButton.setText("Save");
		noShowSaveButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onSaveBilling(evt);
			}
		});

		noShowCancelButton.setFont(new java.awt.Font("Dialog", 0, 11));
		noShowCancelButton.setText("Cancel");
		noShowCancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onCancelBilling(evt);
			}
		});

		graceDaysLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		graceDaysLabel.setText("Billing Grace Period in Days");

		graceDaysField.setToolTipText("Number of days between\n the day the bill was issued and Due date");

		javax.swing.GroupLayout layout1 = new javax.swing.GroupLayout(noShowDialog.getContentPane());
		noShowDialog.getContentPane().setLayout(layout1);
		layout1.setHorizontalGroup(layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(separator2, -1, 400, 32767).addGroup(
				javax.swing.GroupLayout.Alignment.TRAILING,
				layout1.createSequentialGroup().addGroup(
						layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
								layout1.createSequentialGroup().addContainerGap().addComponent(noShowLabel)).addGroup(
								layout1.createSequentialGroup().addGap(45, 45, 45).addComponent(noShowSaveButton)).addGroup(
								layout1.createSequentialGroup().addContainerGap().addComponent(graceDaysLabel))).addPreferredGap(
						javax.swing.LayoutStyle.ComponentPlacement.RELATED, 78, 32767).addGroup(
						layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
								javax.swing.GroupLayout.Alignment.TRAILING,
								layout1.createSequentialGroup().addComponent(noShowCancelButton).addGap(76, 76, 76)).addGroup(
								javax.swing.GroupLayout.Alignment.TRAILING,
								layout1.createSequentialGroup().addGroup(
										layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false).addComponent(
												graceDaysField, javax.swing.GroupLayout.Alignment.LEADING).addComponent(noShowChargeField,
												javax.swing.GroupLayout.Alignment.LEADING, -1, 104, 32767)).addGap(61, 61, 61)))));
		layout1.setVerticalGroup(layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout1.createSequentialGroup().addGap(41, 41, 41).addGroup(
						layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(noShowLabel).addComponent(noShowChargeField,
								-2, -1, -2)).addGap(22, 22, 22).addGroup(
						layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(graceDaysLabel).addComponent(graceDaysField,
								-2, -1, -2)).addGap(55, 55, 55).addComponent(separator2, -2, 10, -2).addGap(27, 27, 27).addGroup(
						layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(noShowSaveButton).addComponent(
								noShowCancelButton)).addContainerGap()));
		javax.swing.GroupLayout layout2 = new javax.swing.GroupLayout(this);
		setLayout(layout2);
		layout2.setHorizontalGroup(layout2.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 400, 32767));
		layout2.setVerticalGroup(layout2.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 300, 32767));
	}// </editor-fold>

	/**
	 * Acts only when the box has just become checked and UserDao lists no users. Answer 0 from
	 * yesNoDialog creates a UserPanel, which is not kept in any field. Any other answer clears the
	 * box, which re-enters this method with the box unchecked, so that call returns without doing
	 * anything.
	 */
	private void onAuthToggled(java.awt.event.ItemEvent evt) {
		if (this.authCheckBox.isSelected() && !this.hasUsers()) {
			int action = CommonUtil.yesNoDialog(this, "To enable User Authentication and Login, \n You need to create an Office manager\n \n       Do you want to create it ?",
					"Missing Info");
			if (action == 0) {
				UserPanel panel = new UserPanel();
			} else {
				authCheckBox.setSelected(false);
			}
		}
	}

	/**
	 * Unlike the login panel's check, a failed query falls back to the stored
	 * settings.loginEnabled, so a failing store keeps the current switch instead of forcing it.
	 * settings must already be assigned, which loadSettings does before the first call can happen.
	 */
	private boolean hasUsers() {
		try {
			List users = new UserDao().listUsers();
			return users != null && !users.isEmpty();

		} catch (Exception ex) {
			ex.printStackTrace();
			return settings.loginEnabled;
		}
	}

	/**
	 * Fields are parsed in order with new Integer and new Double, and a bad value throws out of
	 * the handler before savePreferences. For example, grace "30" with charge "abc" leaves
	 * billDays at 30 in memory, nothing saved and the dialog still open.
	 */
	private void onSaveBilling(java.awt.event.ActionEvent evt) {
		settings.billDays = new Integer(this.graceDaysField.getText());
		settings.noShowCharge = new Double(this.noShowChargeField.getText());
		settings.savePreferences();
		hideNoShowDialog();
	}

	/**
	 * Only closes the dialog; settings are untouched, but the typed text stays in the fields for
	 * the next showNoShowDialog.
	 */
	private void onCancelBilling(java.awt.event.ActionEvent evt) {
		hideNoShowDialog();

	}

	private void onCloseOptions(java.awt.event.ActionEvent evt) {
		hideOptions();
	}

	/**
	 * Each field is parsed with new Integer in this order, so non-numeric text (such as " 7" with
	 * a space) throws NumberFormatException partway through. Earlier fields are then already
	 * changed in settings, while savePreferences and hideOptions are skipped.
	 */
	private void onSaveSettings(java.awt.event.ActionEvent evt) {
		settings.resolutionMinutes = new Integer(roundUpField.getText());
		settings.sessionLengthMinutes = new Integer(this.sessionLengthField.getText());
		settings.alertCheckMinutes = new Integer(this.checkAlertField.getText());
		settings.dayEnd = new Integer(this.dayEndField.getText());
		settings.dayStart = new Integer(this.dayStartField.getText());
		settings.hourSize = new Integer(this.cellSizeField.getText());
		// The login switch is stored as checked only while users exist; with an empty user list it
		// is saved as false whatever the box shows.
		if (hasUsers())
			settings.loginEnabled = authCheckBox.isSelected();
		else
			settings.loginEnabled = false;
		// Persists every value assigned above in a single call, then closes the dialog.
		settings.savePreferences();

		hideOptions();
	}

	// Variables declaration - do not modify
	private javax.swing.JCheckBox authCheckBox;
	private javax.swing.JTextField checkAlertField;
	private javax.swing.JLabel checkAlertLabel;
	private javax.swing.JButton closeButton;
	private javax.swing.JTextField dayEndField;
	private javax.swing.JLabel dayEndLabel;
	private javax.swing.JTextField dayStartField;
	private javax.swing.JLabel dayStartLabel;
	private javax.swing.JTextField graceDaysField;
	private javax.swing.JLabel graceDaysLabel;
	private javax.swing.JLabel minLabel1;
	private javax.swing.JLabel minLabel2;
	private javax.swing.JLabel minLabel3;
	private javax.swing.JDialog noShowDialog;
	private javax.swing.JButton noShowCancelButton;
	private javax.swing.JTextField noShowChargeField;
	private javax.swing.JLabel noShowLabel;
	private javax.swing.JButton noShowSaveButton;
	private javax.swing.JDialog optionsDialog;
	private javax.swing.JSeparator separator;
	private javax.swing.JTextField roundUpField;
	private javax.swing.JLabel roundUpLabel;
	private javax.swing.JButton saveButton;
	private javax.swing.JSeparator separator2;
	private javax.swing.JTextField sessionLengthField;
	private javax.swing.JLabel sessionLengthLabel;
	private javax.swing.JTextField cellSizeField;
	private javax.swing.JLabel cellSizeLabel;

	// End of variables declaration
	AppSettings settings;
}
