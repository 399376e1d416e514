/*
 * Holds the record of one clinical session: onset, work-absence and hospital-stay dates,
 * authorization, Medicaid and referral identifiers, free-text session notes split into subjective,
 * objective, assessment and plan parts, and the accident state. It links to one customer, one
 * session schedule and one progress note, plus untyped collections of treatment plans, procedures,
 * billing entries, lab sessions and medications. Every member is a plain accessor pair; nothing is
 * validated, defaulted or computed, so from/to date pairs are not checked for order and any field
 * may be null.
 */
package com.braritro.emed.data;

import java.util.Collection;
import java.util.Date;

public class ClinicalNotesBean {
	
	/**
	 * The date this note is for.
	 */
	private Date sessionDate;
	private String patientConditionRelated;
	private Date firstSymptomDate;
	/**
	 * Start of the period the patient could not work; paired with patientUnableToWorkToDate as its
	 * end.
	 */
	private Date patientUnbleToworkDate;
	private Date patientUnableToWorkToDate;
	/**
	 * Hospital stay range; the bean does not require the from date to fall before the to date.
	 */
	private Date patientInHospitalFrom;
	private Date patientInHospitalTo;	
	/**
	 * Kept separate from localUseAuthNum; both are free strings with no format check.
	 */
	private String authNumber;
	private String medicaidCode;
	private String medicaidOrigRef;
	/**
	 * Referring provider name and its NPI are stored as separate strings, so they are not kept in
	 * step with each other.
	 */
	private String referringProvider;
	private String referringNpi;
	private String sessionNotes;
	/**
	 * The four parts of the note, each stored as separate free text alongside sessionNotes.
	 */
	private String subjective;
	private String objective;
	private String assessment;
	private String plan;
	private String accidentState;
	private String localUseAuthNum;
	
	/**
	 * Defaults to 0 until assigned.
	 */
	private long id;
	
	/**
	 * Raw Collections: element types are not enforced, and each stays null until a setter assigns
	 * it.
	 */
	private Collection treatmentPlanBeans;
	private CustomerBean customerBean;
	private Collection clinicalProcedureBeans;
	/**
	 * Links this note back to the scheduled session it documents.
	 */
	private SessionScheduleBean sessionScheduleBean;
	private Collection sessionBillingBeans;
	/**
	 * A single progress note per clinical note, unlike the collection-valued links.
	 */
	private ProgressNotesBean progressNotesBean;
	private Collection labSessionBeans;
	private Collection medicationBeans;
	
	public Date getSessionDate() {
		return sessionDate;
	}
	public void setSessionDate(Date sessionDate) {
		this.sessionDate = sessionDate;
	}
	public String getPatientConditionRelated() {
		return patientConditionRelated;
	}
	public void setPatientConditionRelated(String patientConditionRelated) {
		this.patientConditionRelated = patientConditionRelated;
	}
	public Date getFirstSymptomDate() {
		return firstSymptomDate;
	}
	public void setFirstSymptomDate(Date firstSymptomDate) {
		this.firstSymptomDate = firstSymptomDate;
	}
	/**
	 * The property name derived from this accessor follows its exact spelling, so any mapping by
	 * property name must use it as written.
	 */
	public Date getPatientUnbleToworkDate() {
		return patientUnbleToworkDate;
	}
	public void setPatientUnbleToworkDate(Date patientUnbleToworkDate) {
		this.patientUnbleToworkDate = patientUnbleToworkDate;
	}
	/**
	 * End of the no-work period started by patientUnbleToworkDate.
	 */
	public Date getPatientUnableToWorkToDate() {
		return patientUnableToWorkToDate;
	}
	public void setPatientUnableToWorkToDate(Date patientUnableToWorkToDate) {
		this.patientUnableToWorkToDate = patientUnableToWorkToDate;
	}
	public Date getPatientInHospitalFrom() {
		return patientInHospitalFrom;
	}
	public void setPatientInHospitalFrom(Date patientInHospitalFrom) {
		this.patientInHospitalFrom = patientInHospitalFrom;
	}
	public Date getPatientInHospitalTo() {
		return patientInHospitalTo;
	}
	public void setPatientInHospitalTo(Date patientInHospitalTo) {
		this.patientInHospitalTo = patientInHospitalTo;
	}
	public String getAuthNumber() {
		return authNumber;
	}
	public void setAuthNumber(String authNumber) {
		this.authNumber = authNumber;
	}
	public String getMedicaidCode() {
		return medicaidCode;
	}
	public void setMedicaidCode(String medicaidCode) {
		this.medicaidCode = medicaidCode;
	}
	public String getMedicaidOrigRef() {
		return medicaidOrigRef;
	}
	public void setMedicaidOrigRef(String medicaidOrigRef) {
		this.medicaidOrigRef = medicaidOrigRef;
	}
	public String getReferringProvider() {
		return referringProvider;
	}
	public void setReferringProvider(String referringProvider) {
		this.referringProvider = referringProvider;
	}
	public String getReferringNpi() {
		return referringNpi;
	}
	public void setReferringNpi(String referringNpi) {
		this.referringNpi = referringNpi;
	}
	public String getSessionNotes() {
		return sessionNotes;
	}
	public void setSessionNotes(String sessionNotes) {
		this.sessionNotes = sessionNotes;
	}
	public String getSubjective() {
		return subjective;
	}
	public void setSubjective(String subjective) {
		this.subjective = subjective;
	}
	public String getObjective() {
		return objective;
	}
	public void setObjective(String objective) {
		this.objective = objective;
	}
	public String getAssessment() {
		return assessment;
	}
	public void setAssessment(String assessment) {
		this.assessment = assessment;
	}
	public String getPlan() {
		return plan;
	}
	public void setPlan(String plan) {
		this.plan = plan;
	}
	public String getAccidentState() {
		return accidentState;
	}
	public void setAccidentState(String accidentState) {
		this.accidentState = accidentState;
	}
	public String getLocalUseAuthNum() {
		return localUseAuthNum;
	}
	public void setLocalUseAuthNum(String localUseAuthNum) {
		this.localUseAuthNum = localUseAuthNum;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public Collection getTreatmentPlanBeans() {
		return treatmentPlanBeans;
	}
	public void setTreatmentPlanBeans(Collection treatmentPlanBeans) {
		this.treatmentPlanBeans = treatmentPlanBeans;
	}
	public CustomerBean getCustomerBean() {
		return customerBean;
	}
	public void setCustomerBean(CustomerBean customerBean) {
		this.customerBean = customerBean;
	}
	public Collection getClinicalProcedureBeans() {
		return clinicalProcedureBeans;
	}
	public void setClinicalProcedureBeans(Collection clinicalProcedureBeans) {
		this.clinicalProcedureBeans = clinicalProcedureBeans;
	}
	public SessionScheduleBean getSessionScheduleBean() {
		return sessionScheduleBean;
	}
	public void setSessionScheduleBean(SessionScheduleBean sessionScheduleBean) {
		this.sessionScheduleBean = sessionScheduleBean;
	}
	public Collection getSessionBillingBeans() {
		return sessionBillingBeans;
	}
	public void setSessionBillingBeans(Collection sessionBillingBeans) {
		this.sessionBillingBeans = sessionBillingBeans;
	}
	public ProgressNotesBean getProgressNotesBean() {
		return progressNotesBean;
	}
	public void setProgressNotesBean(ProgressNotesBean progressNotesBean) {
		this.progressNotesBean = progressNotesBean;
	}
	public Collection getLabSessionBeans() {
		return labSessionBeans;
	}
	public void setLabSessionBeans(Collection labSessionBeans) {
		this.labSessionBeans = labSessionBeans;
	}
	public Collection getMedicationBeans() {
		return medicationBeans;
	}
	public void setMedicationBeans(Collection medicationBeans) {
		this.medicationBeans = medicationBeans;
	}
	
}
