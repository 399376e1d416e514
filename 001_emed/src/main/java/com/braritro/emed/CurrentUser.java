/*
 * Holds the current user in a static field shared by the whole program. isAdmin returns true while
 * no user is set.
 */
package com.braritro.emed;

import com.braritro.emed.data.UserBean;

public class CurrentUser {

	public static UserBean user;

	public CurrentUser() {
		super();		
	}

	public static boolean isAdmin()
	{
		if(user!=null)
			return user.getAdmin();
		else
			/* Default in startup visit */
			return true;
	}
}
