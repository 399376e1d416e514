/*
 * Holds one initial load's file path, id, related CustomerBean and entry type code, with checks
 * telling which of three entry codes is set.
 */
package com.braritro.emed.data;

public class InitialLoadBean {
	/**
	 * Codes for entryType; an unset entryType stays 0 and matches none.
	 */
	public static int COPY_PASTE =1;
	public static int UPLOAD =2;
	public static int SCREEN_EDIT =3; 
	private String filePath;
	private int entryType;
	private int id;
	private CustomerBean customerBean;
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public int getEntryType() {
		return entryType;
	}
	public void setEntryType(int entryType) {
		this.entryType = entryType;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public CustomerBean getCustomerBean() {
		return customerBean;
	}
	public void setCustomerBean(CustomerBean customerBean) {
		this.customerBean = customerBean;
	}
	/**
	 * Each check compares entryType with the literal 1, 2 or 3, equal to the constants' initial
	 * values; entryType 2 makes only isUpload true.
	 */
	public boolean isCopypaste(){
		if(this.entryType == 1)
			return true;
		else 
			return false;
	
	}
	public boolean isUpload(){
		if(this.entryType == 2)
			return true;
		else 
			return false;
	}
	public boolean isScreenEdit(){
		if(this.entryType == 3)
			return true;
		else 
			return false;
	
	}
}
