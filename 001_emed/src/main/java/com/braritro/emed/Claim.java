/*
 * Holds the data of one billing claim as plain mutable state: patient, insured and other-insured
 * details, payer, billing, rendering and facility providers, dates, money amounts, a list of
 * AppointmentRecord line items and a set of codes. Nothing is checked or derived. Apart from
 * setTaxIdIsSsn, each setter only stores its argument, and each getter returns a stored value.
 * Many fields are reachable under two or three accessor names, so callers using different naming
 * schemes read and write the same value, and the last write through any of those names wins. Only
 * addLineItem changes two members at once, adding to the line item list and to the code set
 * together.
 */
package com.braritro.emed;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Claim
{
	/**
	 * Builds one AppointmentRecord from the arguments, in the order received, and appends it to
	 * the live line item list. It then adds the type argument to the code set. The set is a
	 * HashSet, so two items with the same type leave one entry: the set can be smaller than the
	 * list and has no order, while the list keeps insertion order and duplicates.
	 */
	public void addLineItem( Date startDate, Date endDate, String fromTime, String toTime, String modifier1, String modifier2, String type, double price, int quantity, String description, String code )
	{
		AppointmentRecord aId = new AppointmentRecord(startDate, endDate, fromTime, toTime, modifier1, modifier2, type, price, quantity, description, code );
		getLineItems().add(aId);
		getDiagnosisCodes().add(type);
	}
	
	private long timestamp;
	private String patientId;
	private String insuredId;
	private String groupNumber;
	private String referringProvider;
	private String payerName;
	private String payerId;
	private String payerAddress;
	private String payerCity;
	private String payerState;
	private Date serviceDate;
	private String billingProvider;
	private String billingProviderNpi;
	private String renderingProvider;
	private String placeOfService;
	private String facilityName;
	private String facilityId;
	private String facilityAddress;
	private String claimType;
	private String claimStatus;
	private String claimNote;
	private String insuranceType;
	private String referenceNumber;
	private String accountNumber;
	private String subscriberName;
	private String subscriberId;
	private Date subscriberDob;
	private String subscriberSex;
	private Date patientDob;
	private String patientSex;
	private String patientPhone;
	private String patientAddress;
	/**
	 * Starts false and changes only through setPaid; no change to the amount fields flips it.
	 */
	private boolean paid = false;
	private String authorizationNumber;
	
	private String remark1;
	private String remark2;
	private String remark3;
	
	
	private String taxId;
	private String taxIdType;
	private String signature;
	private String signatureDate;
	private String employerName;
	private String accidentType;
	
	private String referralNumber;
	private Date admissionDate;
	
	private String groupName;
	private String billingNote;
	private String billingCode;
	
	private Date accidentDate;
	private Date lastSeenDate;
	private String orderingProvider;
	private String serviceFacility;
	private Date receivedDate;
	private Date submissionDate;
	private Date processedDate;
	private Date postedDate;
	private boolean finalized = false;
	/**
	 * Stored as given, not summed from line item prices and quantities. getTotalCharge and
	 * getTotalCharges both read it and setTotalCharges writes it.
	 */
	private double totalCharge;
	private String payerClaimNumber;
	private String assignmentCode;
	private String insuredSignature;
	private String otherInsuredName;
	/**
	 * Filled through addLineItem; as a HashSet it drops duplicate strings and does not keep
	 * insertion order.
	 */
	private Set<String> diagnosisCodes = new HashSet<String>();
	/**
	 * Keeps line items in the order addLineItem appended them, duplicates included.
	 */
	private List<AppointmentRecord> lineItems = new ArrayList<AppointmentRecord>();
	private String notes;
	/**
	 * Starts true, unlike paid. isAssignmentAccepted and isAcceptAssignment read this flag, and
	 * setAssignmentAccepted and setAcceptAssignment write it.
	 */
	private boolean assignmentAccepted = true;
	private String releaseCode;
	/**
	 * Starts true, so a claim reads as validated until setValidated(false) is called.
	 */
	private boolean validated = true;
	/**
	 * amountPaid, adjustments and balance are independent stored values, and balance is never
	 * recomputed from them. For example, setting amountPaid to 40 on a claim with totalCharge 100
	 * leaves balance at whatever was last set.
	 */
	private double amountPaid;
	private double adjustments;
	private double balance;
	
	private String submitterId;
	private String receiverId;
	private String payerCode;
	private String otherInsuredId;
	private String otherInsuredPolicy;
	private String otherInsuredGroup;
	private String secondaryPayer;
	private String tertiaryPayer;
	private String procedureNote;
	private String modifierCode;
	private String secondaryCode;
	private String tertiaryCode;
	private String insuredPolicy;
	private Date otherInsuredDob;
	private String otherInsuredPlan;
	private String otherInsuredEmployer;
	private String insuredAddress;
	private String insuredCity;
	private String insuredState;
	private String insuredZip;
	private String paymentMethod;
	private String paymentReference;
	private String paymentNote;
	
	private String insuredPhone;
	
	private String patientRelation;
	private String employmentStatus;

	private String patientLastName;
	private String patientFirstName;
	private String patientMiddleName;
	private String patientCity;
	private String patientState;
	private String patientZip;
	private String patientMaritalStatus;
	private String accidentState;
	private Date similarIllnessDate;
	private Date noWorkFromDate;
	private Date noWorkToDate;
	private Date hospitalToDate;
	private String referringProviderNpi;
	/**
	 * Boxed Double, unlike the primitive amount fields, so it starts as null rather than 0.0 and
	 * getLabCharges can return null. Unboxing that null into a double throws a
	 * NullPointerException.
	 */
	private Double labCharges;
	private String localUseAuthNumber;
	private String payerZip;
	/**
	 * A combined city, state and zip string kept apart from payerCity, payerState and payerZip;
	 * setting those parts does not rebuild it.
	 */
	private String insuranceCityStateZip;
	private String insuredFirstName;
	private String insuredLastName;
	private String insuredInitial;
	private String otherInsuredSex;
	private String otherInsuredAddress;
	private String otherInsuredCity;
	private String otherInsuredZip;
	private String otherInsuredPhone;
	private String otherInsuredFirstName;
	private String otherInsuredLastName;
	private String otherInsuredInitial;
	private String secondaryPayerAddress;
	private String providerStreet;
	private String providerCityStateZip;
	private String billingCity;
	private String billingState;
	private String billingZip;
	private String providerPhone;
	private String locationCityStateZip;
	private String providerCity;
	private String providerState;
	private String providerZip;
	private String providerLastName;
	private String providerFirstName;
	private String providerMiddleInitial;
	private String providerCredentials;
	
	public String getPatientId() 
	{
		return patientId;
	}
	public void setPatientId(String patientId) 
	{
		this.patientId = patientId;
	}
	public String getInsuredId() 
	{
		return insuredId;
	}
	public void setInsuredId(String insuredId) {
		this.insuredId = insuredId;
	}
	public String getGroupNumber() {
		return groupNumber;
	}
	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}
	public String getPayerName() {
		return payerName;
	}
	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}
	public String getPayerId() {
		return payerId;
	}
	public void setPayerId(String payerId) {
		this.payerId = payerId;
	}
	public String getPayerAddress() {
		return payerAddress;
	}
	public void setPayerAddress(String payerAddress) {
		this.payerAddress = payerAddress;
	}
	public String getPayerCity() {
		return payerCity;
	}
	public void setPayerCity(String payerCity) {
		this.payerCity = payerCity;
	}
	public String getPayerState() {
		return payerState;
	}
	public void setPayerState(String payerState) {
		this.payerState = payerState;
	}
	public Date getServiceDate() {
		return serviceDate;
	}
	public void setServiceDate(Date serviceDate) {
		this.serviceDate = serviceDate;
	}
	public String getBillingProvider() {
		return billingProvider;
	}
	public void setBillingProvider(String billingProvider) {
		this.billingProvider = billingProvider;
	}
	public String getBillingProviderNpi() {
		return billingProviderNpi;
	}
	public void setBillingProviderNpi(String billingProviderNpi) {
		this.billingProviderNpi = billingProviderNpi;
	}
	public String getRenderingProvider() {
		return renderingProvider;
	}
	public void setRenderingProvider(String renderingProvider) {
		this.renderingProvider = renderingProvider;
	}
	public String getPlaceOfService() {
		return placeOfService;
	}
	public void setPlaceOfService(String placeOfService) {
		this.placeOfService = placeOfService;
	}
	public String getFacilityName() {
		return facilityName;
	}
	public void setFacilityName(String facilityName) {
		this.facilityName = facilityName;
	}
	public String getFacilityId() {
		return facilityId;
	}
	public void setFacilityId(String facilityId) {
		this.facilityId = facilityId;
	}
	public String getFacilityAddress() {
		return facilityAddress;
	}
	public void setFacilityAddress(String facilityAddress) {
		this.facilityAddress = facilityAddress;
	}
	public String getInsuranceType() {
		return insuranceType;
	}
	public void setInsuranceType(String insuranceType) {
		this.insuranceType = insuranceType;
	}
	public String getReferenceNumber() {
		return referenceNumber;
	}
	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}
	
	/**
	 * Delegates to getReferenceNumber and setReferenceNumber. This name, the reference number
	 * accessors, getOriginalRefNumber and setMedicaidOrigRef therefore all share referenceNumber.
	 */
	public String getAlternateReference() 
	{
		return getReferenceNumber();
	}
	public void setAlternateReference(String alternateReference) 
	{
		setReferenceNumber( alternateReference );
	}
	
	
	public String getSubscriberName() {
		return subscriberName;
	}
	public void setSubscriberName(String subscriberName) {
		this.subscriberName = subscriberName;
	}
	public String getSubscriberId() {
		return subscriberId;
	}
	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}
	public Date getSubscriberDob() {
		return subscriberDob;
	}
	public void setSubscriberDob(Date subscriberDob) {
		this.subscriberDob = subscriberDob;
	}
	public String getSubscriberSex() {
		return subscriberSex;
	}
	public void setSubscriberSex(String subscriberSex) {
		this.subscriberSex = subscriberSex;
	}
	
	public Date getPatientDob() {
		return patientDob;
	}
	public void setPatientDob(Date patientDob) {
		this.patientDob = patientDob;
	}
	public String getPatientSex() {
		return patientSex;
	}
	public void setPatientSex(String patientSex) {
		this.patientSex = patientSex;
	}
	public String getPatientPhone() {
		return patientPhone;
	}
	public void setPatientPhone(String patientPhone) {
		this.patientPhone = patientPhone;
	}
	public String getPatientAddress() {
		return patientAddress;
	}
	public void setPatientAddress(String patientAddress) {
		this.patientAddress = patientAddress;
	}
	public boolean isPaid() {
		return paid;
	}
	public void setPaid(boolean paid) {
		this.paid = paid;
	}
	/**
	 * Writes the same field as setAuthNumber; the value is read back through
	 * getPriorAuthorizationNumber.
	 */
	public void setAuthorizationNumber(String authorizationNumber) {
		this.authorizationNumber = authorizationNumber;
	}
	public String getTaxId() {
		return taxId;
	}
	public void setTaxId(String taxId) {
		this.taxId = taxId;
	}
	/**
	 * Stores any string. isSsn is true only when the value equals "SSN" exactly, case included.
	 */
	public void setTaxIdType(String taxIdType) {
		this.taxIdType = taxIdType;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setSignatureDate(String signatureDate) {
		this.signatureDate = signatureDate;
	}
	public void setEmployerName(String employerName) {
		this.employerName = employerName;
	}
	/**
	 * Shares accidentType with setPatientConditionRelated and getConditionRelatedTo.
	 */
	public void setAccidentType(String accidentType) {
		this.accidentType = accidentType;
	}
	
	public String getReferralNumber() {
		return referralNumber;
	}
	public void setReferralNumber(String referralNumber) {
		this.referralNumber = referralNumber;
	}
	public Date getAdmissionDate() {
		return admissionDate;
	}
	public void setAdmissionDate(Date admissionDate) {
		this.admissionDate = admissionDate;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getBillingNote() {
		return billingNote;
	}
	public void setBillingNote(String billingNote) {
		this.billingNote = billingNote;
	}
	/**
	 * Shares billingCode with setMedicaidCode; the value is read back through
	 * getMedicaidResubmissionCode.
	 */
	public void setBillingCode(String billingCode) {
		this.billingCode = billingCode;
	}
	/**
	 * Same field that getCurrentIllnessDate reads and setFirstSymptomDate writes.
	 */
	public Date getAccidentDate() {
		return accidentDate;
	}
	public void setAccidentDate(Date accidentDate) {
		this.accidentDate = accidentDate;
	}
	public Date getLastSeenDate() {
		return lastSeenDate;
	}
	public void setLastSeenDate(Date lastSeenDate) {
		this.lastSeenDate = lastSeenDate;
	}
	public String getOrderingProvider() {
		return orderingProvider;
	}
	public void setOrderingProvider(String orderingProvider) {
		this.orderingProvider = orderingProvider;
	}
	public String getServiceFacility() {
		return serviceFacility;
	}
	public void setServiceFacility(String serviceFacility) {
		this.serviceFacility = serviceFacility;
	}
	public Date getReceivedDate() {
		return receivedDate;
	}
	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}
	public Date getSubmissionDate() {
		return submissionDate;
	}
	public void setSubmissionDate(Date submissionDate) {
		this.submissionDate = submissionDate;
	}
	public Date getProcessedDate() {
		return processedDate;
	}
	public void setProcessedDate(Date processedDate) {
		this.processedDate = processedDate;
	}
	public Date getPostedDate() {
		return postedDate;
	}
	public void setPostedDate(Date postedDate) {
		this.postedDate = postedDate;
	}
	public boolean isFinalized() {
		return finalized;
	}
	public double getTotalCharge() {
		return totalCharge;
	}
	public String getPayerClaimNumber() {
		return payerClaimNumber;
	}
	public void setPayerClaimNumber(String payerClaimNumber) {
		this.payerClaimNumber = payerClaimNumber;
	}
	public String getAssignmentCode() {
		return assignmentCode;
	}
	public void setAssignmentCode(String assignmentCode) {
		this.assignmentCode = assignmentCode;
	}
	public String getInsuredSignature() {
		return insuredSignature;
	}
	public void setInsuredSignature(String insuredSignature) {
		this.insuredSignature = insuredSignature;
	}
	/**
	 * Returns the live set, not a copy, so changes made by callers alter this claim; addLineItem
	 * relies on this to add codes.
	 */
	public Set<String> getDiagnosisCodes() {
		return diagnosisCodes;
	}
	/**
	 * Returns the live list, so adding or removing items here changes the claim directly. Unlike
	 * addLineItem, this path does not touch the code set.
	 */
	public List<AppointmentRecord> getLineItems() {
		return lineItems;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	
	
	
	
	public boolean isAssignmentAccepted() {
		return assignmentAccepted;
	}
	public void setAssignmentAccepted(boolean assignmentAccepted) {
		this.assignmentAccepted = assignmentAccepted;
	}
	public String getReleaseCode() {
		return releaseCode;
	}
	public void setReleaseCode(String releaseCode) {
		this.releaseCode = releaseCode;
	}
	public boolean isValidated() {
		return validated;
	}
	public void setValidated(boolean validated) {
		this.validated = validated;
	}
	
	public double getAmountPaid() {
		return amountPaid;
	}
	public void setAmountPaid(double amountPaid) {
		this.amountPaid = amountPaid;
	}
	public double getAdjustments() {
		return adjustments;
	}
	public void setAdjustments(double adjustments) {
		this.adjustments = adjustments;
	}
	public double getBalance() {
		return balance;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	
	
	
	
	public String getSubmitterId() {
		return submitterId;
	}
	public void setSubmitterId(String submitterId) {
		this.submitterId = submitterId;
	}
	public String getReceiverId() {
		return receiverId;
	}
	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}
	public String getPayerCode() {
		return payerCode;
	}
	public void setPayerCode(String payerCode) {
		this.payerCode = payerCode;
	}
	
	
	
	
	
	public String getSecondaryPayer() {
		return secondaryPayer;
	}
	public void setSecondaryPayer(String secondaryPayer) {
		this.secondaryPayer = secondaryPayer;
	}
	public String getTertiaryPayer() {
		return tertiaryPayer;
	}
	public void setTertiaryPayer(String tertiaryPayer) {
		this.tertiaryPayer = tertiaryPayer;
	}
	
	public String getInsuredPolicy() {
		return insuredPolicy;
	}
	public void setInsuredPolicy(String insuredPolicy) {
		this.insuredPolicy = insuredPolicy;
	}
	
	
	
	public String getInsuredAddress() {
		return insuredAddress;
	}
	public void setInsuredAddress(String insuredAddress) {
		this.insuredAddress = insuredAddress;
	}
	public String getInsuredCity() {
		return insuredCity;
	}
	public void setInsuredCity(String insuredCity) {
		this.insuredCity = insuredCity;
	}
	public String getReferringProvider() {
		return referringProvider;
	}
	public void setReferringProvider(String referringProvider) {
		this.referringProvider = referringProvider;
	}
	public String getInsuredState() {
		return insuredState;
	}
	public void setInsuredState(String insuredState) {
		this.insuredState = insuredState;
	}
	public String getInsuredZip() {
		return insuredZip;
	}
	public void setInsuredZip(String insuredZip) {
		this.insuredZip = insuredZip;
	}
	
	public String getInsuredPhone() {
		return insuredPhone;
	}
	public void setInsuredPhone(String insuredPhone) {
		this.insuredPhone = insuredPhone;
	}
	public String getAccountNumber() {
		return accountNumber;
	}
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public String getPatientRelation() {
		return patientRelation;
	}
	public void setPatientRelation(String patientRelation) {
		this.patientRelation = patientRelation;
	}
	public String getEmploymentStatus() {
		return employmentStatus;
	}
	public void setEmploymentStatus(String employmentStatus) {
		this.employmentStatus = employmentStatus;
	}
	public String getOtherInsuredName() {
		return otherInsuredName;
	}
	public void setOtherInsuredName(String otherInsuredName) {
		this.otherInsuredName = otherInsuredName;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public void setOtherInsuredId(String otherInsuredId) {
		this.otherInsuredId = otherInsuredId;
	}
	public void setOtherInsuredPolicy(String otherInsuredPolicy) {
		this.otherInsuredPolicy = otherInsuredPolicy;
	}
	public void setOtherInsuredGroup(String otherInsuredGroup) {
		this.otherInsuredGroup = otherInsuredGroup;
	}
	public void setOtherInsuredDob(Date otherInsuredDob) {
		this.otherInsuredDob = otherInsuredDob;
	}
	public void setOtherInsuredPlan(String otherInsuredPlan) {
		this.otherInsuredPlan = otherInsuredPlan;
	}
	public void setOtherInsuredEmployer(String otherInsuredEmployer) {
		this.otherInsuredEmployer = otherInsuredEmployer;
	}
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
	public void setPaymentReference(String paymentReference) {
		this.paymentReference = paymentReference;
	}
	public void setPaymentNote(String paymentNote) {
		this.paymentNote = paymentNote;
	}
	public void setClaimType(String claimType) {
		this.claimType = claimType;
	}
	public void setClaimStatus(String claimStatus) {
		this.claimStatus = claimStatus;
	}
	public void setClaimNote(String claimNote) {
		this.claimNote = claimNote;
	}
	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}
	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}
	public void setRemark3(String remark3) {
		this.remark3 = remark3;
	}
	public void setProcedureNote(String procedureNote) {
		this.procedureNote = procedureNote;
	}
	public void setModifierCode(String modifierCode) {
		this.modifierCode = modifierCode;
	}
	public void setSecondaryCode(String secondaryCode) {
		this.secondaryCode = secondaryCode;
	}
	public void setTertiaryCode(String tertiaryCode) {
		this.tertiaryCode = tertiaryCode;
	}
	
	
	public String getPatientLastName() {
		return patientLastName;
	}
	public void setPatientLastName(String patientLastName) {
		this.patientLastName = patientLastName;
	}
	public String getPatientFirstName() {
		return patientFirstName;
	}
	public void setPatientFirstName(String patientFirstName) {
		this.patientFirstName = patientFirstName;
	}
	public String getPatientMiddleName() {
		return patientMiddleName;
	}
	/**
	 * Overwrites patientMiddleName, the value getPatientMiddleName returns; the patient has no
	 * separate initial field.
	 */
	public void setPatientMiddleInitial(String patientMiddleName) {
		this.patientMiddleName = patientMiddleName;
	}
	/**
	 * Reads accountNumber, which setAccountNumber and setPatientNumber both write.
	 */
	public String getPatientAccountNumber() {
		return accountNumber;
	}
	public void setPatientNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public String getPatientCity() {
		return patientCity;
	}
	public void setPatientCity(String patientCity) {
		this.patientCity = patientCity;
	}
	public String getPatientState() {
		return patientState;
	}
	public void setPatientState(String patientState) {
		this.patientState = patientState;
	}
	public String getPatientZip() {
		return patientZip;
	}
	/**
	 * Writes patientZip, which getPatientZip returns.
	 */
	public void setPatientZipCode(String patientZip) {
		this.patientZip = patientZip;
	}
	/**
	 * Writes serviceDate, so getServiceDate returns the session date set here.
	 */
	public void setSessionDate(Date serviceDate) {
		this.serviceDate = serviceDate;
	}
	/**
	 * Writes patientSex, shared with getPatientSex and setPatientSex.
	 */
	public void setPatientGender(String patientSex) {
		this.patientSex = patientSex;
	}
	public String getPatientMaritalStatus() {
		return patientMaritalStatus;
	}
	public void setPatientMaritalStatus(String patientMaritalStatus) {
		this.patientMaritalStatus = patientMaritalStatus;
	}
	/**
	 * Reads patientRelation, which setPatientRelation and setRelationToInsured both write.
	 */
	public String getPatientRelationship() {
		return patientRelation;
	}
	public void setRelationToInsured(String patientRelation) {
		this.patientRelation = patientRelation;
	}
	/**
	 * Same value as getEmploymentStatus.
	 */
	public String getPatientEmploymentStatus() {
		return employmentStatus;
	}
	public String getConditionRelatedTo() {
		return accidentType;
	}
	public void setPatientConditionRelated(String accidentType) {
		this.accidentType = accidentType;
	}
	public String getAccidentState() {
		return accidentState;
	}
	public void setAccidentState(String accidentState) {
		this.accidentState = accidentState;
	}
	public Date getCurrentIllnessDate() {
		return accidentDate;
	}
	public void setFirstSymptomDate(Date accidentDate) {
		this.accidentDate = accidentDate;
	}
	public Date getSimilarIllnessDate() {
		return similarIllnessDate;
	}
	public Date getNoWorkFromDate() {
		return noWorkFromDate;
	}
	/**
	 * Writes noWorkFromDate. The end date lives in noWorkToDate, and nothing checks that the from
	 * date is before the to date.
	 */
	public void setPatientUnableToWorkDate(Date noWorkFromDate) {
		this.noWorkFromDate = noWorkFromDate;
	}
	public Date getNoWorkToDate() {
		return noWorkToDate;
	}
	public void setPatientUnableToWorkToDate(Date noWorkToDate) {
		this.noWorkToDate = noWorkToDate;
	}
	/**
	 * Reads admissionDate, which it shares with getAdmissionDate and setAdmissionDate. The end
	 * date is the separate hospitalToDate, and the order of the two dates is not checked.
	 */
	public Date getHospitalFromDate() {
		return admissionDate;
	}
	public void setPatientInHospitalFrom(Date admissionDate) {
		this.admissionDate = admissionDate;
	}
	public Date getHospitalToDate() {
		return hospitalToDate;
	}
	public void setPatientInHospitalTo(Date hospitalToDate) {
		this.hospitalToDate = hospitalToDate;
	}
	public String getReferringProviderNpi() {
		return referringProviderNpi;
	}
	/**
	 * Writes referringProviderNpi, which is separate from the referringProvider name field.
	 */
	public void setReferringNpi(String referringProviderNpi) {
		this.referringProviderNpi = referringProviderNpi;
	}
	public Double getLabCharges() {
		return labCharges;
	}
	public String getMedicaidResubmissionCode() {
		return billingCode;
	}
	public void setMedicaidCode(String billingCode) {
		this.billingCode = billingCode;
	}
	public String getOriginalRefNumber() {
		return referenceNumber;
	}
	public void setMedicaidOrigRef(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}
	public String getPriorAuthorizationNumber() {
		return authorizationNumber;
	}
	public void setAuthNumber(String authorizationNumber) {
		this.authorizationNumber = authorizationNumber;
	}
	/**
	 * Kept apart from authorizationNumber; the two auth numbers never overwrite each other.
	 */
	public String getLocalUseAuthNumber() {
		return localUseAuthNumber;
	}
	public void setLocalUseAuthNum(String localUseAuthNumber) {
		this.localUseAuthNumber = localUseAuthNumber;
	}
	/**
	 * The insurance accessors map onto payer fields. Name and address share payerName and
	 * payerAddress, and the city, state and zip setters below write payerCity, payerState and
	 * payerZip.
	 */
	public String getInsuranceName() {
		return payerName;
	}
	public void setInsuranceName(String payerName) {
		this.payerName = payerName;
	}
	public String getInsuranceAddress() {
		return payerAddress;
	}
	public void setInsuranceAddress(String payerAddress) {
		this.payerAddress = payerAddress;
	}
	public void setInsuranceCity(String payerCity) {
		this.payerCity = payerCity;
	}
	public void setInsuranceState(String payerState) {
		this.payerState = payerState;
	}
	public void setInsuranceZipCode(String payerZip) {
		this.payerZip = payerZip;
	}
	public String getInsuranceCityStateZip() {
		return insuranceCityStateZip;
	}
	public void setInsuranceCityStateZip(String insuranceCityStateZip) {
		this.insuranceCityStateZip = insuranceCityStateZip;
	}
	/**
	 * Writes insuredAddress; setInsuredZipCode below likewise writes insuredZip.
	 */
	public void setSubscriberAddress(String insuredAddress) {
		this.insuredAddress = insuredAddress;
	}
	public void setInsuredZipCode(String insuredZip) {
		this.insuredZip = insuredZip;
	}
	/**
	 * Reads employerName, which setEmployerName and setEmployerOrSchool both write.
	 */
	public String getInsuredEmployer() {
		return employerName;
	}
	public void setEmployerOrSchool(String employerName) {
		this.employerName = employerName;
	}
	/**
	 * Reads subscriberSex, so insured and subscriber gender are one value.
	 */
	public String getInsuredSex() {
		return subscriberSex;
	}
	public void setInsuredGender(String subscriberSex) {
		this.subscriberSex = subscriberSex;
	}
	/**
	 * Reads groupNumber, the same value as getGroupNumber.
	 */
	public String getInsuredGroup() {
		return groupNumber;
	}
	/**
	 * Reads subscriberName. The first, last and initial setters below fill separate fields, so
	 * they neither change this full name nor are filled from it.
	 */
	public String getInsuredName() {
		return subscriberName;
	}
	public void setInsuredFullName(String subscriberName) {
		this.subscriberName = subscriberName;
	}
	public void setInsuredFirstName(String insuredFirstName) {
		this.insuredFirstName = insuredFirstName;
	}
	public void setInsuredLastName(String insuredLastName) {
		this.insuredLastName = insuredLastName;
	}
	public void setInsuredInitial(String insuredInitial) {
		this.insuredInitial = insuredInitial;
	}
	/**
	 * Reads insuredPolicy, the same value as getInsuredPolicy.
	 */
	public String getInsuredPlan() {
		return insuredPolicy;
	}
	/**
	 * Reads subscriberDob, shared with the subscriber date of birth accessors.
	 */
	public Date getInsuredDob() {
		return subscriberDob;
	}
	public void setInsuredDob(Date subscriberDob) {
		this.subscriberDob = subscriberDob;
	}
	public String getOtherInsuredEmployer() {
		return otherInsuredEmployer;
	}
	/**
	 * Each setSecondary setter writes the matching otherInsured field. For example,
	 * setSecondaryInsuredFullName writes the value getOtherInsuredName returns.
	 */
	public void setSecondaryEmployerOrSchool(String otherInsuredEmployer) {
		this.otherInsuredEmployer = otherInsuredEmployer;
	}
	public String getOtherInsuredSex() {
		return otherInsuredSex;
	}
	public void setSecondaryInsuredGender(String otherInsuredSex) {
		this.otherInsuredSex = otherInsuredSex;
	}
	public String getOtherInsuredGroup() {
		return otherInsuredGroup;
	}
	public void setSecondaryGroupNumber(String otherInsuredGroup) {
		this.otherInsuredGroup = otherInsuredGroup;
	}
	public void setSecondaryInsuredFullName(String otherInsuredName) {
		this.otherInsuredName = otherInsuredName;
	}
	public Date getOtherInsuredDob() {
		return otherInsuredDob;
	}
	public void setSecondaryInsuredDob(Date otherInsuredDob) {
		this.otherInsuredDob = otherInsuredDob;
	}
	public void setSecondaryInsuredId(String otherInsuredId) {
		this.otherInsuredId = otherInsuredId;
	}
	public String getOtherInsuredPlan() {
		return otherInsuredPlan;
	}
	/**
	 * Writes secondaryPayer, the same field getSecondaryPayer returns and setSecondaryPayer
	 * writes.
	 */
	public void setSecondaryPayerId(String secondaryPayer) {
		this.secondaryPayer = secondaryPayer;
	}
	public void setSecondaryInsuredAddress(String otherInsuredAddress) {
		this.otherInsuredAddress = otherInsuredAddress;
	}
	public void setSecondaryInsuredCity(String otherInsuredCity) {
		this.otherInsuredCity = otherInsuredCity;
	}
	public void setSecondaryInsuredZipCode(String otherInsuredZip) {
		this.otherInsuredZip = otherInsuredZip;
	}
	public void setSecondaryInsuredPhone(String otherInsuredPhone) {
		this.otherInsuredPhone = otherInsuredPhone;
	}
	public void setSecondaryInsuredFirstName(String otherInsuredFirstName) {
		this.otherInsuredFirstName = otherInsuredFirstName;
	}
	public void setSecondaryInsuredLastName(String otherInsuredLastName) {
		this.otherInsuredLastName = otherInsuredLastName;
	}
	public void setSecondaryInsuredInitial(String otherInsuredInitial) {
		this.otherInsuredInitial = otherInsuredInitial;
	}
	public void setSecondaryPayerAddress(String secondaryPayerAddress) {
		this.secondaryPayerAddress = secondaryPayerAddress;
	}
	/**
	 * Reads billingProvider, which setBillingProvider and setBillingName both write.
	 */
	public String getProviderName() {
		return billingProvider;
	}
	public void setBillingName(String billingProvider) {
		this.billingProvider = billingProvider;
	}
	public String getProviderStreet() {
		return providerStreet;
	}
	public void setBillingAddress(String providerStreet) {
		this.providerStreet = providerStreet;
	}
	/**
	 * Reads providerCityStateZip, which setBillingCityStateZip writes. setProviderCityStateZip
	 * writes locationCityStateZip instead, so the two setters do not overlap.
	 */
	public String getProviderCityStateZip() {
		return providerCityStateZip;
	}
	public void setBillingCityStateZip(String providerCityStateZip) {
		this.providerCityStateZip = providerCityStateZip;
	}
	/**
	 * These billing part setters fill their own fields; they do not update the combined
	 * providerCityStateZip string.
	 */
	public void setBillingCity(String billingCity) {
		this.billingCity = billingCity;
	}
	public void setBillingState(String billingState) {
		this.billingState = billingState;
	}
	public void setBillingZipCode(String billingZip) {
		this.billingZip = billingZip;
	}
	public String getProviderPhone() {
		return providerPhone;
	}
	public void setProviderPhone(String providerPhone) {
		this.providerPhone = providerPhone;
	}
	/**
	 * Reads billingProviderNpi, which setBillingNpi writes. setProviderNpi does not pair with this
	 * getter: it writes facilityId.
	 */
	public String getProviderNpi() {
		return billingProviderNpi;
	}
	public void setBillingNpi(String billingProviderNpi) {
		this.billingProviderNpi = billingProviderNpi;
	}
	/**
	 * Reads facilityName, which setProviderNameWithComma and setFacilityName both write.
	 */
	public String getLocationName() {
		return facilityName;
	}
	public void setProviderNameWithComma(String facilityName) {
		this.facilityName = facilityName;
	}
	/**
	 * Reads facilityAddress, which setProviderAddress and setFacilityAddress both write.
	 */
	public String getLocationStreet() {
		return facilityAddress;
	}
	public void setProviderAddress(String facilityAddress) {
		this.facilityAddress = facilityAddress;
	}
	public String getLocationCityStateZip() {
		return locationCityStateZip;
	}
	/**
	 * Writes locationCityStateZip, which getLocationCityStateZip returns.
	 */
	public void setProviderCityStateZip(String locationCityStateZip) {
		this.locationCityStateZip = locationCityStateZip;
	}
	/**
	 * These provider part setters fill their own fields; no combined string is rebuilt from them.
	 */
	public void setProviderCity(String providerCity) {
		this.providerCity = providerCity;
	}
	public void setProviderState(String providerState) {
		this.providerState = providerState;
	}
	public void setProviderZipCode(String providerZip) {
		this.providerZip = providerZip;
	}
	public String getFacilityNpi() {
		return facilityId;
	}
	/**
	 * Writes facilityId, which getFacilityNpi and getFacilityId both return.
	 */
	public void setProviderNpi(String facilityId) {
		this.facilityId = facilityId;
	}
	/**
	 * Reads renderingProvider, which setProviderFullName writes. The last name, first name,
	 * initial and credentials setters below store separate fields and do not change it.
	 */
	public String getSupplierNameCredentials() {
		return renderingProvider;
	}
	public void setProviderFullName(String renderingProvider) {
		this.renderingProvider = renderingProvider;
	}
	public void setProviderLastName(String providerLastName) {
		this.providerLastName = providerLastName;
	}
	public void setProviderFirstName(String providerFirstName) {
		this.providerFirstName = providerFirstName;
	}
	public void setProviderMiddleInitial(String providerMiddleInitial) {
		this.providerMiddleInitial = providerMiddleInitial;
	}
	public void setProviderCredentials(String providerCredentials) {
		this.providerCredentials = providerCredentials;
	}
	public boolean isAcceptAssignment() {
		return assignmentAccepted;
	}
	public void setAcceptAssignment(boolean assignmentAccepted) {
		this.assignmentAccepted = assignmentAccepted;
	}
	public double getTotalCharges() {
		return totalCharge;
	}
	public void setTotalCharges(double totalCharge) {
		this.totalCharge = totalCharge;
	}
	/**
	 * Writes amountPaid, the same value as getAmountPaid and setAmountPaid.
	 */
	public void setTotalReceived(double amountPaid) {
		this.amountPaid = amountPaid;
	}
	/**
	 * Reads adjustments; getBalanceDue below reads balance. Both are stored values, not computed
	 * ones.
	 */
	public double getTotalAdjustments() {
		return adjustments;
	}
	public double getBalanceDue() {
		return balance;
	}
	/**
	 * Returns false when taxIdType is null or any other string. For example, after
	 * setTaxIdIsSsn(false) the field holds "EIN", so this returns false.
	 */
	public boolean isSsn() {
		return "SSN".equals(taxIdType);
	}
	/**
	 * Maps true to "SSN" and false to "EIN", overwriting whatever setTaxIdType stored.
	 */
	public void setTaxIdIsSsn(boolean ssn) {
		this.taxIdType = ssn ? "SSN" : "EIN";
	}
	
}
