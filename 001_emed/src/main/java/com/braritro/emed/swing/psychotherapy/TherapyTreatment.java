/*
 * Shows a psychotherapy treatment-plan form with six check boxes, a text field beside each, a
 * free-text note area and a Save button. The constructor builds the widgets, takes the
 * ProgressNotesBean held by the given ClinicalNotesBean and copies its values into the widgets.
 * Ticking or clearing a box makes the matching text field editable or read-only. Save copies every
 * widget back into the bean, creating and linking a bean first if there is none, and passes it to
 * ClinicalNotesDao, reporting the outcome in a dialog.
 */
package com.braritro.emed.swing.psychotherapy;

import com.braritro.emed.ClinicalNotesDao;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ProgressNotesBean;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Each of the six options is a check box and text field pair, and loadFromBean and updateBean
 * handle the pairs in the same order.
 */
public class TherapyTreatment extends JPanel {
    
    private JCheckBox alertBox;
    private JTextField alertField;
    private JCheckBox ctMedBox;
    private JTextField ctMedField;
    private JCheckBox medEvalBox;
    private JTextField medEvalField;
    private JCheckBox inpatientBox;
    private JTextField inpatientField;
    private JLabel noteLabel;
    private JScrollPane notesScroll;
    private JSeparator separator;
    private JCheckBox outpatientBox;
    private JTextField outpatientField;
    private JCheckBox returnCareBox;
    private JTextField returnCareField;
    private JButton saveButton;
    private JTextArea notesArea;
    
    /**
     * May be null until updateBean runs, because the ClinicalNotesBean passed to the constructor
     * need not carry progress notes yet.
     */
    ProgressNotesBean progressNotesBean;
    
    /**
     * Owner of the progress notes; updateBean links a newly created ProgressNotesBean to it in
     * both directions.
     */
    ClinicalNotesBean clinicalNotesBean;
    
    
    /**
     * clinicalNotes must not be null, because getProgressNotesBean is called on it straight away.
     */
    public TherapyTreatment(ClinicalNotesBean clinicalNotes) {
        // Must run first, because loadFromBean writes into these widgets and would fail on null
        // fields.
        initComponents();
        clinicalNotesBean = clinicalNotes;
        progressNotesBean = clinicalNotes.getProgressNotesBean();
        // Runs after the item listeners are attached, so a box that loads as checked fires its
        // listener and unlocks its text field.
        loadFromBean();
        
    }

    /**
     * Only builds and lays out the widgets, with no data loaded; every text field starts read-only
     * and every box starts unchecked.
     */
    private void initComponents() {
        ctMedBox = new JCheckBox();
        outpatientBox = new JCheckBox();
        returnCareBox = new JCheckBox();
        medEvalBox = new JCheckBox();
        inpatientBox = new JCheckBox();
        alertBox = new JCheckBox();
        notesScroll = new JScrollPane();
        notesArea = new JTextArea();
        separator = new JSeparator();
        saveButton = new JButton();
        ctMedField = new JTextField();
        outpatientField = new JTextField();
        medEvalField = new JTextField();
        inpatientField = new JTextField();
        alertField = new JTextField();
        returnCareField = new JTextField();
        noteLabel = new JLabel();

        setBackground(new Color(255, 255, 204));
        setAutoscrolls(true);

        // Font style 0 is Font.PLAIN; every label, field and the note area use the same 11-point
        // Dialog font.
        ctMedBox.setFont(new Font("Dialog", 0, 11));
        ctMedBox.setText("Medication to continue as prescribed");
        ctMedBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        ctMedBox.setMargin(new Insets(0, 0, 0, 0));
        // The listener fires on both select and deselect and also when setSelected changes the
        // state from code, as loadFromBean does.
        ctMedBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onCtMedToggled(evt);
            }
        });

        outpatientBox.setFont(new Font("Dialog", 0, 11));
        outpatientBox.setText("Continue outpatient psychotherapy");
        outpatientBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        outpatientBox.setMargin(new Insets(0, 0, 0, 0));
        outpatientBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onOutpatientToggled(evt);
            }
        });

        returnCareBox.setFont(new Font("Dialog", 0, 11));
        returnCareBox.setText("Return to Care");
        returnCareBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        returnCareBox.setMargin(new Insets(0, 0, 0, 0));
        returnCareBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onReturnCareToggled(evt);
            }
        });

        medEvalBox.setFont(new Font("Dialog", 0, 11));
        medEvalBox.setText("Medication Evaluation with PCP");
        medEvalBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        medEvalBox.setMargin(new Insets(0, 0, 0, 0));
        medEvalBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onMedEvalToggled(evt);
            }
        });

        inpatientBox.setFont(new Font("Dialog", 0, 11));
        inpatientBox.setText("Inpatient Care / Partial Hospitalization");
        inpatientBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        inpatientBox.setMargin(new Insets(0, 0, 0, 0));
        inpatientBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onInpatientToggled(evt);
            }
        });

        alertBox.setFont(new Font("Dialog", 0, 11));
        alertBox.setText("Legal Alert");
        alertBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        alertBox.setMargin(new Insets(0, 0, 0, 0));
        alertBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                onAlertToggled(evt);
            }
        });

        // Rows and columns only set the area's preferred size; the layout below fixes the scroll
        // pane at 559 by 102 pixels.
        notesArea.setColumns(20);
        notesArea.setFont(new Font("Dialog", 0, 11));
        notesArea.setRows(5);
        notesScroll.setViewportView(notesArea);

        saveButton.setText("Save");
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSave(evt);
            }
        });

        // Starts read-only to match the unchecked box; toggleField turns editing on when the box
        // is ticked.
        ctMedField.setEditable(false);
        ctMedField.setFont(new Font("Dialog", 0, 11));

        outpatientField.setEditable(false);
        outpatientField.setFont(new Font("Dialog", 0, 11));

        medEvalField.setEditable(false);
        medEvalField.setFont(new Font("Dialog", 0, 11));

        inpatientField.setEditable(false);
        inpatientField.setFont(new Font("Dialog", 0, 11));

        alertField.setEditable(false);
        alertField.setFont(new Font("Dialog", 0, 11));

        returnCareField.setEditable(false);
        returnCareField.setFont(new Font("Dialog", 0, 11));

        noteLabel.setText("Note");

        // Lays out two columns, check boxes on the left and their fields 57 pixels to the right,
        // with the note label, note area, separator and Save button stacked below.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The field column is a non-resizable parallel group, so its width stays at the group's
        // preferred size, which comes mainly from ctMedField's 258-pixel preferred width. The
        // trailing group keeps Save 33 pixels from the right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(noteLabel)
                .addContainerGap(589, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(notesScroll, GroupLayout.PREFERRED_SIZE, 559, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(ctMedBox)
                            .addComponent(medEvalBox)
                            .addComponent(outpatientBox)
                            .addComponent(inpatientBox)
                            .addComponent(alertBox)
                            .addComponent(returnCareBox))
                        .addGap(57, 57, 57)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(returnCareField)
                            .addComponent(alertField)
                            .addComponent(inpatientField)
                            .addComponent(medEvalField)
                            .addComponent(outpatientField)
                            .addComponent(ctMedField, GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE))))
                .addContainerGap(59, Short.MAX_VALUE))
            .addComponent(separator, GroupLayout.DEFAULT_SIZE, 630, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(535, Short.MAX_VALUE)
                .addComponent(saveButton)
                .addGap(33, 33, 33))
        );
        // Rows run top to bottom in the same order as the check boxes were added to the left
        // column, each box sharing a row with its own field, starting 21 pixels from the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(ctMedBox)
                    .addComponent(ctMedField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(outpatientBox)
                    .addComponent(outpatientField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(medEvalBox)
                    .addComponent(medEvalField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(inpatientBox)
                    .addComponent(inpatientField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(alertBox)
                    .addComponent(alertField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(returnCareBox)
                    .addComponent(returnCareField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(17, 17, 17)
                .addComponent(noteLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(notesScroll, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE)
                .addGap(26, 26, 26)
                .addComponent(separator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(14, 14, 14)
                .addComponent(saveButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * The event itself is ignored; only the box's current state matters, which is the same for
     * each of the six handlers below.
     */
    private void onReturnCareToggled(ItemEvent evt) {
        toggleField(returnCareBox, returnCareField);
    }

    private void onAlertToggled(ItemEvent evt) {
        toggleField(alertBox, alertField);
    }

    private void onInpatientToggled(ItemEvent evt) {
        toggleField(inpatientBox, inpatientField);
    }

    private void onMedEvalToggled(ItemEvent evt) {
        toggleField(medEvalBox, medEvalField);
    }

    private void onOutpatientToggled(ItemEvent evt) {
        toggleField(outpatientBox, outpatientField);
    }

    private void onCtMedToggled(ItemEvent evt) {
        toggleField(ctMedBox, ctMedField);
    }

    // The text field is only editable while its check box is selected.
    private void toggleField(JCheckBox cb, JTextField field) {
        // The text is kept when the box is cleared, so updateBean still saves whatever the
        // read-only field holds.
        if(cb.isSelected()) field.setEditable(true);
        else field.setEditable(false);
    }
    
    /**
     * No validation takes place; whatever the widgets hold is written to the bean and saved.
     */
    private void onSave(ActionEvent evt) {
        // Runs outside the try, so the bean reflects the form even when the save below fails.
        updateBean();
        try {
            // A new DAO is made for each click; nothing is shared between saves.
            ClinicalNotesDao dao = new ClinicalNotesDao();
            dao.save(progressNotesBean);
            CommonUtil.confirmDialog(this, "The data is successfully saved", "Done");
        } catch(Exception ex) {
            // The exception's message is shown as the dialog text and the stack trace goes to
            // standard error; the bean keeps the values copied from the form.
            CommonUtil.confirmDialog(this, ex.getMessage(), "Error");
            ex.printStackTrace();
        }
    }
    
    /**
     * Copies all widget state into progressNotesBean, first making sure a bean exists and is
     * attached to clinicalNotesBean.
     */
    private void updateBean() {
        // Checks the parent again before creating a new bean, because clinicalNotesBean may have
        // gained progress notes since the constructor ran.
        if(progressNotesBean == null) progressNotesBean = clinicalNotesBean.getProgressNotesBean();
        if(progressNotesBean == null) {
            progressNotesBean = new ProgressNotesBean();
            progressNotesBean.setClinicalNotesBean(clinicalNotesBean);
            // Linking both ways keeps the parent pointing at the bean this panel edits, so a later
            // updateBean finds the same object.
            clinicalNotesBean.setProgressNotesBean(progressNotesBean);
        }
        
        // Each flag is saved together with its text, so a cleared box can still store text typed
        // while it was ticked.
        progressNotesBean.setAlert(alertBox.isSelected());
        progressNotesBean.setAlertTxt(alertField.getText());
        
        progressNotesBean.setCtMed(ctMedBox.isSelected());
        progressNotesBean.setCtMedTxt(ctMedField.getText());
        
        progressNotesBean.setInpatient(inpatientBox.isSelected());
        progressNotesBean.setInpatientTxt(inpatientField.getText());
        
        progressNotesBean.setMedEvalPcp(medEvalBox.isSelected());
        progressNotesBean.setMedEvalTxt(medEvalField.getText());
        
        progressNotesBean.setOutpatient(outpatientBox.isSelected());
        progressNotesBean.setOutpatientTxt(outpatientField.getText());
        
        progressNotesBean.setReturnCare(returnCareBox.isSelected());
        progressNotesBean.setReturnCareTxt(returnCareField.getText());
        
        // The free note is saved as it is, including an empty string when the area is blank.
        progressNotesBean.setProgressNotes(notesArea.getText());
    }
    
    /**
     * Reverses updateBean: moves each flag and text from the bean into its widget pair.
     */
    private void loadFromBean() {
        // With no bean yet, the widgets keep the defaults set in initComponents: unchecked boxes,
        // empty read-only fields and an empty note.
        if(progressNotesBean == null) return;
        
        // setSelected(true) on an unchecked box fires its item listener, which makes the field
        // editable, so a loaded tick also unlocks its field. Loading false on an unchecked box
        // changes nothing and the field stays read-only.
        setCheckState(alertBox, progressNotesBean.getAlert());
        alertField.setText(progressNotesBean.getAlertTxt());
        
        setCheckState(ctMedBox, progressNotesBean.getCtMed());
        ctMedField.setText(progressNotesBean.getCtMedTxt());
        
        setCheckState(inpatientBox, progressNotesBean.getInpatient());
        inpatientField.setText(progressNotesBean.getInpatientTxt());
        
        setCheckState(medEvalBox, progressNotesBean.getMedEvalPcp());
        medEvalField.setText(progressNotesBean.getMedEvalTxt());
        
        setCheckState(outpatientBox, progressNotesBean.getOutpatient());
        outpatientField.setText(progressNotesBean.getOutpatientTxt());
        
        setCheckState(returnCareBox, progressNotesBean.getReturnCare());
        returnCareField.setText(progressNotesBean.getReturnCareTxt());
        
        notesArea.setText(progressNotesBean.getProgressNotes());
    }
    
    /**
     * The bean exposes Boolean objects; passing a null straight to setSelected(boolean) would fail
     * when unboxed, so null is treated as unchecked.
     */
    private void setCheckState(JCheckBox checkbox, Boolean value) {
        // For example, a bean whose getAlert returns null leaves alertBox unchecked and alertField
        // read-only.
        if(value != null) checkbox.setSelected(value);
        else checkbox.setSelected(false);
    }
    
    
}
