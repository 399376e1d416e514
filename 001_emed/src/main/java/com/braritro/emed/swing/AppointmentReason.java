package com.braritro.emed.swing;

import com.braritro.emed.CommonUtil;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.data.InitialSessionBean;
import com.braritro.emed.swing.psychotherapy.LifeStatusPanel;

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

/** Patient history, last hand-entered page: reason for the appointment. */
@SuppressWarnings("serial")
public class AppointmentReason extends JPanel {

	MainFrame mainFrame;
	Component backTarget;

	public AppointmentReason(MainFrame mainFrame, Component backTarget) {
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
		bean.setOtherApptReason(otherApptReasonArea.getText());
		bean.setSymptomsSeverity((String)severityCombo.getSelectedItem());
		bean.setSymptomsStart(symptomsStartField.getText());
		bean.setSymptomsFrequency(frequencyField.getText());
		bean.setSymptomsRelatedToEvent(relatedToEventCheckBox.isSelected());
		bean.setLifeEventNotes(lifeEventArea.getText());
		new InitialSessionSaver().save(bean);
	}

	void loadFromSession() {
		InitialSessionBean bean = mainFrame.getCustomer().getInitialSessionBean();
		if (bean != null) {
			otherApptReasonArea.setText(bean.getOtherApptReason());
			CommonUtil.setComboValue(severityCombo, bean.getSymptomsSeverity());
			symptomsStartField.setText(bean.getSymptomsStart());
			frequencyField.setText(bean.getSymptomsFrequency());
			relatedToEventCheckBox.setSelected(bean.getSymptomsRelatedToEvent());
			lifeEventArea.setText(bean.getLifeEventNotes());
		}
	}

	private void initComponents() {
		otherApptReasonLabel = new JLabel("Reason for the Appointment");
		otherApptReasonArea = new JTextArea(2, 20);
		severityLabel = new JLabel("Symptoms Severity");
		severityCombo = new JComboBox(new DefaultComboBoxModel(new String[] {"Mild", "Moderate", "Severe"}));
		symptomsStartLabel = new JLabel("Symptoms Started");
		symptomsStartField = new JTextField();
		frequencyLabel = new JLabel("Symptoms Frequency");
		frequencyField = new JTextField();
		relatedToEventCheckBox = new JCheckBox("Symptoms related to a life event");
		lifeEventArea = new JTextArea(2, 20);
		separator = new JSeparator();
		backButton = new JButton("Back");
		saveNextButton = new JButton("Save");

		setBackground(new Color(255, 255, 204));
		backButton.addActionListener(e -> onBack(e));
		saveNextButton.addActionListener(e -> onSaveNext(e));

		JComponent[][] rows = {
			{otherApptReasonLabel, new JScrollPane(otherApptReasonArea)},
			{severityLabel, severityCombo},
			{symptomsStartLabel, symptomsStartField},
			{frequencyLabel, frequencyField},
			{relatedToEventCheckBox, new JScrollPane(lifeEventArea)}};
		LifeStatusPanel.layoutPage(this, rows, separator, backButton, saveNextButton);
	}

	private void onSaveNext(ActionEvent e) {
		saveToSession();
		mainFrame.refreshCustomer();
	}

	private void onBack(ActionEvent e) {
		mainFrame.setCurrentPanel(backTarget);
	}


	private JLabel otherApptReasonLabel;
	private JTextArea otherApptReasonArea;
	private JLabel severityLabel;
	private JComboBox severityCombo;
	private JLabel symptomsStartLabel;
	private JTextField symptomsStartField;
	private JLabel frequencyLabel;
	private JTextField frequencyField;
	private JCheckBox relatedToEventCheckBox;
	private JTextArea lifeEventArea;
	private JSeparator separator;
	private JButton backButton;
	private JButton saveNextButton;
}
