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

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/** Intake page 4: mental health treatment history. */
public class InitialTreatmentHistory extends JPanel {

	public InitialTreatmentHistory(MainFrame mainFrame, ClinicalNotesBean clinicalNotes, Component parentComponent) {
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
		intake.setCheckPsychotherapy(psychotherapyBox.isSelected());
		intake.setTextPsychotherapy(psychotherapyArea.getText());
		intake.setCheckMentalHx(mentalHxBox.isSelected());
		intake.setTextMentalHx(mentalHxArea.getText());
		intake.setCheckPsyTreatment(psyTreatmentBox.isSelected());
		intake.setCheckMedication(medicationBox.isSelected());
		intake.setTextMedication(medicationArea.getText());
		intake.setTextPhysician(physicianField.getText());
		intake.setCheckRelInfoPhysician(relInfoPhysicianBox.isSelected());
		intake.setTextRelToPhysician(relToPhysicianField.getText());
		intake.setCheckHospitalized(hospitalizedBox.isSelected());
		intake.setTextHospitalized(hospitalizedField.getText());
		intake.setCheckSuicide(suicideBox.isSelected());
		intake.setTextSuicideReason(suicideField.getText());
		intake.setCheckSelfInjury(selfInjuryBox.isSelected());
		intake.setTextSelfInjury(selfInjuryField.getText());
	}

	private void populateForm(){
		if(intake==null){
			intake = new IntakeDao().findByCustomerId(mainFrame.getCustomer().getId());
		}
		if(intake==null){
			return;
		}
		CommonUtil.setCheckBox(psychotherapyBox, intake.getCheckPsychotherapy());
		psychotherapyArea.setText(intake.getTextPsychotherapy());
		CommonUtil.setCheckBox(mentalHxBox, intake.getCheckMentalHx());
		mentalHxArea.setText(intake.getTextMentalHx());
		CommonUtil.setCheckBox(psyTreatmentBox, intake.getCheckPsyTreatment());
		CommonUtil.setCheckBox(medicationBox, intake.getCheckMedication());
		medicationArea.setText(intake.getTextMedication());
		physicianField.setText(intake.getTextPhysician());
		CommonUtil.setCheckBox(relInfoPhysicianBox, intake.getCheckRelInfoPhysician());
		relToPhysicianField.setText(intake.getTextRelToPhysician());
		CommonUtil.setCheckBox(hospitalizedBox, intake.getCheckHospitalized());
		hospitalizedField.setText(intake.getTextHospitalized());
		CommonUtil.setCheckBox(suicideBox, intake.getCheckSuicide());
		suicideField.setText(intake.getTextSuicideReason());
		CommonUtil.setCheckBox(selfInjuryBox, intake.getCheckSelfInjury());
		selfInjuryField.setText(intake.getTextSelfInjury());
	}

	private void initComponents() {
		titleLabel = new JLabel("Mental Health Treatment History");
		psychotherapyBox = new JCheckBox("Has received prior treatment for this issue");
		psychotherapyArea = new JTextArea(3, 20);
		mentalHxBox = new JCheckBox("Family history of mental health treatment");
		mentalHxArea = new JTextArea(3, 20);
		psyTreatmentBox = new JCheckBox("Current or past psychotherapy treatment");
		medicationBox = new JCheckBox("Current or past medication (doses, frequency)");
		medicationArea = new JTextArea(3, 20);
		physicianLabel = new JLabel("Prescribing Physician");
		physicianField = new JTextField();
		relInfoPhysicianBox = new JCheckBox("Release information to physician");
		relToPhysicianField = new JTextField();
		hospitalizedBox = new JCheckBox("Ever hospitalized");
		hospitalizedField = new JTextField();
		suicideBox = new JCheckBox("History of suicide");
		suicideField = new JTextField();
		selfInjuryBox = new JCheckBox("History of self injury");
		selfInjuryField = new JTextField();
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
			{psychotherapyBox, new JScrollPane(psychotherapyArea)},
			{mentalHxBox, new JScrollPane(mentalHxArea)},
			{psyTreatmentBox, null},
			{medicationBox, new JScrollPane(medicationArea)},
			{physicianLabel, physicianField},
			{relInfoPhysicianBox, relToPhysicianField},
			{hospitalizedBox, hospitalizedField},
			{suicideBox, suicideField},
			{selfInjuryBox, selfInjuryField}};
		layoutPage(this, titleLabel, rows, bottomSeparator, backButton, nextButton, saveButton);
	}

	/** Lays out an intake page: its title, its rows of label and field, then Back, Next and Save. */
	static void layoutPage(JPanel page, JLabel titleLabel, JComponent[][] rows, JSeparator bottomSeparator, JButton backButton, JButton nextButton, JButton saveButton) {
		GroupLayout layout = new GroupLayout(page);
		page.setLayout(layout);
		GroupLayout.ParallelGroup labels = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.ParallelGroup fields = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.SequentialGroup vertical = layout.createSequentialGroup()
			.addContainerGap()
			.addComponent(titleLabel)
			.addGap(17, 17, 17);
		for (JComponent[] row : rows) {
			row[0].setFont(new Font("Dialog", Font.PLAIN, 11));
			row[0].setBackground(new Color(255, 255, 204));
			labels.addComponent(row[0]);
			GroupLayout.ParallelGroup line = layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(row[0]);
			if (row[1] != null) {
				fields.addComponent(row[1], GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE);
				line.addComponent(row[1], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
			}
			vertical.addGroup(line).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
		}
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGap(34, 34, 34)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(titleLabel)
					.addGroup(layout.createSequentialGroup()
						.addGroup(labels)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(fields)))
				.addContainerGap())
			.addComponent(bottomSeparator)
			.addGroup(layout.createSequentialGroup()
				.addGap(34, 34, 34)
				.addComponent(backButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 200, Short.MAX_VALUE)
				.addComponent(nextButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(saveButton)
				.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(vertical
				.addGap(17, 17, 17)
				.addComponent(bottomSeparator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(backButton)
					.addComponent(nextButton)
					.addComponent(saveButton))
				.addContainerGap(34, Short.MAX_VALUE)));
	}

	private void onBackClicked(ActionEvent e) {
		mainFrame.setCurrentPanel(parentComponent);
	}

	private void onNextClicked(ActionEvent e) {
		if(medicalHistory==null){
			medicalHistory = new InitialMedicalHistory(mainFrame, clinicalNotes, this);
		}
		mainFrame.setCurrentPanel(medicalHistory);
	}

	private void onSaveClicked(ActionEvent e) {
		handleIntake();
		if(InitialSessionSaver2.saveInitialSession(this, intake)){
			if(medicalHistory==null){
				medicalHistory = new InitialMedicalHistory(mainFrame, clinicalNotes, this);
			}
			mainFrame.setCurrentPanel(medicalHistory);
		}
	}

	private JLabel titleLabel;
	private JCheckBox psychotherapyBox;
	private JTextArea psychotherapyArea;
	private JCheckBox mentalHxBox;
	private JTextArea mentalHxArea;
	private JCheckBox psyTreatmentBox;
	private JCheckBox medicationBox;
	private JTextArea medicationArea;
	private JLabel physicianLabel;
	private JTextField physicianField;
	private JCheckBox relInfoPhysicianBox;
	private JTextField relToPhysicianField;
	private JCheckBox hospitalizedBox;
	private JTextField hospitalizedField;
	private JCheckBox suicideBox;
	private JTextField suicideField;
	private JCheckBox selfInjuryBox;
	private JTextField selfInjuryField;
	private JSeparator bottomSeparator;
	private JButton backButton;
	private JButton nextButton;
	private JButton saveButton;

	MainFrame mainFrame;
	ClinicalNotesBean clinicalNotes;
	Component parentComponent;
	IntakeBean intake;
	InitialMedicalHistory medicalHistory;
}
