package com.braritro.emed.swing.psychotherapy;

import com.braritro.emed.CommonUtil;
import com.braritro.emed.InitialSessionSaver2;
import com.braritro.emed.IntakeDao;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.IntakeBean;
import com.braritro.emed.swing.MainFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/** Intake page 6: personal data, significant other and family. */
public class InitialFamilyData extends JPanel {

	public InitialFamilyData(MainFrame mainFrame, ClinicalNotesBean clinicalNotes, Component parentComponent) {
		this.mainFrame = mainFrame;
		this.clinicalNotes = clinicalNotes;
		this.parentComponent = parentComponent;
		initComponents();
		populateForm();
	}

	private void handleIntake(){
		intake = new IntakeDao().findByCustomerId(mainFrame.getCustomer().getId());
		if(intake==null){
			intake = new IntakeBean();
		}
		intake.setCustomerBean(mainFrame.getCustomer());
		intake.setComboRelastionship((String)relationshipCombo.getSelectedItem());
		intake.setTextRelationship(relationshipArea.getText());
		intake.setTextDate(endedDateField.getText());
		intake.setComboEnded((String)endedCombo.getSelectedItem());
		intake.setTextChildren(childrenField.getText());
		intake.setNumSibling((Integer)siblingSpinner.getValue());
		intake.setNumAdopted((Integer)adoptedSpinner.getValue());
		intake.setComboRaised((String)raisedCombo.getSelectedItem());
		intake.setTextParents(parentsArea.getText());
		intake.setOtherNotes(otherNotesArea.getText());
	}

	private void populateForm(){
		if(intake==null){
			intake = new IntakeDao().findByCustomerId(mainFrame.getCustomer().getId());
		}
		if(intake==null){
			return;
		}
		CommonUtil.setComboValue(relationshipCombo, intake.getComboRelastionship());
		relationshipArea.setText(intake.getTextRelationship());
		endedDateField.setText(intake.getTextDate());
		CommonUtil.setComboValue(endedCombo, intake.getComboEnded());
		childrenField.setText(intake.getTextChildren());
		siblingSpinner.setValue(intake.getNumSibling());
		adoptedSpinner.setValue(intake.getNumAdopted());
		CommonUtil.setComboValue(raisedCombo, intake.getComboRaised());
		parentsArea.setText(intake.getTextParents());
		otherNotesArea.setText(intake.getOtherNotes());
	}

	private void initComponents() {
		titleLabel = new JLabel("Personal Data and Significant Other");
		relationshipLabel = new JLabel("Current Relationship");
		relationshipCombo = new JComboBox(new DefaultComboBoxModel(new String[] {"None", "Married", "Partner", "Dating", "Separated", "Divorced", "Widowed"}));
		relationshipDescLabel = new JLabel("Length, supportive, problematic");
		relationshipArea = new JTextArea(3, 20);
		endedDateLabel = new JLabel("Last relationship ended on");
		endedDateField = new JTextField();
		endedLabel = new JLabel("Ended due to");
		endedCombo = new JComboBox(new DefaultComboBoxModel(new String[] {"", "Separation", "Divorce", "Death", "Other"}));
		childrenLabel = new JLabel("Children / Ages");
		childrenField = new JTextField();
		siblingLabel = new JLabel("Number of Siblings");
		siblingSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 99, 1));
		adoptedLabel = new JLabel("Siblings adopted by the parents");
		adoptedSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 99, 1));
		raisedLabel = new JLabel("Raised by");
		raisedCombo = new JComboBox(new DefaultComboBoxModel(new String[] {"Both Parents", "Mother", "Father", "Relatives", "Adoptive Parents", "Foster Care", "Other"}));
		parentsLabel = new JLabel("Parents (marital history, custody, health)");
		parentsArea = new JTextArea(3, 20);
		otherNotesLabel = new JLabel("Other Issues");
		otherNotesArea = new JTextArea(3, 20);
		bottomSeparator = new JSeparator();
		backButton = new JButton("Back");
		nextButton = new JButton("Next");
		saveButton = new JButton("Save");

		setBackground(new Color(255, 255, 204));
		titleLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		backButton.addActionListener(e -> onBackClicked(e));
		nextButton.addActionListener(e -> onNextClicked(e));
		saveButton.addActionListener(e -> onSaveClicked(e));

		JComponent[][] rows = {
			{relationshipLabel, relationshipCombo},
			{relationshipDescLabel, new JScrollPane(relationshipArea)},
			{endedDateLabel, endedDateField},
			{endedLabel, endedCombo},
			{childrenLabel, childrenField},
			{siblingLabel, siblingSpinner},
			{adoptedLabel, adoptedSpinner},
			{raisedLabel, raisedCombo},
			{parentsLabel, new JScrollPane(parentsArea)},
			{otherNotesLabel, new JScrollPane(otherNotesArea)}};
		InitialTreatmentHistory.layoutPage(this, titleLabel, rows, bottomSeparator, backButton, nextButton, saveButton);
	}

	private void onBackClicked(ActionEvent e) {
		mainFrame.setCurrentPanel(parentComponent);
	}

	private void onNextClicked(ActionEvent e) {
		if(diagnostic==null){
			diagnostic = new InitialDiagnostic(mainFrame, clinicalNotes, this);
		}
		mainFrame.setCurrentPanel(diagnostic);
	}

	private void onSaveClicked(ActionEvent e) {
		handleIntake();
		if(InitialSessionSaver2.saveInitialSession(this, intake)){
			if(diagnostic==null){
				diagnostic = new InitialDiagnostic(mainFrame, clinicalNotes, this);
			}
			mainFrame.setCurrentPanel(diagnostic);
		}
	}

	private JLabel titleLabel;
	private JLabel relationshipLabel;
	private JComboBox relationshipCombo;
	private JLabel relationshipDescLabel;
	private JTextArea relationshipArea;
	private JLabel endedDateLabel;
	private JTextField endedDateField;
	private JLabel endedLabel;
	private JComboBox endedCombo;
	private JLabel childrenLabel;
	private JTextField childrenField;
	private JLabel siblingLabel;
	private JSpinner siblingSpinner;
	private JLabel adoptedLabel;
	private JSpinner adoptedSpinner;
	private JLabel raisedLabel;
	private JComboBox raisedCombo;
	private JLabel parentsLabel;
	private JTextArea parentsArea;
	private JLabel otherNotesLabel;
	private JTextArea otherNotesArea;
	private JSeparator bottomSeparator;
	private JButton backButton;
	private JButton nextButton;
	private JButton saveButton;

	MainFrame mainFrame;
	ClinicalNotesBean clinicalNotes;
	Component parentComponent;
	IntakeBean intake;
	InitialDiagnostic diagnostic;
}
