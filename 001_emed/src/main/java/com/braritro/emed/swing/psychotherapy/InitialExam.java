/*
 * Collects a client's current-symptom checklist and mental-status-exam choices in a Swing panel
 * and moves them to and from an IntakeBean tied to the main frame's current customer. At
 * construction the widgets are built, then filled from the intake record IntakeDao finds for that
 * customer, if one exists. Save reads every widget into a freshly looked-up or new bean and hands
 * it to InitialSessionSaver2, and only when that reports success does the frame switch to the
 * impairment panel. Next switches without saving, Back shows the component given at construction,
 * and the impairment panel is created once and reused on later visits.
 */
package com.braritro.emed.swing.psychotherapy;

import com.braritro.emed.IntakeDao;
import com.braritro.emed.InitialSessionSaver2;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.IntakeBean;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.swing.MainFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * The panel never opens a window itself; it changes screens only by calling
 * mainFrame.setCurrentPanel with a component it holds. Its state lives in the widgets and in the
 * intake field, which copyFieldsToIntake replaces on each save.
 */
public class InitialExam extends JPanel {
    /**
     * The widget fields stay null until initComponents assigns them, so nothing may read them
     * earlier. Each checkbox and combo has one setter call in copyFieldsToIntake and one getter
     * call in loadFieldsFromIntake. Adding a widget means touching both methods, initComponents,
     * and both layout groups, or it will not persist or will not be laid out.
     */
    private JButton backButton;
    private JCheckBox selfInjuryCheck;
    private JCheckBox abusingCheck;
    private JCheckBox agitationCheck;
    private JCheckBox aggressiveCheck;
    private JCheckBox alcoholCheck;
    private JCheckBox anorexiaCheck;
    private JCheckBox anxietyCheck;
    private JCheckBox appetiteCheck;
    private JCheckBox bingeingCheck;
    private JCheckBox cryingCheck;
    private JCheckBox delusionCheck;
    private JCheckBox depressedCheck;
    private JCheckBox diureticsCheck;
    private JCheckBox drugsCheck;
    private JCheckBox lowEnergyCheck;
    private JCheckBox hallucinationCheck;
    private JCheckBox irritabilityCheck;
    private JCheckBox labilityCheck;
    private JCheckBox laxativeCheck;
    private JCheckBox looseAssociationsCheck;
    private JCheckBox obsessionCheck;
    private JCheckBox opposeCheck;
    private JCheckBox panicCheck;
    private JCheckBox paranoidCheck;
    private JCheckBox phobiasCheck;
    private JCheckBox poorConcentrationCheck;
    private JCheckBox retardationCheck;
    private JCheckBox rxMedsCheck;
    private JCheckBox sleepCheck;
    private JCheckBox tangentialCheck;
    /**
     * The combos are raw JComboBox fields, but initComponents fills each with a
     * DefaultComboBoxModel of Strings, which is what makes the (String) casts in
     * copyFieldsToIntake hold.
     */
    private JComboBox activityCombo;
    private JComboBox affectCombo;
    private JComboBox appearanceCombo;
    private JComboBox attentionCombo;
    private JComboBox delusionCombo;
    private JComboBox hallucinationCombo;
    private JComboBox homicideCombo;
    private JComboBox judgementCombo;
    private JComboBox memoryCombo;
    private JComboBox moodCombo;
    private JComboBox orientationCombo;
    private JComboBox speechCombo;
    private JComboBox suicidalCombo;
    private JComboBox thoughtsCombo;
    /**
     * Labels carry only text; the layout places each beside the combo or field it names, and no
     * method reads them.
     */
    private JLabel titleLabel;
    private JLabel thoughtsLabel;
    private JLabel delusionsLabel;
    private JLabel memoryLabel;
    private JLabel orientationLabel;
    private JLabel suicidalLabel;
    private JLabel homicidalLabel;
    private JLabel speechLabel;
    private JLabel otherStatusLabel;
    private JLabel otherSymptomsLabel;
    private JLabel attentionLabel;
    private JLabel affectLabel;
    private JLabel moodLabel;
    private JLabel appearanceLabel;
    private JLabel hallucinationLabel;
    private JLabel judgementLabel;
    private JLabel motorActivityLabel;
    /**
     * Horizontal rule between the form body and the button row; the layout gives it at least 749
     * px of width and a fixed 10 px height.
     */
    private JSeparator separator;
    private JButton nextButton;
    private JTextField otherStatusField;
    private JTextField otherSymptomsField;
    private JButton saveButton;

    /**
     * Source of the current customer, read by both copyFieldsToIntake and loadFieldsFromIntake,
     * and the target of every screen switch. It must already have a customer set when this panel
     * is built, because getCustomer().getId() is dereferenced during construction.
     */
    MainFrame mainFrame;
    /**
     * Holds the bean loaded at construction, or null if none was found. After a save it holds the
     * bean built from the widgets, because copyFieldsToIntake discards the previous value by
     * looking the record up again.
     */
    IntakeBean intake;
    /**
     * Not read by this panel; it is kept only to pass into InitialImpairement when that panel is
     * created.
     */
    ClinicalNotesBean clinicalNotes;
    /**
     * Component redisplayed by Back. Whatever the caller passed goes to setCurrentPanel unchanged.
     */
    Component previousComponent;
    /**
     * Created lazily by Next or Save and then reused. The same impairment panel instance, with
     * whatever the user entered there, is shown on each later visit from this panel.
     */
    InitialImpairement impairmentPanel;

    /**
     * Stores the collaborators, then builds and fills the widgets. clinicalNotes and
     * previousComponent are kept only for navigation; the intake data comes from IntakeDao, not
     * from the arguments.
     */
    public InitialExam(MainFrame mainFrame, ClinicalNotesBean clinicalNotes, Component previousComponent) {
        this.mainFrame = mainFrame;
        this.clinicalNotes = clinicalNotes;
        this.previousComponent = previousComponent;
        // Must come before loadFieldsFromIntake. The loader writes into widget fields that stay
        // null until this call creates them, so swapping the two calls would throw
        // NullPointerException at the first checkbox.
        initComponents();
        // At this point intake is still null, so the loader always asks IntakeDao for the current
        // customer's record.
        loadFieldsFromIntake();
    }

    /**
     * Builds every widget, sets its text, font, colours and combo items, wires the three buttons
     * to their handlers, and arranges everything in a GroupLayout on this panel. All widgets are
     * created first and styled afterwards, so the order of the configuration blocks does not
     * matter. The layout calls come last because they need every component to exist.
     */
    private void initComponents() {
        // Creation only. GroupLayout adds each widget to the panel when the groups below reference
        // it.
        titleLabel = new JLabel();
        sleepCheck = new JCheckBox();
        poorConcentrationCheck = new JCheckBox();
        delusionCheck = new JCheckBox();
        anorexiaCheck = new JCheckBox();
        appetiteCheck = new JCheckBox();
        labilityCheck = new JCheckBox();
        paranoidCheck = new JCheckBox();
        abusingCheck = new JCheckBox();
        cryingCheck = new JCheckBox();
        irritabilityCheck = new JCheckBox();
        looseAssociationsCheck = new JCheckBox();
        alcoholCheck = new JCheckBox();
        lowEnergyCheck = new JCheckBox();
        anxietyCheck = new JCheckBox();
        hallucinationCheck = new JCheckBox();
        laxativeCheck = new JCheckBox();
        depressedCheck = new JCheckBox();
        panicCheck = new JCheckBox();
        tangentialCheck = new JCheckBox();
        diureticsCheck = new JCheckBox();
        agitationCheck = new JCheckBox();
        phobiasCheck = new JCheckBox();
        opposeCheck = new JCheckBox();
        rxMedsCheck = new JCheckBox();
        retardationCheck = new JCheckBox();
        selfInjuryCheck = new JCheckBox();
        aggressiveCheck = new JCheckBox();
        drugsCheck = new JCheckBox();
        obsessionCheck = new JCheckBox();
        bingeingCheck = new JCheckBox();
        otherSymptomsLabel = new JLabel();
        otherSymptomsField = new JTextField();
        attentionLabel = new JLabel();
        attentionCombo = new JComboBox<>();
        affectLabel = new JLabel();
        affectCombo = new JComboBox<>();
        moodLabel = new JLabel();
        moodCombo = new JComboBox<>();
        appearanceLabel = new JLabel();
        hallucinationLabel = new JLabel();
        judgementLabel = new JLabel();
        appearanceCombo = new JComboBox<>();
        hallucinationCombo = new JComboBox<>();
        judgementCombo = new JComboBox<>();
        motorActivityLabel = new JLabel();
        activityCombo = new JComboBox<>();
        thoughtsLabel = new JLabel();
        thoughtsCombo = new JComboBox<>();
        delusionsLabel = new JLabel();
        delusionCombo = new JComboBox<>();
        memoryLabel = new JLabel();
        memoryCombo = new JComboBox<>();
        orientationLabel = new JLabel();
        orientationCombo = new JComboBox<>();
        suicidalLabel = new JLabel();
        suicidalCombo = new JComboBox<>();
        homicidalLabel = new JLabel();
        homicideCombo = new JComboBox<>();
        speechLabel = new JLabel();
        speechCombo = new JComboBox<>();
        otherStatusLabel = new JLabel();
        otherStatusField = new JTextField();
        separator = new JSeparator();
        saveButton = new JButton();
        nextButton = new JButton();
        backButton = new JButton();
        // Pale yellow RGB(255,255,204) is the panel background. Each checkbox and combo repeats
        // the same Color so it blends in instead of showing the look-and-feel default.
        setBackground(new Color(255, 255, 204));
        // Only the title uses bold 12-point Lucida Bright. If that family is not installed, Java
        // falls back to a default logical font.
        titleLabel.setFont(new Font("Lucida Bright", Font.BOLD, 12)); // NOI18N
        titleLabel.setText("Symtoms currently experiencing and Status Exam");
        sleepCheck.setBackground(new Color(255, 255, 204));
        // Font style 0 equals Font.PLAIN, so every control here uses plain 11-point Dialog.
        sleepCheck.setFont(new Font("Dialog", 0, 11));
        sleepCheck.setText("Sleep Disturbance");
        // The empty border and zero margin remove the checkbox padding, so the seven rows stack
        // tightly with only the layout's related gaps between them.
        sleepCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        sleepCheck.setMargin(new Insets(0, 0, 0, 0));
        poorConcentrationCheck.setBackground(new Color(255, 255, 204));
        poorConcentrationCheck.setFont(new Font("Dialog", 0, 11));
        poorConcentrationCheck.setText("Poor Concentration");
        poorConcentrationCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        poorConcentrationCheck.setMargin(new Insets(0, 0, 0, 0));
        delusionCheck.setBackground(new Color(255, 255, 204));
        delusionCheck.setFont(new Font("Dialog", 0, 11));
        delusionCheck.setText("Delusions");
        delusionCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        delusionCheck.setMargin(new Insets(0, 0, 0, 0));
        anorexiaCheck.setBackground(new Color(255, 255, 204));
        anorexiaCheck.setFont(new Font("Dialog", 0, 11));
        anorexiaCheck.setText("anorexia");
        anorexiaCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        anorexiaCheck.setMargin(new Insets(0, 0, 0, 0));
        appetiteCheck.setBackground(new Color(255, 255, 204));
        appetiteCheck.setFont(new Font("Dialog", 0, 11));
        appetiteCheck.setText("Appetite Disturbance");
        appetiteCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        appetiteCheck.setMargin(new Insets(0, 0, 0, 0));
        labilityCheck.setBackground(new Color(255, 255, 204));
        labilityCheck.setFont(new Font("Dialog", 0, 11));
        labilityCheck.setText("Mood Lability");
        labilityCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        labilityCheck.setMargin(new Insets(0, 0, 0, 0));
        paranoidCheck.setBackground(new Color(255, 255, 204));
        paranoidCheck.setFont(new Font("Dialog", 0, 11));
        paranoidCheck.setText("Paranoid Ideation");
        paranoidCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        paranoidCheck.setMargin(new Insets(0, 0, 0, 0));
        abusingCheck.setBackground(new Color(255, 255, 204));
        abusingCheck.setFont(new Font("Dialog", 0, 11));
        abusingCheck.setText("Abusing");
        abusingCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        abusingCheck.setMargin(new Insets(0, 0, 0, 0));
        cryingCheck.setBackground(new Color(255, 255, 204));
        cryingCheck.setFont(new Font("Dialog", 0, 11));
        cryingCheck.setText("Episodic Crying");
        cryingCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        cryingCheck.setMargin(new Insets(0, 0, 0, 0));
        irritabilityCheck.setBackground(new Color(255, 255, 204));
        irritabilityCheck.setFont(new Font("Dialog", 0, 11));
        irritabilityCheck.setText("Irritability");
        irritabilityCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        irritabilityCheck.setMargin(new Insets(0, 0, 0, 0));
        looseAssociationsCheck.setBackground(new Color(255, 255, 204));
        looseAssociationsCheck.setFont(new Font("Dialog", 0, 11));
        looseAssociationsCheck.setText("Loose Associations");
        looseAssociationsCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        looseAssociationsCheck.setMargin(new Insets(0, 0, 0, 0));
        alcoholCheck.setBackground(new Color(255, 255, 204));
        alcoholCheck.setFont(new Font("Dialog", 0, 11));
        alcoholCheck.setText("Alcohol");
        alcoholCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        alcoholCheck.setMargin(new Insets(0, 0, 0, 0));
        lowEnergyCheck.setBackground(new Color(255, 255, 204));
        lowEnergyCheck.setFont(new Font("Dialog", 0, 11));
        lowEnergyCheck.setText("Low Energy");
        lowEnergyCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        lowEnergyCheck.setMargin(new Insets(0, 0, 0, 0));
        anxietyCheck.setBackground(new Color(255, 255, 204));
        anxietyCheck.setFont(new Font("Dialog", 0, 11));
        anxietyCheck.setText("Anxiety");
        anxietyCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        anxietyCheck.setMargin(new Insets(0, 0, 0, 0));
        hallucinationCheck.setBackground(new Color(255, 255, 204));
        hallucinationCheck.setFont(new Font("Dialog", 0, 11));
        hallucinationCheck.setText("Hallucinations");
        hallucinationCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        hallucinationCheck.setMargin(new Insets(0, 0, 0, 0));
        laxativeCheck.setBackground(new Color(255, 255, 204));
        laxativeCheck.setFont(new Font("Dialog", 0, 11));
        laxativeCheck.setText("Laxative");
        laxativeCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        laxativeCheck.setMargin(new Insets(0, 0, 0, 0));
        depressedCheck.setBackground(new Color(255, 255, 204));
        depressedCheck.setFont(new Font("Dialog", 0, 11));
        depressedCheck.setText("Depressed Mood");
        depressedCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        depressedCheck.setMargin(new Insets(0, 0, 0, 0));
        panicCheck.setBackground(new Color(255, 255, 204));
        panicCheck.setFont(new Font("Dialog", 0, 11));
        panicCheck.setText("Panic Attacks");
        panicCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        panicCheck.setMargin(new Insets(0, 0, 0, 0));
        tangentialCheck.setBackground(new Color(255, 255, 204));
        tangentialCheck.setFont(new Font("Dialog", 0, 11));
        tangentialCheck.setText("Tangential/Circumtantial");
        tangentialCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        tangentialCheck.setMargin(new Insets(0, 0, 0, 0));
        diureticsCheck.setBackground(new Color(255, 255, 204));
        diureticsCheck.setFont(new Font("Dialog", 0, 11));
        diureticsCheck.setText("Diuretics");
        diureticsCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        diureticsCheck.setMargin(new Insets(0, 0, 0, 0));
        agitationCheck.setBackground(new Color(255, 255, 204));
        agitationCheck.setFont(new Font("Dialog", 0, 11));
        agitationCheck.setText("Psychomotor Agitation");
        agitationCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        agitationCheck.setMargin(new Insets(0, 0, 0, 0));
        phobiasCheck.setBackground(new Color(255, 255, 204));
        phobiasCheck.setFont(new Font("Dialog", 0, 11));
        phobiasCheck.setText("Phobias");
        phobiasCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        phobiasCheck.setMargin(new Insets(0, 0, 0, 0));
        opposeCheck.setBackground(new Color(255, 255, 204));
        opposeCheck.setFont(new Font("Dialog", 0, 11));
        opposeCheck.setText("Oppositional/Defiant");
        opposeCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        opposeCheck.setMargin(new Insets(0, 0, 0, 0));
        rxMedsCheck.setBackground(new Color(255, 255, 204));
        rxMedsCheck.setFont(new Font("Dialog", 0, 11));
        rxMedsCheck.setText("Rx Meds");
        rxMedsCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rxMedsCheck.setMargin(new Insets(0, 0, 0, 0));
        retardationCheck.setBackground(new Color(255, 255, 204));
        retardationCheck.setFont(new Font("Dialog", 0, 11));
        retardationCheck.setText("Psychomotor Retardation");
        retardationCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        retardationCheck.setMargin(new Insets(0, 0, 0, 0));
        selfInjuryCheck.setBackground(new Color(255, 255, 204));
        selfInjuryCheck.setFont(new Font("Dialog", 0, 11));
        // Shown as "Sexual Dysfunction". copyFieldsToIntake saves it through setCheckSexDys, and
        // loadFieldsFromIntake restores it from getCheckSexDys.
        selfInjuryCheck.setText("Sexual Dysfunction");
        selfInjuryCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        selfInjuryCheck.setMargin(new Insets(0, 0, 0, 0));
        aggressiveCheck.setBackground(new Color(255, 255, 204));
        aggressiveCheck.setFont(new Font("Dialog", 0, 11));
        aggressiveCheck.setText("Aggressive behavior");
        aggressiveCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        aggressiveCheck.setMargin(new Insets(0, 0, 0, 0));
        drugsCheck.setBackground(new Color(255, 255, 204));
        drugsCheck.setFont(new Font("Dialog", 0, 11));
        drugsCheck.setText("St. Drugs");
        drugsCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        drugsCheck.setMargin(new Insets(0, 0, 0, 0));
        obsessionCheck.setBackground(new Color(255, 255, 204));
        obsessionCheck.setFont(new Font("Dialog", 0, 11));
        obsessionCheck.setText("Obsession/Compulsions");
        obsessionCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        obsessionCheck.setMargin(new Insets(0, 0, 0, 0));
        bingeingCheck.setBackground(new Color(255, 255, 204));
        bingeingCheck.setFont(new Font("Dialog", 0, 11));
        bingeingCheck.setText("Bingeing/Purging");
        bingeingCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        bingeingCheck.setMargin(new Insets(0, 0, 0, 0));
        otherSymptomsLabel.setFont(new Font("Dialog", 0, 11));
        otherSymptomsLabel.setText("Other");
        attentionLabel.setFont(new Font("Dialog", 0, 11));
        attentionLabel.setText("Attention");
        attentionCombo.setBackground(new Color(255, 255, 204));
        attentionCombo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // Item strings are stored verbatim: choosing "Fair(On-task 75%)" saves exactly that text
        // through setComboAttention. Editing an item here changes what later saves write, while
        // earlier records keep the old text. A non-empty DefaultComboBoxModel starts with its
        // first item, here "Good", selected until something else is chosen or loaded.
        attentionCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Good", "Fair(On-task 75%)", "Easily Distracted", "Highly Distracted"}));
        affectLabel.setFont(new Font("Dialog", 0, 11));
        affectLabel.setText("Affect");
        affectCombo.setBackground(new Color(255, 255, 204));
        affectCombo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // The five affect strings are the only values this combo can save. "Appropriate" is the
        // selection a client with no stored record sees.
        affectCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Appropriate", "Labile", "Expansive", "Constricted", "Blunted"}));
        moodLabel.setFont(new Font("Dialog", 0, 11));
        moodLabel.setText("Mood");
        moodCombo.setBackground(new Color(255, 255, 204));
        moodCombo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // Mood starts at "Normal". This combo sits in the right-hand block together with suicidal,
        // homicidal and speech.
        moodCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Normal", "Depressed", "Anxious", "Euphoric"}));
        appearanceLabel.setFont(new Font("Dialog", 0, 11));
        appearanceLabel.setText("Appearance");
        hallucinationLabel.setFont(new Font("Dialog", 0, 11));
        hallucinationLabel.setText("Hallucination");
        judgementLabel.setFont(new Font("Dialog", 0, 11));
        judgementLabel.setText("Judgement");
        appearanceCombo.setBackground(new Color(255, 255, 204));
        appearanceCombo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        appearanceCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Well-groomed", "Disheveled", "Bizarre", "Inappropriate"}));
        hallucinationCombo.setBackground(new Color(255, 255, 204));
        hallucinationCombo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // The hallucination and delusion combos are independent of the Hallucinations and
        // Delusions checkboxes. Each is saved to its own property, so the two can hold different
        // answers.
        hallucinationCombo.setModel(new DefaultComboBoxModel<>(new String[]{"None", "Auditory", "Visual", "Olfactory", "Command"}));
        judgementCombo.setBackground(new Color(255, 255, 204));
        judgementCombo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        judgementCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Intact", "Impaired-Mild", "Impaired-moderate", "Impaired-Severe"}));
        motorActivityLabel.setFont(new Font("Dialog", 0, 11));
        motorActivityLabel.setText("Motor Activity");
        activityCombo.setBackground(new Color(255, 255, 204));
        activityCombo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // Motor activity has six options, the longest list on the panel; "Calm" is the default.
        activityCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Calm", "Hyperactive", "Agitated", "Tremors", "Tics", "Muscle Spasms"}));
        thoughtsLabel.setFont(new Font("Dialog", 0, 11));
        thoughtsLabel.setText("Thoughts");
        thoughtsCombo.setBackground(new Color(255, 255, 204));
        thoughtsCombo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // This thoughts list is stored separately from the tangential and loose-associations
        // checkboxes, even though some entries share wording with them.
        thoughtsCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Intact", "Ciscumstantial", "Tangential", "Flight of Ideas", "Loose Associations"}));
        delusionsLabel.setFont(new Font("Dialog", 0, 11));
        delusionsLabel.setText("Delusions");
        delusionCombo.setBackground(new Color(255, 255, 204));
        delusionCombo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        delusionCombo.setModel(new DefaultComboBoxModel<>(new String[]{"None", "Persecutory", "Grandiose", "Religious", "Other"}));
        memoryLabel.setFont(new Font("Dialog", 0, 11));
        memoryLabel.setText("Memory");
        memoryCombo.setBackground(new Color(255, 255, 204));
        memoryCombo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // Memory defaults to "Intact". The impaired entries distinguish immediate, recent and
        // remote recall.
        memoryCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Intact", "Impaired-Immediate", "Impaired-Recent", "Impaired-remote"}));
        orientationLabel.setFont(new Font("Dialog", 0, 11));
        orientationLabel.setText("Orientation");
        orientationCombo.setBackground(new Color(255, 255, 204));
        orientationCombo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // Orientation defaults to "All Spheres"; each of the four Impaired entries names one
        // sphere.
        orientationCombo.setModel(new DefaultComboBoxModel<>(new String[]{"All Spheres", "Impaired-Person", "Impaired-Place", "Impaired-Time", "Impaired-Purpose"}));
        suicidalLabel.setFont(new Font("Dialog", 0, 11));
        suicidalLabel.setText("Suicidal");
        suicidalCombo.setBackground(new Color(255, 255, 204));
        suicidalCombo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // Suicidal and homicidal use identical five-item lists, each built as its own array and
        // model.
        suicidalCombo.setModel(new DefaultComboBoxModel<>(new String[]{"None", "Ideation", "Plan", "Intent", "Means"}));
        homicidalLabel.setFont(new Font("Dialog", 0, 11));
        homicidalLabel.setText("Homicidal");
        homicideCombo.setBackground(new Color(255, 255, 204));
        homicideCombo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // The list matches suicidalCombo, but the model is not shared. A JComboBox model tracks
        // the selected item, so one shared model would tie both selections together.
        homicideCombo.setModel(new DefaultComboBoxModel<>(new String[]{"None", "Ideation", "Plan", "Intent", "Means"}));
        speechLabel.setFont(new Font("Dialog", 0, 11));
        speechLabel.setText("Speech");
        speechCombo.setBackground(new Color(255, 255, 204));
        speechCombo.setFont(new Font("Dialog", 0, 11)); // NOI18N
        speechCombo.setModel(new DefaultComboBoxModel<>(new String[]{"Normal", "Slow", "Slurred", "Pressured", "Rapid"}));
        otherStatusLabel.setFont(new Font("Dialog", 0, 11));
        otherStatusLabel.setText("Other");
        // Save, Back and Next share the plain 11-point font. The layout gives Save a fixed 76 px
        // width, while the other two take their preferred widths.
        saveButton.setFont(new Font("Dialog", 0, 11));
        saveButton.setText("Save");
        // Each anonymous listener only forwards the event to a private handler; none of the
        // handlers uses the event object.
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSaveClicked(evt);
            }
        });
        nextButton.setFont(new Font("Dialog", 0, 11));
        nextButton.setText("Next >>");
        // Next forwards to onNextClicked, which navigates without saving.
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onNextClicked(evt);
            }
        });
        backButton.setFont(new Font("Dialog", 0, 11));
        backButton.setText("<< Back");
        // Back forwards to onBackClicked, which also navigates without saving.
        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onBackClicked(evt);
            }
        });
        // The GroupLayout is bound to this panel and installed with setLayout. GroupLayout
        // requires every component to appear in both the horizontal and the vertical group; a
        // widget placed on one axis only fails when the panel is laid out.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Three checkbox columns come first, separated by a related gap and a fixed 30 px gap.
        // Below them are the status labels, a 37 px gap, and a non-resizable combo column whose
        // members stretch to the widest preferred width, then right-aligned labels, 26 px, and a
        // second combo column. A 36 px gap leads to the block holding mood, suicidal, homicidal
        // and speech, stacked over the substance checkboxes. In the button row, Save starts 65 px
        // in and ends at 141 px, so Back starts at 141 + 358 = 499 px.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(otherSymptomsLabel)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(sleepCheck)
                                                                        .addComponent(appetiteCheck)
                                                                        .addComponent(cryingCheck)
                                                                        .addComponent(lowEnergyCheck)
                                                                        .addComponent(depressedCheck)
                                                                        .addComponent(agitationCheck)
                                                                        .addComponent(retardationCheck)
                                                                        .addComponent(obsessionCheck))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(poorConcentrationCheck)
                                                                        .addComponent(labilityCheck)
                                                                        .addComponent(irritabilityCheck)
                                                                        .addComponent(anxietyCheck)
                                                                        .addComponent(panicCheck)
                                                                        .addComponent(phobiasCheck)
                                                                        .addComponent(selfInjuryCheck)
                                                                        .addComponent(bingeingCheck))
                                                                .addGap(30, 30, 30)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(delusionCheck)
                                                                        .addComponent(paranoidCheck)
                                                                        .addComponent(looseAssociationsCheck)
                                                                        .addComponent(hallucinationCheck)
                                                                        .addComponent(tangentialCheck)
                                                                        .addComponent(opposeCheck)
                                                                        .addComponent(aggressiveCheck)))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addComponent(thoughtsLabel)
                                                                        .addComponent(memoryLabel)
                                                                        .addComponent(orientationLabel)
                                                                        .addComponent(judgementLabel)
                                                                        .addComponent(hallucinationLabel))
                                                                .addGap(37, 37, 37)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                                                        .addComponent(hallucinationCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                        .addComponent(thoughtsCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                        .addComponent(memoryCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                        .addComponent(judgementCombo, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                        .addComponent(orientationCombo, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                        .addComponent(attentionLabel, GroupLayout.Alignment.TRAILING)
                                                                                        .addComponent(delusionsLabel, GroupLayout.Alignment.TRAILING)
                                                                                        .addComponent(affectLabel, GroupLayout.Alignment.TRAILING)
                                                                                        .addComponent(motorActivityLabel, GroupLayout.Alignment.TRAILING)
                                                                                        .addComponent(appearanceLabel, GroupLayout.Alignment.TRAILING))
                                                                                .addGap(26, 26, 26)
                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                                        .addComponent(delusionCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                        .addComponent(activityCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                        .addComponent(affectCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                        .addComponent(attentionCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                        .addComponent(appearanceCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                                                        .addComponent(otherStatusField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 271, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(otherSymptomsField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 284, GroupLayout.PREFERRED_SIZE))))
                                                .addGap(36, 36, 36)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                        .addComponent(suicidalLabel)
                                                                        .addComponent(speechLabel)
                                                                        .addComponent(homicidalLabel)
                                                                        .addComponent(moodLabel))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                        .addComponent(speechCombo, 0, 0, Short.MAX_VALUE)
                                                                        .addComponent(suicidalCombo, GroupLayout.Alignment.TRAILING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(homicideCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                        .addComponent(moodCombo, 0, 0, Short.MAX_VALUE)))
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(drugsCheck)
                                                                .addComponent(rxMedsCheck)
                                                                .addComponent(diureticsCheck)
                                                                .addComponent(laxativeCheck)
                                                                .addComponent(alcoholCheck)
                                                                .addComponent(abusingCheck)
                                                                .addComponent(anorexiaCheck))))
                                        .addComponent(otherStatusLabel))
                                .addContainerGap())
                        .addComponent(separator, GroupLayout.DEFAULT_SIZE, 749, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(65, 65, 65)
                                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                                .addGap(358, 358, 358)
                                .addComponent(backButton)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(nextButton)
                                .addContainerGap(85, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                                .addGap(207, 207, 207)
                                .addComponent(titleLabel)
                                .addContainerGap(234, Short.MAX_VALUE))
        );
        // The title is followed by an 18 px gap and seven baseline-aligned rows of three
        // checkboxes, with the substance column starting 31 px from the top. The orientation row
        // sits 30 px down inside a parallel group whose other branch is the memory row, so memory
        // shows first and orientation 30 px lower. Attention under delusions and homicidal under
        // speech follow the same pattern. The mood block starts 61 px after the upper block, the
        // separator is fixed at 10 px, and the bottom gap is at least 35 px.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(titleLabel)
                                                .addGap(18, 18, 18)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(sleepCheck)
                                                        .addComponent(poorConcentrationCheck)
                                                        .addComponent(delusionCheck))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(appetiteCheck)
                                                        .addComponent(labilityCheck)
                                                        .addComponent(paranoidCheck))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(cryingCheck)
                                                        .addComponent(irritabilityCheck)
                                                        .addComponent(looseAssociationsCheck))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(lowEnergyCheck)
                                                        .addComponent(anxietyCheck)
                                                        .addComponent(hallucinationCheck))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(depressedCheck)
                                                        .addComponent(panicCheck)
                                                        .addComponent(tangentialCheck))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(agitationCheck)
                                                        .addComponent(phobiasCheck)
                                                        .addComponent(opposeCheck))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(retardationCheck)
                                                        .addComponent(selfInjuryCheck)
                                                        .addComponent(aggressiveCheck)))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(31, 31, 31)
                                                .addComponent(anorexiaCheck)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(abusingCheck)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(alcoholCheck)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(laxativeCheck)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(diureticsCheck)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(rxMedsCheck)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(drugsCheck)))
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(obsessionCheck)
                                                        .addComponent(bingeingCheck))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(otherSymptomsLabel)
                                                        .addComponent(otherSymptomsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addGap(14, 14, 14)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                        .addComponent(judgementLabel)
                                                                        .addComponent(judgementCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                        .addComponent(thoughtsLabel)
                                                                        .addComponent(thoughtsCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addGap(30, 30, 30)
                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                                        .addComponent(orientationLabel)
                                                                                        .addComponent(orientationCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                                .addComponent(memoryLabel)
                                                                                .addComponent(memoryCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                                                .addGap(14, 14, 14)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                        .addComponent(hallucinationCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(hallucinationLabel)))
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                        .addComponent(affectLabel)
                                                                        .addComponent(affectCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                        .addComponent(activityCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(motorActivityLabel))
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addGap(30, 30, 30)
                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                                        .addComponent(attentionLabel)
                                                                                        .addComponent(attentionCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                                .addComponent(delusionCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                                .addComponent(delusionsLabel)))
                                                                .addGap(14, 14, 14)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                        .addComponent(appearanceLabel)
                                                                        .addComponent(appearanceCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(otherStatusLabel)
                                                        .addComponent(otherStatusField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(61, 61, 61)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(moodLabel)
                                                        .addComponent(moodCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(suicidalLabel)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addGap(30, 30, 30)
                                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                                        .addComponent(homicidalLabel)
                                                                                        .addComponent(homicideCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                                                .addComponent(speechLabel)
                                                                                .addComponent(speechCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                                        .addComponent(suicidalCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(saveButton)
                                        .addComponent(backButton)
                                        .addComponent(nextButton))
                                .addContainerGap(35, Short.MAX_VALUE))
        );
    }

    /**
     * Returns to the earlier screen without reading or saving anything. Edits on this panel stay
     * only in its widgets, for as long as this instance is kept and reused.
     */
    private void onBackClicked(ActionEvent evt) {
        mainFrame.setCurrentPanel(previousComponent);
    }

    /**
     * Advances without saving; widget values reach storage only through Save.
     */
    private void onNextClicked(ActionEvent evt) {
        // Lazy creation means the impairment panel is built at most once per instance of this
        // panel, and later visits show the same object.
        if (impairmentPanel == null) {
            // Passes this panel as the third argument, together with the same frame and clinical
            // notes this panel received.
            impairmentPanel = new InitialImpairement(mainFrame, clinicalNotes,this);
        }
        // Shown whether it was just created or reused from an earlier visit.
        mainFrame.setCurrentPanel(impairmentPanel);
    }

    /**
     * Copies the widgets into intake first, because InitialSessionSaver2 receives that bean. The
     * switch to the impairment panel happens only when saveInitialSession returns true. On false
     * the user stays here with the widgets unchanged, and intake keeps the copied values.
     */
    private void onSaveClicked(ActionEvent evt) {
        copyFieldsToIntake();
        if (InitialSessionSaver2.saveInitialSession(this, intake)) {
            // Same lazy creation as in onNextClicked, so Save and Next lead to one shared
            // impairment panel instance.
            if (impairmentPanel == null) {
                impairmentPanel = new InitialImpairement(mainFrame, clinicalNotes,this);
            }
            // Reached only after saveInitialSession has returned true.
            mainFrame.setCurrentPanel(impairmentPanel);
        }
    }

    /**
     * Rebuilds intake from the widgets. It looks the record up again instead of reusing the bean
     * loaded at construction, so any property this panel does not set comes from whatever
     * IntakeDao returns now. Every property set below is overwritten, whatever its stored value.
     */
    private void copyFieldsToIntake() {
        // Needs mainFrame.getCustomer() to be non-null. A missing customer throws
        // NullPointerException here, before any widget is read.
        intake = new IntakeDao().findByCustomerId(mainFrame.getCustomer().getId());
        // With no stored record, a blank bean is built and filled, so its other properties keep
        // whatever defaults IntakeBean gives them.
        if (intake == null) {
            intake = new IntakeBean();
        }
        // Links the bean to the frame's current customer on every save, for both a looked-up bean
        // and a newly built one.
        intake.setCustomerBean(mainFrame.getCustomer());
        // Checkbox states go in as booleans from isSelected. Each setter must pair with the getter
        // used for the same widget in loadFieldsFromIntake, for example lowEnergyCheck with
        // CheckEnergy and poorConcentrationCheck with CheckPoor.
        intake.setCheckSexDys(selfInjuryCheck.isSelected());
        intake.setCheckAbusing(abusingCheck.isSelected());
        intake.setCheckAgitation(agitationCheck.isSelected());
        intake.setCheckAgressive(aggressiveCheck.isSelected());
        intake.setCheckAlcohol(alcoholCheck.isSelected());
        intake.setCheckAnorexia(anorexiaCheck.isSelected());
        intake.setCheckAnxiety(anxietyCheck.isSelected());
        intake.setCheckAppetite(appetiteCheck.isSelected());
        intake.setCheckBingeing(bingeingCheck.isSelected());
        intake.setCheckCrying(cryingCheck.isSelected());
        intake.setCheckDelusion(delusionCheck.isSelected());
        intake.setCheckDepressed(depressedCheck.isSelected());
        intake.setCheckDiuretics(diureticsCheck.isSelected());
        intake.setCheckDrugs(drugsCheck.isSelected());
        intake.setCheckEnergy(lowEnergyCheck.isSelected());
        intake.setCheckHallucination(hallucinationCheck.isSelected());
        intake.setCheckIritable(irritabilityCheck.isSelected());
        intake.setCheckLability(labilityCheck.isSelected());
        intake.setCheckLaxative(laxativeCheck.isSelected());
        intake.setCheckLoose(looseAssociationsCheck.isSelected());
        intake.setCheckObsession(obsessionCheck.isSelected());
        intake.setCheckOppose(opposeCheck.isSelected());
        intake.setCheckPanic(panicCheck.isSelected());
        intake.setCheckParanoid(paranoidCheck.isSelected());
        intake.setCheckPhobias(phobiasCheck.isSelected());
        intake.setCheckPoor(poorConcentrationCheck.isSelected());
        intake.setCheckRetard(retardationCheck.isSelected());
        intake.setCheckRxMeds(rxMedsCheck.isSelected());
        intake.setCheckSleep(sleepCheck.isSelected());
        intake.setCheckTangential(tangentialCheck.isSelected());
        // getSelectedItem returns the chosen entry from the String model, so the cast holds. For
        // example, activity "Tics" is stored as the text "Tics".
        intake.setComboActivity((String) activityCombo.getSelectedItem());
        intake.setComboAffect((String) affectCombo.getSelectedItem());
        intake.setComboAppearance((String) appearanceCombo.getSelectedItem());
        intake.setComboAttention((String) attentionCombo.getSelectedItem());
        intake.setComboDelusion((String) delusionCombo.getSelectedItem());
        intake.setComboHallucination((String) hallucinationCombo.getSelectedItem());
        // homicideCombo pairs with the property spelled Homocide, both here and in
        // loadFieldsFromIntake.
        intake.setComboHomocide((String) homicideCombo.getSelectedItem());
        intake.setComboJudgement((String) judgementCombo.getSelectedItem());
        intake.setComboMemory((String) memoryCombo.getSelectedItem());
        intake.setComboMood((String) moodCombo.getSelectedItem());
        intake.setComboOrientation((String) orientationCombo.getSelectedItem());
        intake.setComboSpeech((String) speechCombo.getSelectedItem());
        intake.setComboSuicidal((String) suicidalCombo.getSelectedItem());
        intake.setComboThoughts((String) thoughtsCombo.getSelectedItem());
        // Free text goes in exactly as typed; an empty field gives an empty string.
        intake.setOtherSymptoms(otherSymptomsField.getText());
        intake.setOtherStatus(otherStatusField.getText());
    }

    /**
     * Fills the widgets from the stored intake record. It is called only from the constructor, so
     * it runs once per panel.
     */
    private void loadFieldsFromIntake() {
        // The null check lets a bean already held take precedence. At construction intake is
        // always null, so the lookup runs.
        if (intake == null) {
            intake = new IntakeDao().findByCustomerId(mainFrame.getCustomer().getId());
        }
        // With no record, the widgets keep the defaults from initComponents: unchecked boxes, the
        // first item of each combo, and empty text fields.
        if (intake == null) {
            return;
        }
        // Each stored flag is applied through CommonUtil.setCheckBox, using the same
        // widget-to-property pairing that copyFieldsToIntake uses when saving.
        CommonUtil.setCheckBox(selfInjuryCheck, intake.getCheckSexDys());
        CommonUtil.setCheckBox(abusingCheck, intake.getCheckAbusing());
        CommonUtil.setCheckBox(agitationCheck, intake.getCheckAgitation());
        CommonUtil.setCheckBox(aggressiveCheck, intake.getCheckAgressive());
        CommonUtil.setCheckBox(alcoholCheck, intake.getCheckAlcohol());
        CommonUtil.setCheckBox(anorexiaCheck, intake.getCheckAnorexia());
        CommonUtil.setCheckBox(anxietyCheck, intake.getCheckAnxiety());
        CommonUtil.setCheckBox(appetiteCheck, intake.getCheckAppetite());
        CommonUtil.setCheckBox(bingeingCheck, intake.getCheckBingeing());
        CommonUtil.setCheckBox(cryingCheck, intake.getCheckCrying());
        CommonUtil.setCheckBox(delusionCheck, intake.getCheckDelusion());
        CommonUtil.setCheckBox(depressedCheck, intake.getCheckDepressed());
        CommonUtil.setCheckBox(diureticsCheck, intake.getCheckDiuretics());
        CommonUtil.setCheckBox(drugsCheck, intake.getCheckDrugs());
        CommonUtil.setCheckBox(lowEnergyCheck, intake.getCheckEnergy());
        CommonUtil.setCheckBox(hallucinationCheck, intake.getCheckHallucination());
        CommonUtil.setCheckBox(irritabilityCheck, intake.getCheckIritable());
        CommonUtil.setCheckBox(labilityCheck, intake.getCheckLability());
        CommonUtil.setCheckBox(laxativeCheck, intake.getCheckLaxative());
        CommonUtil.setCheckBox(looseAssociationsCheck, intake.getCheckLoose());
        CommonUtil.setCheckBox(obsessionCheck, intake.getCheckObsession());
        CommonUtil.setCheckBox(opposeCheck, intake.getCheckOppose());
        CommonUtil.setCheckBox(panicCheck, intake.getCheckPanic());
        CommonUtil.setCheckBox(paranoidCheck, intake.getCheckParanoid());
        CommonUtil.setCheckBox(phobiasCheck, intake.getCheckPhobias());
        CommonUtil.setCheckBox(poorConcentrationCheck, intake.getCheckPoor());
        CommonUtil.setCheckBox(retardationCheck, intake.getCheckRetard());
        CommonUtil.setCheckBox(rxMedsCheck, intake.getCheckRxMeds());
        CommonUtil.setCheckBox(sleepCheck, intake.getCheckSleep());
        CommonUtil.setCheckBox(tangentialCheck, intake.getCheckTangential());
        // Stored strings are passed to CommonUtil.setComboValue together with their combo. They
        // were written as item text by copyFieldsToIntake, so saving and loading agree only while
        // the model lists keep the same wording.
        CommonUtil.setComboValue(activityCombo, intake.getComboActivity());
        CommonUtil.setComboValue(affectCombo, intake.getComboAffect());
        CommonUtil.setComboValue(appearanceCombo, intake.getComboAppearance());
        CommonUtil.setComboValue(attentionCombo, intake.getComboAttention());
        CommonUtil.setComboValue(delusionCombo, intake.getComboDelusion());
        CommonUtil.setComboValue(hallucinationCombo, intake.getComboHallucination());
        CommonUtil.setComboValue(homicideCombo, intake.getComboHomocide());
        CommonUtil.setComboValue(judgementCombo, intake.getComboJudgement());
        CommonUtil.setComboValue(memoryCombo, intake.getComboMemory());
        CommonUtil.setComboValue(moodCombo, intake.getComboMood());
        CommonUtil.setComboValue(orientationCombo, intake.getComboOrientation());
        CommonUtil.setComboValue(speechCombo, intake.getComboSpeech());
        CommonUtil.setComboValue(suicidalCombo, intake.getComboSuicidal());
        CommonUtil.setComboValue(thoughtsCombo, intake.getComboThoughts());
        // JTextField.setText treats null like an empty string and clears the field, so a record
        // without free text leaves these blank.
        otherSymptomsField.setText(intake.getOtherSymptoms());
        otherStatusField.setText(intake.getOtherStatus());
    }

}
