/*
 * Holds one claim batch: request and provider totals, a file path, an id, and untyped collections
 * of claim history entries and session billing beans. Three status constants are declared here,
 * but no field of this class stores a status. Accessors do no copying or validation.
 */
package com.braritro.emed.data;

import java.util.Collection;

public class Claim837 {
	/**
	 * Status values are plain display strings, so they only match on exact text, case included.
	 */
	public static final String STATUS_IN_PROCESS="In-Process";
	public static final String STATUS_CREATED="Created";
	public static final String STATUS_SENT="Sent";
	
	private int totalRequests;	
	/**
	 * A short, so it holds at most 32767.
	 */
	private short totalProviders;
	private String filepath;
	private long id;
	/**
	 * Raw Collections, so element types are not checked at compile time.
	 */
	private Collection claimHistory837s;
	private Collection sessionBillingBeans;	
	
	public int getTotalRequests() {
		return totalRequests;
	}
	public void setTotalRequests(int totalRequests) {
		this.totalRequests = totalRequests;
	}
	public short getTotalProviders() {
		return totalProviders;
	}
	public void setTotalProviders(short totalProviders) {
		this.totalProviders = totalProviders;
	}
	public String getFilepath() {
		return filepath;
	}
	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	
	public Collection getClaimHistory837s() {
		return claimHistory837s;
	}
	public void setClaimHistory837s(Collection claimHistory837s) {
		this.claimHistory837s = claimHistory837s;
	}
	
	/**
	 * The accessor name is singular but it returns the whole collection of billing beans.
	 */
	public Collection getSessionBillingBean() {
		return sessionBillingBeans;
	}
	public void setSessionBillingBean(Collection sessionBillingBeans) {
		this.sessionBillingBeans = sessionBillingBeans;
	}	
	
}
