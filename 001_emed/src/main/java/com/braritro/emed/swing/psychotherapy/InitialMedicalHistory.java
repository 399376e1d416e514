/*
 * A Swing panel that shows and edits the medical-history part of a customer's intake record. The
 * constructor builds the widgets and then fills them from the stored intake for the main frame's
 * current customer, if one exists. Save copies every text field and check box back into the intake
 * bean and passes it to InitialSessionSaver2. Only when that returns true does it switch to the
 * family-data panel. Next switches to that panel without saving, and Back returns to the component
 * that opened this one. The intake bean and the lazily created family-data panel are held in
 * fields and reused across clicks.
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

public class InitialMedicalHistory extends JPanel {

	/**
	 * Supplies the current customer for lookups and saves, and switches which panel is visible.
	 */
	MainFrame	mainFrame;
	/**
	 * Not read here; only passed on when the family-data panel is created.
	 */
	ClinicalNotesBean	clinicalNotes;
	/**
	 * Null until populateForm or handleIntake loads a record. It stays null after construction
	 * when the customer has no stored intake, and Save replaces it with whatever handleIntake
	 * builds.
	 */
	IntakeBean	intake;
	/**
	 * The component that Back returns to.
	 */
	Component	parentComponent;
	/**
	 * Created on the first Next click or successful Save, then reused. Later visits therefore show
	 * the same panel instance instead of a new empty one.
	 */
	InitialFamilyData	familyData;
	/**
	 * initComponents must run before populateForm, because populateForm writes into the widgets
	 * and they are null until created. Both calls read mainFrame.getCustomer(), so a customer has
	 * to be set on the frame before this panel is built.
	 */
	public InitialMedicalHistory(MainFrame mainFrame, ClinicalNotesBean clinicalNotes, Component parentComponent) {
		this.mainFrame = mainFrame;
		this.clinicalNotes = clinicalNotes;
		this.parentComponent = parentComponent;
		initComponents();
		populateForm();
	}

	/**
	 * Rebuilds the bean from the form just before saving. It queries the DAO again on every call,
	 * even if populateForm already loaded a record, so the field always ends up holding a fresh
	 * copy. All six text values and all six check-box states are then overwritten from the
	 * widgets, so the bean reflects exactly what is on screen.
	 */
	private void handleIntake(){
		intake = new IntakeDao().findByCustomerId(mainFrame.getCustomer().getId());
		// A null result means the customer has no intake yet, so a new bean is created and filled
		// the same way as a loaded one.
		if(intake==null){
			intake = new IntakeBean();
		}

		// Set on both loaded and new beans, so a new record is always linked to the frame's
		// current customer.
		intake.setCustomerBean(mainFrame.getCustomer());
		intake.setTextMedicalCondition(medicalConditionField.getText());
		intake.setTextEffect(effectArea.getText());
		intake.setTextAllergies(allergiesField.getText());
		intake.setTextPrescription(prescriptionField.getText());
		intake.setTextFamHx(familyHxField.getText());
		intake.setTextCommunity(communityArea.getText());

		// Each check box is stored as its isSelected() value. An unticked box therefore writes
		// false rather than leaving the old value.
		intake.setCheckAllergies(allergiesBox.isSelected());
		intake.setCheckPrescription(prescriptionBox.isSelected());
		intake.setCheckFamHx(familyHxBox.isSelected());
		intake.setCheckReleaseInfo(releaseInfoBox.isSelected());
		intake.setCheckCommunity(communityBox.isSelected());
		intake.setCheckNKA(nkaBox.isSelected());
	}

	/**
	 * Loads the record only if the field is still null. At construction it always is, so the DAO
	 * is queried once there.
	 */
	private void populateForm(){
		if(intake==null){
			intake = new IntakeDao().findByCustomerId(mainFrame.getCustomer().getId());
		}
		// With no stored record the method returns early, and every field and check box keeps its
		// initial empty or unticked state.
		if(intake==null){
			return;
		}
		medicalConditionField.setText(intake.getTextMedicalCondition());
		effectArea.setText(intake.getTextEffect());
		allergiesField.setText(intake.getTextAllergies());
		prescriptionField.setText(intake.getTextPrescription());
		familyHxField.setText(intake.getTextFamHx());
		communityArea.setText(intake.getTextCommunity());

		// Each stored check value goes through CommonUtil.setCheckBox instead of a direct
		// setSelected call, so any conversion of the stored value happens in that helper.
		CommonUtil.setCheckBox(allergiesBox,intake.getCheckAllergies());
		CommonUtil.setCheckBox( prescriptionBox,intake.getCheckPrescription());
		CommonUtil.setCheckBox( familyHxBox,intake.getCheckFamHx());
		CommonUtil.setCheckBox( releaseInfoBox,intake.getCheckReleaseInfo());
		CommonUtil.setCheckBox( communityBox,intake.getCheckCommunity());
		CommonUtil.setCheckBox( nkaBox,intake.getCheckNKA());
	}

	/**
	 * Creates every widget first, then sets text, fonts and colours, and finally lays them out.
	 * Each field must exist before the layout groups reference it. The pale background colour 255,
	 * 255, 204 is given to the panel, the labels and the check boxes, so they share one colour.
	 */
	private void initComponents() {
		medicalConditionLabel = new JLabel();
		titleLabel = new JLabel();
		medicalConditionField = new JTextField();
		effectLine1Label = new JLabel();
		effectLine2Label = new JLabel();
		effectLine3Label = new JLabel();
		effectScrollPane = new JScrollPane();
		effectArea = new JTextArea();
		allergiesBox = new JCheckBox();
		allergiesField = new JTextField();
		prescriptionBox = new JCheckBox();
		prescriptionField = new JTextField();
		familyHxBox = new JCheckBox();
		familyHxField = new JTextField();
		releaseInfoBox = new JCheckBox();
		topSeparator = new JSeparator();
		communityTitleLabel = new JLabel();
		communityBox = new JCheckBox();
		communityScrollPane = new JScrollPane();
		communityArea = new JTextArea();
		bottomSeparator = new JSeparator();
		saveButton = new JButton();
		nkaBox = new JCheckBox();
		nextButton = new JButton();
		backButton = new JButton();
		communityNoteLabel = new JLabel();

		//======== this ========
		setBackground(new Color(255, 255, 204));

		//---- medicalConditionLabel ----
		medicalConditionLabel.setBackground(new Color(255, 255, 204));
		medicalConditionLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
		medicalConditionLabel.setText("Medical Condition");

		//---- titleLabel ----
		titleLabel.setFont(new Font("Lucida Bright", Font.BOLD, 12));
		titleLabel.setText("Medical History");

		//---- effectLine1Label ----
		effectLine1Label.setBackground(new Color(255, 255, 204));
		effectLine1Label.setFont(new Font("Dialog", Font.PLAIN, 11));
		effectLine1Label.setText("Effect on on Patient's level of");

		//---- effectLine2Label ----
		effectLine2Label.setBackground(new Color(255, 255, 204));
		effectLine2Label.setFont(new Font("Dialog", Font.PLAIN, 11));
		effectLine2Label.setText("physical functioning and");

		//---- effectLine3Label ----
		effectLine3Label.setBackground(new Color(255, 255, 204));
		effectLine3Label.setFont(new Font("Dialog", Font.PLAIN, 11));
		effectLine3Label.setText("mental health");

		//---- effectArea ----
		effectArea.setColumns(20);
		// Twenty columns by five rows gives the text area its preferred size. The vertical layout
		// adds its scroll pane at preferred size, so this fixes the height of the effect box.
		effectArea.setRows(5);
		// The text area sits inside the scroll pane's viewport. Only the scroll pane is added to
		// the layout.
		effectScrollPane.setViewportView(effectArea);

		//---- allergiesBox ----
		allergiesBox.setBackground(new Color(255, 255, 204));
		allergiesBox.setFont(new Font("Dialog", Font.PLAIN, 11));
		allergiesBox.setText("Allergies");
		// The empty border and zero margin remove the check box's default padding, so the box sits
		// flush with the layout gaps around it.
		allergiesBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		allergiesBox.setMargin(new Insets(0, 0, 0, 0));

		//---- prescriptionBox ----
		prescriptionBox.setBackground(new Color(255, 255, 204));
		prescriptionBox.setFont(new Font("Dialog", Font.PLAIN, 11));
		prescriptionBox.setText("Current Prescription");
		prescriptionBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		prescriptionBox.setMargin(new Insets(0, 0, 0, 0));

		//---- familyHxBox ----
		familyHxBox.setBackground(new Color(255, 255, 204));
		familyHxBox.setFont(new Font("Dialog", Font.PLAIN, 11));
		familyHxBox.setText("Family Hx Issues");
		familyHxBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		familyHxBox.setMargin(new Insets(0, 0, 0, 0));

		//---- releaseInfoBox ----
		releaseInfoBox.setBackground(new Color(255, 255, 204));
		releaseInfoBox.setFont(new Font("Dialog", Font.PLAIN, 11));
		releaseInfoBox.setText("Release Information Discussed?");
		releaseInfoBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		releaseInfoBox.setMargin(new Insets(0, 0, 0, 0));

		//---- communityTitleLabel ----
		communityTitleLabel.setFont(new Font("Lucida Bright", Font.BOLD, 12));
		communityTitleLabel.setText("Community & Ancillary Resource Use");

		//---- communityBox ----
		communityBox.setBackground(new Color(255, 255, 204));
		communityBox.setFont(new Font("Dialog", Font.PLAIN, 11));
		communityBox.setText("Patient  has utilized community");
		communityBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		communityBox.setMargin(new Insets(0, 0, 0, 0));

		//---- communityArea ----
		communityArea.setColumns(20);
		communityArea.setRows(5);
		// Same arrangement as the effect area: the community text lives in the scroll pane's
		// viewport, and only the scroll pane is placed in the layout.
		communityScrollPane.setViewportView(communityArea);

		//---- saveButton ----
		saveButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		saveButton.setText("Save");
		// Each button listener only forwards the event to a private handler, so the button logic
		// lives in the on...Clicked methods.
		saveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				onSaveClicked(e);
			}
		});

		//---- nkaBox ----
		nkaBox.setBackground(new Color(255, 255, 204));
		nkaBox.setFont(new Font("Dialog", Font.PLAIN, 11));
		nkaBox.setText("NKA");
		nkaBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		nkaBox.setMargin(new Insets(0, 0, 0, 0));

		//---- nextButton ----
		nextButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		nextButton.setText("Next >>");
		nextButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				onNextClicked(e);
			}
		});

		//---- backButton ----
		backButton.setFont(new Font("Dialog", Font.PLAIN, 11));
		backButton.setText("<< Back");
		backButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				onBackClicked(e);
			}
		});

		//---- communityNoteLabel ----
		communityNoteLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
		communityNoteLabel.setText("based resource");

		// GroupLayout needs both a horizontal and a vertical group, and each component must appear
		// in both or the layout fails when the panel is shown.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontally, a left column holds the labels and check boxes, and a right column of
		// fields starts 36 pixels after it. The fields have a preferred width of 379 and a maximum
		// of Short.MAX_VALUE, so they absorb any extra width. The allergies field is fixed at 267,
		// followed by a stretchable gap and the NKA box. Both separators span the full width, with
		// a preferred size of 691.
		layout.setHorizontalGroup(
			layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
					.addGroup(layout.createParallelGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
							.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(layout.createParallelGroup()
									.addComponent(effectLine1Label)
									.addGroup(layout.createSequentialGroup()
										.addGap(12, 12, 12)
										.addGroup(layout.createParallelGroup()
											.addComponent(effectLine3Label)
											.addComponent(effectLine2Label))))
								.addGap(25, 25, 25))
							.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(layout.createParallelGroup()
									.addComponent(prescriptionBox)
									.addComponent(allergiesBox)
									.addComponent(familyHxBox)
									.addComponent(releaseInfoBox))
								.addGap(36, 36, 36)))
						.addGroup(layout.createSequentialGroup()
							.addContainerGap()
							.addComponent(medicalConditionLabel)))
					.addGap(36, 36, 36)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
						.addComponent(medicalConditionField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE)
						.addComponent(effectScrollPane, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE)
						.addComponent(prescriptionField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE)
						.addComponent(familyHxField, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE)
						.addGroup(layout.createSequentialGroup()
							.addComponent(allergiesField, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
							.addComponent(nkaBox)
							.addGap(61, 61, 61)))
					.addGap(42, 42, 42))
				.addGroup(layout.createSequentialGroup()
					.addGap(192, 192, 192)
					.addComponent(communityTitleLabel)
					.addContainerGap(266, Short.MAX_VALUE))
				.addComponent(topSeparator, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 691, Short.MAX_VALUE)
				.addComponent(bottomSeparator, GroupLayout.DEFAULT_SIZE, 691, Short.MAX_VALUE)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
					.addGap(57, 57, 57)
					.addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 361, Short.MAX_VALUE)
					.addComponent(backButton)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(nextButton)
					.addGap(26, 26, 26))
				.addGroup(layout.createSequentialGroup()
					.addGroup(layout.createParallelGroup()
						.addGroup(layout.createSequentialGroup()
							.addContainerGap()
							.addComponent(communityBox))
						.addGroup(layout.createSequentialGroup()
							.addGap(77, 77, 77)
							.addComponent(communityNoteLabel)))
					.addGap(74, 74, 74)
					.addComponent(communityScrollPane, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
					.addGap(42, 42, 42))
				.addGroup(layout.createSequentialGroup()
					.addGap(258, 258, 258)
					.addComponent(titleLabel)
					.addContainerGap(336, Short.MAX_VALUE))
		);
		// Vertically, the rows run top to bottom: title, medical condition, the effect labels
		// beside the effect box, then allergies, prescription and family history. Each label or
		// check box in those three rows is baseline-aligned with its field. The NKA box is pinned
		// to a height of 19. The three buttons share one baseline at the bottom, and the final
		// container gap (preferred 34, growing without limit) takes any extra height.
		layout.setVerticalGroup(
			layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
					.addComponent(titleLabel)
					.addGap(7, 7, 7)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(medicalConditionLabel)
						.addComponent(medicalConditionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
							.addGap(15, 15, 15)
							.addComponent(effectLine1Label)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(effectLine2Label)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(effectLine3Label))
						.addGroup(layout.createSequentialGroup()
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(effectScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(allergiesBox)
						.addComponent(nkaBox, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addComponent(allergiesField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(prescriptionBox)
						.addComponent(prescriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(familyHxBox)
						.addComponent(familyHxField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(16, 16, 16)
					.addComponent(releaseInfoBox)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(topSeparator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
					.addGap(3, 3, 3)
					.addComponent(communityTitleLabel)
					.addGap(30, 30, 30)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
							.addComponent(communityBox)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addComponent(communityNoteLabel))
						.addComponent(communityScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addGap(37, 37, 37)
					.addComponent(bottomSeparator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(nextButton)
						.addComponent(backButton)
						.addComponent(saveButton))
					.addContainerGap(34, Short.MAX_VALUE))
		);
	}

	/**
	 * Leaves without saving. Anything typed stays in this panel's widgets but is not written to
	 * the intake record.
	 */
	private void onBackClicked(ActionEvent e) {
		mainFrame.setCurrentPanel(parentComponent);
	}

	/**
	 * Moves on without calling handleIntake or the saver, so unsaved edits are not stored. This
	 * panel is passed as the family panel's parent component.
	 */
	private void onNextClicked(ActionEvent e) {
		if(familyData==null){
			familyData = new InitialFamilyData(mainFrame, clinicalNotes, this);
		}
		mainFrame.setCurrentPanel(familyData);
	}

	/**
	 * handleIntake must run first so the bean matches the form before it is saved. If
	 * saveInitialSession returns false, the panel stays visible and the form keeps its contents.
	 */
	private void onSaveClicked(ActionEvent e) {
		handleIntake();

		if(InitialSessionSaver2.saveInitialSession(this, intake)){
			if(familyData==null){
				familyData = new InitialFamilyData(mainFrame, clinicalNotes, this);
			}
			mainFrame.setCurrentPanel(familyData);
		}
	}

	/**
	 * These widget fields are all assigned in initComponents and are null before it runs.
	 */
	private JLabel medicalConditionLabel;
	private JLabel titleLabel;
	private JTextField medicalConditionField;
	private JLabel effectLine1Label;
	private JLabel effectLine2Label;
	private JLabel effectLine3Label;
	private JScrollPane effectScrollPane;
	private JTextArea effectArea;
	private JCheckBox allergiesBox;
	private JTextField allergiesField;
	private JCheckBox prescriptionBox;
	private JTextField prescriptionField;
	private JCheckBox familyHxBox;
	private JTextField familyHxField;
	private JCheckBox releaseInfoBox;
	private JSeparator topSeparator;
	private JLabel communityTitleLabel;
	private JCheckBox communityBox;
	private JScrollPane communityScrollPane;
	private JTextArea communityArea;
	private JSeparator bottomSeparator;
	private JButton saveButton;
	private JCheckBox nkaBox;
	private JButton nextButton;
	private JButton backButton;
	private JLabel communityNoteLabel;
}
