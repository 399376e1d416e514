/*
 * Keeps an in-memory ical4j Calendar of session events for each provider id, filled from
 * SessionScheduleDao for the current date interval. providerList holds one ProcedureEntry per
 * loaded provider, and eventsByUid indexes events by their UID. The add and remove methods update
 * the calendar and the index, then persist or delete the schedule through the event. reload sets a
 * new interval and rebuilds every listed provider. Provider keys are Long ids; calendarsByProvider
 * is keyed by Long, so other key types find no calendar.
 */
package com.braritro.emed;

import bizcal.util.DateInterval;

import com.braritro.emed.calendar.swing.SessionEvent;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionScheduleBean;
import com.braritro.emed.model.ProviderComboModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.Component;
import net.fortuna.ical4j.model.property.Uid;

@SuppressWarnings("rawtypes")
public class LocalCalendar implements SessionStore
{
	/**
	 * Loads every provider. currentProviderId stays 0 here.
	 */
	public LocalCalendar() throws Exception
	{
		List l = (new ProviderDao()).listProviders();
		for ( int i = 0; i < l.size(); i++ )
		{
			ProviderBean providerBean = (ProviderBean) l.get( i );
			addProvider(providerBean);
		}
	}
	
	@Override
	public void refresh() throws Exception
	{
		List l = (new ProviderDao()).listProviders();
		for ( int i = 0; i < l.size(); i++ )
		{
			ProviderBean providerBean = (ProviderBean) l.get( i );
			// Skips the provider chosen through the combo constructor, which is already loaded,
			// and addProvider skips any other id already in providerList.
			if ( providerBean.getId().longValue() != currentProviderId )
				addProvider(providerBean);
		}
	}
	
	/**
	 * Loads only the selected provider and records its id so that refresh does not add it again.
	 */
	public LocalCalendar( ProviderComboModel providerComboModel ) throws Exception
	{
		this.currentProviderId = providerComboModel.getProvider().getId();
		addProvider( providerComboModel.getProvider() );
	}
	
	public void addProvider( ProviderBean providerBean ) throws Exception
	{
		String providerName = providerBean.getFirstName() + " " + providerBean.getLastName();
		System.out.println("LocalCalendar: Arg = Provider: " + providerName);
		// Returns early when this id is already listed, so repeated calls add no duplicate entry.
		for ( int i = 0; i < providerList.size(); i++ )
		{
			ProcedureEntry pId = (ProcedureEntry) providerList.get( i );
			if ( providerBean.getId().longValue() == ((Long) pId.getId()).longValue() )
				return;
		}
		
		// A provider with id 0 gets an empty calendar without a database load; any other id is
		// loaded through refreshProvider.
		if ( providerBean.getId().longValue() != 0 )
		{
			refreshProvider(providerBean);
		}
		else
		{
			Calendar newCal = new Calendar();
			calendarsByProvider.put(providerBean.getId(), newCal);
			System.out.println("Summary: " + currentSummary);
		}
		currentSummary = providerName;
		currentProvider = new ProcedureEntry();
		currentProvider.setId( providerBean.getId() );
		currentProvider.setSummary(currentSummary);
		providerList.add( currentProvider );
	}

	public void refreshProvider( ProviderBean providerBean ) throws Exception
	{
		System.out.println("LocalCalendar: Refresh");
		Calendar cal = new Calendar();
		calendarsByProvider.put(providerBean.getId(), cal);
		// Clears the whole UID index, including entries of other providers, so afterwards it holds
		// only this provider's events.
		eventsByUid.clear();
		SessionScheduleDao sessionScheduleDao = new SessionScheduleDao();
		SessionLoader sessionLoader = new SessionLoader();
		sessionLoader.setInterval( interval );
		// Loads this provider's schedules between the two values taken from the interval.
		List sessionScheduleBeans = sessionScheduleDao.findByProviderBetween(sessionLoader.getInterval().e(), sessionLoader.getInterval().f(), providerBean );
		for ( Iterator it = sessionScheduleBeans.iterator(); it.hasNext(); )
		{
			SessionScheduleBean ssb = (SessionScheduleBean) it.next();
			SessionEvent event = new SessionEvent( ssb.getCustomerBean(), ssb  );
			event.setGroupBean2( ssb.getGroupBean() );
			cal.getComponents().add(event);
			Uid uid = (Uid) event.getProperty("UID");
			if ( uid == null )
				System.out.println("UID IS NULL");
			eventsByUid.put(uid.getValue(), event);
		}
		
		for ( Iterator it = cal.getComponents().iterator(); it.hasNext(); )
		{
			System.out.println("LocalCalendar: Refresh: getComponents");
			Component c = (Component) it.next();
			Uid uid = (Uid) c.getProperty("UID");
			eventsByUid.put(uid.getValue(), c);
		}
	}
	
	@Override
	public void reload( DateInterval interval ) throws Exception
	{
		this.interval = interval;
		for ( int i = 0; i < providerList.size(); i++ )
		{
			ProviderBean providerBean = new ProviderBean();
			// Builds a bean carrying only the id, the only provider data this rebuild path needs.
			providerBean.setId( (Long) ((ProcedureEntry) providerList.get( i )).getId() );
			refreshProvider( providerBean );
		}
	}
	
	@Override
	public List listAllSessions() throws Exception
	{
		// Returns the live ProcedureEntry list, one entry per loaded provider, not session events.
		return providerList;
	}
	
	@Override
	public List listSessionsFor( Object providerId ) throws Exception
	{
		System.out.println("LocalCalendar: getEvents");
		Calendar cal2 = (Calendar) calendarsByProvider.get(providerId);
		// The provider id must be a Long that has a calendar; otherwise the lookup gives null and
		// getComponents throws.
		return cal2.getComponents();
	}
	
	@Override
	public void addSession( Object providerObj, SessionEvent event ) throws Exception
	{
		Calendar cal2 = (Calendar) calendarsByProvider.get(providerObj);
		cal2.getComponents().add(event);
		Uid uid = (Uid) event.getProperty("UID");
		eventsByUid.put(uid.getValue(), event);
		event.persistSchedule();
	}
	
	@Override
	public void addSessionOnDate( Object providerObj, SessionEvent event, Date date ) throws Exception
	{
		Calendar cal2 = (Calendar) calendarsByProvider.get(providerObj);
		cal2.getComponents().add(event);
		Uid uid = (Uid) event.getProperty("UID");
		eventsByUid.put(uid.getValue(), event);
		// Move the schedule to the given date, keeping its duration
		long duration = event.getSchedule().getEndTime() - event.getSchedule().getStartTime();
		long startTime = date.getTime();
		long endTime = date.getTime() + duration;
		event.getSchedule().setStartTime(startTime);
		event.getSchedule().setEndTime(endTime);
		// When adding start fresh!
		event.getSchedule().setId(0L);
		ProviderBean providerBean = new ProviderBean();
		// The provider key must be a Long for this cast.
		providerBean.setId((Long) providerObj);
		event.getSchedule().setProviderBean(providerBean);
		
		event.persistSchedule();

	}
	
	@Override
	public void removeSession( Object providerObj, SessionEvent event ) throws Exception
	{
		Calendar cal2 = (Calendar) calendarsByProvider.get(providerObj);
		cal2.getComponents().remove(event);
		Uid uid = (Uid) event.getProperty("UID");
		eventsByUid.remove(uid.getValue());
		event.deleteSchedule();
	}
	
	private List providerList = new ArrayList();
	private HashMap<Long, Calendar> calendarsByProvider = new HashMap<Long, Calendar>();
	
	/**
	 * Events keyed by their iCalendar UID.
	 */
	private Map eventsByUid = new HashMap();
	
	private ProcedureEntry currentProvider;
	
	
	private String currentSummary;
	
	
	/**
	 * Stays 0 unless the combo constructor sets it.
	 */
	private long currentProviderId = 0;
	
	/**
	 * Starts from DateUtil.truncate of the current date and is built with Calendar.MONTH and 1;
	 * reload replaces it.
	 */
	private DateInterval interval = new DateInterval(DateUtil.truncate(new Date()), java.util.Calendar.MONTH, 1);



}
