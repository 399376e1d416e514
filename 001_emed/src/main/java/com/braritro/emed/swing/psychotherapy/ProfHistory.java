/*
 * Collects the patient's schooling, work, club and hobby history as one step in a chain of panels
 * switched through MainFrame. It copies those values to and from the InitialSessionBean attached
 * to the current customer. The constructor builds the widgets, then fills them from that bean if
 * one exists. Save & Next writes the widget values into the bean, passes the bean to
 * InitialSessionSaver, and shows a SubstanceConsumption panel whose back target is this instance.
 * Back only shows the panel given as backTarget, so edits made here are not written to the bean.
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
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

@SuppressWarnings("serial")
public class ProfHistory extends JPanel {

	/**
	 * Supplies the current customer and the panel switching, and is used by every load, save and
	 * navigation step.
	 */
	MainFrame mainFrame;
	/**
	 * Panel to return to on Back; the same object is handed back to setCurrentPanel, not rebuilt.
	 */
	Component backTarget;
	
	public ProfHistory(MainFrame mainFrame, Component backTarget) {
		this.mainFrame = mainFrame;
		this.backTarget = backTarget;
		// Order matters: loadFromSession reads the widget fields, which stay null until
		// initComponents has created them.
		initComponents();
		loadFromSession();
	}
	
	/**
	 * Writes this panel's eight values into the customer's session bean and persists it. Only
	 * these fields are set, so values that other panels stored in the same bean are left as they
	 * were.
	 */
	void saveToSession() {
		InitialSessionBean bean = mainFrame.getCustomer().getInitialSessionBean();
		// First save for this customer: create the bean and link it both ways, customer to bean
		// and bean to customer, so the next getInitialSessionBean call on this customer returns
		// this object.
		if (bean == null) {
			bean = new InitialSessionBean();
			mainFrame.getCustomer().setInitialSessionBean(bean);
			bean.setCustomerBean(mainFrame.getCustomer());
		}
		// The combo models hold only String items, so the casts hold; if loading a null value
		// cleared the selection, null is stored.
		bean.setSchoolCompletion((String)schoolCompletionCombo.getSelectedItem());
		bean.setSchoolIssue((String)schoolIssueCombo.getSelectedItem());
		bean.setShoolIssueDetails(schoolIssueDetailsArea.getText());
		bean.setEmployment(employmentArea.getText());
		bean.setLeaveOfAbsence(leaveOfAbsenceCheckBox.isSelected());
		bean.setPatientToWork(patientToWorkArea.getText());
		bean.setClubOrg(clubOrgArea.getText());
		bean.setHobbies(hobbiesArea.getText());
		// Called only after every field is copied, so the saver receives this panel's complete
		// state.
		new InitialSessionSaver().save(bean);
	}
	
	/**
	 * Fills the widgets from the bean; when the customer has no bean yet, the widgets keep the
	 * defaults set in initComponents, such as the first item of each combo.
	 */
	void loadFromSession() {
		InitialSessionBean bean = mainFrame.getCustomer().getInitialSessionBean();
		if (bean != null) {
			// A non-editable JComboBox ignores a value not found in its model and keeps its
			// current selection, while null clears the selection; for example, a stored "College"
			// selects the second item.
			schoolCompletionCombo.setSelectedItem(bean.getSchoolCompletion());
			schoolIssueCombo.setSelectedItem(bean.getSchoolIssue());
			// JTextArea.setText with null empties the area.
			schoolIssueDetailsArea.setText(bean.getShoolIssueDetails());
			employmentArea.setText(bean.getEmployment());
			leaveOfAbsenceCheckBox.setSelected(bean.getLeaveOfAbsence());
			patientToWorkArea.setText(bean.getPatientToWork());
			clubOrgArea.setText(bean.getClubOrg());
			hobbiesArea.setText(bean.getHobbies());
		}
	}
	
    /**
     * The combo fields are raw JComboBox, so setModel with the typed model is an unchecked call;
     * the annotation silences that warning.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
    	
        completedLabel = new JLabel();
        schoolCompletionCombo = new JComboBox<>();
        anyIssueLabel = new JLabel();
        schoolIssueCombo = new JComboBox<>();
        schoolIssueDetailsLabel = new JLabel();
        schoolIssueDetailsScroll = new JScrollPane();
        schoolIssueDetailsArea = new JTextArea();
        employmentLabel = new JLabel();
        impactsLabel = new JLabel();
        employmentScroll = new JScrollPane();
        employmentArea = new JTextArea();
        clubLabel = new JLabel();
        leaveOfAbsenceCheckBox = new JCheckBox();
        patientToWorkLabel = new JLabel();
        workLabel = new JLabel();
        patientToWorkScroll = new JScrollPane();
        patientToWorkArea = new JTextArea();
        patientBelongsLabel = new JLabel();
        clubOrgScroll = new JScrollPane();
        clubOrgArea = new JTextArea();
        hobbiesLabel = new JLabel();
        hobbiesScroll = new JScrollPane();
        hobbiesArea = new JTextArea();
        separator = new JSeparator();
        backButton = new JButton();
        saveNextButton = new JButton();

        // Same background colour as the SelfHistory panel.
        setBackground(new Color(255, 255, 204));

        completedLabel.setText("Have Completed");

        // A DefaultComboBoxModel built from an array starts with its first item selected, so a new
        // session saved without changes records "High School" and "Truancy".
        schoolCompletionCombo.setModel(new DefaultComboBoxModel<>(new String[] { "High School", "College", "Graduate School", "Vocational School" }));

        anyIssueLabel.setText("Any Issue");

        schoolIssueCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Truancy", "Suspension", "Special Education", "Vocational Training" }));

        schoolIssueDetailsLabel.setText("Schooling issues Details");

        schoolIssueDetailsArea.setColumns(20);
        schoolIssueDetailsArea.setRows(5);
        // Each text area sits in a scroll pane whose height the layout fixes, so text past the
        // visible rows scrolls instead of growing the panel.
        schoolIssueDetailsScroll.setViewportView(schoolIssueDetailsArea);

        employmentLabel.setText("Employment positive");

        impactsLabel.setText("and negative Impacts");

        employmentArea.setColumns(20);
        employmentArea.setRows(5);
        employmentScroll.setViewportView(employmentArea);

        clubLabel.setText("Club and Organization");

        leaveOfAbsenceCheckBox.setText("Leave of absence");
        // A zero border and margin let the check box line up flush with the scroll panes in the
        // field column.
        leaveOfAbsenceCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        leaveOfAbsenceCheckBox.setMargin(new Insets(0, 0, 0, 0));

        patientToWorkLabel.setText("Will Patient return to");

        workLabel.setText("work");

        patientToWorkArea.setColumns(20);
        patientToWorkArea.setRows(5);
        patientToWorkScroll.setViewportView(patientToWorkArea);

        patientBelongsLabel.setText("patient belongs to");

        clubOrgArea.setColumns(20);
        clubOrgArea.setRows(5);
        clubOrgScroll.setViewportView(clubOrgArea);

        hobbiesLabel.setText("Hobbies");

        hobbiesArea.setColumns(20);
        hobbiesArea.setRows(5);
        hobbiesScroll.setViewportView(hobbiesArea);

        backButton.setText("Back");
        // The buttons delegate to the handlers below; the ActionEvent is passed on but not read.
        backButton.addActionListener(e -> onBack(e));

        saveNextButton.setText("Save & Next");
        saveNextButton.addActionListener(e -> onSaveNext(e));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally: a label column, a fixed 33-pixel gap, then a field column whose scroll
        // panes prefer 431 pixels and may stretch up to Short.MAX_VALUE. The two combos share one
        // row, separated by flexible and fixed gaps. The separator spans the full width, and a
        // flexible gap of preferred width 282 pushes Save & Next to the right of Back.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(completedLabel)
                    .addComponent(schoolIssueDetailsLabel)
                    .addComponent(employmentLabel)
                    .addComponent(impactsLabel)
                    .addComponent(clubLabel)
                    .addComponent(patientToWorkLabel)
                    .addComponent(workLabel)
                    .addComponent(patientBelongsLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(hobbiesLabel)))
                .addGap(33, 33, 33)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(schoolCompletionCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 67, Short.MAX_VALUE)
                        .addComponent(anyIssueLabel)
                        .addGap(29, 29, 29)
                        .addComponent(schoolIssueCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(74, 74, 74))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(hobbiesScroll, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 431, Short.MAX_VALUE)
                            .addComponent(clubOrgScroll, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 431, Short.MAX_VALUE)
                            .addComponent(employmentScroll, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 431, Short.MAX_VALUE)
                            .addComponent(schoolIssueDetailsScroll, GroupLayout.DEFAULT_SIZE, 431, Short.MAX_VALUE)
                            .addComponent(leaveOfAbsenceCheckBox, GroupLayout.Alignment.LEADING)
                            .addComponent(patientToWorkScroll, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 431, Short.MAX_VALUE))
                        .addContainerGap())))
            .addComponent(separator, GroupLayout.DEFAULT_SIZE, 596, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGap(156, 156, 156)
                .addComponent(backButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 282, Short.MAX_VALUE)
                .addComponent(saveNextButton)
                .addContainerGap())
        );
        // Vertically: the labels and combos of the first row align on their baseline, and the
        // scroll panes get fixed heights (58, 66, 60, 57, 54). The closing gap, from 20 up to
        // Short.MAX_VALUE, takes any extra height so the rows stay at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(completedLabel)
                    .addComponent(schoolIssueCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(anyIssueLabel)
                    .addComponent(schoolCompletionCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(schoolIssueDetailsLabel)
                    .addComponent(schoolIssueDetailsScroll, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
                .addGap(16, 16, 16)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(employmentLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(impactsLabel))
                    .addComponent(employmentScroll, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(leaveOfAbsenceCheckBox)
                .addGap(17, 17, 17)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(patientToWorkLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(workLabel)
                        .addGap(35, 35, 35)
                        .addComponent(clubLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(patientBelongsLabel))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(patientToWorkScroll, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(clubOrgScroll, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(15, 15, 15)
                        .addComponent(hobbiesLabel))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(hobbiesScroll, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)))
                .addGap(8, 8, 8)
                .addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(backButton)
                    .addComponent(saveNextButton))
                .addContainerGap(20, Short.MAX_VALUE))
        );

    }
    
    /**
     * Saves before leaving, so the bean already holds this page's values when the next panel is
     * built and loads from it.
     */
    private void onSaveNext(ActionEvent e) {
		saveToSession();
    	// Passing this as the back target lets Back on the next panel return to this same
    	// instance, with its widgets as they were.
    	SubstanceConsumption substanceConsumption = new SubstanceConsumption(mainFrame,this);
    	mainFrame.setCurrentPanel(substanceConsumption);
    }
    
    /**
     * Switches panels without calling saveToSession, so edits made here since the last save stay
     * only in the widgets.
     */
    private void onBack(ActionEvent e) {
    	mainFrame.setCurrentPanel(backTarget);
    }
    
    private JButton backButton;
    private JLabel anyIssueLabel;
    private JLabel clubLabel;
    private JScrollPane clubOrgScroll;
    private JTextArea clubOrgArea;
    private JLabel completedLabel;
    private JLabel employmentLabel;
    private JScrollPane employmentScroll;
    private JTextArea employmentArea;
    private JLabel hobbiesLabel;
    private JScrollPane hobbiesScroll;
    private JTextArea hobbiesArea;
    private JLabel impactsLabel;
    private JCheckBox leaveOfAbsenceCheckBox;
    private JLabel patientBelongsLabel;
    private JLabel patientToWorkLabel;
    private JScrollPane patientToWorkScroll;
    private JTextArea patientToWorkArea;
    private JButton saveNextButton;
    /**
     * Raw type: getSelectedItem yields Object, hence the String casts in saveToSession.
     */
    private JComboBox schoolCompletionCombo;
    private JScrollPane schoolIssueDetailsScroll;
    private JTextArea schoolIssueDetailsArea;
    private JComboBox schoolIssueCombo;
    private JLabel schoolIssueDetailsLabel;
    private JSeparator separator;
    private JLabel workLabel;
}
