/*
 * Shows a licence dialog that reports the licence held by LicenseManager and lets the user install
 * a licence file, open the purchase page, or quit. The constructor builds and shows the dialog and
 * then fills it through refreshLicense, which runs again after each successful install. The window
 * controls cannot dismiss the dialog: Close stays disabled until refreshLicense sees a valid
 * licence, and Exit ends the whole program. When a valid licence is found while the main frame is
 * still hidden, refreshLicense calls Main.start with that frame.
 */
package com.braritro.emed.swing;

import com.braritro.emed.CommonUtil;
import com.braritro.emed.LicenseManager;
import com.braritro.sec.lic.TrialLicence;

import edu.stanford.ejalbert.BrowserLauncher;
import edu.stanford.ejalbert.exception.BrowserLaunchingInitializingException;
import edu.stanford.ejalbert.exception.UnsupportedOperatingSystemException;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

public class LicenseMgmt extends JPanel {
	
	/**
	 * initComponents must run first, because refreshLicense updates the table, label and buttons
	 * it creates.
	 */
	public LicenseMgmt(MainFrame mainFrame) {
		super();
		this.mainFrame=mainFrame;
		initComponents();
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
		CommonUtil.setDialogIcon(dialog);
		refreshLicense();
	}

	/**
	 * Without a licence type, it shows the manager's message and the Purchase button and returns,
	 * leaving the placeholder table row. Otherwise it fills a single five-cell row; an invalid
	 * licence also shows the message and Purchase. For example, a valid licence of type TRIAL
	 * matches "Trial" ignoring case, so Purchase stays visible.
	 */
	private void refreshLicense() {
		LicenseManager manager = LicenseManager.getInstance();
		if(manager==null || manager.getLicenseType()==null){
			String message = manager.getMessage();
			messageLabel.setText(message);
			purchaseButton.setVisible(true);
			return;
		}
	
		// One row of five cells, in the same order as columnNames below.
		Object rowData[][] = new Object[1][5];
		if(manager.isValid()){
			// a valid licence unlocks Close and hides Exit; only trial licences keep Purchase visible
			licensed = true;
			closeButton.setEnabled(true);
			exitButton.setVisible(false);
			if(!manager.getLicenseType().equalsIgnoreCase("Trial"))
				purchaseButton.setVisible(false);
			// from the start's gate the start goes on; from the menu the main window already shows
			if (!mainFrame.isVisible())
				Main.start(mainFrame);
		}else{
			String message = manager.getMessage();
			messageLabel.setText(message);
			purchaseButton.setVisible(true);
		}
		rowData[0][0]=manager.getLicenseType();
		
		// Month/day/four-digit year; a null issue or expiry date leaves that cell null, which the
		// table shows as blank.
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
		
		if(manager.getIssueDate()!=null)
			rowData[0][1]=format.format(manager.getIssueDate());
		if(manager.getExpiryDate()!=null)
			rowData[0][2]=format.format(manager.getExpiryDate());
		
		rowData[0][3] = manager.getTotalCompanies();
		rowData[0][4] = manager.getProviderLimit();
		String[] columnNames = {"Licence Type","From","To","Total Companies","Total providers"};
		// A new model replaces the current one on each refresh, holding just the single row built
		// above.
		DefaultTableModel model = new DefaultTableModel();
		model.setDataVector(rowData,columnNames);
		licenseTable.setModel(model);
	}

	private void initComponents() {

		dialog = new JDialog();
		browseButton = new JButton();
		licenseFileField = new JTextField();
		licenseFileLabel = new JLabel();
		tableScrollPane = new JScrollPane();
		licenseTable = new JTable();
		loadLicenseButton = new JButton();
		closeButton = new JButton();
		messageLabel = new JLabel();
		exitButton = new JButton();
		purchaseButton = new JButton();
		fileChooser = new JFileChooser();

		// Clicks on the window's close control are ignored, so the user has to leave through Close
		// or Exit.
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.setTitle("EzMedPro Licence");
		// Kept above other windows; onBrowse lowers it while the file chooser is open.
		dialog.setAlwaysOnTop(true);
		dialog.setBounds(new Rectangle(0, 0, 660, 300));

		browseButton.setText("...");
		browseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onBrowse(evt);
			}
		});

		
		licenseFileLabel.setText("License File");

		// Placeholder one-row model with every column read-only until refreshLicense installs real
		// data.
		licenseTable
				.setModel(new DefaultTableModel(new Object[][] { { null, null,
						null, null, null }, },
						new String[] { "Licence Type", "From", "To",
								"Total Companies", "Total providers" }) {

					boolean[] editableColumns = new boolean[] { false, false,
							false, false, false };

					public boolean isCellEditable(int rowIndex, int columnIndex) {
						return editableColumns[columnIndex];
					}
				});
		tableScrollPane.setViewportView(licenseTable);

		
		loadLicenseButton.setText("Load Licence");
		loadLicenseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onLoadLicense(evt);
			}
		});

		
		closeButton.setText("Close");
		// Disabled until refreshLicense finds a valid licence; onLoadLicense disables it again
		// when an install fails.
		closeButton.setEnabled(false);
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onCloseDialog(evt);
			}
		});

		messageLabel.setForeground(new Color(255, 0, 51));

		exitButton.setText("Exit");
		exitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onExit(evt);
			}
		});

		
		purchaseButton.setText("Purchase License");
		purchaseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onPurchase(evt);
			}
		});

		GroupLayout layout = new GroupLayout(dialog.getContentPane());
		dialog.getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 675, Short.MAX_VALUE)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(loadLicenseButton, GroupLayout.DEFAULT_SIZE, 651, Short.MAX_VALUE)
				.addContainerGap())
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(purchaseButton)
				.addGap(143, 143, 143)
				.addComponent(closeButton)
				.addGap(81, 81, 81)
				.addComponent(exitButton)
				.addContainerGap(174, Short.MAX_VALUE))
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(licenseFileLabel, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
				.addGap(34, 34, 34)
				.addComponent(licenseFileField, GroupLayout.PREFERRED_SIZE, 289, GroupLayout.PREFERRED_SIZE)
				.addGap(27, 27, 27)
				.addComponent(browseButton)
				.addContainerGap(191, Short.MAX_VALUE))
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(messageLabel, GroupLayout.DEFAULT_SIZE, 651, Short.MAX_VALUE)
				.addContainerGap())
		);
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(messageLabel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
				.addGap(24, 24, 24)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(browseButton)
					.addComponent(licenseFileLabel)
					.addComponent(licenseFileField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(45, 45, 45)
				.addComponent(loadLicenseButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 39, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(exitButton)
					.addComponent(closeButton)
					.addComponent(purchaseButton))
				.addContainerGap())
		);
		GroupLayout panelLayout = new GroupLayout(this);
		setLayout(panelLayout);
		panelLayout.setHorizontalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 657, Short.MAX_VALUE)
		);
		panelLayout.setVerticalGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 193, Short.MAX_VALUE)
		);
	}

	/**
	 * Opens the licence page in the system browser; if the launcher cannot start, the stack trace
	 * is printed and nothing else happens.
	 */
	private void onPurchase(ActionEvent evt) {
		  try {
			BrowserLauncher launcher = new BrowserLauncher();
			launcher.openURLinBrowser("https://www.vendor.example/pages/license.seam");
		} catch (UnsupportedOperatingSystemException e) {
			e.printStackTrace();
		} catch (BrowserLaunchingInitializingException e) {
			e.printStackTrace();
		}
	}

	private void onExit(ActionEvent evt) {
		// Ends the JVM with status 0, not just this dialog.
		System.exit(0);
	}

	private void onCloseDialog(ActionEvent evt) {
	  dialog.dispose();
	}

	/**
	 * An empty path does nothing. Otherwise the file is installed, the manager reloaded and the
	 * display refreshed. An exception from any of these steps shows an error and disables Close.
	 */
	private void onLoadLicense(ActionEvent evt) {
	String	licenseFile = licenseFileField.getText();
		try {
			TrialLicence trialLicence = new TrialLicence();
			if (!licenseFile.isEmpty()) {
				trialLicence.install(licenseFile);
				// re-read the installed licence before showing it
				LicenseManager.getInstance().reload();
				refreshLicense();
			}
		} catch (Exception ex) {
			JOptionPane
					.showConfirmDialog(
							dialog,
							"Unable to install License.Verify your license file",
							"Licence Error", JOptionPane.DEFAULT_OPTION);
			licensed = false;
			closeButton.setEnabled(false);
		}
	}

	/**
	 * Lowers the dialog while the modal chooser is open so the chooser is not hidden behind it,
	 * then raises the dialog again whether or not a file was picked. Cancelling leaves the path
	 * field unchanged.
	 */
	private void onBrowse(ActionEvent evt) {
dialog.setAlwaysOnTop(false);
int option = fileChooser.showOpenDialog(this);
		if (option == JFileChooser.APPROVE_OPTION) {
			String selectedFile = fileChooser.getSelectedFile().getAbsolutePath();
			licenseFileField.setText(selectedFile);
		}
		dialog.setAlwaysOnTop(true);
	}	
		private JButton closeButton;
		private JButton exitButton;
		private JLabel messageLabel;
		private JFileChooser  fileChooser;
		  private JButton browseButton;
		  private JTextField licenseFileField;
		  private JScrollPane tableScrollPane;
		  private JTable licenseTable;
		  private JDialog dialog;
		  private JLabel licenseFileLabel;
		  private JButton loadLicenseButton;
		  private JButton purchaseButton;

	  
	  /**
	   * True once a valid licence has been shown; set back to false when an install fails.
	   */
	  private boolean licensed = false;
	
	/**
	 * Passed to Main.start when a valid licence is found while this frame is not yet visible.
	 */
	private  MainFrame mainFrame;
	

}
