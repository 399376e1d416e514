package com.braritro.emed.swing.psychotherapy;

import com.braritro.emed.CommonUtil;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.data.InitialSessionBean;
import com.braritro.emed.swing.MainFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/** Patient history: substance consumption, continued. */
@SuppressWarnings("serial")
public class SubstanceConsNext extends JPanel {

	MainFrame mainFrame;
	Component backTarget;

	public SubstanceConsNext(MainFrame mainFrame, Component backTarget) {
		this.mainFrame = mainFrame;
		this.backTarget = backTarget;
		initComponents();
		loadFromSession();
	}

	void saveToSession() {
		InitialSessionBean bean = mainFrame.getCustomer().getInitialSessionBean();
		if (bean == null) {
			bean = new InitialSessionBean();
			mainFrame.getCustomer().setInitialSessionBean(bean);
			bean.setCustomerBean(mainFrame.getCustomer());
		}
		bean.setCauseMissWork(missWorkCheckBox.isSelected());
		bean.setLifeStyleImpact(lifeStyleCheckBox.isSelected());
		bean.setLifeStyleImpactDetails(lifeStyleArea.getText());
		bean.setAttend12Steps(attend12StepsCheckBox.isSelected());
		bean.setAttendance12StepDetails(attendanceArea.getText());
		bean.setStep12Program(step12ProgramField.getText());
		bean.setAttempToStop(attempToStopField.getText());
		bean.setMeanToStop((String)meanToStopCombo.getSelectedItem());
		bean.setOtherMeansToStop(otherMeansField.getText());
		bean.setReasonToStartAgain(reasonToStartField.getText());
		bean.setLegalConcern(legalConcernCheckBox.isSelected());
		bean.setLegalConcernDetails(legalConcernArea.getText());
		new InitialSessionSaver().save(bean);
	}

	void loadFromSession() {
		InitialSessionBean bean = mainFrame.getCustomer().getInitialSessionBean();
		if (bean != null) {
			missWorkCheckBox.setSelected(bean.getCauseMissWork());
			lifeStyleCheckBox.setSelected(bean.getLifeStyleImpact());
			lifeStyleArea.setText(bean.getLifeStyleImpactDetails());
			attend12StepsCheckBox.setSelected(bean.getAttend12Steps());
			attendanceArea.setText(bean.getAttendance12StepDetails());
			step12ProgramField.setText(bean.getStep12Program());
			attempToStopField.setText(bean.getAttempToStop());
			CommonUtil.setComboValue(meanToStopCombo, bean.getMeanToStop());
			otherMeansField.setText(bean.getOtherMeansToStop());
			reasonToStartField.setText(bean.getReasonToStartAgain());
			legalConcernCheckBox.setSelected(bean.getLegalConcern());
			legalConcernArea.setText(bean.getLegalConcernDetails());
		}
	}

	private void initComponents() {
		missWorkCheckBox = new JCheckBox("Consumption caused missing work or school");
		lifeStyleCheckBox = new JCheckBox("Impact on life style");
		lifeStyleArea = new JTextArea(2, 20);
		attend12StepsCheckBox = new JCheckBox("Attended 12 Steps meetings");
		attendanceArea = new JTextArea(2, 20);
		step12ProgramLabel = new JLabel("12 Steps Program");
		step12ProgramField = new JTextField();
		attempToStopLabel = new JLabel("Attempts to Stop");
		attempToStopField = new JTextField();
		meanToStopLabel = new JLabel("Means used to Stop");
		meanToStopCombo = new JComboBox(new DefaultComboBoxModel(new String[] {"", "On my own", "Treatment program", "Medication", "Other"}));
		otherMeansLabel = new JLabel("Other Means");
		otherMeansField = new JTextField();
		reasonToStartLabel = new JLabel("Reason to Start Again");
		reasonToStartField = new JTextField();
		legalConcernCheckBox = new JCheckBox("Legal concerns related to consumption");
		legalConcernArea = new JTextArea(2, 20);
		separator = new JSeparator();
		backButton = new JButton("Back");
		saveNextButton = new JButton("Save & Next");

		setBackground(new Color(255, 255, 204));
		backButton.addActionListener(e -> onBack(e));
		saveNextButton.addActionListener(e -> onSaveNext(e));

		JComponent[][] rows = {
			{missWorkCheckBox, null},
			{lifeStyleCheckBox, new JScrollPane(lifeStyleArea)},
			{attend12StepsCheckBox, new JScrollPane(attendanceArea)},
			{step12ProgramLabel, step12ProgramField},
			{attempToStopLabel, attempToStopField},
			{meanToStopLabel, meanToStopCombo},
			{otherMeansLabel, otherMeansField},
			{reasonToStartLabel, reasonToStartField},
			{legalConcernCheckBox, new JScrollPane(legalConcernArea)}};
		LifeStatusPanel.layoutPage(this, rows, separator, backButton, saveNextButton);
	}

	private void onSaveNext(ActionEvent e) {
		saveToSession();
		MedicalHistory medicalHistory = new MedicalHistory(mainFrame, this);
		mainFrame.setCurrentPanel(medicalHistory);
	}

	private void onBack(ActionEvent e) {
		mainFrame.setCurrentPanel(backTarget);
	}


	private JCheckBox missWorkCheckBox;
	private JCheckBox lifeStyleCheckBox;
	private JTextArea lifeStyleArea;
	private JCheckBox attend12StepsCheckBox;
	private JTextArea attendanceArea;
	private JLabel step12ProgramLabel;
	private JTextField step12ProgramField;
	private JLabel attempToStopLabel;
	private JTextField attempToStopField;
	private JLabel meanToStopLabel;
	private JComboBox meanToStopCombo;
	private JLabel otherMeansLabel;
	private JTextField otherMeansField;
	private JLabel reasonToStartLabel;
	private JTextField reasonToStartField;
	private JCheckBox legalConcernCheckBox;
	private JTextArea legalConcernArea;
	private JSeparator separator;
	private JButton backButton;
	private JButton saveNextButton;
}
