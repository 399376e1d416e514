/*
 * Holds one CPT code with its description, a nullable price and its category, and orders codes by
 * their id string.
 */
package com.braritro.emed.data;

public class CptCodeBean implements Comparable<CptCodeBean>{
	
	private String description;
	private String cptCodeId;
	private Double price;
	private CptCategoryBean cptCategory;
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCptCodeId() {
		return cptCodeId;
	}

	public void setCptCodeId(String cptCodeId) {
		this.cptCodeId = cptCodeId;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public CptCategoryBean getCptCategory() {
		return cptCategory;
	}

	public void setCptCategory(CptCategoryBean cptCategory) {
		this.cptCategory = cptCategory;
	}

	/**
	 * Compares ids as strings, so "100" sorts before "99" because '1' is less than '9'; both ids
	 * must be non-null.
	 */
	@Override
	public int compareTo(CptCodeBean cptCode) {
		return cptCodeId.compareTo(cptCode.getCptCodeId());	
	}
}
