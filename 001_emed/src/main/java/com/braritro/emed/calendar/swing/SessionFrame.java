/*
 * Edits one calendar session in a tabbed Swing frame: its time and day, a patient's contact
 * details or a group, notes, and a recurrence rule. The event constructor fills the widgets from
 * the SessionEvent's DTSTART and DTEND properties and its accessors through loadSession. The
 * Schedule button, the status buttons and the recurrence Save button all lead to saveSession,
 * which writes the widgets back onto the event, stamps a fresh LAST-MODIFIED, disposes the frame
 * and hands the event to SessionEvent.save or to saveAppointment. saveAppointment finds the
 * patient by the typed names, creates one when none match, and opens a selection dialog when
 * several do, in which case onSelectPatient finishes the save. The customer, provider, customers
 * list and the outOfOffice and noShowCharged flags are shared state read and set along these
 * paths, and every time field is parsed against the date shown in todayDateLabel.
 */
package com.braritro.emed.calendar.swing;

import com.braritro.date.DateEvent;
import com.braritro.date.DatePicker;
import com.braritro.emed.CustomerListItem;
import com.braritro.emed.ErrorHandler;
import com.braritro.emed.DateEventListener;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.GroupBean;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.TimeInputVerifier;
import com.braritro.emed.model.GroupComboModel;
import com.braritro.emed.AppointmentWindow;
import com.braritro.emed.GroupDao;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.Property;
import net.fortuna.ical4j.model.PropertyList;
import net.fortuna.ical4j.model.property.DtEnd;
import net.fortuna.ical4j.model.property.DtStart;
import net.fortuna.ical4j.model.property.LastModified;
import net.fortuna.ical4j.model.property.Summary;
import net.fortuna.ical4j.model.property.XProperty;

/**
 * Window for one session. The Session Scheduling tab holds the day, the times, the patient or
 * group and the status buttons; the Notes tab holds the memo; the Recurring Appointment tab holds
 * frequency and end rules. Three helper dialogs (customer choice, customer lookup and delete
 * scope) are built here but are not owned by the frame.
 */
public class SessionFrame extends javax.swing.JFrame {

	/**
	 * Supplies the parent frame, the settings, the main frame and the refresh and dirty hooks used
	 * after saves. It is null when the no-argument constructor is used.
	 */
	private AppointmentWindow controller;
	
	/**
	 * The event being edited. loadSession reads it and saveSession mutates it in place before
	 * saving it through its own save methods.
	 */
	private SessionEvent sessionEvent;
	/**
	 * startDate is the event's DTSTART date when loadSession ran; onFrequencyChanged derives the
	 * monthly day and weekday from it. endDate decides whether Complete Session is enabled.
	 * Neither is updated when the time fields are edited.
	 */
	private Date startDate, endDate;
	/**
	 * Patient tied to the session. It comes from the event, from the lookup dialog, from the
	 * customer choice dialog or from createCustomer. When it is non-null, saveAppointment skips
	 * the name search.
	 */
	private CustomerBean customer = null;
	/**
	 * Group tied to the session. loadSession takes it from the event, and saveSession replaces it
	 * with the combo's choice when the Group radio is selected.
	 */
	private GroupBean group = null;
	/**
	 * Provider passed to every save call and stored on customers built from the form. loadSession
	 * takes it from the event's schedule, or setProvider sets it; otherwise it stays null.
	 */
	private ProviderBean provider = null;

	/**
	 * Builds the widgets and the date listener only, with Patient mode selected. It sets neither
	 * an event nor a controller, so the save and refresh paths that need them are not prepared.
	 */
	public SessionFrame() {
		initComponents();
		registerDateListener();
		patientRadio.setSelected(true);
	}
	
	/**
	 * Builds the frame for an existing event. Widget setup must come first, because loadSession
	 * writes into the fields and the radio choice below fires the mode listeners. Any exception
	 * from loadSession propagates to the caller.
	 */
	public SessionFrame(SessionEvent sessionEvent, AppointmentWindow controller) throws Exception {

		this.controller = controller;
		this.sessionEvent = sessionEvent;

		initComponents();
		registerDateListener();

		// The monthly options stay hidden until onFrequencyChanged sees Monthly selected.
		monthlyPanel.setVisible(false);
		// The day-of-month and weekday fields are display-only. onFrequencyChanged fills them from
		// startDate, and saveSession reads them back as the monthly rule.
		dayOfMonthField.setEnabled(false);
		weekdayField.setEnabled(false);

		// Choosing the radio fires its item and property listeners, which switch between the
		// contact panel and the group combo; the Group branch also queries every group through
		// loadGroups.
		if( sessionEvent.getGroupBean() != null ) {
			groupRadio.setSelected(true);
		} else {
			patientRadio.setSelected(true);
		}
		
		// Must run after the radio choice above. loadSession may select Group again and then pick
		// the event's group in the freshly loaded combo.
		loadSession(sessionEvent);
		// Centres the frame on the controller's frame. The controller must therefore be non-null
		// in this constructor.
		setLocationRelativeTo(controller.getFrame());
		// The leading slash makes getResource look up the icon from the classpath root rather than
		// from this class's package.
		URL imgURL = SessionFrame.class.getResource("/icon.gif");
		setIconImage( Toolkit.getDefaultToolkit().getImage(imgURL));
	}

	/**
	 * Keeps todayDateLabel in step with the date picker. Because parseTime builds every start and
	 * end time from that label's text, picking a new date moves the saved times to the new day.
	 */
	private void registerDateListener() {
		datePicker.addDateListener(new DateEventListener() {
			@Override
			public void dateChanged(DateEvent e) {
				// Must use the same EEE, MMM d, yyyy pattern that parseTime prefixes to the time;
				// otherwise parsing the combined string fails and returns null.
				SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d, yyyy");
				todayDateLabel.setText(dateFormat.format(datePicker.getDate()));
			}
		});
	}

	/**
	 * Creates every widget and dialog, wires the buttons and listeners to the event methods below,
	 * lays each panel out with GroupLayout, and packs the frame. Both constructors call it before
	 * touching any field, because all the widget fields start out null.
	 */
	private void initComponents() {

		// The three dialogs are created with no owner and are not modal, so setVisible(true)
		// returns at once and control comes back through their button handlers.
		customerSelectDialog = new JDialog();
		customerScrollPane = new JScrollPane();
		customerList = new JList();
		selectCustomerButton = new JButton();
		newCustomerButton = new JButton();
		typeGroup = new ButtonGroup();
		deleteGroup = new ButtonGroup();
		endGroup = new ButtonGroup();
		recurrenceGroup = new ButtonGroup();
		lookupDialog = new JDialog();
		lookupLastNameLabel = new JLabel();
		lookupFirstNameLabel = new JLabel();
		ssnLabel = new JLabel();
		lookupSeparator = new JSeparator();
		lookupFirstNameField = new JTextField();
		lookupLastNameField = new JTextField();
		orLabel = new JLabel();
		ssnField = new JTextField();
		lookupButton = new JButton();
		lookupScrollPane = new JScrollPane();
		lookupList = new JList();
		lookupSelectButton = new JButton();
		deleteDialog = new JDialog();
		deleteSeriesRadio = new JRadioButton();
		deleteThisOnlyRadio = new JRadioButton();
		confirmDeleteButton = new JButton();
		deleteSeparator = new JSeparator();

		tabbedPane = new JTabbedPane();
		sessionPanel = new JPanel();
		scheduleButton = new JButton();
		todayLabel = new JLabel();
		cancelButton = new JButton();
		completeSessionButton = new JButton();
		todayDateLabel = new JLabel();
		timePanel = new JPanel();
		endLabel = new JLabel();
		endTimeField = new JTextField();
		startLabel = new JLabel();
		startTimeField = new JTextField();
		panelSeparator = new JSeparator();
		confirmButton = new JButton();
		calledButton = new JButton();
		cancelledButton = new JButton();
		noShowButton = new JButton();
		outOfOfficeButton = new JButton();
		contactPanel = new JPanel();
		firstNameLabel = new JLabel();
		lastNameLabel = new JLabel();
		addressLabel = new JLabel();
		cityLabel = new JLabel();
		zipLabel = new JLabel();
		stateLabel = new JLabel();
		phoneLabel = new JLabel();
		cellLabel = new JLabel();
		cellField = new JTextField();
		phoneField = new JTextField();
		stateField = new JTextField();
		zipField = new JTextField();
		cityField = new JTextField();
		addressField = new JTextField();
		lastNameField = new JTextField();
		firstNameField = new JTextField();
		searchButton = new JButton();
		sessionSeparator = new JSeparator();
		patientRadio = new JRadioButton();
		groupRadio = new JRadioButton();
		groupCombo = new JComboBox();
		selectGroupLabel = new JLabel();
		chargeNoShowButton = new JButton();
		deleteButton = new JButton();
		datePicker = new DatePicker();
		notesPanel = new JPanel();
		notesLabel = new JLabel();
		notesScrollPane = new JScrollPane();
		notesArea = new JTextArea();
		recurringPanel = new JPanel();
		frequencyLabel = new JLabel();
		frequencyCombo = new JComboBox();
		numberOfTimesRadio = new JRadioButton();
		occurrenceSpinner = new JSpinner();
		repeatUntilRadio = new JRadioButton();
		repeatUntilPicker = new DatePicker();
		monthlyPanel = new JPanel();
		recurOnDayRadio = new JRadioButton();
		dayOfMonthField = new JTextField();
		ofEveryMonthLabel = new JLabel();
		everyMonthLabel = new JLabel();
		weekdayField = new JTextField();
		ordinalCombo = new JComboBox();
		recurOnWeekdayRadio = new JRadioButton();
		saveRecurrenceButton = new JButton();
		recurrenceSeparator = new JSeparator();

		// A fixed 400 by 300 bounds for the customer choice dialog. It opens from saveAppointment
		// when more than one customer matches the typed names.
		customerSelectDialog.setBounds(new java.awt.Rectangle(0, 0, 400, 300));

		// Single selection keeps getSelectedValue in onSelectPatient tied to exactly one customer.
		customerList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		customerScrollPane.setViewportView(customerList);

		selectCustomerButton.setFont(new java.awt.Font("Dialog", 0, 11));
		selectCustomerButton.setText("Select");
		selectCustomerButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onSelectPatient(evt);
			}
		});

		newCustomerButton.setFont(new java.awt.Font("Dialog", 0, 11));
		newCustomerButton.setText("This is new Customer");
		newCustomerButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onNewCustomer(evt);
			}
		});

		// GroupLayout for the customer choice dialog: the list on the left, with Select and the
		// new-customer button stacked at its right.
		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(customerSelectDialog.getContentPane());
		customerSelectDialog.getContentPane().setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(customerScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 203, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addGap(46, 46, 46)
						.addComponent(selectCustomerButton))
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addGap(25, 25, 25)
						.addComponent(newCustomerButton)))
				.addContainerGap(51, Short.MAX_VALUE))
		);
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addGap(27, 27, 27)
				.addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(selectCustomerButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
						.addComponent(newCustomerButton))
					.addComponent(customerScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 237, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addContainerGap(36, Short.MAX_VALUE))
		);

		// The lookup dialog searches customers by first name, last name or the SS # field. Blank
		// criteria are sent as null by searchCustomers.
		lookupDialog.setBounds(new java.awt.Rectangle(0, 0, 400, 370));
		lookupLastNameLabel.setText("Last Name");
		lookupFirstNameLabel.setText("First Name");
		ssnLabel.setText("SS #");
		orLabel.setText("OR");
		lookupButton.setText("Lookup");
		lookupButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onLookup(evt);
			}
		});

		// Single selection, so onLookupSelect receives at most one CustomerListItem.
		lookupList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		lookupScrollPane.setViewportView(lookupList);

		lookupSelectButton.setText("Select");
		lookupSelectButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onLookupSelect(evt);
			}
		});

		javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(lookupDialog.getContentPane());
		lookupDialog.getContentPane().setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
			jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(lookupFirstNameLabel)
					.addComponent(lookupLastNameLabel)
					.addComponent(ssnLabel))
				.addGap(13, 13, 13)
				.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(jPanel2Layout.createSequentialGroup()
						.addComponent(ssnField, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 103, Short.MAX_VALUE)
						.addComponent(lookupButton)
						.addGap(41, 41, 41))
					.addGroup(jPanel2Layout.createSequentialGroup()
						.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
							.addComponent(lookupLastNameField)
							.addComponent(lookupFirstNameField, javax.swing.GroupLayout.DEFAULT_SIZE, 166, Short.MAX_VALUE)
							.addGroup(jPanel2Layout.createSequentialGroup()
								.addGap(10, 10, 10)
								.addComponent(orLabel)))
						.addContainerGap(160, Short.MAX_VALUE)))
			)
				.addGroup(jPanel2Layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(lookupScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 244, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addGap(37, 37, 37)
					.addComponent(lookupSelectButton, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addContainerGap(44, Short.MAX_VALUE))
				.addComponent(lookupSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, 418, Short.MAX_VALUE)
		);
		jPanel2Layout.setVerticalGroup(
			jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
				.addGap(21, 21, 21)
				.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(lookupFirstNameLabel)
					.addComponent(lookupFirstNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(lookupLastNameLabel)
					.addComponent(lookupLastNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(orLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(ssnLabel)
					.addComponent(ssnField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(lookupButton))
				.addGap(27, 27, 27)
				.addComponent(lookupSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(lookupScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE)
					.addComponent(lookupSelectButton))
				.addContainerGap())
		);

		// The delete-scope dialog opens only for recurring schedules (see onDelete). Its two
		// radios share deleteGroup, so exactly one scope is chosen when Confirm is pressed.
		deleteDialog.setBounds(new java.awt.Rectangle(0, 0, 400, 165));
		deleteGroup.add(deleteSeriesRadio);
		deleteSeriesRadio.setText(" Delete the recurring series of appointments");
		deleteSeriesRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		deleteSeriesRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
		deleteGroup.add(deleteThisOnlyRadio);
		// With this default, pressing Confirm without a change removes only the current
		// appointment.
		deleteThisOnlyRadio.setSelected(true);
		deleteThisOnlyRadio.setText(" Delete This appointment only ");
		deleteThisOnlyRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		deleteThisOnlyRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
		confirmDeleteButton.setText("Confirm");
		confirmDeleteButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				confirmDelete(evt);
			}
		});

		javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(deleteDialog.getContentPane());
		deleteDialog.getContentPane().setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(
			jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel3Layout.createSequentialGroup()
				.addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(jPanel3Layout.createSequentialGroup()
						.addGap(47, 47, 47)
						.addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addComponent(deleteThisOnlyRadio)
							.addComponent(deleteSeriesRadio)))
					.addGroup(jPanel3Layout.createSequentialGroup()
						.addGap(142, 142, 142)
						.addComponent(confirmDeleteButton)))
				.addContainerGap(61, Short.MAX_VALUE))
			.addComponent(deleteSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, 402, Short.MAX_VALUE)
		);
		jPanel3Layout.setVerticalGroup(
			jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel3Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(deleteSeriesRadio)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(deleteThisOnlyRadio)
				.addGap(32, 32, 32)
				.addComponent(deleteSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 23, Short.MAX_VALUE)
				.addComponent(confirmDeleteButton)
				.addGap(25, 25, 25))
		);

		// Closing the window disposes only this frame; the helper dialogs have no owner and are
		// handled by their own handlers.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

		tabbedPane.setFont(new java.awt.Font("Dialog", 0, 11));
		sessionPanel.setFont(new java.awt.Font("Dialog", 0, 11));
		scheduleButton.setFont(new java.awt.Font("Dialog", 0, 11));
		scheduleButton.setText("Schedule");
		// Schedule saves the current form through saveSession with the event's status left as it
		// is.
		scheduleButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onSchedule(evt);
			}
		});

		todayLabel.setFont(new java.awt.Font("SansSerif", 1, 12));
		todayLabel.setText("Today:");
		cancelButton.setFont(new java.awt.Font("Dialog", 0, 11));
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onCancel(evt);
			}
		});

		completeSessionButton.setFont(new java.awt.Font("Dialog", 0, 11));
		completeSessionButton.setText("Complete Session");
		completeSessionButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onCompleteSession(evt);
			}
		});

		// Its text is the date part of every time that parseTime builds, so it must always hold a
		// date in EEE, MMM d, yyyy form. The date listener and loadSession keep it so.
		todayDateLabel.setFont(new java.awt.Font("Lucida Sans", 1, 12));
		todayDateLabel.setText("MM/DD/YY");
		endLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		endLabel.setText("End");
		// loadSession replaces this text with the event's end time in h:mm a form.
		endTimeField.setText("03:19 PM");
		// Swing keeps focus in the field while the attached InputVerifier rejects its text.
		endTimeField.setInputVerifier(new TimeInputVerifier());
		endTimeField.setNextFocusableComponent(scheduleButton);

		startLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		startLabel.setText("Start");
		startTimeField.setText("12:12 AM");
		startTimeField.setInputVerifier(new TimeInputVerifier());
		// onStartTimeChanged runs only when the field reports an input-method text change; the
		// caret callback is left empty.
		startTimeField.addInputMethodListener(new java.awt.event.InputMethodListener() {
			public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
			}
			public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
				onStartTimeChanged(evt);
			}
		});

		javax.swing.GroupLayout jPanel6Layout = new javax.swing.GroupLayout(timePanel);
		timePanel.setLayout(jPanel6Layout);
		jPanel6Layout.setHorizontalGroup(
			jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel6Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
					.addComponent(startLabel)
					.addComponent(endLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(endTimeField, javax.swing.GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE)
					.addComponent(startTimeField, javax.swing.GroupLayout.DEFAULT_SIZE, 70, Short.MAX_VALUE)))
		);
		jPanel6Layout.setVerticalGroup(
			jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
				.addContainerGap(26, Short.MAX_VALUE)
				.addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(startLabel)
					.addComponent(startTimeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addGroup(jPanel6Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
					.addComponent(endLabel)
					.addComponent(endTimeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGap(28, 28, 28))
		);

		// Confirm, Called, Cancelled and No Show each set a status string on the event and then
		// call saveSession.
		confirmButton.setFont(new java.awt.Font("Dialog", 0, 11));
		confirmButton.setText("Confirm");
		confirmButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onConfirmed(evt);
			}
		});

		calledButton.setFont(new java.awt.Font("Dialog", 0, 11));
		calledButton.setText("Called");
		calledButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onCalled(evt);
			}
		});

		cancelledButton.setFont(new java.awt.Font("Dialog", 0, 11));
		cancelledButton.setText("Cancelled");
		cancelledButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onCancelled(evt);
			}
		});

		noShowButton.setFont(new java.awt.Font("Dialog", 0, 11));
		noShowButton.setText("No Show");
		noShowButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onNoShow(evt);
			}
		});

		outOfOfficeButton.setFont(new java.awt.Font("Dialog", 0, 11));
		outOfOfficeButton.setText("Out Of Office");
		outOfOfficeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onOutOfOffice(evt);
			}
		});

		contactPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
		firstNameLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		firstNameLabel.setText("First Name");
		lastNameLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		lastNameLabel.setText("Last Name");
		addressLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		addressLabel.setText("Address");
		cityLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		cityLabel.setText("City");
		zipLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		zipLabel.setText("ZIP");
		stateLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		stateLabel.setText("State");
		phoneLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		phoneLabel.setText("Phone");
		cellLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		cellLabel.setText("Cell");

		firstNameField.setNextFocusableComponent(lastNameField);
		searchButton.setText("Search");
		// Search opens the lookup dialog. A customer chosen there fills the contact fields and
		// becomes the session's customer.
		searchButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				showLookupDialog(evt);
			}
		});

		javax.swing.GroupLayout jPanel7Layout = new javax.swing.GroupLayout(contactPanel);
		contactPanel.setLayout(jPanel7Layout);
		jPanel7Layout.setHorizontalGroup(
			jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel7Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
						.addComponent(cellLabel)
						.addGap(52, 52, 52)
						.addComponent(cellField, javax.swing.GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE))
					.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
						.addComponent(phoneLabel)
						.addGap(39, 39, 39)
						.addComponent(phoneField, javax.swing.GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE))
					.addGroup(jPanel7Layout.createSequentialGroup()
						.addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addComponent(firstNameLabel)
							.addComponent(lastNameLabel)
							.addComponent(addressLabel)
							.addComponent(cityLabel)
							.addComponent(zipLabel)
							.addComponent(stateLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
						.addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
							.addComponent(zipField, javax.swing.GroupLayout.PREFERRED_SIZE, 53, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addGroup(jPanel7Layout.createSequentialGroup()
								.addComponent(stateField, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.addComponent(lastNameField)
							.addComponent(cityField, javax.swing.GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
							.addComponent(firstNameField)
							.addComponent(addressField, javax.swing.GroupLayout.PREFERRED_SIZE, 173, javax.swing.GroupLayout.PREFERRED_SIZE)))
					.addComponent(searchButton))
				.addContainerGap())
		);
		jPanel7Layout.setVerticalGroup(
			jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(searchButton)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(firstNameLabel)
					.addComponent(firstNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(lastNameLabel)
					.addComponent(lastNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(addressLabel)
					.addComponent(addressField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(cityLabel)
					.addComponent(cityField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(zipLabel)
					.addComponent(zipField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(stateLabel)
					.addComponent(stateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(phoneField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(phoneLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel7Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(cellField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(cellLabel))
				.addContainerGap())
		);

		// patientRadio and groupRadio share typeGroup, so selecting one deselects the other, and
		// each switch fires the other button's item listener too.
		typeGroup.add(patientRadio);
		patientRadio.setFont(new java.awt.Font("Dialog", 0, 11));
		patientRadio.setText("Patient");
		patientRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		patientRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
		// A mouse click, an item change and a property change all lead to the same mode switch.
		// Because every handler checks isSelected first, repeated calls leave the same panels
		// visible.
		patientRadio.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				onPatientClicked(evt);
			}
		});
		patientRadio.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				onPatientItemChanged(evt);
			}
		});
		// A property change fires for many bound properties of the button, not only selection. The
		// handler therefore acts only while the button is selected.
		patientRadio.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
				onPatientPropertyChanged(evt);
			}
		});

		typeGroup.add(groupRadio);
		groupRadio.setFont(new java.awt.Font("Dialog", 0, 11));
		groupRadio.setText("Group");
		groupRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		groupRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
		groupRadio.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				onGroupClicked(evt);
			}
		});
		groupRadio.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				onGroupItemChanged(evt);
			}
		});
		groupRadio.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
				onGroupPropertyChanged(evt);
			}
		});

		// Gets its model from loadGroups, whose items saveSession casts to GroupComboModel.
		groupCombo.setFont(new java.awt.Font("Dialog", 0, 11));

		selectGroupLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		selectGroupLabel.setText("select Group");
		chargeNoShowButton.setText("Charge No Show");
		chargeNoShowButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				chargeNoShow(evt);
			}
		});

		// onDelete removes a single schedule at once, but asks for the scope through deleteDialog
		// when the schedule has a recurrent id.
		deleteButton.setForeground(new java.awt.Color(255, 0, 51));
		deleteButton.setText("Delete");
		deleteButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onDelete(evt);
			}
		});

		javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(sessionPanel);
		sessionPanel.setLayout(jPanel5Layout);
		jPanel5Layout.setHorizontalGroup(
			jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel5Layout.createSequentialGroup()
				.addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
					.addGroup(jPanel5Layout.createSequentialGroup()
						.addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addGroup(jPanel5Layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
									.addGroup(jPanel5Layout.createSequentialGroup()
										.addComponent(todayLabel)
										.addGap(12, 12, 12)
										.addComponent(todayDateLabel))
									.addComponent(timePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
									.addComponent(datePicker, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
									.addComponent(contactPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
									.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
										.addComponent(selectGroupLabel)
										.addGap(24, 24, 24)
										.addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
											.addComponent(patientRadio)
											.addComponent(groupCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
											.addComponent(groupRadio))
										.addGap(102, 102, 102)))
								.addGap(10, 10, 10)
								.addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
									.addComponent(deleteButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.addComponent(outOfOfficeButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.addComponent(confirmButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.addComponent(scheduleButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.addComponent(cancelledButton, javax.swing.GroupLayout.Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
									.addComponent(noShowButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE)
									.addComponent(calledButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
							.addComponent(sessionSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 615, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addGap(23, 23, 23))
					.addGroup(jPanel5Layout.createSequentialGroup()
						.addGap(74, 74, 74)
						.addComponent(cancelButton)
						.addGap(100, 100, 100)
						.addComponent(completeSessionButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(chargeNoShowButton)
						.addGap(96, 96, 96)))
				.addComponent(panelSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);
		jPanel5Layout.setVerticalGroup(
			jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel5Layout.createSequentialGroup()
				.addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(jPanel5Layout.createSequentialGroup()
						.addGap(17, 17, 17)
						.addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(todayLabel)
							.addComponent(todayDateLabel)
							.addComponent(scheduleButton)))
					.addGroup(jPanel5Layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(patientRadio)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(groupRadio)))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(jPanel5Layout.createSequentialGroup()
						.addComponent(confirmButton)
						.addGap(14, 14, 14)
						.addComponent(calledButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(cancelledButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(noShowButton)
						.addGap(89, 89, 89)
						.addComponent(outOfOfficeButton)
						.addGap(35, 35, 35)
						.addComponent(deleteButton))
					.addGroup(jPanel5Layout.createSequentialGroup()
						.addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addGroup(jPanel5Layout.createSequentialGroup()
								.addGap(21, 21, 21)
								.addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
									.addComponent(groupCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
									.addComponent(selectGroupLabel)))
							.addComponent(datePicker, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addComponent(timePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addComponent(contactPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
				.addGap(14, 14, 14)
				.addComponent(sessionSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap(25, 25, 25)
				.addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(cancelButton)
					.addComponent(completeSessionButton)
					.addComponent(chargeNoShowButton))
				.addGap(22, 22, 22))
			.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
				.addComponent(panelSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, 440, Short.MAX_VALUE)
				.addContainerGap())
		);

		// Tab order is Session Scheduling, Notes, Recurring Appointment. Save on the last tab runs
		// the same saveSession as Schedule.
		tabbedPane.addTab("Session Scheduling", sessionPanel);

		notesLabel.setText("Notes");
		notesArea.setColumns(20);
		notesArea.setRows(5);
		notesScrollPane.setViewportView(notesArea);

		javax.swing.GroupLayout jPanel1Layout1 = new javax.swing.GroupLayout(notesPanel);
		notesPanel.setLayout(jPanel1Layout1);
		jPanel1Layout1.setHorizontalGroup(
			jPanel1Layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout1.createSequentialGroup()
				.addGroup(jPanel1Layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(jPanel1Layout1.createSequentialGroup()
						.addGap(22, 22, 22)
						.addComponent(notesLabel))
					.addGroup(jPanel1Layout1.createSequentialGroup()
						.addGap(62, 62, 62)
						.addComponent(notesScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 458, javax.swing.GroupLayout.PREFERRED_SIZE)))
				.addContainerGap(114, Short.MAX_VALUE))
		);
		jPanel1Layout1.setVerticalGroup(
			jPanel1Layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout1.createSequentialGroup()
				.addGap(29, 29, 29)
				.addComponent(notesLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(notesScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 186, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap(216, Short.MAX_VALUE))
		);
		tabbedPane.addTab("Notes", notesPanel);

		frequencyLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		frequencyLabel.setText("Frequency");
		frequencyCombo.setFont(new java.awt.Font("Dialog", 0, 11));
		// These strings are matched literally: "None" and "Monthly" in onFrequencyChanged,
		// loadSession and saveSession, and the event's stored frequency in loadSession. Renaming
		// an entry breaks those checks.
		frequencyCombo.setModel(new DefaultComboBoxModel(new String[] { "None", "Daily", "Weekly", "Bi-Weekly", "Monthly" }));
		frequencyCombo.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				onFrequencyChanged(evt);
			}
		});

		// Disabled until a frequency other than None is picked. Its item listener enables the
		// occurrence spinner while it is selected.
		recurrenceGroup.add(numberOfTimesRadio);
		numberOfTimesRadio.setFont(new java.awt.Font("Dialog", 0, 11));
		numberOfTimesRadio.setText("Number of times");
		numberOfTimesRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		numberOfTimesRadio.setEnabled(false);
		numberOfTimesRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
		numberOfTimesRadio.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				onNumberOfTimesChanged(evt);
			}
		});

		// A JSpinner built with no model uses an Integer number model, which lets saveSession cast
		// getValue to Integer.
		occurrenceSpinner.setEnabled(false);
		recurrenceGroup.add(repeatUntilRadio);
		repeatUntilRadio.setFont(new java.awt.Font("Dialog", 0, 11));
		repeatUntilRadio.setText("Repeat Until");
		repeatUntilRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		repeatUntilRadio.setEnabled(false);
		repeatUntilRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
		repeatUntilRadio.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				onRepeatUntilChanged(evt);
			}
		});

		// Enabled only while Repeat Until is selected; saveSession reads its date as the
		// recurrence end.
		repeatUntilPicker.setEnabled(false);
		// Both monthly modes share endGroup, so saveSession stores either a day of month or a
		// weekday remark, never both.
		endGroup.add(recurOnDayRadio);
		recurOnDayRadio.setFont(new java.awt.Font("Dialog", 0, 11));
		recurOnDayRadio.setText("Recur on");
		recurOnDayRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		recurOnDayRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
		dayOfMonthField.setFont(new java.awt.Font("Dialog", 0, 11));
		ofEveryMonthLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		ofEveryMonthLabel.setText("Of every Month");
		everyMonthLabel.setFont(new java.awt.Font("Dialog", 0, 11));
		everyMonthLabel.setText("of every month");
		weekdayField.setFont(new java.awt.Font("Dialog", 0, 11));
		ordinalCombo.setFont(new java.awt.Font("Dialog", 0, 11));
		// onFrequencyChanged chooses an entry by index, week of month minus one, capped at the
		// fourth entry.
		ordinalCombo.setModel(new DefaultComboBoxModel(new String[] { "First", "Second", "Third", "Fourth" }));

		endGroup.add(recurOnWeekdayRadio);
		recurOnWeekdayRadio.setFont(new java.awt.Font("Dialog", 0, 11));
		recurOnWeekdayRadio.setText("Recur on");
		recurOnWeekdayRadio.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		recurOnWeekdayRadio.setMargin(new java.awt.Insets(0, 0, 0, 0));
		javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(monthlyPanel);
		monthlyPanel.setLayout(jPanel4Layout);
		jPanel4Layout.setHorizontalGroup(
			jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel4Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(recurOnWeekdayRadio)
					.addComponent(recurOnDayRadio))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(jPanel4Layout.createSequentialGroup()
						.addComponent(dayOfMonthField, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(29, 29, 29)
						.addComponent(ofEveryMonthLabel))
					.addGroup(jPanel4Layout.createSequentialGroup()
						.addComponent(ordinalCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(weekdayField, javax.swing.GroupLayout.PREFERRED_SIZE, 97, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 26, Short.MAX_VALUE)
						.addComponent(everyMonthLabel)))
				.addContainerGap())
		);
		jPanel4Layout.setVerticalGroup(
			jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel4Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(dayOfMonthField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(ofEveryMonthLabel)
					.addComponent(recurOnDayRadio))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(recurOnWeekdayRadio)
					.addComponent(ordinalCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(weekdayField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(everyMonthLabel))
				.addContainerGap(17, Short.MAX_VALUE))
		);
		// Save on the recurrence tab runs the full saveSession, so the same validation and contact
		// copying apply as for Schedule.
		saveRecurrenceButton.setText("Save");
		saveRecurrenceButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onSave(evt);
			}
		});

		javax.swing.GroupLayout jPanel2Layout1 = new javax.swing.GroupLayout(recurringPanel);
		recurringPanel.setLayout(jPanel2Layout1);
		jPanel2Layout1.setHorizontalGroup(
			jPanel2Layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout1.createSequentialGroup()
				.addGap(31, 31, 31)
				.addGroup(jPanel2Layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(numberOfTimesRadio)
					.addComponent(frequencyLabel)
					.addComponent(repeatUntilRadio))
				.addGap(54, 54, 54)
				.addGroup(jPanel2Layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(frequencyCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(repeatUntilPicker, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(occurrenceSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(monthlyPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
					.addComponent(saveRecurrenceButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addContainerGap(71, Short.MAX_VALUE))
			.addComponent(recurrenceSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, 634, Short.MAX_VALUE)
		);
		jPanel2Layout1.setVerticalGroup(
			jPanel2Layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout1.createSequentialGroup()
				.addGap(58, 58, 58)
				.addGroup(jPanel2Layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(frequencyLabel)
					.addComponent(frequencyCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(monthlyPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap(29, 29, 29)
				.addGroup(jPanel2Layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(numberOfTimesRadio)
					.addComponent(occurrenceSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGap(21, 21, 21)
				.addGroup(jPanel2Layout1.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
					.addComponent(repeatUntilRadio)
					.addComponent(repeatUntilPicker, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGap(92, 92, 92)
				.addComponent(recurrenceSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addGap(14, 14, 14)
				.addComponent(saveRecurrenceButton)
				.addContainerGap(56, Short.MAX_VALUE))
		);
		tabbedPane.addTab("Recurring Appointment", recurringPanel);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 639, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(tabbedPane)
		);

		// Sizes the frame from the preferred sizes of the layouts above. saveSession later stores
		// the frame's current size in the controller's settings.
		pack();
	}

	private javax.swing.JTabbedPane tabbedPane;
	private javax.swing.JPanel contactPanel;
	private javax.swing.JPanel notesPanel;
	private javax.swing.JPanel recurringPanel;
	private javax.swing.JPanel monthlyPanel;
	private javax.swing.JLabel startLabel;
	private javax.swing.JLabel endLabel;
	private javax.swing.JLabel frequencyLabel;
	private javax.swing.JLabel todayLabel;
	private javax.swing.JLabel todayDateLabel;
	private javax.swing.JLabel everyMonthLabel;
	private javax.swing.JLabel firstNameLabel;
	private javax.swing.JLabel ofEveryMonthLabel;
	private javax.swing.JLabel lastNameLabel;
	private javax.swing.JLabel addressLabel;
	private javax.swing.JLabel cityLabel;
	private javax.swing.JLabel zipLabel;
	private javax.swing.JLabel stateLabel;
	private javax.swing.JLabel phoneLabel;
	private javax.swing.JLabel cellLabel;
	private javax.swing.JLabel notesLabel;
	private javax.swing.JScrollPane notesScrollPane;
	private javax.swing.JTextArea notesArea;
	private javax.swing.JPanel timePanel;
	private javax.swing.JTextField startTimeField;
	private javax.swing.JTextField endTimeField;
	private javax.swing.JTextField cellField;
	private javax.swing.JTextField firstNameField;
	private javax.swing.JTextField lastNameField;
	private javax.swing.JTextField addressField;
	private javax.swing.JTextField cityField;
	private javax.swing.JTextField zipField;
	private javax.swing.JTextField stateField;
	private javax.swing.JTextField phoneField;
	private javax.swing.JRadioButton numberOfTimesRadio;
	private javax.swing.JSpinner occurrenceSpinner;
	private javax.swing.ButtonGroup endGroup;
	private javax.swing.JSeparator recurrenceSeparator;
	private javax.swing.JComboBox frequencyCombo;
	private javax.swing.JSeparator panelSeparator;
	private javax.swing.JSeparator sessionSeparator;
	private javax.swing.JComboBox groupCombo;
	private javax.swing.JTextField dayOfMonthField;
	private javax.swing.JTextField weekdayField;
	private javax.swing.JComboBox ordinalCombo;
	private javax.swing.JPanel sessionPanel;
	private javax.swing.JButton scheduleButton;
	private javax.swing.JButton calledButton;
	private javax.swing.JButton cancelledButton;
	private javax.swing.JButton cancelButton;
	private javax.swing.JButton confirmButton;
	private javax.swing.JButton completeSessionButton;
	private javax.swing.JButton saveRecurrenceButton;
	private javax.swing.JButton noShowButton;
	private javax.swing.JButton outOfOfficeButton;
	private javax.swing.JRadioButton patientRadio;
	private javax.swing.JRadioButton groupRadio;
	private javax.swing.JLabel selectGroupLabel;
	private javax.swing.JButton chargeNoShowButton;
	private javax.swing.JButton deleteButton;
	private javax.swing.JRadioButton recurOnDayRadio;
	private javax.swing.JRadioButton recurOnWeekdayRadio;
	private javax.swing.JRadioButton repeatUntilRadio;
	private javax.swing.ButtonGroup typeGroup;
	private javax.swing.ButtonGroup recurrenceGroup;
	private javax.swing.JDialog customerSelectDialog;
	private javax.swing.JList customerList;
	private javax.swing.JScrollPane customerScrollPane;
	private javax.swing.JButton selectCustomerButton;
	private javax.swing.JButton newCustomerButton;
	private javax.swing.JDialog deleteDialog;
	private javax.swing.JSeparator deleteSeparator;
	private javax.swing.JRadioButton deleteSeriesRadio;
	private javax.swing.JRadioButton deleteThisOnlyRadio;
	private javax.swing.ButtonGroup deleteGroup;
	private javax.swing.JButton confirmDeleteButton;
	private javax.swing.JButton searchButton;
	private javax.swing.JDialog lookupDialog;
	private javax.swing.JLabel lookupLastNameLabel;
	private javax.swing.JLabel lookupFirstNameLabel;
	private javax.swing.JLabel ssnLabel;
	private javax.swing.JSeparator lookupSeparator;
	private javax.swing.JTextField lookupFirstNameField;
	private javax.swing.JTextField lookupLastNameField;
	private javax.swing.JLabel orLabel;
	private javax.swing.JTextField ssnField;
	private javax.swing.JButton lookupButton;
	private javax.swing.JScrollPane lookupScrollPane;
	private javax.swing.JList lookupList;
	private javax.swing.JButton lookupSelectButton;
	/**
	 * Source of the session's day. Its listener rewrites todayDateLabel, from which parseTime
	 * takes the date.
	 */
	private DatePicker datePicker;
	private DatePicker repeatUntilPicker;

	/**
	 * Copies the bean's contact data into the form. The customer field must be non-null; it is
	 * called right after one is chosen in the lookup dialog.
	 */
	void fillCustomerFields() {
		firstNameField.setText(customer.getFirstName());
		lastNameField.setText(customer.getLastName());
		addressField.setText(customer.getAddress());
		cityField.setText(customer.getCity());
		zipField.setText(customer.getZipCode());
		stateField.setText(customer.getState());
		phoneField.setText(customer.getTel());
		cellField.setText(customer.getCell());
	}

	// ----------------------------------------------------------------------//
	// -------------------------EVENTS METHODS-------------------------------//
	// ----------------------------------------------------------------------//

	private void refreshParent() {
		// Errors from refreshAll are only printed, so the callers still close their windows
		// afterwards.
		try {
			controller.refreshAll();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Series removal goes through cancelSession(true); single removal goes through deleteSchedule.
	 * Then the parent view is refreshed and both the dialog and the frame are closed.
	 */
	private void confirmDelete(ActionEvent evt) {

		if (deleteSeriesRadio.isSelected()) {
			sessionEvent.cancelSession(true);
		} else {
			sessionEvent.deleteSchedule();
		}
		refreshParent();
		deleteDialog.setVisible(false);
		dispose();
	}

	private void onDelete(ActionEvent evt) {
		// A null recurrent id marks a one-off schedule, which is deleted without asking; otherwise
		// the user chooses the scope in deleteDialog and confirmDelete finishes the work.
		if (sessionEvent.getSchedule().getRecurrentId() == null) {
			sessionEvent.deleteSchedule();
			refreshParent();
			dispose();
		} else {
			deleteDialog.setVisible(true);
			deleteDialog.setLocationRelativeTo(this);
		}
	}

	/**
	 * Handler for the Save button on the recurrence tab.
	 */
	private void onSave(ActionEvent evt) {
		saveSession();
	}

	/**
	 * Runs the search and uses the CustomerListItem constructor that takes the vector to make the
	 * list's model.
	 */
	private void onLookup(ActionEvent evt) {
		Vector<CustomerListItem> model = searchCustomers();
		lookupList.setModel(new CustomerListItem(model));
	}

	/**
	 * Shows a message and leaves the dialog open when nothing is selected. Otherwise it takes the
	 * chosen bean as the session's customer, so a later saveAppointment uses it directly without a
	 * name search.
	 */
	private void onLookupSelect(ActionEvent evt) {
		CustomerListItem selectedItem = (CustomerListItem) lookupList.getSelectedValue();
		if (selectedItem == null) {
			JOptionPane.showConfirmDialog(lookupDialog, "No Customer is selected", "OK", JOptionPane.DEFAULT_OPTION);
			return;
		}
		customer = selectedItem.getCustomer();
		fillCustomerFields();
		lookupDialog.dispose();
	}

	/**
	 * The dialog is non-modal, so this returns at once; the lookup and selection happen in
	 * onLookup and onLookupSelect.
	 */
	private void showLookupDialog(ActionEvent evt) {
		lookupDialog.setVisible(true);
		lookupDialog.setLocationRelativeTo(this);
	}

	/**
	 * Builds a search bean from the lookup fields, asks InitialSessionSaver for matches and wraps
	 * each in a CustomerListItem for the list.
	 */
	private Vector<CustomerListItem> searchCustomers() {

		InitialSessionSaver dao = new InitialSessionSaver();
		CustomerBean customer = new CustomerBean();
		// A field that is empty or only spaces becomes null, so it is not a criterion; non-blank
		// text is passed with its spaces as typed.
		customer.setFirstName(lookupFirstNameField.getText().trim().isEmpty() ? null : lookupFirstNameField.getText());
		customer.setLastName(lookupLastNameField.getText().trim().isEmpty() ? null : lookupLastNameField.getText());
		customer.setSsn(ssnField.getText().trim().isEmpty() ? null : ssnField.getText());

		// Replaces the shared customers list that saveAppointment also reads. Collections.sort
		// compiles here only because CustomerBean is Comparable, so the list follows that natural
		// order.
		customers = dao.findCustomers(customer);
		Collections.sort(customers);

		Vector<CustomerListItem> model = new Vector<CustomerListItem>();
		for (CustomerBean cust : customers) {
			model.add(new CustomerListItem(cust));
		}
		return model;
	}

	/**
	 * Keeps the end time from falling before the start. Both times are parsed against the date in
	 * todayDateLabel, and only the end field is changed.
	 */
	private void onStartTimeChanged(InputMethodEvent evt) {
		Date start = parseTime(startTimeField.getText());
		Date end = parseTime(endTimeField.getText());
		// Example: start 4:00 PM and end 3:19 PM gives start after end, so the end field is
		// rewritten to 4:00 PM. Equal times are left unchanged.
		if (start.after(end)) {
			end = start;
			SimpleDateFormat formatTime = new SimpleDateFormat("h:mm a");
			String time2 = formatTime.format(end);
			endTimeField.setText(time2);
		}
	}

	/**
	 * Sets noShowCharged before saveSession, so that the saveAppointment path passes it to
	 * saveWithNoShow and then clears it. The flag stays set when saveSession returns early or
	 * saves through another path. The message is shown after saveSession returns, whichever path
	 * it took.
	 */
	private void chargeNoShow(ActionEvent evt) {

		noShowCharged = true;
		sessionEvent.setStatus2("NO_SHOW");
		saveSession();
		CommonUtil.confirmDialog(this, "The invoice is create. Go to Billing Tab to update the charge", "Charge for No Show");
	}

	/**
	 * Enables the two end-condition radios for any real frequency. For Monthly it fills the
	 * monthly fields from startDate, the DTSTART date read by loadSession. Leaving Monthly hides
	 * the monthly panel; switching to None disables only the radios.
	 */
	private void onFrequencyChanged(ItemEvent evt) {
		String frequency = (String) frequencyCombo.getSelectedItem();
		if (frequency.equals("None")) {
			repeatUntilRadio.setEnabled(false);
			numberOfTimesRadio.setEnabled(false);
		} else {
			repeatUntilRadio.setEnabled(true);
			numberOfTimesRadio.setEnabled(true);
			if (frequency.equals("Monthly")) {
				monthlyPanel.setVisible(true);
				// Example: a start on a Wednesday that Calendar places in week 2 of its month sets
				// the day field to that day number, the weekday field to the name CommonUtil
				// returns for that day, and the ordinal to index 1, "Second".
				Calendar cal = Calendar.getInstance();
				cal.setTime(startDate);
				int day = cal.get(Calendar.DAY_OF_MONTH);
				dayOfMonthField.setText(String.valueOf(day));
				int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
				weekdayField.setText(CommonUtil.dayName(dayOfWeek));
				// WEEK_OF_MONTH depends on the locale's first day of week. A fifth week is capped
				// to 4, giving index 3, "Fourth". A 0, possible when the first week needs several
				// days, would give index -1, which JComboBox treats as no selection.
				int weekOfMonth = cal.get(Calendar.WEEK_OF_MONTH);
				if (weekOfMonth > 4) {
					weekOfMonth = 4;
				}
				ordinalCombo.setSelectedIndex(weekOfMonth - 1);
			} else {
				monthlyPanel.setVisible(false);
			}
		}
	}

	/**
	 * Only the date picker follows this radio; the stored until date is read from the picker when
	 * saving.
	 */
	private void onRepeatUntilChanged(ItemEvent evt) {
		if (repeatUntilRadio.isSelected()) {
			repeatUntilPicker.setEnabled(true);
		} else {
			repeatUntilPicker.setEnabled(false);
		}
	}

	/**
	 * Only the spinner follows this radio; saveSession reads its value only while the radio is
	 * selected.
	 */
	private void onNumberOfTimesChanged(ItemEvent evt) {
		if (numberOfTimesRadio.isSelected()) {
			occurrenceSpinner.setEnabled(true);
		} else {
			occurrenceSpinner.setEnabled(false);
		}
	}

	/**
	 * The item and click handlers for both radios only delegate. The mode methods check which
	 * radio is selected, so an event from the button being deselected changes nothing.
	 */
	private void onGroupItemChanged(ItemEvent evt) {
		showGroupMode();
	}

	private void onPatientItemChanged(ItemEvent evt) {
		showPatientMode();
	}

	private void onPatientClicked(MouseEvent evt) {
		showPatientMode();
	}

	private void onGroupClicked(MouseEvent evt) {
		showGroupMode();
	}

	/**
	 * Same effect as showGroupMode, triggered by any bound property change while Group is
	 * selected. Each call reloads the combo from GroupDao.
	 */
	private void onGroupPropertyChanged(PropertyChangeEvent evt) {
		if (groupRadio.isSelected()) {
			loadGroups();
			contactPanel.setVisible(false);
			selectGroupLabel.setVisible(true);
			groupCombo.setVisible(true);
		}
	}

	/**
	 * Group mode hides the contact panel and shows the group combo and its label. Reloading
	 * replaces the combo's model, so a choice made before the call is not kept by this method.
	 */
	private void showGroupMode() {
		if (groupRadio.isSelected()) {
			loadGroups();
			contactPanel.setVisible(false);
			selectGroupLabel.setVisible(true);
			groupCombo.setVisible(true);
		}
	}

	/**
	 * Same effect as showPatientMode, triggered by a property change while Patient is selected.
	 */
	private void onPatientPropertyChanged(PropertyChangeEvent evt) {
		if (patientRadio.isSelected()) {
			contactPanel.setVisible(true);
			selectGroupLabel.setVisible(false);
			groupCombo.setVisible(false);
		}
	}

	/**
	 * Patient mode shows the contact panel and hides the group combo and its label. The group list
	 * itself is not cleared.
	 */
	private void showPatientMode() {
		if (patientRadio.isSelected()) {
			contactPanel.setVisible(true);
			selectGroupLabel.setVisible(false);
			groupCombo.setVisible(false);
		}
	}

	/**
	 * The flag must be set before saveSession, so that the required-field check and the copying of
	 * contact fields are skipped and the event is saved with a null customer. Nothing here clears
	 * the flag, so later saves from this frame take the same path.
	 */
	private void onOutOfOffice(ActionEvent evt) {
		sessionEvent.setStatus2("OUT");
		outOfOffice = true;
		saveSession();
	}

	/**
	 * No Show only sets the status and saves; billing for it goes through chargeNoShow.
	 */
	private void onNoShow(ActionEvent evt) {
		sessionEvent.setStatus2("NO_SHOW");
		saveSession();
	}

	private void onCancelled(ActionEvent evt) {
		sessionEvent.setStatus2("CANCELED");
		saveSession();
	}

	private void onCalled(ActionEvent evt) {
		sessionEvent.setStatus2("CALLED");
		saveSession();
	}

	private void onConfirmed(ActionEvent evt) {
		sessionEvent.setStatus2("CONFIRMED");
		saveSession();
	}

	/**
	 * Creates a customer from the contact fields and saves the event with it, even though several
	 * similar customers were listed. If buildCustomer rejects empty names, customer is null at the
	 * save.
	 */
	private void onNewCustomer(ActionEvent evt) {
		createCustomer();
		sessionEvent.save(customer,getProvider());
		refreshParent();
	}

	/**
	 * Finishes a save that saveAppointment paused for more than one match. With customer now set,
	 * saveAppointment goes straight to saveWithNoShow.
	 */
	private void onSelectPatient(ActionEvent evt) {
		CustomerListItem selectedItem = (CustomerListItem) customerList.getSelectedValue();
		if (selectedItem == null) {
			JOptionPane.showConfirmDialog(this, "Select a Patient and press Select button", "OK", JOptionPane.DEFAULT_OPTION);
			return;
		}
		customer = selectedItem.getCustomer();
		customerSelectDialog.dispose();
		saveAppointment();
		refreshParent();
	}

	/**
	 * Passes the current customer and schedule to the main frame's clinical session view, closes
	 * this frame, then tells the controller the window closed.
	 */
	private void onCompleteSession(ActionEvent evt) {
		controller.getMainFrame().showClinicalSession(customer, sessionEvent.getSchedule());
		dispose();
		controller.onCloseClicked();
	}

	/**
	 * Closes without saving; changes made to the fields are discarded, since only saveSession
	 * writes them to the event.
	 */
	private void onCancel(ActionEvent evt) {
		close();
	}

	/**
	 * Handler for Schedule; the status stays as it is.
	 */
	private void onSchedule(ActionEvent evt) {
		saveSession();
	}

	// ----------------------------------------------------------------------//
	// -------------------------END EVENTS METHODS---------------------------//
	// ----------------------------------------------------------------------//

	// ----------------------------------------------------------------------//
	// -------------------------LOGIC METHODS--------------------------------//
	// ----------------------------------------------------------------------//

	List<CustomerBean> customers = null;
	/**
	 * Last list from loadGroups, kept alongside the combo model built from it.
	 */
	List<GroupBean> groups = null;
	/**
	 * Set only by onOutOfOffice. saveSession reads it to skip validation and the contact copy and
	 * to save with a null customer.
	 */
	boolean outOfOffice = false;
	/**
	 * Set by chargeNoShow and cleared after saveAppointment hands it to saveWithNoShow.
	 */
	boolean noShowCharged = false;

	/**
	 * Fills every tab from the event. Exceptions, such as a missing DTSTART or DTEND, propagate to
	 * the constructor.
	 */
	private void loadSession(SessionEvent event) throws Exception {

		PropertyList list = event.getProperties();
		DtStart dtStart = (DtStart) list.getProperty("DTSTART");
		DtEnd dtEnd = (DtEnd) list.getProperty("DTEND");
		SimpleDateFormat df = new SimpleDateFormat("EEE, MMM d, yyyy");
		SimpleDateFormat tf = new SimpleDateFormat("h:mm a");

		// startDate must be set before the frequency combo is selected below, because that
		// selection fires onFrequencyChanged, which reads startDate for Monthly.
		startDate = dtStart.getDate();
		endDate = dtEnd.getDate();
		Date today = new Date();

		todayDateLabel.setText(df.format(dtStart.getDate()));
		datePicker.setDate(dtStart.getDate());
		startTimeField.setText(tf.format(dtStart.getDate()));
		endTimeField.setText(tf.format(dtEnd.getDate()));
		
		firstNameField.setText(event.getFirstName());
		lastNameField.setText(event.getLastName());
		addressField.setText(event.getAddress());
		cityField.setText(event.getCity());
		zipField.setText(event.getZipCode());
		stateField.setText(event.getState());
		phoneField.setText(event.getTel());
		cellField.setText(event.getCell());
		notesArea.setText(event.getMemo());

		// A non-null customer from the event makes later saves skip the name search in
		// saveAppointment.
		customer = event.getCustomer();
		
		// Without a schedule there is no provider and neither charging nor completing is offered.
		// Note that today is read once, when the frame opens.
		if( event.getSchedule() != null) {
			provider = event.getSchedule().getProviderBean();	
			chargeNoShowButton.setEnabled(true);
			// Complete Session is offered only once the current time is past the session's end; a
			// session still in progress or in the future keeps it disabled.
			if( today.after(endDate)) {
				completeSessionButton.setEnabled(true);
			} else {
				completeSessionButton.setEnabled(false);
			}
		} else {
			chargeNoShowButton.setEnabled(false);
			completeSessionButton.setEnabled(false);
		}
		
		// For a group session the radio is set, the groups reloaded and the combo pointed at a new
		// GroupComboModel wrapping the event's group.
		group = event.getGroupBean();
		if (group != null) {
			groupRadio.setSelected(true);
			loadGroups();
			showGroupMode();
			groupCombo.setSelectedItem(new GroupComboModel(event.getGroupBean()));
		}

		// A null frequency selects None. Any selection change fires onFrequencyChanged, which
		// enables the end radios and may prefill the monthly fields before the stored values below
		// replace them.
		frequencyCombo.setSelectedItem(event.getFrequency2() != null ? event.getFrequency2() : "None");
		if ((event.getFrequency2() != null) && (!event.getFrequency2().equals("None"))) {
			frequencyCombo.setSelectedItem(event.getFrequency2());
			// A positive count takes precedence over an until date; with neither stored, no end
			// radio is selected.
			if (event.getNbTimes2() > 0) {
				numberOfTimesRadio.setSelected(true);
				occurrenceSpinner.setValue(event.getNbTimes2());
			} else if (event.getUntilDate2() != null) {
				repeatUntilRadio.setSelected(true);
				repeatUntilPicker.setDate(event.getUntilDate2());
			}
			// A positive interval is read as a day of month; otherwise a non-null remark is read
			// as the weekday rule. These mirror what saveSession stores for the two monthly modes.
			if (event.getFrequency2().equals("Monthly")) {
				if (event.getInterval() > 0) {
					recurOnDayRadio.setSelected(true);
					dayOfMonthField.setText(String.valueOf(event.getInterval()));
				} else if (event.getRemark() != null) {
					recurOnWeekdayRadio.setSelected(true);
					weekdayField.setText(event.getRemark());
				}
			}
		}

	}

	/**
	 * Group sessions need no contact data, so they always pass.
	 */
	private boolean validateRequired() {
		boolean valid = true;
		if (groupRadio.isSelected()) {
			return valid;
		}
		// Uses isEmpty, so text made only of spaces counts as filled. A failing check shows an
		// error dialog and makes saveSession stop before changing the event.
		if (lastNameField.getText().isEmpty() || firstNameField.getText().isEmpty() || phoneField.getText().isEmpty()) {
			valid = false;
			CommonUtil.confirmDialog(this, "First Name, Last Name and Phone # are required", "Error");
		}
		return valid;

	}

	/**
	 * Writes the form onto sessionEvent and saves it. Order: validate, times, contact, memo,
	 * recurrence, modification stamp, group check, summary, dispose, save, refresh. Any exception,
	 * including an unparsable day of month, goes to ErrorHandler and leaves the frame in whatever
	 * state it reached.
	 */
	private void saveSession() {
		try {
			// Out-of-office saves skip validation, since they carry no patient.
			if (!outOfOffice && !validateRequired()) {
				return;
			}
			PropertyList list = sessionEvent.getProperties();
			DtStart dtStart = (DtStart) list.getProperty("DTSTART");
			// The DTSTART and DTEND objects are updated and then set back on the event. A time
			// that parseTime cannot read gives null here.
			dtStart.setDate(new DateTime(parseTime(startTimeField.getText())));
			sessionEvent.setDtStart(dtStart);

			DtEnd dtEnd = (DtEnd) list.getProperty("DTEND");
			dtEnd.setDate(new DateTime(parseTime(endTimeField.getText())));
			sessionEvent.setDtEnd(dtEnd);

			// Contact text is copied only for patient and group saves; an out-of-office save keeps
			// whatever contact data the event already had.
			if (!outOfOffice) {
				sessionEvent.setAddress(addressField.getText());
				sessionEvent.setCell(cellField.getText());
				sessionEvent.setCity(cityField.getText());
				sessionEvent.setLastName(lastNameField.getText());
				sessionEvent.setFirstName(firstNameField.getText());
				sessionEvent.setTel(phoneField.getText());
				sessionEvent.setState(stateField.getText());
				sessionEvent.setZipCode(zipField.getText());
			}
			sessionEvent.setMemo(notesArea.getText());

			// The cast relies on the combo holding only the strings set in initComponents.
			String frequency = (String) frequencyCombo.getSelectedItem();
			if (!frequency.equals("None")) {
				sessionEvent.setFrequency2(frequency);
				if (numberOfTimesRadio.isSelected()) {
					sessionEvent.setNbTimes2((Integer) occurrenceSpinner.getValue());
				} else if (repeatUntilRadio.isSelected()) {
					sessionEvent.setUntilDate2(repeatUntilPicker.getDate());
				}
				if (frequency.equals("Monthly")) {
					if (recurOnDayRadio.isSelected()) {
						// Example: a day field holding "15" stores interval 15. Non-numeric text
						// throws NumberFormatException, which is reported through ErrorHandler
						// before anything is saved.
						sessionEvent.setInterval(new Integer(dayOfMonthField.getText()).intValue());
					} else if (recurOnWeekdayRadio.isSelected()) {
						sessionEvent.setRemark(weekdayField.getText());
					}
				}
			} else {
				// None stores the string "None", a count of 0 and no until date. A monthly
				// interval or remark stored earlier is left untouched.
				sessionEvent.setFrequency2(frequency);
				sessionEvent.setNbTimes2(0);
				sessionEvent.setUntilDate2(null);
			}
			// getProperties(name) yields the matching LAST-MODIFIED entries, and each is removed
			// from the event's list, so the new timestamp added next replaces them.
			for (Property item : (Iterable<Property>) sessionEvent.getProperties().getProperties("LAST-MODIFIED")) {
				sessionEvent.getProperties().remove(item);
			}
			sessionEvent.getProperties().add(new LastModified(new DateTime(new Date())));
			// Marks the event with an X-property DIRTY set to true on every save that gets this
			// far.
			sessionEvent.getProperties().add(new XProperty("DIRTY", "true"));
			// Remembers the frame's size in the controller's settings.
			controller.getSettings().setFrameSize(getSize());
			
			// The event's times, contact data and recurrence are already changed at this point. If
			// Group is selected with no group chosen, the frame stays open and nothing is saved.
			GroupComboModel model = (GroupComboModel) groupCombo.getSelectedItem();
			if (groupRadio.isSelected() && model == null) {
				CommonUtil.confirmDialog(this, "No Group is selected", "Error");
				return;
			}
			// The summary is the group name, "Not Available" when both names are empty, or first
			// and last name joined by a space; for example "Ann" and "Lee" give "Ann Lee".
			if (groupRadio.isSelected()) {
				group = model.getGroup();
				list.add(new Summary(group.getGroupName()));
			} else if (firstNameField.getText().isEmpty() && lastNameField.getText().isEmpty()) {
				list.add(new Summary("Not Available"));
			} else {
				list.add(new Summary(firstNameField.getText() + " " + lastNameField.getText()));
			}
			// The frame closes before saving, so a customer choice dialog opened by
			// saveAppointment appears on its own.
			dispose();
			// Out-of-office and group sessions are saved with no customer; only patient sessions
			// go through the customer lookup in saveAppointment.
			if (outOfOffice) {
				sessionEvent.save(null, getProvider());
			} else if (groupRadio.isSelected()) {
				sessionEvent.setGroupBean2(model.getGroup());
				sessionEvent.save(null, getProvider());
			} else {
				saveAppointment();
			}
			// Runs even when saveAppointment paused for a customer choice; in that case
			// onSelectPatient saves and refreshes again later.
			controller.markDirty();
			controller.refreshAll();
		} catch (Exception ex) {
			// ErrorHandler reports any failure from the steps above, including exceptions from the
			// save calls and from refreshAll.
			ErrorHandler.handle(ex);
		}
	}

	/**
	 * Shared by Cancel; only disposes the frame.
	 */
	private void close() {
		dispose();
	}

	/**
	 * Builds a full timestamp from the day in todayDateLabel and an h:mm a time. Example: the
	 * label in EEE, MMM d, yyyy form plus " 3:19 PM" parses to 3:19 PM on that day. It returns
	 * null for text without a colon after its first character, or when parsing fails.
	 */
	private Date parseTime(String time) {

		Date d = null;
		int ndx1 = time.indexOf(":");
		// Covers text with no colon (index -1) and a leading colon (index 0).
		if (ndx1 <= 0) {
			return null;
		}
		try {

			String strHour = time.substring(0, ndx1);
			String strMinute = time.substring(ndx1 + 1, ndx1 + 2);
			String strAmPm = time.substring(ndx1 + 2);

			// The label must hold a date in the pattern below, which is why the date listener and
			// loadSession format it with EEE, MMM d, yyyy.
			String strToday = todayDateLabel.getText() + " " + time;
			System.out.println("Today " + todayDateLabel.getText());
			System.out.println("Converting : " + strToday);
			SimpleDateFormat formatDate = new SimpleDateFormat("EEE, MMM d, yyyy h:mm a");
			// SimpleDateFormat uses the default locale for day and month names, as does the code
			// that formats the label, so both sides match.
			d = formatDate.parse(strToday);
		} catch (Exception e) {
			// On failure the error is printed and d stays null for the caller.
			System.err.println("Problem converting a Date");
			e.printStackTrace();
		}
		return d;
	}

	/**
	 * First we are looking for customer whose last_name and first_name is equal
	 * to those displayed in the customer fields.
	 * 
	 * if more than 1 customers are found, than asking to select. If a new
	 * customer is needed, than we are building a dialog
	 * 
	 * if only one is selected, than we make it the current customer, and save
	 * that customer with the schedule
	 * 
	 * In case no customer is present, than we create a new customer, save that
	 * customer and than save the schedule.
	 * 
	 */

	void saveAppointment() {

		// A customer already known from the event, the lookup or a choice skips the search.
		// findCustomers returns null only when a name is missing, after buildCustomer has already
		// shown the error.
		if (customer == null) {
			if (findCustomers() == null) {
				return;
			}
			// With several matches, the list is shown and this returns without saving;
			// onSelectPatient finishes the save with the chosen customer.
			if (customers.size() > 1) {
				Vector<CustomerListItem> model = new Vector<CustomerListItem>();
				for (CustomerBean cust : customers) {
					model.add(new CustomerListItem(cust));
				}
				customerList.setModel(new CustomerListItem(model));
				customerSelectDialog.setLocationRelativeTo(this);
				// The dialog is non-modal, so setVisible returns at once and the return below
				// leaves the event unsaved for now.
				customerSelectDialog.setVisible(true);
				return;
			} else if (customers.isEmpty()) {
				createCustomer();
			} else if (customers.size() == 1) {
				customer = customers.get(0);
			}
		}
		// Passes the no-show flag with the save and then clears it, so the next save through this
		// path does not charge again.
		sessionEvent.saveWithNoShow(customer,getProvider(),noShowCharged);
		noShowCharged = false;
	}

	/**
	 * Builds a customer from the form and stores it through InitialSessionSaver. A failed save is
	 * only printed, and customer keeps the built bean; it is null if buildCustomer refused empty
	 * names.
	 */
	private void createCustomer() {
		InitialSessionSaver dao = new InitialSessionSaver();
		customer = buildCustomer();
		try {
			dao.saveCustomer(customer);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Searches with a bean built from all contact fields plus the provider and stores the result
	 * in the shared customers field, which saveAppointment then inspects.
	 */
	private List<CustomerBean> findCustomers() {
		InitialSessionSaver dao = new InitialSessionSaver();
		CustomerBean lightCust = buildCustomer();
		if (lightCust == null) {
			return null;
		}
		customers = dao.findCustomers(lightCust);
		return customers;
	}

	/**
	 * Returns null after an error dialog when either name is empty. Otherwise it returns a bean in
	 * which each other empty field becomes null and the provider is the frame's current one.
	 */
	public CustomerBean buildCustomer() {
		CustomerBean customer = new CustomerBean();

		if (firstNameField.getText().isEmpty() || lastNameField.getText().isEmpty()) {
			CommonUtil.confirmDialog(this, "First Name and or Last Name is empty", "Error");
			return null;
		}

		customer.setProviderBean(getProvider());
		// Both names are known non-empty here, so they are always set; the same empty-to-null
		// pattern applies to the optional fields below.
		customer.setFirstName(firstNameField.getText().isEmpty() ? null : firstNameField.getText());
		customer.setLastName(lastNameField.getText().isEmpty() ? null : lastNameField.getText());
		customer.setAddress(addressField.getText().isEmpty() ? null : addressField.getText());
		customer.setCell(cellField.getText().isEmpty() ? null : cellField.getText());
		customer.setCity(cityField.getText().isEmpty() ? null : cityField.getText());
		customer.setState(stateField.getText().isEmpty() ? null : stateField.getText());
		customer.setZipCode(zipField.getText().isEmpty() ? null : zipField.getText());
		customer.setTel(phoneField.getText().isEmpty() ? null : phoneField.getText());

		return customer;
	}

	/**
	 * Queries all groups through GroupDao on every call and wraps each in a GroupComboModel.
	 * Callers from the mode handlers may therefore run it several times per radio switch.
	 */
	private void loadGroups() {
		GroupDao dao = new GroupDao();
		groups = dao.findAll();
		Vector<GroupComboModel> model = new Vector<GroupComboModel>();
		int i = 0;
		while (i < groups.size()) {
			GroupBean g = (GroupBean) groups.get(i);
			model.add(new GroupComboModel(g));
			i += 1;
		}
		// The GroupComboModel constructor that takes the vector gives the combo its model;
		// saveSession reads the selected item back as a GroupComboModel.
		groupCombo.setModel(new GroupComboModel(model));
	}

	/**
	 * Null unless loadSession found a schedule or setProvider was called. Every save call and
	 * buildCustomer pass this value on.
	 */
	public ProviderBean getProvider() {
		return provider;
	}

	/**
	 * Lets the caller supply the provider used for later saves and new customers.
	 */
	public void setProvider(ProviderBean provider) {
		this.provider = provider;
	}
}
