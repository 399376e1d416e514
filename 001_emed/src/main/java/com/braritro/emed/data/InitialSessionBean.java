package com.braritro.emed.data;

public class InitialSessionBean {
	private String ethnicity;
	private String maritalStatus;
	private String pcp;
	private String primarySupport;
	private boolean expRacism;
	private String racismDetails;
	private String symptomsSeverity;
	private String symptomsStart;
	private String symptomsFrequency;
	private boolean symptomsToEvent;
	private boolean psychiatricHistory;
	private boolean alcoholHistory;
	private boolean drugHistory;
	private String schoolCompletion;
	private boolean truancy;
	private boolean leaveOfAbsence;
	private boolean changeInPattern;
	private String consumptionLocation;
	private boolean morningConsumption;
	private boolean feelingCutDown;
	private boolean annoyedWhenCriticized;
	private boolean adviceToStop;
	private boolean causeMissWork;
	private boolean lifeStyleImpact;
	private boolean attend12Steps;
	private String attempToStop;
	private String meanToStop;
	private boolean legalConcern;
	private String legalConcernDetails;
	private String personalStrength;
	private String religionAsChild;
	private String religionAsAdult;
	private String livingArrangement;
	private String relationshipDesc;
	private String childrenDesc;
	private String childrenIssueDesc;
	private String abuseHistory;
	private String previousRelationships;
	private String allergies;
	private String currentMeds;
	private String medsHistoryDetails;
	private String childhoodDetails;
	private String significantEvent;
	private String parentsDetails;
	private String shoolIssueDetails;
	private String employment;
	private String patientToWork;
	private String clubOrg;
	private String hobbies;
	private String selfHarmDetails;
	private String previousHospitalization;
	private String pastTreatment;
	private String previousPsychotherapy;
	private String previousCareResult;
	private String patternChangeDetails;
	private String otherLocation;
	private String feelingToCustDownDetails;
	private String lifeStyleImpactDetails;
	private String attendance12StepDetails;
	private String otherMeansToStop;
	private String step12Program;
	private String reasonToStartAgain;
	private String lifeEventNotes;
	private String otherApptReason;
	private boolean symptomsRelatedToEvent;
	private String schoolIssue;
	private boolean racismEvent;
	private boolean selfHarm;
	private boolean patternChange;
	private String medicalHistoryTable;
	private String previousMedsTable;
	private String substanceTable;
	private int id;
	private CustomerBean customerBean;
	/**
	 * @return the ethnicity
	 */
	public String getEthnicity() {
		return ethnicity;
	}
	/**
	 * @param ethnicity the ethnicity to set
	 */
	public void setEthnicity(String ethnicity) {
		this.ethnicity = ethnicity;
	}
	/**
	 * @return the maritalStatus
	 */
	public String getMaritalStatus() {
		return maritalStatus;
	}
	/**
	 * @param maritalStatus the maritalStatus to set
	 */
	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}
	/**
	 * @return the pcp
	 */
	public String getPcp() {
		return pcp;
	}
	/**
	 * @param pcp the pcp to set
	 */
	public void setPcp(String pcp) {
		this.pcp = pcp;
	}
	/**
	 * @return the primarySupport
	 */
	public String getPrimarySupport() {
		return primarySupport;
	}
	/**
	 * @param primarySupport the primarySupport to set
	 */
	public void setPrimarySupport(String primarySupport) {
		this.primarySupport = primarySupport;
	}
	/**
	 * @return the expRacism
	 */
	public boolean getExpRacism() {
		return expRacism;
	}
	/**
	 * @param expRacism the expRacism to set
	 */
	public void setExpRacism(boolean expRacism) {
		this.expRacism = expRacism;
	}
	/**
	 * @return the racismDetails
	 */
	public String getRacismDetails() {
		return racismDetails;
	}
	/**
	 * @param racismDetails the racismDetails to set
	 */
	public void setRacismDetails(String racismDetails) {
		this.racismDetails = racismDetails;
	}
	/**
	 * @return the symptomsSeverity
	 */
	public String getSymptomsSeverity() {
		return symptomsSeverity;
	}
	/**
	 * @param symptomsSeverity the symptomsSeverity to set
	 */
	public void setSymptomsSeverity(String symptomsSeverity) {
		this.symptomsSeverity = symptomsSeverity;
	}
	/**
	 * @return the symptomsStart
	 */
	public String getSymptomsStart() {
		return symptomsStart;
	}
	/**
	 * @param symptomsStart the symptomsStart to set
	 */
	public void setSymptomsStart(String symptomsStart) {
		this.symptomsStart = symptomsStart;
	}
	/**
	 * @return the symptomsFrequency
	 */
	public String getSymptomsFrequency() {
		return symptomsFrequency;
	}
	/**
	 * @param symptomsFrequency the symptomsFrequency to set
	 */
	public void setSymptomsFrequency(String symptomsFrequency) {
		this.symptomsFrequency = symptomsFrequency;
	}
	/**
	 * @return the symptomsToEvent
	 */
	public boolean getSymptomsToEvent() {
		return symptomsToEvent;
	}
	/**
	 * @param symptomsToEvent the symptomsToEvent to set
	 */
	public void setSymptomsToEvent(boolean symptomsToEvent) {
		this.symptomsToEvent = symptomsToEvent;
	}
	/**
	 * @return the psychiatricHistory
	 */
	public boolean getPsychiatricHistory() {
		return psychiatricHistory;
	}
	/**
	 * @param psychiatricHistory the psychiatricHistory to set
	 */
	public void setPsychiatricHistory(boolean psychiatricHistory) {
		this.psychiatricHistory = psychiatricHistory;
	}
	/**
	 * @return the alcoholHistory
	 */
	public boolean getAlcoholHistory() {
		return alcoholHistory;
	}
	/**
	 * @param alcoholHistory the alcoholHistory to set
	 */
	public void setAlcoholHistory(boolean alcoholHistory) {
		this.alcoholHistory = alcoholHistory;
	}
	/**
	 * @return the drugHistory
	 */
	public boolean getDrugHistory() {
		return drugHistory;
	}
	/**
	 * @param drugHistory the drugHistory to set
	 */
	public void setDrugHistory(boolean drugHistory) {
		this.drugHistory = drugHistory;
	}
	/**
	 * @return the schoolCompletion
	 */
	public String getSchoolCompletion() {
		return schoolCompletion;
	}
	/**
	 * @param schoolCompletion the schoolCompletion to set
	 */
	public void setSchoolCompletion(String schoolCompletion) {
		this.schoolCompletion = schoolCompletion;
	}
	/**
	 * @return the truancy
	 */
	public boolean getTruancy() {
		return truancy;
	}
	/**
	 * @param truancy the truancy to set
	 */
	public void setTruancy(boolean truancy) {
		this.truancy = truancy;
	}
	/**
	 * @return the leaveOfAbsence
	 */
	public boolean getLeaveOfAbsence() {
		return leaveOfAbsence;
	}
	/**
	 * @param leaveOfAbsence the leaveOfAbsence to set
	 */
	public void setLeaveOfAbsence(boolean leaveOfAbsence) {
		this.leaveOfAbsence = leaveOfAbsence;
	}
	/**
	 * @return the changeInPattern
	 */
	public boolean getChangeInPattern() {
		return changeInPattern;
	}
	/**
	 * @param changeInPattern the changeInPattern to set
	 */
	public void setChangeInPattern(boolean changeInPattern) {
		this.changeInPattern = changeInPattern;
	}
	/**
	 * @return the consumptionLocation
	 */
	public String getConsumptionLocation() {
		return consumptionLocation;
	}
	/**
	 * @param consumptionLocation the consumptionLocation to set
	 */
	public void setConsumptionLocation(String consumptionLocation) {
		this.consumptionLocation = consumptionLocation;
	}
	/**
	 * @return the morningConsumption
	 */
	public boolean getMorningConsumption() {
		return morningConsumption;
	}
	/**
	 * @param morningConsumption the morningConsumption to set
	 */
	public void setMorningConsumption(boolean morningConsumption) {
		this.morningConsumption = morningConsumption;
	}
	/**
	 * @return the feelingCutDown
	 */
	public boolean getFeelingCutDown() {
		return feelingCutDown;
	}
	/**
	 * @param feelingCutDown the feelingCutDown to set
	 */
	public void setFeelingCutDown(boolean feelingCutDown) {
		this.feelingCutDown = feelingCutDown;
	}
	/**
	 * @return the annoyedWhenCriticized
	 */
	public boolean getAnnoyedWhenCriticized() {
		return annoyedWhenCriticized;
	}
	/**
	 * @param annoyedWhenCriticized the annoyedWhenCriticized to set
	 */
	public void setAnnoyedWhenCriticized(boolean annoyedWhenCriticized) {
		this.annoyedWhenCriticized = annoyedWhenCriticized;
	}
	/**
	 * @return the adviceToStop
	 */
	public boolean getAdviceToStop() {
		return adviceToStop;
	}
	/**
	 * @param adviceToStop the adviceToStop to set
	 */
	public void setAdviceToStop(boolean adviceToStop) {
		this.adviceToStop = adviceToStop;
	}
	/**
	 * @return the causeMissWork
	 */
	public boolean getCauseMissWork() {
		return causeMissWork;
	}
	/**
	 * @param causeMissWork the causeMissWork to set
	 */
	public void setCauseMissWork(boolean causeMissWork) {
		this.causeMissWork = causeMissWork;
	}
	/**
	 * @return the lifeStyleImpact
	 */
	public boolean getLifeStyleImpact() {
		return lifeStyleImpact;
	}
	/**
	 * @param lifeStyleImpact the lifeStyleImpact to set
	 */
	public void setLifeStyleImpact(boolean lifeStyleImpact) {
		this.lifeStyleImpact = lifeStyleImpact;
	}
	/**
	 * @return the attend12Steps
	 */
	public boolean getAttend12Steps() {
		return attend12Steps;
	}
	/**
	 * @param attend12Steps the attend12Steps to set
	 */
	public void setAttend12Steps(boolean attend12Steps) {
		this.attend12Steps = attend12Steps;
	}
	/**
	 * @return the attempToStop
	 */
	public String getAttempToStop() {
		return attempToStop;
	}
	/**
	 * @param attempToStop the attempToStop to set
	 */
	public void setAttempToStop(String attempToStop) {
		this.attempToStop = attempToStop;
	}
	/**
	 * @return the meanToStop
	 */
	public String getMeanToStop() {
		return meanToStop;
	}
	/**
	 * @param meanToStop the meanToStop to set
	 */
	public void setMeanToStop(String meanToStop) {
		this.meanToStop = meanToStop;
	}
	/**
	 * @return the legalConcern
	 */
	public boolean getLegalConcern() {
		return legalConcern;
	}
	/**
	 * @param legalConcern the legalConcern to set
	 */
	public void setLegalConcern(boolean legalConcern) {
		this.legalConcern = legalConcern;
	}
	/**
	 * @return the legalConcernDetails
	 */
	public String getLegalConcernDetails() {
		return legalConcernDetails;
	}
	/**
	 * @param legalConcernDetails the legalConcernDetails to set
	 */
	public void setLegalConcernDetails(String legalConcernDetails) {
		this.legalConcernDetails = legalConcernDetails;
	}
	/**
	 * @return the personalStrength
	 */
	public String getPersonalStrength() {
		return personalStrength;
	}
	/**
	 * @param personalStrength the personalStrength to set
	 */
	public void setPersonalStrength(String personalStrength) {
		this.personalStrength = personalStrength;
	}
	/**
	 * @return the religionAsChild
	 */
	public String getReligionAsChild() {
		return religionAsChild;
	}
	/**
	 * @param religionAsChild the religionAsChild to set
	 */
	public void setReligionAsChild(String religionAsChild) {
		this.religionAsChild = religionAsChild;
	}
	/**
	 * @return the religionAsAdult
	 */
	public String getReligionAsAdult() {
		return religionAsAdult;
	}
	/**
	 * @param religionAsAdult the religionAsAdult to set
	 */
	public void setReligionAsAdult(String religionAsAdult) {
		this.religionAsAdult = religionAsAdult;
	}
	/**
	 * @return the livingArrangement
	 */
	public String getLivingArrangement() {
		return livingArrangement;
	}
	/**
	 * @param livingArrangement the livingArrangement to set
	 */
	public void setLivingArrangement(String livingArrangement) {
		this.livingArrangement = livingArrangement;
	}
	/**
	 * @return the relationshipDesc
	 */
	public String getRelationshipDesc() {
		return relationshipDesc;
	}
	/**
	 * @param relationshipDesc the relationshipDesc to set
	 */
	public void setRelationshipDesc(String relationshipDesc) {
		this.relationshipDesc = relationshipDesc;
	}
	/**
	 * @return the childrenDesc
	 */
	public String getChildrenDesc() {
		return childrenDesc;
	}
	/**
	 * @param childrenDesc the childrenDesc to set
	 */
	public void setChildrenDesc(String childrenDesc) {
		this.childrenDesc = childrenDesc;
	}
	/**
	 * @return the childrenIssueDesc
	 */
	public String getChildrenIssueDesc() {
		return childrenIssueDesc;
	}
	/**
	 * @param childrenIssueDesc the childrenIssueDesc to set
	 */
	public void setChildrenIssueDesc(String childrenIssueDesc) {
		this.childrenIssueDesc = childrenIssueDesc;
	}
	/**
	 * @return the abuseHistory
	 */
	public String getAbuseHistory() {
		return abuseHistory;
	}
	/**
	 * @param abuseHistory the abuseHistory to set
	 */
	public void setAbuseHistory(String abuseHistory) {
		this.abuseHistory = abuseHistory;
	}
	/**
	 * @return the previousRelationships
	 */
	public String getPreviousRelationships() {
		return previousRelationships;
	}
	/**
	 * @param previousRelationships the previousRelationships to set
	 */
	public void setPreviousRelationships(String previousRelationships) {
		this.previousRelationships = previousRelationships;
	}
	/**
	 * @return the allergies
	 */
	public String getAllergies() {
		return allergies;
	}
	/**
	 * @param allergies the allergies to set
	 */
	public void setAllergies(String allergies) {
		this.allergies = allergies;
	}
	/**
	 * @return the currentMeds
	 */
	public String getCurrentMeds() {
		return currentMeds;
	}
	/**
	 * @param currentMeds the currentMeds to set
	 */
	public void setCurrentMeds(String currentMeds) {
		this.currentMeds = currentMeds;
	}
	/**
	 * @return the medsHistoryDetails
	 */
	public String getMedsHistoryDetails() {
		return medsHistoryDetails;
	}
	/**
	 * @param medsHistoryDetails the medsHistoryDetails to set
	 */
	public void setMedsHistoryDetails(String medsHistoryDetails) {
		this.medsHistoryDetails = medsHistoryDetails;
	}
	/**
	 * @return the childhoodDetails
	 */
	public String getChildhoodDetails() {
		return childhoodDetails;
	}
	/**
	 * @param childhoodDetails the childhoodDetails to set
	 */
	public void setChildhoodDetails(String childhoodDetails) {
		this.childhoodDetails = childhoodDetails;
	}
	/**
	 * @return the significantEvent
	 */
	public String getSignificantEvent() {
		return significantEvent;
	}
	/**
	 * @param significantEvent the significantEvent to set
	 */
	public void setSignificantEvent(String significantEvent) {
		this.significantEvent = significantEvent;
	}
	/**
	 * @return the parentsDetails
	 */
	public String getParentsDetails() {
		return parentsDetails;
	}
	/**
	 * @param parentsDetails the parentsDetails to set
	 */
	public void setParentsDetails(String parentsDetails) {
		this.parentsDetails = parentsDetails;
	}
	/**
	 * @return the shoolIssueDetails
	 */
	public String getShoolIssueDetails() {
		return shoolIssueDetails;
	}
	/**
	 * @param shoolIssueDetails the shoolIssueDetails to set
	 */
	public void setShoolIssueDetails(String shoolIssueDetails) {
		this.shoolIssueDetails = shoolIssueDetails;
	}
	/**
	 * @return the employment
	 */
	public String getEmployment() {
		return employment;
	}
	/**
	 * @param employment the employment to set
	 */
	public void setEmployment(String employment) {
		this.employment = employment;
	}
	/**
	 * @return the patientToWork
	 */
	public String getPatientToWork() {
		return patientToWork;
	}
	/**
	 * @param patientToWork the patientToWork to set
	 */
	public void setPatientToWork(String patientToWork) {
		this.patientToWork = patientToWork;
	}
	/**
	 * @return the clubOrg
	 */
	public String getClubOrg() {
		return clubOrg;
	}
	/**
	 * @param clubOrg the clubOrg to set
	 */
	public void setClubOrg(String clubOrg) {
		this.clubOrg = clubOrg;
	}
	/**
	 * @return the hobbies
	 */
	public String getHobbies() {
		return hobbies;
	}
	/**
	 * @param hobbies the hobbies to set
	 */
	public void setHobbies(String hobbies) {
		this.hobbies = hobbies;
	}
	/**
	 * @return the selfHarmDetails
	 */
	public String getSelfHarmDetails() {
		return selfHarmDetails;
	}
	/**
	 * @param selfHarmDetails the selfHarmDetails to set
	 */
	public void setSelfHarmDetails(String selfHarmDetails) {
		this.selfHarmDetails = selfHarmDetails;
	}
	/**
	 * @return the previousHospitalization
	 */
	public String getPreviousHospitalization() {
		return previousHospitalization;
	}
	/**
	 * @param previousHospitalization the previousHospitalization to set
	 */
	public void setPreviousHospitalization(String previousHospitalization) {
		this.previousHospitalization = previousHospitalization;
	}
	/**
	 * @return the pastTreatment
	 */
	public String getPastTreatment() {
		return pastTreatment;
	}
	/**
	 * @param pastTreatment the pastTreatment to set
	 */
	public void setPastTreatment(String pastTreatment) {
		this.pastTreatment = pastTreatment;
	}
	/**
	 * @return the previousPsychotherapy
	 */
	public String getPreviousPsychotherapy() {
		return previousPsychotherapy;
	}
	/**
	 * @param previousPsychotherapy the previousPsychotherapy to set
	 */
	public void setPreviousPsychotherapy(String previousPsychotherapy) {
		this.previousPsychotherapy = previousPsychotherapy;
	}
	/**
	 * @return the previousCareResult
	 */
	public String getPreviousCareResult() {
		return previousCareResult;
	}
	/**
	 * @param previousCareResult the previousCareResult to set
	 */
	public void setPreviousCareResult(String previousCareResult) {
		this.previousCareResult = previousCareResult;
	}
	/**
	 * @return the patternChangeDetails
	 */
	public String getPatternChangeDetails() {
		return patternChangeDetails;
	}
	/**
	 * @param patternChangeDetails the patternChangeDetails to set
	 */
	public void setPatternChangeDetails(String patternChangeDetails) {
		this.patternChangeDetails = patternChangeDetails;
	}
	/**
	 * @return the otherLocation
	 */
	public String getOtherLocation() {
		return otherLocation;
	}
	/**
	 * @param otherLocation the otherLocation to set
	 */
	public void setOtherLocation(String otherLocation) {
		this.otherLocation = otherLocation;
	}
	/**
	 * @return the feelingToCustDownDetails
	 */
	public String getFeelingToCustDownDetails() {
		return feelingToCustDownDetails;
	}
	/**
	 * @param feelingToCustDownDetails the feelingToCustDownDetails to set
	 */
	public void setFeelingToCustDownDetails(String feelingToCustDownDetails) {
		this.feelingToCustDownDetails = feelingToCustDownDetails;
	}
	/**
	 * @return the lifeStyleImpactDetails
	 */
	public String getLifeStyleImpactDetails() {
		return lifeStyleImpactDetails;
	}
	/**
	 * @param lifeStyleImpactDetails the lifeStyleImpactDetails to set
	 */
	public void setLifeStyleImpactDetails(String lifeStyleImpactDetails) {
		this.lifeStyleImpactDetails = lifeStyleImpactDetails;
	}
	/**
	 * @return the attendance12StepDetails
	 */
	public String getAttendance12StepDetails() {
		return attendance12StepDetails;
	}
	/**
	 * @param attendance12StepDetails the attendance12StepDetails to set
	 */
	public void setAttendance12StepDetails(String attendance12StepDetails) {
		this.attendance12StepDetails = attendance12StepDetails;
	}
	/**
	 * @return the otherMeansToStop
	 */
	public String getOtherMeansToStop() {
		return otherMeansToStop;
	}
	/**
	 * @param otherMeansToStop the otherMeansToStop to set
	 */
	public void setOtherMeansToStop(String otherMeansToStop) {
		this.otherMeansToStop = otherMeansToStop;
	}
	/**
	 * @return the step12Program
	 */
	public String getStep12Program() {
		return step12Program;
	}
	/**
	 * @param step12Program the step12Program to set
	 */
	public void setStep12Program(String step12Program) {
		this.step12Program = step12Program;
	}
	/**
	 * @return the reasonToStartAgain
	 */
	public String getReasonToStartAgain() {
		return reasonToStartAgain;
	}
	/**
	 * @param reasonToStartAgain the reasonToStartAgain to set
	 */
	public void setReasonToStartAgain(String reasonToStartAgain) {
		this.reasonToStartAgain = reasonToStartAgain;
	}
	/**
	 * @return the lifeEventNotes
	 */
	public String getLifeEventNotes() {
		return lifeEventNotes;
	}
	/**
	 * @param lifeEventNotes the lifeEventNotes to set
	 */
	public void setLifeEventNotes(String lifeEventNotes) {
		this.lifeEventNotes = lifeEventNotes;
	}
	/**
	 * @return the otherApptReason
	 */
	public String getOtherApptReason() {
		return otherApptReason;
	}
	/**
	 * @param otherApptReason the otherApptReason to set
	 */
	public void setOtherApptReason(String otherApptReason) {
		this.otherApptReason = otherApptReason;
	}
	/**
	 * @return the symptomsRelatedToEvent
	 */
	public boolean getSymptomsRelatedToEvent() {
		return symptomsRelatedToEvent;
	}
	/**
	 * @param symptomsRelatedToEvent the symptomsRelatedToEvent to set
	 */
	public void setSymptomsRelatedToEvent(boolean symptomsRelatedToEvent) {
		this.symptomsRelatedToEvent = symptomsRelatedToEvent;
	}
	/**
	 * @return the schoolIssue
	 */
	public String getSchoolIssue() {
		return schoolIssue;
	}
	/**
	 * @param schoolIssue the schoolIssue to set
	 */
	public void setSchoolIssue(String schoolIssue) {
		this.schoolIssue = schoolIssue;
	}
	/**
	 * @return the racismEvent
	 */
	public boolean getRacismEvent() {
		return racismEvent;
	}
	/**
	 * @param racismEvent the racismEvent to set
	 */
	public void setRacismEvent(boolean racismEvent) {
		this.racismEvent = racismEvent;
	}
	/**
	 * @return the selfHarm
	 */
	public boolean getSelfHarm() {
		return selfHarm;
	}
	/**
	 * @param selfHarm the selfHarm to set
	 */
	public void setSelfHarm(boolean selfHarm) {
		this.selfHarm = selfHarm;
	}
	/**
	 * @return the patternChange
	 */
	public boolean getPatternChange() {
		return patternChange;
	}
	/**
	 * @param patternChange the patternChange to set
	 */
	public void setPatternChange(boolean patternChange) {
		this.patternChange = patternChange;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the customerBean
	 */
	public CustomerBean getCustomerBean() {
		return customerBean;
	}
	/**
	 * @param customerBean the customerBean to set
	 */
	public void setCustomerBean(CustomerBean customerBean) {
		this.customerBean = customerBean;
	}
	
	/**
	 * @return the medicalHistoryTable
	 */
	public String getMedicalHistoryTable() {
		return medicalHistoryTable;
	}
	/**
	 * @param medicalHistoryTable the medicalHistoryTable to set
	 */
	public void setMedicalHistoryTable(String medicalHistoryTable) {
		this.medicalHistoryTable = medicalHistoryTable;
	}
	/**
	 * @return the previousMedsTable
	 */
	public String getPreviousMedsTable() {
		return previousMedsTable;
	}
	/**
	 * @param previousMedsTable the previousMedsTable to set
	 */
	public void setPreviousMedsTable(String previousMedsTable) {
		this.previousMedsTable = previousMedsTable;
	}
	/**
	 * @return the substanceTable
	 */
	public String getSubstanceTable() {
		return substanceTable;
	}
	/**
	 * @param substanceTable the substanceTable to set
	 */
	public void setSubstanceTable(String substanceTable) {
		this.substanceTable = substanceTable;
	}

}
