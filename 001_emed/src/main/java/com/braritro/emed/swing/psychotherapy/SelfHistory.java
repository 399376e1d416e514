/*
 * Collects the patient's self-harm thoughts and earlier hospitalization, treatment and
 * psychotherapy history as another step of the MainFrame panel chain, storing it in the customer's
 * InitialSessionBean. The constructor builds the widgets, then fills them from that bean if
 * present. Save & Next copies the widgets into the bean, persists it through InitialSessionSaver,
 * and shows a MedicationHistory panel that can return here. Back shows the given backTarget
 * without saving.
 */
package com.braritro.emed.swing.psychotherapy;

import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.data.InitialSessionBean;
import com.braritro.emed.swing.MainFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

@SuppressWarnings("serial")
public class SelfHistory extends JPanel {

	/**
	 * Source of the current customer and of the panel switching, used for load, save and
	 * navigation.
	 */
	MainFrame mainFrame;
	/**
	 * Panel handed back to setCurrentPanel, as the same object, when Back is pressed.
	 */
	Component backTarget;
	
	public SelfHistory(MainFrame mainFrame, Component backTarget) {
		this.mainFrame = mainFrame;
		this.backTarget = backTarget;
		// initComponents must run first: loadFromSession writes into widget fields that are null
		// until then.
		initComponents();
		loadFromSession();
	}
	
	/**
	 * Copies this panel's six values into the shared session bean and persists it; the schooling
	 * and work values that ProfHistory writes into the same bean are not touched.
	 */
	void saveToSession() {
		InitialSessionBean bean = mainFrame.getCustomer().getInitialSessionBean();
		// No bean yet for this customer: create one and link customer and bean to each other, so
		// the next getInitialSessionBean call returns this object.
		if (bean == null) {
			bean = new InitialSessionBean();
			mainFrame.getCustomer().setInitialSessionBean(bean);
			bean.setCustomerBean(mainFrame.getCustomer());
		}
		// The check box and its details area are stored separately, so details can be saved with
		// the box cleared, and the reverse.
		bean.setSelfHarm(selfHarmCheckBox.isSelected());
		bean.setSelfHarmDetails(selfHarmArea.getText());
		bean.setPreviousHospitalization(hospitalizationArea.getText());
		bean.setPastTreatment(pastTreatmentArea.getText());
		bean.setPreviousPsychotherapy(psychotherapyArea.getText());
		bean.setPreviousCareResult(previousCareArea.getText());
		// Persists only after all six fields are set.
		new InitialSessionSaver().save(bean);
	}
	
	/**
	 * Without a bean, the widgets stay as initComponents left them: the box cleared and the areas
	 * empty.
	 */
	void loadFromSession() {
		InitialSessionBean bean = mainFrame.getCustomer().getInitialSessionBean();
		if (bean != null) {
			selfHarmCheckBox.setSelected(bean.getSelfHarm());
			// A null stored text empties the area, since JTextArea.setText treats null like an
			// empty string.
			selfHarmArea.setText(bean.getSelfHarmDetails());
			hospitalizationArea.setText(bean.getPreviousHospitalization());
			pastTreatmentArea.setText(bean.getPastTreatment());
			psychotherapyArea.setText(bean.getPreviousPsychotherapy());
			previousCareArea.setText(bean.getPreviousCareResult());
		}
	}
	
    @SuppressWarnings("unchecked")
    private void initComponents() {
    	
        selfHarmCheckBox = new JCheckBox();
        selfHarmScroll = new JScrollPane();
        selfHarmArea = new JTextArea();
        hospitalizationLabel = new JLabel();
        previousHospitalizationScroll = new JScrollPane();
        hospitalizationArea = new JTextArea();
        pastTreatmentLabel = new JLabel();
        pastTreatmentScroll = new JScrollPane();
        pastTreatmentArea = new JTextArea();
        psychotherapyLabel = new JLabel();
        previousPsychotherapyScroll = new JScrollPane();
        psychotherapyArea = new JTextArea();
        previousCareLabel = new JLabel();
        previousCareScroll = new JScrollPane();
        previousCareArea = new JTextArea();
        separator = new JSeparator();
        backButton = new JButton();
        saveNextButton = new JButton();

        setBackground(new Color(255, 255, 204));

        selfHarmCheckBox.setText("Thought of Hurting Self or someone else");
        // The check box serves as the first row's label and sits in the label column; a zero
        // border and margin keep it aligned with the plain labels below it.
        selfHarmCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        selfHarmCheckBox.setMargin(new Insets(0, 0, 0, 0));

        selfHarmArea.setColumns(20);
        selfHarmArea.setRows(5);
        // Each text area is wrapped in a scroll pane whose height the layout fixes, so longer text
        // scrolls inside it.
        selfHarmScroll.setViewportView(selfHarmArea);

        hospitalizationLabel.setText("Previous Hospitalization");

        hospitalizationArea.setColumns(20);
        hospitalizationArea.setRows(5);
        previousHospitalizationScroll.setViewportView(hospitalizationArea);

        pastTreatmentLabel.setText("Past Psychiatric Treatment");

        pastTreatmentArea.setColumns(20);
        pastTreatmentArea.setRows(5);
        pastTreatmentScroll.setViewportView(pastTreatmentArea);

        psychotherapyLabel.setText("Previous Psychotherapy");

        psychotherapyArea.setColumns(20);
        psychotherapyArea.setRows(5);
        previousPsychotherapyScroll.setViewportView(psychotherapyArea);

        previousCareLabel.setText("Previous care results");

        previousCareArea.setColumns(20);
        previousCareArea.setRows(5);
        previousCareScroll.setViewportView(previousCareArea);

        backButton.setText("Back");
        // The handlers receive the ActionEvent but do not use it.
        backButton.addActionListener(e ->  onBack(e));

        saveNextButton.setText("Save & Next");
        saveNextButton.addActionListener(e ->  onSaveNext(e));
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally: a 34-pixel indent, the label column holding the check box, a related gap,
        // then a column of scroll panes that prefer 372 pixels and stretch to Short.MAX_VALUE. The
        // separator spans the width, and a flexible gap of preferred width 239 pushes Save & Next
        // to the right of Back.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(34, 34, 34)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(hospitalizationLabel)
                    .addComponent(selfHarmCheckBox)
                    .addComponent(previousCareLabel)
                    .addComponent(psychotherapyLabel)
                    .addComponent(pastTreatmentLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(selfHarmScroll, GroupLayout.DEFAULT_SIZE, 372, Short.MAX_VALUE)
                    .addComponent(previousHospitalizationScroll, GroupLayout.DEFAULT_SIZE, 372, Short.MAX_VALUE)
                    .addComponent(pastTreatmentScroll, GroupLayout.DEFAULT_SIZE, 372, Short.MAX_VALUE)
                    .addComponent(previousPsychotherapyScroll, GroupLayout.DEFAULT_SIZE, 372, Short.MAX_VALUE)
                    .addComponent(previousCareScroll, GroupLayout.DEFAULT_SIZE, 372, Short.MAX_VALUE))
                .addContainerGap())
            .addComponent(separator, GroupLayout.DEFAULT_SIZE, 633, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(236, 236, 236)
                .addComponent(backButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 239, Short.MAX_VALUE)
                .addComponent(saveNextButton)
                .addContainerGap())
        );
        // Vertically: each label is top-aligned with its scroll pane of fixed height (66, 62, 62,
        // 68, 69), and the buttons share a baseline. The final gap, from 16 to Short.MAX_VALUE,
        // absorbs extra height so the rows stay at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(selfHarmCheckBox)
                    .addComponent(selfHarmScroll, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(hospitalizationLabel)
                    .addComponent(previousHospitalizationScroll, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pastTreatmentLabel)
                    .addComponent(pastTreatmentScroll, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(psychotherapyLabel)
                    .addComponent(previousPsychotherapyScroll, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
                .addGap(19, 19, 19)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(previousCareLabel)
                    .addComponent(previousCareScroll, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
                .addGap(12, 12, 12)
                .addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(saveNextButton)
                    .addComponent(backButton))
                .addContainerGap(16, Short.MAX_VALUE))
        );

    }
    
    /**
     * Saving first means MedicationHistory, built next, finds this page's values already in the
     * bean.
     */
    private void onSaveNext(ActionEvent e) {
		saveToSession();
    	// This instance becomes the back target, so Back from MedicationHistory returns here with
    	// the widgets as they were.
    	MedicationHistory medicationHistory = new MedicationHistory(mainFrame, this);
    	mainFrame.setCurrentPanel(medicationHistory);
    }
    
    private void onBack(ActionEvent e) {
    	// No save on Back: edits made since the last Save & Next remain only in the widgets.
    	mainFrame.setCurrentPanel(backTarget);
    }
    
    private JButton backButton;
    private JScrollPane selfHarmScroll;
    private JScrollPane previousHospitalizationScroll;
    private JScrollPane pastTreatmentScroll;
    private JScrollPane previousPsychotherapyScroll;
    private JScrollPane previousCareScroll;
    private JSeparator separator;
    private JLabel pastTreatmentLabel;
    private JTextArea pastTreatmentArea;
    private JLabel hospitalizationLabel;
    private JTextArea previousCareArea;
    private JTextArea hospitalizationArea;
    private JTextArea psychotherapyArea;
    private JLabel previousCareLabel;
    private JLabel psychotherapyLabel;
    private JButton saveNextButton;
    private JCheckBox selfHarmCheckBox;
    private JTextArea selfHarmArea;
}
