/*
 * Holds the application's settings in public static fields that other code reads directly, and
 * persists them in the user's Java Preferences node for this package. Constructing an AppSettings
 * loads the stored values into those statics and keeps the node. savePreferences writes the
 * current statics back to that node, so an instance must exist before anything can be saved.
 */
package com.braritro.emed;

import java.util.prefs.Preferences;

/**
 * Simple Application Settings based on Java Preferences.
 */
public class AppSettings  {
	
	public static int resolutionMinutes= 15;
	public static int sessionLengthMinutes= 30;
	public static int pageLength= 50;
	public static String pageLengthKey= "PAGE_LENGTH";
	public static int billDays= 30;
	public static String billDaysKey= "BILL_DAYS";
	public static double noShowCharge= 30;
	public static String noShowChargeKey= "NO_SHOW_CHARGE";
	public static String alertCheckKey= "ALERT_CHECK";
	public static int alertCheckMinutes= 240;
	public static String loginEnabledKey= "ENABLE_LOGIN";
	public static boolean loginEnabled= false;
	public static String wizardCompleteKey= "WIZARD_COMPLETE";
	public static boolean wizardComplete= false;
	public static int dayStart= 7;
	public static String dayStartKey= "DAY_START";
	public static int dayEnd= 19;
	public static String dayEndKey= "DAY_END";
	public static int hourSize= 80;
	public static String hourSizeKey= "HOUR_SIZE";
	public static String timeStarted= null;
	public static String timeStartedKey= "TIME_STARTED";
	Preferences preferences;
	
	public AppSettings() {
		
		preferences= Preferences.userNodeForPackage(this.getClass());

		// Each read falls back to its default when the key is absent; for session length (60) and
		// alert check (15) these defaults differ from the field initializers (30 and 240), so a
		// first run ends with 60 and 15.
		resolutionMinutes = preferences.getInt("RESOLUTION",15);
		
		sessionLengthMinutes = preferences.getInt("SESSION_LENGTH",60);
		
		pageLength= preferences.getInt(pageLengthKey,50);
		
		billDays= preferences.getInt(billDaysKey,30);
		
		noShowCharge= preferences.getDouble(noShowChargeKey,30);
		
		alertCheckMinutes= preferences.getInt(alertCheckKey,15);
		
		loginEnabled= preferences.getBoolean(loginEnabledKey,false);
		
		wizardComplete= preferences.getBoolean(wizardCompleteKey,false);
		
		dayStart= preferences.getInt(dayStartKey,7);
		
		dayEnd= preferences.getInt(dayEndKey,19);
		
		hourSize= preferences.getInt(hourSizeKey,80);
		
		timeStarted= preferences.get(timeStartedKey, null);
		
	}

	public void savePreferences() {
		try{
			// Clearing first means that, after a full run, the node holds only the keys written
			// below.
			preferences.clear();
			preferences.putInt("RESOLUTION", resolutionMinutes);
			preferences.putInt("SESSION_LENGTH", sessionLengthMinutes);
			preferences.putInt(pageLengthKey, pageLength);
			preferences.putInt(billDaysKey, billDays);
			preferences.putDouble(noShowChargeKey, noShowCharge);
			preferences.putInt(alertCheckKey, alertCheckMinutes);
			preferences.putBoolean(loginEnabledKey, loginEnabled);
			preferences.putBoolean(wizardCompleteKey, wizardComplete);
			preferences.putInt(dayStartKey, dayStart);
			preferences.putInt(dayEndKey, dayEnd);
			preferences.putInt(hourSizeKey,hourSize);
			// Preferences.put throws NullPointerException for a null value, so while timeStarted
			// is null this line falls into the catch after the earlier keys are written.
			preferences.put(timeStartedKey, timeStarted);
			
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
}
