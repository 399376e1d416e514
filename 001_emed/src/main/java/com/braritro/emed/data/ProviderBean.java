package com.braritro.emed.data;

import java.util.Collection;

public class ProviderBean {

	private Long id;
	private String firstName;
	private String middleInitial;
	private String lastName;
	private String credentials;
	private String ssn;
	private String npi;
	private String dea;
	private String licNum;
	private String taxonomyCode;
	private String address;
	private String city;
	private String state;
	private String zipCode;
	private String phone;
	private String fax;
	private String email;
	private Boolean acceptAssigment;
	private CompanyBean companyBean;
	private Collection<CptCategoryBean> cptCategoryBean;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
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
	public String getCredentials() {
		return credentials;
	}
	public void setCredentials(String credentials) {
		this.credentials = credentials;
	}
	public String getSsn() {
		return ssn;
	}
	public void setSsn(String ssn) {
		this.ssn = ssn;
	}
	public String getNpi() {
		return npi;
	}
	public void setNpi(String npi) {
		this.npi = npi;
	}
	public String getDea() {
		return dea;
	}
	public void setDea(String dea) {
		this.dea = dea;
	}
	public String getLicNum() {
		return licNum;
	}
	public void setLicNum(String licNum) {
		this.licNum = licNum;
	}
	public String getTaxonomyCode() {
		return taxonomyCode;
	}
	public void setTaxonomyCode(String taxonomyCode) {
		this.taxonomyCode = taxonomyCode;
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
	public Boolean getAcceptAssigment() {
		return acceptAssigment;
	}
	public void setAcceptAssigment(Boolean acceptAssigment) {
		this.acceptAssigment = acceptAssigment;
	}
	public CompanyBean getCompanyBean() {
		return companyBean;
	}
	public void setCompanyBean(CompanyBean companyBean) {
		this.companyBean = companyBean;
	}
	public Collection<CptCategoryBean> getCptCategoryBean() {
		return cptCategoryBean;
	}
	public void setCptCategoryBean(Collection<CptCategoryBean> cptCategoryBean) {
		this.cptCategoryBean = cptCategoryBean;
	}
}
