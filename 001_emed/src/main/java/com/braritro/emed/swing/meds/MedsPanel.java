/*
 * Shows a customer's prescriptions in a read-only table and edits one prescription at a time in a
 * separate dialog, where it can be saved, deleted or printed through the data-access and PDF
 * helpers. addRows builds the table by appending one row per medication to rows and the same bean
 * to medications, so a selected row index finds its bean. refreshTable then installs rows as a new
 * table model. The session, customer and medication fields are shared state: the dialog buttons
 * act on medication within session, and loadMedication sets session to the chosen bean's notes.
 * After every save or delete the table is rebuilt from the current session alone.
 */
package com.braritro.emed.swing.meds;

import com.braritro.date.DatePicker;
import com.braritro.emed.ClinicalNotesDao;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.MedicationDao;
import com.braritro.emed.MedicationLabelPdf;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.MedicationBean;
import com.braritro.emed.print.PrintImage;
import com.braritro.emed.swing.pdf.PDFDisplayer;
import com.braritro.emed.util.EmedException;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

/**
 * Panel with two modes, chosen by the constructor used: the prescriptions of one session, or the
 * whole prescription history of a customer.
 */
public class MedsPanel extends JPanel {
  private JButton cancelButton;
  private JLabel customerLabel;
  private DatePicker datePicker;
  private JButton deleteButton;
  private JTextArea descriptionArea;
  private JCheckBox doNotSubstituteBox;
  private JTextField dosageField;
  private JLabel medicationLabel;
  private JLabel dosageLabel;
  private JLabel quantityLabel;
  private JLabel refillLabel;
  private JLabel descriptionLabel;
  private JLabel dateLabel;
  private JPanel historyPanel;
  private JPanel bottomPanel;
  private JPanel actionsPanel;
  private JScrollPane tableScroll;
  private JScrollPane descriptionScroll;
  private JSeparator separator;
  private JTextField medicationField;
  private JTable table;
  private JButton newMedicationButton;
  private JButton showHistoryButton;
  /**
   * Separate window holding the edit form; it is disposed on close and shown again later by
   * showDialog.
   */
  private JDialog dialog;
  private JTextField quantityField;
  private JSpinner refillSpinner;
  private JButton saveButton;
  private JButton savePrintButton;
  private JButton sessionPrescriptionButton;
  private JButton viewDetailsButton;
  /**
   * Owner of the prescriptions, used for the name label in the dialog and for the printed label.
   */
  CustomerBean customer;
  /**
   * Clinical notes that new prescriptions are added to; it is null in history mode until a row's
   * details are opened.
   */
  ClinicalNotesBean session;
  /**
   * Bean currently open in the dialog; it is null while a new prescription is being entered.
   */
  MedicationBean medication;

  /**
   * Session mode: the table starts with the given session's prescriptions. medications is already
   * an empty list here, because field initializers run before the constructor body wherever they
   * appear in the class.
   */
  public MedsPanel(ClinicalNotesBean session, CustomerBean customer) {
    this.session = session;
    this.customer = customer;
    this.initComponents();
    this.addRows(session);
    this.refreshTable();
  }
  
  /**
   * History mode: session stays null until a row is opened with View Details, so until then Save
   * and Session Prescription only report an error.
   */
  public MedsPanel(CustomerBean customer) {
    this.customer = customer;
    this.initComponents();
    this.loadHistory();
  }
  
  /**
   * Rebuilds the table from every clinical note of the customer. rows and medications are reset
   * first so no prescription is listed twice, and rows come out grouped by note in the order the
   * DAO's collection iterates.
   */
  void loadHistory() {
    this.notes = new ClinicalNotesDao().findByCustomer(this.customer);
    this.rows = new Vector();
    this.medications.clear();
    for (ClinicalNotesBean note : this.notes)
      this.addRows(note);
    this.refreshTable();
  }
  
  /**
   * Copies the dialog's fields into medication. With no session it only shows an error and
   * returns, leaving medication untouched.
   */
  void updateMedication() {
    if (this.session == null) {
      CommonUtil.confirmDialog(this.dialog, "You must select a Session to add a prescription", "Error");
      return;
    }
    // Parsed before any bean is created or changed, so a non-numeric or empty quantity throws
    // NumberFormatException out to the button handlers with the bean and the session unchanged.
    // For example, "12" gives 12, while "" or "1.5" throw.
    int quantity = new Integer(this.quantityField.getText()).intValue();
    // A null medication means New Medication opened the dialog. The new bean is linked both ways
    // to the session so that addRows finds it when the table is rebuilt after saving.
    if (this.medication == null) {
      this.medication = new MedicationBean();
      this.medication.setClinicalNotesBean(this.session);
      this.session.getMedicationBeans().add(this.medication);
    }
    this.medication.setDescription(this.descriptionArea.getText());
    this.medication.setDonotSubstitute(this.doNotSubstituteBox.isSelected());
    this.medication.setMedication(this.medicationField.getText());
    this.medication.setQuantity(quantity);
    // The spinner uses its default number model, so its value is an Integer.
    this.medication.setRefills(((Integer)this.refillSpinner.getValue()).intValue());
    this.medication.setDosage(this.dosageField.getText());
  }
  
  /**
   * Fills the dialog from medication, which must already be set. It also makes the bean's own
   * clinical notes the current session, so later saves and deletes act on that session even in
   * history mode.
   */
  void loadMedication() {
    this.session = this.medication.getClinicalNotesBean();
    // The date is the start date of the first procedure the session's collection yields. A session
    // with no procedures makes next() throw NoSuchElementException.
    Date createdDate = ((ClinicalProcedureBean)this.session.getClinicalProcedureBeans().iterator().next()).getStartDate();
    this.datePicker.setDate(createdDate);
    this.descriptionArea.setText(this.medication.getDescription());
    this.doNotSubstituteBox.setSelected(this.medication.getDonotSubstitute().booleanValue());
    this.medicationField.setText(this.medication.getMedication());
    this.quantityField.setText(String.valueOf(this.medication.getQuantity()));
    this.refillSpinner.setValue(Integer.valueOf(this.medication.getRefills()));
    this.dosageField.setText(this.medication.getDosage());
    this.customerLabel.setText(this.customer.getFirstName() + " " + this.customer.getLastName());
  }
  
  /**
   * Replaces the table model with a new one over rows, so it must be called after rows is rebuilt;
   * replacing the model also drops any row selection.
   */
  private void refreshTable()
  {
   final Vector colList = new Vector();
    colList.add("Date");
    colList.add("Medication");
    colList.add("Dosage");
    colList.add("Refill");
    colList.add("Quantity");
    
    DefaultTableModel model = new DefaultTableModel();
    // The five column names must line up with the five cells each row gets in addRows.
    model.setDataVector(this.rows, colList);
    this.table.setModel(model); 
  }
  
  /**
   * Appends one row per medication of the note to rows and the same bean to medications, keeping
   * index i of both in step. Callers that want a fresh table reset both lists first. Like
   * loadMedication, it needs the note to have at least one procedure to date the rows.
   */
  void addRows(ClinicalNotesBean note) {
    if (this.rows == null)
      this.rows = new Vector();
    Iterator medicationIterator = note.getMedicationBeans().iterator();
    // Every row from one note shares this date, taken from the note's first procedure.
    Date date = ((ClinicalProcedureBean)note.getClinicalProcedureBeans().iterator().next()).getStartDate();
    while (medicationIterator.hasNext()) {
      Vector row = new Vector();
      final MedicationBean bean = (MedicationBean)medicationIterator.next();
      this.medications.add(bean);
      row.add(CommonUtil.formatDate(date));
      row.add(bean.getMedication());
      row.add(bean.getDosage());
      row.add(Integer.valueOf(bean.getRefills()));
      row.add(Integer.valueOf(bean.getQuantity()));
      this.rows.add(row);
    }
  }
  /**
   * Builds the panel and the edit dialog, and must run before any method that touches the table or
   * the form fields. In the layouts, -1 and -2 are GroupLayout's DEFAULT_SIZE and PREFERRED_SIZE,
   * and 32767 is Short.MAX_VALUE, meaning a gap or component may grow without limit.
   */
  private void initComponents() {
    // The dialog holds the edit form and the Save, Save and Print, Delete and Cancel buttons. The
    // panel itself holds only the history bar, the action buttons and the table. The no-argument
    // constructor gives a non-modal dialog, so showDialog returns at once.
    this.dialog = new JDialog();
    this.customerLabel = new JLabel();
    this.medicationLabel = new JLabel();
    this.medicationField = new JTextField();
    this.dosageLabel = new JLabel();
    this.dosageField = new JTextField();
    this.quantityLabel = new JLabel();
    this.quantityField = new JTextField();
    this.doNotSubstituteBox = new JCheckBox();
    this.refillLabel = new JLabel();
    this.refillSpinner = new JSpinner();
    this.separator = new JSeparator();
    this.saveButton = new JButton();
    this.cancelButton = new JButton();
    this.savePrintButton = new JButton();
    this.descriptionScroll = new JScrollPane();
    this.descriptionArea = new JTextArea();
    this.descriptionLabel = new JLabel();
    this.deleteButton = new JButton();
    this.dateLabel = new JLabel();
    this.datePicker = new DatePicker();
    this.historyPanel = new JPanel();
    this.showHistoryButton = new JButton();
    this.sessionPrescriptionButton = new JButton();
    this.bottomPanel = new JPanel();
    this.actionsPanel = new JPanel();
    this.viewDetailsButton = new JButton();
    this.newMedicationButton = new JButton();
    this.tableScroll = new JScrollPane();
    this.table = new JTable();

    this.dialog.setBounds(new Rectangle(0, 0, 750, 400));
    this.customerLabel.setText("CUSTOMER NAME");

    // Style 0 is Font.PLAIN, at 11 points.
    this.medicationLabel.setFont(new Font("Dialog", 0, 11));
    this.medicationLabel.setText("Medication");

    this.dosageLabel.setFont(new Font("Dialog", 0, 11));
    this.dosageLabel.setText("Dosage");

    this.quantityLabel.setFont(new Font("Dialog", 0, 11));
    this.quantityLabel.setText("Quantity");

    this.doNotSubstituteBox.setText("Do Not substitute");
    this.doNotSubstituteBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    this.doNotSubstituteBox.setMargin(new Insets(0, 0, 0, 0));

    this.refillLabel.setFont(new Font("Dialog", 0, 11));
    this.refillLabel.setText("Refill");

    this.saveButton.setText("Save");
    this.saveButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        MedsPanel.this.onSave(evt);
      }
    });
    this.cancelButton.setText("Cancel");
    this.cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        MedsPanel.this.onCancel(evt);
      }
    });
    this.savePrintButton.setText("Save and Print");
    this.savePrintButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        MedsPanel.this.onSavePrint(evt);
      }
    });
    this.descriptionArea.setColumns(20);
    this.descriptionArea.setRows(5);
    this.descriptionScroll.setViewportView(this.descriptionArea);

    this.descriptionLabel.setFont(new Font("Dialog", 0, 11));
    this.descriptionLabel.setText("Description");

    this.deleteButton.setText("Delete");
    this.deleteButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        MedsPanel.this.onDelete(evt);
      }
    });
    this.dateLabel.setFont(new Font("Dialog", 0, 11));
    this.dateLabel.setText("Date");
    // Horizontal layout of the form: labels sit right-aligned beside their fields, with dosage and
    // refill in a second column. The four buttons share one row under a full-width separator, and
    // the customer name is centred at the top.
    final GroupLayout dialogLayout = new GroupLayout(this.dialog.getContentPane());
    this.dialog.getContentPane().setLayout(dialogLayout);
    dialogLayout.setHorizontalGroup(
        dialogLayout.createParallelGroup(Alignment.LEADING)
          .addGroup(dialogLayout.createSequentialGroup()
            .addGap(121, 121, 121)
            .addComponent(this.doNotSubstituteBox)
            .addContainerGap(459, 32767))
          .addGroup(dialogLayout.createSequentialGroup()
            .addGap(73, 73, 73)
            .addComponent(this.saveButton, -2, 122, -2)
            .addGap(36, 36, 36)
            .addComponent(this.savePrintButton)
            .addGap(39, 39, 39)
            .addComponent(this.deleteButton, -2, 123, -2)
            .addGap(42, 42, 42)
            .addComponent(this.cancelButton, -2, 118, -2)
            .addContainerGap(34, 32767))
          .addComponent(this.separator, -1, 709, 32767)
          .addGroup(dialogLayout.createSequentialGroup()
            .addGroup(dialogLayout.createParallelGroup(Alignment.TRAILING)
              .addComponent(this.descriptionScroll, -2, 555, -2)
              .addGroup(Alignment.LEADING, dialogLayout.createSequentialGroup()
                .addGroup(dialogLayout.createParallelGroup(Alignment.LEADING)
                  .addGroup(dialogLayout.createSequentialGroup()
                    .addGap(36, 36, 36)
                    .addGroup(dialogLayout.createParallelGroup(Alignment.TRAILING)
                      .addComponent(this.descriptionLabel)
                      .addComponent(this.quantityLabel))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(this.quantityField, -2, 47, -2))
                  .addGroup(dialogLayout.createSequentialGroup()
                    .addGap(40, 40, 40)
                    .addGroup(dialogLayout.createParallelGroup(Alignment.TRAILING)
                      .addComponent(this.dateLabel)
                      .addComponent(this.medicationLabel))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(dialogLayout.createParallelGroup(Alignment.LEADING)
                      .addComponent(this.datePicker, -2, -1, -2)
                      .addComponent(this.medicationField, -2, 231, -2))))
                .addGap(85, 85, 85)
                .addGroup(dialogLayout.createParallelGroup(Alignment.LEADING)
                  .addComponent(this.refillLabel)
                  .addComponent(this.dosageLabel))
                .addGap(22, 22, 22)
                .addGroup(dialogLayout.createParallelGroup(Alignment.LEADING)
                  .addComponent(this.refillSpinner, -2, -1, -2)
                  .addComponent(this.dosageField, -2, 188, -2))))
            .addContainerGap(33, 32767))
          .addGroup(dialogLayout.createSequentialGroup()
            .addGap(291, 291, 291)
            .addComponent(this.customerLabel)
            .addContainerGap(309, 32767))
    );
    // Vertical layout, top to bottom: customer name, date, then the medication/dosage and
    // quantity/refill rows aligned on their baselines, the description with the checkbox below it,
    // the separator and the button row.
    dialogLayout.setVerticalGroup(
        dialogLayout.createParallelGroup(Alignment.LEADING)
          .addGroup(dialogLayout.createSequentialGroup()
            .addComponent(this.customerLabel)
            .addGap(16, 16, 16)
            .addGroup(dialogLayout.createParallelGroup(Alignment.LEADING, false)
              .addComponent(this.datePicker, -2, -1, -2)
              .addComponent(this.dateLabel))
            .addGap(6, 6, 6)
            .addGroup(dialogLayout.createParallelGroup(Alignment.BASELINE)
              .addComponent(this.medicationLabel)
              .addComponent(this.dosageLabel)
              .addComponent(this.dosageField, -2, -1, -2)
              .addComponent(this.medicationField, -2, -1, -2))
            .addGap(16, 16, 16)
            .addGroup(dialogLayout.createParallelGroup(Alignment.BASELINE)
              .addComponent(this.quantityLabel)
              .addComponent(this.quantityField, -2, -1, -2)
              .addComponent(this.refillLabel)
              .addComponent(this.refillSpinner, -2, -1, -2))
            .addGroup(dialogLayout.createParallelGroup(Alignment.LEADING)
              .addGroup(dialogLayout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addComponent(this.descriptionScroll, -2, -1, -2)
                .addGap(27, 27, 27)
                .addComponent(this.doNotSubstituteBox))
              .addGroup(dialogLayout.createSequentialGroup()
                .addGap(49, 49, 49)
                .addComponent(this.descriptionLabel)))
            .addGap(23, 23, 23)
            .addComponent(this.separator, -2, -1, -2)
            .addGap(26, 26, 26)
            .addGroup(dialogLayout.createParallelGroup(Alignment.BASELINE)
              .addComponent(this.cancelButton)
              .addComponent(this.savePrintButton)
              .addComponent(this.saveButton)
              .addComponent(this.deleteButton))
            .addContainerGap(61, 32767))
    );
    this.historyPanel.setBackground(new Color(255, 0, 0));
    this.historyPanel.setBorder(BorderFactory.createEtchedBorder());
    this.showHistoryButton.setText("Show Prescription History");
    this.showHistoryButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        MedsPanel.this.onShowHistory(evt);
      }
    });
    this.sessionPrescriptionButton.setText("Session Prescription");
    this.sessionPrescriptionButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        MedsPanel.this.onSessionPrescription(evt);
      }
    });
    final GroupLayout historyLayout = new GroupLayout(this.historyPanel);
    this.historyPanel.setLayout(historyLayout);
    historyLayout.setHorizontalGroup(
        historyLayout.createParallelGroup(Alignment.LEADING)
          .addGroup(historyLayout.createSequentialGroup()
            .addGap(128, 128, 128)
            .addComponent(this.sessionPrescriptionButton)
            .addPreferredGap(ComponentPlacement.RELATED, 194, 32767)
            .addComponent(this.showHistoryButton)
            .addGap(136, 136, 136))
    );
    historyLayout.setVerticalGroup(
        historyLayout.createParallelGroup(Alignment.LEADING)
          .addGroup(historyLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(historyLayout.createParallelGroup(Alignment.BASELINE)
              .addComponent(this.sessionPrescriptionButton)
              .addComponent(this.showHistoryButton))
            .addContainerGap(28, 32767))
    );
    this.actionsPanel.setBackground(new Color(255, 255, 204));
    this.actionsPanel.setBorder(BorderFactory.createEtchedBorder());
    this.viewDetailsButton.setText("View Details");
    this.viewDetailsButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        MedsPanel.this.onViewDetails(evt);
      }
    });
    this.newMedicationButton.setText("New Medication");
    this.newMedicationButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        MedsPanel.this.onNewMedication(evt);
      }
    });
    final GroupLayout actionsLayout = new GroupLayout(this.actionsPanel);
    this.actionsPanel.setLayout(actionsLayout);
    actionsLayout.setHorizontalGroup(
        actionsLayout.createParallelGroup(Alignment.LEADING)
          .addGroup(actionsLayout.createSequentialGroup()
            .addGap(36, 36, 36)
            .addGroup(actionsLayout.createParallelGroup(Alignment.TRAILING, false)
              .addComponent(this.newMedicationButton, Alignment.LEADING, -1, -1, 32767)
              .addComponent(this.viewDetailsButton, Alignment.LEADING, -1, -1, 32767))
            .addContainerGap(43, 32767))
    );
    actionsLayout.setVerticalGroup(
        actionsLayout.createParallelGroup(Alignment.LEADING)
          .addGroup(actionsLayout.createSequentialGroup()
            .addGap(24, 24, 24)
            .addComponent(this.viewDetailsButton)
            .addGap(32, 32, 32)
            .addComponent(this.newMedicationButton)
            .addContainerGap(307, 32767))
    );
    this.tableScroll.setBackground(new Color(255, 255, 204));
    // Placeholder model of four empty rows, used until refreshTable replaces it; the editable
    // array makes its cells refuse editing.
    this.table.setModel(new DefaultTableModel(
        new Object[][] {
            {null, null, null, null, null},
            {null, null, null, null, null},
            {null, null, null, null, null},
            {null, null, null, null, null}
        },
        new String[] {
            "Date", "Prescription", "Dosage", "Refill", "Quantity"
        }
    ) {
      boolean[] editable = new boolean[] {
        false, false, false, false, false
      };
      
      // columnIndex ranges over the five columns, matching the array length.
      public boolean isCellEditable(int rowIndex, int columnIndex) {
        return this.editable[columnIndex];
      }
    });
    this.tableScroll.setViewportView(this.table);
    final GroupLayout bottomLayout = new GroupLayout(this.bottomPanel);
    this.bottomPanel.setLayout(bottomLayout);
    bottomLayout.setHorizontalGroup(
        bottomLayout.createParallelGroup(Alignment.LEADING)
          .addGroup(bottomLayout.createSequentialGroup()
            .addComponent(this.actionsPanel, -2, -1, -2)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(this.tableScroll, -1, 595, 32767))
    );
    // A minimum and preferred height of 0 lets the table's scroll pane shrink to whatever height
    // the actions panel leaves.
    bottomLayout.setVerticalGroup(
        bottomLayout.createParallelGroup(Alignment.LEADING)
          .addComponent(this.tableScroll, 0, 0, 32767)
          .addComponent(this.actionsPanel, -1, -1, 32767)
    );

    // The history bar sits above the bottom panel, and both stretch to the panel's full width.
    final GroupLayout mainLayout = new GroupLayout(this);
    this.setLayout(mainLayout);
    mainLayout.setHorizontalGroup(
        mainLayout.createParallelGroup(Alignment.LEADING)
          .addComponent(this.historyPanel, -1, -1, 32767)
          .addComponent(this.bottomPanel, -1, -1, 32767)
    );
    mainLayout.setVerticalGroup(
        mainLayout.createParallelGroup(Alignment.LEADING)
          .addGroup(mainLayout.createSequentialGroup()
            .addComponent(this.historyPanel, -2, -1, -2)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(this.bottomPanel, -2, -1, -2))
    );
  }

  /**
   * Hides the dialog without calling updateMedication, so edits in the form never reach the bean.
   * The same dialog object is shown again later.
   */
  private void onCancel(ActionEvent evt) { this.dialog.dispose(); }

  private void onShowHistory(ActionEvent evt) { loadHistory(); }

  /**
   * Switches the table back to the current session's prescriptions only, resetting rows and
   * medications together so they stay aligned.
   */
  private void onSessionPrescription(ActionEvent evt) {
    if (this.session == null) {
      CommonUtil.confirmDialog(this.dialog, "You must select a Session to add a prescription", "Error");
      return;
    }
    this.rows = new Vector();
    this.medications.clear();
    addRows(this.session); refreshTable();
  }

  /**
   * Saves as Save does, then writes a label PDF for the same customer, session and medication and
   * opens it in a viewer. A bad quantity shows an error and stops before printing.
   */
  private void onSavePrint(ActionEvent evt) {
    try {
      saveAndRefresh();
    } catch (NumberFormatException ex) {
      CommonUtil.confirmDialog(this.dialog, "Quantity must be a number", "Error");
      return;
    }
    // A null session means updateMedication already reported the error and nothing was saved.
    if (this.session == null)
      return;
    MedicationLabelPdf printer = new MedicationLabelPdf(this.customer, this.session, this.medication);
    printer.writePdf();
    PDFDisplayer dis = new PDFDisplayer(true, true);
    URL resource = PrintImage.class.getResource("/icon.gif");
    dis.setIconImage(Toolkit.getDefaultToolkit().getImage(resource));
    dis.setDefaultCloseOperation(1);
    dis.display(printer.getOutputPath());
  }

  /**
   * Deletes the open prescription through the DAO and only then removes it from the session's
   * collection, so a failed delete leaves the collection and the table unchanged. It is reachable
   * only when showDialog has enabled Delete, which requires the open bean's id to be above 0.
   */
  private void onDelete(ActionEvent evt) {
    MedicationDao dao = new MedicationDao();
    try {
      dao.delete(this.medication);
      this.session.getMedicationBeans().remove(this.medication);
      // Cleared so the next use of the dialog cannot act on the deleted bean.
      this.medication = null;
      this.rows = new Vector();
      this.medications.clear();
      addRows(this.session); refreshTable();
      this.dialog.dispose();
    } catch (EmedException ex) {
      CommonUtil.confirmDialog(this.dialog, "Problem Saving Prescription", "Error");
      ex.printStackTrace();
    } 
  }
  
  /**
   * The NumberFormatException comes from the quantity parse in updateMedication; the dialog stays
   * open so the user can correct the value.
   */
  private void onSave(ActionEvent evt) {
    try {
      saveAndRefresh();
    } catch (NumberFormatException ex) {
      CommonUtil.confirmDialog(this.dialog, "Quantity must be a number", "Error");
    }
  }

  /**
   * Writes the form into medication, stores it, rebuilds the table from the current session and
   * closes the dialog. If the DAO fails, the dialog stays open and the table is not rebuilt.
   */
  private void saveAndRefresh() {
    updateMedication();
    if (this.session == null)
      return;
    MedicationDao dao = new MedicationDao();
    try {
      dao.save(this.medication);
      this.rows = new Vector();
      this.medications.clear();
      addRows(this.session); refreshTable();
      this.dialog.dispose();
    } catch (EmedException ex) {
      CommonUtil.confirmDialog(this.dialog, "Problem Saving Prescription", "Error");
      ex.printStackTrace();
    } 
  }

  /**
   * Clears the form and the current bean so that Save creates a new medication in the current
   * session. The date picker and customer label keep their last values.
   */
  private void onNewMedication(ActionEvent evt) {
    this.descriptionArea.setText(null);
    this.doNotSubstituteBox.setSelected(false);
    this.medicationField.setText(null);
    this.quantityField.setText(null);
    this.refillSpinner.setValue(Integer.valueOf(0));
    this.dosageField.setText(null);
    this.medication = null;
    showDialog();
  }

  /**
   * Opens the prescription in the selected row. The row index reads straight into medications,
   * which works because the table has no sorter and addRows filled both lists together.
   */
  private void onViewDetails(ActionEvent evt) {
    int row = this.table.getSelectedRow();
    if (row < 0) {
      CommonUtil.confirmDialog(this, "No Prescription row is selected", "No Row");
      return;
    }
    this.medication = this.medications.get(row);
    loadMedication();
    showDialog();
  }
  /**
   * Delete is enabled only when a bean is open and its id is above 0.
   */
  private void showDialog() {
    if ((this.medication == null) || (this.medication.getId() <= 0L))
      this.deleteButton.setEnabled(false);
    else
      this.deleteButton.setEnabled(true);
    this.dialog.setLocationRelativeTo(this);
    this.dialog.setVisible(true);
  }

  // Medications in the same order as the table rows.
  List<MedicationBean> medications = new ArrayList();
  /**
   * Table data: each element is a Vector of five cells in column order, holding the formatted
   * date, medication name, dosage, refills and quantity.
   */
  Vector rows;
  /**
   * Last result of findByCustomer; it is read only inside loadHistory.
   */
  Collection<ClinicalNotesBean> notes;
}
