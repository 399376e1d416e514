package com.braritro.emed;

import com.braritro.emed.data.CptCodeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

public class CptCodeListModel implements Comparable<CptCodeListModel>, ListModel
{
	private CptCodeBean selectedCode;
	
	/**
	 * A CptCodeListModel is built either with a single CptCodeBean or with a list of
	 * CptCodeBeans.
	 * @param cptCode
	 */
	public CptCodeListModel( CptCodeBean cptCode )
	{
		setSelectedCode(cptCode);
	}
	
	public CptCodeListModel( List<CptCodeBean> cptCodeList )
	{
		Collections.sort( cptCodeList );	// sorted in order of code
		setCodes( cptCodeList );
	}
	
	/**
	 * Returns the selectedCode as a string.  If both its code and description are null,
	 * then return the empty String.
	 */
	@Override
	public String toString()
	{
		if ( getSelectedCode().getCptCodeId() == null && getSelectedCode().getDescription() == null )
			return "";
		else
			return getSelectedCode().getCptCodeId() + ": " + getSelectedCode().getDescription();
	}

	@Override
	public int getSize() 
	{
		return getCodes().size();
	}

	@Override
	public void addListDataListener(ListDataListener arg0) 
	{
		
	}

	@Override
	public void removeListDataListener(ListDataListener arg0) 
	{
		
		
	}

	@Override
	public Object getElementAt(int arg0) 
	{
	
		return getCodes().get(arg0);
	}
	
	/**
	 * Get the actual selected code
	 */
	public CptCodeBean getSelectedCode() 
	{
		return selectedCode;
	}

	/**
	 * Set the actual selected Code
	 * @param selectedCode
	 */
	public void setSelectedCode(CptCodeBean selectedCode) 
	{
		this.selectedCode = selectedCode;
	}

	/**
	 * The codes shown in the list.
	 */
	private List<CptCodeBean> codes = new ArrayList<CptCodeBean>();
	
	public List<CptCodeBean> getCodes() 
	{
		return codes;
	}

	public void setCodes(List<CptCodeBean> codes) 
	{
		this.codes = codes;
	}

	@Override
	public boolean equals( Object obj )
	{
		boolean flag = false;
        final CptCodeListModel mdl = (CptCodeListModel) obj;
        if (mdl == null || mdl.getSelectedCode() == null)
        {
            return false;
        }
		if ( selectedCode.getCptCodeId().equals( mdl.getSelectedCode().getCptCodeId() ) )
		{
			flag = true;
		}
		return flag;
		
	}

	@Override
	public int compareTo( CptCodeListModel cptCodeListModel )
	{
		if ( cptCodeListModel != null && cptCodeListModel.getSelectedCode() != null )
		{
			return selectedCode.getCptCodeId().compareTo( cptCodeListModel.getSelectedCode().getCptCodeId() );
		}
		else
			return 0;
		
	}
	
	
}
