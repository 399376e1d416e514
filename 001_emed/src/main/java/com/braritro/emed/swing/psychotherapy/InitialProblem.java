/*
 * Shows and edits the presenting-problem part of an intake record for the customer currently held
 * by the main frame. The constructor builds the widgets and then loadForm fills them from the
 * IntakeBean stored for that customer's id. Save copies the widget values into the customer's
 * IntakeBean through saveForm and passes it to InitialSessionSaver2; the panel moves on to the
 * InitialExam panel only if that save reports success. Next moves to the same panel without
 * saving. The intakeBean and initialExam fields are shared state across these handlers, and
 * initialExam is created on first use and then reused.
 */
package com.braritro.emed.swing.psychotherapy;

import com.braritro.emed.CommonUtil;
import com.braritro.emed.InitialSessionSaver2;
import com.braritro.emed.IntakeDao;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.IntakeBean;
import com.braritro.emed.swing.MainFrame;

import java.awt.Color;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * The panel has no data of its own beyond the widgets; the record lives in intakeBean, and the
 * customer comes from mainFrame at the moment of each load or save.
 */
public class InitialProblem extends JPanel {

    /**
     * initComponents must run before loadForm, because loadForm writes into the text areas and
     * check boxes that initComponents creates; reversing the order would dereference null fields.
     */
    public InitialProblem(MainFrame mainFrame, ClinicalNotesBean clinicalNotesBean) {
        this.mainFrame = mainFrame;
        this.clinicalNotesBean = clinicalNotesBean;
        initComponents();
        loadForm();
    }

    /**
     * Builds the bean to be saved from the current widget state; it does not persist anything
     * itself, and saveAndContinue does the actual save afterwards.
     */
    private void saveForm(){
        // Looks the record up again on every save rather than reusing the loaded one, so the bean
        // starts from what is stored for this customer; only the properties set below are
        // overwritten, and any others keep their stored values.
        this.intakeBean = new IntakeDao().findByCustomerId(mainFrame.getCustomer().getId());
        if(this.intakeBean == null){
            // No stored record yet for this customer, so a blank bean is filled instead and the
            // save creates the first record.
            this.intakeBean = new IntakeBean();
        }

        this.intakeBean.setTextProblem(presentProblemArea.getText());
        this.intakeBean.setCheckSpecialIssues(checkSpecialIssues.isSelected());
        this.intakeBean.setCheckCourtCrim(checkCourtCriminal.isSelected());
        this.intakeBean.setCheckCourtFam(checkCourtFamily.isSelected());
        this.intakeBean.setCheckOnParole(checkOnParole.isSelected());
        this.intakeBean.setCheckOther(checkOther.isSelected());
        this.intakeBean.setCheckProbation(checkProbation.isSelected());
        this.intakeBean.setCheckSpecialIssues(checkSpecialIssues.isSelected());
        this.intakeBean.setWhyTreatment(whyTreatmentArea.getText());
        this.intakeBean.setTreatmentOutcome(outcomeArea.getText());
        this.intakeBean.setTextOther(otherTextField.getText());
        // Attaches the customer so a newly created bean is tied to the customer whose id was used
        // for the lookup.
        this.intakeBean.setCustomerBean(mainFrame.getCustomer());
    }

    /**
     * Copies a stored intake record into the widgets; called once from the constructor after the
     * widgets exist.
     */
    private void loadForm(){
        // When called from the constructor the field is always still null, so the lookup by the
        // main frame's current customer id always happens there.
        if(this.intakeBean == null){
            this.intakeBean = new IntakeDao().findByCustomerId(mainFrame.getCustomer().getId());
        }
        
        // No record for this customer: the widgets keep the empty state initComponents gave them.
        if(this.intakeBean == null){
        	return;
        }
        
        presentProblemArea.setText(this.intakeBean.getTextProblem());
        // Check boxes are set through CommonUtil.setCheckBox, which takes the bean's stored value
        // for the flag rather than a plain boolean.
        CommonUtil.setCheckBox(checkSpecialIssues, this.intakeBean.getCheckSpecialIssues());
        CommonUtil.setCheckBox(checkCourtCriminal, this.intakeBean.getCheckCourtCrim());
        CommonUtil.setCheckBox(checkCourtFamily, this.intakeBean.getCheckCourtFam());
        CommonUtil.setCheckBox(checkOnParole, this.intakeBean.getCheckOnParole());
        CommonUtil.setCheckBox(checkOther, this.intakeBean.getCheckOther());
        CommonUtil.setCheckBox(checkProbation, this.intakeBean.getCheckProbation());
        CommonUtil.setCheckBox(checkSpecialIssues, this.intakeBean.getCheckSpecialIssues());
        whyTreatmentArea.setText(this.intakeBean.getWhyTreatment());
        outcomeArea.setText(this.intakeBean.getTreatmentOutcome());
        otherTextField.setText(this.intakeBean.getTextOther());
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Every widget is created first so the property setup and the layout below can refer to
        // any of them in any order.
        presentProblemLabel = new JLabel();
        presentProblemScroll = new JScrollPane();
        presentProblemArea = new JTextArea();
        checkSpecialIssues = new JCheckBox();
        checkCourtCriminal = new JCheckBox();
        checkCourtFamily = new JCheckBox();
        checkProbation = new JCheckBox();
        checkOnParole = new JCheckBox();
        checkOther = new JCheckBox();
        otherTextField = new JTextField();
        checksSeparator = new JSeparator();
        whyTreatmentLabel = new JLabel();
        whyTreatmentScroll = new JScrollPane();
        whyTreatmentArea = new JTextArea();
        treatmentSeparator = new JSeparator();
        expectationLabel = new JLabel();
        outcomeScroll = new JScrollPane();
        outcomeArea = new JTextArea();
        bottomSeparator = new JSeparator();
        saveButton = new JButton();
        titleLabel = new JLabel();
        nextButton = new JButton();

        // The pale yellow background (red 255, green 255, blue 204) is repeated on each check box
        // below so their own backgrounds do not show as grey patches on the panel.
        setBackground(new Color(255, 255, 204));
        // Font style 0 is plain; all labels, fields and buttons use the same 11-point Dialog font.
        presentProblemLabel.setFont(new Font("Dialog", 0, 11));
        presentProblemLabel.setText("Present Problem");

        // Twenty columns by five rows sets the preferred size; the layout later fixes the scroll
        // pane's width at 672, so the row count mainly decides the visible height.
        presentProblemArea.setColumns(20);
        presentProblemArea.setFont(new Font("Dialog", 0, 11));
        presentProblemArea.setRows(5);
        presentProblemScroll.setViewportView(presentProblemArea);

        // An empty border and zero margins remove the check box's default padding so its box lines
        // up with the label text at the left edge of its layout column.
        checkSpecialIssues.setBackground(new Color(255, 255, 204));
        checkSpecialIssues.setFont(new Font("Dialog", 0, 11));
        checkSpecialIssues.setText("Any Special Status Issues");
        checkSpecialIssues.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkSpecialIssues.setMargin(new Insets(0, 0, 0, 0));

        checkCourtCriminal.setBackground(new Color(255, 255, 204));
        checkCourtCriminal.setFont(new Font("Dialog", 0, 11));
        checkCourtCriminal.setText("Court Mandated-Criminal");
        checkCourtCriminal.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkCourtCriminal.setMargin(new Insets(0, 0, 0, 0));

        checkCourtFamily.setBackground(new Color(255, 255, 204));
        checkCourtFamily.setFont(new Font("Dialog", 0, 11));
        checkCourtFamily.setText("Court mandated-family Court");
        checkCourtFamily.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkCourtFamily.setMargin(new Insets(0, 0, 0, 0));

        checkProbation.setBackground(new Color(255, 255, 204));
        checkProbation.setFont(new Font("Dialog", 0, 11));
        checkProbation.setText("On Probation");
        checkProbation.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkProbation.setMargin(new Insets(0, 0, 0, 0));

        checkOnParole.setBackground(new Color(255, 255, 204));
        checkOnParole.setFont(new Font("Dialog", 0, 11));
        checkOnParole.setText("On Parole");
        checkOnParole.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkOnParole.setMargin(new Insets(0, 0, 0, 0));

        checkOther.setBackground(new Color(255, 255, 204));
        checkOther.setFont(new Font("Dialog", 0, 11));
        checkOther.setText("Other");
        checkOther.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkOther.setMargin(new Insets(0, 0, 0, 0));

        otherTextField.setFont(new Font("Dialog", 0, 11));

        whyTreatmentLabel.setFont(new Font("Dialog", 0, 11));
        whyTreatmentLabel.setText("Why Seeking Treatment");

        whyTreatmentArea.setColumns(20);
        whyTreatmentArea.setFont(new Font("Dialog", 0, 11));
        whyTreatmentArea.setRows(5);
        whyTreatmentScroll.setViewportView(whyTreatmentArea);

        expectationLabel.setFont(new Font("Dialog", 0, 11));
        expectationLabel.setText("Patient Expectation of Treatment and Treatment Outcome");

        outcomeArea.setColumns(20);
        outcomeArea.setFont(new Font("Dialog", 0, 11));
        outcomeArea.setRows(5);
        outcomeScroll.setViewportView(outcomeArea);

        saveButton.setFont(new Font("Dialog", 0, 11));
        saveButton.setText("Save");
        // Save runs saveAndContinue, which persists first and navigates only on success.
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveAndContinue(evt);
            }
        });

        // Style 1 is bold, used only for the title.
        titleLabel.setFont(new Font("Lucida Bright", 1, 12));
        titleLabel.setText("Presenting Problem");

        nextButton.setFont(new Font("Dialog", 0, 11));
        nextButton.setText("Next >>");
        // Next runs openInitialExam, which changes panels without saving anything entered here.
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openInitialExam(evt);
            }
        });

        // GroupLayout needs both a horizontal and a vertical group, and every component must
        // appear in both, or laying out the panel fails.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, Save sits 127 pixels from the left and Next 119 from the right, with a
        // stretchable gap of at least 409 between them; the separators span the full width, and
        // the check boxes form three columns: special issues over probation, court criminal over
        // parole and other, court family over the other text field.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(127, 127, 127)
                .addComponent(saveButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 409, Short.MAX_VALUE)
                .addComponent(nextButton)
                .addGap(119, 119, 119))
            .addComponent(bottomSeparator, GroupLayout.DEFAULT_SIZE, 793, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(expectationLabel)
                .addContainerGap(474, Short.MAX_VALUE))
            .addComponent(treatmentSeparator, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 793, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGap(38, 38, 38)
                .addComponent(whyTreatmentScroll, GroupLayout.PREFERRED_SIZE, 667, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(88, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(whyTreatmentLabel)
                .addContainerGap(657, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addGap(39, 39, 39)
                .addComponent(outcomeScroll, GroupLayout.PREFERRED_SIZE, 666, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(88, Short.MAX_VALUE))
            .addComponent(checksSeparator, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 793, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGap(34, 34, 34)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(presentProblemScroll, GroupLayout.PREFERRED_SIZE, 672, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(checkSpecialIssues)
                            .addComponent(checkProbation))
                        .addGap(24, 24, 24)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(checkCourtCriminal)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(checkOnParole)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(checkOther)))
                        .addGap(29, 29, 29)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(otherTextField)
                            .addComponent(checkCourtFamily))))
                .addContainerGap(87, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(presentProblemLabel)
                .addContainerGap(694, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addGap(317, 317, 317)
                .addComponent(titleLabel)
                .addContainerGap(356, Short.MAX_VALUE))
        );
        // Vertically, everything stacks top to bottom: title, present problem, two rows of check
        // boxes aligned on their text baselines, why-treatment, expectation, then the two buttons
        // on one baseline. The first check box row holds special issues, court criminal and court
        // family; the second holds parole, probation, other and its text field.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addGap(17, 17, 17)
                .addComponent(presentProblemLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(presentProblemScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(17, 17, 17)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(checkSpecialIssues)
                    .addComponent(checkCourtCriminal)
                    .addComponent(checkCourtFamily))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(checkOnParole)
                    .addComponent(checkProbation)
                    .addComponent(checkOther)
                    .addComponent(otherTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checksSeparator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(whyTreatmentLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(whyTreatmentScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(treatmentSeparator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(expectationLabel)
                .addGap(10, 10, 10)
                .addComponent(outcomeScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(17, 17, 17)
                .addComponent(bottomSeparator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(22, 22, 22)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(nextButton)
                    .addComponent(saveButton))
                .addContainerGap(34, Short.MAX_VALUE))
        );
    }

    /**
     * Creates the next panel on the first visit only, passing this panel to it, and then shows the
     * same instance on every later visit, so whatever that panel holds stays in place between
     * visits.
     */
    private void openInitialExam(ActionEvent evt) {
        if(initialExam == null){
            initialExam = new InitialExam(mainFrame, clinicalNotesBean, this);
        }
        mainFrame.setCurrentPanel(initialExam);
    }

    /**
     * saveForm must run before the save call, since the saver receives intakeBean and would
     * otherwise get stale or null data.
     */
    private void saveAndContinue(ActionEvent evt) {
        saveForm();
        // A false result leaves this panel on screen with its entries intact, so the user can
        // retry without retyping.
        if(InitialSessionSaver2.saveInitialSession(this, intakeBean)){
            // Uses the same lazy creation as openInitialExam, so Save and Next always lead to one
            // shared InitialExam instance.
            if(initialExam == null){
                initialExam = new InitialExam(mainFrame, clinicalNotesBean, this);
            }
            mainFrame.setCurrentPanel(initialExam);
        }
    }

    private JLabel titleLabel;
    private JCheckBox checkCourtFamily;
    private JCheckBox checkOnParole;
    private JCheckBox checkOther;
    private JCheckBox checkProbation;
    private JTextArea outcomeArea;
    private JTextArea whyTreatmentArea;
    private JCheckBox checkSpecialIssues;
    private JButton saveButton;
    private JTextArea presentProblemArea;
    private JSeparator checksSeparator;
    private JCheckBox checkCourtCriminal;
    private JSeparator bottomSeparator;
    private JTextField otherTextField;
    private JLabel whyTreatmentLabel;
    private JScrollPane whyTreatmentScroll;
    private JScrollPane outcomeScroll;
    private JLabel expectationLabel;
    private JLabel presentProblemLabel;
    private JSeparator treatmentSeparator;
    private JScrollPane presentProblemScroll;
    private JButton nextButton;

    /**
     * Supplies the current customer for both the lookup and the save, and switches the visible
     * panel.
     */
    MainFrame mainFrame;
    /**
     * Shared between loadForm and saveForm: loadForm fills it from storage, and saveForm replaces
     * it with a freshly fetched or new bean before each save.
     */
    IntakeBean intakeBean;
    /**
     * Not read by this panel itself; it is only handed on to the InitialExam panel when that panel
     * is created.
     */
    ClinicalNotesBean clinicalNotesBean;
    /**
     * Null until the first Save that succeeds or the first Next, then reused for the life of this
     * panel.
     */
    InitialExam initialExam;
}
