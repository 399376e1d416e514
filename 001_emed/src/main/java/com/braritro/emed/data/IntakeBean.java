/*
 * Carries one intake form's values as a plain mutable JavaBean with no behaviour beyond storage.
 * Every private field is paired with a public getter that returns the stored value or reference
 * and a public setter that assigns its argument unchanged, so no method reads or changes any field
 * but its own. Values fall into free-text and selection Strings, tri-state Boolean flags, two int
 * counts, a raw Collection and a linked CustomerBean. No call order is required: a property not
 * yet set reads back as null, or 0 for the ints, and each later set overwrites the earlier one.
 */
package com.braritro.emed.data;

import java.util.Collection;

/**
 * There is no declared constructor, so Java supplies a public no-argument one, which JavaBeans
 * tooling relies on to create an empty instance before calling setters. Nothing from Object is
 * overridden, so equals and hashCode go by identity: two instances holding identical values are
 * not equal and count as distinct keys in a HashSet or HashMap.
 */
public class IntakeBean {
    
    /**
     * Starts at 0 on a new instance, and the setter accepts any int including 0 and negatives, so
     * 0 cannot be told apart from an id that was never set.
     */
    private int id;    
   
    /**
     * The String fields below keep whatever their setters receive, null and empty strings
     * included, with no trimming, length limit or format check, so code reading them must handle
     * null itself.
     */
    private String background;
    private String religion;
    private String bkgNotes;
    /**
     * axis1 to axis5 and axis1Sec are independent Strings; nothing links axis1Sec to axis1, so
     * setting or clearing one leaves the other as it was.
     */
    private String axis1;    
    private String axis1Sec;
    private String axis2;    
    private String axis3;
    private String axis4;
    private String axis5;
    /**
     * Held as Strings, not numbers, so compareTo orders them by character rather than value:
     * "9".compareTo("10") is positive because '9' sorts after '1'. A caller wanting numeric order
     * must parse first, and Integer.parseInt throws NumberFormatException on non-numeric text or
     * null.
     */
    private String currentGaf;
    private String gafHighestYear;
    /**
     * The check flags use the Boolean wrapper, so each has three states: null until its setter
     * runs, TRUE and FALSE. Unboxing a null one, as in if (bean.getCheckSexDys()), throws
     * NullPointerException, while Boolean.TRUE.equals(bean.getCheckSexDys()) treats null as false.
     */
    private Boolean checkSexDys;
    private Boolean checkAbusing;
    private Boolean checkAgitation;
    private Boolean checkAgressive;
    private Boolean checkAlcohol;
    private Boolean checkAnorexia;
    private Boolean checkAnxiety;
    private Boolean checkAppetite;
    private Boolean checkBingeing;
    private Boolean checkCrying;
    private Boolean checkDelusion;
    private Boolean checkDepressed;
    private Boolean checkDiuretics;
    private Boolean checkDrugs;
    private Boolean checkEnergy;
    private Boolean checkHallucination;
    private Boolean checkIritable;
    private Boolean checkLability;
    private Boolean checkLaxative;
    private Boolean checkLoose;
    private Boolean checkObsession;
    private Boolean checkOppose;
    private Boolean checkPanic;
    private Boolean checkParanoid;
    private Boolean checkPhobias;
    private Boolean checkPoor;
    private Boolean checkRetard;
    private Boolean checkRxMeds;
    private Boolean checkSleep;
    private Boolean checkTangential;
    /**
     * The combo fields accept any String; this class holds no set of allowed values, so checking a
     * value against a fixed list of choices is left to callers.
     */
    private String comboActivity;
    private String comboAffect;
    private String comboAppearance;
    private String comboAttention;
    private String comboDelusion;
    private String comboHallucination;
    private String comboHomocide;
    private String comboJudgement;
    private String comboMemory;
    private String comboMood;
    private String comboOrientation;
    private String comboSpeech;
    private String comboSuicidal;
    private String comboThoughts;    
    /**
     * otherSymptoms and otherStatus are separate from every check and combo field; filling them
     * changes no flag or selection.
     */
    private String otherSymptoms;
    private String otherStatus;
    
    /**
     * Bean introspection derives the property name comboRelastionship from its getter and setter,
     * so an expression or form binding must spell it exactly that way to reach this field.
     */
    private String comboRelastionship;
    private String textRelationship;
    /**
     * Kept as raw text with no date parsing, so its format is whatever the caller supplied and no
     * invalid date is rejected; sorting by it follows character order, not calendar order.
     */
    private String textDate;
    private String comboEnded;
    private String textChildren;
    /**
     * The two counts are primitive ints: they start at 0, can never be null, and their setters
     * take negative values too. Nothing ties numAdopted to numSibling, so a pair such as
     * numAdopted 3 and numSibling 1 is stored without complaint.
     */
    private int numSibling;
    private int numAdopted;
    private String comboRaised;
    private String textParents;
    
    private String otherNotes;
    
    /**
     * The imp combo fields are independent of the combo fields above; impComboRelationship, for
     * example, neither reads nor writes comboRelastionship.
     */
    private String impComboFamily;
    private String impComboRelationship;
    private String impComboPhysical;
    private String impComboWork;
    private String impComboSchool;
    private String impComboSpirit;
    private String impComboSocial;       
    
    /**
     * These two flags and the two txt fields after them are separate from checkFamHx and textFamHx
     * further down, so setting one family history pair leaves the other unchanged and callers
     * wanting both in step must set both.
     */
    private Boolean impCheckPriorTreatment;
    private Boolean impCheckFamilyHx;
    private String txtPriorTreatment;
    private String txtFamilyHx;
    
    /**
     * The medical text fields have no link to the check flags that follow; textAllergies, for
     * instance, keeps its value even after checkAllergies is set to FALSE.
     */
    private String textMedicalCondition;
    private String textEffect;
    private String textAllergies;
    private String textPrescription;
    private String textFamHx;
    private Boolean checkAllergies;
    private Boolean checkPrescription;
    private Boolean checkFamHx;
    private Boolean checkReleaseInfo;
    /**
     * checkNKA and checkAllergies are independent flags, so both may be TRUE at the same time, and
     * textAllergies may hold text in either case.
     */
    private Boolean checkNKA;
    private Boolean checkCommunity;
    private String textCommunity;
    private String textProblem;
    
    /**
     * Both are free-text Strings stored exactly as given, with no length limit applied in this
     * class.
     */
    private String whyTreatment;
    private String treatmentOutcome;
    
    /**
     * checkSpecialIssues is its own flag and is not computed from the court, probation, parole and
     * other flags after it; a bean can hold checkSpecialIssues FALSE while checkCourtCrim is TRUE.
     */
    private Boolean checkSpecialIssues;
    private Boolean checkCourtCrim;
    private Boolean checkCourtFam;
    private Boolean checkProbation;
    private Boolean checkOnParole;
    /**
     * textOther is stored independently of checkOther, so its text survives
     * setCheckOther(Boolean.FALSE) until setTextOther is called with a new value or null.
     */
    private Boolean checkOther;
    private String textOther;

    /**
     * Most flags in this group pair by name with a text field, but their setters never touch each
     * other: setCheckSuicide(Boolean.FALSE) leaves an earlier textSuicideReason in place, so
     * clearing a section means calling both setters.
     */
    private Boolean checkPsychotherapy;
    private String textPsychotherapy;
    private Boolean checkMentalHx;
    private String textMentalHx;
    private Boolean checkPsyTreatment;
    private Boolean checkMedication;
    private String textMedication;
    private String textPhysician;
    private Boolean checkRelInfoPhysician;
    private String textRelToPhysician;
    private Boolean checkHospitalized;
    private String textHospitalized;
    private Boolean checkSuicide;
    private String textSuicideReason;
    private Boolean checkSelfInjury;
    private String textSelfInjury;    
    /**
     * Declared with the raw Collection type, so the compiler checks nothing about its elements;
     * readers must cast each element, and a wrong element type shows up only as a
     * ClassCastException at that cast. It is null until set.
     */
    private Collection intakeChimicalUses;
    
    /**
     * Holds a single CustomerBean reference, null until set; this class never writes anything into
     * that CustomerBean, so any link from it back to this intake is up to the caller.
     */
    private CustomerBean customerBean;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    
    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getBkgNotes() {
        return bkgNotes;
    }

    public void setBkgNotes(String bkgNotes) {
        this.bkgNotes = bkgNotes;
    }
    
    public String getAxis1() {
        return axis1;
    }

    public void setAxis1(String axis1) {
        this.axis1 = axis1;
    }

    public String getAxis1Sec() {
        return axis1Sec;
    }

    public void setAxis1Sec(String axis1Sec) {
        this.axis1Sec = axis1Sec;
    }

    public String getAxis2() {
        return axis2;
    }

    public void setAxis2(String axis2) {
        this.axis2 = axis2;
    }

    public String getAxis3() {
        return axis3;
    }

    public void setAxis3(String axis3) {
        this.axis3 = axis3;
    }
    
    public String getAxis4() {
        return axis4;
    }

    public void setAxis4(String axis4) {
        this.axis4 = axis4;
    }

    public String getAxis5() {
        return axis5;
    }

    public void setAxis5(String axis5) {
        this.axis5 = axis5;
    }

    public String getCurrentGaf() {
        return currentGaf;
    }

    public void setCurrentGaf(String currentGaf) {
        this.currentGaf = currentGaf;
    }

    public String getGafHighestYear() {
        return gafHighestYear;
    }

    public void setGafHighestYear(String gafHighestYear) {
        this.gafHighestYear = gafHighestYear;
    }

    /**
     * Returns the wrapper itself, which may be null; java.beans introspection still finds this
     * Boolean property through the get prefix, since the is prefix is recognised only for
     * primitive boolean.
     */
    public Boolean getCheckSexDys() {
        return checkSexDys;
    }

    /**
     * Accepts null as well as TRUE and FALSE, which lets a caller put the flag back into its unset
     * state.
     */
    public void setCheckSexDys(Boolean checkSexDys) {
        this.checkSexDys = checkSexDys;
    }

    public Boolean getCheckAbusing() {
        return checkAbusing;
    }

    public void setCheckAbusing(Boolean checkAbusing) {
        this.checkAbusing = checkAbusing;
    }

    public Boolean getCheckAgitation() {
        return checkAgitation;
    }

    public void setCheckAgitation(Boolean checkAgitation) {
        this.checkAgitation = checkAgitation;
    }

    public Boolean getCheckAgressive() {
        return checkAgressive;
    }

    public void setCheckAgressive(Boolean checkAgressive) {
        this.checkAgressive = checkAgressive;
    }

    public Boolean getCheckAlcohol() {
        return checkAlcohol;
    }

    public void setCheckAlcohol(Boolean checkAlcohol) {
        this.checkAlcohol = checkAlcohol;
    }

    public Boolean getCheckAnorexia() {
        return checkAnorexia;
    }

    public void setCheckAnorexia(Boolean checkAnorexia) {
        this.checkAnorexia = checkAnorexia;
    }

    public Boolean getCheckAnxiety() {
        return checkAnxiety;
    }

    public void setCheckAnxiety(Boolean checkAnxiety) {
        this.checkAnxiety = checkAnxiety;
    }

    public Boolean getCheckAppetite() {
        return checkAppetite;
    }

    public void setCheckAppetite(Boolean checkAppetite) {
        this.checkAppetite = checkAppetite;
    }

    public Boolean getCheckBingeing() {
        return checkBingeing;
    }

    public void setCheckBingeing(Boolean checkBingeing) {
        this.checkBingeing = checkBingeing;
    }

    public Boolean getCheckCrying() {
        return checkCrying;
    }

    public void setCheckCrying(Boolean checkCrying) {
        this.checkCrying = checkCrying;
    }

    public Boolean getCheckDelusion() {
        return checkDelusion;
    }

    public void setCheckDelusion(Boolean checkDelusion) {
        this.checkDelusion = checkDelusion;
    }

    public Boolean getCheckDepressed() {
        return checkDepressed;
    }

    public void setCheckDepressed(Boolean checkDepressed) {
        this.checkDepressed = checkDepressed;
    }

    public Boolean getCheckDiuretics() {
        return checkDiuretics;
    }

    public void setCheckDiuretics(Boolean checkDiuretics) {
        this.checkDiuretics = checkDiuretics;
    }

    public Boolean getCheckDrugs() {
        return checkDrugs;
    }

    public void setCheckDrugs(Boolean checkDrugs) {
        this.checkDrugs = checkDrugs;
    }

    public Boolean getCheckEnergy() {
        return checkEnergy;
    }

    public void setCheckEnergy(Boolean checkEnergy) {
        this.checkEnergy = checkEnergy;
    }

    public Boolean getCheckHallucination() {
        return checkHallucination;
    }

    public void setCheckHallucination(Boolean checkHallucination) {
        this.checkHallucination = checkHallucination;
    }

    public Boolean getCheckIritable() {
        return checkIritable;
    }

    public void setCheckIritable(Boolean checkIritable) {
        this.checkIritable = checkIritable;
    }

    public Boolean getCheckLability() {
        return checkLability;
    }

    public void setCheckLability(Boolean checkLability) {
        this.checkLability = checkLability;
    }

    public Boolean getCheckLaxative() {
        return checkLaxative;
    }

    public void setCheckLaxative(Boolean checkLaxative) {
        this.checkLaxative = checkLaxative;
    }

    public Boolean getCheckLoose() {
        return checkLoose;
    }

    public void setCheckLoose(Boolean checkLoose) {
        this.checkLoose = checkLoose;
    }

    public Boolean getCheckObsession() {
        return checkObsession;
    }

    public void setCheckObsession(Boolean checkObsession) {
        this.checkObsession = checkObsession;
    }

    public Boolean getCheckOppose() {
        return checkOppose;
    }

    public void setCheckOppose(Boolean checkOppose) {
        this.checkOppose = checkOppose;
    }

    public Boolean getCheckPanic() {
        return checkPanic;
    }

    public void setCheckPanic(Boolean checkPanic) {
        this.checkPanic = checkPanic;
    }

    public Boolean getCheckParanoid() {
        return checkParanoid;
    }

    public void setCheckParanoid(Boolean checkParanoid) {
        this.checkParanoid = checkParanoid;
    }

    public Boolean getCheckPhobias() {
        return checkPhobias;
    }

    public void setCheckPhobias(Boolean checkPhobias) {
        this.checkPhobias = checkPhobias;
    }

    public Boolean getCheckPoor() {
        return checkPoor;
    }

    public void setCheckPoor(Boolean checkPoor) {
        this.checkPoor = checkPoor;
    }

    public Boolean getCheckRetard() {
        return checkRetard;
    }

    public void setCheckRetard(Boolean checkRetard) {
        this.checkRetard = checkRetard;
    }

    public Boolean getCheckRxMeds() {
        return checkRxMeds;
    }

    public void setCheckRxMeds(Boolean checkRxMeds) {
        this.checkRxMeds = checkRxMeds;
    }

    public Boolean getCheckSleep() {
        return checkSleep;
    }

    public void setCheckSleep(Boolean checkSleep) {
        this.checkSleep = checkSleep;
    }

    public Boolean getCheckTangential() {
        return checkTangential;
    }

    public void setCheckTangential(Boolean checkTangential) {
        this.checkTangential = checkTangential;
    }

    public String getComboActivity() {
        return comboActivity;
    }

    public void setComboActivity(String comboActivity) {
        this.comboActivity = comboActivity;
    }

    public String getComboAffect() {
        return comboAffect;
    }

    public void setComboAffect(String comboAffect) {
        this.comboAffect = comboAffect;
    }

    public String getComboAppearance() {
        return comboAppearance;
    }

    public void setComboAppearance(String comboAppearance) {
        this.comboAppearance = comboAppearance;
    }

    public String getComboAttention() {
        return comboAttention;
    }

    public void setComboAttention(String comboAttention) {
        this.comboAttention = comboAttention;
    }

    public String getComboDelusion() {
        return comboDelusion;
    }

    /**
     * The capitalised parameter name does not shadow the field, and the assignment goes to
     * this.comboDelusion, so this property behaves like the other combo setters.
     */
    public void setComboDelusion(String ComboDelusion) {
        this.comboDelusion = ComboDelusion;
    }

    public String getComboHallucination() {
        return comboHallucination;
    }

    public void setComboHallucination(String comboHallucination) {
        this.comboHallucination = comboHallucination;
    }

    public String getComboHomocide() {
        return comboHomocide;
    }

    public void setComboHomocide(String comboHomocide) {
        this.comboHomocide = comboHomocide;
    }

    public String getComboJudgement() {
        return comboJudgement;
    }

    public void setComboJudgement(String comboJudgement) {
        this.comboJudgement = comboJudgement;
    }

    public String getComboMemory() {
        return comboMemory;
    }

    public void setComboMemory(String comboMemory) {
        this.comboMemory = comboMemory;
    }

    public String getComboMood() {
        return comboMood;
    }

    public void setComboMood(String comboMood) {
        this.comboMood = comboMood;
    }

    public String getComboOrientation() {
        return comboOrientation;
    }

    public void setComboOrientation(String comboOrientation) {
        this.comboOrientation = comboOrientation;
    }

    public String getComboSpeech() {
        return comboSpeech;
    }

    public void setComboSpeech(String comboSpeech) {
        this.comboSpeech = comboSpeech;
    }

    public String getComboSuicidal() {
        return comboSuicidal;
    }

    public void setComboSuicidal(String comboSuicidal) {
        this.comboSuicidal = comboSuicidal;
    }

    public String getComboThoughts() {
        return comboThoughts;
    }

    public void setComboThoughts(String comboThoughts) {
        this.comboThoughts = comboThoughts;
    }

    public String getOtherSymptoms() {
        return otherSymptoms;
    }

    public void setOtherSymptoms(String otherSymptoms) {
        this.otherSymptoms = otherSymptoms;
    }

    public String getOtherStatus() {
        return otherStatus;
    }

    public void setOtherStatus(String otherStatus) {
        this.otherStatus = otherStatus;
    }

    public String getComboRelastionship() {
        return comboRelastionship;
    }

    public void setComboRelastionship(String comboRelastionship) {
        this.comboRelastionship = comboRelastionship;
    }

    public String getTextRelationship() {
        return textRelationship;
    }

    public void setTextRelationship(String textRelationship) {
        this.textRelationship = textRelationship;
    }

    public String getTextDate() {
        return textDate;
    }

    public void setTextDate(String textDate) {
        this.textDate = textDate;
    }

    public String getComboEnded() {
        return comboEnded;
    }

    public void setComboEnded(String comboEnded) {
        this.comboEnded = comboEnded;
    }

    public String getTextChildren() {
        return textChildren;
    }

    public void setTextChildren(String textChildren) {
        this.textChildren = textChildren;
    }

    /**
     * Returns 0 both for a bean never given a count and for one set to 0; callers cannot tell the
     * two apart from this getter.
     */
    public int getNumSibling() {
        return numSibling;
    }

    public void setNumSibling(int numSibling) {
        this.numSibling = numSibling;
    }

    public int getNumAdopted() {
        return numAdopted;
    }

    /**
     * Stores any int as given, so code that later adds the counts can overflow: Integer.MAX_VALUE
     * + 1 wraps to Integer.MIN_VALUE.
     */
    public void setNumAdopted(int numAdopted) {
        this.numAdopted = numAdopted;
    }

    public String getComboRaised() {
        return comboRaised;
    }

    public void setComboRaised(String comboRaised) {
        this.comboRaised = comboRaised;
    }

    public String getTextParents() {
        return textParents;
    }

    public void setTextParents(String textParents) {
        this.textParents = textParents;
    }

    public String getOtherNotes() {
        return otherNotes;
    }

    public void setOtherNotes(String otherNotes) {
        this.otherNotes = otherNotes;
    }

    public String getImpComboFamily() {
        return impComboFamily;
    }

    public void setImpComboFamily(String impComboFamily) {
        this.impComboFamily = impComboFamily;
    }

    public String getImpComboRelationship() {
        return impComboRelationship;
    }

    public void setImpComboRelationship(String impComboRelationship) {
        this.impComboRelationship = impComboRelationship;
    }

    public String getImpComboPhysical() {
        return impComboPhysical;
    }

    public void setImpComboPhysical(String impComboPhysical) {
        this.impComboPhysical = impComboPhysical;
    }

    public String getImpComboWork() {
        return impComboWork;
    }

    public void setImpComboWork(String impComboWork) {
        this.impComboWork = impComboWork;
    }

    public String getImpComboSchool() {
        return impComboSchool;
    }

    public void setImpComboSchool(String impComboSchool) {
        this.impComboSchool = impComboSchool;
    }

    public String getImpComboSpirit() {
        return impComboSpirit;
    }

    public void setImpComboSpirit(String impComboSpirit) {
        this.impComboSpirit = impComboSpirit;
    }

    public String getImpComboSocial() {
        return impComboSocial;
    }

    public void setImpComboSocial(String impComboSocial) {
        this.impComboSocial = impComboSocial;
    }

    /**
     * Returns null if setImpCheckPriorTreatment has not been called; the matching text is read
     * through getTxtPriorTreatment, not a field with the imp prefix.
     */
    public Boolean getImpCheckPriorTreatment() {
        return impCheckPriorTreatment;
    }

    public void setImpCheckPriorTreatment(Boolean impCheckPriorTreatment) {
        this.impCheckPriorTreatment = impCheckPriorTreatment;
    }

    public Boolean getImpCheckFamilyHx() {
        return impCheckFamilyHx;
    }

    public void setImpCheckFamilyHx(Boolean impCheckFamilyHx) {
        this.impCheckFamilyHx = impCheckFamilyHx;
    }

    public String getTxtPriorTreatment() {
        return txtPriorTreatment;
    }

    public void setTxtPriorTreatment(String txtPriorTreatment) {
        this.txtPriorTreatment = txtPriorTreatment;
    }

    public String getTxtFamilyHx() {
        return txtFamilyHx;
    }

    public void setTxtFamilyHx(String txtFamilyHx) {
        this.txtFamilyHx = txtFamilyHx;
    }

    public String getTextMedicalCondition() {
        return textMedicalCondition;
    }

    public void setTextMedicalCondition(String textMedicalCondition) {
        this.textMedicalCondition = textMedicalCondition;
    }

    public String getTextEffect() {
        return textEffect;
    }

    public void setTextEffect(String textEffect) {
        this.textEffect = textEffect;
    }

    public String getTextAllergies() {
        return textAllergies;
    }

    public void setTextAllergies(String textAllergies) {
        this.textAllergies = textAllergies;
    }

    public String getTextPrescription() {
        return textPrescription;
    }

    public void setTextPrescription(String textPrescription) {
        this.textPrescription = textPrescription;
    }

    /**
     * Reads textFamHx only; txtFamilyHx, read through getTxtFamilyHx, is a separate value that
     * this getter never consults.
     */
    public String getTextFamHx() {
        return textFamHx;
    }

    public void setTextFamHx(String textFamHx) {
        this.textFamHx = textFamHx;
    }

    public Boolean getCheckAllergies() {
        return checkAllergies;
    }

    public void setCheckAllergies(Boolean checkAllergies) {
        this.checkAllergies = checkAllergies;
    }

    public Boolean getCheckPrescription() {
        return checkPrescription;
    }

    public void setCheckPrescription(Boolean checkPrescription) {
        this.checkPrescription = checkPrescription;
    }

    public Boolean getCheckFamHx() {
        return checkFamHx;
    }

    public void setCheckFamHx(Boolean checkFamHx) {
        this.checkFamHx = checkFamHx;
    }

    public Boolean getCheckReleaseInfo() {
        return checkReleaseInfo;
    }

    public void setCheckReleaseInfo(Boolean checkReleaseInfo) {
        this.checkReleaseInfo = checkReleaseInfo;
    }

    /**
     * Introspection names this property checkNKA, since only the first letter is lowercased when
     * the second letter is lowercase, so a binding must use exactly that name.
     */
    public Boolean getCheckNKA() {
        return checkNKA;
    }

    public void setCheckNKA(Boolean checkNKA) {
        this.checkNKA = checkNKA;
    }

    public Boolean getCheckCommunity() {
        return checkCommunity;
    }

    public void setCheckCommunity(Boolean checkCommunity) {
        this.checkCommunity = checkCommunity;
    }
    
    public String getTextCommunity() {
        return textCommunity;
    }

    public void setTextCommunity(String textCommunity) {
        this.textCommunity = textCommunity;
    }

    public String getTextProblem() {
        return textProblem;
    }

    public void setTextProblem(String textProblem) {
        this.textProblem = textProblem;
    }

    public String getWhyTreatment() {
        return whyTreatment;
    }

    public void setWhyTreatment(String whyTreatment) {
        this.whyTreatment = whyTreatment;
    }

    public String getTreatmentOutcome() {
        return treatmentOutcome;
    }

    public void setTreatmentOutcome(String treatmentOutcome) {
        this.treatmentOutcome = treatmentOutcome;
    }

    public Boolean getCheckSpecialIssues() {
        return checkSpecialIssues;
    }

    public void setCheckSpecialIssues(Boolean checkSpecialIssues) {
        this.checkSpecialIssues = checkSpecialIssues;
    }

    public Boolean getCheckCourtCrim() {
        return checkCourtCrim;
    }

    public void setCheckCourtCrim(Boolean checkCourtCrim) {
        this.checkCourtCrim = checkCourtCrim;
    }

    public Boolean getCheckCourtFam() {
        return checkCourtFam;
    }

    public void setCheckCourtFam(Boolean checkCourtFam) {
        this.checkCourtFam = checkCourtFam;
    }

    public Boolean getCheckProbation() {
        return checkProbation;
    }

    public void setCheckProbation(Boolean checkProbation) {
        this.checkProbation = checkProbation;
    }

    public Boolean getCheckOnParole() {
        return checkOnParole;
    }

    public void setCheckOnParole(Boolean checkOnParole) {
        this.checkOnParole = checkOnParole;
    }

    public Boolean getCheckOther() {
        return checkOther;
    }

    public void setCheckOther(Boolean checkOther) {
        this.checkOther = checkOther;
    }

    public String getTextOther() {
        return textOther;
    }

    public void setTextOther(String textOther) {
        this.textOther = textOther;
    }

    public Boolean getCheckPsychotherapy() {
        return checkPsychotherapy;
    }

    public void setCheckPsychotherapy(Boolean checkPsychotherapy) {
        this.checkPsychotherapy = checkPsychotherapy;
    }

    public String getTextPsychotherapy() {
        return textPsychotherapy;
    }

    public void setTextPsychotherapy(String textPsychotherapy) {
        this.textPsychotherapy = textPsychotherapy;
    }

    public Boolean getCheckMentalHx() {
        return checkMentalHx;
    }

    public void setCheckMentalHx(Boolean checkMentalHx) {
        this.checkMentalHx = checkMentalHx;
    }

    public String getTextMentalHx() {
        return textMentalHx;
    }

    public void setTextMentalHx(String textMentalHx) {
        this.textMentalHx = textMentalHx;
    }

    public Boolean getCheckPsyTreatment() {
        return checkPsyTreatment;
    }

    public void setCheckPsyTreatment(Boolean checkPsyTreatment) {
        this.checkPsyTreatment = checkPsyTreatment;
    }

    public Boolean getCheckMedication() {
        return checkMedication;
    }

    public void setCheckMedication(Boolean checkMedication) {
        this.checkMedication = checkMedication;
    }

    public String getTextMedication() {
        return textMedication;
    }

    public void setTextMedication(String textMedication) {
        this.textMedication = textMedication;
    }

    public String getTextPhysician() {
        return textPhysician;
    }

    public void setTextPhysician(String textPhysician) {
        this.textPhysician = textPhysician;
    }

    public Boolean getCheckRelInfoPhysician() {
        return checkRelInfoPhysician;
    }

    public void setCheckRelInfoPhysician(Boolean checkRelInfoPhysician) {
        this.checkRelInfoPhysician = checkRelInfoPhysician;
    }

    public String getTextRelToPhysician() {
        return textRelToPhysician;
    }

    public void setTextRelToPhysician(String textRelToPhysician) {
        this.textRelToPhysician = textRelToPhysician;
    }

    public Boolean getCheckHospitalized() {
        return checkHospitalized;
    }

    public void setCheckHospitalized(Boolean checkHospitalized) {
        this.checkHospitalized = checkHospitalized;
    }

    public String getTextHospitalized() {
        return textHospitalized;
    }

    public void setTextHospitalized(String textHospitalized) {
        this.textHospitalized = textHospitalized;
    }

    public Boolean getCheckSuicide() {
        return checkSuicide;
    }

    public void setCheckSuicide(Boolean checkSuicide) {
        this.checkSuicide = checkSuicide;
    }

    public String getTextSuicideReason() {
        return textSuicideReason;
    }

    /**
     * Stores the reason text without setting checkSuicide, so a bean can hold a non-null reason
     * while its flag is still null.
     */
    public void setTextSuicideReason(String textSuicideReason) {
        this.textSuicideReason = textSuicideReason;
    }

    public Boolean getCheckSelfInjury() {
        return checkSelfInjury;
    }

    public void setCheckSelfInjury(Boolean checkSelfInjury) {
        this.checkSelfInjury = checkSelfInjury;
    }

    public String getTextSelfInjury() {
        return textSelfInjury;
    }

    public void setTextSelfInjury(String textSelfInjury) {
        this.textSelfInjury = textSelfInjury;
    }

    /**
     * Returns the very Collection object the bean holds, not a copy, so adding or removing
     * elements through the result changes what this bean holds; null until setIntakeChimicalUses
     * is called.
     */
    public Collection getIntakeChimicalUses() {
        return intakeChimicalUses;
    }

    /**
     * Keeps the caller's Collection reference instead of copying it, so later changes the caller
     * makes to that Collection show through getIntakeChimicalUses; passing null clears it.
     */
    public void setIntakeChimicalUses(Collection intakeChimicalUses) {
        this.intakeChimicalUses = intakeChimicalUses;
    }

    /**
     * Returns the linked CustomerBean itself, so changes made through this reference are seen by
     * anything else holding the same object.
     */
    public CustomerBean getCustomerBean() {
        return customerBean;
    }

    /**
     * Replaces the link without touching the previous CustomerBean, and null is accepted, leaving
     * the bean with no customer.
     */
    public void setCustomerBean(CustomerBean customerBean) {
        this.customerBean = customerBean;
    }

}
