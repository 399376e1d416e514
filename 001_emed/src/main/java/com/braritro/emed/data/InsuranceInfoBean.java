package com.braritro.emed.data;

public class InsuranceInfoBean {

	private long id;
	private String insuranceName;
	private String insuranceType;
	private String payerId;
	private String address;
	private String city;
	private String state;
	private String zipCode;
	private String mainPhone;
	private String phoneCustService;
	private String fax;
	private String email;
	private String web;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getInsuranceName() {
		return insuranceName;
	}
	public void setInsuranceName(String insuranceName) {
		this.insuranceName = insuranceName;
	}
	public String getInsuranceType() {
		return insuranceType;
	}
	public void setInsuranceType(String insuranceType) {
		this.insuranceType = insuranceType;
	}
	public String getPayerId() {
		return payerId;
	}
	public void setPayerId(String payerId) {
		this.payerId = payerId;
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
	public String getMainPhone() {
		return mainPhone;
	}
	public void setMainPhone(String mainPhone) {
		this.mainPhone = mainPhone;
	}
	public String getPhoneCustService() {
		return phoneCustService;
	}
	public void setPhoneCustService(String phoneCustService) {
		this.phoneCustService = phoneCustService;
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
	public String getWeb() {
		return web;
	}
	public void setWeb(String web) {
		this.web = web;
	}

	public boolean equals(Object o) {
		return o instanceof InsuranceInfoBean && ((InsuranceInfoBean) o).getId() == id;
	}
	public int hashCode() {
		return (int) id;
	}
}
