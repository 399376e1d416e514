/*
 * Manages user accounts through two dialogs: a list dialog with a table of users, and an edit
 * dialog for one user's fields. On construction the panel chooses a dialog. A logged-in non-admin
 * user goes straight to editing their own record, and anyone else sees the list. selectedUser
 * carries the record from the list, through the form, to the save; null means a new user. users
 * holds the last result from UserDao.listUsers, and when it is null or empty, saving requires the
 * office manager box to be checked.
 */
package com.braritro.emed.swing;

import com.braritro.emed.CommonUtil;
import com.braritro.emed.CurrentUser;
import com.braritro.emed.PhoneFieldVerifier;
import com.braritro.emed.RequiredFieldVerifier;
import com.braritro.emed.UserDao;
import com.braritro.emed.data.UserBean;
import com.braritro.emed.util.EmedException;

import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

public class UserPanel extends JPanel {

	/**
	 * Stores the frame, then builds the widgets. buildComponents must run before
	 * showInitialDialog, which reads both dialogs and the checkbox and would meet null fields
	 * otherwise.
	 */
	public UserPanel(MainFrame fr) {
		this.mainFrame = fr;
		buildComponents();
		showInitialDialog();
	}
	
	/**
	 * Same startup as the other constructor, but mainFrame stays null.
	 */
	public UserPanel() {
		buildComponents();
		showInitialDialog();
	}
	
	/**
	 * Both dialogs are created with new JDialog() and so are non-modal. setVisible returns at
	 * once, and the steps after it (positioning, filling fields) run while the dialog is already
	 * shown.
	 */
	private void showInitialDialog(){
		
		CommonUtil.setDialogIcon(userDialog);
		CommonUtil.setDialogIcon(listDialog);
		
		// A non-admin user can only edit their own record. The checkbox is disabled and then
		// filled from getAdmin, which is false on this branch, so copyFieldsToBean writes
		// admin=false back unchanged.
		if ((CurrentUser.user != null) && (!CurrentUser.user.getAdmin())){
			selectedUser = CurrentUser.user;
			userDialog.setVisible(true);
			userDialog.setLocationRelativeTo(this);
			officeManagerCheckBox.setEnabled(false);
			fillFieldsFromBean();
		}  else {
			// Covers both an admin user and no logged-in user. loadUsers fills users first, so the
			// emptiness check below sees the fresh list.
			loadUsers();
			listDialog.setVisible(true);
			listDialog.setLocationRelativeTo(this);
			
			// With no users yet, the box is pre-checked to match the rule in saveUser that the
			// first saved user must be an office manager.
			if ((users == null) || (users.isEmpty()))
				officeManagerCheckBox.setSelected(true);
		}
	}
	

    /**
     * Creates every widget and wires the five buttons to their handlers. It also lays out the edit
     * dialog, the list dialog and this panel with GroupLayout. The fields referenced by the other
     * methods are only non-null after this runs.
     */
    private void buildComponents() {
        userDialog = new JDialog();
        firstNameLabel = new JLabel();
        lastNameLabel = new JLabel();
        firstNameField = new JTextField();
        lastNameField = new JTextField();
        emailLabel = new JLabel();
        emailField = new JTextField();
        telLabel = new JLabel();
        telField = new JTextField();
        userNameLabel = new JLabel();
        userNameField = new JTextField();
        passwordLabel = new JLabel();
        separator = new JSeparator();
        saveButton = new JButton();
        cancelButton = new JButton();
        passwordField = new JPasswordField();
        officeManagerCheckBox = new JCheckBox();
        listDialog = new JDialog();
        userScrollPane = new JScrollPane();
        userTable = new JTable();
        addUserButton = new JButton();
        editUserButton = new JButton();
        closeButton = new JButton();

        userDialog.setBounds(new Rectangle(0, 0, 640, 360));

        // Style 0 is Font.PLAIN; each label uses an 11-point plain Dialog font.
        firstNameLabel.setFont(new Font("Dialog", 0, 11));
        firstNameLabel.setText("First Name");

        lastNameLabel.setFont(new Font("Dialog", 0, 11));
        lastNameLabel.setText("Last Name");

        // Swing consults an InputVerifier when focus tries to leave the field. saveUser never
        // calls these verifiers itself, so they do not gate a save directly.
        firstNameField.setInputVerifier(new RequiredFieldVerifier());

        lastNameField.setInputVerifier(new RequiredFieldVerifier());

        emailLabel.setFont(new Font("Dialog", 0, 11));
        emailLabel.setText("Email");

        emailField.setInputVerifier(new RequiredFieldVerifier());

        telLabel.setFont(new Font("Dialog", 0, 11));
        telLabel.setText("Tel.");

        // The phone field uses its own verifier class rather than the required-field one.
        telField.setInputVerifier(new PhoneFieldVerifier());

        userNameLabel.setFont(new Font("Dialog", 0, 11));
        userNameLabel.setText("User Name");

        userNameField.setInputVerifier(new RequiredFieldVerifier());

        passwordLabel.setFont(new Font("Dialog", 0, 11));
        passwordLabel.setText("Password");

        saveButton.setText("Save");
        saveButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    saveUser(evt);
                }
            });

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    cancelUserEdit(evt);
                }
            });

        passwordField.setInputVerifier(new RequiredFieldVerifier());

        // The checkbox value becomes the bean's admin flag in copyFieldsToBean and is read back
        // from getAdmin in fillFieldsFromBean.
        officeManagerCheckBox.setText("Office Manager or a Provider");
        officeManagerCheckBox.setToolTipText("Provider is an Administrator. ");
        officeManagerCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        officeManagerCheckBox.setMargin(new Insets(0, 0, 0, 0));

        GroupLayout userDialogLayout = new GroupLayout(userDialog.getContentPane());
        userDialog.getContentPane().setLayout(userDialogLayout);
        // Horizontally the form has four columns. The email, user-name and password labels sit
        // beside their fields (preferred width 233). Tel and last-name labels sit beside wider
        // fields (241). The first-name label, the buttons and the checkbox each sit in their own
        // sequential group.
        userDialogLayout.setHorizontalGroup(userDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(userDialogLayout.createSequentialGroup().addContainerGap().addGroup(userDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(emailLabel).addComponent(userNameLabel).addComponent(passwordLabel)).addGap(20, 20, 20).addGroup(userDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(passwordField, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE).addComponent(userNameField, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE).addComponent(emailField, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE).addComponent(firstNameField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)).addGap(20, 20, 20).addGroup(userDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(telLabel).addComponent(lastNameLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(userDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(telField, GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE).addComponent(lastNameField, GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE)).addContainerGap()).addComponent(separator, GroupLayout.DEFAULT_SIZE, 663, Short.MAX_VALUE).addGroup(userDialogLayout.createSequentialGroup().addGap(126, 126, 126).addComponent(saveButton).addGap(153, 153, 153).addComponent(cancelButton).addContainerGap(247, Short.MAX_VALUE)).addGroup(userDialogLayout.createSequentialGroup().addContainerGap().addComponent(firstNameLabel).addContainerGap(594, Short.MAX_VALUE)).addGroup(userDialogLayout.createSequentialGroup().addGap(66, 66, 66).addComponent(officeManagerCheckBox).addContainerGap(403, Short.MAX_VALUE)));
        // Vertically, rows are aligned by baseline: checkbox, first/last name, email/tel, user
        // name, password, separator, then the Save and Cancel buttons.
        userDialogLayout.setVerticalGroup(userDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(userDialogLayout.createSequentialGroup().addContainerGap().addComponent(officeManagerCheckBox).addGap(35, 35, 35).addGroup(userDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(firstNameLabel).addComponent(firstNameField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(lastNameField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(lastNameLabel)).addGap(17, 17, 17).addGroup(userDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(emailLabel).addComponent(telLabel).addComponent(telField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(emailField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGap(38, 38, 38).addGroup(userDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(userNameLabel).addComponent(userNameField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(userDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(passwordLabel).addComponent(passwordField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGap(28, 28, 28).addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).addGap(17, 17, 17).addGroup(userDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(saveButton).addComponent(cancelButton)).addContainerGap(54, Short.MAX_VALUE)));

        listDialog.setBounds(new Rectangle(0, 0, 560, 320));

        // Four empty placeholder rows stay until loadUsers installs a real model. If listUsers
        // returns nothing, loadUsers returns early and these rows remain selectable, which
        // editUser guards against.
        userTable.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"First Name", "Last Name", "Email", "Phone"}));
        userScrollPane.setViewportView(userTable);

        addUserButton.setText("Add New User");
        addUserButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    addNewUser(evt);
                }
            });

        editUserButton.setText("Edit User");
        editUserButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    editUser(evt);
                }
            });

        closeButton.setText("Close");
        closeButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    closeListDialog(evt);
                }
            });

        GroupLayout listDialogLayout = new GroupLayout(listDialog.getContentPane());
        listDialog.getContentPane().setLayout(listDialogLayout);
        listDialogLayout.setHorizontalGroup(listDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(userScrollPane, GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE).addGroup(listDialogLayout.createSequentialGroup().addGap(66, 66, 66).addComponent(addUserButton).addGap(57, 57, 57).addComponent(editUserButton, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE).addGap(66, 66, 66).addComponent(closeButton, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE).addContainerGap(48, Short.MAX_VALUE)));
        listDialogLayout.setVerticalGroup(listDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(listDialogLayout.createSequentialGroup().addComponent(userScrollPane, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 54, Short.MAX_VALUE).addGroup(listDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(addUserButton).addComponent(editUserButton).addComponent(closeButton)).addGap(47, 47, 47)));

        // The panel itself only reserves a 400 by 300 minimum area; all visible controls live in
        // the two dialogs.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 300, Short.MAX_VALUE));
    }

    /**
     * Only closes the dialog. The fields keep their typed text until addNewUser clears them or
     * fillFieldsFromBean overwrites them.
     */
    private void cancelUserEdit(ActionEvent evt) {
        userDialog.dispose();
    }

    /**
     * All widget fields are assigned in buildComponents and shared by the handlers below.
     */
    private JButton addUserButton;
    private JCheckBox officeManagerCheckBox;
    private JButton cancelButton;
    private JButton closeButton;
    private JButton editUserButton;
    private JTextField emailField;
    private JTextField firstNameField;
    private JLabel firstNameLabel;
    private JLabel lastNameLabel;
    private JLabel emailLabel;
    private JLabel telLabel;
    private JLabel userNameLabel;
    private JLabel passwordLabel;
    private JScrollPane userScrollPane;
    private JSeparator separator;
    private JTextField lastNameField;
    private JPasswordField passwordField;
    private JTextField telField;
    private JButton saveButton;
    private JDialog userDialog;
    private JDialog listDialog;
    private JTable userTable;
    private JTextField userNameField;

    private void closeListDialog(ActionEvent evt) {
        listDialog.dispose();
    }

    /**
     * Setting selectedUser to null makes copyFieldsToBean create a fresh UserBean on save.
     * setText(null) empties each field, including the password.
     */
    private void addNewUser(ActionEvent evt) {
        selectedUser = null;
        emailField.setText(null);
        firstNameField.setText(null);
        lastNameField.setText(null);
        telField.setText(null);
        userNameField.setText(null);
        passwordField.setText(null);
        userDialog.setVisible(true);
        userDialog.setLocationRelativeTo(this);

        // The box is pre-checked only when no users are loaded. For example, with 3 loaded users
        // it starts unchecked, and with 0 it starts checked.
        if ((users != null) && (!users.isEmpty()))
            officeManagerCheckBox.setSelected(false);
        else officeManagerCheckBox.setSelected(true);
    }

    /**
     * The selected row index is used directly as an index into users. This works because loadUsers
     * builds row i from users.get(i) and no row sorter is installed.
     */
    private void editUser(ActionEvent evt) {
        int index = userTable.getSelectedRow();

        // Rejects no selection (-1) and a selection outside the list. For example, clicking a
        // placeholder row while users is empty gives index 0 >= size 0.
        if ((index < 0) || (users == null) || (index >= users.size())) {
            CommonUtil.confirmDialog(this, "No User is Selected.\n Please Selected a User",
                                     "SELECTION");

            return;
        }

        // This is the same bean object held in users, so copyFieldsToBean later writes the form
        // values into that list entry.
        selectedUser = users.get(index);
        fillFieldsFromBean();
        userDialog.setVisible(true);
        userDialog.setLocationRelativeTo(this);
    }

    /**
     * The nested if has no braces: the first-user check applies only when users is null or empty.
     * For example, with an empty list and the box unchecked, the method shows an error and returns
     * before anything is saved. With the box checked, the save proceeds.
     */
    private void saveUser(ActionEvent evt) {
        if ((users == null) || (users.isEmpty()))
            if (!officeManagerCheckBox.isSelected()) {
                CommonUtil.confirmDialog(this,
                                         "The First user must be an Office Manager. \n Check the Office Manager Check Box",
                                         "Error");

                return;
            }

        UserDao dao = new UserDao();

        // The order is copy, save, close, reload. If saveUser throws EmedException, the dialog
        // stays open with the typed values and the message is shown. On success, loadUsers
        // refreshes both the table and users, so the next addNewUser sees a non-empty list.
        try {
            copyFieldsToBean();
            dao.saveUser(selectedUser);
            userDialog.dispose();
            loadUsers();
        } catch (EmedException ex) {
            ex.printStackTrace();
            CommonUtil.confirmDialog(this, ex.getMessage(), "ERROR");
        }
    }

    /**
     * The user-name field is stored as the bean's id. The password char array is turned into a
     * String, and the admin flag is taken from the checkbox.
     */
    private void copyFieldsToBean() {
        if (selectedUser == null)
            selectedUser = new UserBean();

        selectedUser.setEmail(emailField.getText());
        selectedUser.setFirstName(firstNameField.getText());
        selectedUser.setLastName(lastNameField.getText());
        selectedUser.setTel(telField.getText());
        selectedUser.setId(userNameField.getText());
        selectedUser.setPassword(String.valueOf(passwordField.getPassword()));
        selectedUser.setAdmin(officeManagerCheckBox.isSelected());
    }

    /**
     * With no selected user, it returns and leaves every field as it was.
     */
    private void fillFieldsFromBean() {
        if (selectedUser == null)
            return;

        emailField.setText(selectedUser.getEmail());
        firstNameField.setText(selectedUser.getFirstName());
        lastNameField.setText(selectedUser.getLastName());
        telField.setText(selectedUser.getTel());
        userNameField.setText(selectedUser.getId());
        passwordField.setText(selectedUser.getPassword());
        officeManagerCheckBox.setSelected(selectedUser.getAdmin());
    }

    /**
     * Replaces users on each call. Callers such as showInitialDialog and saveUser depend on this
     * to see the current list.
     */
    void loadUsers() {
        UserDao dao = new UserDao();

        users = dao.listUsers();

        // On an empty or null result, the table model is left untouched, so earlier rows
        // (placeholders or a previous list) stay visible.
        if ((users == null) || (users.isEmpty()))
            return;

        // Builds one row per user in list order. For example, users of size 2 gives a 2 by 4
        // array, and row 1 holds users.get(1)'s name, email and phone.
        Object[][] userData = new Object[users.size()][4];

        for (int i = 0; i < users.size(); i++) {
            UserBean user = users.get(i);
            userData[i][0] = user.getFirstName();
            userData[i][1] = user.getLastName();
            userData[i][2] = user.getEmail();
            userData[i][3] = user.getTel();
        }

        String[] headers = new String[] { "First Name", "Last Name", "Email", "Phone" };
        DefaultTableModel model = new DefaultTableModel();
        model.setDataVector(userData, headers);
        // Installing a new model also drops any previous row selection.
        userTable.setModel(model);
    }

    MainFrame mainFrame;
    /**
     * The record being edited: null for a new user, a list entry when editing from the table, or
     * CurrentUser.user for a non-admin.
     */
    UserBean selectedUser;

    /**
     * The last list returned by UserDao, or null until loadUsers runs.
     */
    List<UserBean> users;
}
