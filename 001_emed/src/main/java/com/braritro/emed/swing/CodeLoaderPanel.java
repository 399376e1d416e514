package com.braritro.emed.swing;

import com.braritro.emed.CodeFileImporter;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.RequiredFieldVerifier;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Loads the code tables (categories, CPT and ICD codes) from a zip holding files
 * whose names start with cat, cpt and diag.
 */
public class CodeLoaderPanel extends JPanel {

	public CodeLoaderPanel(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
		initComponents();
		loaderDialog.setLocationRelativeTo(mainFrame);
		loaderDialog.setVisible(true);
		CommonUtil.setDialogIcon(loaderDialog);
	}

	private void initComponents() {
		loaderDialog = new JDialog();
		fileChooser = new JFileChooser();
		titleLabel = new JLabel();
		hintLabel = new JLabel();
		zipFileLabel = new JLabel();
		zipFileField = new JTextField();
		browseButton = new JButton();
		loadButton = new JButton();
		closeButton = new JButton();

		loaderDialog.setTitle("Load Codes from File");
		fileChooser.setFileFilter(new FileNameExtensionFilter("Zip of code files", "zip"));

		titleLabel.setFont(new Font("Dialog", 1, 14));
		titleLabel.setText("LOAD CPT & ICD CODES");
		hintLabel.setText("The zip holds the files category.csv, cpt.csv and diag.csv");
		zipFileLabel.setText("Zip File");
		zipFileField.setInputVerifier(new RequiredFieldVerifier());

		browseButton.setText("Browse");
		browseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				chooseZipFile(evt);
			}
		});

		loadButton.setText("Load");
		loadButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				loadCodes(evt);
			}
		});

		closeButton.setText("Close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				CommonUtil.clearVerifier(zipFileField.getInputVerifier());
				loaderDialog.dispose();
			}
		});

		GroupLayout layout = new GroupLayout(loaderDialog.getContentPane());
		loaderDialog.getContentPane().setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(titleLabel).addComponent(hintLabel)
				.addGroup(layout.createSequentialGroup().addComponent(zipFileLabel).addComponent(zipFileField, GroupLayout.PREFERRED_SIZE, 300,
						GroupLayout.PREFERRED_SIZE).addComponent(browseButton)).addGroup(
						layout.createSequentialGroup().addComponent(loadButton).addComponent(closeButton)));
		layout.setVerticalGroup(layout.createSequentialGroup().addComponent(titleLabel).addGap(18).addComponent(hintLabel).addGroup(
				layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(zipFileLabel).addComponent(zipFileField,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(browseButton)).addGap(
				18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(loadButton).addComponent(closeButton)));
		loaderDialog.pack();
	}

	private void chooseZipFile(ActionEvent evt) {
		if (fileChooser.showOpenDialog(loaderDialog) == JFileChooser.APPROVE_OPTION) {
			zipFileField.setText(fileChooser.getSelectedFile().getAbsolutePath());
		}
	}

	private void loadCodes(ActionEvent evt) {
		if (!CommonUtil.verifyComponent(zipFileField)) {
			return;
		}
		try {
			new CodeFileImporter().importZip(zipFileField.getText());
			loaderDialog.dispose();
			CommonUtil.confirmDialog(mainFrame, "The codes have been loaded from\n" + zipFileField.getText(), "INFO");
		} catch (Exception ex) {
			CommonUtil.confirmDialog(loaderDialog, "The codes could not be loaded:\n" + ex.getMessage(), "ERROR");
		}
	}

	MainFrame mainFrame;
	private JDialog loaderDialog;
	private JFileChooser fileChooser;
	private JLabel titleLabel;
	private JLabel hintLabel;
	private JLabel zipFileLabel;
	private JTextField zipFileField;
	private JButton browseButton;
	private JButton loadButton;
	private JButton closeButton;
}
