package com.braritro.emed.data;

public class DiagnosticCodeBean implements Comparable<DiagnosticCodeBean> {

	private String id;
	private String description;
	private CptCategoryBean cptCategoryBean;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public CptCategoryBean getCptCategoryBean() {
		return cptCategoryBean;
	}
	public void setCptCategoryBean(CptCategoryBean cptCategoryBean) {
		this.cptCategoryBean = cptCategoryBean;
	}

	public int compareTo(DiagnosticCodeBean diagnosticCode) {
		return id.compareTo(diagnosticCode.getId());
	}
}
