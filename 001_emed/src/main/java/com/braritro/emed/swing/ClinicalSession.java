/*
 * Swing panel that records one clinical session: claim header fields, a table of billed
 * procedures, and pop-up dialogs for entering a procedure, adding CPT modifiers, picking an
 * appointment and setting hospital and unable-to-work date ranges. Each constructor builds the
 * view, fills it from existing notes, an appointment or defaults, and binds the session to a
 * same-day appointment when one is found. procedureEntries backs procedureTable row for row, and
 * the procedure dialog writes into currentProcedure and appends or replaces entries. save() copies
 * the form into a ClinicalNotesBean, rebuilds its procedures, sets up a SessionBillingBean with a
 * total and per-CPT adjustments, and persists through ClinicalNotesDao.
 */
package com.braritro.emed.swing;

import com.braritro.date.DateEvent;
import com.braritro.date.DatePicker;
import com.braritro.emed.ModifierVerifier;
import com.braritro.emed.BillingManager;
import com.braritro.emed.ProviderSpecialty;
import com.braritro.emed.SessionScheduleDao;
import com.braritro.emed.ProviderComboBuilder;
import com.braritro.emed.DateEventListener;
import com.braritro.emed.ClinicalNotesDao;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.AppointmentListModel;
import com.braritro.emed.data.CPTAdjustmentBean;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CptCategoryBean;
import com.braritro.emed.data.CptCodeBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.DiagnosticCodeBean;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionScheduleBean;
import com.braritro.emed.PlaceOfServiceLoader;
import com.braritro.emed.CptCodeListModel;
import com.braritro.emed.DiagnosisCodeListModel;
import com.braritro.emed.AmountVerifier;
import com.braritro.emed.ClaimData;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.ProviderDao;
import com.braritro.emed.BillingTableHelper;
import com.braritro.emed.model.PlaceOfServiceModel;
import com.braritro.emed.model.ProviderComboModel;
import com.braritro.emed.swing.lab.LabFrame;
import com.braritro.emed.swing.psychotherapy.InitialProblem;
import com.braritro.emed.util.EmedException;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Session state lives in the fields declared near the end of the class. Their initializers, such
 * as the empty procedureEntries list, run before any constructor body, so initializeView can draw
 * the procedure table before any notes are loaded.
 */
public class ClinicalSession extends javax.swing.JPanel {

    /** Creates new form ClinicalSession */
    public ClinicalSession(MainFrame mainFrame, ClinicalNotesBean bean) {
        // mainFrame and clinicalNotes are assigned before initializeView because it reads the
        // frame's notes list and compares clinicalNotes with the customer's first session to
        // decide whether these are the intake notes. provider is taken from the customer so that
        // the code lists start with that provider's codes.
        this.mainFrame = mainFrame;
        this.clinicalNotes = bean;
        provider = mainFrame.getCustomer().getProviderBean();
        initializeView();
        // populateFromNotes overwrites the defaults that loadLastSessionDefaults placed in the
        // form and copies the appointment stored with the notes into sessionSchedule. The lookup
        // below therefore runs only for notes that were saved without an appointment.
        populateFromNotes();
        if (this.sessionSchedule == null) {
            selectAppointment();
        }
    }

    public ClinicalSession(MainFrame mainFrame) {
        // Constructor for a blank session: clinicalNotes stays null until save(), a copy or the
        // lab view creates it, and provider stays null until loadProviderCodes resolves it from
        // the customer or an appointment.
        this.mainFrame = mainFrame;
        initializeView();

        if (this.sessionSchedule == null) {
            selectAppointment();
        }
        // Both copy buttons need an earlier session: copyLastSession indexes the last element of
        // the frame's notes list and copyFirstSession takes element 0 of a DAO result. For a
        // customer with no notes they stay disabled.
        if (mainFrame.getClinicalNotes().size() == 0) {
            copyFirstSessionButton.setEnabled(false);
            copyLastSessionButton.setEnabled(false);
        } else {
            copyFirstSessionButton.setEnabled(true);
            copyLastSessionButton.setEnabled(true);
        }
    }

    public ClinicalSession(MainFrame mainFrame, SessionScheduleBean schedule) {
        // sessionSchedule is set before initializeView so the chosen appointment is in place from
        // the start, while clinicalNotes stays null, so the intake flag is not set here. The
        // appointment's start time, a millisecond value passed to Date, becomes the default date
        // of service for procedures.
        this.sessionSchedule = schedule;
        this.mainFrame = mainFrame;
        initializeView();
        serviceStartPicker.setDate(new Date(schedule.getStartTime()));
    }

    private void initializeView() {
        // Components must exist before anything below touches them, so buildComponents runs first.
        // The two error labels start hidden and are shown only when the date handlers find a From
        // date after its To date.
        buildComponents();
        hospitalizedErrorLabel.setVisible(false);
        unableToWorkErrorLabel.setVisible(false);
        // This listener pushes the service end date forward whenever the start date passes it,
        // even while the To box is unticked. onServiceStartChanged, registered in buildComponents,
        // does the same only when that box is ticked.
        serviceStartPicker.addDateListener(new DateEventListener() {
            @Override
            public void dateChanged(DateEvent e) {
                adjustEndDateAfterStart();
            }
        });
        // Replaces the four blank placeholder rows that buildComponents put in the table with one
        // row per entry in procedureEntries. In every constructor the list is still the empty
        // initial one at this point, and populateFromNotes redraws the table once it has rows.
        refreshProcedureTable();
        accidentStateLabel.setVisible(false);
        accidentStateField.setVisible(false);
        // Places of service are loaded once per panel. addProcedure reuses this list to rebuild
        // the combo model each time the dialog opens and warns when it came back null.
        this.placeOfServiceModels = PlaceOfServiceLoader.loadPlacesOfService();
        placeOfServiceComboBox.setModel(new PlaceOfServiceModel(placeOfServiceModels));
        // A second date listener repeats the appointment lookup whenever the service start date
        // changes. Choosing a procedure date on another day can therefore replace sessionSchedule
        // or open the appointment dialog.
        serviceStartPicker.addDateListener(new DateEventListener() {
            @Override
            public void dateChanged(DateEvent e) {
                selectAppointment();
            }
        });

        appointmentDialog.setTitle("EzMedPro: Appointment Selection");
        ensureEndDateAfterStart();
        // For existing notes, the defaults filled in here are overwritten a moment later by
        // populateFromNotes.
        loadLastSessionDefaults();
        // With no earlier notes the button reads Intake Session but intakeSession stays false,
        // which is enough because openClinicalNotes also treats an empty notes list as an intake.
        // Otherwise only the notes whose id equals the first session's id get the label and the
        // flag.
        if (mainFrame.getClinicalNotes().size() == 0) {
            clinicalNotesButton.setText("Intake Session");
        } else {
            ClinicalNotesBean fstSess = firstSession();
            if (clinicalNotes != null && clinicalNotes.getId() == fstSess.getId()) {
                clinicalNotesButton.setText("Intake Session");
                intakeSession = true;
            }
        }
    }

    private ClinicalNotesBean firstSession() {
        // Asks the DAO for the customer's notes with arguments 0 and 1 and takes element 0. On an
        // empty result List.get throws, so callers reach this only after finding the frame's notes
        // list non-empty, or through the copy button that is enabled on that same condition.
        return new ClinicalNotesDao().findNotes(mainFrame.getCustomer(), 0, 1).get(0);
    }

    private void loadLastSessionDefaults() {
        // Prefills the session date, the first symptom date and the local-use authorization number
        // from element 0 of what the DAO returns for this customer and the current date. When the
        // result is empty, the pickers and the field keep their initial values.
        ClinicalNotesDao notesDao = new ClinicalNotesDao();
        java.util.List<ClinicalNotesBean> collection = notesDao.findNotes(mainFrame.getCustomer(), new Date());
        if (!collection.isEmpty()) {
            sessionDatePicker.setDate(collection.get(0).getSessionDate());
            firstSymptomPicker.setDate(collection.get(0).getFirstSymptomDate());
            localUseAuthField.setText(collection.get(0).getLocalUseAuthNum());
        }
    }

    private void adjustEndDateAfterStart() {
        // Date.after is strict, so equal dates are left alone. For example, a start on the 10th
        // with an end on the 8th moves the end to the 10th.
        if (serviceStartPicker.getDate().after(serviceEndPicker.getDate())) {
            serviceEndPicker.setDate(serviceStartPicker.getDate());
        }
    }

    private void ensureEndDateAfterStart() {
        // Same strict check as adjustEndDateAfterStart. It runs once during setup and again after
        // selectAppointment, so the end date does not start out before the start date.
        if (serviceStartPicker.getDate().after(serviceEndPicker.getDate())) {
            serviceEndPicker.setDate(serviceStartPicker.getDate());
        }
    }

    private void loadProviderCodes() {
        // Works out which provider's codes to show. Without an appointment provider, the
        // customer's provider is used when none is set yet. With one, the appointment's provider
        // wins unless the user has already picked a provider in the combo, and the frame's
        // customer is switched to the appointment's customer.
        if (sessionSchedule == null || sessionSchedule.getProviderBean() == null) {
            // The else branch is reached when a provider is set or there is no customer, so its
            // inner check fires only when the customer is missing. With both provider and customer
            // set, control falls through to the lookup. With no customer, the dialog is shown and
            // the method returns with the lists unchanged.
            if (provider == null && mainFrame.getCustomer() != null) {
                try {
                    provider = mainFrame.getCustomer().getProviderBean();
                } catch (Exception e) {
                    // If reading the provider from the frame's customer throws, the customer is
                    // reloaded by id, its provider is taken from that copy, and the reloaded
                    // customer is stored back in the frame.
                    InitialSessionSaver saver = new InitialSessionSaver();
                    CustomerBean customer = saver.findCustomer(mainFrame.getCustomer().getId());
                    provider = customer.getProviderBean();
                    mainFrame.setCustomer(customer);
                }
            } else {
                if (provider == null || mainFrame.getCustomer() == null) {
                    CommonUtil.confirmDialog(this, "No Customer or Appointment"
                            + " is Selected\n"
                            + "Go Customer Tab and Select a Customer ...", "Customer Not Selected");
                    return;
                }
            }
        } else {
            if (!providerSelected) {
                // providerSelected is set by onProviderChanged. Once the provider combo changes,
                // the appointment's provider no longer overrides that choice.
                provider = sessionSchedule.getProviderBean();
            }
            mainFrame.setCustomer(sessionSchedule.getCustomerBean());
        }

        ProviderDao providerDao = new ProviderDao();
        // The provider is reloaded by id, so its CPT categories and their codes are read from the
        // bean the DAO returns.
        provider = providerDao.findProvider(provider.getId());

        Collection<CptCategoryBean> cptCategoryBeans = this.provider.getCptCategoryBean();
        // A provider with no specialty categories only triggers a warning. The method carries on
        // and leaves both code lists empty.
        if (cptCategoryBeans.isEmpty()) {
            CommonUtil.confirmDialog(procedureDialog, "The Speciality for"
                    + " this provider is not defined", "Provider Speciality");
        }
        // Both collections are rebuilt on every call, so switching providers replaces the lists
        // instead of merging them. A code that appears in several categories is added once per
        // category.
        cptCodeBeans = new ArrayList<CptCodeBean>();
        diagnosticCodeBeans = new ArrayList<DiagnosticCodeBean>();
        for (CptCategoryBean cptCategoryBean : cptCategoryBeans) {
            cptCodeBeans.addAll(cptCategoryBean.getCptCodeBeans());
            diagnosticCodeBeans.addAll(cptCategoryBean.getDiagnosticCodeBeans());
        }
        // The list models are replaced, which drops any current selection in either list. For that
        // reason loadProcedureIntoForm calls this before it reselects the edited procedure's
        // codes.
        Vector cptCodeItems = buildCptCodeItems();
        cptCodeList.setModel(new CptCodeListModel(cptCodeItems));
        Vector diagnosticItems = buildDiagnosticItems();
        diagnosticCodeList.setModel(new DiagnosisCodeListModel(diagnosticItems));
    }

    private Vector<CptCodeListModel> buildCptCodeItems() {
        // Wraps each CPT bean in a list item, in collection order. Before any provider has been
        // loaded the field is null, and an empty vector is returned so the list still gets a
        // model.
        Vector<CptCodeListModel> vector = new Vector<CptCodeListModel>();
        if (cptCodeBeans == null) {
            return vector;
        }
        for (CptCodeBean bean : cptCodeBeans) {
            vector.add(new CptCodeListModel(bean));
        }
        return vector;
    }

    private Vector<DiagnosisCodeListModel> buildDiagnosticItems() {
        // Same as buildCptCodeItems but for diagnostic codes: one item per bean, or an empty
        // vector while diagnosticCodeBeans is null.
        Vector<DiagnosisCodeListModel> vector = new Vector<DiagnosisCodeListModel>();
        if (diagnosticCodeBeans == null) {
            return vector;
        }
        for (DiagnosticCodeBean bean : diagnosticCodeBeans) {
            vector.add(new DiagnosisCodeListModel(bean));
        }
        return vector;
    }

    /**
     * Saves the clinical note and creates or updates the billing
     * information of the session.
     */
    void save() {
        saveInProgress = true;
        // The first save of a new session creates the notes bean, and later saves fill and save
        // the same bean again.
        if (clinicalNotes == null) {
            clinicalNotes = new ClinicalNotesBean();
        }
        clinicalNotes.setCustomerBean(mainFrame.getCustomer());
        clinicalNotes.setFirstSymptomDate(firstSymptomPicker.getDate());
        // The combo holds four fixed strings, so the stored value is one of them. The comparison
        // below depends on the exact text Auto Accident, ignoring case.
        clinicalNotes.setPatientConditionRelated((String) conditionRelatedComboBox.
                getSelectedItem());
        if (clinicalNotes.getPatientConditionRelated().equalsIgnoreCase(
                "Auto Accident")) {
            // The accident state is written only for auto accidents. For any other condition, the
            // bean keeps whatever state it held before.
            clinicalNotes.setAccidentState(accidentStateField.getText());
        }

        // Unticking either box clears both dates of that range in the bean, so a range saved
        // earlier is removed on the next save.
        if (unableToWorkCheckBox.isSelected()) {
            clinicalNotes.setPatientUnbleToworkDate(
                    unableToWorkFromPicker.getDate());
            clinicalNotes.setPatientUnableToWorkToDate(unableToWorkToPicker.getDate());
        } else {
            clinicalNotes.setPatientUnableToWorkToDate(null);
            clinicalNotes.setPatientUnbleToworkDate(null);
        }
        if (hospitalizedCheckBox.isSelected()) {
            clinicalNotes.setPatientInHospitalFrom(hospitalFromPicker.getDate());
            clinicalNotes.setPatientInHospitalTo(hospitalToPicker.getDate());
        } else {
            clinicalNotes.setPatientInHospitalFrom(null);
            clinicalNotes.setPatientInHospitalTo(null);
        }

        clinicalNotes.setLocalUseAuthNum(localUseAuthField.getText());
        clinicalNotes.setReferringNpi(referringNpiField.getText());
        clinicalNotes.setReferringProvider(referringProviderField.getText());
        clinicalNotes.setSessionDate(sessionDatePicker.getDate());
        clinicalNotes.setAuthNumber(authNumberField.getText());
        clinicalNotes.setMedicaidCode(medicaidCodeField.getText());
        clinicalNotes.setMedicaidOrigRef(medicaidOrigRefField.getText());
        // On every save, a new set replaces the notes' procedures and is filled from
        // procedureEntries. Rows removed from the table drop out of the saved notes, and each kept
        // procedure is linked back to these notes.
        Collection newProcedures = new HashSet();
        clinicalNotes.setClinicalProcedureBeans(newProcedures);
        Iterator iterator = procedureEntries.iterator();
        Double totalPrice = 0.00;
        while (iterator.hasNext()) {
            ClaimData data = (ClaimData) iterator.next();
            newProcedures.add(data.getClinicalProcedure());
            data.getClinicalProcedure().setClinicalNotesBean(clinicalNotes);
            // in calculating the total amount we should account for number of units
            int units = data.getClinicalProcedure().getUnits() == 0 ? 1 : data.getClinicalProcedure().getUnits();
            // Units of 0 count as 1. For example, a procedure charged 90.00 with 0 units and one
            // charged 45.50 with 2 units give 90.00 + 91.00 = 181.00.
            totalPrice = totalPrice + data.getClinicalProcedure().getCharges() * units;
        }
        // Search Billing Bean.
        // Will need to update billing bean and potentially create a new one
        SessionBillingBean billingBean = null;
        
        // This branch runs when no bill is attached to these notes yet. A bill already recorded
        // for the chosen appointment is reused; otherwise a new one starts with status Not Billed
        // and bill type Session.
        if (clinicalNotes.getSessionBillingBeans() == null || clinicalNotes.getSessionBillingBeans().isEmpty()) {
            // Not saved at all
            if (sessionSchedule != null) {
                BillingManager billingManager = new BillingManager();
                billingBean = billingManager.findBySessionSchedule(sessionSchedule.getId());
            }
            if (billingBean == null) {
                billingBean = new SessionBillingBean();
                billingBean.setLastStatus("Not Billed");
                billingBean.setBillType("Session");
            }
            billingBean.setClinicalNotesBean(clinicalNotes);
            billingBean.setSessionScheduleBean(sessionSchedule);
            // Saving stops here with a message when the procedure set is empty, before anything is
            // written. This check runs only on the path that creates or attaches a bill.
            if (!clinicalNotes.getClinicalProcedureBeans().iterator().hasNext()) {
                CommonUtil.confirmDialog(this,"No CPT Code present","Missing CPT Code");
                saveInProgress = false;
                return;
            }
            // The bill date is the start date of the first procedure in the set's iteration order.
            // HashSet has no defined order, so with several procedures any one of their start
            // dates may be chosen.
            billingBean.setBillDate(((ClinicalProcedureBean) clinicalNotes.getClinicalProcedureBeans().iterator().next()).getStartDate());
            billingBean.setClinicalNotesBean(clinicalNotes);
            billingBean.setCustomerId(clinicalNotes.getCustomerBean().getId());
            // Creating circular reference
            if (clinicalNotes.getSessionBillingBeans() == null) {
                // Adds the bill to the notes' own set so that the notes and the bill point at each
                // other before saving.
                clinicalNotes.setSessionBillingBeans(new HashSet());
            }
            clinicalNotes.getSessionBillingBeans().add(billingBean);
        } else {
            // Notes that already carry a bill keep it, and the first bill in their set is the one
            // that gets updated.
            if (!clinicalNotes.getSessionBillingBeans().isEmpty()) {
                billingBean = (SessionBillingBean)clinicalNotes.getSessionBillingBeans().iterator().next();
            } else {
                billingBean = (SessionBillingBean)sessionSchedule.getSessionBillingBeans().iterator().next();
            }
        }
        // The bill date is taken from the procedure set again, so an existing bill also follows
        // the procedures' start dates.
        Iterator cp = clinicalNotes.getClinicalProcedureBeans().iterator();
        if (cp.hasNext()) {
            billingBean.setBillDate(((ClinicalProcedureBean)cp.next()).getStartDate());
        }
        if (billingBean != null ) {
            // Session cost is replaced with the freshly computed total rather than added to.
            billingBean.setSessionCost(totalPrice);
        }
        clinicalNotes.setSessionScheduleBean(sessionSchedule);
        // Adjustments are rebuilt first and the notes are saved afterwards. Any exception from
        // either step is printed and reported in a generic error dialog, and the form keeps its
        // contents.
        ClinicalNotesDao clinicalNotesDao = new ClinicalNotesDao();
        try {
            updateBillingAdjustments(billingBean);
            clinicalNotesDao.saveNotes(clinicalNotes);
            CommonUtil.confirmDialog(this,"The Data was successfully saved","Saved");
        } catch (Exception ex) {
            ex.printStackTrace();
            CommonUtil.confirmDialog(this, "A problem happened when trying to"
                    + " save the data\n"
                    + "Contact Northwind Software Ltd.", "Error");
        }
    }

    void updateBillingAdjustments(SessionBillingBean billingBean) {
        // Replaces a bill's per-CPT adjustments with one new adjustment per procedure. Existing
        // adjustments are deleted through BillingManager one at a time and the set is then
        // emptied. If a delete throws EmedException, the error is printed and the loop stops, so
        // any remaining adjustments stay in the set.
        BillingManager manager = new BillingManager();
        if (billingBean.getCPTAdjustmentBeans() == null) {
            billingBean.setCPTAdjustmentBeans(new HashSet());
        } else {
            Iterator adjs = billingBean.getCPTAdjustmentBeans().iterator();
            try {
                while(adjs.hasNext()) {
                    manager.deleteAdjustment((CPTAdjustmentBean)adjs.next());
                }
                billingBean.getCPTAdjustmentBeans().removeAll(billingBean.getCPTAdjustmentBeans());
            } catch (EmedException ex) {
                ex.printStackTrace();               
            }                    
        }
        // Procedures are read through the bill's notes, which save() links just before calling
        // this. The price is charges times units, or the charges alone when units is 0: 45.50 with
        // 2 units gives 91.00, and 90.00 with 0 units gives 90.00, matching the session total.
        for (ClinicalProcedureBean proc : (Collection<ClinicalProcedureBean>) billingBean.getClinicalNotesBean()
                .getClinicalProcedureBeans()) {
            CPTAdjustmentBean adjustBean = new CPTAdjustmentBean();
            adjustBean.setCptCode(proc.getCptCode());
            if (proc.getUnits() == 0) {
                adjustBean.setPrice(proc.getCharges());
            } else {
                adjustBean.setPrice(proc.getCharges() * proc.getUnits());
            }
            billingBean.getCPTAdjustmentBeans().add(adjustBean);
            // Each adjustment points back to its bill as well as being held in the bill's set.
            adjustBean.setSessionBillingBean(billingBean);
        }
    }

    void selectAppointment() {
        // Find Appointments for the day
        SessionScheduleDao sessionDao = new SessionScheduleDao();
        // Looks up the current customer's appointments on the service start date. With none,
        // sessionSchedule keeps its value. With exactly one, it is taken without asking. With two
        // or more, the user chooses one in appointmentDialog.
        java.util.List list = sessionDao.findByCustomerOnDay(
                serviceStartPicker.getDate(), mainFrame.getCustomer());
        if (list.size() == 0) {
            return;
        }
        if (list.size() == 1) {
            sessionSchedule = (SessionScheduleBean)list.get(0);
            return;
        }

        // Each schedule is wrapped in an AppointmentListModel item for display. confirmAppointment
        // reads the chosen schedule back through getSelectedSchedule.
        List vector = new Vector();
        for (int i = 0; i < list.size(); i++) {
            SessionScheduleBean bean = (SessionScheduleBean) list.get(i);
            vector.add(new AppointmentListModel(bean));
        }
        appointmentList.setModel(new AppointmentListModel(vector));
        // The dialog is placed over this panel. Its Select button sets sessionSchedule, while No
        // Appointment only closes it and leaves the previous value.
        appointmentDialog.setLocationRelativeTo(this);
        appointmentDialog.setVisible(true);
        // Runs after the dialog is shown so that the service end date is not left before the start
        // date.
        ensureEndDateAfterStart();
    }

    void populateFromNotes() {
        // Copies each stored field of clinicalNotes into the form and rebuilds procedureEntries
        // from its procedures. clinicalNotes must be set before this is called.
        firstSymptomPicker.setDate(clinicalNotes.getFirstSymptomDate());
        // The combo is set before the accident state field because changing the selection to Auto
        // Accident fires onConditionChanged, which fills the field with the customer's state. The
        // stored accident state then replaces that value.
        conditionRelatedComboBox.setSelectedItem(clinicalNotes.getPatientConditionRelated());
        if (clinicalNotes.getPatientConditionRelated().equalsIgnoreCase(
                "Auto Accident")) {
            accidentStateField.setText(clinicalNotes.getAccidentState());
            accidentStateField.setVisible(true);
            accidentStateLabel.setVisible(true);
        } else {
            accidentStateField.setVisible(false);
            accidentStateLabel.setVisible(false);
        }
        // Selecting a check box that changes its state fires its item listener, which enables the
        // matching View Date button. The From date decides whether a range was saved.
        if (clinicalNotes.getPatientUnbleToworkDate() != null) {
            unableToWorkFromPicker.setDate(clinicalNotes.getPatientUnbleToworkDate());
            unableToWorkCheckBox.setSelected(true);
            unableToWorkToPicker.setDate(clinicalNotes.getPatientUnableToWorkToDate());
        } else {
            unableToWorkCheckBox.setSelected(false);
        }
        if (clinicalNotes.getPatientInHospitalFrom() != null) {
            hospitalFromPicker.setDate(clinicalNotes.getPatientInHospitalFrom());
            hospitalToPicker.setDate(clinicalNotes.getPatientInHospitalTo());
            hospitalizedCheckBox.setSelected(true);
        }
        // Any lab session on the notes ticks Outside Labs, which in turn enables the lab results
        // button.
        if (clinicalNotes.getLabSessionBeans().size() > 0) {
            outsideLabsCheckBox.setSelected(true);
        }

        localUseAuthField.setText(clinicalNotes.getLocalUseAuthNum());
        referringNpiField.setText(clinicalNotes.getReferringNpi());
        referringProviderField.setText(clinicalNotes.getReferringProvider());
        sessionDatePicker.setDate(clinicalNotes.getSessionDate());
        authNumberField.setText(clinicalNotes.getAuthNumber());
        medicaidCodeField.setText(clinicalNotes.getMedicaidCode());
        medicaidOrigRefField.setText(clinicalNotes.getMedicaidOrigRef());


        // The notes' appointment becomes the panel's appointment. procedureEntries is replaced by
        // a new list so that rows from a previous session do not remain.
        sessionSchedule = clinicalNotes.getSessionScheduleBean();
        clinicalProcedures = clinicalNotes.getClinicalProcedureBeans();
        procedureEntries = new ArrayList<ClaimData>();
        for (Iterator iter = clinicalProcedures.iterator(); iter.hasNext();) {
            List<DiagnosisCodeListModel> diags = new ArrayList<DiagnosisCodeListModel>();
            // toArray reuses this one-slot array when a procedure has exactly one code and
            // allocates a larger array for more. With no codes, the array keeps a single null
            // slot, which joinDiagnosticIds skips, so the row shows an empty diagnostic.
            DiagnosisCodeListModel[] model = new DiagnosisCodeListModel[1];
            ClinicalProcedureBean proc = (ClinicalProcedureBean) iter.next();
            BillingTableHelper helper = new BillingTableHelper();
            CptCodeListModel cptCodeModel = new CptCodeListModel(helper.findCptCode(proc.
                    getCptCode()));
            // The stored diagnostic string is split on commas and each id is looked up again. For
            // example, "12,15" yields two list items, for ids 12 and 15.
            String[] diagnosticIds = splitDiagnosticCodes(proc.getDiagnostic());
            for (int i = 0; i < diagnosticIds.length; i++) {
                diags.add(new DiagnosisCodeListModel(helper.findDiagnosticCode(diagnosticIds[i])));
                model = (DiagnosisCodeListModel[]) diags.toArray(model);
            }
            ClaimData claimData = new ClaimData(cptCodeModel, model, proc);
            procedureEntries.add(claimData);
        }
        // Redraws the table from the rebuilt entries, so row i shows element i of
        // procedureEntries.
        refreshProcedureTable();
    }

    String[] splitDiagnosticCodes(String value) {
        // StringTokenizer skips empty tokens, so "12,,15" gives two codes and an empty string
        // gives an empty array. This reads back the comma-joined format written by
        // joinDiagnosticIds.
        StringTokenizer st = new StringTokenizer(value, ",");
        String[] codes = new String[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            String code = st.nextToken();
            codes[i] = code;
            i++;
        }
        return codes;
    }

    private void buildComponents() {

        // Every component is created first and configured and laid out afterwards. The dialogs
        // built here are only shown later, by the buttons that open them.
        unableToWorkDialog = new JDialog();
        unableFromLabel = new JLabel();
        unableToLabel = new JLabel();
        unableToWorkLabel = new JLabel();
        unableToWorkFromPicker = new DatePicker();
        unableToWorkToPicker = new DatePicker();
        unableToWorkOkButton = new JButton();
        unableToWorkErrorLabel = new JLabel();
        hospitalizedDialog = new JDialog();
        hospitalizedLabel = new JLabel();
        hospitalizedFromLabel = new JLabel();
        hospitalizedToLabel = new JLabel();
        hospitalFromPicker = new DatePicker();
        hospitalToPicker = new DatePicker();
        hospitalizedOkButton = new JButton();
        hospitalizedErrorLabel = new JLabel();
        labDialog = new JDialog();
        labDateLabel = new JLabel();
        labDatePicker = new DatePicker();
        labChargesLabel = new JLabel();
        labChargesField = new JTextField();
        procedureDialog = new JDialog();
        cptCodeLabel = new JLabel();
        cptCodeScrollPane = new JScrollPane();
        cptCodeList = new JList();
        diagnosticTitleLabel = new JLabel();
        codesTitleLabel = new JLabel();
        diagnosticScrollPane = new JScrollPane();
        diagnosticCodeList = new JList();
        addToProcedureListButton = new JButton();
        cancelProcedureButton = new JButton();
        emergencyCheckBox = new JCheckBox();
        serviceDateLabel = new JLabel();
        serviceStartPicker = new DatePicker();
        serviceEndPicker = new DatePicker();
        chargeLabel = new JLabel();
        chargeField = new JTextField();
        placeOfServiceLabel = new JLabel();
        cptModifierLabel = new JLabel();
        cptModifierField = new JTextField();
        unitsLabel = new JLabel();
        unitsSpinner = new JSpinner();
        procedureSeparator = new JSeparator();
        providerLabel = new JLabel();
        providerComboBox = new JComboBox();
        serviceEndCheckBox = new JCheckBox();
        auxiliaryComboBox = new JComboBox();
        placeOfServiceComboBox = new JComboBox();
        addModifierButton = new JButton();
        clearModifierButton = new JButton();
        appointmentDialog = new JDialog();
        appointmentScrollPane = new JScrollPane();
        appointmentList = new JList();
        selectAppointmentButton = new JButton();
        appointmentPromptLabel = new JLabel();
        noAppointmentButton = new JButton();
        modifierDialog = new JDialog();
        modifierSeparator = new JSeparator();
        confirmModifierButton = new JButton();
        cancelModifierButton = new JButton();
        modifierLabel = new JLabel();
        modifierField = new JTextField();
        medicaidCodeLabel = new JLabel();
        sessionDatePicker = new DatePicker();
        medicaidCodeField = new JTextField();
        deleteSessionButton = new JButton();
        illnessDateLabel = new JLabel();
        unableToWorkCheckBox = new JCheckBox();
        saveButton = new JButton();
        outsideLabsCheckBox = new JCheckBox();
        hospitalizedCheckBox = new JCheckBox();
        firstSymptomLabel = new JLabel();
        conditionRelatedLabel = new JLabel();
        firstSymptomPicker = new DatePicker();
        medicaidOrigRefLabel = new JLabel();
        medicaidOrigRefField = new JTextField();
        authNumberLabel = new JLabel();
        authNumberField = new JTextField();
        viewHospitalDateButton = new JButton();
        viewLabResultButton = new JButton();
        viewUnableDateButton = new JButton();
        cptAndLabel = new JLabel();
        diagnosticLabel = new JLabel();
        codesLabel = new JLabel();
        procedurePanel = new JPanel();
        addProcedureButton = new JButton();
        removeProcedureButton = new JButton();
        editProcedureButton = new JButton();
        procedureScrollPane = new JScrollPane();
        procedureTable = new JTable();
        bottomSeparator = new JSeparator();
        referringNpiLabel = new JLabel();
        referringNpiField = new JTextField();
        referringProviderLabel = new JLabel();
        referringProviderField = new JTextField();
        conditionRelatedComboBox = new JComboBox();
        accidentStateLabel = new JLabel();
        accidentStateField = new JTextField();
        pregnancyLabel = new JLabel();
        localUseAuthLabel = new JLabel();
        localUseAuthField = new JTextField();
        clinicalNotesButton = new JButton();
        copyFirstSessionButton = new JButton();
        copyLastSessionButton = new JButton();

        // The unable-to-work dialog holds a From/To range. Its From picker pushes To forward, and
        // its To picker shows the error label and disables OK while From is after To.
        unableToWorkDialog.setBounds(new Rectangle(0, 0, 360, 200));

        unableFromLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        unableFromLabel.setText("From");

        unableToLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        unableToLabel.setText("To");

        unableToWorkLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        unableToWorkLabel.setText("Patient was unable to work:");

        unableToWorkFromPicker.addDateListener(new DateEventListener() {
            @Override
            public void dateChanged(DateEvent e) {
                onUnableFromChanged(e);
            }
        });

        unableToWorkToPicker.addDateListener(new DateEventListener() {
            @Override
            public void dateChanged(DateEvent e) {
                onUnableToWorkDatesChanged(e);
            }
        });

        unableToWorkOkButton.setFont(new Font("Dialog", Font.PLAIN, 11));
        unableToWorkOkButton.setText("OK");
        // OK on the unable-to-work dialog calls closeLabDialog, which hides the dialog instead of
        // disposing it, so the pickers keep their dates for save().
        unableToWorkOkButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                closeLabDialog(evt);
            }
        });

        unableToWorkErrorLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
        unableToWorkErrorLabel.setForeground(new Color(255, 0, 51));
        unableToWorkErrorLabel.setText("Start date is after end date");

        // GroupLayout needs every component placed in both a horizontal and a vertical group. The
        // two groups below must be kept in step whenever components are added or removed.
        GroupLayout unableToWorkDialogLayout = new GroupLayout(unableToWorkDialog.getContentPane());
        unableToWorkDialog.getContentPane().setLayout(unableToWorkDialogLayout);
        unableToWorkDialogLayout.setHorizontalGroup(
            unableToWorkDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(unableToWorkDialogLayout.createSequentialGroup()
                .addGroup(unableToWorkDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(unableToWorkDialogLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(unableFromLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(unableToWorkDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(unableToWorkLabel)
                            .addComponent(unableToWorkFromPicker, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(unableToWorkDialogLayout.createSequentialGroup()
                        .addGap(22, 22, 22)
                        .addGroup(unableToWorkDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(unableToWorkErrorLabel, GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
                            .addGroup(unableToWorkDialogLayout.createSequentialGroup()
                                .addComponent(unableToLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(unableToWorkToPicker, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap(124, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, unableToWorkDialogLayout.createSequentialGroup()
                .addContainerGap(241, Short.MAX_VALUE)
                .addComponent(unableToWorkOkButton, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                .addGap(34, 34, 34))
        );
        unableToWorkDialogLayout.setVerticalGroup(
            unableToWorkDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(unableToWorkDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(unableToWorkLabel)
                .addGap(10, 10, 10)
                .addGroup(unableToWorkDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(unableFromLabel)
                    .addComponent(unableToWorkFromPicker, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(unableToWorkDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(unableToLabel)
                    .addComponent(unableToWorkToPicker, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addGap(16, 16, 16)
                .addComponent(unableToWorkErrorLabel)
                .addGap(26, 26, 26)
                .addComponent(unableToWorkOkButton)
                .addGap(29, 29, 29))
        );

        // The hospital dialog mirrors the unable-to-work dialog and is kept always on top so it
        // stays above the main window.
        hospitalizedDialog.setAlwaysOnTop(true);
        hospitalizedDialog.setBounds(new Rectangle(0, 0, 375, 200));

        hospitalizedLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        hospitalizedLabel.setText("Patient was Hopitalized");

        hospitalizedFromLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        hospitalizedFromLabel.setText("From");

        hospitalizedToLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        hospitalizedToLabel.setText("To");

        hospitalFromPicker.addDateListener(new DateEventListener() {
            @Override
            public void dateChanged(DateEvent e) {
                onHospitalFromChanged(e);
            }
        });

        hospitalToPicker.addDateListener(new DateEventListener() {
            @Override
            public void dateChanged(DateEvent e) {
                onHospitalDatesChanged(e);
            }
        });

        hospitalizedOkButton.setFont(new Font("Dialog", Font.PLAIN, 11));
        hospitalizedOkButton.setText("OK");
        // OK hides the dialog, so the hospital pickers keep their dates for save().
        hospitalizedOkButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                closeHospitalizedDialog(evt);
            }
        });

        hospitalizedErrorLabel.setFont(new Font("Tahoma", Font.BOLD, 11));
        hospitalizedErrorLabel.setForeground(new Color(255, 0, 51));
        hospitalizedErrorLabel.setText("From date is after To date");

        GroupLayout hospitalizedDialogLayout = new GroupLayout(hospitalizedDialog.getContentPane());
        hospitalizedDialog.getContentPane().setLayout(hospitalizedDialogLayout);
        hospitalizedDialogLayout.setHorizontalGroup(
            hospitalizedDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(hospitalizedDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(hospitalizedDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(hospitalizedDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(hospitalizedDialogLayout.createSequentialGroup()
                            .addGroup(hospitalizedDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(hospitalizedFromLabel)
                                .addGroup(hospitalizedDialogLayout.createSequentialGroup()
                                    .addGap(10, 10, 10)
                                    .addComponent(hospitalizedToLabel)))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 32, Short.MAX_VALUE)
                            .addGroup(hospitalizedDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(hospitalizedLabel)
                                .addComponent(hospitalFromPicker, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addComponent(hospitalToPicker, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                            .addContainerGap(115, Short.MAX_VALUE))
                        .addGroup(hospitalizedDialogLayout.createSequentialGroup()
                            .addComponent(hospitalizedErrorLabel)
                            .addContainerGap(202, Short.MAX_VALUE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, hospitalizedDialogLayout.createSequentialGroup()
                        .addComponent(hospitalizedOkButton, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addGap(34, 34, 34)))
                )

        );
        hospitalizedDialogLayout.setVerticalGroup(
            hospitalizedDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(hospitalizedDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(hospitalizedDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(hospitalizedDialogLayout.createSequentialGroup()
                        .addComponent(hospitalizedLabel)
                        .addGap(14, 14, 14)
                        .addComponent(hospitalFromPicker, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addComponent(hospitalizedFromLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(hospitalizedDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(hospitalToPicker, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(hospitalizedToLabel))
                .addGap(17, 17, 17)
                .addComponent(hospitalizedErrorLabel)
                .addGap(16, 16, 16)
                .addComponent(hospitalizedOkButton)
                .addContainerGap(34, Short.MAX_VALUE))
        );

        labDialog.setBounds(new Rectangle(0, 0, 600, 400));

        labDateLabel.setText("Lab Date");

        labChargesLabel.setText("Charges");

        GroupLayout labDialogLayout = new GroupLayout(labDialog.getContentPane());
        labDialog.getContentPane().setLayout(labDialogLayout);
        labDialogLayout.setHorizontalGroup(
            labDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(labDialogLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addComponent(labDateLabel)
                .addGap(22, 22, 22)
                .addComponent(labDatePicker, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(93, 93, 93)
                .addComponent(labChargesLabel)
                .addGap(26, 26, 26)
                .addComponent(labChargesField, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(130, Short.MAX_VALUE))
        );
        labDialogLayout.setVerticalGroup(
            labDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(labDialogLayout.createSequentialGroup()
                .addGap(35, 35, 35)
                .addGroup(labDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labDateLabel)
                    .addGroup(labDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addGroup(labDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labChargesLabel)
                            .addComponent(labChargesField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addComponent(labDatePicker, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(324, Short.MAX_VALUE))
        );

        // The procedure dialog stays always on top. openModifierDialog turns that off while the
        // modifier dialog is open, and both modifier buttons turn it back on.
        procedureDialog.setAlwaysOnTop(true);
        procedureDialog.setBounds(new Rectangle(0, 0, 680, 450));
        procedureDialog.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentHidden(ComponentEvent evt) {
                onProcedureDialogHidden(evt);
            }
        });

        cptCodeLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        cptCodeLabel.setText("CPT Code");

        // Single selection allows exactly one CPT code per procedure. Clicking a code fills the
        // charge field with its listed price.
        cptCodeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        cptCodeList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                onCptSelected(evt);
            }
        });
        cptCodeList.addInputMethodListener(new InputMethodListener() {
            @Override
            public void inputMethodTextChanged(InputMethodEvent evt) {
                onCptInputChanged(evt);
            }
            @Override
            public void caretPositionChanged(InputMethodEvent evt) {
            }
        });
        cptCodeScrollPane.setViewportView(cptCodeList);

        diagnosticTitleLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        diagnosticTitleLabel.setText("Diagnostic");

        codesTitleLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        codesTitleLabel.setText("Codes");

        // The diagnostic list keeps the default JList selection mode, which allows multiple
        // intervals, so several diagnostic codes can be attached to one procedure.
        diagnosticScrollPane.setViewportView(diagnosticCodeList);

        addToProcedureListButton.setFont(new Font("Dialog", Font.PLAIN, 11));
        addToProcedureListButton.setText("Add To List");
        addToProcedureListButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addToProcedureList(evt);
            }
        });

        cancelProcedureButton.setFont(new Font("Dialog", Font.PLAIN, 11));
        cancelProcedureButton.setText("Cancel");
        cancelProcedureButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                closeProcedureDialog(evt);
            }
        });

        emergencyCheckBox.setFont(new Font("Dialog", Font.PLAIN, 11));
        emergencyCheckBox.setText("Emergency");
        emergencyCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        emergencyCheckBox.setMargin(new Insets(0, 0, 0, 0));

        serviceDateLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        serviceDateLabel.setText("Date Of Service  From");

        serviceStartPicker.addDateListener(new DateEventListener() {
            @Override
            public void dateChanged(DateEvent e) {
                onServiceStartChanged(e);
            }
        });

        // The end date picker stays disabled until the To box is ticked, and onServiceEndToggled
        // switches it.
        serviceEndPicker.setEnabled(false);
        serviceEndPicker.addDateListener(new DateEventListener() {
            @Override
            public void dateChanged(DateEvent e) {
                onServiceEndChanged(e);
            }
        });

        chargeLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        chargeLabel.setText("Charge");

        // chargeField also has an AmountVerifier, and addToProcedureList checks the text again
        // with its own pattern before accepting it.
        chargeField.setInputVerifier(new AmountVerifier());

        placeOfServiceLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        placeOfServiceLabel.setText("Place Of Service");

        cptModifierLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        cptModifierLabel.setText("CPT Modifier");

        cptModifierField.setForeground(new Color(255, 0, 0));
        // The modifier field cannot receive focus. Its text changes only through the Add Modifier
        // and Clear Modifier buttons.
        cptModifierField.setFocusable(false);

        unitsLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        unitsLabel.setText("Number of Unit/Days");

        // Units default to 1, and fillProcedure reads the spinner value as an Integer.
        unitsSpinner.setValue(1);

        providerLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        providerLabel.setText("Provider");

        // Fires on every selection change of the provider combo, including changes made by code in
        // loadProviders and loadProcedureIntoForm.
        providerComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                onProviderChanged(evt);
            }
        });

        serviceEndCheckBox.setFont(new Font("Dialog", Font.PLAIN, 11));
        serviceEndCheckBox.setText(" To");
        serviceEndCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        serviceEndCheckBox.setMargin(new Insets(0, 0, 0, 0));
        serviceEndCheckBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                onServiceEndToggled(evt);
            }
        });

        auxiliaryComboBox.setFont(new Font("Dialog", Font.PLAIN, 11));

        placeOfServiceComboBox.setFont(new Font("Dialog", Font.PLAIN, 11));

        addModifierButton.setFont(new Font("Dialog", Font.PLAIN, 10));
        addModifierButton.setText("Add Modifier");
        addModifierButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                openModifierDialog(evt);
            }
        });

        clearModifierButton.setFont(new Font("Dialog", Font.PLAIN, 10));
        clearModifierButton.setText("Clear Modifier");
        clearModifierButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                clearModifier(evt);
            }
        });

        GroupLayout procedureDialogLayout = new GroupLayout(procedureDialog.getContentPane());
        procedureDialog.getContentPane().setLayout(procedureDialogLayout);
        procedureDialogLayout.setHorizontalGroup(
            procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(procedureDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(procedureDialogLayout.createSequentialGroup()
                        .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(procedureDialogLayout.createSequentialGroup()
                                .addGap(125, 125, 125)
                                .addComponent(addToProcedureListButton))
                            .addGroup(procedureDialogLayout.createSequentialGroup()
                                .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(serviceDateLabel)
                                    .addComponent(placeOfServiceLabel)
                                    .addComponent(cptCodeLabel)
                                    .addComponent(unitsLabel)
                                    .addComponent(chargeLabel)
                                )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addGroup(procedureDialogLayout.createSequentialGroup()
                                        .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(serviceStartPicker, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(emergencyCheckBox)
                                            .addComponent(cptCodeScrollPane, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(unitsSpinner, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                                            .addGroup(GroupLayout.Alignment.TRAILING, procedureDialogLayout.createSequentialGroup()
                                                .addComponent(chargeField, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
                                                .addGap(104, 104, 104)))
                                        .addGap(6, 6, 6)
                                        .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(providerLabel)
                                                .addComponent(codesTitleLabel)
                                                .addComponent(diagnosticTitleLabel))
                                            .addComponent(serviceEndCheckBox))
                                    )
                                    .addComponent(placeOfServiceComboBox, GroupLayout.PREFERRED_SIZE, 283, GroupLayout.PREFERRED_SIZE))))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(providerComboBox, 0, 214, Short.MAX_VALUE)
                            .addGroup(GroupLayout.Alignment.TRAILING, procedureDialogLayout.createSequentialGroup()
                                .addComponent(cancelProcedureButton, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                                .addGap(113, 113, 113))
                            .addComponent(diagnosticScrollPane, GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
                            .addComponent(serviceEndPicker, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(procedureDialogLayout.createSequentialGroup()
                        .addComponent(cptModifierLabel)
                        .addGap(59, 59, 59)
                        .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(procedureDialogLayout.createSequentialGroup()
                                .addComponent(addModifierButton, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
                                .addGap(39, 39, 39)
                                .addComponent(clearModifierButton))
                            .addComponent(cptModifierField, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE))
                        .addGap(247, 247, 247)))
                )
            .addComponent(procedureSeparator, GroupLayout.PREFERRED_SIZE, 668, GroupLayout.PREFERRED_SIZE)
        );
        procedureDialogLayout.setVerticalGroup(
            procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(procedureDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(serviceEndPicker, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGroup(procedureDialogLayout.createSequentialGroup()
                        .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(serviceStartPicker, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(serviceDateLabel, GroupLayout.Alignment.LEADING))
                            .addComponent(serviceEndCheckBox, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(placeOfServiceLabel)
                            .addComponent(placeOfServiceComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(emergencyCheckBox)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(procedureDialogLayout.createSequentialGroup()
                        .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(cptCodeLabel)
                            .addGroup(procedureDialogLayout.createSequentialGroup()
                                .addComponent(diagnosticTitleLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(codesTitleLabel))
                            .addComponent(cptCodeScrollPane, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE))
                        .addGap(9, 9, 9)
                        .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(unitsLabel)
                            .addComponent(unitsSpinner, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        ))
                    .addComponent(diagnosticScrollPane, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(chargeLabel)
                    .addComponent(providerLabel)
                    .addComponent(providerComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(chargeField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cptModifierLabel)
                    .addComponent(cptModifierField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(clearModifierButton)
                    .addComponent(addModifierButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(procedureSeparator, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(24, 24, 24)
                .addGroup(procedureDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addToProcedureListButton)
                    .addComponent(cancelProcedureButton))
                .addContainerGap(55, Short.MAX_VALUE))
        );

        // selectAppointment fills and shows this dialog only when the customer has two or more
        // appointments on that day.
        appointmentDialog.setBounds(new Rectangle(0, 0, 400, 320));

        appointmentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        appointmentScrollPane.setViewportView(appointmentList);

        selectAppointmentButton.setText("Select");
        selectAppointmentButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                confirmAppointment(evt);
            }
        });

        appointmentPromptLabel.setText("Select an Appointment for this Session");

        noAppointmentButton.setText("No Appointment");
        noAppointmentButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                closeAppointmentDialog(evt);
            }
        });

        GroupLayout appointmentDialogLayout = new GroupLayout(appointmentDialog.getContentPane());
        appointmentDialog.getContentPane().setLayout(appointmentDialogLayout);
        appointmentDialogLayout.setHorizontalGroup(
            appointmentDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(appointmentDialogLayout.createSequentialGroup()
                .addGap(38, 38, 38)
                .addGroup(appointmentDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(appointmentPromptLabel)
                    .addGroup(appointmentDialogLayout.createSequentialGroup()
                        .addComponent(appointmentScrollPane, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(appointmentDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(selectAppointmentButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(noAppointmentButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        appointmentDialogLayout.setVerticalGroup(
            appointmentDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(appointmentDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(appointmentPromptLabel)
                .addGap(17, 17, 17)
                .addGroup(appointmentDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(appointmentDialogLayout.createSequentialGroup()
                        .addComponent(appointmentScrollPane, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(61, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, appointmentDialogLayout.createSequentialGroup()
                        .addComponent(selectAppointmentButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 119, Short.MAX_VALUE)
                        .addComponent(noAppointmentButton)
                        .addGap(97, 97, 97)))
            )
        );

        // Closing from the title bar does nothing, so the user must leave through Add or Cancel.
        // Both dispose the dialog and put the procedure dialog back on top.
        modifierDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        modifierDialog.setBackground(new Color(255, 255, 204));
        modifierDialog.setBounds(new Rectangle(0, 0, 305, 190));

        confirmModifierButton.setText("Add");
        confirmModifierButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addModifier(evt);
            }
        });

        cancelModifierButton.setText("Cancel");
        cancelModifierButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cancelModifier(evt);
            }
        });

        modifierLabel.setText("Modifier");

        modifierField.setColumns(2);
        // ModifierVerifier checks each typed modifier. validateModifierField reruns the check on
        // every key release, and addModifier refuses to append while the check fails.
        modifierField.setInputVerifier(new ModifierVerifier());

        modifierField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                validateModifierField(evt);
            }
        });

        GroupLayout modifierDialogLayout = new GroupLayout(modifierDialog.getContentPane());
        modifierDialog.getContentPane().setLayout(modifierDialogLayout);
        modifierDialogLayout.setHorizontalGroup(
            modifierDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(modifierSeparator, GroupLayout.DEFAULT_SIZE, 305, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, modifierDialogLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addComponent(confirmModifierButton, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 88, Short.MAX_VALUE)
                .addComponent(cancelModifierButton, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                .addGap(36, 36, 36))
            .addGroup(modifierDialogLayout.createSequentialGroup()
                .addGap(33, 33, 33)
                .addComponent(modifierLabel)
                .addGap(25, 25, 25)
                .addComponent(modifierField, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(143, Short.MAX_VALUE))
        );
        modifierDialogLayout.setVerticalGroup(
            modifierDialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(modifierDialogLayout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addGroup(modifierDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(modifierField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(modifierLabel))
                .addGap(55, 55, 55)
                .addComponent(modifierSeparator, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(modifierDialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelModifierButton)
                    .addComponent(confirmModifierButton))
                .addContainerGap(41, Short.MAX_VALUE))
        );

        setBackground(new Color(255, 255, 204));
        setBorder(BorderFactory.createEtchedBorder());
        setAutoscrolls(true);

        medicaidCodeLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        medicaidCodeLabel.setText("MEDICAID Code");

        medicaidCodeField.setColumns(10);

        deleteSessionButton.setFont(new Font("Arial", Font.PLAIN, 11));
        deleteSessionButton.setText("Delete");
        // Delete asks for confirmation before removing the notes.
        deleteSessionButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                deleteSession(evt);
            }
        });

        illnessDateLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        illnessDateLabel.setText("Illness/Injury Date");

        unableToWorkCheckBox.setFont(new Font("Dialog", Font.PLAIN, 11));
        unableToWorkCheckBox.setText("is Patient Unable to work");
        unableToWorkCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        unableToWorkCheckBox.setMargin(new Insets(0, 0, 0, 0));
        // This box and the two below only enable or disable their View buttons. save() keeps or
        // clears the dates according to the box.
        unableToWorkCheckBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                onUnableToWorkToggled(evt);
            }
        });

        saveButton.setFont(new Font("Arial", Font.PLAIN, 11));
        saveButton.setText("Save");
        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                onSaveClicked(evt);
            }
        });

        outsideLabsCheckBox.setFont(new Font("Dialog", Font.PLAIN, 11));
        outsideLabsCheckBox.setText("Outside Labs");
        outsideLabsCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        outsideLabsCheckBox.setMargin(new Insets(0, 0, 0, 0));
        outsideLabsCheckBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                onOutsideLabsToggled(evt);
            }
        });

        hospitalizedCheckBox.setFont(new Font("Dialog", Font.PLAIN, 11));
        hospitalizedCheckBox.setText("Patient Hospitalized");
        hospitalizedCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        hospitalizedCheckBox.setMargin(new Insets(0, 0, 0, 0));
        hospitalizedCheckBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                onHospitalizedToggled(evt);
            }
        });

        firstSymptomLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        firstSymptomLabel.setText("First Symptom Date");

        conditionRelatedLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        conditionRelatedLabel.setText("Condition Related To");

        medicaidOrigRefLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        medicaidOrigRefLabel.setText("MEDICAID Orig Ref #");

        authNumberLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        authNumberLabel.setText("Authorization #");

        viewUnableDateButton.setFont(new Font("Dialog", Font.PLAIN, 11));
        viewUnableDateButton.setText("View Date");
        // The three View buttons start disabled and are enabled by their check boxes, either on
        // user clicks or when populateFromNotes ticks the boxes.
        viewUnableDateButton.setEnabled(false);
        viewUnableDateButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                viewUnableDates(evt);
            }
        });

        viewHospitalDateButton.setFont(new Font("Dialog", Font.PLAIN, 11));
        viewHospitalDateButton.setText("View Date");
        viewHospitalDateButton.setEnabled(false);
        viewHospitalDateButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                viewHospitalDates(evt);
            }
        });

        viewLabResultButton.setFont(new Font("Dialog", Font.PLAIN, 11));
        viewLabResultButton.setText("View Lab result");
        viewLabResultButton.setEnabled(false);
        viewLabResultButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                viewLabResults(evt);
            }
        });

        cptAndLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        cptAndLabel.setText("CPT and");

        diagnosticLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        diagnosticLabel.setText("Diagnostic");

        codesLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        codesLabel.setText("Codes");

        addProcedureButton.setFont(new Font("Dialog", Font.PLAIN, 11));
        addProcedureButton.setText("Add");
        addProcedureButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addProcedure(evt);
            }
        });

        removeProcedureButton.setFont(new Font("Dialog", Font.PLAIN, 11));
        removeProcedureButton.setText("Remove");
        removeProcedureButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                removeProcedure(evt);
            }
        });

        editProcedureButton.setFont(new Font("Dialog", Font.PLAIN, 11));
        editProcedureButton.setText("edit");
        editProcedureButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                editProcedure(evt);
            }
        });

        // Placeholder model with four blank rows. initializeView replaces it straight away through
        // refreshProcedureTable.
        procedureTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "CPT Code", "Diagnostic"
            }
        ));
        procedureScrollPane.setViewportView(procedureTable);

        GroupLayout procedurePanelLayout = new GroupLayout(procedurePanel);
        procedurePanel.setLayout(procedurePanelLayout);
        procedurePanelLayout.setHorizontalGroup(
            procedurePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(procedurePanelLayout.createSequentialGroup()
                .addGroup(procedurePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(procedureScrollPane, GroupLayout.PREFERRED_SIZE, 462, GroupLayout.PREFERRED_SIZE)
                    .addGroup(procedurePanelLayout.createSequentialGroup()
                        .addGap(74, 74, 74)
                        .addComponent(addProcedureButton)
                        .addGap(99, 99, 99)
                        .addComponent(removeProcedureButton)
                        .addGap(96, 96, 96)
                        .addComponent(editProcedureButton)))
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        procedurePanelLayout.setVerticalGroup(
            procedurePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(procedurePanelLayout.createSequentialGroup()
                .addComponent(procedureScrollPane, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(procedurePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(editProcedureButton)
                    .addComponent(addProcedureButton)
                    .addComponent(removeProcedureButton))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        referringNpiLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        referringNpiLabel.setText("Referring NPI");

        referringProviderLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        referringProviderLabel.setText("Referring Provider");

        conditionRelatedComboBox.setFont(new Font("Dialog", Font.PLAIN, 11));
        // The four fixed condition values. Auto Accident is the value that save(),
        // populateFromNotes and onConditionChanged compare against to show and store the accident
        // state.
        conditionRelatedComboBox.setModel(new DefaultComboBoxModel(new String[]{"Other", "Employment", "Auto Accident", "Other Accident"}));
        conditionRelatedComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                onConditionChanged(evt);
            }
        });

        accidentStateLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        accidentStateLabel.setText("State");

        pregnancyLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        pregnancyLabel.setText("Pregnancy or");

        localUseAuthLabel.setFont(new Font("Dialog", Font.PLAIN, 11));
        localUseAuthLabel.setText("Local Use Auth #");

        clinicalNotesButton.setFont(new Font("Dialog", Font.BOLD, 11));
        clinicalNotesButton.setText("Clinical Notes");
        clinicalNotesButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                openClinicalNotes(evt);
            }
        });

        copyFirstSessionButton.setFont(new Font("Dialog", Font.PLAIN, 11));
        copyFirstSessionButton.setText("Copy first session");
        // Both copy buttons start disabled. Only the blank-session constructor enables them, and
        // only when the customer has earlier notes.
        copyFirstSessionButton.setEnabled(false);
        copyFirstSessionButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                copyFirstSession(evt);
            }
        });

        copyLastSessionButton.setFont(new Font("Dialog", Font.PLAIN, 11));
        copyLastSessionButton.setText("Copy last Session");
        copyLastSessionButton.setEnabled(false);
        copyLastSessionButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                copyLastSession(evt);
            }
        });

        // Main panel layout: header fields at the top, the procedure panel with the copy buttons
        // in the middle, and Save, Delete and the notes button at the bottom.
        GroupLayout panelLayout = new GroupLayout(this);
        setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(illnessDateLabel)
                            .addComponent(cptAndLabel)
                            .addComponent(diagnosticLabel)
                            .addComponent(codesLabel)
                            .addComponent(conditionRelatedLabel)
                            .addComponent(authNumberLabel)
                            .addComponent(medicaidCodeLabel)
                            .addComponent(firstSymptomLabel)
                            .addComponent(medicaidOrigRefLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelLayout.createSequentialGroup()
                                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(medicaidOrigRefField)
                                    .addComponent(medicaidCodeField)
                                    .addComponent(authNumberField)
                                    .addComponent(firstSymptomPicker, 0, 0, Short.MAX_VALUE)
                                    .addComponent(sessionDatePicker, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addGroup(panelLayout.createSequentialGroup()
                                        .addComponent(conditionRelatedComboBox, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(accidentStateLabel)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(accidentStateField, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
                                .addGap(6, 6, 6)
                                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(unableToWorkCheckBox)
                                    .addGroup(panelLayout.createSequentialGroup()
                                        .addGap(10, 10, 10)
                                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(referringNpiLabel)
                                            .addComponent(referringProviderLabel)
                                            .addComponent(localUseAuthLabel)))
                                    .addComponent(outsideLabsCheckBox)
                                    .addComponent(hospitalizedCheckBox))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(localUseAuthField, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
                                    .addComponent(referringNpiField, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
                                    .addComponent(viewLabResultButton, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
                                    .addComponent(viewUnableDateButton, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
                                    .addComponent(viewHospitalDateButton, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
                                    .addComponent(referringProviderField, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE))
                                .addGap(120, 120, 120))
                            .addGroup(panelLayout.createSequentialGroup()
                                .addComponent(procedurePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(copyLastSessionButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(copyFirstSessionButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                    .addComponent(bottomSeparator, GroupLayout.DEFAULT_SIZE, 860, Short.MAX_VALUE)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(pregnancyLabel)))
                .addContainerGap())
            .addGroup(panelLayout.createSequentialGroup()
                .addGap(134, 134, 134)
                .addComponent(saveButton)
                .addGap(127, 127, 127)
                .addComponent(deleteSessionButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 207, Short.MAX_VALUE)
                .addComponent(clinicalNotesButton, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                .addGap(119, 119, 119)));
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pregnancyLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, panelLayout.createSequentialGroup()
                        .addComponent(illnessDateLabel)
                        .addGap(17, 17, 17)
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(firstSymptomLabel)
                            .addComponent(firstSymptomPicker, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                    .addGroup(panelLayout.createSequentialGroup()
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(unableToWorkCheckBox)
                                .addComponent(viewUnableDateButton))
                            .addComponent(sessionDatePicker, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(viewLabResultButton)
                            .addComponent(outsideLabsCheckBox))
                        .addGap(6, 6, 6)
                    ))
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(conditionRelatedComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(accidentStateLabel)
                        .addComponent(accidentStateField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(viewHospitalDateButton)
                        .addComponent(hospitalizedCheckBox))
                    .addComponent(conditionRelatedLabel, GroupLayout.Alignment.TRAILING))
                .addGap(4, 4, 4)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(authNumberLabel)
                        .addComponent(authNumberField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(referringNpiLabel))
                    .addComponent(referringNpiField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(medicaidCodeLabel)
                            .addComponent(medicaidCodeField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addComponent(referringProviderLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(medicaidOrigRefLabel)
                            .addComponent(medicaidOrigRefField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addComponent(localUseAuthLabel)))
                    .addGroup(panelLayout.createSequentialGroup()
                        .addComponent(referringProviderField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(localUseAuthField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelLayout.createSequentialGroup()
                        .addGap(46, 46, 46)
                        .addComponent(cptAndLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(diagnosticLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(codesLabel))
                    .addGroup(panelLayout.createSequentialGroup()
                        .addGap(26, 26, 26)
                        .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelLayout.createSequentialGroup()
                                .addComponent(copyFirstSessionButton)
                                .addGap(14, 14, 14)
                                .addComponent(copyLastSessionButton))
                            .addComponent(procedurePanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                )
                .addGap(27, 27, 27)
                .addComponent(bottomSeparator, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(17, 17, 17)
                .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(deleteSessionButton)
                    .addComponent(clinicalNotesButton))
                .addGap(32, 32, 32))
        );
    }

    private void copyNoteFrom(ClinicalNotesBean lastSession) {
        // Copies a previous session into a fresh notes bean instead of editing the source, so the
        // source notes are left untouched. Procedures are copied field by field with today's start
        // date and no end date, and each is linked to the new notes.
        clinicalNotes = new ClinicalNotesBean();
        Collection<ClinicalProcedureBean> pbeans = new ArrayList<ClinicalProcedureBean>();
        for (ClinicalProcedureBean source : (Collection<ClinicalProcedureBean>) lastSession.getClinicalProcedureBeans()) {
            ClinicalProcedureBean proc = new ClinicalProcedureBean();
            proc.setCptCode(source.getCptCode());
            proc.setCptModifier(source.getCptModifier());
            proc.setCharges(source.getCharges());
            proc.setDiagnostic(source.getDiagnostic());
            proc.setEmergency(source.getEmergency());
            proc.setNpi(source.getNpi());
            proc.setPlaceOfService(source.getPlaceOfService());
            proc.setUnits(source.getUnits());
            pbeans.add(proc);
            proc.setStartDate(new Date());
            proc.setEndDate(null);
            proc.setClinicalNotesBean(clinicalNotes);
        }

        // Header fields and the subjective, objective, assessment and plan text come from the
        // source. The hospital and unable-to-work ranges and the referring fields are not copied,
        // and the session date is set to now.
        clinicalNotes.setAccidentState(lastSession.getAccidentState());
        clinicalNotes.setAssessment(lastSession.getAssessment());
        clinicalNotes.setAuthNumber(lastSession.getAuthNumber());
        clinicalNotes.setCustomerBean(lastSession.getCustomerBean());
        clinicalNotes.setFirstSymptomDate(lastSession.getFirstSymptomDate());
        // An empty lab set is needed because populateFromNotes calls size() on it.
        clinicalNotes.setLabSessionBeans(new HashSet());
        clinicalNotes.setLocalUseAuthNum(lastSession.getLocalUseAuthNum());
        clinicalNotes.setMedicaidCode(lastSession.getMedicaidCode());
        clinicalNotes.setMedicaidOrigRef(lastSession.getMedicaidOrigRef());
        clinicalNotes.setObjective(lastSession.getObjective());
        clinicalNotes.setPatientConditionRelated(lastSession.getPatientConditionRelated());
        clinicalNotes.setPlan(lastSession.getPlan());
        clinicalNotes.setSessionDate(new Date());
        clinicalNotes.setSessionNotes(lastSession.getSessionNotes());
        clinicalNotes.setSubjective(lastSession.getSubjective());
        clinicalNotes.setClinicalProcedureBeans(pbeans);
        // The copy is tied to this panel's current appointment, not to the source's.
        // populateFromNotes then fills the form and rebuilds procedureEntries from the copied
        // procedures.
        clinicalNotes.setSessionScheduleBean(sessionSchedule);
        populateFromNotes();
        refreshProcedureTable();
    }

    private void copyLastSession(ActionEvent evt) {
        // The source is the last element of the frame's notes list. The button is enabled only
        // when that list is non-empty.
        int last = mainFrame.getClinicalNotes().size();
        ClinicalNotesBean lastSession = (ClinicalNotesBean) mainFrame.
                getClinicalNotes().get(last - 1);
        copyNoteFrom(lastSession);
    }

    private void copyFirstSession(ActionEvent evt) {
        // Copies from the notes that firstSession returns.
        ClinicalNotesBean lastSession = firstSession();
        copyNoteFrom(lastSession);
    }

    private void validateModifierField(KeyEvent evt) {
        // Reruns the modifier verifier after each key release so the field's state follows the
        // typing.
        CommonUtil.verifyComponent(modifierField);
    }

    private void onProcedureDialogHidden(ComponentEvent evt) {
    }

    private void clearModifier(ActionEvent evt) {
        // Empties the modifier field, which removes every modifier added so far for this procedure
        // at once.
        cptModifierField.setText("");
    }

    private void openModifierDialog(ActionEvent evt) {
        // Blocks a fifth modifier. With two-character modifiers joined by three spaces, four
        // modifiers come to 2 + 3 + 2 + 3 + 2 + 3 + 2 = 17 characters and three come to 12, so the
        // limit is reached exactly at four.
        if (cptModifierField.getText().length() >= 17) {
            CommonUtil.confirmDialog(procedureDialog,
                    "You can only have 4 modifiers per CPT code", "INFO");
            return;
        }
        // Clears the previous entry, then turns off the procedure dialog's always-on-top setting
        // so the modifier dialog can appear above it.
        modifierField.setText(null);
        procedureDialog.setAlwaysOnTop(false);
        modifierDialog.setLocationRelativeTo(procedureDialog);
        modifierDialog.setVisible(true);
    }

    private void cancelModifier(ActionEvent evt) {
        // Clears the field and runs the verifier on the empty text before resetting the verifier,
        // then closes the dialog and puts the procedure dialog back on top.
        modifierField.setText("");
        CommonUtil.verifyComponent(modifierField);
        CommonUtil.clearVerifier(modifierField.getInputVerifier());
        modifierDialog.dispose();
        procedureDialog.setAlwaysOnTop(true);
    }

    private void addModifier(ActionEvent evt) {
        // Nothing is appended while the verifier rejects the text. Modifiers are joined with three
        // spaces: an empty field plus 25 gives "25", and "25" plus 59 gives "25   59".
        if (!CommonUtil.verifyComponent(modifierField)) {
            return;
        }
        String initial = cptModifierField.getText();
        String newString = "";
        if (initial.isEmpty()) {
            newString = modifierField.getText().trim();
        } else {
            newString = initial + "   " + modifierField.getText().trim();
        }
        cptModifierField.setText(newString);
        modifierDialog.dispose();
        procedureDialog.setAlwaysOnTop(true);
    }

    private void onUnableToWorkDatesChanged(DateEvent e) {
        // Runs when the To date changes. If From is after To, the error label is shown and OK is
        // disabled, so OK cannot accept a reversed range. Equal dates are accepted.
        if (unableToWorkFromPicker.getDate().after(unableToWorkToPicker.getDate())) {
            unableToWorkErrorLabel.setVisible(true);
            unableToWorkErrorLabel.setText("From Date is after To Date");
            unableToWorkOkButton.setEnabled(false);
        } else {
            unableToWorkErrorLabel.setVisible(false);
            unableToWorkOkButton.setEnabled(true);
        }
    }

    private void onUnableFromChanged(DateEvent e) {
        // Runs when the From date changes. A From date later than To moves To to the same day; for
        // example, From on the 12th with To on the 10th sets To to the 12th.
        if (unableToWorkFromPicker.getDate().after(unableToWorkToPicker.getDate())) {
            unableToWorkToPicker.setDate(unableToWorkFromPicker.getDate());
        }
    }

    private void onHospitalDatesChanged(DateEvent e) {
        // Hospital counterpart of onUnableToWorkDatesChanged. If From is after To, the error is
        // shown and OK is disabled; equal dates pass.
        if (hospitalFromPicker.getDate().after(hospitalToPicker.getDate())) {
            hospitalizedErrorLabel.setText("From date is after To date");
            hospitalizedOkButton.setEnabled(false);
            hospitalizedErrorLabel.setVisible(true);
        } else {
            hospitalizedOkButton.setEnabled(true);
            hospitalizedErrorLabel.setVisible(false);
        }
    }

    private void onHospitalFromChanged(DateEvent e) {
        // Hospital counterpart of onUnableFromChanged. A later From date moves To to the same day.
        if (hospitalFromPicker.getDate().after(hospitalToPicker.getDate())) {
            hospitalToPicker.setDate(hospitalFromPicker.getDate());
        }
    }

    private void onServiceStartChanged(DateEvent e) {
        // Acts only while the To box is ticked: an end date earlier than the new start is moved to
        // the start.
        if ((serviceEndCheckBox.isSelected()) && serviceEndPicker.getDate().before(
                serviceStartPicker.getDate())) {
            serviceEndPicker.setDate(serviceStartPicker.getDate());
        }
    }

    private void onServiceEndChanged(DateEvent e) {
        // Only shows a warning and leaves the end date unchanged. The order of the two dates is
        // enforced again only when the start date moves.
        if ((serviceEndCheckBox.isSelected()) && serviceEndPicker.getDate().before(
                serviceStartPicker.getDate())) {
            CommonUtil.confirmDialog(this, "Service End Date is"
                    + " prior start of the service", "Error");
        }
    }

    private void openClinicalNotes(ActionEvent evt) {
        // The notes must exist, meaning the session was saved, copied or opened from existing
        // notes, before a notes editor can open.
        if (clinicalNotes == null) {
            CommonUtil.confirmDialog(this, "The Data is not saved"
                    + ", click on save button", "Error");
            return;
        }
        // With no earlier notes, or for the intake session, the editor for the provider of these
        // notes opens. Otherwise the progress-notes path uses the provider of the first session.
        // When ProviderSpecialty.findNotesProvider returns null, the panel's provider is used
        // instead.
        if (mainFrame.getClinicalNotes().size() == 0 || intakeSession == true) {
            // show with no progress notes
            ProviderBean providerBean = ProviderSpecialty.
                    findNotesProvider(clinicalNotes);
            if (providerBean == null) {
                providerBean = provider;
            }
            openNotesForProvider(providerBean);
            return;
        }
        // otherwise show progress notes
        ProviderBean providerBean = ProviderSpecialty.
                findNotesProvider(firstSession());
        if (providerBean == null) {
            providerBean = provider;
        }
        openProgressNotes(providerBean);
    }

    private void openNotesForProvider(ProviderBean provider) {
        ProviderSpecialty spe = new ProviderSpecialty();
        // Psychiatric providers get the InitialProblem panel. Every other provider, physician or
        // not, gets SoapNotes, and the new panel replaces this one in the frame.
        if (spe.isPsychiatric(provider)) {
            // open Initial Problem
            InitialProblem initialProblem = new InitialProblem(mainFrame,
                    clinicalNotes);
            mainFrame.setCurrentPanel(initialProblem);
        } else if (spe.isPhysician(provider)) {
            SoapNotes soap = new SoapNotes(mainFrame, null, clinicalNotes);
            mainFrame.setCurrentPanel(soap);
        } else {
            SoapNotes soap = new SoapNotes(mainFrame, null, clinicalNotes);
            mainFrame.setCurrentPanel(soap);
        }

    }

    private void openProgressNotes(ProviderBean provider) {
        ProviderSpecialty spe = new ProviderSpecialty();
        // Psychiatric providers get ProgressNotes for these notes and the frame's customer. All
        // other providers get the same SoapNotes panel as on the intake path.
        if (spe.isPsychiatric(provider)) {
            ProgressNotes progressNotes = new ProgressNotes(clinicalNotes,
                    mainFrame.getCustomer());
            mainFrame.setCurrentPanel(progressNotes);
        } else if (spe.isPhysician(provider)) {
            SoapNotes soap = new SoapNotes(mainFrame, null, clinicalNotes);
            mainFrame.setCurrentPanel(soap);
        } else {
            SoapNotes soap = new SoapNotes(mainFrame, null, clinicalNotes);
            mainFrame.setCurrentPanel(soap);
        }
    }

    private void onServiceEndToggled(ItemEvent evt) {
        // Unticking only disables the picker, and fillProcedure then stores no end date for the
        // procedure.
        if (serviceEndCheckBox.isSelected()) {
            serviceEndPicker.setEnabled(true);
        } else {
            serviceEndPicker.setEnabled(false);
        }
    }

    private void onCptSelected(MouseEvent evt) {
        // Clicking a CPT code replaces the charge field with that code's price, formatted by
        // CommonUtil.formatMoney. This overwrites any amount typed earlier.
        CptCodeListModel model = (CptCodeListModel) cptCodeList.
                getSelectedValue();
        if (model != null) {
            String amount = CommonUtil.formatMoney(model.getSelectedCode().
                    getPrice());
            chargeField.setText(amount);
        }
    }

    private void closeAppointmentDialog(ActionEvent evt) {
        // No Appointment closes the dialog without touching sessionSchedule, so any value found
        // earlier stays.
        appointmentDialog.dispose();
    }

    private void confirmAppointment(ActionEvent evt) {
        // Select with nothing chosen shows a message and keeps the dialog open. Otherwise the
        // chosen schedule becomes sessionSchedule.
        AppointmentListModel selected = (AppointmentListModel) appointmentList.getSelectedValue();
        if (selected == null) {
            CommonUtil.confirmDialog(appointmentDialog, "No appoitment is"
                    + " selected", "EzMedPro");
            return;
        }
        sessionSchedule = selected.getSelectedSchedule();
        appointmentDialog.dispose();
    }

    private void onConditionChanged(ItemEvent evt) {
        // An item listener gets a deselect and a select event for a single change. Both read the
        // current selection, so the result is the same. Auto Accident shows the state field,
        // prefilled with the customer's state.
        if (((String) conditionRelatedComboBox.getSelectedItem()).
                equalsIgnoreCase("Auto Accident")) {
            accidentStateLabel.setVisible(true);
            accidentStateField.setVisible(true);
            accidentStateField.setText(this.mainFrame.getCustomer().getState());
        } else {
            accidentStateLabel.setVisible(false);
            accidentStateField.setVisible(false);
        }
    }

    private void deleteSession(ActionEvent evt) {
        // Only a Yes answer deletes the notes, after which the frame reloads the customer. Any
        // exception is printed and its message is shown.
        ClinicalNotesDao clinicalNotesDao = new ClinicalNotesDao();
        try {
            int ok = CommonUtil.yesNoDialog(this, "Are you sure you want to"
                    + " delete this session?",
                    "Confirm");
            if (ok == javax.swing.JOptionPane.YES_OPTION) {
                clinicalNotesDao.deleteNotes(clinicalNotes);
                mainFrame.refreshCustomer();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CommonUtil.confirmDialog(this, ex.getMessage(), "Error");
        }
    }

    private void removeProcedure(ActionEvent evt) {
        // Table rows and procedureEntries share indexes because refreshProcedureTable builds row i
        // from element i. The procedure is deleted through the DAO first, and the entry is removed
        // from the list only if that delete does not throw.
        int row = procedureTable.getSelectedRow();
        if (row == -1) {
            CommonUtil.confirmDialog(this, "No CPT Code Selected", "Procedure List");
            return;
        }
        removingProcedure = true;
        ClinicalNotesDao clinicalNotesDao = new ClinicalNotesDao();
        try {
            clinicalNotesDao.deleteProcedure(procedureEntries.get(row).getClinicalProcedure());
            procedureEntries.remove(row);
        } catch (Exception ex) {
            ex.printStackTrace();
            CommonUtil.confirmDialog(this, "The reference to the procedure cannot"
                    + " be deleted", "Error");
        }
        refreshProcedureTable();
    }

    private void closeProcedureDialog(ActionEvent evt) {
        // Cancel disposes the dialog. currentProcedure and selectedEntry keep their values until
        // the next Add or Edit sets them.
        procedureDialog.dispose();
    }

    private void onProviderChanged(ItemEvent evt) {
        // Takes the provider from the selected combo item and marks it as the user's choice, so
        // loadProviderCodes keeps it over the appointment's provider. The code lists are then
        // reloaded.
        provider = ((ProviderComboModel) providerComboBox.getSelectedItem()).
                getProvider();
        providerSelected = true;
        loadProviderCodes();
    }

    private void onSaveClicked(ActionEvent evt) {
        save();
        removingProcedure = false;
    }

    private void addProcedure(ActionEvent evt) {
        // A missing place-of-service list only produces a warning, and the dialog still opens.
        if (placeOfServiceModels == null) {
            CommonUtil.confirmDialog(this, "There was a problem with"
                    + " place of service",
                    "EzMedPro");
        }
        // Providers are loaded before the codes so the combo shows the current provider.
        // currentProcedure is cleared so the next Add To List creates a new bean instead of
        // changing the last one. The other dialog fields keep whatever they last held.
        loadProviders();
        loadProviderCodes();
        placeOfServiceComboBox.setModel(new PlaceOfServiceModel(
                placeOfServiceModels));

        currentProcedure = null;
        procedureDialog.setVisible(true);
        procedureDialog.setLocationRelativeTo(this);
    }

    private void editProcedure(ActionEvent evt) {
        // Edit needs a selected row. Its entry becomes selectedEntry, and loadProcedureIntoForm
        // then fills the dialog from that entry's procedure bean.
        int index = procedureTable.getSelectedRow();
        if (index == -1) {
            CommonUtil.confirmDialog(this, "No CPT Code is selected from"
                    + " the table",
                    "CPT Code Dialog");
            return;
        }
        selectedEntry = procedureEntries.get(index);
        procedureDialog.setVisible(true);
        procedureDialog.setLocationRelativeTo(this);
        loadProcedureIntoForm();
    }

    private void viewLabResults(ActionEvent evt) {
        // The lab window needs a notes bean, so an empty one is created when the session has none
        // yet. save() later fills that same bean.
        if (clinicalNotes == null) {
            clinicalNotes = new ClinicalNotesBean();
        }
        LabFrame frame = new LabFrame(clinicalNotes);

        frame.setLocationRelativeTo(this);
        frame.setVisible(true);
    }

    private void viewHospitalDates(ActionEvent evt) {
        // Reopens the dialog with the dates it held when it was last hidden.
        hospitalizedDialog.setLocationRelativeTo(this);
        hospitalizedDialog.setVisible(true);
    }

    private void viewUnableDates(ActionEvent evt) {
        // Reopens the dialog with the dates it held when it was last hidden.
        unableToWorkDialog.setLocationRelativeTo(this);
        unableToWorkDialog.setVisible(true);
    }

    private void onHospitalizedToggled(ItemEvent evt) {
        if (hospitalizedCheckBox.isSelected()) {
            viewHospitalDateButton.setEnabled(true);
        } else {
            viewHospitalDateButton.setEnabled(false);
        }
    }

    private void onOutsideLabsToggled(ItemEvent evt) {
        if (outsideLabsCheckBox.isSelected()) {
            viewLabResultButton.setEnabled(true);
        } else {
            viewLabResultButton.setEnabled(false);
        }
    }

    private void onUnableToWorkToggled(ItemEvent evt) {
        if (unableToWorkCheckBox.isSelected()) {
            viewUnableDateButton.setEnabled(true);
        } else {
            viewUnableDateButton.setEnabled(false);
        }
    }

    public int[] findDiagnosticIndices(DiagnosisCodeListModel[] diags) {
        // Maps each diagnostic item to its position in the current diagnostic list model,
        // comparing with equals through Vector.indexOf. Matched positions are packed at the start
        // of the result, whose length equals the input length. loadProviderCodes must have set the
        // list model first.
        DiagnosisCodeListModel model = (DiagnosisCodeListModel) diagnosticCodeList.
                getModel();
        Vector v = (Vector) model.getCodes();
        int[] intArray = new int[diags.length];
        int index = 0;
        for (int i = 0; i < diags.length; i++) {
            int p = v.indexOf(diags[i]);
            if (p > -1) {
                intArray[index] = p;
                index++;
            }
        }
        return intArray;
    }

    /* Logic to add procdure to the display or update it 
     */
    private void addToProcedureList(ActionEvent evt) {
        // Validates the dialog in order: a CPT code, at least one diagnostic code, a place of
        // service, then a charge of digits with an optional one- or two-digit decimal part. For
        // example, "120", "120.5" and "120.50" pass, while ".5", "120.505" and "$120" fail.
        CptCodeListModel model = (CptCodeListModel) cptCodeList.
                getSelectedValue();
        if (model == null) {
            JOptionPane.showConfirmDialog(procedureDialog,
                    "Please Select a CPT Code", "OK",
                    JOptionPane.PLAIN_MESSAGE);
            return;
        }
        Object[] objects = diagnosticCodeList.getSelectedValues();
        if (objects == null || objects.length == 0) {
            JOptionPane.showConfirmDialog(procedureDialog,
                    "Please Select a Diagnostic Code", "OK",
                    JOptionPane.PLAIN_MESSAGE);
            return;
        } else {
            DiagnosisCodeListModel[] diagnostaModels = new DiagnosisCodeListModel[objects.length];
            for (int i = 0; i < objects.length; i++) {
                diagnostaModels[i] = (DiagnosisCodeListModel) objects[i];
            }
            if (diagnostaModels == null) {
                JOptionPane.showConfirmDialog(procedureDialog,
                        "Please Select Diagnostic Codes", "OK",
                        JOptionPane.PLAIN_MESSAGE);
                return;
            }
            PlaceOfServiceModel plosm = (PlaceOfServiceModel) placeOfServiceComboBox.
                    getSelectedItem();
            if (plosm == null) {
                CommonUtil.confirmDialog(procedureDialog, "Please"
                        + " Select a place of service",
                        "Missing Place of Service");
                return;
            }
            if (chargeField.getText().isEmpty() || !chargeField.getText().
                    matches("^[0-9]+(\\.[0-9]{1,2})?")) {
                JOptionPane.showConfirmDialog(procedureDialog,
                        "The Charge Amount is Invalid", "OK",
                        JOptionPane.PLAIN_MESSAGE);
                return;
            }
            // fillProcedure writes the form into currentProcedure. It creates a new bean when
            // currentProcedure is null, which is the add case that addProcedure sets up.
            String diagString = joinDiagnosticIds(diagnostaModels);
            fillProcedure(model.getSelectedCode().getCptCodeId(), diagString);
            // Editing case, where currentProcedure is the edited entry's bean. A procedure already
            // stored with an id is saved at once through the DAO, and its entry is replaced by a
            // new one at the end of the list, so the edited row moves to the bottom of the table.
            if (selectedEntry != null && this.getCurrentProcedure() == selectedEntry.getClinicalProcedure()) {
                if (this.getCurrentProcedure().getId() != null) {
                    try {
                        ClinicalNotesDao clinicalNotesDao = new ClinicalNotesDao();
                        procedureEntries.remove(selectedEntry);
                        clinicalNotesDao.saveProcedure(this.getCurrentProcedure());
                        selectedEntry = new ClaimData(model,
                                diagnostaModels, this.getCurrentProcedure());
                        procedureEntries.add(selectedEntry);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        CommonUtil.confirmDialog(procedureDialog, "There was a problem"
                                + " updating Procedure", "Error");
                    }
                } // Current Procedure is pointing to this one but was not saved.

            } else {
                // Adding case: the new procedure goes into a new entry at the end of the list, and
                // nothing is persisted until save().
                selectedEntry = new ClaimData(model, diagnostaModels,
                        this.getCurrentProcedure());
                procedureEntries.add(selectedEntry);
            }
            // The table is redrawn and the dialog closed on both paths. A DAO error during an edit
            // is reported, but the dialog still closes.
            refreshProcedureTable();
            procedureDialog.dispose();
        }
    }

    private String joinDiagnosticIds(DiagnosisCodeListModel[] diags) {
        // Joins the diagnostic ids with commas; for example, items with ids 12 and 15 give
        // "12,15". splitDiagnosticCodes reads this format back.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < diags.length; i++) {
            if (i != 0) {
                buffer.append(",");
            }
            if (diags[i] == null || diags[i].getSelectedCode() == null) {
                continue;
            }
            buffer.append(diags[i].getSelectedCode().getId());
        }
        return buffer.toString();
    }

    private void fillProcedure(String cptCode, String diagnosticString) {
        // The charge text was already checked against the amount pattern by the caller, so it
        // parses as a Double. The NPI comes from the panel's current provider, so the procedure is
        // billed under the provider shown in the combo.
        if (this.getCurrentProcedure() == null) {
            this.setCurrentProcedure(new ClinicalProcedureBean());
        }
        if (chargeField.getText().isEmpty()) {
            this.getCurrentProcedure().setCharges(null);
        } else {
            this.getCurrentProcedure().setCharges(new Double(chargeField.getText()));
        }
        this.getCurrentProcedure().setClinicalNotesBean(clinicalNotes);
        this.getCurrentProcedure().setCptCode(cptCode);
        this.getCurrentProcedure().setCptModifier(cptModifierField.getText());
        this.getCurrentProcedure().setDiagnostic(diagnosticString);
        this.getCurrentProcedure().setEmergency(emergencyCheckBox.isSelected());
        if (serviceEndCheckBox.isSelected()) {
            this.getCurrentProcedure().setEndDate(serviceEndPicker.getDate());
        } else {
            this.getCurrentProcedure().setEndDate(null);
        }
        // Get the provider's npi as comes from provider selected
        this.getCurrentProcedure().setNpi(provider.getNpi());
        PlaceOfServiceModel model = (PlaceOfServiceModel) placeOfServiceComboBox.
                getSelectedItem();
        // The caller has already checked for a place of service. If it is missing here, the start
        // date and units are left as they were.
        if (model == null) {
            CommonUtil.confirmDialog(this, "Please Select a place of service",
                    "Missing Place of Service");
            return;
        }
        String code = model.getCode();
        this.getCurrentProcedure().setPlaceOfService(code);
        this.getCurrentProcedure().setStartDate(serviceStartPicker.getDate());
        // The spinner holds Integer values, starting at 1, so the cast matches the number model's
        // type.
        this.getCurrentProcedure().setUnits((Integer) unitsSpinner.getValue());
    }

    private void loadProcedureIntoForm() {
        // The provider combo and code lists are rebuilt before the procedure's values are
        // selected, because loadProviderCodes replaces the list models and would drop any
        // selection made earlier.
        loadProviders();
        loadProviderCodes();
        this.setCurrentProcedure(selectedEntry.getClinicalProcedure());
        // The stored charge is formatted back into text so that addToProcedureList's amount
        // pattern accepts it on the next Add To List.
        String charges = CommonUtil.formatMoney(this.getCurrentProcedure().getCharges());
        chargeField.setText(charges);
        cptModifierField.setText(this.getCurrentProcedure().getCptModifier());
        emergencyCheckBox.setSelected(this.getCurrentProcedure().getEmergency());
        serviceStartPicker.setDate(this.getCurrentProcedure().getStartDate());
        if (this.getCurrentProcedure().getEndDate() != null) {
            serviceEndPicker.setDate(this.getCurrentProcedure().getEndDate());
            serviceEndCheckBox.setSelected(true);
        } else {
            serviceEndCheckBox.setSelected(false);
            serviceEndPicker.setEnabled(false);
        }
        // The CPT and diagnostic selections, the provider combo and the place-of-service combo are
        // matched by equality with newly built model objects, so they depend on how those model
        // classes compare.
        cptCodeList.setSelectedValue(selectedEntry.getHeader(), true);
        int[] indices = findDiagnosticIndices(selectedEntry.getProcedures());
        diagnosticCodeList.setSelectedIndices(indices);
        ProviderDao dao = new ProviderDao();
        // provider is replaced by the provider whose NPI the procedure stored, so saving the edit
        // keeps the same NPI.
        ProviderBean bean = dao.findProviderByNpi(this.getCurrentProcedure().getNpi());
        provider = bean;
        ProviderComboModel model = new ProviderComboModel(bean);
        providerComboBox.setSelectedItem(model);
        System.out.println("Place: " + this.getCurrentProcedure().getPlaceOfService());
        PlaceOfServiceModel plm = new PlaceOfServiceModel(
                this.getCurrentProcedure().getPlaceOfService(), null);
        placeOfServiceComboBox.setSelectedItem(plm);
        unitsSpinner.setValue(this.getCurrentProcedure().getUnits());
    }

    private void refreshProcedureTable() {
        // Builds a new table model from procedureEntries on every call, in list order, with the
        // CPT item in column 0 and the joined diagnostic ids in column 1. Replacing the model
        // clears the table selection.
        Object[][] objects = new Object[procedureEntries.size()][3];
        for (int i = 0; i < procedureEntries.size(); i++) {
            ClaimData data = (ClaimData) procedureEntries.get(i);
            objects[i][0] = data.getHeader();
            objects[i][1] = joinDiagnosticIds(data.getProcedures());
        }
        String[] columns = {"CPT Code", "Diagnostic"};
        DefaultTableModel model = new DefaultTableModel();
        model.setDataVector(objects, columns);
        procedureTable.setModel(model);
    }

    private void loadProviders() {
        // Rebuilds the provider combo from ProviderComboBuilder and reselects the panel's
        // provider, if any. A resulting change of selection runs onProviderChanged.
        ProviderComboBuilder builder = new ProviderComboBuilder();
        List models = builder.buildComboModels();
        providers = builder.getProviders();
        providerComboBox.setModel(new ProviderComboModel(models));
        if (provider != null) {
            ProviderComboModel comboModel = new ProviderComboModel(provider);
            providerComboBox.setSelectedItem(comboModel);
        }
    }

    private void onCptInputChanged(InputMethodEvent evt) {
        // Fills the price the same way as onCptSelected, but is triggered by input method text
        // changes on the CPT list.
        CptCodeListModel model = (CptCodeListModel) cptCodeList.
                getSelectedValue();
        if (model != null) {
            String amount = CommonUtil.formatMoney(model.getSelectedCode().
                    getPrice());
            chargeField.setText(amount);
        }
    }

    private void closeLabDialog(ActionEvent evt) {
        // Hides unableToWorkDialog without disposing it, so its pickers keep their dates for
        // save().
        unableToWorkDialog.setVisible(false);
    }

    private void closeHospitalizedDialog(ActionEvent evt) {
        hospitalizedDialog.setVisible(false);
    }


    /**
     * Provider whose codes fill the lists and whose NPI each procedure receives. It is set from
     * the customer, the appointment, the combo or an edited procedure.
     */
    ProviderBean provider = null;
    /**
     * Codes gathered by loadProviderCodes from every category of the provider, null until first
     * loaded.
     */
    Collection<CptCodeBean> cptCodeBeans = null;
    Collection<DiagnosticCodeBean> diagnosticCodeBeans = null;
    /**
     * One ClaimData per row of the procedure table, in the same order. save() builds the notes'
     * procedures from this list.
     */
    List<ClaimData> procedureEntries = new ArrayList<ClaimData>();
    List<ProviderBean> providers = null;
    MainFrame mainFrame = null;
    /**
     * Notes shown in this panel. For a new session it stays null until save(), a copy or the lab
     * view creates it.
     */
    ClinicalNotesBean clinicalNotes = null;
    List<PlaceOfServiceModel> placeOfServiceModels;
    Collection clinicalProcedures;
    /**
     * Entry chosen through Edit. addToProcedureList compares its procedure with currentProcedure
     * to tell an edit from an add.
     */
    ClaimData selectedEntry = null;
    /**
     * Appointment that this session is billed against. It can stay null when the customer has no
     * appointment on that day.
     */
    SessionScheduleBean sessionSchedule = null;
    /**
     * Bean that the procedure dialog writes into. addProcedure sets it to null and
     * loadProcedureIntoForm sets it to the entry being edited.
     */
    private ClinicalProcedureBean currentProcedure = null;
    private boolean saveInProgress = true;
    private boolean removingProcedure = false;
    /**
     * True only when existing notes are the customer's first session.
     */
    private boolean intakeSession = false;
    /**
     * Set once the provider combo changes, after which the appointment's provider no longer
     * overrides the chosen one.
     */
    private boolean providerSelected = false;
    // Variables declaration - do not modify
    private JButton cancelProcedureButton;
    private JLabel unableToWorkLabel;
    private JSpinner unitsSpinner;
    private JTextField accidentStateField;
    private JButton addToProcedureListButton;
    private JButton addProcedureButton;
    private JButton confirmModifierButton;
    private JDialog modifierDialog;
    private JDialog appointmentDialog;
    private JScrollPane appointmentScrollPane;
    private JTextField authNumberField;
    private JLabel authNumberLabel;
    private JButton cancelModifierButton;
    private JTextField chargeField;
    private JLabel chargeLabel;
    private JButton clearModifierButton;
    private JButton clinicalNotesButton;
    private JButton copyFirstSessionButton;
    private JButton copyLastSessionButton;
    private JList cptCodeList;
    private JDialog procedureDialog;
    private JPanel procedurePanel;
    private JTextField cptModifierField;
    private JLabel cptModifierLabel;
    private JComboBox providerComboBox;
    private JTable procedureTable;
    private JLabel cptCodeLabel;
    private JList appointmentList;
    private DatePicker serviceStartPicker;
    private DatePicker serviceEndPicker;
    private JButton deleteSessionButton;
    private JButton removeProcedureButton;
    private JLabel diagnosticLabel;
    private JLabel codesLabel;
    private JList diagnosticCodeList;
    private JButton editProcedureButton;
    private JCheckBox emergencyCheckBox;
    private JLabel hospitalizedErrorLabel;
    private JLabel unableToWorkErrorLabel;
    private DatePicker firstSymptomPicker;
    private JLabel firstSymptomLabel;
    private JLabel unableFromLabel;
    private JButton hospitalizedOkButton;
    private JButton addModifierButton;
    private JLabel providerLabel;
    private JLabel appointmentPromptLabel;
    private JLabel pregnancyLabel;
    private JLabel cptAndLabel;
    private JLabel diagnosticTitleLabel;
    private JLabel codesTitleLabel;
    private JLabel localUseAuthLabel;
    private JLabel modifierLabel;
    private JScrollPane cptCodeScrollPane;
    private JScrollPane diagnosticScrollPane;
    private JScrollPane procedureScrollPane;
    private JSeparator bottomSeparator;
    private JSeparator procedureSeparator;
    private JSeparator modifierSeparator;
    private JTextField labChargesField;
    private JLabel labChargesLabel;
    private DatePicker labDatePicker;
    private JLabel labDateLabel;
    private JTextField localUseAuthField;
    private JTextField medicaidCodeField;
    private JLabel medicaidCodeLabel;
    private JTextField medicaidOrigRefField;
    private JLabel medicaidOrigRefLabel;
    private JTextField modifierField;
    private JButton noAppointmentButton;
    private DatePicker unableToWorkToPicker;
    private DatePicker unableToWorkFromPicker;
    private JLabel unitsLabel;
    private JCheckBox outsideLabsCheckBox;
    private JDialog labDialog;
    private JComboBox conditionRelatedComboBox;
    private JLabel hospitalizedFromLabel;
    private JLabel hospitalizedToLabel;
    private JLabel hospitalizedLabel;
    private JCheckBox hospitalizedCheckBox;
    private JDialog hospitalizedDialog;
    private DatePicker hospitalFromPicker;
    private DatePicker hospitalToPicker;
    private JCheckBox unableToWorkCheckBox;
    private JDialog unableToWorkDialog;
    private JComboBox placeOfServiceComboBox;
    private JComboBox auxiliaryComboBox;
    private JLabel serviceDateLabel;
    private JLabel placeOfServiceLabel;
    private JTextField referringNpiField;
    private JLabel referringNpiLabel;
    private JTextField referringProviderField;
    private JLabel referringProviderLabel;
    private JButton saveButton;
    private JButton selectAppointmentButton;
    private JLabel conditionRelatedLabel;
    private DatePicker sessionDatePicker;
    private JLabel illnessDateLabel;
    private JLabel accidentStateLabel;
    private JCheckBox serviceEndCheckBox;
    private JLabel unableToLabel;
    private JButton viewHospitalDateButton;
    private JButton viewLabResultButton;
    private JButton viewUnableDateButton;
    private JButton unableToWorkOkButton;
    // End of variables declaration

    /**
     * @return the currentProcedure
     */
    public ClinicalProcedureBean getCurrentProcedure() {
        return currentProcedure;
    }

    /**
     * @param currentProcedure the currentProcedure to set
     */
    public void setCurrentProcedure(ClinicalProcedureBean currentProcedure) {
        this.currentProcedure = currentProcedure;
    }
}
