/*
 * Carries one progress note as a flat set of fields: free-text observations, two primitive yes/no
 * flags, six nullable Boolean flags each paired with a text field, an id and a link back to its
 * ClinicalNotesBean. Every method only reads or writes its own field. Callers can therefore fill
 * the bean through setters in any order, and nothing is validated or derived.
 */
package com.braritro.emed.data;

public class ProgressNotesBean {

	private String problem;
	private String medRx;
	private String modality;
	private String appearance;
	private String behavior;
	private String mood;
	private String cognition;
	/**
	 * Primitive booleans default to false and can never be null, so an unset value looks the same
	 * as an explicit false. Their getters use the get prefix rather than is.
	 */
	private boolean selfdanger;
	private boolean safeHome;
	private String functioning;
	private String prognosis;
	/**
	 * These six flags are Boolean wrappers and start null. Code that unboxes one, for example in
	 * an if test, throws NullPointerException when it was never set.
	 */
	private Boolean ctMed;
	private Boolean outpatient;
	/**
	 * Its text partner is medEvalTxt, not medEvalPcpTxt, so this pairing cannot be found by
	 * appending Txt to the flag name.
	 */
	private Boolean medEvalPcp;
	private Boolean inpatient;
	private Boolean alert;
	private Boolean returnCare;
	private String progressNotes;
	/**
	 * Each text field mirrors one flag above, but nothing ties them together. For example, setting
	 * ctMedTxt while ctMed is false or null is accepted as is.
	 */
	private String ctMedTxt;
	private String outpatientTxt;
	private String medEvalTxt;
	private String inpatientTxt;
	private String alertTxt;
	private String returnCareTxt;
	private String assessNotes;
	private String statusExam;
	/**
	 * Stays 0 until setId is called; nothing here generates it.
	 */
	private long id;
	/**
	 * Only this side of the relation is held; setting it does not update the ClinicalNotesBean.
	 */
	private ClinicalNotesBean clinicalNotesBean;

	public String getProblem() {
		return problem;
	}

	public void setProblem(String problem) {
		this.problem = problem;
	}

	public String getMedRx() {
		return medRx;
	}

	public void setMedRx(String medRx) {
		this.medRx = medRx;
	}

	public String getModality() {
		return modality;
	}

	public void setModality(String modality) {
		this.modality = modality;
	}

	public String getAppearance() {
		return appearance;
	}

	public void setAppearance(String appearance) {
		this.appearance = appearance;
	}

	public String getBehavior() {
		return behavior;
	}

	public void setBehavior(String behavior) {
		this.behavior = behavior;
	}

	public String getMood() {
		return mood;
	}

	public void setMood(String mood) {
		this.mood = mood;
	}

	public String getCognition() {
		return cognition;
	}

	public void setCognition(String cognition) {
		this.cognition = cognition;
	}

	/**
	 * Returns false for a bean whose setSelfdanger was never called.
	 */
	public boolean getSelfdanger() {
		return selfdanger;
	}

	public void setSelfdanger(boolean selfdanger) {
		this.selfdanger = selfdanger;
	}

	/**
	 * Like getSelfdanger, this cannot tell "never set" apart from an explicit false.
	 */
	public boolean getSafeHome() {
		return safeHome;
	}

	public void setSafeHome(boolean safeHome) {
		this.safeHome = safeHome;
	}

	public String getFunctioning() {
		return functioning;
	}

	public void setFunctioning(String functioning) {
		this.functioning = functioning;
	}

	public String getPrognosis() {
		return prognosis;
	}

	public void setPrognosis(String prognosis) {
		this.prognosis = prognosis;
	}

	public Boolean getCtMed() {
		return ctMed;
	}

	public void setCtMed(Boolean ctMed) {
		this.ctMed = ctMed;
	}

	public Boolean getOutpatient() {
		return outpatient;
	}

	public void setOutpatient(Boolean outpatient) {
		this.outpatient = outpatient;
	}

	public Boolean getMedEvalPcp() {
		return medEvalPcp;
	}

	public void setMedEvalPcp(Boolean medEvalPcp) {
		this.medEvalPcp = medEvalPcp;
	}

	public Boolean getInpatient() {
		return inpatient;
	}

	public void setInpatient(Boolean inpatient) {
		this.inpatient = inpatient;
	}

	public Boolean getAlert() {
		return alert;
	}

	public void setAlert(Boolean alert) {
		this.alert = alert;
	}

	public Boolean getReturnCare() {
		return returnCare;
	}

	public void setReturnCare(Boolean returnCare) {
		this.returnCare = returnCare;
	}

	public String getProgressNotes() {
		return progressNotes;
	}

	public void setProgressNotes(String progressNotes) {
		this.progressNotes = progressNotes;
	}

	public String getCtMedTxt() {
		return ctMedTxt;
	}

	public void setCtMedTxt(String ctMedTxt) {
		this.ctMedTxt = ctMedTxt;
	}

	public String getOutpatientTxt() {
		return outpatientTxt;
	}

	public void setOutpatientTxt(String outpatientTxt) {
		this.outpatientTxt = outpatientTxt;
	}

	public String getMedEvalTxt() {
		return medEvalTxt;
	}

	public void setMedEvalTxt(String medEvalTxt) {
		this.medEvalTxt = medEvalTxt;
	}

	public String getInpatientTxt() {
		return inpatientTxt;
	}

	public void setInpatientTxt(String inpatientTxt) {
		this.inpatientTxt = inpatientTxt;
	}

	public String getAlertTxt() {
		return alertTxt;
	}

	public void setAlertTxt(String alertTxt) {
		this.alertTxt = alertTxt;
	}

	public String getReturnCareTxt() {
		return returnCareTxt;
	}

	public void setReturnCareTxt(String returnCareTxt) {
		this.returnCareTxt = returnCareTxt;
	}

	public String getAssessNotes() {
		return assessNotes;
	}

	public void setAssessNotes(String assessNotes) {
		this.assessNotes = assessNotes;
	}

	public String getStatusExam() {
		return statusExam;
	}

	public void setStatusExam(String statusExam) {
		this.statusExam = statusExam;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public ClinicalNotesBean getClinicalNotesBean() {
		return clinicalNotesBean;
	}

	public void setClinicalNotesBean(ClinicalNotesBean clinicalNotesBean) {
		this.clinicalNotesBean = clinicalNotesBean;
	}
}
