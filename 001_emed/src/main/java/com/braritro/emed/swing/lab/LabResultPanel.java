/*
 * Displays laboratory test results for clinical notes in a table and edits single tests through a
 * separate JDialog form. The first constructor shows the first lab session of one note and allows
 * adding and saving tests; the second shows the first session of every note in a collection, with
 * clinicalNotesBean left null. Both fill two structures in step: tableRows holds the display rows
 * and labDetailsList holds the bean behind each row at the same index, so a selected table row
 * maps to its bean. Saving copies the form into the current detail bean, stores the session
 * through LabPersistence and rebuilds both structures; removing deletes the detail, or its whole
 * session if it is the last one, and rebuilds.
 */
package com.braritro.emed.swing.lab;

import com.braritro.date.DatePicker;
import com.braritro.emed.AmountVerifier;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.LabPersistence;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.LabDetailsBean;
import com.braritro.emed.data.LabSessionBean;
import com.braritro.emed.util.EmedException;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

/**
 * The table-selection handlers depend on labDetailsList and tableRows being cleared and refilled
 * together, so row i of the table and labDetailsList.get(i) describe the same test.
 */
public class LabResultPanel extends JPanel {

	/**
	 * 
	 * @param notesBean
	 * @param frame
	 *            this is the LabFrame where this panel embedded. Will be used to close the frame on close
	 */

	public LabResultPanel(ClinicalNotesBean notesBean, LabFrame frame) {
		this.frame = frame;
		this.clinicalNotesBean = notesBean;

		// initComponents must run before refreshSession, because initTable sets the model on
		// resultTable, which is only created there.
		initComponents();
		refreshSession();
	}

	/**
	 * Reloads the single-note view: it takes whichever session the note's collection iterator
	 * yields first, or leaves labSessionBean null when there is none, so the next save creates a
	 * new session.
	 */
	private void refreshSession() {
		this.labSessionBean = null;
		if (clinicalNotesBean != null && clinicalNotesBean.getLabSessionBeans() != null && clinicalNotesBean.getLabSessionBeans().iterator().hasNext()) {
			this.labSessionBean = (LabSessionBean) clinicalNotesBean.getLabSessionBeans().iterator().next();

		}
		// Empties the row vector in place.
		tableRows.removeAll(tableRows);
		// keep the bean list aligned with the table rows
		labDetailsList.clear();
		addSessionRows(labSessionBean);
		initTable();
	}

	/**
	 * Used to display all session
	 * 
	 * @param notesCollection
	 * @param frame
	 */
	public LabResultPanel(Collection<ClinicalNotesBean> notesCollection, LabFrame frame) {
		this.frame = frame;
		this.clinicalNotesCollection = notesCollection;
		initComponents();
		loadAllSessions();
	}

	/**
	 * Collection mode: for each note, only the first session returned by its iterator is added,
	 * and notes with no sessions are skipped.
	 */
	private void loadAllSessions() {
		tableRows.removeAll(tableRows);
		labDetailsList.clear();
		initTable();
		for (Iterator iter = clinicalNotesCollection.iterator(); iter.hasNext();) {
			ClinicalNotesBean cb = (ClinicalNotesBean) iter.next();
			if (cb.getLabSessionBeans().iterator().hasNext())
				addSessionRows((LabSessionBean) cb.getLabSessionBeans().iterator().next());
		}

	}

	/**
	 * Save details to session bean
	 */

	private void saveDetails() {

		// update becomes true only when an already persisted detail (id above zero) is edited and
		// the user confirms; only then does this method save the session itself.
		boolean update = false;
		// With no session yet, a new session is created, linked both ways to the note and given a
		// fresh detail bean. This needs clinicalNotesBean to be non-null, which handleSave checks
		// first.
		if (labSessionBean == null) {
			labSessionBean = new LabSessionBean();
			labSessionBean.setLabDetailsBeans(new HashSet<>());
			labSessionBean.setClinicalNotesBean(clinicalNotesBean);
			clinicalNotesBean.getLabSessionBeans().add(labSessionBean);

			this.labDetailsBean = new LabDetailsBean();
			labSessionBean.getLabDetailsBeans().add(this.labDetailsBean);

		} else {
			// A null labDetailsBean means add mode, as set by clearForm, so a new detail is
			// attached to the existing session.
			if (this.labDetailsBean == null) {
				this.labDetailsBean = new LabDetailsBean();
				labSessionBean.getLabDetailsBeans().add(this.labDetailsBean);
			} else {
				// this.labDetailsBean !=null
				if (this.labDetailsBean.getId() > 0) {
					// Answering No returns before any field is copied, so the bean keeps its old
					// values. handleSave still goes on to save the session afterwards.
					int answer = CommonUtil.yesNoDialog(this, "Are you sure you want to modify this Lab Test?", "LABS");

					if (answer == JOptionPane.NO_OPTION)
						// don't continue modify the list
						return;

					update = true;
				}
			}
		}
		// This local variable shadows the field so that the lines below work on the bean chosen
		// above.
		LabDetailsBean labDetailsBean = this.labDetailsBean;

		// The date belongs to the session, not to the detail, so saving one test changes the date
		// shown for every test in that session.
		labSessionBean.setDatePerformed(datePicker.getDate());
		labDetailsList.add(labDetailsBean);
		labDetailsBean.setFlag(flagField.getText());
		labDetailsBean.setInterval(intervalField.getText());
		labDetailsBean.setLab(labField.getText());
		labDetailsBean.setTestName(testNameField.getText());
		labDetailsBean.setTestResult(resultField.getText());
		labDetailsBean.setUnit((String) unitComboBox.getSelectedItem());
		// An empty price is stored as 0.0, and text such as "12.50" becomes 12.5. Any other
		// non-numeric text would make the Double constructor throw NumberFormatException; the
		// AmountVerifier on priceField is the only check on the input.
		labDetailsBean.setPrice(new Double(priceField.getText().isEmpty() ? "0" : priceField.getText()));
		
		// Sets the back link that handleRemove and fillForm follow from the detail to its session.
		labDetailsBean.setLabSessionBean(labSessionBean);

		if (update) {
			LabPersistence lp = new LabPersistence();
			try {
				lp.saveSession(labSessionBean);
			} catch (EmedException e) {
				e.printStackTrace();
				CommonUtil.confirmDialog(this, "A problem when updating the the Lab", "Error");

			}
		}

	}

	/**
	 * A null bean is ignored. Otherwise the bean becomes labDetailsBean, so the next Save edits it
	 * instead of adding a new one.
	 */
	private void fillForm(LabDetailsBean ldb) {
		if (ldb == null) return;
		this.labDetailsBean = ldb;
		// The date is read from the owning session, so getLabSessionBean must not be null here.
		datePicker.setDate(ldb.getLabSessionBean().getDatePerformed());
		testNameField.setText(ldb.getTestName());
		resultField.setText(ldb.getTestResult());
		flagField.setText(ldb.getFlag());
		unitComboBox.setSelectedItem(ldb.getUnit());
		intervalField.setText(ldb.getInterval());
		labField.setText(ldb.getLab());
		priceField.setText(CommonUtil.formatMoney(ldb.getPrice()));
	}

	/**
	 * Each call builds a new model with seven headers that match the column order of
	 * addSessionRows. This replaces the designer model, so the plain DefaultTableModel default
	 * applies and every cell can be edited.
	 */
	private void initTable() {
		Vector header = new Vector();
		header.add("Date");
		header.add("Test Name");
		header.add("Result");
		header.add("Flag");
		header.add("Units");
		header.add("Interval");
		header.add("Lab");
		// tableRows
		DefaultTableModel tm = new DefaultTableModel();

		tm.setDataVector(tableRows, header);
		this.resultTable.setModel(tm);
	}

	/**
	 * Appends one row per detail of the session and adds the same bean to labDetailsList in the
	 * same order. Every row repeats the session's date.
	 */
	private void addSessionRows(LabSessionBean l) {
		String date;
		if (l == null || l.getLabDetailsBeans() == null) {
			return;
		}

		// Any exception is printed, and the remaining details of this session are skipped.
		try {

			for (Iterator iter = l.getLabDetailsBeans().iterator(); iter.hasNext();) {
				Vector p = new Vector();
				LabDetailsBean ld = (LabDetailsBean) iter.next();
				labDetailsList.add(ld);

				date = CommonUtil.formatDate(l.getDatePerformed());
				p.add(date);
				p.add(ld.getTestName());
				p.add(ld.getTestResult());
				p.add(ld.getFlag());
				p.add(ld.getUnit());
				p.add(ld.getInterval());
				p.add(ld.getLab());

				tableRows.add(p);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		// One dialog is built once and reused for both Add New Test and View or Modify. Its fields
		// hold whatever the last call left in them.
		dialog = new JDialog();
		intervalLabel = new JLabel();
		resultField = new JTextField();
		priceLabel = new JLabel();
		unitsLabel = new JLabel();
		resultLabel = new JLabel();
		priceField = new JTextField();
		testNameField = new JTextField();
		intervalField = new JTextField();
		flagLabel = new JLabel();
		flagField = new JTextField();
		unitComboBox = new JComboBox<>();
		performingDateLabel = new JLabel();
		datePicker = new DatePicker();
		performingLabLabel = new JLabel();
		labField = new JTextField();
		testNameLabel = new JLabel();
		separator = new JSeparator();
		saveButton = new JButton();
		dialogCloseButton = new JButton();
		statusLabel = new JLabel();
		scrollPane = new JScrollPane();
		resultTable = new JTable();
		removeButton = new JButton();
		viewModifyButton = new JButton();
		panelCloseButton = new JButton();
		addNewTestButton = new JButton();

		dialog.setBounds(new Rectangle(0, 0, 670, 360));

		intervalLabel.setFont(new Font("Dialog", 0, 11));
		intervalLabel.setText("Interval");

		priceLabel.setFont(new Font("Dialog", 0, 11));
		priceLabel.setText("Price");

		unitsLabel.setFont(new Font("Dialog", 0, 11));
		unitsLabel.setText("Units");

		resultLabel.setFont(new Font("Dialog", 0, 11));
		resultLabel.setText("Result");

		// AmountVerifier decides whether focus may leave the price field.
		priceField.setInputVerifier(new AmountVerifier());

		// These three calls set the tab order interval→lab→price and flag→unit, which differs from
		// the order of the layout.
		intervalField.setNextFocusableComponent(labField);

		flagLabel.setFont(new Font("Dialog", 0, 11));
		flagLabel.setText("Flag");

		flagField.setNextFocusableComponent(unitComboBox);

		unitComboBox.setBackground(new Color(255, 255, 102));
		// Because the combo box can be edited, a user may type any unit; getSelectedItem then
		// returns that text. The leading "" entry is the blank choice that clearForm selects.
		unitComboBox.setEditable(true);
		unitComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "", "kU/L", "MCD/dL", "MU/L", "MG/DL", "ng/dL", "uIU/mL" }));

		performingDateLabel.setFont(new Font("Dialog", 0, 11));
		performingDateLabel.setText("Performing Date");

		performingLabLabel.setFont(new Font("Dialog", 0, 11));
		performingLabLabel.setText("Performing Lab");

		labField.setNextFocusableComponent(priceField);

		testNameLabel.setFont(new Font("Dialog", 0, 11));
		testNameLabel.setText("Test Name");

		saveButton.setText("Save");
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				handleSave(evt);
			}
		});

		dialogCloseButton.setText("Close");
		dialogCloseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				closeDialog(evt);
			}
		});

		GroupLayout dialogLayout = new GroupLayout(dialog.getContentPane());
		dialog.getContentPane().setLayout(dialogLayout);
		dialogLayout.setHorizontalGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				dialogLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								dialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(unitsLabel).addComponent(performingLabLabel).addComponent(flagLabel)
										.addComponent(testNameLabel).addComponent(performingDateLabel)).addGap(54, 54, 54)
						.addGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING,false).addComponent(labField).addComponent(unitComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(flagField).addComponent(testNameField).addComponent(datePicker,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE))
						.addGap(48, 48, 48)
						.addGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(intervalLabel).addComponent(resultLabel).addComponent(priceLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(priceField, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE)
								.addGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING,false).addComponent(intervalField).addComponent(resultField, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE))
								).addContainerGap(34, Short.MAX_VALUE))
				.addComponent(separator, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						dialogLayout
								.createSequentialGroup()
								.addGap(162, 162, 162)
								.addComponent(saveButton)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 194, Short.MAX_VALUE)
								.addComponent(dialogCloseButton).addGap(173, 173, 173)));

		dialogLayout.setVerticalGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				dialogLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(datePicker,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE).addComponent(performingDateLabel)).addGap(12, 12, 12)
						.addGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(testNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(resultLabel)
										.addComponent(resultField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(testNameLabel)).addGap(22, 22, 22)
						.addGroup(
								dialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(flagField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addComponent(intervalLabel).addComponent(intervalField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(flagLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(unitComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(unitsLabel)).addGap(15, 15, 15)
						.addGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(performingLabLabel).addComponent(priceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(labField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(priceLabel)).addGap(52, 52, 52).addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addGap(29, 29, 29).addGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(dialogCloseButton).addComponent(saveButton)).addGap(51, 51, 51)));

		setBackground(new Color(255, 255, 204));

		scrollPane.setBackground(new Color(204, 255, 255));
		scrollPane.setAutoscrolls(true);
		scrollPane.setFont(new Font("Dialog", 0, 10));

		resultTable.setBorder(BorderFactory.createEtchedBorder());
		resultTable.setFont(new Font("Dialog", 0, 10));
		// This placeholder model with four empty rows, where only the Lab column can be edited, is
		// replaced by initTable in both constructors.
		resultTable.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null, null, null, null }, { null, null, null, null, null, null, null },
				{ null, null, null, null, null, null, null }, { null, null, null, null, null, null, null } }, new String[] { "Date", "Test Name", "Result", "Flag", "Units", "Interval", "Lab" }) {

			boolean[] canEdit = new boolean[] { false, false, false, false, false, false, true };

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		resultTable.setGridColor(new Color(255, 204, 153));
		resultTable.setSelectionBackground(new Color(51, 51, 255));
		scrollPane.setViewportView(resultTable);

		removeButton.setFont(new Font("Dialog", 0, 11));
		removeButton.setText("Remove From List");
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				handleRemove(evt);
			}
		});

		viewModifyButton.setFont(new Font("Dialog", 0, 11));
		viewModifyButton.setText("View or Modify");
		viewModifyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				handleViewModify(evt);
			}
		});

		panelCloseButton.setFont(new Font("Dialog", 0, 11));
		panelCloseButton.setText("Close");
		panelCloseButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				handleClose(evt);
			}
		});

		addNewTestButton.setFont(new Font("Dialog", 0, 11));
		addNewTestButton.setText("Add New Test");
		addNewTestButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				handleAddNew(evt);
			}
		});

		GroupLayout panelLayout=new GroupLayout(this) ;
		setLayout(panelLayout);
		panelLayout.setHorizontalGroup(
			panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(statusLabel)
				.addContainerGap(813, Short.MAX_VALUE))
			.addComponent(scrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 825, Short.MAX_VALUE)
			.addGroup(panelLayout.createSequentialGroup()
				.addGap(60, 60, 60)
				.addComponent(addNewTestButton)
				.addGap(83, 83, 83)
				.addComponent(viewModifyButton, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
				.addGap(82, 82, 82)
				.addComponent(removeButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 104, Short.MAX_VALUE)
				.addComponent(panelCloseButton)
				.addGap(74, 74, 74))
			);
		panelLayout.setVerticalGroup(
			panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelLayout.createSequentialGroup()
				.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 172, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(statusLabel)
				.addGap(50, 50, 50)
				.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(addNewTestButton)
					.addComponent(panelCloseButton)
					.addComponent(viewModifyButton)
					.addComponent(removeButton))
				.addGap(43, 43, 43))
			);
	}
	/**
	 * Close the whole dialog
	 * 
	 * @param evt
	 */
	private void closeDialog(ActionEvent evt) {
		// dispose only hides and releases the dialog's native resources; showDialog can make it
		// visible again with the same components.
		dialog.dispose();
	}

	/**
	 * Save the session and lab details and added to the list
	 * 
	 * @param evt
	 */
	private void handleSave(ActionEvent evt) {
		// Saving needs a note with a non-zero id. In collection mode clinicalNotesBean is null, so
		// the user always gets the error message.
		if (clinicalNotesBean != null && clinicalNotesBean.getId() != 0l) {
			// The order matters: saveDetails updates the beans, the session price is recomputed
			// over all its details, the session is stored, and then the table is rebuilt from the
			// note so that the new or changed row appears.
			saveDetails();
			LabPersistence lp = new LabPersistence();
			try {
				labSessionBean.setPrice(totalPrice());
				lp.saveSession(labSessionBean);
				refreshSession();
				dialog.dispose();
			} catch (EmedException e) {
				e.printStackTrace();
				CommonUtil.confirmDialog(this, "A problem when saving the the Lab", "Error");

			}
		} else {
			CommonUtil.confirmDialog(this, "You must select the session when this lab was performed", "Error");

		}

	}

	/**
	 * Delete the selected Lab from the table
	 * 
	 * @param evt
	 */
	private void handleRemove(ActionEvent evt) {
		// The selected view row is used directly as an index into labDetailsList; no sorter is
		// installed, so view and model rows match.
		int i = resultTable.getSelectedRow();
		if (i < 0) {
			CommonUtil.confirmDialog(this, "Now Lab row is selected on the Lab Table", "Missing Data");
			return;
		}
		LabDetailsBean ldb = labDetailsList.get(i);

		LabPersistence lp = new LabPersistence();
		try {
			ClinicalNotesBean cb = ldb.getLabSessionBean().getClinicalNotesBean();
			// Example: in a session with three details, only the chosen detail is deleted and two
			// remain. With one detail left, the whole session is deleted and removed from its
			// note.
			if (ldb.getLabSessionBean().getLabDetailsBeans().size() == 1) {
				// if the ldb is the last lab details of its session. Delete the whole session
				lp.deleteSession(ldb.getLabSessionBean());
				cb.getLabSessionBeans().remove(ldb.getLabSessionBean());
			} else {
				// delete the focused lab details row
				lp.deleteLabDetails(ldb);
				ldb.getLabSessionBean().getLabDetailsBeans().remove(ldb);
			}
			// The null check tells the two modes apart: collection mode reloads every note, and
			// single-note mode reloads its one session.
			if (clinicalNotesBean == null) {
				loadAllSessions();
			} else {
				refreshSession();
			}
			
			// clearForm also opens the empty dialog, so a removal ends with the add form shown.
			clearForm();
		} catch (EmedException e) {
			CommonUtil.confirmDialog(this, "Problem happened when Lab details", "Error");
			e.printStackTrace();
		}

	}

	/**
	 * Get the selected row data and then display to the dialog
	 * 
	 * @param evt
	 */
	private void handleViewModify(ActionEvent evt) {
		int i = resultTable.getSelectedRow();
		if (i < 0) {
			CommonUtil.confirmDialog(this, "Now Lab row is selected on the Lab Table", "Missing Data");
			return;
		}
		// The chosen bean becomes the edit target, so a Save from the dialog changes this bean
		// (with a confirmation if it is already persisted).
		labDetailsBean = labDetailsList.get(i);
		fillForm(labDetailsBean);

		showDialog();
	}

	/**
	 * Show the lab dialog
	 * 
	 * @param evt
	 */
	private void handleAddNew(ActionEvent evt) {
		// Clearing sets labDetailsBean to null, which puts saveDetails into add mode.
		clearForm();
	}

	/**
	 * Clear the values of the form and show it
	 */

	private void clearForm() {
		// The price field and the date picker are not reset, so a new test starts with the price
		// and date shown last.
		labDetailsBean = null;
		testNameField.setText(null);
		resultField.setText(null);
		flagField.setText(null);
		unitComboBox.setSelectedItem("");
		intervalField.setText(null);
		labField.setText(null);
		showDialog();
	}

	/**
	 * Show the dialog at the center of the panel
	 */
	private void showDialog() {
		// The dialog is centred on this panel. setVisible on this JDialog is not made modal here,
		// so the call does not wait for the user.
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
	}

	/**
	 * Close the lab frame
	 * 
	 * @param evt
	 */
	private void handleClose(ActionEvent evt) {
		// Closes the hosting LabFrame that was passed to the constructor.
		frame.close();
	}

	/**
	 * Adds up the prices of every detail in the current session and skips null prices. Example:
	 * 12.5, null and 7.5 give 20.0. labSessionBean must be non-null, which saveDetails ensures
	 * before handleSave calls this.
	 */
	private double totalPrice() {
		double sum = 0.0;
		for (Iterator iter = labSessionBean.getLabDetailsBeans().iterator(); iter.hasNext();) {
			LabDetailsBean ldb = (LabDetailsBean) iter.next();
			if (ldb.getPrice() == null) {
				continue;
			}
			sum = sum + ldb.getPrice();
		}
		return sum;
	}

	ClinicalNotesBean clinicalNotesBean = null;// owner of the displayed lab session
	/**
	 * This is the session shown and edited in single-note mode. It is null until one exists or a
	 * save creates it.
	 */
	LabSessionBean labSessionBean = null;
	/**
	 * Holds the bean for each table row at the same index as tableRows.
	 */
	List<LabDetailsBean> labDetailsList = new ArrayList<LabDetailsBean>();
	LabFrame frame;
	Collection<ClinicalNotesBean> clinicalNotesCollection = null;// use to display all Lab Session
	/**
	 * This is the detail being edited in the dialog; null means the next save adds a new detail.
	 */
	LabDetailsBean labDetailsBean=null;
	
	/**
	 * Holds the table data: one inner Vector of seven cells per row, in the order of the header
	 * built in initTable.
	 */
	Vector tableRows = new Vector();
	// Variables declaration
	private JLabel statusLabel;
	private JSeparator separator;
	private JLabel testNameLabel;
	private JTextField flagField;
	private JTextField priceField;
	private JLabel priceLabel;
	private JTextField testNameField;
	private JLabel performingLabLabel;
	private JLabel intervalLabel;
	private JTextField intervalField;
	private JButton removeButton;
	private JLabel performingDateLabel;
	private JButton viewModifyButton;
	private JDialog dialog;
	private JButton addNewTestButton;
	private JButton dialogCloseButton;
	private JButton panelCloseButton;
	private JComboBox unitComboBox;
	private DatePicker datePicker;
	private JButton saveButton;
	private JLabel flagLabel;
	private JLabel unitsLabel;
	private JScrollPane scrollPane;
	private JTable resultTable;
	private JTextField labField;
	private JLabel resultLabel;
	private JTextField resultField;
	

	// End of variables declaration

}
