package com.braritro.emed.data;

public class LabDetailsBean {

	private long id;
	private String lab;
	private String testName;
	private String testResult;
	private String flag;
	private String unit;
	private String interval;
	private Double price;
	private LabSessionBean labSessionBean;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getLab() {
		return lab;
	}
	public void setLab(String lab) {
		this.lab = lab;
	}
	public String getTestName() {
		return testName;
	}
	public void setTestName(String testName) {
		this.testName = testName;
	}
	public String getTestResult() {
		return testResult;
	}
	public void setTestResult(String testResult) {
		this.testResult = testResult;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getInterval() {
		return interval;
	}
	public void setInterval(String interval) {
		this.interval = interval;
	}
	public Double getPrice() {
		return price;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public LabSessionBean getLabSessionBean() {
		return labSessionBean;
	}
	public void setLabSessionBean(LabSessionBean labSessionBean) {
		this.labSessionBean = labSessionBean;
	}
}
