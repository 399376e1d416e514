/*
 * Holds one claim's CPT code list model, its diagnosis code list models and a clinical procedure
 * bean, read back through getters.
 */
package com.braritro.emed;

import com.braritro.emed.data.ClinicalProcedureBean;

public class ClaimData {
	private CptCodeListModel header;
	private DiagnosisCodeListModel[] procedures;
	private ClinicalProcedureBean clinicalProcedure;

	public ClaimData(CptCodeListModel header, DiagnosisCodeListModel[] procedures, ClinicalProcedureBean cp) {
		this.header = header;
		// The array reference is stored as given, so callers share it.
		this.procedures = procedures;
		this.setClinicalProcedure(cp);
	}
	/**
	 * Leaves every field null; only the clinical procedure can be set later.
	 */
	public ClaimData(){
		
	}

	public CptCodeListModel getHeader() {
		return header;
	}

	public DiagnosisCodeListModel[] getProcedures() {
		return procedures;
	}
	public ClinicalProcedureBean getClinicalProcedure() {
		return clinicalProcedure;
	}
	public void setClinicalProcedure(ClinicalProcedureBean clinicalProcedure) {
		this.clinicalProcedure = clinicalProcedure;
	}
	

}
