package com.braritro.emed.data;

import java.util.Collection;
import java.util.Date;
import java.util.Set;

public class CustomerBean implements Comparable<CustomerBean> {

	private int id;
	private String firstName;
	private String middleInitial;
	private String lastName;
	private String ssn;
	private String gender;
	private Date dob;
	private String address;
	private String city;
	private String state;
	private String zipCode;
	private String tel;
	private String cell;
	private String fax;
	private String email;
	private String maritalStatus;
	private String employmentStatus;
	private String referringProvider;
	private String referringNpi;
	private Boolean reminder;
	private ProviderBean providerBean;
	private Set<PatientInsuranceBean> patientInsuranceBeans;
	private GuardianBean guardianBean;
	private EmergencyContact emergencyContact;
	private InitialSessionBean initialSessionBean;
	private Collection sessionScheduleBeans;
	private Collection clinicalNotesBeans;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getMiddleInitial() {
		return middleInitial;
	}
	public void setMiddleInitial(String middleInitial) {
		this.middleInitial = middleInitial;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getSsn() {
		return ssn;
	}
	public void setSsn(String ssn) {
		this.ssn = ssn;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public Date getDob() {
		return dob;
	}
	public void setDob(Date dob) {
		this.dob = dob;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getZipCode() {
		return zipCode;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getCell() {
		return cell;
	}
	public void setCell(String cell) {
		this.cell = cell;
	}
	public String getFax() {
		return fax;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getMaritalStatus() {
		return maritalStatus;
	}
	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}
	public String getEmploymentStatus() {
		return employmentStatus;
	}
	public void setEmploymentStatus(String employmentStatus) {
		this.employmentStatus = employmentStatus;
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
	public Boolean getReminder() {
		return reminder;
	}
	public void setReminder(Boolean reminder) {
		this.reminder = reminder;
	}
	public ProviderBean getProviderBean() {
		return providerBean;
	}
	public void setProviderBean(ProviderBean providerBean) {
		this.providerBean = providerBean;
	}
	public Set<PatientInsuranceBean> getPatientInsuranceBeans() {
		return patientInsuranceBeans;
	}
	public void setPatientInsuranceBeans(Set<PatientInsuranceBean> patientInsuranceBeans) {
		this.patientInsuranceBeans = patientInsuranceBeans;
	}
	public GuardianBean getGuardianBean() {
		return guardianBean;
	}
	public void setGuardianBean(GuardianBean guardianBean) {
		this.guardianBean = guardianBean;
	}
	public EmergencyContact getEmergencyContact() {
		return emergencyContact;
	}
	public void setEmergencyContact(EmergencyContact emergencyContact) {
		this.emergencyContact = emergencyContact;
	}
	public InitialSessionBean getInitialSessionBean() {
		return initialSessionBean;
	}
	public void setInitialSessionBean(InitialSessionBean initialSessionBean) {
		this.initialSessionBean = initialSessionBean;
	}
	public Collection getSessionScheduleBeans() {
		return sessionScheduleBeans;
	}
	public void setSessionScheduleBeans(Collection sessionScheduleBeans) {
		this.sessionScheduleBeans = sessionScheduleBeans;
	}
	public Collection getClinicalNotesBeans() {
		return clinicalNotesBeans;
	}
	public void setClinicalNotesBeans(Collection clinicalNotesBeans) {
		this.clinicalNotesBeans = clinicalNotesBeans;
	}

	public int compareTo(CustomerBean customer) {
		int compare = String.valueOf(lastName).compareToIgnoreCase(String.valueOf(customer.getLastName()));
		if (compare == 0)
			compare = String.valueOf(firstName).compareToIgnoreCase(String.valueOf(customer.getFirstName()));
		return compare;
	}
}
