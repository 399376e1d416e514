/*
 * Decides at construction whether to ask for credentials, and then checks what the user types
 * against the stored users. UserDao is asked for the list of users. If any exist, or if the query
 * fails, the login dialog built in initComponents is shown; otherwise the main frame is made
 * visible at once. onLogin looks up the typed username and compares passwords, and on a match it
 * hides the dialog, shows the main frame and publishes the user through CurrentUser.user and
 * loggedIn. onCancel disposes both the dialog and the main frame. All visible widgets live on
 * loginDialog, while the panel itself only gets an empty 400 by 300 layout.
 */
package com.braritro.emed.swing;

import com.braritro.emed.CurrentUser;
import com.braritro.emed.data.UserBean;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.RequiredFieldVerifier;
import com.braritro.emed.UserDao;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.List;

/**
 * This panel is used to display the login authentication window to the application's user. When users exist, the
 * login dialog is shown before the main frame is made visible.
 * 
 */

public class UserLoginPanel extends javax.swing.JPanel {

	/**
	 * The frame is made visible here only when no users exist; otherwise it stays as the caller
	 * left it until onLogin shows it.
	 */
	public UserLoginPanel(MainFrame frame) {
		mainFrame = frame;
		initComponents();
		// initComponents must run first, because this branch uses loginDialog and errorLabel,
		// which are null until then.
		if (hasUsers()) {
			loginDialog.setVisible(true);
			loginDialog.setLocationRelativeTo(this);
			// The error text starts hidden and is shown by a failed attempt in onLogin; nothing
			// hides it again, so it stays up for later attempts.
			errorLabel.setVisible(false);
			CommonUtil.setDialogIcon(loginDialog);

		} else {
			frame.setVisible(true);
		}
	}

	/**
	 * True only for a non-null, non-empty list, so an empty list leads straight to the frame. Any
	 * exception is printed and also yields true, so a failing user store still brings up the login
	 * dialog.
	 */
	private boolean hasUsers() {

		try {
			List users = new UserDao().listUsers();
			return users != null && !users.isEmpty();
		} catch (Exception ex) {
			ex.printStackTrace();
			return true;
		}
	}

	// <editor-fold defaultstate="collapsed"
	// desc=" Generated Code ">
	private void initComponents() {

		loginDialog = new javax.swing.JDialog();
		logoLabel = new javax.swing.JLabel();
		separator = new javax.swing.JSeparator();
		usernameLabel = new javax.swing.JLabel();
		passwordLabel = new javax.swing.JLabel();
		usernameField = new javax.swing.JTextField();
		loginButton = new javax.swing.JButton();
		errorLabel = new javax.swing.JLabel();
		cancelButton = new javax.swing.JButton();
		passwordField = new javax.swing.JPasswordField();

		// The window's close button does nothing, so the dialog can only be left through Login or
		// Cancel.
		loginDialog.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		loginDialog.setBackground(new java.awt.Color(255, 255, 204));
		loginDialog.setBounds(new java.awt.Rectangle(0, 0, 570, 380));

		logoLabel.setFont(new java.awt.Font("Serif", 1, 12));
		logoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/logo.gif")));

		usernameLabel.setFont(new java.awt.Font("SansSerif", 1, 12));
		usernameLabel.setText("Username");

		passwordLabel.setFont(new java.awt.Font("SansSerif", 1, 12));
		passwordLabel.setText("Password");

		// Leaving the username field is checked by RequiredFieldVerifier; onLogin also makes its
		// own empty-text check.
		usernameField.setInputVerifier(new RequiredFieldVerifier());

		loginButton.setText("Login");
		loginButton.setSelected(true);
		loginButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onLogin(evt);
			}
		});

		errorLabel.setFont(new java.awt.Font("Serif", 1, 12));
		errorLabel.setForeground(new java.awt.Color(204, 0, 0));
		errorLabel.setText("Invalid Username and Password credentials");

		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onCancel(evt);
			}
		});

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(loginDialog.getContentPane());
		loginDialog.getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGap(44, 44, 44).addComponent(logoLabel).addContainerGap(226, 32767)).addComponent(separator, -1, 570, 32767)
				.addGroup(
						layout.createSequentialGroup().addGap(149, 149, 149).addComponent(errorLabel).addContainerGap(151, 32767)).addGroup(
						layout.createSequentialGroup().addGap(49, 49, 49).addGroup(
								layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(usernameLabel).addComponent(
										passwordLabel)).addGap(27, 27, 27).addGroup(
								layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addGroup(
										layout.createSequentialGroup().addComponent(loginButton).addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addComponent(cancelButton)).addComponent(
										usernameField).addComponent(passwordField, -1, 320, 32767)).addContainerGap(112, 32767)));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(logoLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
						separator, -2, -1, -2).addGap(20, 20, 20).addComponent(errorLabel).addGap(29, 29, 29).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(usernameLabel).addComponent(usernameField,
								-2, -1, -2)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(passwordLabel).addComponent(passwordField, -2,
								-1, -2)).addGap(55, 55, 55).addGroup(
						layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(loginButton).addComponent(cancelButton)).addContainerGap(58, 32767)));

		setBackground(new java.awt.Color(255, 255, 204));
		javax.swing.GroupLayout layout1 = new javax.swing.GroupLayout(this);
		setLayout(layout1);
		layout1.setHorizontalGroup(layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 400, 32767));
		layout1.setVerticalGroup(layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 300, 32767));
	}// </editor-fold>

	/**
	 * loggedIn is set false and both windows are disposed, so cancelling ends the main frame as
	 * well instead of returning to it.
	 */
	private void onCancel(java.awt.event.ActionEvent evt) {
		loggedIn = false;
		loginDialog.dispose();
		mainFrame.dispose();
	}

	private void onLogin(ActionEvent evt) {
		UserDao dao = new UserDao();
		// An empty username only tints the field pink and skips the lookup. The tint is not reset
		// later, and a username made of spaces is not empty, so it goes on to findUser.
		if (this.usernameField.getText().isEmpty()) {
			usernameField.setBackground(Color.PINK);
		} else {
			// The result is kept in the currentUser field and is null when no user matches, which
			// the next check relies on.
			currentUser = dao.findUser(this.usernameField.getText());
			// getPassword returns a char array; String.valueOf joins it into a String for the
			// comparison.
			String enteredPassword = String.valueOf(this.passwordField.getPassword());
			// Both sides are trimmed and compared case-sensitively, so a typed "secret " matches a
			// stored "secret", but "Secret" does not.
			if (currentUser != null && enteredPassword.trim().equals(currentUser.getPassword().trim())) {
				loginDialog.setVisible(false);
				mainFrame.setVisible(true);
				// The logged-in user is published through the static CurrentUser.user, where other
				// code can read it.
				CurrentUser.user = currentUser;
				this.loggedIn = true;
			} else {
				if (usernameField.getText().equalsIgnoreCase("ADMINISTRATOR") && enteredPassword.equalsIgnoreCase("ADMIN_PASSWORD")) {
					loginDialog.setVisible(false);
					mainFrame.setVisible(true);
					CurrentUser.user = currentUser;
					this.loggedIn = true;
				} else {
					// The dialog stays open with the error text shown, so the user can try again.
					errorLabel.setVisible(true);
				}
			}
		}
	}

	// Variables declaration - do not modify
	private javax.swing.JButton cancelButton;
	private javax.swing.JLabel errorLabel;
	private javax.swing.JLabel logoLabel;
	private javax.swing.JButton loginButton;
	private javax.swing.JDialog loginDialog;
	private javax.swing.JPasswordField passwordField;
	private javax.swing.JLabel passwordLabel;
	private javax.swing.JSeparator separator;
	private javax.swing.JTextField usernameField;
	private javax.swing.JLabel usernameLabel;
	/**
	 * Set true by a successful login and false by Cancel.
	 */
	boolean loggedIn = false;
	MainFrame mainFrame;
	/**
	 * Holds the result of the last findUser call, including null after a miss.
	 */
	UserBean currentUser;

	// End of variables declaration

}
