/*
 * Swing form page for one customer's intake that rates functional impairment in seven areas,
 * records up to four substance-use rows, and takes prior-treatment and family-history details. The
 * constructor builds every control, then loads the customer's stored intake through IntakeDao and
 * copies its values into the controls. Save rebuilds an intake from the controls in fillIntake,
 * passes it to InitialSessionSaver2, and on success shows the treatment-history page. Next shows
 * that page without saving, and Back shows the component given to the constructor. The intake and
 * the four IntakeChimicalUse fields are shared by load and save, and rows are matched to the
 * stored use entries by the order in which the set's iterator returns them.
 */
package com.braritro.emed.swing.psychotherapy;

import com.braritro.emed.IntakeDao;
import com.braritro.emed.InitialSessionSaver2;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.IntakeBean;
import com.braritro.emed.data.IntakeChimicalUse;
import com.braritro.emed.swing.MainFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * This class displays the Impairement in the intake
 *
 */
public class InitialImpairement extends JPanel

{

	/**
	 * Check boxes for the two yes/no questions; fillIntake stores their states as booleans, and
	 * populateForm restores them through CommonUtil.setCheckBox.
	 */
	private JCheckBox familyHxCheck;
	private JCheckBox priorTreatmentCheck;

	/**
	 * One of seven severity combos (family, relationship, physical, school, social, spiritual,
	 * work). Each gets its own None/Mild/Moderate/Severe model, so its first item, None, is the
	 * default when no intake is stored.
	 */
	private JComboBox familyCombo;

	/**
	 * Frequency combo for usage row 1; the digit in each row control's name is the row number, and
	 * row N is saved into and loaded from chemicalUseN.
	 */
	private JComboBox frequency1Combo;

	private JComboBox frequency2Combo;
	private JComboBox frequency3Combo;

	private JComboBox frequency4Combo;
	private JComboBox physicalCombo;
	private JComboBox relationshipCombo;
	private JComboBox schoolCombo;
	private JComboBox socialCombo;
	private JComboBox spiritCombo;

	/**
	 * "When used" combos for rows 1 to 4, each offering None, Currently and By History.
	 */
	private JComboBox when1Combo;
	private JComboBox when2Combo;
	private JComboBox when3Combo;
	private JComboBox when4Combo;
	private JComboBox workCombo;

	private JButton backButton;
	private JLabel titleLabel;
	private JLabel chemicalUseHeadingLabel;
	private JLabel substanceHeadingLabel;
	private JLabel frequencyHeadingLabel;
	private JLabel amountHeadingLabel;

	private JLabel whenUsedHeadingLabel;
	private JLabel hintLabel;
	private JLabel familyLabel;
	private JLabel relationshipsLabel;
	private JLabel physicalLabel;
	private JLabel workLabel;
	private JLabel schoolLabel;
	private JLabel spiritualLabel;
	private JLabel socialLabel;
	/**
	 * Bordered sub-panel holding the four-row usage grid; it has its own GroupLayout, separate
	 * from the outer panel's.
	 */
	private JPanel usagePanel;
	private JScrollPane familyHxScrollPane;
	private JSeparator topSeparator;;
	private JSeparator usageSeparator;;

	private JSeparator bottomSeparator;
	private JButton nextButton;
	private JButton saveButton;

	/**
	 * Substance text for rows 1 to 4; rows 1 and 2 start with preset text that stays unless stored
	 * uses are loaded over it.
	 */
	private JTextField substance1Field;
	private JTextField substance2Field;
	private JTextField substance3Field;
	private JTextField substance4Field;

	/**
	 * Free-text amounts, stored exactly as typed with no parsing or validation.
	 */
	private JTextField amount1Field;
	private JTextField amount2Field;

	private JTextField amount3Field;
	private JTextField amount4Field;

	/**
	 * Multi-line family-history text, shown inside familyHxScrollPane and saved through
	 * setTxtFamilyHx.
	 */
	private JTextArea familyHxArea;
	private JTextField priorTreatmentField;

	/**
	 * Supplies the current customer, whose id drives the intake lookup and who is set as the owner
	 * of a saved intake, and swaps the panel on screen.
	 */
	MainFrame mainFrame;

	/**
	 * Not read in this class; it is only handed on when the treatment-history page is created.
	 */
	ClinicalNotesBean clinicalNotes;

	/**
	 * Set by populateForm at construction and replaced on every save by a fresh DAO load, or by a
	 * new bean when nothing is stored yet.
	 */
	IntakeBean intake;

	/**
	 * The four use entries bound to usage rows 1 to 4; they stay null until an intake with uses is
	 * loaded or a save runs.
	 */
	IntakeChimicalUse chemicalUse1;

	IntakeChimicalUse chemicalUse2;

	IntakeChimicalUse chemicalUse3;

	IntakeChimicalUse chemicalUse4;

	/**
	 * Shown again by the Back button.
	 */
	Component previousComponent;

	/**
	 * Created on the first Next or successful Save and reused afterwards, so later visits show the
	 * same page instance with its state.
	 */
	InitialTreatmentHistory treatmentHistory;

	/** Constructor.
	 */
	public InitialImpairement(MainFrame mainFrame, ClinicalNotesBean clinicalNotes, Component previousComponent)
	{
		// These fields are set before populateForm runs because it reads mainFrame to find the
		// customer.
		this.mainFrame = mainFrame;
		this.clinicalNotes = clinicalNotes;
		this.previousComponent = previousComponent;
		// initComponents must run first: populateForm writes into controls that only exist after
		// it.
		initComponents();
		populateForm();
	}

	/**
	 * Copies the stored intake into the controls. If the customer has no intake, it returns early
	 * and leaves every control at the defaults set in initComponents.
	 */
	private void populateForm()
	{
		boolean hasUses = false;
		// The field is still null on the constructor's call, so stored data is always loaded then;
		// the guard stops a later call from reloading over it.
		if(intake == null)
		{
			intake = new IntakeDao().findByCustomerId(mainFrame.getCustomer().getId());
			// No stored intake: the combos keep their first items and substance rows 1 and 2 keep
			// their preset text.
			if(intake == null) return;;

			// The set is raw, so each entry is cast to IntakeChimicalUse.
			Iterator iterator = intake.getIntakeChimicalUses().iterator();
			// After one hasNext check, four next calls follow, so a stored intake is expected to
			// have either no uses or at least four. fillIntake always adds exactly four to a new
			// intake.
			if (iterator.hasNext())
			{
				chemicalUse1 =(IntakeChimicalUse) iterator.next();
				chemicalUse2 =(IntakeChimicalUse) iterator.next();
				chemicalUse3 =(IntakeChimicalUse) iterator.next();
				chemicalUse4 =(IntakeChimicalUse) iterator.next();
				hasUses = true;
			}
		}

    	// The combo and check box values come from the intake itself, so they load even when it
    	// has no chemical uses.
    	CommonUtil.setComboValue(familyCombo, intake.getImpComboFamily());
		CommonUtil.setComboValue(relationshipCombo, intake.getImpComboRelationship());
	    CommonUtil.setComboValue(schoolCombo, intake.getImpComboSchool());
		CommonUtil.setComboValue(socialCombo, intake.getImpComboSocial());
		CommonUtil.setComboValue(spiritCombo, intake.getImpComboSpirit());
		CommonUtil.setComboValue(workCombo, intake.getImpComboWork());
		CommonUtil.setComboValue(physicalCombo, intake.getImpComboPhysical());

		CommonUtil.setCheckBox(priorTreatmentCheck, intake.getImpCheckPriorTreatment());
	    CommonUtil.setCheckBox(familyHxCheck, intake.getImpCheckFamilyHx());

		familyHxArea.setText(intake.getTxtFamilyHx());
		priorTreatmentField.setText(intake.getTxtPriorTreatment());

		// Rows are filled only when uses were loaded; otherwise rows 1 and 2 keep "Tobacco" and
		// "alcohol".
		if(hasUses)
	    {
            amount1Field.setText(chemicalUse1.getAmount());
            // These combos are not editable, so setSelectedItem ignores a stored string that is
            // not in the list and keeps the current selection.
            frequency1Combo.setSelectedItem(chemicalUse1.getFrequency());
 			substance1Field.setText(chemicalUse1.getSubstance());
			when1Combo.setSelectedItem(chemicalUse1.getWhen());

            amount2Field.setText(chemicalUse2.getAmount());
            frequency2Combo.setSelectedItem(chemicalUse2.getFrequency());
 			substance2Field.setText(chemicalUse2.getSubstance());
			when2Combo.setSelectedItem(chemicalUse2.getWhen());

            amount3Field.setText(chemicalUse3.getAmount());
            frequency3Combo.setSelectedItem(chemicalUse3.getFrequency());
 			substance3Field.setText(chemicalUse3.getSubstance());
			when3Combo.setSelectedItem(chemicalUse3.getWhen());

            amount4Field.setText(chemicalUse4.getAmount());
            frequency4Combo.setSelectedItem(chemicalUse4.getFrequency());
 			substance4Field.setText(chemicalUse4.getSubstance());
			when4Combo.setSelectedItem(chemicalUse4.getWhen());
	    }
	}

	/**
	 * Builds the intake to save from the controls. It reloads from the DAO instead of reusing the
	 * intake populateForm loaded, so each save starts from the stored copy. For a customer with
	 * nothing stored, it makes a new bean with an empty HashSet and four blank use entries.
	 */
	private void fillIntake()
	{
		intake = new IntakeDao().findByCustomerId(mainFrame.getCustomer().getId());
		if(intake == null)
		{
			intake = new IntakeBean();
			intake.setIntakeChimicalUses(new HashSet());
		}
		// The owner is set on every save, for new and reloaded intakes alike.
		intake.setCustomerBean(mainFrame.getCustomer());


		// An empty use set means a new intake, or one saved with no uses; both get four fresh
		// entries, one per row.
		if(!intake.getIntakeChimicalUses().iterator().hasNext())
		{
			chemicalUse1 = new IntakeChimicalUse();
			chemicalUse2 = new IntakeChimicalUse();
			chemicalUse3 = new IntakeChimicalUse();
			chemicalUse4 = new IntakeChimicalUse();

			// Exactly four entries are added, which matches the four next calls that populateForm
			// and the else branch make on a later load.
			intake.getIntakeChimicalUses().add(chemicalUse1);
			intake.getIntakeChimicalUses().add(chemicalUse2);
			intake.getIntakeChimicalUses().add(chemicalUse3);
			intake.getIntakeChimicalUses().add(chemicalUse4);
		}
		else
		{
			// Existing uses are taken in iterator order, as populateForm does, so row N writes
			// into the entry it displayed only if both iterations return the entries in the same
			// order.
			Iterator iterator = intake.getIntakeChimicalUses().iterator();
			chemicalUse1 =(IntakeChimicalUse) iterator.next();
			chemicalUse2 =(IntakeChimicalUse) iterator.next();
			chemicalUse3 =(IntakeChimicalUse) iterator.next();
			chemicalUse4 =(IntakeChimicalUse) iterator.next();
		}

	    // The casts hold because every combo model here contains only String items.
	    intake.setImpComboFamily((String)familyCombo.getSelectedItem());
	    intake.setImpComboRelationship((String)relationshipCombo.getSelectedItem());
	    intake.setImpComboSchool((String)schoolCombo.getSelectedItem());
	    intake.setImpComboSocial((String)socialCombo.getSelectedItem());
	    intake.setImpComboSpirit((String)spiritCombo.getSelectedItem());
	    intake.setImpComboWork((String)workCombo.getSelectedItem());
	    // Check box states are stored as booleans, not strings.
	    intake.setImpCheckPriorTreatment(priorTreatmentCheck.isSelected());
	    intake.setImpCheckFamilyHx(familyHxCheck.isSelected());
	    intake.setImpComboPhysical((String)physicalCombo.getSelectedItem());
	    // Text is copied as typed; an empty field stores an empty string.
	    intake.setTxtFamilyHx(familyHxArea.getText());
	    intake.setTxtPriorTreatment(priorTreatmentField.getText());



		 // Each row writes its amount, frequency, substance and when-used value into its entry and
		 // links the entry back to the intake through setIntakeBean, for new and reused entries
		 // alike.
		 chemicalUse1.setAmount(amount1Field.getText());
         chemicalUse1.setFrequency((String)frequency1Combo.getSelectedItem() );
         chemicalUse1.setIntakeBean(intake );
  		 chemicalUse1.setSubstance(substance1Field.getText() );
		 chemicalUse1.setWhen((String)when1Combo.getSelectedItem()) ;

		 chemicalUse2.setAmount(amount2Field.getText());
         chemicalUse2.setFrequency((String)frequency2Combo.getSelectedItem() );
         chemicalUse2.setIntakeBean(intake );
  		 chemicalUse2.setSubstance(substance2Field.getText() );
		 chemicalUse2.setWhen((String)when2Combo.getSelectedItem()) ;

		 chemicalUse3.setAmount(amount3Field.getText());
         chemicalUse3.setFrequency((String)frequency3Combo.getSelectedItem() );
         chemicalUse3.setIntakeBean(intake );
  		 chemicalUse3.setSubstance(substance3Field.getText() );
		 chemicalUse3.setWhen((String)when3Combo.getSelectedItem()) ;

		 chemicalUse4.setAmount(amount4Field.getText());
         chemicalUse4.setFrequency((String)frequency4Combo.getSelectedItem() );
         chemicalUse4.setIntakeBean(intake );
  		 chemicalUse4.setSubstance(substance4Field.getText() );
		 chemicalUse4.setWhen((String)when4Combo.getSelectedItem()) ;


	}

    /** Builds the form components and their layout.
    */
	private void initComponents()
	{
		// Every control is created before any is configured or laid out, because the layout code
		// below refers to all of them.
		titleLabel = new JLabel();
		familyLabel = new JLabel();
		relationshipsLabel = new JLabel();
		physicalLabel = new JLabel();
		familyCombo = new JComboBox();
		workLabel = new JLabel();
		schoolLabel = new JLabel();
		spiritualLabel = new JLabel();
		socialLabel = new JLabel();
		relationshipCombo = new JComboBox();
		physicalCombo = new JComboBox();
		workCombo = new JComboBox();
		schoolCombo = new JComboBox();
		spiritCombo = new JComboBox();
		socialCombo = new JComboBox();
		topSeparator = new JSeparator();

		chemicalUseHeadingLabel = new JLabel();
		usagePanel = new JPanel();
		substanceHeadingLabel = new JLabel();
		frequencyHeadingLabel = new JLabel();
		amountHeadingLabel = new JLabel();
		whenUsedHeadingLabel = new JLabel();
		usageSeparator = new JSeparator();
		frequency1Combo = new JComboBox();
		amount1Field = new JTextField();
		when1Combo = new JComboBox();
		amount2Field = new JTextField();
		amount3Field = new JTextField();
		substance3Field = new JTextField();
		substance4Field = new JTextField();
		amount4Field = new JTextField();
		frequency2Combo = new JComboBox();
		frequency3Combo = new JComboBox();
		frequency4Combo = new JComboBox();
		when2Combo = new JComboBox();
		when3Combo = new JComboBox();
		when4Combo = new JComboBox();
		substance1Field = new JTextField();
		substance2Field = new JTextField();
		priorTreatmentCheck = new JCheckBox();
		priorTreatmentField = new JTextField();
		familyHxCheck = new JCheckBox();
		familyHxScrollPane = new JScrollPane();
		familyHxArea = new JTextArea();
		bottomSeparator = new JSeparator();
		saveButton = new JButton();
		hintLabel = new JLabel();
		nextButton = new JButton();
		backButton = new JButton();


		// The pale yellow background is repeated on the combos and check boxes so they blend with
		// the panel.
		setBackground(new Color(255, 255, 204));
  		// The style argument follows java.awt.Font: 1 is bold and 0 is plain; the last argument is
  		// the point size.
  		titleLabel.setFont(new Font("Lucida Bright", 1, 12));
  		titleLabel.setText("Functional Impairements");
  		familyLabel.setFont(new Font("Dialog", 0, 11));
  		familyLabel.setText("Family");
  		relationshipsLabel.setFont(new Font("Dialog", 0, 11));
  		relationshipsLabel.setText("Relationships");
  		physicalLabel.setFont(new Font("Dialog", 0, 11));
  		physicalLabel.setText("Physical Health");
  		familyCombo.setBackground(new Color(255, 255, 204));
  		familyCombo.setFont(new Font("Dialog", 0, 11));
  		// Each combo gets its own DefaultComboBoxModel instance because the model holds the
  		// selection; sharing one would make all seven combos show the same choice.
  		familyCombo.setModel(new DefaultComboBoxModel(new String[]
  				{
  			"None", "Mild", "Moderate", "Severe"}));
  		workLabel.setFont(new Font("Dialog", 0, 11));
  		workLabel.setText("Work");
  		schoolLabel.setFont(new Font("Dialog", 0, 11));
  		schoolLabel.setText("School");
  		spiritualLabel.setFont(new Font("Dialog", 0, 11));
  		spiritualLabel.setText("Spiritual");
  		socialLabel.setFont(new Font("Dialog", 0, 11));
  		socialLabel.setText("Social/Activity Level");
  		relationshipCombo.setBackground(new Color(255, 255, 204));
  		relationshipCombo.setFont(new Font("Dialog", 0, 11));
  		relationshipCombo.setModel(new DefaultComboBoxModel(new String[]
  				{
  			"None", "Mild", "Moderate", "Severe"}));
  		physicalCombo.setBackground(new Color(255, 255, 204));
  		physicalCombo.setFont(new Font("Dialog", 0, 11));
  		physicalCombo.setModel(new DefaultComboBoxModel(new String[]
  				{
  			"None", "Mild", "Moderate", "Severe"}));
  		workCombo.setBackground(new Color(255, 255, 204));
  		workCombo.setFont(new Font("Dialog", 0, 11));
  		workCombo.setModel(new DefaultComboBoxModel(new String[]
  				{
  			"None", "Mild", "Moderate", "Severe"}));
  		schoolCombo.setBackground(new Color(255, 255, 204));
  		schoolCombo.setFont(new Font("Dialog", 0, 11));
  		schoolCombo.setModel(new DefaultComboBoxModel(new String[]
  				{
  			"None", "Mild", "Moderate", "Severe"}));
  		spiritCombo.setBackground(new Color(255, 255, 204));
  		spiritCombo.setFont(new Font("Dialog", 0, 11));
  		spiritCombo.setModel(new DefaultComboBoxModel(new String[]
  				{
  			"None", "Mild", "Moderate", "Severe"}));
  		socialCombo.setBackground(new Color(255, 255, 204));
  		socialCombo.setFont(new Font("Dialog", 0, 11));
  		socialCombo.setModel(new DefaultComboBoxModel(new String[]
  				{
  			"None", "Mild", "Moderate", "Severe"}));
  		chemicalUseHeadingLabel.setFont(new Font("Lucida Bright", 1, 12));
  		chemicalUseHeadingLabel.setText("Addiction/Chimical Use& Dependency Assessment"+
  			"for 12 years and over");
  		usagePanel.setBorder(BorderFactory.createEtchedBorder());
  		substanceHeadingLabel.setFont(new Font("Dialog", 1, 9));
  		substanceHeadingLabel.setText("Substance");
  		frequencyHeadingLabel.setFont(new Font("Dialog", 1, 9));
  		frequencyHeadingLabel.setText("Frequency");
  		amountHeadingLabel.setFont(new Font("Dialog", 1, 9));
  		amountHeadingLabel.setText("Amount");
  		whenUsedHeadingLabel.setFont(new Font("Dialog", 1, 9));
  		whenUsedHeadingLabel.setText("When Used");
  		// Frequency combos use 8-point text to fit the narrow grid; the same seven-item list is
  		// built separately for each row.
  		frequency1Combo.setFont(new Font("Dialog", 0, 8));
  		frequency1Combo.setModel(new DefaultComboBoxModel(new String[]
  				{
  			"NA", "Daily", "Few  Times/day", "Weekly", "Few Times/Week",
              "Few  Times per month", "once in while"}));
  		amount1Field.setFont(new Font("Dialog", 0, 10));
  		when1Combo.setFont(new Font("Dialog", 0, 8));
  		// When-used choices; None is the first item and so the default.
  		when1Combo.setModel(new DefaultComboBoxModel(new String[]
  				{
  			"None", "Currently", "By History"}));
  		amount2Field.setFont(new Font("Dialog", 0, 10));
  		amount3Field.setFont(new Font("Dialog", 0, 10));
  		substance3Field.setFont(new Font("Dialog", 0, 10));
  		substance4Field.setFont(new Font("Dialog", 0, 10));
  		amount4Field.setFont(new Font("Dialog", 0, 10));
  		frequency2Combo.setFont(new Font("Dialog", 0, 8));
  		frequency2Combo.setModel(new DefaultComboBoxModel(new String[]
  				{
  			"NA", "Daily", "Few  Times/day", "Weekly", "Few Times/Week",
              "Few  Times per month", "once in while"}));
  		frequency3Combo.setFont(new Font("Dialog", 0, 8));
  		frequency3Combo.setModel(new DefaultComboBoxModel(new String[]
  				{
  			"NA", "Daily", "Few  Times/day", "Weekly", "Few Times/Week",
              "Few  Times per month", "once in while"}));
  		frequency4Combo.setFont(new Font("Dialog", 0, 8));
  		frequency4Combo.setModel(new DefaultComboBoxModel(new String[]
  				{
  			"NA", "Daily", "Few  Times/day", "Weekly", "Few Times/Week",
              "Few  Times per month", "once in while"}));
  		when2Combo.setFont(new Font("Dialog", 0, 8));
  		when2Combo.setModel(new DefaultComboBoxModel(new String[]
  				{
  			"None", "Currently", "By History"}));
  		when3Combo.setFont(new Font("Dialog", 0, 8));
  		when3Combo.setModel(new DefaultComboBoxModel(new String[]
  				{
  			"None", "Currently", "By History"}));
  		when4Combo.setFont(new Font("Dialog", 0, 8));
  		when4Combo.setModel(new DefaultComboBoxModel(new String[]
  				{
  			"None", "Currently", "By History"}));
  		substance1Field.setFont(new Font("Dialog", 0, 10));
  		// Preset substances for rows 1 and 2; rows 3 and 4 start empty.
  		substance1Field.setText("Tobacco");
  		substance2Field.setFont(new Font("Dialog", 0, 10));
  		substance2Field.setText("alcohol");

  		// The header labels sit above their columns through fixed gaps (88, 104, then a
  		// stretchable gap of at least 137). The four substance and four amount fields share
  		// parallel groups, so each column has one width that can stretch up to Short.MAX_VALUE.
  		GroupLayout usageLayout = new GroupLayout(usagePanel);
  		usagePanel.setLayout(usageLayout);
  		usageLayout.setHorizontalGroup(
            usageLayout.createParallelGroup(Alignment.LEADING)
              .addGroup(usageLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(substanceHeadingLabel)
                .addGap(88, 88, 88)
                .addComponent(frequencyHeadingLabel)
                .addGap(104, 104, 104)
                .addComponent(amountHeadingLabel)
                .addPreferredGap(ComponentPlacement.RELATED, 137, Short.MAX_VALUE)
                .addComponent(whenUsedHeadingLabel)
                .addGap(106, 106, 106))
              .addComponent(usageSeparator, GroupLayout.DEFAULT_SIZE, 630, Short.MAX_VALUE)
              .addGroup(usageLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(usageLayout.createParallelGroup(Alignment.LEADING)
                  .addComponent(substance4Field, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
                  .addComponent(substance1Field, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
                  .addComponent(substance3Field, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
                  .addComponent(substance2Field, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(usageLayout.createParallelGroup(Alignment.LEADING)
                  .addGroup(usageLayout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(usageLayout.createParallelGroup(Alignment.LEADING)
                      .addComponent(frequency1Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(frequency2Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(frequency4Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                  .addComponent(frequency3Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(22, 22, 22)
                .addGroup(usageLayout.createParallelGroup(Alignment.LEADING)
                  .addComponent(amount2Field, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
                  .addComponent(amount4Field, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
                  .addComponent(amount1Field, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
                  .addComponent(amount3Field, GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE))
                .addGap(37, 37, 37)
                .addGroup(usageLayout.createParallelGroup(Alignment.TRAILING)
                  .addComponent(when1Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(when4Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(when3Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(when2Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(98, 98, 98))
          );
  		// Vertically, the headings and separator come first, then row 1. Row 3 sits in its own
  		// branch 36 px (plus the 4 px gap) below row 1, while rows 2 and 4 form a sequence with 45
  		// px between them, so row 3 lands between rows 2 and 4.
  		usageLayout.setVerticalGroup
  		(
            usageLayout.createParallelGroup(Alignment.LEADING)
              .addGroup(usageLayout.createSequentialGroup()
                .addGroup(usageLayout.createParallelGroup(Alignment.BASELINE)
                  .addComponent(substanceHeadingLabel)
                  .addComponent(frequencyHeadingLabel)
                  .addComponent(amountHeadingLabel)
                  .addComponent(whenUsedHeadingLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(usageSeparator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(usageLayout.createParallelGroup(Alignment.BASELINE)
                  .addComponent(frequency1Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(when1Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(amount1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(substance1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(usageLayout.createParallelGroup(Alignment.LEADING)
                  .addGroup(usageLayout.createSequentialGroup()
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(usageLayout.createParallelGroup(Alignment.BASELINE)
                      .addComponent(frequency2Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(when2Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(substance2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(amount2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(45, 45, 45)
                    .addGroup(usageLayout.createParallelGroup(Alignment.BASELINE)
                      .addComponent(frequency4Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(substance4Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(amount4Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(when4Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                  .addGroup(usageLayout.createSequentialGroup()
                    .addGap(36, 36, 36)
                    .addGroup(usageLayout.createParallelGroup(Alignment.BASELINE)
                      .addComponent(amount3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(substance3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(when3Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                      .addComponent(frequency3Combo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(25, Short.MAX_VALUE))
          );
  		// An empty border and zero margin remove the check box's own padding, so its text lines up
  		// with the plain labels.
  		priorTreatmentCheck.setBackground(new Color(255, 255, 204));
  		priorTreatmentCheck.setFont(new Font("Dialog", 0, 11));
  		priorTreatmentCheck.setText("Has received prior treatment for this issue");
  		priorTreatmentCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
  		priorTreatmentCheck.setMargin(new Insets(0, 0, 0, 0));
  		familyHxCheck.setBackground(new Color(255, 255, 204));
  		familyHxCheck.setFont(new Font("Dialog", 0, 11));
  		familyHxCheck.setText("Family History of addiction/Chimical Abuse/Treatment");
  		familyHxCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
  		familyHxCheck.setMargin(new Insets(0, 0, 0, 0));

  		// The 20-column, 5-row size is only a preference; the outer vertical layout fixes the
  		// scroll pane's height at 50 px.
  		familyHxArea.setColumns(20);
  		familyHxArea.setRows(5);
  		familyHxScrollPane.setViewportView(familyHxArea);

        saveButton.setFont(new Font("Dialog", 0, 11));
  		saveButton.setText("Save");
        // Each button listener just passes the event on to a private handler below.
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSave(evt);
            }
        });


  		hintLabel.setFont(new Font("Dialog", 0, 8));
  		hintLabel.setText("(When, Where, outcome)");
  		nextButton.setFont(new Font("Dialog", 0, 11));
  		nextButton.setText("Next >>");
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onNext(evt);
            }
        });

  		backButton.setFont(new Font("Dialog", 0, 11));
  		backButton.setText("<< Back");
        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onBack(evt);
            }
        });
  		// The outer panel uses its own GroupLayout, which places the severity combos, usage panel,
  		// treatment fields, separators and buttons.
  		GroupLayout panelLayout = new GroupLayout(this);
  		this.setLayout(panelLayout);
  		// Horizontally, the severity labels and combos form column pairs after a container gap,
  		// the usage panel is indented 54 px, and Save sits at the left while Back and Next sit at
  		// the right, separated by a stretchable gap of at least 363 px.
  		panelLayout.setHorizontalGroup
  		(
  		 	panelLayout.createParallelGroup(Alignment.LEADING)
  		 	.addComponent(topSeparator, GroupLayout.DEFAULT_SIZE, 756, Short.MAX_VALUE)
  		 	.addGroup(panelLayout.createSequentialGroup()
  		 		.addGap(84, 84, 84)
  		 		.addComponent(chemicalUseHeadingLabel)
  		 		.addContainerGap(225, Short.MAX_VALUE))
  		 	.addGroup(panelLayout.createSequentialGroup()
  		 		.addContainerGap()
  		 		.addGroup(panelLayout.createParallelGroup(Alignment.LEADING)
  		 			.addComponent(familyLabel)
  		 			.addComponent(relationshipsLabel)
  		 			.addComponent(physicalLabel))
  		 		.addGap(28, 28, 28)
  		 		.addGroup(panelLayout.createParallelGroup(Alignment.LEADING)
  		 			.addComponent(familyCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
  		 			.addComponent(relationshipCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
  		 			.addComponent(physicalCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
  		 		.addGap(52, 52, 52)
  		 		.addGroup(panelLayout.createParallelGroup(Alignment.LEADING)
  		 			.addGroup(panelLayout.createSequentialGroup()
  		 				.addGroup(panelLayout.createParallelGroup(Alignment.LEADING)
  		 					.addComponent(workLabel)
  		 					.addComponent(schoolLabel)
  		 					.addComponent(spiritualLabel))
  		 				.addGap(21, 21, 21)
  		 				.addGroup(panelLayout.createParallelGroup(Alignment.LEADING)
  		 					.addGroup(panelLayout.createSequentialGroup()
  		 						.addComponent(workCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
  		 						.addGap(22, 22, 22)
  		 						.addComponent(socialLabel)
  		 						.addGap(45, 45, 45)
  		 						.addComponent(socialCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
  		 					.addComponent(schoolCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
  		 					.addComponent(spiritCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
  		 			.addComponent(titleLabel))
  		 		.addContainerGap(111, Short.MAX_VALUE))
  		 	.addGroup(panelLayout.createSequentialGroup()
  		 		.addGroup(panelLayout.createParallelGroup(Alignment.TRAILING)
  		 			.addGroup(panelLayout.createSequentialGroup()
  		 				.addContainerGap()
  		 				.addGroup(panelLayout.createParallelGroup(Alignment.LEADING)
  		 					.addGroup(Alignment.TRAILING, panelLayout.createSequentialGroup()
  		 						.addGroup(panelLayout.createParallelGroup(Alignment.LEADING)
  		 							.addGroup(panelLayout.createSequentialGroup()
  		 								.addPreferredGap(ComponentPlacement.RELATED)
  		 								.addGroup(panelLayout.createParallelGroup(Alignment.LEADING, false)
  		 									.addComponent(familyHxCheck)
  		 									.addComponent(priorTreatmentCheck)))
  		 							.addGroup(panelLayout.createSequentialGroup()
  		 								.addGap(103, 103, 103)
  		 								.addComponent(hintLabel)))
  		 						.addGap(6, 6, 6)
  		 						.addGroup(panelLayout.createParallelGroup(Alignment.LEADING)
  		 							.addGroup(panelLayout.createSequentialGroup()
  		 								.addComponent(familyHxScrollPane, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
  		 								.addPreferredGap(ComponentPlacement.RELATED))
  		 							.addComponent(priorTreatmentField, GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)))
  		 					.addComponent(bottomSeparator, GroupLayout.DEFAULT_SIZE, 676, Short.MAX_VALUE)
  		 					.addGroup(panelLayout.createSequentialGroup()
  		 						.addGap(34, 34, 34)
  		 						.addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
  		 						.addPreferredGap(ComponentPlacement.RELATED, 363, Short.MAX_VALUE)
  		 						.addComponent(backButton)
  		 						.addGap(18, 18, 18)
  		 						.addComponent(nextButton)
  		 						.addGap(21, 21, 21))))
  		 			.addGroup(Alignment.LEADING, panelLayout.createSequentialGroup()
  		 				.addGap(54, 54, 54)
  		 				.addComponent(usagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
  		 		.addGap(68, 68, 68))
  		);
  		// Vertically, the title comes first. Below it, two stacks of label/combo rows sit side by
  		// side, starting 14 and 15 px down. Then come the top separator, the chemical-use heading,
  		// the usage panel, the prior-treatment row, the family-history area (with the hint and
  		// check box stacked at its left), the bottom separator and the button row.
  		panelLayout.setVerticalGroup
  		(
  		 	panelLayout.createParallelGroup(Alignment.LEADING)
  		 		.addGroup(panelLayout.createSequentialGroup()
  		 			.addComponent(titleLabel)
  		 			.addGroup(panelLayout.createParallelGroup(Alignment.LEADING)
  		 				.addGroup(panelLayout.createSequentialGroup()
  		 					.addGap(14, 14, 14)
  		 					.addGroup(panelLayout.createParallelGroup(Alignment.TRAILING)
  		 						.addComponent(familyCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
  		 						.addComponent(familyLabel))
  		 					.addPreferredGap(ComponentPlacement.RELATED)
  		 					.addGroup(panelLayout.createParallelGroup(Alignment.BASELINE)
  		 						.addComponent(relationshipsLabel)
  		 						.addComponent(relationshipCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
  		 					.addPreferredGap(ComponentPlacement.RELATED)
  		 					.addGroup(panelLayout.createParallelGroup(Alignment.BASELINE)
  		 						.addComponent(physicalLabel)
  		 						.addComponent(physicalCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
  		 				.addGroup(panelLayout.createSequentialGroup()
  		 					.addGap(15, 15, 15)
  		 					.addGroup(panelLayout.createParallelGroup(Alignment.BASELINE)
  		 						.addComponent(workLabel)
  		 						.addComponent(workCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
  		 						.addComponent(socialLabel)
  		 						.addComponent(socialCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
  		 					.addPreferredGap(ComponentPlacement.RELATED)
  		 					.addGroup(panelLayout.createParallelGroup(Alignment.BASELINE)
  		 						.addComponent(schoolLabel)
  		 						.addComponent(schoolCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
  		 					.addPreferredGap(ComponentPlacement.RELATED)
  		 					.addGroup(panelLayout.createParallelGroup(Alignment.BASELINE)
  		 						.addComponent(spiritualLabel)
  		 						.addComponent(spiritCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
  		 			.addGap(18, 18, 18)
  		 			.addComponent(topSeparator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
  		 			.addPreferredGap(ComponentPlacement.RELATED)
  		 			.addComponent(chemicalUseHeadingLabel)
  		 			.addPreferredGap(ComponentPlacement.RELATED)
  		 			.addComponent(usagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
  		 			.addGap(24, 24, 24)
  		 			.addGroup(panelLayout.createParallelGroup(Alignment.BASELINE)
  		 				.addComponent(priorTreatmentCheck)
  		 				.addComponent(priorTreatmentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
  		 			.addPreferredGap(ComponentPlacement.RELATED)
  		 			.addGroup(panelLayout.createParallelGroup(Alignment.LEADING, false)
  		 				.addComponent(familyHxScrollPane, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
  		 				.addGroup(Alignment.TRAILING, panelLayout.createSequentialGroup()
  		 					.addComponent(hintLabel)
  		 					.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
  		 					.addComponent(familyHxCheck)
  		 					.addGap(15, 15, 15)))
  		 			.addGap(20, 20, 20)
  		 			.addComponent(bottomSeparator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
  		 			.addGap(16, 16, 16)
  		 			.addGroup(panelLayout.createParallelGroup(Alignment.BASELINE)
  		 				.addComponent(saveButton)
			 						.addComponent(backButton)
			 						.addComponent(nextButton))
			 					.addContainerGap(20, Short.MAX_VALUE))
			 	);
	}

	/** Goes to back page */
	private void onBack(ActionEvent evt)
	{
	    // No data is collected or saved; the previous component is simply shown again.
	    mainFrame.setCurrentPanel(previousComponent);
	}

	/** Goes to next page */
	private void onNext(ActionEvent evt)
	{
	    // Moves on without calling fillIntake or saving, so edits on this page are not written to
	    // the intake.
	    if(treatmentHistory == null) treatmentHistory = new InitialTreatmentHistory(mainFrame, clinicalNotes, this);
	    mainFrame.setCurrentPanel(treatmentHistory);
	}

	/** Saves the intake and, on success, goes to the next page */
	private void onSave(ActionEvent evt)
	{
			// fillIntake must run first so the intake passed to the saver reflects the controls.
			fillIntake();
			// Only a true result moves on; on false the user stays on this page with their edits
			// in place.
			boolean saved = InitialSessionSaver2.saveInitialSession(this, intake);
	        if (saved)
	        {
	            // Uses the same lazy creation as onNext, so Save and Next lead to the same page
	            // instance.
	            if(treatmentHistory == null) treatmentHistory = new InitialTreatmentHistory(mainFrame, clinicalNotes, this);
	    		mainFrame.setCurrentPanel(treatmentHistory);
	        }

	}

}
