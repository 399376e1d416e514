/*
 * Defines what a store of calendar SessionEvent entries offers: listing all sessions or one
 * provider's, adding or removing a session for a provider, and refreshing or reloading data for a
 * DateInterval.
 */
package com.braritro.emed;

import bizcal.util.DateInterval;

import com.braritro.emed.calendar.swing.SessionEvent;

import java.util.Date;
import java.util.List;

/**
 * Stores sessions.
 */
public interface SessionStore {
	
	public List listAllSessions() throws Exception;
	
	public List listSessionsFor(Object comboProviderModel) throws Exception;

	public void addSession(Object comboProviderModel, SessionEvent session) throws Exception;

	public void addSessionOnDate(Object comboProviderModel, SessionEvent session, Date targetDate) throws Exception;
	
	public void removeSession(Object comboProviderModel, SessionEvent session) throws Exception;
	
	public void refresh() throws Exception;

	public void reload(DateInterval interval) throws Exception;
}
