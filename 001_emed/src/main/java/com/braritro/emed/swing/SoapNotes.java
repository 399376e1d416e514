/*
 * Edits the four sections of a clinical note (subjective, objective, assessment and plan) in text
 * areas. The constructor builds the form and copies the bean's sections into the areas. Clicking
 * Save copies the areas back into that same bean object, persists it through ClinicalNotesDao, and
 * reports success or the exception message in a dialog. The frame and parent component passed to
 * the constructor are kept in fields alongside the bean.
 */
package com.braritro.emed.swing;

import com.braritro.emed.ClinicalNotesDao;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.data.ClinicalNotesBean;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

public class SoapNotes extends JPanel {

	/**
	 * notes must not be null because loadNotes reads it at once; initComponents runs first so the
	 * text areas exist when loadNotes fills them.
	 */
	public SoapNotes( MainFrame frame, Component parent, ClinicalNotesBean notes ) {
		initComponents();
		this.frame = frame;
		this.parentComponent = parent;
		this.notes = notes;
		loadNotes();
	}

	/**
	 * Writes into the bean the caller passed in, so the caller's object holds the edited text even
	 * when dao.save then throws; the success dialog appears only when save returns normally.
	 */
	void saveNotes() {
		notes.setSubjective(subjectiveArea.getText());
		notes.setObjective(objectiveArea.getText());
		notes.setAssessment(assessmentArea.getText());
		notes.setPlan(planArea.getText());
		// A new DAO is made for each save; none is kept between saves.
		ClinicalNotesDao dao = new ClinicalNotesDao();
		try {
			dao.save(notes);
			CommonUtil.confirmDialog(this,
					"Session was saved successfully", "SUCCESS");

		} catch (Exception e) {
			// Any exception from save ends here: its trace is printed and its message is shown,
			// and the form stays open with the user's text intact.
			e.printStackTrace();
			CommonUtil.confirmDialog(this,
					e.getMessage(), "Error");
		}
	}

	/**
	 * Overwrites whatever each area holds with the bean's current values, so calling it again
	 * discards unsaved edits.
	 */
	void loadNotes() {
		subjectiveArea.setText(notes.getSubjective());
		objectiveArea.setText(notes.getObjective());
		assessmentArea.setText(notes.getAssessment());
		planArea.setText(notes.getPlan());
	}

	/**
	 * Creates every component and puts each 20 by 5 text area inside its own scroll pane. It then
	 * wires both buttons and lays out the labels in a left column beside the scroll panes, with
	 * the separator and the button row below.
	 */
	private void initComponents() {

		subjectiveLabel = new JLabel();
		objectiveLabel = new JLabel();
		assessmentLabel = new JLabel();
		planLabel = new JLabel();
		subjectiveScroll = new JScrollPane();
		subjectiveArea = new JTextArea();
		objectiveScroll = new JScrollPane();
		objectiveArea = new JTextArea();
		assessmentScroll = new JScrollPane();
		assessmentArea = new JTextArea();
		planScroll = new JScrollPane();
		planArea = new JTextArea();
		saveButton = new JButton();
		separator = new JSeparator();
		backButton = new JButton();

		setBackground(new Color(255, 255, 204));

		subjectiveLabel.setText("Subjective");

		objectiveLabel.setText("Objective");

		assessmentLabel.setText("Assessment");

		planLabel.setText("Plan");

		subjectiveArea.setColumns(20);
		subjectiveArea.setRows(5);
		subjectiveScroll.setViewportView(subjectiveArea);

		objectiveArea.setColumns(20);
		objectiveArea.setRows(5);
		objectiveScroll.setViewportView(objectiveArea);

		assessmentArea.setColumns(20);
		assessmentArea.setRows(5);
		assessmentScroll.setViewportView(assessmentArea);

		planArea.setColumns(20);
		planArea.setRows(5);
		planScroll.setViewportView(planArea);

		saveButton.setText("Save");
		saveButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onSaveClicked(evt);
			}
		});

		backButton.setText("Back");
		// Starts disabled, so a click cannot reach onBackClicked unless the button is enabled
		// elsewhere.
		backButton.setEnabled(false);
		backButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onBackClicked(evt);
			}
		});

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The four scroll panes share one parallel group, so they have the same width, preferring
		// 459 pixels and growing with the panel; Back and Save sit at either end of a row
		// separated by a stretchable gap that prefers 310 pixels.
		layout.setHorizontalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												Alignment.LEADING)
												.addComponent(objectiveLabel)
												.addComponent(subjectiveLabel)
												.addComponent(assessmentLabel)
												.addComponent(planLabel))
								.addGap(33, 33, 33)
								.addGroup(
										layout.createParallelGroup(
												Alignment.LEADING)
												.addGroup(
														layout.createSequentialGroup()
																.addGap(25, 25,
																		25)
																.addComponent(
																		backButton)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED,
																		310,
																		Short.MAX_VALUE)
																.addComponent(
																		saveButton)
																.addGap(30, 30,
																		30))
												.addGroup(
														layout.createSequentialGroup()
																.addGroup(
																		layout.createParallelGroup(
																				Alignment.LEADING)
																				.addComponent(
																						planScroll,
																						GroupLayout.DEFAULT_SIZE,
																						459,
																						Short.MAX_VALUE)
																				.addComponent(
																						objectiveScroll,
																						GroupLayout.DEFAULT_SIZE,
																						459,
																						Short.MAX_VALUE)
																				.addComponent(
																						subjectiveScroll,
																						GroupLayout.DEFAULT_SIZE,
																						459,
																						Short.MAX_VALUE)
																				.addComponent(
																						assessmentScroll,
																						GroupLayout.DEFAULT_SIZE,
																						459,
																						Short.MAX_VALUE))
																.addGap(31, 31,
																		31))))
				.addGroup(
						layout.createSequentialGroup()
								.addComponent(separator,
										GroupLayout.DEFAULT_SIZE, 599,
										Short.MAX_VALUE).addContainerGap()));
		// Each label is top-aligned with its scroll pane, whose heights are fixed at 75, 78, 80
		// and 84 pixels; the two buttons share a baseline below the separator.
		layout.setVerticalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												Alignment.LEADING)
												.addComponent(
														subjectiveScroll,
														GroupLayout.PREFERRED_SIZE,
														75,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(subjectiveLabel))
								.addGap(14, 14, 14)
								.addGroup(
										layout.createParallelGroup(
												Alignment.LEADING)
												.addComponent(
														objectiveScroll,
														GroupLayout.PREFERRED_SIZE,
														78,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(objectiveLabel))
								.addGap(15, 15, 15)
								.addGroup(
										layout.createParallelGroup(
												Alignment.LEADING)
												.addComponent(
														assessmentScroll,
														GroupLayout.PREFERRED_SIZE,
														80,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(assessmentLabel))
								.addGap(16, 16, 16)
								.addGroup(
										layout.createParallelGroup(
												Alignment.LEADING)
												.addComponent(
														planScroll,
														GroupLayout.PREFERRED_SIZE,
														84,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(planLabel))
								.addGap(18, 18, 18)
								.addComponent(separator,
										GroupLayout.PREFERRED_SIZE, 10,
										GroupLayout.PREFERRED_SIZE)
								.addGap(7, 7, 7)
								.addGroup(
										layout.createParallelGroup(
												Alignment.BASELINE)
												.addComponent(backButton)
												.addComponent(saveButton))
								.addGap(23, 23, 23)));
	}

	/**
	 * Action listeners run on the Swing event dispatch thread, so the form does not respond until
	 * saveNotes returns.
	 */
	private void onSaveClicked(ActionEvent evt) {
		saveNotes();
	}

	private void onBackClicked(ActionEvent evt) {

	}

	private JLabel subjectiveLabel;
	private JLabel objectiveLabel;
	private JLabel assessmentLabel;
	private JLabel planLabel;
	private JScrollPane subjectiveScroll;
	private JTextArea subjectiveArea;
	private JScrollPane objectiveScroll;
	private JTextArea objectiveArea;
	private JScrollPane assessmentScroll;
	private JTextArea assessmentArea;
	private JScrollPane planScroll;
	private JTextArea planArea;
	private JButton saveButton;
	private JSeparator separator;
	private JButton backButton;
	MainFrame frame;
	Component parentComponent;
	/**
	 * Replaced by the constructor's argument; this is the bean that loadNotes reads and saveNotes
	 * writes.
	 */
	ClinicalNotesBean notes = null;
}
