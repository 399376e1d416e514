package com.braritro.emed.data;

public class IntakeChimicalUse {

	private long id;
	private String substance;
	private String amount;
	private String frequency;
	private String when;
	private IntakeBean intakeBean;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getSubstance() {
		return substance;
	}
	public void setSubstance(String substance) {
		this.substance = substance;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getFrequency() {
		return frequency;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	public String getWhen() {
		return when;
	}
	public void setWhen(String when) {
		this.when = when;
	}
	public IntakeBean getIntakeBean() {
		return intakeBean;
	}
	public void setIntakeBean(IntakeBean intakeBean) {
		this.intakeBean = intakeBean;
	}
}
