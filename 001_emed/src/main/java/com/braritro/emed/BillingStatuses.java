/*
 * Holds twelve billing status labels, in display order, in one public static array that any caller
 * can read.
 */
package com.braritro.emed;

public class BillingStatuses 
{
	public static String[] labels = { "Not Billed","HCFA Form Mailed","Bill Sent to Patient",
		"ReSend","Partially Paid","Paid","Remittance","Submitted to Insurance",
		"Insurance Claim Accepted","Insurance Claim Rejected","Bill Patient (No Insurance)","Canceled" };

}
