/*
 * A Swing panel for editing the progress-note text of one clinical-notes record. Its four text
 * areas are filled from the record's progress notes when the panel is built, and written back when
 * Save is pressed. Saving first copies the areas into the bean, creating and linking a new bean if
 * the record had none. It then hands the bean to a DAO and reports success or failure in a dialog.
 */
package com.braritro.emed.swing.psychotherapy;

import com.braritro.emed.ClinicalNotesDao;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ProgressNotesBean;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

public class TherapyData extends JPanel {
	private JTextArea statusExamArea;
	private JLabel presentingProblemLabel;
	private JLabel medRxLabel;
	private JLabel modalityLabel;
	private JLabel otherNotesLabel;
	private JScrollPane problemScroll;
	private JScrollPane medRxScroll;
	private JScrollPane modalityScroll;
	private JScrollPane otherNotesScroll;
	private JSeparator separator;
	private JTextArea medRxArea;
	private JTextArea modalityArea;
	private JTextArea problemArea;
	private JButton saveButton;

	/**
	 * May stay null until the first save when the record arrived without progress notes;
	 * loadFromBean, saveToBean and onSave all share this reference.
	 */
	ProgressNotesBean progressNotes;
	ClinicalNotesBean clinicalNotes;

	/**
	 * The record must not be null, because its progress notes are read straight away.
	 */
	public TherapyData(ClinicalNotesBean clinicalNotes) {
		// The widgets must exist before loadFromBean runs, since it calls setText on the text-area
		// fields.
		initComponents();

		this.clinicalNotes = clinicalNotes;

		progressNotes = clinicalNotes.getProgressNotesBean();

		loadFromBean();
	}

	/**
	 * Copies the text areas into the progress notes bean, creating the bean if needed
	 */
	private void saveToBean() {
		// The bean is created lazily and linked in both directions, so the record and the new
		// progress notes refer to each other. Later saves reuse this same instance instead of
		// creating another.
		if (progressNotes == null) {
			progressNotes = new ProgressNotesBean();
			progressNotes.setClinicalNotesBean(clinicalNotes);
			clinicalNotes.setProgressNotesBean(progressNotes);
		}

		progressNotes.setMedRx(medRxArea.getText());
		progressNotes.setProblem(problemArea.getText());
		progressNotes.setModality(modalityArea.getText());
		// The area shown under the "Other Notes" label is stored in the statusExam property.
		progressNotes.setStatusExam(statusExamArea.getText());
	}

	private void loadFromBean() {
		// With no bean, the areas keep the empty text they were created with.
		if (progressNotes == null)
			return;

		medRxArea.setText(progressNotes.getMedRx());
		problemArea.setText(progressNotes.getProblem());
		modalityArea.setText(progressNotes.getModality());
		statusExamArea.setText(progressNotes.getStatusExam());
	}

	private void initComponents() {

		presentingProblemLabel = new JLabel();
		problemScroll = new JScrollPane();
		problemArea = new JTextArea();
		medRxLabel = new JLabel();
		medRxScroll = new JScrollPane();
		medRxArea = new JTextArea();
		modalityLabel = new JLabel();
		modalityScroll = new JScrollPane();
		modalityArea = new JTextArea();
		otherNotesLabel = new JLabel();
		otherNotesScroll = new JScrollPane();
		statusExamArea = new JTextArea();
		separator = new JSeparator();
		saveButton = new JButton();

		// RGB (255, 255, 204) is a pale yellow background.
		setBackground(new Color(255, 255, 204));
		setAutoscrolls(true);

		// Style 0 is Font.PLAIN, so each caption is plain 11-point Dialog.
		presentingProblemLabel.setFont(new Font("Dialog", 0, 11));
		presentingProblemLabel.setText("Presenting Problem");

		problemArea.setColumns(20);
		problemArea.setRows(5);
		problemScroll.setViewportView(problemArea);

		medRxLabel.setFont(new Font("Dialog", 0, 11));
		medRxLabel.setText("Medical Rx, OTC, Caffeine, Tobacco, CD");

		medRxArea.setColumns(20);
		medRxArea.setRows(5);
		medRxScroll.setViewportView(medRxArea);

		modalityLabel.setFont(new Font("Dialog", 0, 11));
		modalityLabel
				.setText("Modality Used (medications, doses, referrals, suggestions)");

		modalityArea.setColumns(20);
		modalityArea.setRows(5);
		modalityScroll.setViewportView(modalityArea);

		otherNotesLabel.setFont(new Font("Dialog", 0, 11));
		otherNotesLabel.setText("Other Notes");

		statusExamArea.setColumns(20);
		statusExamArea.setRows(5);
		// statusExamArea is placed in otherNotesScroll, which sits under the "Other Notes" label.
		otherNotesScroll.setViewportView(statusExamArea);

		saveButton.setText("Save");
		saveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onSave(evt);
			}
		});

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Each label and each scroll pane gets its own horizontal row. Scroll panes prefer 599 px
		// and stretch to fill the width. Label rows end in a flexible trailing gap that absorbs
		// the spare width. The separator prefers 623 px. The Save button is pushed to the right by
		// a gap of at least 522 px and keeps a fixed 39 px margin after it.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout	.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								layout	.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addComponent(problemScroll,
												GroupLayout.Alignment.LEADING,
												GroupLayout.DEFAULT_SIZE, 599,
												Short.MAX_VALUE)
										.addComponent(
												presentingProblemLabel,
												GroupLayout.Alignment.LEADING))
						.addContainerGap())
				.addGroup(
						layout	.createSequentialGroup()
								.addContainerGap()
								.addComponent(medRxLabel)
								.addContainerGap(
										400,
										Short.MAX_VALUE))
				.addGroup(
						layout	.createSequentialGroup()
								.addContainerGap()
								.addComponent(medRxScroll,
										GroupLayout.DEFAULT_SIZE, 599,
										Short.MAX_VALUE).addContainerGap())
				.addGroup(
						layout	.createSequentialGroup()
								.addContainerGap()
								.addComponent(modalityLabel)
								.addContainerGap(
										298,
										Short.MAX_VALUE))
				.addGroup(
						layout	.createSequentialGroup()
								.addContainerGap()
								.addComponent(modalityScroll,
										GroupLayout.DEFAULT_SIZE, 599,
										Short.MAX_VALUE).addContainerGap())
				.addGroup(
						layout	.createSequentialGroup()
								.addContainerGap()
								.addComponent(otherNotesLabel)
								.addContainerGap(
										546,
										Short.MAX_VALUE))
				.addGroup(
						layout	.createSequentialGroup()
								.addContainerGap()
								.addComponent(otherNotesScroll,
										GroupLayout.DEFAULT_SIZE, 599,
										Short.MAX_VALUE).addContainerGap())
				.addComponent(separator, GroupLayout.DEFAULT_SIZE, 623,
						Short.MAX_VALUE).addGroup(
						GroupLayout.Alignment.TRAILING,
						layout	.createSequentialGroup()
								.addContainerGap(522, Short.MAX_VALUE)
								.addComponent(saveButton).addGap(39, 39, 39)));
		// Components stack top to bottom with related-size gaps between them. Each scroll pane
		// uses PREFERRED_SIZE as its minimum and maximum, so its height stays fixed at 67, 65, 67
		// and 61 px. The closing gap of at least 20 px takes up any extra height.
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout	.createSequentialGroup()
						.addContainerGap()
						.addComponent(presentingProblemLabel)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(problemScroll,
								GroupLayout.PREFERRED_SIZE,
								67,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(medRxLabel)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(medRxScroll,
								GroupLayout.PREFERRED_SIZE,
								65,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(modalityLabel)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(modalityScroll,
								GroupLayout.PREFERRED_SIZE,
								67,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(otherNotesLabel)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(otherNotesScroll,
								GroupLayout.PREFERRED_SIZE,
								61,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(separator, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(saveButton).addContainerGap(20,
								Short.MAX_VALUE)));
	}

	/**
	 * The bean is updated in memory before persisting. If the DAO call fails, the edits remain in
	 * the bean and on screen.
	 */
	private void onSave(ActionEvent evt) {
		saveToBean();

		// A fresh DAO is created for every click.
		ClinicalNotesDao dao = new ClinicalNotesDao();
		try {
			// Only the progress notes bean is passed to the DAO, not the enclosing clinical
			// record.
			dao.save(progressNotes);
			CommonUtil.confirmDialog(this,
					"The data is successfully saved", "Done");
		} catch (Exception e) {
			CommonUtil.confirmDialog(this,
					"Unable to save Therapy Data", "Error");
		}
	}
}
