package com.braritro.emed.data;

import java.util.Date;

public class PatientInsuranceBean {

	private long id;
	private CustomerBean customerBean;
	private InsuranceInfoBean insuranceInfoBean;
	private String insuranceStatus;
	private String relationToInsured;
	private String firstName;
	private String initial;
	private String lastName;
	private String gender;
	private Date dob;
	private String address;
	private String city;
	private String state;
	private String zipCode;
	private String phone;
	private String insuredId;
	private String groupNum;
	private String plan;
	private String employerOrSchool;
	private Double copay;
	private Date effectiveDate;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public CustomerBean getCustomerBean() {
		return customerBean;
	}
	public void setCustomerBean(CustomerBean customerBean) {
		this.customerBean = customerBean;
	}
	public InsuranceInfoBean getInsuranceInfoBean() {
		return insuranceInfoBean;
	}
	public void setInsuranceInfoBean(InsuranceInfoBean insuranceInfoBean) {
		this.insuranceInfoBean = insuranceInfoBean;
	}
	public String getInsuranceStatus() {
		return insuranceStatus;
	}
	public void setInsuranceStatus(String insuranceStatus) {
		this.insuranceStatus = insuranceStatus;
	}
	public String getRelationToInsured() {
		return relationToInsured;
	}
	public void setRelationToInsured(String relationToInsured) {
		this.relationToInsured = relationToInsured;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getInitial() {
		return initial;
	}
	public void setInitial(String initial) {
		this.initial = initial;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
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
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getInsuredId() {
		return insuredId;
	}
	public void setInsuredId(String insuredId) {
		this.insuredId = insuredId;
	}
	public String getGroupNum() {
		return groupNum;
	}
	public void setGroupNum(String groupNum) {
		this.groupNum = groupNum;
	}
	public String getPlan() {
		return plan;
	}
	public void setPlan(String plan) {
		this.plan = plan;
	}
	public String getEmployerOrSchool() {
		return employerOrSchool;
	}
	public void setEmployerOrSchool(String employerOrSchool) {
		this.employerOrSchool = employerOrSchool;
	}
	public Double getCopay() {
		return copay;
	}
	public void setCopay(Double copay) {
		this.copay = copay;
	}
	public Date getEffectiveDate() {
		return effectiveDate;
	}
	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
}
