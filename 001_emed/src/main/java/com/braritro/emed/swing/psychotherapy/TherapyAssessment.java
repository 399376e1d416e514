/*
 * Shows a Swing form for a mental status assessment and keeps it in step with the
 * ProgressNotesBean hanging off a ClinicalNotesBean. The constructor builds the widgets, then
 * copies any existing progress notes into them. The Save button runs saveToBean, which checks the
 * four multi-select lists and two combos, writes their values into the bean and sets beanComplete.
 * onSave then persists the bean through ClinicalNotesDao only when that flag is true. List
 * selections are stored as comma-joined strings and restored by splitting on commas and matching
 * each piece to the list's entries.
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
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.ListModel;

/**
 * A panel bound to one ClinicalNotesBean for its whole life; every save writes into that same
 * bean's progress notes.
 */
public class TherapyAssessment extends JPanel {

	private JList appearanceList;
	private JLabel appearanceLabel;
	private JTextArea assessNotesArea;
	private JLabel behaviorLabel;
	private JList behaviorList;
	private JLabel cognitionLabel;
	private JList cognitionList;
	private JCheckBox selfDangerCheckBox;
	private JComboBox functioningCombo;
	private JLabel functioningLabel;
	private JLabel prognosisLabel;
	private JLabel notesLabel;
	private JScrollPane notesScroll;
	private JScrollPane appearanceScroll;
	private JScrollPane behaviorScroll;
	private JScrollPane moodScroll;
	private JScrollPane cognitionScroll;
	private JSeparator separator;
	private JLabel moodLabel;
	private JList moodList;
	private JComboBox prognosisCombo;
	private JCheckBox safeHomeCheckBox;
	private JLabel safetyLabel;
	private JButton saveButton;

	/**
	 * The bean that loadFromBean reads from and saveToBean writes into; it stays null until the
	 * first save when the clinical notes have no progress notes yet.
	 */
	ProgressNotesBean progressNotes;
	ClinicalNotesBean clinicalNotes;
	/**
	 * Set by saveToBean and read right after by onSave; true only when every check passed and all
	 * fields were written.
	 */
	private boolean beanComplete;

	/**
	 * initComponents must run before loadFromBean, because loadFromBean writes into the lists,
	 * check boxes and combos it creates; in the reverse order those fields would still be null.
	 */
	public TherapyAssessment(ClinicalNotesBean clinicalNotes) {
		initComponents();

		this.clinicalNotes = clinicalNotes;

		progressNotes = clinicalNotes.getProgressNotesBean();

		loadFromBean();
	}

	/**
	 * Writes the form into progressNotes, stopping at the first missing required value after a
	 * dialog names it; beanComplete reports the outcome to onSave.
	 */
	private void saveToBean() {
		// Cleared first so an early return below leaves the flag false, even after an earlier
		// successful save.
		beanComplete = false;
		// The new bean is linked both ways before any check runs, so it stays attached to
		// clinicalNotes even if a later check returns early.
		if (progressNotes == null) {
			progressNotes=new ProgressNotesBean();
			progressNotes.setClinicalNotesBean(clinicalNotes);
			clinicalNotes.setProgressNotesBean(progressNotes);
		}

		/* First, collect data */
		String appearance = collectSelections(appearanceList, "Appearance");
		// A null from collectSelections means nothing was selected and the dialog was already
		// shown, so the method just stops. The four list values are gathered before any setter
		// runs, so a failing list leaves those four bean fields unchanged.
		if (appearance == null) {
			return;
		}
		String mood = collectSelections(moodList, "Mood/Affect");
		if (mood == null) {
			return;
		}
		String behavior = collectSelections(behaviorList, "Behavior");
		if (behavior == null) {
			return;
		}
		String cognition = collectSelections(cognitionList, "Cognition");
		if (cognition == null) {
			return;
		}

		/* Then save */
		progressNotes.setAppearance(appearance);
		progressNotes.setMood(mood);
		progressNotes.setBehavior(behavior);
		progressNotes.setCognition(cognition);

		// From here on, fields are written one by one. If the prognosis check fails, the safety
		// flags and functioning already written stay in the bean while beanComplete remains false.
		progressNotes.setSelfdanger(selfDangerCheckBox.isSelected());
		progressNotes.setSafeHome(safeHomeCheckBox.isSelected());

		// Each combo model is filled with its choices, and a combo with items starts with the
		// first one selected. Null is expected mainly after loadFromBean passed a null stored
		// value to setSelectedItem, which can clear the selection.
		String functioning = (String) functioningCombo.getSelectedItem();
		if (functioning == null) {
			CommonUtil.confirmDialog(this,
					"You must select at least a Functioning level",
					"Missing Data");
			return;
		}

		progressNotes.setFunctioning(functioning);

		String prognosis = (String) prognosisCombo.getSelectedItem();
		if (prognosis == null) {
			CommonUtil.confirmDialog(this,
					"You must select at least a Prognosis",
					"Missing Data");
			return;
		}

		progressNotes.setPrognosis(prognosis);

		progressNotes.setAssessNotes(assessNotesArea.getText());
		// Reached only when every required value was present.
		beanComplete = true;

	}

	/**
	 * Copies a stored bean back into the widgets. With no progress notes the form keeps the
	 * defaults set in initComponents, including a checked "Safe to return home".
	 */
	private void loadFromBean() {
		if (progressNotes == null) return;

		/* Restore list selections */
		selectItems(appearanceList, progressNotes.getAppearance());
		selectItems(moodList, progressNotes.getMood());
		selectItems(behaviorList, progressNotes.getBehavior());
		selectItems(cognitionList, progressNotes.getCognition());

		CommonUtil.setCheckBox(selfDangerCheckBox, progressNotes.getSelfdanger());
		CommonUtil.setCheckBox(safeHomeCheckBox, progressNotes.getSafeHome());

		// Only values equal to a combo entry can be selected, so the stored text must match an
		// entry such as "Mildly Affected" exactly.
		functioningCombo.setSelectedItem(progressNotes.getFunctioning());

		prognosisCombo.setSelectedItem(progressNotes.getPrognosis());

		// The free-text notes are restored as is, with no validation.
		assessNotesArea.setText(progressNotes.getAssessNotes());
	}

	/**
	 * Joins the selected list values with commas and no spaces, or returns null after showing a
	 * dialog when nothing is selected. getSelectedValues returns items in ascending index order,
	 * so picking "Anxious" and then "Flat" in the mood list still yields "Flat,Anxious".
	 */
	private String collectSelections(JList list, String listName) {
		StringBuffer sb = new StringBuffer();

		Object[] items = list.getSelectedValues();
		// Every one of the four lists needs at least one selection; the dialog text names the list
		// through listName.
		if (items.length == 0) {

			CommonUtil.confirmDialog(this,
					"You must select at least one item in " + listName,
					"Missing Data");
			// Null is the signal saveToBean checks for; an empty string is never returned.
			return null;
		}
		for (int i = 0; i < items.length; i++) {
			if (i > 0)
				sb.append(",");
			sb.append(items[i]);
		}

		return sb.toString();
	}

	/**
	 * Reverses collectSelections by splitting the stored string on commas and selecting the
	 * matching entries. A null string leaves the current selection alone.
	 */
	private void selectItems(JList list, String data) {
		if (data == null) return;

		// Splitting on commas works only because no list entry contains a comma; adding one with a
		// comma would break the round trip.
		StringTokenizer tokens = new StringTokenizer(data, ",");

		ListModel model = list.getModel();

		// Copies the model's entries into a list so each token can be found with indexOf; the
		// casts assume every model entry is a String.
		List items = new ArrayList();

		for (int i = 0; i < model.getSize(); i++) {
			items.add((String) model.getElementAt(i));
		}

		// One slot per token, so the array size matches the number of stored values, including any
		// that no longer appear in the list.
		int[] indices = new int[tokens.countTokens()];

		// A token with no exact match, for example after an entry is renamed, gives -1 from
		// indexOf for that slot.
		for (int i = 0, pos = 0; tokens.hasMoreTokens(); i++, pos++) {
			indices[pos] = items.indexOf(tokens.nextToken());
		}

		// Replaces the whole selection with the given indices, so any previous selection is
		// dropped.
		list.setSelectedIndices(indices);
	}

	/**
	 * Creates the widgets, fills the fixed choice lists and lays everything out with GroupLayout.
	 * The entry strings here are the exact values saved into the bean and matched again on load,
	 * so editing them changes what older records can restore.
	 */
	private void initComponents() {

		appearanceLabel = new JLabel();
		behaviorLabel = new JLabel();
		moodLabel = new JLabel();
		cognitionLabel = new JLabel();
		safetyLabel = new JLabel();
		selfDangerCheckBox = new JCheckBox();
		safeHomeCheckBox = new JCheckBox();
		appearanceScroll = new JScrollPane();
		appearanceList = new JList();
		behaviorScroll = new JScrollPane();
		behaviorList = new JList();
		moodScroll = new JScrollPane();
		moodList = new JList();
		cognitionScroll = new JScrollPane();
		cognitionList = new JList();
		separator = new JSeparator();
		saveButton = new JButton();
		functioningLabel = new JLabel();
		functioningCombo = new JComboBox();
		prognosisLabel = new JLabel();
		prognosisCombo = new JComboBox();
		notesScroll = new JScrollPane();
		assessNotesArea = new JTextArea();
		notesLabel = new JLabel();

		// A light yellow background for the whole panel.
		setBackground(new Color(255, 255, 204));
		setAutoscrolls(true);

		// Font style 0 is Font.PLAIN, so every label, check box and list uses plain 11-point
		// Dialog.
		appearanceLabel.setFont(new Font("Dialog", 0, 11));
		appearanceLabel.setText("Appearance");

		behaviorLabel.setFont(new Font("Dialog", 0, 11));
		behaviorLabel.setText("Behavior");

		moodLabel.setFont(new Font("Dialog", 0, 11));
		moodLabel.setText("Mood/Affect");

		cognitionLabel.setFont(new Font("Dialog", 0, 11));
		cognitionLabel.setText("Cognition");

		safetyLabel.setFont(new Font("Dialog", 0, 11));
		safetyLabel.setText("Safety");

		selfDangerCheckBox.setFont(new Font("Dialog", 0, 11));
		selfDangerCheckBox.setText("Danger to self or other");
		// The empty border and zero margin drop the check box's default padding so its box lines
		// up with the labels in the layout.
		selfDangerCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		selfDangerCheckBox.setMargin(new Insets(0, 0, 0, 0));

		safeHomeCheckBox.setFont(new Font("Dialog", 0, 11));
		// Starts checked, so a new assessment records "safe to return home" unless the user clears
		// it or loadFromBean overwrites it.
		safeHomeCheckBox.setSelected(true);
		safeHomeCheckBox.setText("Safe to return home");
		safeHomeCheckBox
				.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		safeHomeCheckBox.setMargin(new Insets(0, 0, 0, 0));

		appearanceList.setFont(new Font("Dialog", 0, 11));
		// A fixed, read-only model; getSize and getElementAt serve the array directly, and nothing
		// can add entries at run time.
		appearanceList.setModel(new AbstractListModel() {
			String[] strings = { "WNL", "Unkempt", "Dirty", "Unusual" };
			@Override
			public int getSize() { return strings.length; }
			@Override
			public Object getElementAt(int i) { return strings[i]; }
		});
		appearanceScroll.setViewportView(appearanceList);

		behaviorList.setFont(new Font("Dialog", 0, 11));
		// Fifteen behavior choices; a saved value is a comma-joined subset of these strings.
		behaviorList.setModel(new AbstractListModel() {
			String[] strings = { "WNL", "Guarded", "Withdrawn", "Noncompliant",
					"Hostile", "Uncooperative", "Provocative", "Manipulative",
					"Hypoactive", "Hyperactive", "Suspicious", "Cooperative",
					"Pleasant", "Engaged", "Under the Influence" };

			@Override
			public int getSize() {
				return strings.length;
			}

			@Override
			public Object getElementAt(int i) {
				return strings[i];
			}
		});
		behaviorScroll.setViewportView(behaviorList);

		moodList.setFont(new Font("Dialog", 0, 11));
		// Ten mood choices; saveToBean reports this list as "Mood/Affect" when nothing is selected
		// in it.
		moodList.setModel(new AbstractListModel() {
			String[] strings = { "WNL", "Flat", "Depressed", "Euphoric",
					"Anxious", "Fearful", "Irritable", "Angry", "Labile",
					"Incongruent" };

			@Override
			public int getSize() {
				return strings.length;
			}

			@Override
			public Object getElementAt(int i) {
				return strings[i];
			}
		});
		moodScroll.setViewportView(moodList);

		cognitionList.setFont(new Font("Dialog", 0, 11));
		// Eleven cognition choices, saved and restored the same way as the other lists.
		cognitionList.setModel(new AbstractListModel() {
			String[] strings = { "WNL", "Loose", "Scattered", "Blocked",
					"Illogical", "Obsession", "Fragment", "Somatic",
					"Flight of Ideas", "Paranoia", "Perseverations" };

			@Override
			public int getSize() {
				return strings.length;
			}

			@Override
			public Object getElementAt(int i) {
				return strings[i];
			}
		});
		cognitionScroll.setViewportView(cognitionList);

		saveButton.setText("Save");
		// Clicking Save is the only path in this panel that validates and persists the form.
		saveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onSave(evt);
			}
		});

		functioningLabel.setFont(new Font("Dialog", 0, 11));
		functioningLabel.setText("Functioning");

		// A DefaultComboBoxModel built from these five strings selects "Good" at first, so a fresh
		// form passes the functioning check unless a load cleared it.
		functioningCombo.setModel(new DefaultComboBoxModel(new String[] {
				"Good", "Mildly Affected", "Moderately Affected",
				"Severely Affected", "Poor" }));

		prognosisLabel.setFont(new Font("Dialog", 0, 11));
		prognosisLabel.setText("Prognosis");

		// Three prognosis choices, starting on "Good" like the functioning combo.
		prognosisCombo.setModel(new DefaultComboBoxModel(new String[] { "Good",
				"Fair", "Poor" }));

		// Twenty columns by five rows sets the preferred size of the notes area inside its scroll
		// pane.
		assessNotesArea.setColumns(20);
		assessNotesArea.setRows(5);
		notesScroll.setViewportView(assessNotesArea);

		notesLabel.setFont(new Font("Dialog", 0, 11));
		notesLabel.setText("Notes");

		// GroupLayout needs every component placed in both the horizontal and the vertical group.
		// A widget added to only one of them makes the layout fail when it is laid out.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontally, a column of trailing-aligned labels (Safety, Behavior, Appearance, Notes)
		// sits next to the lists and check boxes. The mood and cognition labels and scrolls, the
		// functioning and prognosis labels and combos, the notes area, the Save button and a
		// full-width separator follow. The large preferred gaps with Short.MAX_VALUE let the
		// middle space stretch when the panel widens.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout	.createSequentialGroup()
						.addContainerGap()

						.addGroup(
								layout	.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addComponent(
												safetyLabel,
												GroupLayout.Alignment.TRAILING)
										.addComponent(
												behaviorLabel,
												GroupLayout.Alignment.TRAILING)
										.addComponent(
												appearanceLabel,
												GroupLayout.Alignment.TRAILING)
										.addComponent(notesLabel,
												GroupLayout.Alignment.TRAILING))
						.addGroup(
								layout	.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(
												layout	.createSequentialGroup()
														.addGroup(
																layout	.createParallelGroup(GroupLayout.Alignment.LEADING)
																		.addGroup(
																				layout	.createSequentialGroup()
																						.addGap(28,
																								28,
																								28)
																						.addGroup(
																								layout	.createParallelGroup(GroupLayout.Alignment.LEADING,
																										false)
																										.addComponent(
																												behaviorScroll)
																										.addComponent(
																												appearanceScroll,
																												GroupLayout.DEFAULT_SIZE,
																												152,
																												Short.MAX_VALUE))
																						.addPreferredGap(
																								LayoutStyle.ComponentPlacement.RELATED,
																								193,
																								Short.MAX_VALUE)
																						.addGroup(
																								layout	.createParallelGroup(GroupLayout.Alignment.TRAILING)
																										.addComponent(
																												cognitionLabel)
																										.addComponent(
																												moodLabel)))
																		.addGroup(
																				layout	.createSequentialGroup()
																						.addGap(30,
																								30,
																								30)
																						.addGroup(
																								layout	.createParallelGroup(GroupLayout.Alignment.LEADING)
																										.addGroup(
																												layout	.createSequentialGroup()
																														.addComponent(
																																selfDangerCheckBox)
																														.addPreferredGap(
																																LayoutStyle.ComponentPlacement.RELATED,
																																208,
																																Short.MAX_VALUE)
																														.addComponent(
																																functioningLabel))
																										.addGroup(
																												layout	.createSequentialGroup()
																														.addComponent(
																																safeHomeCheckBox)
																														.addPreferredGap(
																																LayoutStyle.ComponentPlacement.RELATED,
																																234,
																																Short.MAX_VALUE)
																														.addComponent(
																																prognosisLabel)))))
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED)
														.addGroup(
																layout	.createParallelGroup(GroupLayout.Alignment.LEADING)
																		.addComponent(
																				functioningCombo,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addComponent(
																				prognosisCombo,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addGroup(
																				layout	.createParallelGroup(GroupLayout.Alignment.TRAILING)
																						.addComponent(
																								moodScroll,
																								GroupLayout.Alignment.LEADING,
																								GroupLayout.DEFAULT_SIZE,
																								164,
																								Short.MAX_VALUE)
																						.addComponent(
																								cognitionScroll,
																								GroupLayout.Alignment.LEADING,
																								GroupLayout.PREFERRED_SIZE,
																								153,
																								GroupLayout.PREFERRED_SIZE)))
														.addGap(92, 92, 92))
										.addGroup(
												layout	.createSequentialGroup()
														.addGap(47, 47, 47)
														.addComponent(
																notesScroll,
																GroupLayout.DEFAULT_SIZE,
																650,
																Short.MAX_VALUE)
														.addContainerGap())))
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						layout	.createSequentialGroup()
								.addContainerGap(661, Short.MAX_VALUE)
								.addComponent(saveButton).addGap(62, 62, 62))
				.addComponent(separator, GroupLayout.DEFAULT_SIZE, 785,
						Short.MAX_VALUE));
		// Vertically, rows run from the appearance and mood lists, through behavior and cognition,
		// then the safety check boxes sharing baselines with functioning and prognosis, the notes
		// area, the separator and finally the Save button. The fixed gaps line each label up
		// beside its scroll pane.
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout	.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								layout	.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addGroup(
												layout	.createSequentialGroup()
														.addGroup(
																layout	.createParallelGroup(GroupLayout.Alignment.LEADING,
																		false)
																		.addComponent(
																				appearanceScroll,
																				GroupLayout.DEFAULT_SIZE,
																				67,
																				Short.MAX_VALUE)
																		.addGroup(
																				layout	.createSequentialGroup()
																						.addGap(20,
																								20,
																								20)
																						.addComponent(
																								appearanceLabel))
																		.addComponent(
																				moodScroll,
																				0,
																				0,
																				Short.MAX_VALUE))
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED))
										.addGroup(
												layout	.createSequentialGroup()
														.addComponent(moodLabel)
														.addGap(31, 31, 31)))
						.addGroup(
								layout	.createParallelGroup(GroupLayout.Alignment.LEADING,
										false)
										.addGroup(
												layout	.createSequentialGroup()
														.addGroup(
																layout	.createParallelGroup(GroupLayout.Alignment.LEADING)
																		.addGroup(
																				layout	.createSequentialGroup()
																						.addGap(23,
																								23,
																								23)
																						.addComponent(
																								cognitionLabel))
																		.addGroup(
																				layout	.createSequentialGroup()
																						.addGap(6,
																								6,
																								6)
																						.addGroup(
																								layout	.createParallelGroup(GroupLayout.Alignment.LEADING)
																										.addComponent(
																												behaviorScroll,
																												GroupLayout.PREFERRED_SIZE,
																												83,
																												GroupLayout.PREFERRED_SIZE)
																										.addComponent(
																												cognitionScroll,
																												GroupLayout.PREFERRED_SIZE,
																												72,
																												GroupLayout.PREFERRED_SIZE))))
														.addGap(17, 17, 17)
														.addGroup(
																layout	.createParallelGroup(GroupLayout.Alignment.BASELINE)
																		.addComponent(
																				selfDangerCheckBox)
																		.addComponent(
																				functioningLabel)
																		.addComponent(
																				functioningCombo,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED)
														.addGroup(
																layout	.createParallelGroup(GroupLayout.Alignment.LEADING)
																		.addGroup(
																				layout	.createParallelGroup(GroupLayout.Alignment.BASELINE)
																						.addComponent(
																								safeHomeCheckBox)
																						.addComponent(
																								prognosisLabel))
																		.addComponent(
																				prognosisCombo,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)))
										.addGroup(
												layout	.createSequentialGroup()
														.addGap(24, 24, 24)
														.addComponent(
																behaviorLabel)
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																safetyLabel)
														.addGap(24, 24, 24)))
						.addGroup(
								layout	.createParallelGroup(GroupLayout.Alignment.LEADING)
										.addGroup(
												layout	.createSequentialGroup()
														.addGap(51, 51, 51)
														.addComponent(
																notesLabel)
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED))
										.addGroup(
												GroupLayout.Alignment.TRAILING,
												layout	.createSequentialGroup()
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED,
																20,
																Short.MAX_VALUE)
														.addComponent(
																notesScroll,
																GroupLayout.PREFERRED_SIZE,
																67,
																GroupLayout.PREFERRED_SIZE)
														.addGap(17, 17, 17)))
						.addComponent(separator, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addGap(37, 37, 37).addComponent(saveButton).addGap(50,
								50, 50)));
	}

	/**
	 * Validates and copies the form through saveToBean, then persists progressNotes with a new
	 * ClinicalNotesDao.
	 */
	private void onSave(ActionEvent evt) {
		saveToBean();
		// When the flag is false, saveToBean has already shown a dialog naming the missing value,
		// so nothing more is shown here.
		if (!beanComplete) {
			return;
		}

		try {
			ClinicalNotesDao dao = new ClinicalNotesDao();
			// Saves the progress notes bean itself, which saveToBean has linked to clinicalNotes.
			dao.save(progressNotes);
			CommonUtil.confirmDialog(this, "The data is saved successfully",
					"Done");
		} catch (Exception e) {
			// Any exception from creating the DAO or saving is shown to the user with its message
			// and printed to standard error. The bean keeps the values already written, so the
			// user can click Save again without re-entering them.
			CommonUtil.confirmDialog(this, e.getMessage(), "Error");
			e.printStackTrace();
		}

	}
}
