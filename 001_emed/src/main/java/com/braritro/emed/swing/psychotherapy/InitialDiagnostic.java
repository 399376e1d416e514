/*
 * Shows and edits one customer's intake background, religion, DSM multi-axial diagnosis, GAF
 * scores and notes on a single Swing panel. The constructor builds the widgets, then pre-fills
 * them from the intake stored for the customer that MainFrame currently holds, if one exists. Save
 * copies every widget's text back onto a freshly fetched (or new) IntakeBean and hands it to
 * InitialSessionSaver2. Back asks MainFrame to show the component passed in at construction,
 * without saving. The intake field is shared by the load and save paths and is replaced on each
 * save.
 */
package com.braritro.emed.swing.psychotherapy;

import com.braritro.emed.CommonUtil;
import com.braritro.emed.InitialSessionSaver2;
import com.braritro.emed.IntakeDao;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.IntakeBean;
import com.braritro.emed.swing.MainFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

public class InitialDiagnostic extends JPanel {
	private JTextField axis1Field;
	private JTextField axis1SecField;
	private JTextField axis2Field;
	private JTextField axis3Field;
	private JTextField axis4Field;
	private JTextField axis5Field;
	private JButton backButton;
	private JTextField currentGafField;
	private JTextField gafHighestYearField;
	private JLabel titleLabel;
	private JLabel axis1Label;
	private JLabel axis2Label;
	private JLabel axis3Label;
	private JLabel axis4Label;
	private JLabel axis5Label;
	private JLabel currentGafLabel;
	private JLabel gafHighestYearLabel;
	private JLabel axis1SecLabel;
	private JLabel ageCycleLabel;
	private JLabel issuesLabel;
	private JLabel culturalLabel;
	private JLabel socioEconomicLabel;
	private JLabel notesLabel;
	private JLabel religionLabel;
	private JLabel practicesLabel;
	private JLabel dsmHeaderLabel;
	private JScrollPane backgroundScroll;
	private JScrollPane notesScroll;
	private JScrollPane religionScroll;
	private JSeparator separator;
	private JTextArea notesArea;
	private JButton saveButton;
	private JTextArea religionArea;
	private JTextArea backgroundArea;

	/**
	 * Supplies the current customer for loading and saving, and switches the visible panel when
	 * Back is pressed.
	 */
	MainFrame mainFrame;
	/**
	 * Null until populateFields loads a stored record; collectIntake replaces it on every Save, so
	 * after a save it holds the bean that was just written.
	 */
	IntakeBean intake;
	ClinicalNotesBean clinicalNotes;
	/**
	 * The panel that Back restores.
	 */
	Component component;

	/**
	 * Create the panel.
	 */
	public InitialDiagnostic(MainFrame mainFrame, ClinicalNotesBean clinicalNotes, Component c) {
		// The references are stored before initComponents and populateFields run, because
		// populateFields reads mainFrame to find the customer.
		this.mainFrame = mainFrame;
		this.clinicalNotes = clinicalNotes;
		this.component = c;
		// Widgets must exist before populateFields calls setText on them, so this order cannot be
		// swapped.
		initComponents();
		populateFields();
	}


	/**
	 * Creates every label, field, area and button, sets their fonts and text, wires the two
	 * buttons, and places everything with a GroupLayout. Nothing here reads or writes intake data.
	 */
	private void initComponents() {
		titleLabel = new JLabel();
		ageCycleLabel = new JLabel();
		issuesLabel = new JLabel();
		backgroundScroll = new JScrollPane();
		backgroundArea = new JTextArea();
		culturalLabel = new JLabel();
		socioEconomicLabel = new JLabel();
		religionLabel = new JLabel();
		practicesLabel = new JLabel();
		religionScroll = new JScrollPane();
		religionArea = new JTextArea();
		dsmHeaderLabel = new JLabel();
		axis1Label = new JLabel();
		axis2Label = new JLabel();
		axis3Label = new JLabel();
		axis4Label = new JLabel();
		axis5Label = new JLabel();
		currentGafLabel = new JLabel();
		gafHighestYearLabel = new JLabel();
		axis1SecLabel = new JLabel();
		axis1Field = new JTextField();
		axis2Field = new JTextField();
		axis3Field = new JTextField();
		axis4Field = new JTextField();
		axis5Field = new JTextField();
		currentGafField = new JTextField();
		gafHighestYearField = new JTextField();
		axis1SecField = new JTextField();
		notesLabel = new JLabel();
		notesScroll = new JScrollPane();
		notesArea = new JTextArea();
		separator = new JSeparator();
		saveButton = new JButton();
		backButton = new JButton();

		// A light yellow background for the whole panel (RGB 255, 255, 204).
		this.setBackground(new Color(255, 255, 204));

		// In the Font constructor, style 1 is bold and style 0 is plain. Headings use bold
		// 12-point text, and most other labels use plain 10- to 12-point Dialog text.
		titleLabel.setFont(new Font("Lucida Bright", 1, 12));
		titleLabel.setText("Background and DSM Multi-Axial Diagnosis");

		ageCycleLabel.setFont(new Font("Dialog", 0, 12));
		ageCycleLabel.setText("Age Related life cycle");

		issuesLabel.setFont(new Font("Dialog", 0, 12));
		issuesLabel.setText("issues");

		// Twenty columns by five rows sets the area's preferred size. The scroll pane then shows
		// it and scrolls when the text grows past that size.
		backgroundArea.setColumns(20);
		backgroundArea.setFont(new Font("Dialog", 0, 10));
		backgroundArea.setRows(5);
		backgroundScroll.setViewportView(backgroundArea);

		culturalLabel.setFont(new Font("Dialog", 0, 10));
		culturalLabel.setText("(Cultural, Ethnic,");

		socioEconomicLabel.setFont(new Font("Dialog", 0, 10));
		socioEconomicLabel.setText("Socio-Economic)");

		religionLabel.setFont(new Font("Dialog", 0, 12));
		religionLabel.setText("Religion: Backgound");

		practicesLabel.setFont(new Font("Dialog", 0, 12));
		practicesLabel.setText("Current Practices");

		// Unlike backgroundArea, this area keeps the default font. The vertical layout also pins
		// its scroll pane to 47 pixels, so only a few lines show without scrolling.
		religionArea.setColumns(20);
		religionArea.setRows(5);
		religionScroll.setViewportView(religionArea);

		dsmHeaderLabel.setFont(new Font("Lucida Bright", 1, 12));
		dsmHeaderLabel.setText("DSM Multi-Axial Diagnosis");

		axis1Label.setFont(new Font("Dialog", 0, 11));
		axis1Label.setText("AXIS I (Primary)");

		axis2Label.setFont(new Font("Dialog", 0, 11));
		axis2Label.setText("AXIS II");

		axis3Label.setFont(new Font("Dialog", 0, 11));
		axis3Label.setText("AXIS III");

		axis4Label.setFont(new Font("Dialog", 0, 11));
		axis4Label.setText("AXIS IV");

		axis5Label.setFont(new Font("Dialog", 0, 11));
		axis5Label.setText("AXIS V");

		currentGafLabel.setFont(new Font("Dialog", 0, 11));
		currentGafLabel.setText("Current GAF");

		gafHighestYearLabel.setFont(new Font("Dialog", 0, 11));
		gafHighestYearLabel.setText("Highest in the past year");

		axis1SecLabel.setFont(new Font("Dialog", 0, 11));
		axis1SecLabel.setText("AXIS I (Secondary)");

		notesLabel.setFont(new Font("Dialog", 0, 11));
		notesLabel.setText("Notes");

		notesArea.setColumns(20);
		notesArea.setRows(5);
		notesScroll.setViewportView(notesArea);

		saveButton.setFont(new Font("Dialog", 0, 11));
		saveButton.setText("Save");
		// The anonymous listener only forwards the event, so all save behaviour lives in
		// onSaveClicked.
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onSaveClicked(evt);
			}
		});

		backButton.setFont(new Font("Dialog", 0, 11));
		backButton.setText("<< Back");
		// Forwards to onBackClicked. Pressing Back discards any unsaved edits in the widgets.
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onBackClicked(evt);
			}
		});

		// GroupLayout needs every component placed in both the horizontal and the vertical group,
		// or it throws when the panel is laid out. A widget added or removed here must be changed
		// in both chains below.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.TRAILING)
						.addGroup(Alignment.LEADING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING)
								.addGroup(layout.createParallelGroup(Alignment.TRAILING)
										.addGroup(layout.createSequentialGroup().addComponent(ageCycleLabel).addGap(21, 21, 21))
										.addGroup(layout.createSequentialGroup()
												.addGroup(layout.createParallelGroup(Alignment.TRAILING).addComponent(religionLabel).addComponent(practicesLabel))
												.addGap(15, 15, 15)))
								.addGroup(layout.createParallelGroup(Alignment.TRAILING).addComponent(socioEconomicLabel)
										.addGroup(layout.createSequentialGroup().addComponent(issuesLabel).addPreferredGap(ComponentPlacement.RELATED)
												.addComponent(culturalLabel).addPreferredGap(ComponentPlacement.RELATED))))
												.addGap(12, 12, 12)
												.addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(religionScroll, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE).addComponent(backgroundScroll, GroupLayout.DEFAULT_SIZE, 430, Short.MAX_VALUE)))
																		.addGroup(Alignment.LEADING,
																				layout.createSequentialGroup().addGap(291, 291, 291).addComponent(dsmHeaderLabel)))
																				.addGap(88, 88, 88))
																				.addGroup(Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(241, Short.MAX_VALUE).addComponent(titleLabel).addGap(175, 175, 175))
																				.addGroup(layout.createSequentialGroup().addContainerGap()
																						.addGroup(layout.createParallelGroup(Alignment.LEADING)
																								.addGroup(layout.createParallelGroup(Alignment.TRAILING)
																										.addGroup(Alignment.LEADING, layout.createSequentialGroup().addComponent(axis2Label).addPreferredGap(ComponentPlacement.RELATED, 553, GroupLayout.PREFERRED_SIZE))
																										.addGroup(Alignment.LEADING, layout.createSequentialGroup().addComponent(axis4Label).addPreferredGap(ComponentPlacement.RELATED, 549, GroupLayout.PREFERRED_SIZE))
																										.addGroup(Alignment.LEADING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(axis1Label).addComponent(axis5Label))
																												.addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(notesScroll, GroupLayout.DEFAULT_SIZE, 492, Short.MAX_VALUE)
																														.addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(axis5Field, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE).addComponent(axis2Field, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE).addComponent(axis1Field, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE).addComponent(axis4Field, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE))
																																.addGap(12, 12, 12)
																																.addGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(axis1SecLabel).addPreferredGap(ComponentPlacement.RELATED).addComponent(axis1SecField, GroupLayout.DEFAULT_SIZE, 186, Short.MAX_VALUE)).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addComponent(axis3Label).addPreferredGap(ComponentPlacement.RELATED, 74, Short.MAX_VALUE).addComponent(axis3Field, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE)).addComponent(currentGafLabel)
																																		.addGroup(layout.createSequentialGroup().addComponent(gafHighestYearLabel).addGap(16, 16, 16).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(currentGafField, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 153, Short.MAX_VALUE).addComponent(gafHighestYearField, GroupLayout.DEFAULT_SIZE, 153, Short.MAX_VALUE))))))))
																														.addGroup(layout.createSequentialGroup().addComponent(notesLabel).addPreferredGap(ComponentPlacement.RELATED, 555, GroupLayout.PREFERRED_SIZE))).addGap(88, 88, 88))
																														.addComponent(separator, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 686, Short.MAX_VALUE)
																														.addGroup(Alignment.TRAILING, layout.createSequentialGroup().addGap(108, 108, 108).addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED, 329, Short.MAX_VALUE).addComponent(backButton).addGap(90, 90, 90)));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(titleLabel).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.TRAILING)
				.addGroup(layout.createSequentialGroup().addComponent(ageCycleLabel).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.TRAILING).addComponent(issuesLabel).addComponent(culturalLabel)).addPreferredGap(ComponentPlacement.RELATED).addComponent(socioEconomicLabel).addGap(18, 18, 18))
				.addComponent(backgroundScroll, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
				.addGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(14, 14, 14).addComponent(religionLabel).addPreferredGap(ComponentPlacement.RELATED).addComponent(practicesLabel)).addGroup(layout.createSequentialGroup().addPreferredGap(ComponentPlacement.RELATED).addComponent(religionScroll, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(ComponentPlacement.RELATED).addComponent(dsmHeaderLabel).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(axis1Label).addComponent(axis1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(axis1SecLabel).addComponent(axis1SecField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(axis2Label).addComponent(axis2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(axis3Label).addComponent(axis3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(Alignment.LEADING)
								.addGroup(layout.createSequentialGroup().addComponent(axis4Label).addPreferredGap(ComponentPlacement.RELATED).addComponent(axis5Label)).addGroup(layout.createSequentialGroup().addComponent(axis4Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(currentGafLabel).addComponent(axis5Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(currentGafField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
										.addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(gafHighestYearLabel).addComponent(gafHighestYearField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(notesLabel).addComponent(notesScroll, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)).addGap(14, 14, 14).addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(backButton)
												.addComponent(saveButton)).addGap(44, 44, 44)));
	}

	// Returns to the panel this one was opened from.
	private void onBackClicked(ActionEvent evt) {

		// MainFrame decides how the stored component is shown. If it is null, the outcome depends
		// entirely on setCurrentPanel.
		mainFrame.setCurrentPanel(component);
	}

	/**
	 * Builds the bean from the widgets, saves it, and shows a confirmation only when the saver
	 * reports success.
	 */
	private void onSaveClicked(ActionEvent evt) {
		// Must run first: it sets the intake field that the save call below reads.
		collectIntake();

		try {
			// A false result shows nothing here. Any message for that case would have to come from
			// the saver, which receives this panel as its first argument.
			if (InitialSessionSaver2.saveInitialSession(this, intake))
				CommonUtil.confirmDialog(this, "YOU HAVE SUCCESSFULLY SAVED THE INTAKE", "SUCCESS");
		}
		catch (Exception e) {
			// Failures are only printed to standard error. No dialog appears and the widgets keep
			// their text, so the user can press Save again.
			e.printStackTrace();
		}
	}

	/**
	 * Re-reads the stored intake on every call rather than reusing the one loaded at construction.
	 * Bean properties this panel does not set therefore keep their stored values, and only the
	 * eleven text properties below are overwritten.
	 */
	private void collectIntake() {
		// The lookup key is the id of MainFrame's current customer at the moment Save is pressed,
		// not at the moment the panel was built.
		intake = new IntakeDao().findByCustomerId(mainFrame.getCustomer().getId());
		// With no stored record, a new bean is filled instead, so the first save for a customer
		// creates the intake.
		if (intake == null) {
			intake = new IntakeBean();
		}

		// The Age Related life cycle area (backgroundArea) feeds the background property, and the
		// religion area feeds the religion property. getText returns an empty string for an empty
		// widget, so cleared widgets are saved as empty strings.
		intake.setBackground(backgroundArea.getText());
		intake.setReligion(religionArea.getText());
		intake.setAxis1(axis1Field.getText());
		intake.setAxis1Sec(axis1SecField.getText());
		intake.setAxis2(axis2Field.getText());
		intake.setAxis3(axis3Field.getText());
		intake.setAxis4(axis4Field.getText());
		intake.setAxis5(axis5Field.getText());
		intake.setCurrentGaf(currentGafField.getText());
		intake.setGafHighestYear(gafHighestYearField.getText());

		// The free-text Notes area maps to the bkgNotes property, not to a general notes field.
		intake.setBkgNotes(notesArea.getText());

		// Attaching the customer matters most for a bean just created above, which would otherwise
		// carry no owner. For a fetched bean it sets the same customer again.
		intake.setCustomerBean(mainFrame.getCustomer());


	}

	/**
	 * Loads the customer's stored intake into the widgets, and leaves them empty when there is
	 * none.
	 */
	private void populateFields() {
		// populateFields runs only from the constructor, before anything else assigns intake, so
		// this lookup always happens there.
		if (intake == null) {
			intake = new IntakeDao().findByCustomerId(mainFrame.getCustomer().getId());
		}

		// With no stored record every widget keeps its empty initial text, and intake stays null
		// until the first Save.
		if (intake == null)
			return;

		// Each widget gets exactly the property collectIntake writes from it, so loading and
		// saving round-trip the same eleven values.
		backgroundArea.setText(intake.getBackground());

		religionArea.setText(intake.getReligion());
		axis1Field.setText(intake.getAxis1());
		axis1SecField.setText(intake.getAxis1Sec());
		axis2Field.setText(intake.getAxis2());
		axis3Field.setText(intake.getAxis3());
		axis4Field.setText(intake.getAxis4());
		axis5Field.setText(intake.getAxis5());
		currentGafField.setText(intake.getCurrentGaf());
		gafHighestYearField.setText(intake.getGafHighestYear());
		notesArea.setText(intake.getBkgNotes());
	}
}
