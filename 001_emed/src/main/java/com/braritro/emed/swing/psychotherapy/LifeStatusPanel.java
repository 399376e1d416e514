package com.braritro.emed.swing.psychotherapy;

import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.data.InitialSessionBean;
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

/** Patient history, first hand-entered page: life status. */
@SuppressWarnings("serial")
public class LifeStatusPanel extends JPanel {

	MainFrame mainFrame;
	Component backTarget;

	public LifeStatusPanel(MainFrame mainFrame, Component backTarget) {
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
		bean.setEthnicity(ethnicityField.getText());
		bean.setPcp(pcpField.getText());
		bean.setPrimarySupport(primarySupportField.getText());
		bean.setRacismEvent(racismCheckBox.isSelected());
		bean.setRacismDetails(racismArea.getText());
		bean.setPersonalStrength(personalStrengthArea.getText());
		bean.setReligionAsChild(religionAsChildField.getText());
		bean.setReligionAsAdult(religionAsAdultField.getText());
		bean.setLivingArrangement(livingArrangementField.getText());
		bean.setRelationshipDesc(relationshipArea.getText());
		bean.setChildrenDesc(childrenArea.getText());
		bean.setChildrenIssueDesc(childrenIssueArea.getText());
		bean.setAbuseHistory(abuseHistoryArea.getText());
		bean.setPreviousRelationships(previousRelationshipsArea.getText());
		new InitialSessionSaver().save(bean);
	}

	void loadFromSession() {
		InitialSessionBean bean = mainFrame.getCustomer().getInitialSessionBean();
		if (bean != null) {
			ethnicityField.setText(bean.getEthnicity());
			pcpField.setText(bean.getPcp());
			primarySupportField.setText(bean.getPrimarySupport());
			racismCheckBox.setSelected(bean.getRacismEvent());
			racismArea.setText(bean.getRacismDetails());
			personalStrengthArea.setText(bean.getPersonalStrength());
			religionAsChildField.setText(bean.getReligionAsChild());
			religionAsAdultField.setText(bean.getReligionAsAdult());
			livingArrangementField.setText(bean.getLivingArrangement());
			relationshipArea.setText(bean.getRelationshipDesc());
			childrenArea.setText(bean.getChildrenDesc());
			childrenIssueArea.setText(bean.getChildrenIssueDesc());
			abuseHistoryArea.setText(bean.getAbuseHistory());
			previousRelationshipsArea.setText(bean.getPreviousRelationships());
		}
	}

	private void initComponents() {
		ethnicityLabel = new JLabel("Ethnicity");
		ethnicityField = new JTextField();
		pcpLabel = new JLabel("Primary Care Physician");
		pcpField = new JTextField();
		primarySupportLabel = new JLabel("Primary Support");
		primarySupportField = new JTextField();
		racismCheckBox = new JCheckBox("Experienced racism or discrimination");
		racismArea = new JTextArea(2, 20);
		personalStrengthLabel = new JLabel("Personal Strengths");
		personalStrengthArea = new JTextArea(2, 20);
		religionAsChildLabel = new JLabel("Religion as a Child");
		religionAsChildField = new JTextField();
		religionAsAdultLabel = new JLabel("Religion as an Adult");
		religionAsAdultField = new JTextField();
		livingArrangementLabel = new JLabel("Living Arrangement");
		livingArrangementField = new JTextField();
		relationshipLabel = new JLabel("Current Relationship");
		relationshipArea = new JTextArea(2, 20);
		childrenLabel = new JLabel("Children");
		childrenArea = new JTextArea(2, 20);
		childrenIssueLabel = new JLabel("Issues with Children");
		childrenIssueArea = new JTextArea(2, 20);
		abuseHistoryLabel = new JLabel("History of Abuse");
		abuseHistoryArea = new JTextArea(2, 20);
		previousRelationshipsLabel = new JLabel("Previous Relationships");
		previousRelationshipsArea = new JTextArea(2, 20);
		separator = new JSeparator();
		backButton = new JButton("Back");
		saveNextButton = new JButton("Save & Next");

		setBackground(new Color(255, 255, 204));
		backButton.addActionListener(e -> onBack(e));
		saveNextButton.addActionListener(e -> onSaveNext(e));

		JComponent[][] rows = {
			{ethnicityLabel, ethnicityField},
			{pcpLabel, pcpField},
			{primarySupportLabel, primarySupportField},
			{racismCheckBox, new JScrollPane(racismArea)},
			{personalStrengthLabel, new JScrollPane(personalStrengthArea)},
			{religionAsChildLabel, religionAsChildField},
			{religionAsAdultLabel, religionAsAdultField},
			{livingArrangementLabel, livingArrangementField},
			{relationshipLabel, new JScrollPane(relationshipArea)},
			{childrenLabel, new JScrollPane(childrenArea)},
			{childrenIssueLabel, new JScrollPane(childrenIssueArea)},
			{abuseHistoryLabel, new JScrollPane(abuseHistoryArea)},
			{previousRelationshipsLabel, new JScrollPane(previousRelationshipsArea)}};
		layoutPage(this, rows, separator, backButton, saveNextButton);
	}

	/** Lays out a history page: its rows of label and field, then Back and Save & Next. */
	public static void layoutPage(JPanel page, JComponent[][] rows, JSeparator separator, JButton backButton, JButton saveNextButton) {
		GroupLayout layout = new GroupLayout(page);
		page.setLayout(layout);
		GroupLayout.ParallelGroup labels = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.ParallelGroup fields = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.SequentialGroup vertical = layout.createSequentialGroup().addContainerGap();
		for (JComponent[] row : rows) {
			row[0].setFont(new Font("Dialog", Font.PLAIN, 11));
			row[0].setBackground(new Color(255, 255, 204));
			labels.addComponent(row[0]);
			GroupLayout.ParallelGroup line = layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(row[0]);
			if (row[1] != null) {
				fields.addComponent(row[1], GroupLayout.DEFAULT_SIZE, 372, Short.MAX_VALUE);
				line.addComponent(row[1], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
			}
			vertical.addGroup(line).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
		}
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGap(34, 34, 34)
				.addGroup(labels)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(fields)
				.addContainerGap())
			.addComponent(separator, GroupLayout.DEFAULT_SIZE, 633, Short.MAX_VALUE)
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addGap(236, 236, 236)
				.addComponent(backButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 239, Short.MAX_VALUE)
				.addComponent(saveNextButton)
				.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(vertical
				.addGap(12, 12, 12)
				.addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(saveNextButton)
					.addComponent(backButton))
				.addContainerGap(16, Short.MAX_VALUE)));
	}

	private void onSaveNext(ActionEvent e) {
		saveToSession();
		SelfHistory selfHistory = new SelfHistory(mainFrame, this);
		mainFrame.setCurrentPanel(selfHistory);
	}

	private void onBack(ActionEvent e) {
		mainFrame.setCurrentPanel(backTarget);
	}


	private JLabel ethnicityLabel;
	private JTextField ethnicityField;
	private JLabel pcpLabel;
	private JTextField pcpField;
	private JLabel primarySupportLabel;
	private JTextField primarySupportField;
	private JCheckBox racismCheckBox;
	private JTextArea racismArea;
	private JLabel personalStrengthLabel;
	private JTextArea personalStrengthArea;
	private JLabel religionAsChildLabel;
	private JTextField religionAsChildField;
	private JLabel religionAsAdultLabel;
	private JTextField religionAsAdultField;
	private JLabel livingArrangementLabel;
	private JTextField livingArrangementField;
	private JLabel relationshipLabel;
	private JTextArea relationshipArea;
	private JLabel childrenLabel;
	private JTextArea childrenArea;
	private JLabel childrenIssueLabel;
	private JTextArea childrenIssueArea;
	private JLabel abuseHistoryLabel;
	private JTextArea abuseHistoryArea;
	private JLabel previousRelationshipsLabel;
	private JTextArea previousRelationshipsArea;
	private JSeparator separator;
	private JButton backButton;
	private JButton saveNextButton;
}
