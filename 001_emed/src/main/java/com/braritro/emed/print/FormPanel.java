/*
 * Renders one claim as a page of absolutely positioned Swing labels that line up with the boxes of
 * a printed claim form. Tick boxes are "X" labels that are shown or hidden, and data boxes are
 * labels whose text is replaced. The constructor builds every label with design-time placeholder
 * text and hides most of them with clear; generateHcfa then copies the claim's fields into the
 * labels and shows them. Service rows and diagnosis codes share diagList: populateService records
 * each code the first time it appears and writes per-row references, and populateDiagCode then
 * prints the first four codes, so the two must run in that order after the list is emptied.
 * Numbered row labels are reached by field name through reflection in setFieldValue.
 */
package com.braritro.emed.print;

import com.braritro.emed.AppointmentRecord;
import com.braritro.emed.Claim;
import com.braritro.emed.CommonUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A transparent JPanel that holds only labels. Its sheet field picks which block of six sorted
 * line items fills the service rows, and totalSheets records how many such blocks the claim's line
 * count gives.
 */
public class FormPanel extends javax.swing.JPanel {

	/** Creates new form FormPanel */
	public FormPanel(Claim c) {

		// The labels must exist before clear and generateHcfa touch them; calling either one first
		// would dereference null fields.
		initComponents();
		// Hides the placeholder labels so that only the marks and boxes chosen by generateHcfa
		// appear. The three "no" marks for employment, auto accident and other accident stay
		// visible as defaults.
		clear();
		// Runs while sheet still holds its default 0, so the first six sorted line items go into
		// rows 1 to 6.
		generateHcfa(c);
		// Integer division: 5 items give 5/6+1 = 1, 6 items give 6/6+1 = 2, and 13 give 3. The
		// value is computed after generateHcfa returns, so nothing inside that call can read it.
		totalSheets = c.getLineItems().size() / 6 + 1;

	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		// Each box on the form is a separate JLabel field. The order of creation here has no
		// effect on placement, which comes only from the AbsoluteConstraints passed when each
		// label is added below.
		insuranceName = new javax.swing.JLabel();
		insuranceAddress = new javax.swing.JLabel();
		insuranceCityStateZip = new javax.swing.JLabel();
		patientFemale = new javax.swing.JLabel();
		patientName = new javax.swing.JLabel();
		patientAddress = new javax.swing.JLabel();
		patientMale = new javax.swing.JLabel();
		insMedicare = new javax.swing.JLabel();
		insMedicaid = new javax.swing.JLabel();
		insTricareChampus = new javax.swing.JLabel();
		insChampva = new javax.swing.JLabel();
		insGroupHealthPlan = new javax.swing.JLabel();
		patientCity = new javax.swing.JLabel();
		patientState = new javax.swing.JLabel();
		patientmb = new javax.swing.JLabel();
		patientdb = new javax.swing.JLabel();
		patientyob = new javax.swing.JLabel();
		insFeca = new javax.swing.JLabel();
		insOtherInsurance = new javax.swing.JLabel();
		patienZip = new javax.swing.JLabel();
		patientArea = new javax.swing.JLabel();
		patientPhone6 = new javax.swing.JLabel();
		patientSelf = new javax.swing.JLabel();
		patientSpouse = new javax.swing.JLabel();
		patientChild = new javax.swing.JLabel();
		patientRelOther = new javax.swing.JLabel();
		patientSingle = new javax.swing.JLabel();
		patientMarried = new javax.swing.JLabel();
		patientStatusOther = new javax.swing.JLabel();
		patientEmployed = new javax.swing.JLabel();
		patientFtStudent = new javax.swing.JLabel();
		patientPtStudent = new javax.swing.JLabel();
		insuredId = new javax.swing.JLabel();
		insuredName = new javax.swing.JLabel();
		insuredAddress = new javax.swing.JLabel();
		insuredCity = new javax.swing.JLabel();
		insuredState = new javax.swing.JLabel();
		insuredZip = new javax.swing.JLabel();
		insuredArea = new javax.swing.JLabel();
		insuredPhone = new javax.swing.JLabel();
		otherInsuredName = new javax.swing.JLabel();
		otherInsuredGroup = new javax.swing.JLabel();
		otherInsDayDob = new javax.swing.JLabel();
		otherInsMonDob = new javax.swing.JLabel();
		otherInsYearDob = new javax.swing.JLabel();
		otherInsFemale = new javax.swing.JLabel();
		otherInsMale = new javax.swing.JLabel();
		otherInsEmployer = new javax.swing.JLabel();
		otherInsPlan = new javax.swing.JLabel();
		employmentYes = new javax.swing.JLabel();
		employmentNo = new javax.swing.JLabel();
		accidentYes = new javax.swing.JLabel();
		accidentNo = new javax.swing.JLabel();
		accidentState = new javax.swing.JLabel();
		otherAccidentYes = new javax.swing.JLabel();
		otherAccidentNo = new javax.swing.JLabel();
		insuredGroup = new javax.swing.JLabel();
		insMonDob = new javax.swing.JLabel();
		insDayDob = new javax.swing.JLabel();
		insYearDob = new javax.swing.JLabel();
		insuredMale = new javax.swing.JLabel();
		insuredFemale = new javax.swing.JLabel();
		insuredEmployer = new javax.swing.JLabel();
		insuredPlan = new javax.swing.JLabel();
		anotherInsuranceYes = new javax.swing.JLabel();
		anotherInsuranceNo = new javax.swing.JLabel();
		currentMonth = new javax.swing.JLabel();
		currentDay = new javax.swing.JLabel();
		currentYear = new javax.swing.JLabel();
		illMonth = new javax.swing.JLabel();
		illDay = new javax.swing.JLabel();
		illYear = new javax.swing.JLabel();
		noWorkFMonth = new javax.swing.JLabel();
		noWorkFDay = new javax.swing.JLabel();
		noWorkFyear = new javax.swing.JLabel();
		noWorkTmonth = new javax.swing.JLabel();
		noWorkTday = new javax.swing.JLabel();
		noWorkTyear = new javax.swing.JLabel();
		referingProvider = new javax.swing.JLabel();
		hospFmonth = new javax.swing.JLabel();
		hospFday = new javax.swing.JLabel();
		hospFyear = new javax.swing.JLabel();
		hospTmonth = new javax.swing.JLabel();
		hospTday = new javax.swing.JLabel();
		hospTyear = new javax.swing.JLabel();
		providerIdType = new javax.swing.JLabel();
		referringProviderNpi = new javax.swing.JLabel();
		outsideLabYes = new javax.swing.JLabel();
		outsideLabNo = new javax.swing.JLabel();
		labCharges = new javax.swing.JLabel();
		medicaidResubCode = new javax.swing.JLabel();
		medicaidOrigRefNumb = new javax.swing.JLabel();
		medicaidPriorAuthNumb = new javax.swing.JLabel();
		diagCode1 = new javax.swing.JLabel();
		diagCode3 = new javax.swing.JLabel();
		diagCode2 = new javax.swing.JLabel();
		diagCode4 = new javax.swing.JLabel();
		serviceFMon1 = new javax.swing.JLabel();
		serviceFday1 = new javax.swing.JLabel();
		serviceFyear1 = new javax.swing.JLabel();
		serviceTmon1 = new javax.swing.JLabel();
		serviceTday1 = new javax.swing.JLabel();
		serviceTyear1 = new javax.swing.JLabel();
		place1 = new javax.swing.JLabel();
		emg1 = new javax.swing.JLabel();
		cptCode1 = new javax.swing.JLabel();
		diagRef1 = new javax.swing.JLabel();
		charges1 = new javax.swing.JLabel();
		len1 = new javax.swing.JLabel();
		npi1 = new javax.swing.JLabel();
		serviceFMon2 = new javax.swing.JLabel();
		serviceFday2 = new javax.swing.JLabel();
		serviceFyear2 = new javax.swing.JLabel();
		serviceTmon2 = new javax.swing.JLabel();
		serviceTday2 = new javax.swing.JLabel();
		serviceTyear2 = new javax.swing.JLabel();
		place2 = new javax.swing.JLabel();
		emg2 = new javax.swing.JLabel();
		cptCode2 = new javax.swing.JLabel();
		diagRef2 = new javax.swing.JLabel();
		charges2 = new javax.swing.JLabel();
		len2 = new javax.swing.JLabel();
		npi2 = new javax.swing.JLabel();
		serviceFMon3 = new javax.swing.JLabel();
		serviceFday3 = new javax.swing.JLabel();
		serviceFyear3 = new javax.swing.JLabel();
		serviceTmon3 = new javax.swing.JLabel();
		serviceTday3 = new javax.swing.JLabel();
		serviceTyear3 = new javax.swing.JLabel();
		place3 = new javax.swing.JLabel();
		emg3 = new javax.swing.JLabel();
		cptCode3 = new javax.swing.JLabel();
		diagRef3 = new javax.swing.JLabel();
		charges3 = new javax.swing.JLabel();
		len3 = new javax.swing.JLabel();
		npi3 = new javax.swing.JLabel();
		serviceFMon4 = new javax.swing.JLabel();
		serviceFday4 = new javax.swing.JLabel();
		serviceFyear4 = new javax.swing.JLabel();
		serviceTmon4 = new javax.swing.JLabel();
		serviceTday4 = new javax.swing.JLabel();
		serviceTyear4 = new javax.swing.JLabel();
		place4 = new javax.swing.JLabel();
		emg4 = new javax.swing.JLabel();
		cptCode4 = new javax.swing.JLabel();
		diagRef4 = new javax.swing.JLabel();
		charges4 = new javax.swing.JLabel();
		len4 = new javax.swing.JLabel();
		npi4 = new javax.swing.JLabel();
		serviceFMon5 = new javax.swing.JLabel();
		serviceFday5 = new javax.swing.JLabel();
		serviceFyear5 = new javax.swing.JLabel();
		serviceTmon5 = new javax.swing.JLabel();
		serviceTday5 = new javax.swing.JLabel();
		serviceTyear5 = new javax.swing.JLabel();
		place5 = new javax.swing.JLabel();
		emg5 = new javax.swing.JLabel();
		cptCode5 = new javax.swing.JLabel();
		diagRef5 = new javax.swing.JLabel();
		charges5 = new javax.swing.JLabel();
		len5 = new javax.swing.JLabel();
		npi5 = new javax.swing.JLabel();
		serviceFMon6 = new javax.swing.JLabel();
		serviceFday6 = new javax.swing.JLabel();
		serviceFyear6 = new javax.swing.JLabel();
		serviceTmon6 = new javax.swing.JLabel();
		serviceTday6 = new javax.swing.JLabel();
		serviceTyear6 = new javax.swing.JLabel();
		place6 = new javax.swing.JLabel();
		emg6 = new javax.swing.JLabel();
		cptCode6 = new javax.swing.JLabel();
		diagRef6 = new javax.swing.JLabel();
		charges6 = new javax.swing.JLabel();
		len6 = new javax.swing.JLabel();
		npi6 = new javax.swing.JLabel();
		taxId = new javax.swing.JLabel();
		ssn = new javax.swing.JLabel();
		ein = new javax.swing.JLabel();
		patientAcctNumber = new javax.swing.JLabel();
		acceptAssignYes = new javax.swing.JLabel();
		acceptAssignNo = new javax.swing.JLabel();
		totalCharges = new javax.swing.JLabel();
		balanceDue = new javax.swing.JLabel();
		locationName = new javax.swing.JLabel();
		locationStreet = new javax.swing.JLabel();
		locationCityStateZip = new javax.swing.JLabel();
		providerPhoneArea = new javax.swing.JLabel();
		providerPhone = new javax.swing.JLabel();
		providerName = new javax.swing.JLabel();
		providerStreet = new javax.swing.JLabel();
		providerCityStateZip = new javax.swing.JLabel();
		signature = new javax.swing.JLabel();
		filingDate = new javax.swing.JLabel();
		supplierNameCredentials = new javax.swing.JLabel();
		credDate = new javax.swing.JLabel();
		jLabel1 = new javax.swing.JLabel();
		facilityNpi = new javax.swing.JLabel();
		amountPaid = new javax.swing.JLabel();
		providerNpi = new javax.swing.JLabel();
		localUseAuthNum = new javax.swing.JLabel();
		modifier1 = new javax.swing.JLabel();
		modifier2 = new javax.swing.JLabel();
		modifier3 = new javax.swing.JLabel();
		modifier4 = new javax.swing.JLabel();
		modifier5 = new javax.swing.JLabel();
		modifier6 = new javax.swing.JLabel();

		// AbsoluteLayout places each label at the x,y pixel offsets in its AbsoluteConstraints,
		// and a width or height of -1 means the label's preferred size. Moving a box on the
		// printout means changing those numbers.
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		// setOpaque(false) stops the panel from painting its own background, so whatever lies
		// behind it shows between the labels. The alignment values are hints read by a parent
		// layout.
		setAlignmentX(0.1F);
		setAlignmentY(0.1F);
		setOpaque(false);
		// Style 1 is Font.BOLD at 14 points. The three insurance address lines at x 420 are the
		// only bold labels on the panel.
		insuranceName.setFont(new java.awt.Font("Tahoma", 1, 14));
		insuranceName.setText("Insurance Name");
		add(insuranceName, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 10, -1, -1));

		insuranceAddress.setFont(new java.awt.Font("Tahoma", 1, 14));
		// Placeholder text only; generateHcfa replaces it with the claim's insurance address.
		insuranceAddress.setText("jLabel2");
		add(insuranceAddress, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 30, -1, -1));

		insuranceCityStateZip.setFont(new java.awt.Font("Tahoma", 1, 14));
		insuranceCityStateZip.setText("City, State, CIP");
		add(insuranceCityStateZip, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 50, -1, -1));

		// Tick boxes are labels holding an X, with leading spaces that shift the mark sideways
		// inside its box. Showing the label ticks the box and hiding it clears the box.
		patientFemale.setFont(new java.awt.Font("Tahoma", 0, 12));
		patientFemale.setText(" X");
		add(patientFemale, new org.netbeans.lib.awtextra.AbsoluteConstraints(479, 163, -1, -1));

		// Labels with no setFont call use the look-and-feel default label font.
		patientName.setText("Jane Sample");
		add(patientName, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 158, -1, -1));

		patientAddress.setText("100 Sample St");
		add(patientAddress, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 194, -1, 20));

		patientMale.setFont(new java.awt.Font("Tahoma", 0, 12));
		patientMale.setText("  X");
		add(patientMale, new org.netbeans.lib.awtextra.AbsoluteConstraints(425, 163, 20, -1));

		// The seven insurance-type marks share y 128 and differ only in x. The if/else chain in
		// generateHcfa shows exactly one of them.
		insMedicare.setFont(new java.awt.Font("Tahoma", 0, 12));
		insMedicare.setText("  X");
		add(insMedicare, new org.netbeans.lib.awtextra.AbsoluteConstraints(18, 128, 20, 20));

		insMedicaid.setFont(new java.awt.Font("Tahoma", 0, 12));
		insMedicaid.setText("X");
		add(insMedicaid, new org.netbeans.lib.awtextra.AbsoluteConstraints(92, 128, -1, 20));

		insTricareChampus.setFont(new java.awt.Font("Tahoma", 0, 12));
		insTricareChampus.setText("  X");
		add(insTricareChampus, new org.netbeans.lib.awtextra.AbsoluteConstraints(154, 128, 20, 20));

		insChampva.setFont(new java.awt.Font("Tahoma", 0, 12));
		insChampva.setText(" X");
		add(insChampva, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 128, 20, 20));

		insGroupHealthPlan.setFont(new java.awt.Font("Tahoma", 0, 12));
		insGroupHealthPlan.setText("X");
		add(insGroupHealthPlan, new org.netbeans.lib.awtextra.AbsoluteConstraints(322, 128, -1, 20));

		patientCity.setText("Denver");
		add(patientCity, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 224, -1, -1));

		patientState.setText("CO");
		add(patientState, new org.netbeans.lib.awtextra.AbsoluteConstraints(273, 224, -1, -1));

		// The patient's birth month, day and year sit at x 320, 350 and 380, on the same row as
		// the patient sex marks; generateHcfa fills them from getDate.
		patientmb.setText("10");
		add(patientmb, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 163, -1, -1));

		patientdb.setText("22");
		add(patientdb, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 163, -1, -1));

		patientyob.setText("1967");
		add(patientyob, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 163, -1, -1));

		insFeca.setFont(new java.awt.Font("Tahoma", 0, 12));
		insFeca.setText("  X");
		add(insFeca, new org.netbeans.lib.awtextra.AbsoluteConstraints(397, 128, 20, 20));

		insOtherInsurance.setFont(new java.awt.Font("Tahoma", 0, 12));
		insOtherInsurance.setText(" X");
		add(insOtherInsurance, new org.netbeans.lib.awtextra.AbsoluteConstraints(462, 128, 20, 20));

		patienZip.setText("80212");
		add(patienZip, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 264, -1, -1));

		patientArea.setText("303");
		add(patientArea, new org.netbeans.lib.awtextra.AbsoluteConstraints(165, 264, -1, -1));

		// Holds the local part of the patient phone; the area code goes in patientArea to its left
		// at x 165.
		patientPhone6.setText("333-4444");
		add(patientPhone6, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 264, -1, -1));

		// Relationship marks for self, spouse, child and other lie at x 343, 385, 429 and 480 on y
		// 194.
		patientSelf.setFont(new java.awt.Font("Tahoma", 0, 12));
		patientSelf.setText("X");
		add(patientSelf, new org.netbeans.lib.awtextra.AbsoluteConstraints(343, 194, -1, 20));

		patientSpouse.setFont(new java.awt.Font("Tahoma", 0, 12));
		patientSpouse.setText("  X");
		add(patientSpouse, new org.netbeans.lib.awtextra.AbsoluteConstraints(385, 194, 20, 20));

		patientChild.setFont(new java.awt.Font("Tahoma", 0, 12));
		patientChild.setText(" X");
		add(patientChild, new org.netbeans.lib.awtextra.AbsoluteConstraints(429, 194, 20, 20));

		patientRelOther.setFont(new java.awt.Font("Tahoma", 0, 12));
		patientRelOther.setText(" X");
		add(patientRelOther, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 194, 20, 20));

		// The marital marks at y 229 and the employment and student marks at y 264 use the same
		// three x positions: 365, 418 and 480.
		patientSingle.setFont(new java.awt.Font("Tahoma", 0, 12));
		patientSingle.setText("X");
		add(patientSingle, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 229, -1, -1));

		patientMarried.setFont(new java.awt.Font("Tahoma", 0, 12));
		patientMarried.setText(" X");
		add(patientMarried, new org.netbeans.lib.awtextra.AbsoluteConstraints(418, 229, 20, -1));

		patientStatusOther.setFont(new java.awt.Font("Tahoma", 0, 12));
		patientStatusOther.setText(" X");
		add(patientStatusOther, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 229, 20, -1));

		patientEmployed.setFont(new java.awt.Font("Tahoma", 0, 12));
		patientEmployed.setText("X");
		add(patientEmployed, new org.netbeans.lib.awtextra.AbsoluteConstraints(365, 264, -1, -1));

		patientFtStudent.setFont(new java.awt.Font("Tahoma", 0, 12));
		patientFtStudent.setText(" X");
		add(patientFtStudent, new org.netbeans.lib.awtextra.AbsoluteConstraints(418, 264, 20, -1));

		patientPtStudent.setFont(new java.awt.Font("Tahoma", 0, 12));
		patientPtStudent.setText(" X");
		add(patientPtStudent, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 264, 20, -1));

		// The insured column starts near x 530, to the right of the patient column, which starts
		// at x 60.
		insuredId.setText("Insured #");
		add(insuredId, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 128, -1, -1));

		insuredName.setText("InsuredName");
		add(insuredName, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 160, -1, 20));

		insuredAddress.setText("Insured Address");
		add(insuredAddress, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 194, -1, -1));

		insuredCity.setText("insuredCity");
		add(insuredCity, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 220, -1, -1));

		insuredState.setText("CO");
		add(insuredState, new org.netbeans.lib.awtextra.AbsoluteConstraints(760, 220, -1, -1));

		insuredZip.setText("80202");
		add(insuredZip, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 262, -1, -1));

		insuredArea.setText("303");
		add(insuredArea, new org.netbeans.lib.awtextra.AbsoluteConstraints(668, 262, -1, -1));

		insuredPhone.setText("123-4567");
		add(insuredPhone, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 262, -1, -1));

		otherInsuredName.setText("otherInsuredName");
		add(otherInsuredName, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 293, -1, -1));

		otherInsuredGroup.setText("otherInsuredGroup");
		add(otherInsuredGroup, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 324, -1, -1));

		// The day label is placed at x 60 and the month at x 30. Read left to right, the other
		// insured's birth date therefore prints month, day, year, even though the day label is set
		// up first.
		otherInsDayDob.setText("10");
		add(otherInsDayDob, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 362, -1, -1));

		otherInsMonDob.setText("10");
		add(otherInsMonDob, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 362, -1, -1));

		otherInsYearDob.setText("2008");
		add(otherInsYearDob, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 362, -1, -1));

		otherInsFemale.setFont(new java.awt.Font("Tahoma", 0, 12));
		otherInsFemale.setText(" X");
		add(otherInsFemale, new org.netbeans.lib.awtextra.AbsoluteConstraints(248, 362, 20, 20));

		otherInsMale.setFont(new java.awt.Font("Tahoma", 0, 12));
		otherInsMale.setText("  X");
		add(otherInsMale, new org.netbeans.lib.awtextra.AbsoluteConstraints(186, 362, 20, 20));

		otherInsEmployer.setText("otherInsuredEmployer");
		add(otherInsEmployer, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 396, -1, -1));

		otherInsPlan.setText("otherInsurancePlan");
		add(otherInsPlan, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 426, -1, -1));

		// Each yes/no pair sits at x 363 and 415 on rows 328, 362 and 396. clear leaves the no
		// marks showing, and generateHcfa switches at most one pair to yes.
		employmentYes.setFont(new java.awt.Font("Tahoma", 0, 12));
		employmentYes.setText("X");
		add(employmentYes, new org.netbeans.lib.awtextra.AbsoluteConstraints(363, 328, -1, 20));

		employmentNo.setFont(new java.awt.Font("Tahoma", 0, 12));
		employmentNo.setText("  X");
		add(employmentNo, new org.netbeans.lib.awtextra.AbsoluteConstraints(415, 328, 20, 20));

		accidentYes.setFont(new java.awt.Font("Tahoma", 0, 12));
		accidentYes.setText("X");
		add(accidentYes, new org.netbeans.lib.awtextra.AbsoluteConstraints(363, 362, -1, -1));

		accidentNo.setFont(new java.awt.Font("Tahoma", 0, 12));
		accidentNo.setText("  X");
		add(accidentNo, new org.netbeans.lib.awtextra.AbsoluteConstraints(415, 362, 20, -1));

		accidentState.setText("CO");
		add(accidentState, new org.netbeans.lib.awtextra.AbsoluteConstraints(462, 360, -1, -1));

		otherAccidentYes.setFont(new java.awt.Font("Tahoma", 0, 12));
		otherAccidentYes.setText("X");
		add(otherAccidentYes, new org.netbeans.lib.awtextra.AbsoluteConstraints(363, 396, -1, -1));

		otherAccidentNo.setFont(new java.awt.Font("Tahoma", 0, 12));
		otherAccidentNo.setText("  X");
		add(otherAccidentNo, new org.netbeans.lib.awtextra.AbsoluteConstraints(415, 396, 20, -1));

		insuredGroup.setText("Insured group");
		add(insuredGroup, new org.netbeans.lib.awtextra.AbsoluteConstraints(530, 293, -1, -1));

		// The insured's birth date boxes are given a fixed height of 10 pixels at y 330, the same
		// band as the insured sex marks.
		insMonDob.setText("10");
		add(insMonDob, new org.netbeans.lib.awtextra.AbsoluteConstraints(542, 330, -1, 10));

		insDayDob.setText("10");
		add(insDayDob, new org.netbeans.lib.awtextra.AbsoluteConstraints(572, 330, -1, 10));

		insYearDob.setText("2007");
		add(insYearDob, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 330, -1, 10));

		insuredMale.setFont(new java.awt.Font("Tahoma", 0, 12));
		insuredMale.setText(" X");
		add(insuredMale, new org.netbeans.lib.awtextra.AbsoluteConstraints(687, 328, 20, 10));

		insuredFemale.setFont(new java.awt.Font("Tahoma", 0, 12));
		insuredFemale.setText("X");
		add(insuredFemale, new org.netbeans.lib.awtextra.AbsoluteConstraints(762, 328, -1, 10));

		insuredEmployer.setText("Insured Employer Name");
		add(insuredEmployer, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 360, -1, 20));

		insuredPlan.setText("Insured Plan");
		add(insuredPlan, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 390, -1, -1));

		// The another-insurance marks at x 532 and 582 are both hidden by clear; generateHcfa
		// shows one of them, chosen by the claim's isPaid flag.
		anotherInsuranceYes.setFont(new java.awt.Font("Tahoma", 0, 12));
		anotherInsuranceYes.setText("X");
		add(anotherInsuranceYes, new org.netbeans.lib.awtextra.AbsoluteConstraints(532, 428, -1, -1));

		anotherInsuranceNo.setFont(new java.awt.Font("Tahoma", 0, 12));
		anotherInsuranceNo.setText("X");
		add(anotherInsuranceNo, new org.netbeans.lib.awtextra.AbsoluteConstraints(582, 428, -1, -1));

		// The date boxes in this band all sit at y 532: current illness at x 30 to 90, similar
		// illness at 380 to 450, and the unable-to-work from and to dates at 550 to 610 and 690 to
		// 750.
		currentMonth.setText("MM");
		add(currentMonth, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 532, -1, 10));

		currentDay.setText("DD");
		add(currentDay, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 532, -1, 10));

		currentYear.setText("YYYY");
		add(currentYear, new org.netbeans.lib.awtextra.AbsoluteConstraints(90, 532, -1, 10));

		illMonth.setText("MM");
		add(illMonth, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 532, -1, 10));

		illDay.setText("DD");
		add(illDay, new org.netbeans.lib.awtextra.AbsoluteConstraints(412, 532, -1, 10));

		illYear.setText("YYYY");
		add(illYear, new org.netbeans.lib.awtextra.AbsoluteConstraints(450, 532, -1, 10));

		noWorkFMonth.setText("MM");
		add(noWorkFMonth, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 532, -1, 10));

		noWorkFDay.setText("DD");
		add(noWorkFDay, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 532, -1, 10));

		noWorkFyear.setText("YYYY");
		add(noWorkFyear, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 532, -1, 10));

		noWorkTmonth.setText("MM");
		add(noWorkTmonth, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 532, -1, 10));

		noWorkTday.setText("DD");
		add(noWorkTday, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 532, -1, 10));

		noWorkTyear.setText("YYYY");
		add(noWorkTyear, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 532, -1, 10));

		referingProvider.setText("referring Provider");
		add(referingProvider, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 556, -1, 20));

		// The hospitalization from and to dates reuse the x positions of the unable-to-work dates,
		// one row lower at y 560.
		hospFmonth.setText("MM");
		add(hospFmonth, new org.netbeans.lib.awtextra.AbsoluteConstraints(550, 560, -1, -1));

		hospFday.setText("DD");
		add(hospFday, new org.netbeans.lib.awtextra.AbsoluteConstraints(580, 560, -1, -1));

		hospFyear.setText("YYYY");
		add(hospFyear, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 560, -1, -1));

		hospTmonth.setText("MM");
		add(hospTmonth, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 560, -1, -1));

		hospTday.setText("DD");
		add(hospTday, new org.netbeans.lib.awtextra.AbsoluteConstraints(720, 560, -1, -1));

		hospTyear.setText("YYYY");
		add(hospTyear, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 560, -1, -1));

		// Dialog at size 10 is smaller than the 12-point fonts used for most boxes. This label is
		// hidden by clear and generateHcfa gives it no text.
		providerIdType.setFont(new java.awt.Font("Dialog", 0, 10));
		providerIdType.setText("17a");
		add(providerIdType, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 545, 80, -1));

		referringProviderNpi.setFont(new java.awt.Font("Dialog", 0, 10));
		referringProviderNpi.setText("providerNpi");
		add(referringProviderNpi, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 565, -1, 10));

		outsideLabYes.setText("X");
		add(outsideLabYes, new org.netbeans.lib.awtextra.AbsoluteConstraints(532, 594, -1, -1));

		outsideLabNo.setText("X");
		add(outsideLabNo, new org.netbeans.lib.awtextra.AbsoluteConstraints(584, 594, -1, -1));

		// Holds a value from getMoney, which splits the amount into whole and cent parts with a
		// space and pads it on the left.
		labCharges.setFont(new java.awt.Font("Dialog", 0, 12));
		labCharges.setText("000123.00");
		add(labCharges, new org.netbeans.lib.awtextra.AbsoluteConstraints(670, 594, -1, -1));

		// The three medicaid and authorization boxes get fixed widths of 80, 160 and 150 pixels,
		// so text longer than that width is cut off by the label.
		medicaidResubCode.setText("medicaid");
		add(medicaidResubCode, new org.netbeans.lib.awtextra.AbsoluteConstraints(513, 626, 80, 20));

		medicaidOrigRefNumb.setText("Ref Number");
		add(medicaidOrigRefNumb, new org.netbeans.lib.awtextra.AbsoluteConstraints(630, 626, 160, 20));

		medicaidPriorAuthNumb.setText("Prior Auth Number");
		add(medicaidPriorAuthNumb, new org.netbeans.lib.awtextra.AbsoluteConstraints(513, 660, 150, -1));

		// The diagnosis boxes form a 2x2 grid: codes 1 and 2 in the left column at x 53, codes 3
		// and 4 in the right column at x 320. The numbering runs down each column before moving
		// across.
		diagCode1.setText("309.9");
		add(diagCode1, new org.netbeans.lib.awtextra.AbsoluteConstraints(53, 625, -1, -1));

		diagCode3.setText("308.9");
		add(diagCode3, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 625, -1, -1));

		diagCode2.setText("333.9");
		add(diagCode2, new org.netbeans.lib.awtextra.AbsoluteConstraints(53, 655, -1, -1));

		diagCode4.setText("444.9");
		add(diagCode4, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 655, -1, -1));

		// Service row 1 sits at y 720; rows 2 to 6 repeat the same x positions at y 757, 795, 827,
		// 857 and 887. The number at the end of each field name is the row number that
		// setFieldValue builds from its count argument.
		serviceFMon1.setText("MM");
		add(serviceFMon1, new org.netbeans.lib.awtextra.AbsoluteConstraints(22, 720, -1, 30));

		serviceFday1.setText("DD");
		add(serviceFday1, new org.netbeans.lib.awtextra.AbsoluteConstraints(53, 720, -1, 30));

		// The year boxes in the service rows hold two digits; populateService cuts the four-digit
		// year from getDate down to its last two.
		serviceFyear1.setText("YY");
		add(serviceFyear1, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 720, -1, 30));

		serviceTmon1.setText("MM");
		add(serviceTmon1, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 720, -1, 30));

		serviceTday1.setText("DD");
		add(serviceTday1, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 720, -1, 30));

		serviceTyear1.setText("YY");
		add(serviceTyear1, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 720, -1, 30));

		place1.setText("PL");
		add(place1, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 720, -1, 30));

		emg1.setText("EMG");
		add(emg1, new org.netbeans.lib.awtextra.AbsoluteConstraints(226, 720, 30, 30));

		cptCode1.setText("CPT Code");
		add(cptCode1, new org.netbeans.lib.awtextra.AbsoluteConstraints(265, 720, 70, 30));

		diagRef1.setText("diag");
		add(diagRef1, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 720, -1, 30));

		// Charges use a smaller 11-point Dialog font. The leading spaces that getMoney adds push
		// the digits rightward inside this label.
		charges1.setFont(new java.awt.Font("Dialog", 0, 11));
		charges1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		charges1.setText("0000123");
		charges1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		add(charges1, new org.netbeans.lib.awtextra.AbsoluteConstraints(523, 720, -1, 30));

		// Units box. populateService writes the appointment duration here, or 1 when the duration
		// is 0.
		len1.setText("123");
		add(len1, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 720, 30, 30));

		// Per-row NPI box at x 690, filled from the appointment's label by populateService.
		npi1.setText("1234567890");
		add(npi1, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 720, -1, 30));

		serviceFMon2.setText("MM");
		add(serviceFMon2, new org.netbeans.lib.awtextra.AbsoluteConstraints(22, 757, 30, 30));

		serviceFday2.setText("DD");
		add(serviceFday2, new org.netbeans.lib.awtextra.AbsoluteConstraints(53, 757, -1, 30));

		serviceFyear2.setText("YY");
		add(serviceFyear2, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 757, -1, 30));

		serviceTmon2.setText("MM");
		add(serviceTmon2, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 757, -1, 30));

		serviceTday2.setText("DD");
		add(serviceTday2, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 757, -1, 30));

		serviceTyear2.setText("YY");
		add(serviceTyear2, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 757, -1, 30));

		place2.setText("PL");
		add(place2, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 757, -1, 30));

		emg2.setText("EMG");
		add(emg2, new org.netbeans.lib.awtextra.AbsoluteConstraints(226, 757, 30, 30));

		cptCode2.setText("CPT Code");
		add(cptCode2, new org.netbeans.lib.awtextra.AbsoluteConstraints(265, 757, 70, 30));

		diagRef2.setText("diag");
		add(diagRef2, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 757, -1, 30));

		charges2.setFont(new java.awt.Font("Dialog", 0, 11));
		charges2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		charges2.setText("0000123");
		charges2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		add(charges2, new org.netbeans.lib.awtextra.AbsoluteConstraints(523, 757, -1, 30));

		len2.setText("123");
		add(len2, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 757, 30, 30));

		npi2.setText("1234567890");
		add(npi2, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 757, -1, 30));

		serviceFMon3.setText("MM");
		add(serviceFMon3, new org.netbeans.lib.awtextra.AbsoluteConstraints(22, 795, 30, 20));

		serviceFday3.setText("DD");
		add(serviceFday3, new org.netbeans.lib.awtextra.AbsoluteConstraints(53, 795, -1, 20));

		serviceFyear3.setText("YY");
		add(serviceFyear3, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 795, -1, 20));

		serviceTmon3.setText("MM");
		add(serviceTmon3, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 795, -1, 20));

		serviceTday3.setText("DD");
		add(serviceTday3, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 795, -1, 20));

		serviceTyear3.setText("YY");
		add(serviceTyear3, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 795, -1, 20));

		place3.setText("PL");
		add(place3, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 795, -1, 20));

		emg3.setText("EMG");
		add(emg3, new org.netbeans.lib.awtextra.AbsoluteConstraints(226, 795, 30, 20));

		cptCode3.setText("CPT Code");
		add(cptCode3, new org.netbeans.lib.awtextra.AbsoluteConstraints(265, 795, 70, 20));

		diagRef3.setText("diag");
		add(diagRef3, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 795, -1, 20));

		charges3.setFont(new java.awt.Font("Dialog", 0, 11));
		charges3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		charges3.setText("0000123");
		charges3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		add(charges3, new org.netbeans.lib.awtextra.AbsoluteConstraints(523, 795, -1, 20));

		len3.setText("123");
		add(len3, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 795, 30, 20));

		npi3.setText("1234567890");
		add(npi3, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 795, -1, 20));

		serviceFMon4.setText("MM");
		add(serviceFMon4, new org.netbeans.lib.awtextra.AbsoluteConstraints(22, 827, 30, 20));

		serviceFday4.setText("DD");
		add(serviceFday4, new org.netbeans.lib.awtextra.AbsoluteConstraints(53, 827, -1, 20));

		serviceFyear4.setText("YY");
		add(serviceFyear4, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 827, -1, 20));

		serviceTmon4.setText("MM");
		add(serviceTmon4, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 827, -1, 20));

		serviceTday4.setText("DD");
		add(serviceTday4, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 827, -1, 20));

		serviceTyear4.setText("YY");
		add(serviceTyear4, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 827, -1, 20));

		place4.setText("PL");
		add(place4, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 827, -1, 20));

		emg4.setText("EMG");
		add(emg4, new org.netbeans.lib.awtextra.AbsoluteConstraints(226, 827, 30, 20));

		cptCode4.setText("CPT Code");
		add(cptCode4, new org.netbeans.lib.awtextra.AbsoluteConstraints(265, 827, 70, 20));

		diagRef4.setText("diag");
		add(diagRef4, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 827, -1, 20));

		charges4.setFont(new java.awt.Font("Dialog", 0, 11));
		charges4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		charges4.setText("0000123");
		charges4.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		add(charges4, new org.netbeans.lib.awtextra.AbsoluteConstraints(523, 827, -1, 20));

		len4.setText("123");
		add(len4, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 827, 30, 20));

		npi4.setText("1234567890");
		add(npi4, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 827, -1, 20));

		serviceFMon5.setText("MM");
		add(serviceFMon5, new org.netbeans.lib.awtextra.AbsoluteConstraints(22, 857, 30, 20));

		serviceFday5.setText("DD");
		add(serviceFday5, new org.netbeans.lib.awtextra.AbsoluteConstraints(53, 857, -1, 20));

		serviceFyear5.setText("YY");
		add(serviceFyear5, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 857, -1, 20));

		serviceTmon5.setText("MM");
		add(serviceTmon5, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 857, -1, 20));

		serviceTday5.setText("DD");
		add(serviceTday5, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 857, -1, 20));

		serviceTyear5.setText("YY");
		add(serviceTyear5, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 857, -1, 20));

		place5.setText("PL");
		add(place5, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 857, -1, 20));

		emg5.setText("EMG");
		add(emg5, new org.netbeans.lib.awtextra.AbsoluteConstraints(226, 857, 30, 20));

		cptCode5.setText("CPT Code");
		add(cptCode5, new org.netbeans.lib.awtextra.AbsoluteConstraints(265, 857, 70, 20));

		diagRef5.setText("diag");
		add(diagRef5, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 857, -1, 20));

		charges5.setFont(new java.awt.Font("Dialog", 0, 11));
		charges5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		charges5.setText("0000123");
		charges5.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		add(charges5, new org.netbeans.lib.awtextra.AbsoluteConstraints(523, 857, -1, 20));

		len5.setText("123");
		add(len5, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 857, 30, 20));

		npi5.setText("1234567890");
		add(npi5, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 857, -1, 20));

		serviceFMon6.setText("MM");
		add(serviceFMon6, new org.netbeans.lib.awtextra.AbsoluteConstraints(22, 887, 30, 30));

		serviceFday6.setText("DD");
		add(serviceFday6, new org.netbeans.lib.awtextra.AbsoluteConstraints(53, 887, -1, 30));

		serviceFyear6.setText("YY");
		add(serviceFyear6, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 887, -1, 30));

		serviceTmon6.setText("MM");
		add(serviceTmon6, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 887, -1, 30));

		serviceTday6.setText("DD");
		add(serviceTday6, new org.netbeans.lib.awtextra.AbsoluteConstraints(140, 887, -1, 30));

		serviceTyear6.setText("YY");
		add(serviceTyear6, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 887, -1, 30));

		place6.setText("PL");
		add(place6, new org.netbeans.lib.awtextra.AbsoluteConstraints(200, 887, -1, 30));

		emg6.setText("EMG");
		add(emg6, new org.netbeans.lib.awtextra.AbsoluteConstraints(226, 887, 30, 30));

		cptCode6.setText("CPT Code");
		add(cptCode6, new org.netbeans.lib.awtextra.AbsoluteConstraints(265, 887, 70, 30));

		diagRef6.setText("diag");
		add(diagRef6, new org.netbeans.lib.awtextra.AbsoluteConstraints(460, 887, -1, 30));

		charges6.setFont(new java.awt.Font("Dialog", 0, 11));
		charges6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		charges6.setText("0000123");
		charges6.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		add(charges6, new org.netbeans.lib.awtextra.AbsoluteConstraints(523, 887, -1, 30));

		len6.setText("123");
		add(len6, new org.netbeans.lib.awtextra.AbsoluteConstraints(600, 887, 30, 30));

		npi6.setText("1234567890");
		add(npi6, new org.netbeans.lib.awtextra.AbsoluteConstraints(690, 887, -1, 30));

		// Tax id box at the bottom left. The two marks to its right choose between SSN and EIN.
		taxId.setText("00-0000000");
		add(taxId, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 925, -1, -1));

		// The SSN and EIN marks sit only 15 pixels apart, at x 182 and 197. generateHcfa ends with
		// exactly one of them visible, chosen by isSsn.
		ssn.setFont(new java.awt.Font("Tahoma", 0, 12));
		ssn.setText(" X");
		add(ssn, new org.netbeans.lib.awtextra.AbsoluteConstraints(182, 928, 20, -1));

		ein.setFont(new java.awt.Font("Tahoma", 0, 12));
		ein.setText("  X");
		add(ein, new org.netbeans.lib.awtextra.AbsoluteConstraints(197, 928, 20, -1));

		// Account number box at x 260 on the totals row.
		patientAcctNumber.setText("Patient Acct #");
		add(patientAcctNumber, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 925, -1, -1));

		// The accept-assignment yes and no marks are set both ways by generateHcfa, so exactly one
		// shows.
		acceptAssignYes.setFont(new java.awt.Font("Tahoma", 0, 12));
		acceptAssignYes.setText("X");
		add(acceptAssignYes, new org.netbeans.lib.awtextra.AbsoluteConstraints(394, 928, 20, -1));

		acceptAssignNo.setFont(new java.awt.Font("Tahoma", 0, 12));
		acceptAssignNo.setText(" X");
		add(acceptAssignNo, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 928, 20, -1));

		// Totals row at y 925: total charges at x 543, amount paid at 643 and balance due at 733,
		// all filled through getMoney.
		totalCharges.setFont(new java.awt.Font("Dialog", 0, 11));
		totalCharges.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		totalCharges.setText("0000123");
		totalCharges.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		add(totalCharges, new org.netbeans.lib.awtextra.AbsoluteConstraints(543, 925, -1, -1));

		balanceDue.setFont(new java.awt.Font("Dialog", 0, 11));
		balanceDue.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
		balanceDue.setText("0000123");
		add(balanceDue, new org.netbeans.lib.awtextra.AbsoluteConstraints(733, 925, -1, -1));

		// The location block at x 260 and the provider block at x 525 each have three lines, at y
		// 951, 970 and 990.
		locationName.setFont(new java.awt.Font("Dialog", 0, 12));
		locationName.setText("locationname");
		add(locationName, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 951, -1, 20));

		locationStreet.setFont(new java.awt.Font("Dialog", 0, 12));
		locationStreet.setText("Location Street");
		add(locationStreet, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 970, -1, 20));

		locationCityStateZip.setFont(new java.awt.Font("Dialog", 0, 12));
		locationCityStateZip.setText("Location CityZip State");
		add(locationCityStateZip, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 990, -1, -1));

		// The provider phone area code and local part sit above the provider block, at y 942.
		providerPhoneArea.setText("303");
		add(providerPhoneArea, new org.netbeans.lib.awtextra.AbsoluteConstraints(674, 942, 30, 20));

		providerPhone.setText("222-3333");
		add(providerPhone, new org.netbeans.lib.awtextra.AbsoluteConstraints(710, 942, -1, 20));

		providerName.setFont(new java.awt.Font("Dialog", 0, 12));
		providerName.setText("Provider Name");
		add(providerName, new org.netbeans.lib.awtextra.AbsoluteConstraints(525, 951, -1, 20));

		providerStreet.setFont(new java.awt.Font("Dialog", 0, 12));
		providerStreet.setText("provider street");
		add(providerStreet, new org.netbeans.lib.awtextra.AbsoluteConstraints(525, 970, -1, 20));

		providerCityStateZip.setFont(new java.awt.Font("Dialog", 0, 12));
		providerCityStateZip.setText("Provider city state zip");
		add(providerCityStateZip, new org.netbeans.lib.awtextra.AbsoluteConstraints(525, 990, -1, -1));

		// Neither clear nor generateHcfa touches signature or jLabel1, so both print "Signature on
		// File" on every form this panel produces.
		signature.setText("Signature on File");
		add(signature, new org.netbeans.lib.awtextra.AbsoluteConstraints(80, 486, -1, 20));

		// The placeholder date is replaced by the date on which generateHcfa runs.
		filingDate.setText("06/28/2007");
		add(filingDate, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 486, -1, -1));

		supplierNameCredentials.setFont(new java.awt.Font("Dialog", 0, 12));
		supplierNameCredentials.setText("provider name credentials");
		add(supplierNameCredentials, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 980, -1, 20));

		// clear does not hide this label. generateHcfa overwrites its text with today's date
		// without a setVisible call, so the label stays visible as set here.
		credDate.setFont(new java.awt.Font("Dialog", 0, 12));
		credDate.setText("MM/DD/YYYY");
		add(credDate, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 1000, -1, -1));

		jLabel1.setText("Signature on File");
		add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(590, 486, -1, -1));

		// Like credDate, this label is not hidden by clear; generateHcfa only replaces its text.
		facilityNpi.setFont(new java.awt.Font("Dialog", 0, 12));
		facilityNpi.setText("1234567890");
		add(facilityNpi, new org.netbeans.lib.awtextra.AbsoluteConstraints(252, 1010, 90, -1));

		amountPaid.setFont(new java.awt.Font("Dialog", 0, 11));
		amountPaid.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
		amountPaid.setText("0000123");
		add(amountPaid, new org.netbeans.lib.awtextra.AbsoluteConstraints(643, 925, -1, -1));

		providerNpi.setFont(new java.awt.Font("Dialog", 0, 12));
		providerNpi.setText("1234567890");
		add(providerNpi, new org.netbeans.lib.awtextra.AbsoluteConstraints(528, 1010, 90, -1));

		// Local-use authorization number at x 340 on the row of the insured's plan.
		localUseAuthNum.setText("localUseAuthNum");
		add(localUseAuthNum, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 426, -1, 20));

		// Modifier boxes are 100 pixels wide at x 340, between the CPT box at 265 and the
		// diagnosis reference at 460. populateService fills them from each appointment's category.
		modifier1.setText("jLabel2");
		add(modifier1, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 720, 100, 30));

		modifier2.setText("jLabel2");
		add(modifier2, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 757, 100, 30));

		modifier3.setText("jLabel2");
		add(modifier3, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 795, 100, 20));

		modifier4.setText("jLabel2");
		add(modifier4, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 827, 100, 20));

		modifier5.setText("jLabel2");
		add(modifier5, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 857, 100, 20));

		modifier6.setText("jLabel2");
		add(modifier6, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 887, 100, 30));

	}

	/**
	 * Zero-based page index. populateService skips sheet*6 sorted line items, so sheet 0 prints
	 * items 1 to 6 and sheet 1 starts at the seventh. The constructor runs with the default of 0.
	 */
	int sheet = 0;

	/**
	 * Distinct diagnosis code strings in the order first seen. getDiagIndexes appends to it and
	 * populateDiagCode prints the first four. A code's position here, plus one, is the reference
	 * number printed in a row's diagRef box.
	 */
	List diagList = new ArrayList();

	/**
	 * Most mark groups are only switched on here, so the method relies on clear having hidden them
	 * first. A second call without clear would leave the previous claim's marks showing.
	 */
	public void generateHcfa(Claim c) {

		// Emptied first because getDiagIndexes appends to it during populateService. Leftover
		// codes from an earlier call would shift every reference number.
		diagList.clear();
		// Matching is exact and case-sensitive. Any type string other than the six listed marks
		// the "other insurance" box.
		String primInsVal = c.getInsuranceType();

		if (primInsVal.equals("TRICARE CHAMPUS"))
			insTricareChampus.setVisible(true);
		else if (primInsVal.equals("CHAMPVA"))
			insChampva.setVisible(true);
		else if (primInsVal.equals("GROUP HEALTH PLAN"))
			insGroupHealthPlan.setVisible(true);
		else if (primInsVal.equals("MEDICARE"))
			insMedicare.setVisible(true);
		else if (primInsVal.equals("MEDICAID"))
			insMedicaid.setVisible(true);
		else if (primInsVal.equals("FECA BLK LUNG"))
			insFeca.setVisible(true);
		else
			insOtherInsurance.setVisible(true);

		// The name prints as "Last, First, Middle", joined by a comma and a space. An empty middle
		// name still leaves the trailing ", ".
		patientName.setText(c.getPatientLastName() + ", " + c.getPatientFirstName() + ", " + c.getPatientMiddleName());
		patientName.setVisible(true);

		patientAcctNumber.setText(c.getPatientAccountNumber());
		patientAcctNumber.setVisible(true);

		patienZip.setText(c.getPatientZip());
		patienZip.setVisible(true);

		patientAddress.setText(c.getPatientAddress());
		patientAddress.setVisible(true);

		// The patient phone is written only when splitPhoneParts returns exactly two non-null
		// parts. Two parts with a null one bring up a dialog. Any other length changes neither
		// label, and both are still shown below with their current text.
		String[] patientPhone = CommonUtil.splitPhoneParts(c.getPatientPhone());
		if (patientPhone.length == 2) {
			if (patientPhone[0] != null && patientPhone[1] != null) {
				patientArea.setText(patientPhone[0]);
				patientPhone6.setText(patientPhone[1]);
			} else {
				// The dialog's result is not read, so filling the form continues after it closes.
				CommonUtil.confirmDialog(this, "The Phone for this customer is missing", "Missing Data");
			}
		}

		patientArea.setVisible(true);

		patientCity.setText(c.getPatientCity());
		patientCity.setVisible(true);
		patientPhone6.setVisible(true);
		patientState.setText(c.getPatientState());
		patientState.setVisible(true);

		// getDate returns month, day, year in that order; index 1 (day) goes to patientdb and
		// index 0 (month) to patientmb.
		String[] patientDob = getDate(c.getPatientDob());
		patientdb.setText(patientDob[1]);
		patientdb.setVisible(true);
		patientmb.setText(patientDob[0]);
		patientmb.setVisible(true);
		patientyob.setText(patientDob[2]);
		patientyob.setVisible(true);

		// Only an exact "M" marks male. Any other value, including a lowercase "m", marks female.
		if (c.getPatientSex().equals("M"))
			patientMale.setVisible(true);
		else
			patientFemale.setVisible(true);

		// Case-insensitive. A status matching none of the three leaves all marital marks hidden.
		if (c.getPatientMaritalStatus().equalsIgnoreCase("Single"))
			patientSingle.setVisible(true);
		else if (c.getPatientMaritalStatus().equalsIgnoreCase("Married"))
			patientMarried.setVisible(true);
		else if (c.getPatientMaritalStatus().equalsIgnoreCase("Other"))
			patientStatusOther.setVisible(true);

		// Unlike marital and employment status, relationship always ticks a box: any value other
		// than self, spouse or child marks "other".
		if (c.getPatientRelationship().equalsIgnoreCase("Self"))
			patientSelf.setVisible(true);
		else if (c.getPatientRelationship().equalsIgnoreCase("Spouse"))
			patientSpouse.setVisible(true);
		else if (c.getPatientRelationship().equalsIgnoreCase("Child"))
			patientChild.setVisible(true);
		else
			patientRelOther.setVisible(true);

		// A status that matches none of the three strings leaves all three employment marks
		// hidden.
		if (c.getPatientEmploymentStatus().equalsIgnoreCase("Employed"))
			patientEmployed.setVisible(true);
		else if (c.getPatientEmploymentStatus().equalsIgnoreCase("Full Time Student"))
			patientFtStudent.setVisible(true);
		else if (c.getPatientEmploymentStatus().equalsIgnoreCase("Part Time Student"))
			patientPtStudent.setVisible(true);

		// At most one of the three condition pairs switches to yes. The two unmatched pairs keep
		// the "no" mark that clear left visible, and a value matching none leaves all three at no.
		// Within the matched pair, the last two calls decide the final state: yes shown, no
		// hidden.
		if (c.getConditionRelatedTo().equalsIgnoreCase("employment")) {
			employmentYes.setVisible(true);
			employmentNo.setVisible(true);
			employmentYes.setVisible(true);
			employmentNo.setVisible(false);
		} else if (c.getConditionRelatedTo().equalsIgnoreCase("Auto Accident")) {
			accidentYes.setVisible(true);
			accidentNo.setVisible(true);
			accidentYes.setVisible(true);
			accidentNo.setVisible(false);
			// The accident state is filled only for an auto accident; otherwise clear keeps it
			// hidden.
			accidentState.setText(c.getAccidentState());
			accidentState.setVisible(true);
		} else if (c.getConditionRelatedTo().equalsIgnoreCase("other accident")) {
			otherAccidentYes.setVisible(true);
			otherAccidentNo.setVisible(true);
			otherAccidentYes.setVisible(true);
			otherAccidentNo.setVisible(false);
		}

		insuranceName.setText(c.getInsuranceName());
		insuranceName.setVisible(true);

		insuranceAddress.setText(c.getInsuranceAddress());
		insuranceAddress.setVisible(true);

		insuranceCityStateZip.setText(c.getInsuranceCityStateZip());
		insuranceCityStateZip.setVisible(true);

		insuredAddress.setText(c.getInsuredAddress());
		insuredAddress.setVisible(true);

		// Indexes 0 and 1 are read directly, so splitPhoneParts must return at least two elements
		// for the insured phone.
		String[] PhoneParts2 = CommonUtil.splitPhoneParts(c.getInsuredPhone());
		insuredArea.setText(PhoneParts2[0]);
		insuredPhone.setText(PhoneParts2[1]);
		insuredPhone.setVisible(true);
		insuredArea.setVisible(true);

		insuredCity.setText(c.getInsuredCity());
		insuredCity.setVisible(true);

		insuredEmployer.setText(c.getInsuredEmployer());
		insuredEmployer.setVisible(true);

		// Same rule as for the patient: only an exact "M" marks male.
		if (c.getInsuredSex().equals("M"))
			insuredMale.setVisible(true);
		else
			insuredFemale.setVisible(true);

		insuredGroup.setText(c.getInsuredGroup());
		insuredGroup.setVisible(true);

		insuredId.setText(c.getInsuredId());
		insuredId.setVisible(true);

		insuredName.setText(c.getInsuredName());
		insuredName.setVisible(true);

		insuredPlan.setText(c.getInsuredPlan());
		insuredPlan.setVisible(true);

		insuredState.setText(c.getInsuredState());
		insuredState.setVisible(true);

		insuredZip.setText(c.getInsuredZip());
		insuredZip.setVisible(true);

		// The insured's birth date is split by getDate into month, day and year for the three
		// boxes at y 330.
		String[] insuredDobr = getDate(c.getInsuredDob());
		insMonDob.setText(insuredDobr[0]);
		insMonDob.setVisible(true);
		insDayDob.setText(insuredDobr[1]);
		insDayDob.setVisible(true);
		insYearDob.setText(insuredDobr[2]);
		insYearDob.setVisible(true);

		// isPaid decides the another-insurance pair. When it is true, the yes mark shows and the
		// other-insured block is filled. When it is false, only the no mark shows and the
		// other-insured labels stay hidden from clear.
		if (c.isPaid()) {
			anotherInsuranceYes.setVisible(true);
			anotherInsuranceNo.setVisible(true);
			anotherInsuranceYes.setVisible(true);
			anotherInsuranceNo.setVisible(false);

			otherInsEmployer.setText(c.getOtherInsuredEmployer());
			if (c.getOtherInsuredSex().equals("M"))
				otherInsMale.setVisible(true);
			else
				otherInsFemale.setVisible(true);

			otherInsuredGroup.setText(c.getOtherInsuredGroup());
			otherInsuredGroup.setVisible(true);

			otherInsuredName.setText(c.getOtherInsuredName());
			otherInsuredName.setVisible(true);

			otherInsPlan.setText(c.getOtherInsuredPlan());
			otherInsPlan.setVisible(true);

			otherInsEmployer.setText(c.getOtherInsuredEmployer());
			otherInsEmployer.setVisible(true);

			// A null other-insured birth date gives three empty strings, so the boxes appear but
			// print blank.
			String[] otherInsDob = getDate(c.getOtherInsuredDob());
			otherInsDayDob.setText(otherInsDob[1]);
			otherInsDayDob.setVisible(true);
			otherInsMonDob.setText(otherInsDob[0]);
			otherInsMonDob.setVisible(true);
			otherInsYearDob.setText(otherInsDob[2]);
			otherInsYearDob.setVisible(true);

		} else
			anotherInsuranceNo.setVisible(true);

		// The filing date is the date of generation, not a claim field, formatted by
		// CommonUtil.formatDate.
		filingDate.setText(CommonUtil.formatDate(new Date()));
		filingDate.setVisible(true);

		// A null date yields three empty strings from getDate, so these boxes show blank.
		String[] d = getDate(c.getCurrentIllnessDate());
		currentMonth.setText(d[0]);
		currentMonth.setVisible(true);
		currentDay.setText(d[1]);
		currentDay.setVisible(true);
		currentYear.setText(d[2]);
		currentYear.setVisible(true);

		d = getDate(c.getSimilarIllnessDate());
		illMonth.setText(d[0]);
		illMonth.setVisible(true);
		illDay.setText(d[1]);
		illDay.setVisible(true);
		illYear.setText(d[2]);
		illYear.setVisible(true);

		// Null dates become three empty strings, so the unable-to-work boxes are shown but print
		// blank.
		d = c.getNoWorkFromDate() != null ? getDate(c.getNoWorkFromDate()) : new String[] { "", "", "" };
		noWorkFMonth.setText(d[0]);
		noWorkFMonth.setVisible(true);
		noWorkFDay.setText(d[1]);
		noWorkFDay.setVisible(true);
		noWorkFyear.setText(d[2]);
		noWorkFyear.setVisible(true);

		d = c.getNoWorkToDate() != null ? getDate(c.getNoWorkToDate()) : new String[] { "", "", "" };
		noWorkTmonth.setText(d[0]);
		noWorkTmonth.setVisible(true);
		noWorkTday.setText(d[1]);
		noWorkTday.setVisible(true);
		noWorkTyear.setText(d[2]);
		noWorkTyear.setVisible(true);

		referingProvider.setText(c.getReferringProvider());
		referingProvider.setVisible(true);

		referringProviderNpi.setText(c.getReferringProviderNpi());
		referringProviderNpi.setVisible(true);

		// Both hospital date arrays start blank, so a missing from date and a missing to date each
		// print empty boxes independently of the other.
		d = new String[] { "", "", "" };
		String[] d1 = new String[] { "", "", "" };
		if (c.getHospitalFromDate() != null)
			d = getDate(c.getHospitalFromDate());
		if (c.getHospitalToDate() != null)
			d1 = getDate(c.getHospitalToDate());

		hospFmonth.setText(d[0]);
		hospFmonth.setVisible(true);
		hospFday.setText(d[1]);
		hospFday.setVisible(true);
		hospFyear.setText(d[2]);
		hospFyear.setVisible(true);

		hospTmonth.setText(d1[0]);
		hospTmonth.setVisible(true);
		hospTday.setText(d1[1]);
		hospTday.setVisible(true);
		hospTyear.setText(d1[2]);
		hospTyear.setVisible(true);

		// isFinalized selects the outside-lab mark. Lab charges are printed only on the yes side;
		// a zero or null amount prints blank because getMoney returns an empty string. On the no
		// side the text is cleared and the label stays hidden.
		outsideLabYes.setVisible(true);
		outsideLabNo.setVisible(true);

		if (c.isFinalized()) {
			outsideLabYes.setVisible(true);
			outsideLabNo.setVisible(false);
			labCharges.setText(getMoney(c.getLabCharges()));
			labCharges.setVisible(true);
		} else {
			outsideLabYes.setVisible(false);
			outsideLabNo.setVisible(true);
			labCharges.setText(null);
		}

		medicaidResubCode.setText(c.getMedicaidResubmissionCode());
		medicaidResubCode.setVisible(true);

		medicaidPriorAuthNumb.setText(c.getPriorAuthorizationNumber());
		medicaidPriorAuthNumb.setVisible(true);

		medicaidOrigRefNumb.setText(c.getOriginalRefNumber());
		medicaidOrigRefNumb.setVisible(true);

		localUseAuthNum.setText(c.getLocalUseAuthNumber());
		localUseAuthNum.setVisible(true);

		// Must run before populateDiagCode, because this step fills diagList through
		// getDiagIndexes.
		populateService(c);

		// Prints the first four entries of the diagList that populateService just built.
		populateDiagCode(c);

		ssn.setVisible(true);
		ein.setVisible(true);

		taxId.setText(c.getTaxId());
		taxId.setVisible(true);

		// isSsn picks the tick: SSN when true, EIN otherwise. The preceding calls that show both
		// are overridden here.
		if (c.isSsn()) {
			ssn.setVisible(true);
			ein.setVisible(false);
		} else {
			ssn.setVisible(false);
			ein.setVisible(true);
		}

		acceptAssignYes.setVisible(true);
		acceptAssignNo.setVisible(true);
		patientAcctNumber.setText(c.getPatientAccountNumber());
		patientAcctNumber.setVisible(true);

		// Assignment is set both ways, so exactly one of the two marks ends up visible.
		if (c.isAcceptAssignment()) {
			acceptAssignYes.setVisible(true);
			acceptAssignNo.setVisible(false);
		} else {
			acceptAssignYes.setVisible(false);
			acceptAssignNo.setVisible(true);
		}

		// Money boxes go through getMoney, so zero and null amounts print blank rather than as a
		// zero.
		totalCharges.setText(getMoney(c.getTotalCharges()));
		totalCharges.setVisible(true);
		String temp = getMoney(c.getAmountPaid());
		amountPaid.setText(temp);
		amountPaid.setVisible(true);
		temp = getMoney(c.getBalanceDue());
		balanceDue.setText(temp);
		balanceDue.setVisible(true);

		supplierNameCredentials.setText(c.getSupplierNameCredentials());
		supplierNameCredentials.setVisible(true);

		// Only the text is set; the label stays visible because clear does not hide it.
		credDate.setText(CommonUtil.formatDate(new Date()));

		locationName.setText(c.getLocationName());
		locationName.setVisible(true);

		locationStreet.setText(c.getLocationStreet());
		locationStreet.setVisible(true);

		locationCityStateZip.setText(c.getLocationCityStateZip());
		locationCityStateZip.setVisible(true);

		providerName.setText(c.getProviderName());
		providerName.setVisible(true);

		providerStreet.setText(c.getProviderStreet());
		providerStreet.setVisible(true);

		providerCityStateZip.setText(c.getProviderCityStateZip());
		providerCityStateZip.setVisible(true);

		// facilityNpi gets text but no setVisible call. It stays visible because clear never hides
		// it.
		facilityNpi.setText(c.getFacilityNpi());
		providerNpi.setText(c.getProviderNpi());
		providerNpi.setVisible(true);

		// As with the insured phone, indexes 0 and 1 are read directly, so at least two parts are
		// required.
		String[] phoneParts = CommonUtil.splitPhoneParts(c.getProviderPhone());

		providerPhoneArea.setText(phoneParts[0]);
		providerPhoneArea.setVisible(true);

		providerPhone.setText(phoneParts[1]);
		providerPhone.setVisible(true);

		return;

	}

	/**
	 * Splits a date into {month, day, year} strings using a Calendar in the default time zone.
	 * Month and day are padded to two digits, and the year is left as Calendar gives it. Example:
	 * 5 March 2008 gives {"03", "05", "2008"}; null gives three empty strings.
	 */
	private String[] getDate(Date date) {

		String[] datePart = new String[3];
		if (date == null)
			return new String[] { "", "", "" };
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
		// Calendar.MONTH counts from 0, so 1 is added: March is 2 in Calendar and becomes "3",
		// then "03" after padding.
		String mont = String.valueOf(calendar.get(Calendar.MONTH) + 1);
		String year = String.valueOf(calendar.get(Calendar.YEAR));

		// Only one-digit values gain a leading zero, so "7" becomes "07" and "12" is unchanged.
		day = day.length() == 1 ? "0" + day : day;
		mont = mont.length() == 1 ? "0" + mont : mont;

		datePart[0] = mont;
		datePart[1] = day;
		datePart[2] = year;

		return datePart;
	}

	/**
	 * Resets visibility before a claim is drawn. Nearly every data label and mark is hidden, while
	 * the employment, auto accident and other accident "no" marks are shown. Labels not named
	 * here, such as signature, jLabel1, credDate and facilityNpi, keep the visibility they had
	 * after initComponents.
	 */
	void clear() {
		insuranceAddress.setVisible(false);
		noWorkFyear.setVisible(false);
		acceptAssignNo.setVisible(false);
		acceptAssignYes.setVisible(false);
		// Set visible, not hidden, so the form shows "no" for this condition unless generateHcfa
		// switches the pair to yes.
		accidentNo.setVisible(true);
		accidentState.setVisible(false);
		accidentYes.setVisible(false);
		amountPaid.setVisible(false);
		anotherInsuranceNo.setVisible(false);
		anotherInsuranceYes.setVisible(false);
		balanceDue.setVisible(false);
		insChampva.setVisible(false);
		charges1.setVisible(false);
		charges2.setVisible(false);
		charges3.setVisible(false);
		charges4.setVisible(false);
		charges5.setVisible(false);
		charges6.setVisible(false);
		insuranceCityStateZip.setVisible(false);
		cptCode1.setVisible(false);
		cptCode2.setVisible(false);
		cptCode3.setVisible(false);
		cptCode4.setVisible(false);
		cptCode5.setVisible(false);
		cptCode6.setVisible(false);
		currentDay.setVisible(false);
		currentMonth.setVisible(false);
		currentYear.setVisible(false);
		diagCode1.setVisible(false);
		diagCode2.setVisible(false);
		diagCode3.setVisible(false);
		diagCode4.setVisible(false);
		diagRef1.setVisible(false);
		diagRef2.setVisible(false);
		diagRef3.setVisible(false);
		diagRef4.setVisible(false);
		diagRef5.setVisible(false);
		diagRef6.setVisible(false);
		ein.setVisible(false);
		emg1.setVisible(false);
		emg2.setVisible(false);
		emg3.setVisible(false);
		emg4.setVisible(false);
		emg5.setVisible(false);
		emg6.setVisible(false);
		// The employment "no" mark is shown by default, in the same way as the accident pairs.
		employmentNo.setVisible(true);
		employmentYes.setVisible(false);
		insFeca.setVisible(false);
		filingDate.setVisible(false);
		insGroupHealthPlan.setVisible(false);
		hospFday.setVisible(false);
		hospFmonth.setVisible(false);
		hospFyear.setVisible(false);
		hospTday.setVisible(false);
		hospTmonth.setVisible(false);
		hospTyear.setVisible(false);
		illDay.setVisible(false);
		illMonth.setVisible(false);
		illYear.setVisible(false);
		insDayDob.setVisible(false);
		insMonDob.setVisible(false);
		insYearDob.setVisible(false);
		insuranceName.setVisible(false);
		insuredAddress.setVisible(false);
		insuredArea.setVisible(false);
		insuredCity.setVisible(false);
		insuredEmployer.setVisible(false);
		insuredFemale.setVisible(false);
		insuredGroup.setVisible(false);
		insuredId.setVisible(false);
		insuredMale.setVisible(false);
		insuredName.setVisible(false);
		insuredPhone.setVisible(false);
		insuredPlan.setVisible(false);
		insuredState.setVisible(false);
		insuredZip.setVisible(false);
		labCharges.setVisible(false);
		len1.setVisible(false);
		len2.setVisible(false);
		len3.setVisible(false);
		len4.setVisible(false);
		len5.setVisible(false);
		len6.setVisible(false);
		locationCityStateZip.setVisible(false);
		locationName.setVisible(false);
		locationStreet.setVisible(false);
		insMedicaid.setVisible(false);
		medicaidResubCode.setVisible(false);
		insMedicare.setVisible(false);
		noWorkFDay.setVisible(false);
		noWorkFMonth.setVisible(false);
		noWorkTday.setVisible(false);
		noWorkTmonth.setVisible(false);
		noWorkTyear.setVisible(false);
		npi1.setVisible(false);
		npi2.setVisible(false);
		npi3.setVisible(false);
		npi4.setVisible(false);
		npi5.setVisible(false);
		npi6.setVisible(false);
		medicaidOrigRefNumb.setVisible(false);
		// The other-accident "no" mark is the third default-visible mark.
		otherAccidentNo.setVisible(true);
		otherAccidentYes.setVisible(false);
		otherInsDayDob.setVisible(false);
		otherInsEmployer.setVisible(false);
		otherInsFemale.setVisible(false);
		otherInsMale.setVisible(false);
		otherInsMonDob.setVisible(false);
		otherInsPlan.setVisible(false);
		otherInsYearDob.setVisible(false);
		insOtherInsurance.setVisible(false);
		otherInsuredName.setVisible(false);
		otherInsuredGroup.setVisible(false);
		outsideLabNo.setVisible(false);
		outsideLabYes.setVisible(false);
		patienZip.setVisible(false);
		patientAcctNumber.setVisible(false);
		patientAddress.setVisible(false);
		patientArea.setVisible(false);
		patientChild.setVisible(false);
		patientCity.setVisible(false);
		patientEmployed.setVisible(false);
		patientFemale.setVisible(false);
		patientFtStudent.setVisible(false);
		patientMale.setVisible(false);
		patientMarried.setVisible(false);
		patientName.setVisible(false);
		patientPhone6.setVisible(false);
		patientPtStudent.setVisible(false);
		patientRelOther.setVisible(false);
		patientSelf.setVisible(false);
		patientSingle.setVisible(false);
		patientSpouse.setVisible(false);
		patientState.setVisible(false);
		patientStatusOther.setVisible(false);
		patientdb.setVisible(false);
		patientmb.setVisible(false);
		patientyob.setVisible(false);
		place1.setVisible(false);
		place2.setVisible(false);
		place3.setVisible(false);
		place4.setVisible(false);
		place5.setVisible(false);
		place6.setVisible(false);
		medicaidPriorAuthNumb.setVisible(false);
		providerCityStateZip.setVisible(false);
		// providerIdType is hidden here, and generateHcfa does not show it again.
		providerIdType.setVisible(false);
		providerName.setVisible(false);
		referringProviderNpi.setVisible(false);
		providerPhone.setVisible(false);
		providerPhoneArea.setVisible(false);
		providerStreet.setVisible(false);
		referingProvider.setVisible(false);
		serviceFMon1.setVisible(false);
		serviceFMon2.setVisible(false);
		serviceFMon3.setVisible(false);
		serviceFMon4.setVisible(false);
		serviceFMon5.setVisible(false);
		serviceFMon6.setVisible(false);
		serviceFday1.setVisible(false);
		serviceFday2.setVisible(false);
		serviceFday3.setVisible(false);
		serviceFday4.setVisible(false);
		serviceFday5.setVisible(false);
		serviceFday6.setVisible(false);
		serviceFyear1.setVisible(false);
		serviceFyear2.setVisible(false);
		serviceFyear3.setVisible(false);
		serviceFyear4.setVisible(false);
		serviceFyear5.setVisible(false);
		serviceFyear6.setVisible(false);
		serviceTday1.setVisible(false);
		serviceTday2.setVisible(false);
		serviceTday3.setVisible(false);
		serviceTday4.setVisible(false);
		serviceTday5.setVisible(false);
		serviceTday6.setVisible(false);
		serviceTmon1.setVisible(false);
		serviceTmon2.setVisible(false);
		serviceTmon3.setVisible(false);
		serviceTmon4.setVisible(false);
		serviceTmon5.setVisible(false);
		serviceTmon6.setVisible(false);
		serviceTyear1.setVisible(false);
		serviceTyear2.setVisible(false);
		serviceTyear3.setVisible(false);
		serviceTyear4.setVisible(false);
		serviceTyear5.setVisible(false);
		serviceTyear6.setVisible(false);
		// Modifier labels are hidden per row; populateService shows only the rows it fills,
		// through setFieldValue.
		modifier1.setVisible(false);
		modifier2.setVisible(false);
		modifier3.setVisible(false);
		modifier4.setVisible(false);
		modifier5.setVisible(false);
		modifier6.setVisible(false);

		ssn.setVisible(false);
		supplierNameCredentials.setVisible(false);
		taxId.setVisible(false);
		totalCharges.setVisible(false);
		insTricareChampus.setVisible(false);
		providerNpi.setVisible(false);
		localUseAuthNum.setVisible(false);
	}

	/**
	 * Formats an amount for the split dollars and cents boxes: two decimals, the point replaced by
	 * a space, and leading spaces added. Example: 123.45 becomes "123 45" (6 characters), k = 10 -
	 * 6 = 4, so 2*4+1 = 9 spaces are put in front. Null or exactly 0 returns an empty string.
	 */
	String getMoney(Double moneyDouble) {

		// The "0.00" pattern always gives two decimals, so 5 formats as "5.00". The split below
		// expects a '.' separator in the formatted text.
		DecimalFormat formatter = new DecimalFormat("0.00");
		if (moneyDouble != null && moneyDouble.doubleValue() != 0) {
			String m = formatter.format(moneyDouble);
			int dotPos = m.indexOf(".");
			String touchPart = m.substring(0, dotPos);
			String centPart = m.substring(dotPos + 1);
			m = touchPart + " " + centPart;
			String trailSpace = "";
			// Each character short of 10 adds two spaces, plus one more. At 10 characters a single
			// space is added; at 11 or more, k*2+1 is not positive and no spaces are added.
			int k = 10 - m.length();
			for (int i = 0; i < k * 2 + 1; i++)
				trailSpace += " ";
			return trailSpace + m;
		} else
			return "";
	}

	/**
	 * Writes diagList entries into diagCode1 to diagCode4 in list order. Each code is shown with a
	 * leading space and its dots turned into spaces, so "309.9" prints as " 309 9". An empty list
	 * leaves all four boxes hidden, and entries after the fourth are skipped.
	 */
	void populateDiagCode(Claim c) {

		String code;
		int count = 1;
		for (Iterator iter = diagList.iterator(); iter.hasNext();) {
			code = (String) iter.next();
			code = (" " + code);
			code = code.replace('.', ' ');
			setFieldValue(count, "diagCode", code);
			count++;
			// count becomes 5 right after the fourth box is written, which ends the loop.
			if (count > 4)
				break;
		}
	}

	/**
	 * Sorts the line items by their natural order, skips sheet*6 of them, then writes each
	 * following item into rows 1, 2 and so on through setFieldValue. Appointment fields map to
	 * boxes as follows: title to place, notes to emg, category to modifier, location to cptCode,
	 * status to diagRef, cost to charges, duration to len and label to npi.
	 */
	void populateService(Claim c) {

		// Collections.sort needs the items to be mutually Comparable, and it reorders in place
		// whatever list getLineItems returns.
		Collections.sort(c.getLineItems());
		Iterator iter = c.getLineItems().iterator();
		// With sheet 0 this loop does nothing; with sheet 1 it passes over the first six sorted
		// items.
		for (int k = 0; k < sheet * 6; k++) {
			iter.next();
		}

		int count = 1;
		while (iter.hasNext()) {

			AppointmentRecord a = (AppointmentRecord) iter.next();
			String[] dateStrig = getDate(a.getDate());
			setFieldValue(count, "serviceFMon", dateStrig[0]);
			setFieldValue(count, "serviceFday", dateStrig[1]);
			// substring(2) keeps the last two digits of the four-digit year, so "2008" becomes
			// "08".
			setFieldValue(count, "serviceFyear", dateStrig[2].substring(2));

			// A null end date leaves that row's "to" boxes hidden, as clear left them.
			if (a.getEndDate() != null) {
				dateStrig = getDate(a.getEndDate());
				setFieldValue(count, "serviceTmon", dateStrig[0]);
				setFieldValue(count, "serviceTday", dateStrig[1]);
				setFieldValue(count, "serviceTyear", dateStrig[2].substring(2));
			}

			setFieldValue(count, "place", a.getTitle());
			setFieldValue(count, "emg", a.getNotes());
			setFieldValue(count, "modifier", a.getCategory());
			setFieldValue(count, "cptCode", a.getLocation());

			String status = a.getStatus();
			// The status string carries this item's comma-separated diagnosis codes.
			// getDiagIndexes also adds any new ones to diagList, which is why it runs for every
			// row before populateDiagCode.
			int[] diagCodeList = getDiagIndexes(a.getStatus());
			StringBuffer abc = new StringBuffer();
			// Positions above 3 are dropped, and the rest print one-based and joined by commas.
			// Example: with diagList ["309.9","401.1"] and status "401.1,250.0", the indexes are
			// [1,2] and the row prints "2,3". A fifth distinct code, at index 4, gets no
			// reference.
			for (int j = 0; j < diagCodeList.length; j++) {
				// only the first four codes are printed in box 21
				if (diagCodeList[j] > 3)
					continue;
				if (abc.length() == 0) {
					abc.append(String.valueOf(diagCodeList[j] + 1));
				} else {
					abc.append("," + String.valueOf(diagCodeList[j] + 1));

				}
			}

			String s = abc.toString();
			setFieldValue(count, "diagRef", s);
			// getMoney leaves the box blank when the cost is zero or null.
			setFieldValue(count, "charges", getMoney(a.getCost()));
			// A duration of 0 prints as 1 unit; any other value prints unchanged.
			int leng = 1;
			if (a.getDuration() != 0)
				leng = a.getDuration();
			setFieldValue(count, "len", String.valueOf(leng));
			setFieldValue(count, "npi", a.getLabel());
			count++;
		}
	}

	/**
	 * Turns a comma-separated code string into zero-based positions in diagList, appending codes
	 * not yet present so that a code keeps the same position across all rows. Tokens are compared
	 * exactly as split, so " 401.1" with a space and "401.1" are different entries. Example: an
	 * empty list and "309.9,401.1" give [0,1]; a later "401.1,250.0" gives [1,2]. A repeated code
	 * in one string, such as "309.9,309.9", gives [0,0].
	 */
	int[] getDiagIndexes(String abc) {

		// Writes each incoming code string to standard output.
		System.out.println("DIAG: " + abc);
		StringTokenizer stringToken = new StringTokenizer(abc, ",");
		// countTokens sizes the array before any token is consumed, so there is one slot per
		// non-empty piece. Consecutive commas do not produce empty tokens.
		int[] test = new int[stringToken.countTokens()];
		String k = null;
		int index;
		int i = 0;
		while (stringToken.hasMoreTokens()) {
			k = stringToken.nextToken();
			index = diagList.indexOf(k);
			if (index < 0) {
				diagList.add(k);
				// After add, indexOf finds the entry just appended, at diagList.size() - 1.
				index = (diagList.indexOf(k));
			}
			test[i] = index;
			i++;
		}
		return test;
	}

	/**
	 * Sets the text of the label field named by the given prefix and row number, and makes it visible.
	 */
	void setFieldValue(int count, String fieldNamePart, String valt) {

		// The field is looked up by name on the runtime class with getDeclaredField; for example,
		// count 3 and "charges" give charges3. Every prefix used by populateService and
		// populateDiagCode must therefore match a declared JLabel field exactly.
		Class thisClass = getClass();
		String fieldName = fieldNamePart + count;
		try {
			Field f = thisClass.getDeclaredField(fieldName);
			Class c = f.getType();
			// setText and setVisible are found as public methods on the field's declared type,
			// JLabel here, and are invoked on the label object stored in this panel.
			Method m = c.getMethod("setText", new Class[] { String.class });
			// Field.get can read the private field because the call is made from the class that
			// declares it.
			Object o = f.get(this);
			m.invoke(o, new Object[] { valt });
			m = c.getMethod("setVisible", new Class[] { boolean.class });
			m.invoke(o, new Object[] { (new Boolean(true)) });

		} catch (SecurityException e) {
			// Any failure, such as a name with no matching field, is printed and swallowed. The
			// label keeps its previous text and visibility, and the caller goes on to the next
			// field.
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mark labels come in pairs or groups where visibility alone records the choice; their text
	 * stays the fixed X set in initComponents.
	 */
	private javax.swing.JLabel acceptAssignNo;

	private javax.swing.JLabel acceptAssignYes;

	private javax.swing.JLabel accidentNo;

	private javax.swing.JLabel accidentState;

	private javax.swing.JLabel accidentYes;

	private javax.swing.JLabel amountPaid;

	private javax.swing.JLabel anotherInsuranceNo;

	private javax.swing.JLabel anotherInsuranceYes;

	private javax.swing.JLabel balanceDue;

	/**
	 * charges1 to charges6, like the other numbered row fields, are filled only by name through
	 * setFieldValue. Renaming them means changing the prefix strings in populateService to match.
	 */
	private javax.swing.JLabel charges1;

	private javax.swing.JLabel charges2;

	private javax.swing.JLabel charges3;

	private javax.swing.JLabel charges4;

	private javax.swing.JLabel charges5;

	private javax.swing.JLabel charges6;

	private javax.swing.JLabel credDate;

	private javax.swing.JLabel currentDay;

	private javax.swing.JLabel currentMonth;

	private javax.swing.JLabel currentYear;

	private javax.swing.JLabel cptCode1;

	private javax.swing.JLabel cptCode2;

	private javax.swing.JLabel cptCode3;

	private javax.swing.JLabel cptCode4;

	private javax.swing.JLabel cptCode5;

	private javax.swing.JLabel cptCode6;

	/**
	 * Filled by populateDiagCode through the names diagCode1 to diagCode4. A fifth field would not
	 * be reached, because that loop stops after four.
	 */
	private javax.swing.JLabel diagCode1;

	private javax.swing.JLabel diagCode2;

	private javax.swing.JLabel diagCode3;

	private javax.swing.JLabel diagCode4;

	private javax.swing.JLabel diagRef1;

	private javax.swing.JLabel diagRef2;

	private javax.swing.JLabel diagRef3;

	private javax.swing.JLabel diagRef4;

	private javax.swing.JLabel diagRef5;

	private javax.swing.JLabel diagRef6;

	private javax.swing.JLabel ein;

	private javax.swing.JLabel emg1;

	private javax.swing.JLabel emg2;

	private javax.swing.JLabel emg3;

	private javax.swing.JLabel emg4;

	private javax.swing.JLabel emg5;

	private javax.swing.JLabel emg6;

	private javax.swing.JLabel employmentNo;

	private javax.swing.JLabel employmentYes;

	private javax.swing.JLabel facilityNpi;

	private javax.swing.JLabel filingDate;

	private javax.swing.JLabel hospFday;

	private javax.swing.JLabel hospFmonth;

	private javax.swing.JLabel hospFyear;

	private javax.swing.JLabel hospTday;

	private javax.swing.JLabel hospTmonth;

	private javax.swing.JLabel hospTyear;

	private javax.swing.JLabel illDay;

	private javax.swing.JLabel illMonth;

	private javax.swing.JLabel illYear;

	private javax.swing.JLabel insChampva;

	private javax.swing.JLabel insDayDob;

	private javax.swing.JLabel insFeca;

	private javax.swing.JLabel insGroupHealthPlan;

	private javax.swing.JLabel insMedicaid;

	private javax.swing.JLabel insMedicare;

	private javax.swing.JLabel insMonDob;

	private javax.swing.JLabel insOtherInsurance;

	private javax.swing.JLabel insTricareChampus;

	private javax.swing.JLabel insYearDob;

	private javax.swing.JLabel insuranceAddress;

	private javax.swing.JLabel insuranceCityStateZip;

	private javax.swing.JLabel insuranceName;

	private javax.swing.JLabel insuredAddress;

	private javax.swing.JLabel insuredArea;

	private javax.swing.JLabel insuredCity;

	private javax.swing.JLabel insuredEmployer;

	private javax.swing.JLabel insuredFemale;

	private javax.swing.JLabel insuredGroup;

	private javax.swing.JLabel insuredId;

	private javax.swing.JLabel insuredMale;

	private javax.swing.JLabel insuredName;

	private javax.swing.JLabel insuredPhone;

	private javax.swing.JLabel insuredPlan;

	private javax.swing.JLabel insuredState;

	private javax.swing.JLabel insuredZip;

	/**
	 * A second "Signature on File" label at x 590 on the signature row; no method here changes it.
	 */
	private javax.swing.JLabel jLabel1;

	private javax.swing.JLabel labCharges;

	private javax.swing.JLabel len1;

	private javax.swing.JLabel len2;

	private javax.swing.JLabel len3;

	private javax.swing.JLabel len4;

	private javax.swing.JLabel len5;

	private javax.swing.JLabel len6;

	private javax.swing.JLabel localUseAuthNum;

	private javax.swing.JLabel locationCityStateZip;

	private javax.swing.JLabel locationName;

	private javax.swing.JLabel locationStreet;

	private javax.swing.JLabel medicaidOrigRefNumb;

	private javax.swing.JLabel medicaidPriorAuthNumb;

	private javax.swing.JLabel medicaidResubCode;

	/**
	 * modifier1 to modifier6 are reached by name from populateService under the prefix "modifier".
	 */
	private javax.swing.JLabel modifier1;

	private javax.swing.JLabel modifier2;

	private javax.swing.JLabel modifier3;

	private javax.swing.JLabel modifier4;

	private javax.swing.JLabel modifier5;

	private javax.swing.JLabel modifier6;

	private javax.swing.JLabel noWorkFDay;

	private javax.swing.JLabel noWorkFMonth;

	private javax.swing.JLabel noWorkFyear;

	private javax.swing.JLabel noWorkTday;

	private javax.swing.JLabel noWorkTmonth;

	private javax.swing.JLabel noWorkTyear;

	private javax.swing.JLabel npi1;

	private javax.swing.JLabel npi2;

	private javax.swing.JLabel npi3;

	private javax.swing.JLabel npi4;

	private javax.swing.JLabel npi5;

	private javax.swing.JLabel npi6;

	private javax.swing.JLabel otherAccidentNo;

	private javax.swing.JLabel otherAccidentYes;

	private javax.swing.JLabel otherInsDayDob;

	private javax.swing.JLabel otherInsEmployer;

	private javax.swing.JLabel otherInsFemale;

	private javax.swing.JLabel otherInsMale;

	private javax.swing.JLabel otherInsMonDob;

	private javax.swing.JLabel otherInsPlan;

	private javax.swing.JLabel otherInsYearDob;

	private javax.swing.JLabel otherInsuredGroup;

	private javax.swing.JLabel otherInsuredName;

	private javax.swing.JLabel outsideLabNo;

	private javax.swing.JLabel outsideLabYes;

	private javax.swing.JLabel patienZip;

	private javax.swing.JLabel patientAcctNumber;

	private javax.swing.JLabel patientAddress;

	private javax.swing.JLabel patientArea;

	private javax.swing.JLabel patientChild;

	private javax.swing.JLabel patientCity;

	private javax.swing.JLabel patientEmployed;

	private javax.swing.JLabel patientFemale;

	private javax.swing.JLabel patientFtStudent;

	private javax.swing.JLabel patientMale;

	private javax.swing.JLabel patientMarried;

	private javax.swing.JLabel patientName;

	private javax.swing.JLabel patientPhone6;

	private javax.swing.JLabel patientPtStudent;

	private javax.swing.JLabel patientRelOther;

	private javax.swing.JLabel patientSelf;

	private javax.swing.JLabel patientSingle;

	private javax.swing.JLabel patientSpouse;

	private javax.swing.JLabel patientState;

	private javax.swing.JLabel patientStatusOther;

	private javax.swing.JLabel patientdb;

	private javax.swing.JLabel patientmb;

	private javax.swing.JLabel patientyob;

	private javax.swing.JLabel place1;

	private javax.swing.JLabel place2;

	private javax.swing.JLabel place3;

	private javax.swing.JLabel place4;

	private javax.swing.JLabel place5;

	private javax.swing.JLabel place6;

	private javax.swing.JLabel providerCityStateZip;

	/**
	 * Hidden by clear; generateHcfa never shows it again or sets its text.
	 */
	private javax.swing.JLabel providerIdType;

	private javax.swing.JLabel providerName;

	private javax.swing.JLabel providerNpi;

	private javax.swing.JLabel providerPhone;

	private javax.swing.JLabel providerPhoneArea;

	private javax.swing.JLabel providerStreet;

	private javax.swing.JLabel referingProvider;

	private javax.swing.JLabel referringProviderNpi;

	private javax.swing.JLabel serviceFMon1;

	private javax.swing.JLabel serviceFMon2;

	private javax.swing.JLabel serviceFMon3;

	private javax.swing.JLabel serviceFMon4;

	private javax.swing.JLabel serviceFMon5;

	private javax.swing.JLabel serviceFMon6;

	private javax.swing.JLabel serviceFday1;

	private javax.swing.JLabel serviceFday2;

	private javax.swing.JLabel serviceFday3;

	private javax.swing.JLabel serviceFday4;

	private javax.swing.JLabel serviceFday5;

	private javax.swing.JLabel serviceFday6;

	private javax.swing.JLabel serviceFyear1;

	private javax.swing.JLabel serviceFyear2;

	private javax.swing.JLabel serviceFyear3;

	private javax.swing.JLabel serviceFyear4;

	private javax.swing.JLabel serviceFyear5;

	private javax.swing.JLabel serviceFyear6;

	private javax.swing.JLabel serviceTday1;

	private javax.swing.JLabel serviceTday2;

	private javax.swing.JLabel serviceTday3;

	private javax.swing.JLabel serviceTday4;

	private javax.swing.JLabel serviceTday5;

	private javax.swing.JLabel serviceTday6;

	private javax.swing.JLabel serviceTmon1;

	private javax.swing.JLabel serviceTmon2;

	private javax.swing.JLabel serviceTmon3;

	private javax.swing.JLabel serviceTmon4;

	private javax.swing.JLabel serviceTmon5;

	private javax.swing.JLabel serviceTmon6;

	private javax.swing.JLabel serviceTyear1;

	private javax.swing.JLabel serviceTyear2;

	private javax.swing.JLabel serviceTyear3;

	private javax.swing.JLabel serviceTyear4;

	private javax.swing.JLabel serviceTyear5;

	private javax.swing.JLabel serviceTyear6;

	private javax.swing.JLabel signature;

	private javax.swing.JLabel ssn;

	private javax.swing.JLabel supplierNameCredentials;

	private javax.swing.JLabel taxId;

	private javax.swing.JLabel totalCharges;

	/**
	 * Set once in the constructor as the line-item count divided by 6, plus 1. Nothing in this
	 * class reads it.
	 */
	int totalSheets;

}
