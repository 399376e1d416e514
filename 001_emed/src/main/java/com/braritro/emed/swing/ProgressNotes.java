package com.braritro.emed.swing;

import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.ProgressNotesBean;
import com.braritro.emed.swing.psychotherapy.TherapyAssessment;
import com.braritro.emed.swing.psychotherapy.TherapyData;
import com.braritro.emed.swing.psychotherapy.TherapyTreatment;

import java.awt.Color;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Progress notes (DAP) of a follow-up psychiatric session: the Data,
 * Assessment and Treatment Plan tabs, which all edit and save the one
 * ProgressNotesBean of the session.
 */
public class ProgressNotes extends JPanel {

	public ProgressNotes(ClinicalNotesBean notes, CustomerBean customer) {
		if (notes.getProgressNotesBean() == null) {
			ProgressNotesBean progressNotes = new ProgressNotesBean();
			progressNotes.setClinicalNotesBean(notes);
			notes.setProgressNotesBean(progressNotes);
		}
		initComponents();
		customerLabel.setText(customer.getFirstName() + " " + customer.getLastName());
		tabs.addTab("Data", new TherapyData(notes));
		tabs.addTab("Assessment", new TherapyAssessment(notes));
		tabs.addTab("Treatment Plan", new TherapyTreatment(notes));
	}

	private void initComponents() {

		customerLabel = new JLabel();
		tabs = new JTabbedPane();

		setBackground(new Color(255, 255, 204));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(customerLabel))
				.addComponent(tabs));
		layout.setVerticalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(customerLabel)
						.addGap(7, 7, 7)
						.addComponent(tabs, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)));
	}

	private JLabel customerLabel;
	private JTabbedPane tabs;
}
