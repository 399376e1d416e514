/*
 * Adapts diagnostic codes for Swing in two modes. In one, a single selected code drives toString,
 * equals and compareTo; in the other, a sorted list backs the ListModel size and elements. Each
 * constructor fills only its own mode, so toString, equals and compareTo need a selected code.
 */
package com.braritro.emed;

import com.braritro.emed.data.DiagnosticCodeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

public class DiagnosisCodeListModel implements Comparable<DiagnosisCodeListModel>, ListModel
{
	private DiagnosticCodeBean selectedCode;
	
	public DiagnosisCodeListModel( DiagnosticCodeBean diagnosticCode )
	{
		setSelectedCode( diagnosticCode );
	}
	
	public DiagnosisCodeListModel( List<DiagnosticCodeBean> diagnosticCodeList )
	{
		// Sorts the caller's list in place and then keeps that same list, so later changes to it
		// show through getSize and getElementAt.
		Collections.sort( diagnosticCodeList );
		setCodes( diagnosticCodeList );
	}

	
	/**
	 * Registering listeners does nothing, so views are never told when the list changes.
	 */
	@Override
	public void addListDataListener(ListDataListener arg0) 
	{
	}

	
	@Override
	public int getSize() 
	{
		return getCodes().size();
	}


	@Override
	public void removeListDataListener(ListDataListener arg0)
	{
	}

	@Override
	public String toString() 
	{
		return getSelectedCode().getId() + ": " + getSelectedCode().getDescription();
	}

	@Override
	public Object getElementAt(int arg0) 
	{
		return getCodes().get(arg0);
	}

	public DiagnosticCodeBean getSelectedCode() 
	{
		return selectedCode;
	}

	public void setSelectedCode(DiagnosticCodeBean selectedCode)
	{
		this.selectedCode = selectedCode;
	}

	private List<DiagnosticCodeBean> codes = new ArrayList<DiagnosticCodeBean>();
	
	public List<DiagnosticCodeBean> getCodes()
	{
		return codes;
	}

	public void setCodes(List<DiagnosticCodeBean> codes) 
	{
		this.codes = codes;
	}

	@Override
	public boolean equals(Object obj) 
	{
		boolean flag = false;
		
	        final DiagnosisCodeListModel mdl = (DiagnosisCodeListModel) obj;
		
		// Equality depends only on the selected code ids. A null argument or a null selected code
		// on the other model gives false.
		if ( mdl != null && mdl.getSelectedCode() != null && mdl.getSelectedCode().getId().equals( selectedCode.getId() ) )
			flag = true;
		return flag;
	}

	@Override
	public int compareTo( DiagnosisCodeListModel diagnosisCodeListModel ) 
	{
		// Returns 0, meaning equal, when the other model or its selected code is null.
		if ( diagnosisCodeListModel != null && diagnosisCodeListModel.getSelectedCode() != null )
		{
			return selectedCode.getId().compareTo( diagnosisCodeListModel.getSelectedCode().getId() );
		}
		else
			return 0;
	}

	
}
