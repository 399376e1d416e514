/*
 * Saves an intake record through a new IntakeDao. Any exception shows an error dialog over the
 * parent and returns false; success returns true.
 */
package com.braritro.emed;

import com.braritro.emed.data.IntakeBean;

import java.awt.Component;

public class InitialSessionSaver2 
{
	public static boolean saveInitialSession(Component parent, IntakeBean intakeBean)
	{
		IntakeDao intakeDao = new IntakeDao();
		try {
			intakeDao.saveIntake(intakeBean);
		}
		catch ( Exception e )
		{
			CommonUtil.confirmDialog(parent, "There was problem saving the Initial Session", "Error" );
			return false;
			
		}
		return true;
	}

}
