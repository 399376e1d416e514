/*
 * Edits the medication and family-background part of the customer's initial session record,
 * reached through mainFrame. It covers a previous-medication table, three history checkboxes, and
 * free-text areas for medication details, childhood, significant events and parents. The
 * constructor builds the widgets and then copies any existing record into them. "Save & Next"
 * writes every widget back into the InitialSessionBean, hands it to InitialSessionSaver and shows
 * a ProfHistory panel, while "Back" returns to returnPanel without saving. The bean on
 * mainFrame.getCustomer() is state shared with other panels, and save creates it if it is absent.
 */
package com.braritro.emed.swing.psychotherapy;

import com.braritro.emed.CommonUtil;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.data.InitialSessionBean;
import com.braritro.emed.swing.MainFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

/**
 * Editor panel for the medication history of patients.
 * 
 */
public class MedicationHistory extends JPanel {
	/** Creates new form MedicationHistory */
	public MedicationHistory(MainFrame mainFrame, Component returnPanel) {
		// The widgets must exist before load fills them, so initComponents runs first. Unlike
		// MedicalHistory, this panel installs no second table model: medTable keeps the plain
		// placeholder model from initComponents.
		this.mainFrame = mainFrame;
		this.returnPanel =returnPanel;
		initComponents();
		load();
	}

	/**
	 * Creates the bean on first use and links it to the customer in both directions before
	 * writing, so load and other panels reading mainFrame.getCustomer() see the same object. Every
	 * call copies all eight values from the widgets, replacing what the bean held, then passes the
	 * bean to a new InitialSessionSaver.
	 */
	void save() {
		InitialSessionBean bean = mainFrame.getCustomer()
				.getInitialSessionBean();
		if (bean == null) {
			bean = new InitialSessionBean();
			mainFrame.getCustomer().setInitialSessionBean(bean);
			bean.setCustomerBean(mainFrame.getCustomer());
		}

		// Each checkbox is stored as its selected state; the matching getters feed setSelected in
		// load.
		bean.setPsychiatricHistory(this.psychiatricCheck.isSelected());
		bean.setAlcoholHistory(this.alcoholCheck.isSelected());
		bean.setDrugHistory(this.drugCheck.isSelected());

		bean.setMedsHistoryDetails(this.medsDetailsArea.getText());
		bean.setChildhoodDetails(this.childhoodArea.getText());
		bean.setSignificantEvent(this.significantArea.getText());
		bean.setParentsDetails(this.parentsArea.getText());
		// The whole table becomes one value through CommonUtil.tableText; load restores it with
		// CommonUtil.setTableText.
		bean.setPreviousMedsTable(CommonUtil.tableText(medTable));

		InitialSessionSaver saver = new InitialSessionSaver();
		saver.save(bean);
	}

	/**
	 * Nothing changes when no bean exists, so a new customer starts with unticked boxes, empty
	 * text areas and the four empty table rows.
	 */
	void load() {
		InitialSessionBean bean = mainFrame.getCustomer()
				.getInitialSessionBean();
		if (bean != null) {
			this.psychiatricCheck.setSelected(bean.getPsychiatricHistory());
			this.alcoholCheck.setSelected(bean.getAlcoholHistory());
			this.drugCheck.setSelected(bean.getDrugHistory());

			this.medsDetailsArea.setText(bean.getMedsHistoryDetails());
			this.childhoodArea.setText(bean.getChildhoodDetails());
			this.significantArea.setText(bean.getSignificantEvent());
			this.parentsArea.setText(bean.getParentsDetails());
			CommonUtil.setTableText(medTable, bean.getPreviousMedsTable());
		}
	}
	
    /**
     * Creates every widget, sets its text and font, and wires the two buttons. It then arranges
     * everything with a GroupLayout: a left column of labels beside a right column of inputs, a
     * full-width separator, and a row of buttons.
     */
    private void initComponents() {
        previousMedLabel = new JLabel();
        scrollMedTable = new JScrollPane();
        medTable = new JTable();
        psychiatricCheck = new JCheckBox();
        alcoholCheck = new JCheckBox();
        drugCheck = new JCheckBox();
        scrollMedsDetails = new JScrollPane();
        medsDetailsArea = new JTextArea();
        descriptionLabel = new JLabel();
        childhoodLabel = new JLabel();
        scrollChildhood = new JScrollPane();
        childhoodArea = new JTextArea();
        significantLabel = new JLabel();
        scrollSignificant = new JScrollPane();
        significantArea = new JTextArea();
        checkedLabel = new JLabel();
        moreBoxLabel = new JLabel();
        homeLabel = new JLabel();
        relationshipLabel = new JLabel();
        deathLabel = new JLabel();
        separationLabel = new JLabel();
        parentAgeLabel = new JLabel();
        occupationLabel = new JLabel();
        scrollParents = new JScrollPane();
        parentsArea = new JTextArea();
        separator = new JSeparator();
        backButton = new JButton();
        saveButton = new JButton();

        // Same pale background colour as the MedicalHistory panel.
        setBackground(new Color(255, 255, 204));
        // Font style 0 is Font.PLAIN; every label, checkbox and button on this panel uses plain
        // 11-point Dialog.
        previousMedLabel.setFont(new Font("Dialog", 0, 11)); // NOI18N
        previousMedLabel.setText("Previous Medication");

        // Four empty rows under three columns. There is no getColumnClass override, so every
        // column, including "Check if it applies", is a plain text column and not a checkbox.
        medTable.setModel(new DefaultTableModel(
            new Object[][] {
                { null, null, null},
                { null, null, null},
                { null, null, null},
                { null, null, null}
            },
            new String [] {
                "Check if it applies", "Medication", "Result"
            }
        ));
        scrollMedTable.setViewportView(medTable);

        psychiatricCheck.setFont(new Font("Dialog", 0, 11));
        psychiatricCheck.setText("Psychiatric History");
        // The empty border and zero margin strip the checkbox padding, so the fixed gaps of 49 and
        // 90 in the horizontal layout alone space the three boxes.
        psychiatricCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        psychiatricCheck.setMargin(new Insets(0, 0, 0, 0));

        alcoholCheck.setFont(new Font("Dialog", 0, 11));
        alcoholCheck.setText("Alcoholism History");
        alcoholCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        alcoholCheck.setMargin(new Insets(0, 0, 0, 0));

        drugCheck.setFont(new Font("Dialog", 0, 11));
        drugCheck.setText("Drug History");
        drugCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        drugCheck.setMargin(new Insets(0, 0, 0, 0));

        medsDetailsArea.setColumns(20);
        medsDetailsArea.setRows(5);
        scrollMedsDetails.setViewportView(medsDetailsArea);

        descriptionLabel.setFont(new Font("Dialog", 0, 11)); // NOI18N
        descriptionLabel.setText("Description");

        childhoodLabel.setFont(new Font("Dialog", 0, 11)); // NOI18N
        childhoodLabel.setText("Childhood");

        childhoodArea.setColumns(20);
        childhoodArea.setRows(5);
        scrollChildhood.setViewportView(childhoodArea);

        significantLabel.setFont(new Font("Dialog", 0, 11)); // NOI18N
        significantLabel.setText("Significant Event");

        significantArea.setColumns(20);
        significantArea.setRows(5);
        scrollSignificant.setViewportView(significantArea);

        // This label and moreBoxLabel form one sentence, stacked under descriptionLabel beside the
        // medication details area.
        checkedLabel.setFont(new Font("Dialog", 0, 11)); // NOI18N
        checkedLabel.setText("If you checked one");

        moreBoxLabel.setFont(new Font("Dialog", 0, 11)); // NOI18N
        moreBoxLabel.setText("or more box above");

        // homeLabel and relationshipLabel form a two-line hint stacked under childhoodLabel;
        // deathLabel and separationLabel do the same under significantLabel.
        homeLabel.setFont(new Font("Dialog", 0, 11));
        homeLabel.setText("(Home atmosphere,");

        relationshipLabel.setFont(new Font("Dialog", 0, 11));
        relationshipLabel.setText("relationship)");

        deathLabel.setFont(new Font("Dialog", 0, 11));
        deathLabel.setText("(Death, abuse,");

        separationLabel.setFont(new Font("Dialog", 0, 11)); // NOI18N
        separationLabel.setText("Separation )");

        // parentAgeLabel and occupationLabel stack as the two-line caption beside parentsArea.
        parentAgeLabel.setFont(new Font("Dialog", 0, 11)); // NOI18N
        parentAgeLabel.setText("Parent age");

        occupationLabel.setFont(new Font("Dialog", 0, 11)); // NOI18N
        occupationLabel.setText("occupation");

        parentsArea.setColumns(20);
        parentsArea.setRows(5);
        scrollParents.setViewportView(parentsArea);

        backButton.setFont(new Font("Dialog", 0, 11)); // NOI18N
        backButton.setText("Back");
        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onBack(evt);
            }
        });

        saveButton.setFont(new Font("Dialog", 0, 11)); // NOI18N
        saveButton.setText("Save & Next");
        // Both listeners only forward to the private handlers, which do the saving and the switch
        // between panels.
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSaveNext(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The inner parallel group, created with resizable false, sizes the checkbox row, the
        // parents area, the details area and the medication table together as one block.
        // scrollMedTable asks for a minimum and preferred width of 0, so its width comes from that
        // block. The trailing container gap prefers 100 pixels and may grow.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(descriptionLabel)
                    .addComponent(checkedLabel)
                    .addComponent(moreBoxLabel)
                    .addComponent(homeLabel)
                    .addComponent(relationshipLabel)
                    .addComponent(significantLabel)
                    .addComponent(deathLabel)
                    .addComponent(separationLabel)
                    .addComponent(childhoodLabel)
                    .addComponent(parentAgeLabel)
                    .addComponent(occupationLabel)
                    .addComponent(previousMedLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(scrollSignificant, GroupLayout.DEFAULT_SIZE, 471, Short.MAX_VALUE)
                    .addComponent(scrollChildhood, GroupLayout.DEFAULT_SIZE, 471, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(psychiatricCheck)
                            .addGap(49, 49, 49)
                            .addComponent(alcoholCheck)
                            .addGap(90, 90, 90)
                            .addComponent(drugCheck))
                        .addComponent(scrollParents)
                        .addComponent(scrollMedsDetails, GroupLayout.DEFAULT_SIZE, 429, Short.MAX_VALUE)
                        .addComponent(scrollMedTable, 0, 0, Short.MAX_VALUE)))
                .addContainerGap(100, Short.MAX_VALUE))
            .addComponent(separator, GroupLayout.DEFAULT_SIZE, 681, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGap(108, 108, 108)
                .addComponent(backButton)
                .addPreferredGap(ComponentPlacement.RELATED, 336, Short.MAX_VALUE)
                .addComponent(saveButton)
                .addGap(87, 87, 87))
        );
        // The medication table (98 pixels) sits level with previousMedLabel. Below it, the
        // psychiatric and alcohol boxes share a baseline after an 8-pixel gap, while drugCheck
        // follows a 6-pixel gap in its own group. The childhood and significant areas use sizes 0,
        // 0 and MAX inside non-resizable groups, so each one's height follows the three stacked
        // labels beside it.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(scrollMedTable, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(8, 8, 8)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                    .addComponent(psychiatricCheck)
                                    .addComponent(alcoholCheck)))
                            .addGroup(layout.createSequentialGroup()
                                .addGap(6, 6, 6)
                                .addComponent(drugCheck))))
                    .addComponent(previousMedLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(descriptionLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(checkedLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(moreBoxLabel))
                    .addComponent(scrollMedsDetails, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
                .addGap(15, 15, 15)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(childhoodLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(homeLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(relationshipLabel))
                    .addComponent(scrollChildhood, 0, 0, Short.MAX_VALUE))
                .addGap(13, 13, 13)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(significantLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(deathLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(separationLabel))
                    .addComponent(scrollSignificant, 0, 0, Short.MAX_VALUE))
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(parentAgeLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(occupationLabel))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(scrollParents, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)))
                .addGap(8, 8, 8)
                .addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(backButton)
                    .addComponent(saveButton))
                .addContainerGap(25, Short.MAX_VALUE))
        );
    }

    /**
     * Saving runs before ProfHistory is built, so the bean is already updated when its constructor
     * runs; this panel is passed as its second argument.
     */
    private void onSaveNext(ActionEvent evt) {
    	save();
    	ProfHistory profPanel = new ProfHistory(mainFrame, this);
    	mainFrame.setCurrentPanel(profPanel);
    }

    /**
     * No save happens here, so edits not yet saved remain only in this panel's widgets.
     */
    private void onBack(ActionEvent evt) {
    	// Goes back to the previous panel
    	mainFrame.setCurrentPanel(returnPanel);
    }

    // Variables declaration - do not modify
    private JCheckBox alcoholCheck;
    private JButton backButton;
    private JTextArea childhoodArea;
    private JLabel childhoodLabel;
    private JLabel deathLabel;
    private JLabel descriptionLabel;
    private JCheckBox drugCheck;
    private JLabel significantLabel;
    private JLabel homeLabel;
    private JLabel checkedLabel;
    private JScrollPane scrollMedTable;
    private JScrollPane scrollMedsDetails;
    private JScrollPane scrollChildhood;
    private JScrollPane scrollSignificant;
    private JScrollPane scrollParents;
    private JSeparator separator;
    /**
     * Text typed under "Description"; saved as the bean's medication history details.
     */
    private JTextArea medsDetailsArea;
    private JLabel occupationLabel;
    private JLabel moreBoxLabel;
    private JLabel parentAgeLabel;
    private JTextArea parentsArea;
    private JLabel previousMedLabel;
    /**
     * Stored and restored as a whole through CommonUtil; it keeps the placeholder model from
     * initComponents.
     */
    private JTable medTable;
    /**
     * Saved as the bean's psychiatric history flag, just as alcoholCheck and drugCheck map to the
     * alcohol and drug flags.
     */
    private JCheckBox psychiatricCheck;
    private JLabel relationshipLabel;
    private JButton saveButton;
    private JLabel separationLabel;
    private JTextArea significantArea;
    // End of variables declaration

    MainFrame mainFrame;
    
    // the component to return to on "back" button push
    Component returnPanel;
}
