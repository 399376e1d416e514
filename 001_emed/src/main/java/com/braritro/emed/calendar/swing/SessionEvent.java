/*
 * Wraps one stored session schedule as an iCal4j VEvent for the calendar view and writes edits
 * back through SessionScheduleDao. The two-argument constructor copies the customer's contact
 * fields and the schedule's times, status and recurrence settings into fields and event properties
 * via populateEvent. save and saveWithNoShow copy those fields back onto the schedule bean and
 * store it; save then calls createRecurringSessions, which stores copies of the bean shifted by
 * days, weeks, two weeks or months. The persisted flag set during a save decides whether copies
 * are generated: a schedule that already had a nonzero id is only stored again.
 */
package com.braritro.emed.calendar.swing;

import com.braritro.emed.CommonUtil;
import com.braritro.emed.DateUtil;
import com.braritro.emed.SessionScheduleDao;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.GroupBean;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionScheduleBean;

import java.util.Calendar;
import java.util.Date;

import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.PropertyList;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.property.DtEnd;
import net.fortuna.ical4j.model.property.DtStamp;
import net.fortuna.ical4j.model.property.DtStart;
import net.fortuna.ical4j.model.property.Summary;
import net.fortuna.ical4j.model.property.Uid;
import net.fortuna.ical4j.model.property.XProperty;

public class SessionEvent extends VEvent implements Comparable {
	private long id;
	protected String firstName;
	protected String lastName;
	protected String address;
	protected String city;
	protected String zipCode;
	protected String state;
	protected String tel;
	protected String cell;
    /**
     * These fields are the same objects populateEvent adds to the property list, but setDtStart
     * and setDtEnd replace only the field and leave the property list as it was.
     */
    protected DtStart dtStart;
    protected DtEnd dtEnd;
    private boolean initialized;
    private GroupBean groupBean;
    private CustomerBean customer;
    /**
     * Stays null after the no-argument constructor until save creates a fresh bean or setSchedule
     * is called.
     */
    private SessionScheduleBean schedule = null;
    /**
     * Replaced by the schedule's status in populateEvent and copied back onto the schedule by
     * save.
     */
    private String status = "NEW";
	private String memo;
    /**
     * "None" means no recurrence; only "Daily", "Weekly", "Bi-Weekly" and "Monthly" generate
     * copies, so any other value just gets its own id as recurrentId.
     */
    private String frequency = "None";
    /**
     * When null, only nbTimes bounds the generated copies.
     */
    private Date untilDate = null;
    /**
     * Counts the original too: the loop runs i from 1 to nbTimes - 1, so nbTimes 3 creates two
     * copies and 0 or 1 creates none.
     */
    private int nbTimes = 0;
    /**
     * Zero means no recurrence group; save stores it on the schedule as null.
     */
    private long recurrentId = 0;
	/**
	 * Read only by createMonthlyOccurrence: above zero steps by calendar months, otherwise by
	 * four-week blocks.
	 */
	private int interval = 0;
	private String remark = null;
	private boolean persisted = false;
	
    public SessionEvent() {
    }
    
    /**
     * The schedule must be non-null, and groupBean is taken from it before populateEvent so the
     * summary can use the group name.
     */
    public SessionEvent(CustomerBean customer, SessionScheduleBean schedule) {
        this.customer = customer;
        this.groupBean = schedule.getGroupBean();
        setSchedule(schedule);
        populateEvent();
    }
    
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getZipCode() {
		return zipCode;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getCell() {
		return cell;
	}
	public void setCell(String cell) {
		this.cell = cell;
	}
	public DtStart getDtStart() {
		return dtStart;
	}
	public void setDtStart(DtStart dtStart) {
		this.dtStart = dtStart;
	}
	public void setDtEnd(DtEnd dtEnd) {
		this.dtEnd = dtEnd;
	}
	public CustomerBean getCustomer() {
		return customer;
	}
	
	/**
	 * dtStart and dtEnd must be set, since both are read without a null check. A null customer or
	 * provider leaves the schedule's existing value in place.
	 */
	public void save(CustomerBean customer, ProviderBean provider){
		// persisted is decided before storing, so it is true only when the schedule already had a
		// nonzero id before this call.
		if (this.getSchedule() == null) {
			setSchedule(new SessionScheduleBean());
			persisted = false;
		} else {
			if (schedule.getId() != 0)
				persisted = true;
		}
		SessionScheduleDao sessionDao = new SessionScheduleDao();
		if(customer != null)
			this.getSchedule().setCustomerBean(customer);
		
		long endTime = dtEnd.getDate().getTime();		
		getSchedule().setEndTime(endTime);
		if(provider != null)
			getSchedule().setProviderBean(provider);
		long startTime = dtStart.getDate().getTime();
		getSchedule().setStartTime(startTime);
		getSchedule().setStatus(status);
		
		getSchedule().setGroupBean(groupBean);
		getSchedule().setFrequency(frequency);
		getSchedule().setNbTimes(nbTimes);
		getSchedule().setRecurrentId(recurrentId == 0 ? null : recurrentId);
		getSchedule().setUntilDate(untilDate);
		
		// Must come before createRecurringSessions, which copies this bean and reads its id after
		// the save as the recurrence group id.
		sessionDao.save(getSchedule());
		createRecurringSessions();
	}
	/**
	 * Saves the schedule. When isNoShow is set, the customer is billed
	 * for the no show instead of creating the recurring sessions.
	 * 
	 * @param customer
	 * @param provider
	 * @param isNoShow
	 */
	public void saveWithNoShow(CustomerBean customer, ProviderBean provider, boolean isNoShow){
		// Copies the same fields onto the schedule as save does; only the storing step differs.
		if (this.getSchedule() == null) {
			setSchedule(new SessionScheduleBean());
			persisted = false;
		} else {
			if (schedule.getId() != 0)
				persisted = true;
		}
		SessionScheduleDao sessionDao = new SessionScheduleDao();
		if(customer != null)
			this.getSchedule().setCustomerBean(customer);
		
		long endTime = dtEnd.getDate().getTime();		
		getSchedule().setEndTime(endTime);
		if(provider != null)
			getSchedule().setProviderBean(provider);
		long startTime = dtStart.getDate().getTime();
		getSchedule().setStartTime(startTime);
		getSchedule().setStatus(status);
		
		getSchedule().setGroupBean(groupBean);
		getSchedule().setFrequency(frequency);
		getSchedule().setNbTimes(nbTimes);
		getSchedule().setRecurrentId(recurrentId == 0 ? null : recurrentId);
		getSchedule().setUntilDate(untilDate);
		// A no-show is stored through saveWithNoShowBill and skips createRecurringSessions
		// entirely.
		if(isNoShow)
			sessionDao.saveWithNoShowBill(getSchedule());
		else{
			sessionDao.save(getSchedule());
			createRecurringSessions();
		}
		System.out.println("Charging the customer for no show." +isNoShow);
	}
	
	/**
	 * Stores the schedule as it stands, without copying event fields onto it; does nothing when
	 * there is no schedule.
	 */
	public void persistSchedule(){
		if(this.getSchedule() == null)
			return;
		SessionScheduleDao sessionDao = new SessionScheduleDao();
		sessionDao.save(getSchedule());
	}
	
	/**
	 * false deletes only this schedule; true passes the recurrence group id and this start time to
	 * deleteRecurrenceFrom, so recurrentId must be non-null or longValue throws.
	 */
	public void cancelSession(boolean allRecurrences){
		if(this.getSchedule() == null)
			return;
		SessionScheduleDao sessionDao = new SessionScheduleDao();
		if(!allRecurrences){
			sessionDao.delete(getSchedule());
		}else{
			sessionDao.deleteRecurrenceFrom(getSchedule().getRecurrentId().longValue(),getSchedule().getStartTime());
		}
	}
	
	/**
	 * With billing, the schedule's own customer and provider go through saveWithNoShow, which also
	 * copies this event's times and status; without it, the schedule is stored unchanged. Neither
	 * branch sets the status itself.
	 */
	public void markNoShow(boolean billCustomer) {
		if(this.getSchedule() == null)
			return;
		if(billCustomer)
			saveWithNoShow(getSchedule().getCustomerBean(), getSchedule().getProviderBean(), true);
		else{
			SessionScheduleDao sessionDao = new SessionScheduleDao();
			sessionDao.save(getSchedule());
		}
	}
	
	private void createRecurringSessions(){
		// An already stored schedule is only re-saved, so editing one occurrence never spawns new
		// copies.
		if(persisted){
			persistSchedule();
			return;
		}
		
		// The original takes its own id as recurrentId and is saved again, so the copies made from
		// it share that group id.
		if(!frequency.equals("None")){
			getSchedule().setRecurrentId(getSchedule().getId());
			persistSchedule();
		}
		
		if(	frequency.equals("Monthly")){
			long currentDate = dtStart.getDate().getTime() ;
			int counter =1;
			// Each pass creates the next occurrence and stops once a start reaches untilDate.
			// Daily from Monday 9:00 until Thursday 00:00: Tuesday, Wednesday, then Thursday 9:00
			// is created and ends the loop, and createOccurrence still saves it because it falls
			// before Friday 00:00.
			while(untilDate != null  && currentDate <  untilDate.getTime()){
				SessionScheduleBean bean = createMonthlyOccurrence(counter++);
				currentDate = bean.getStartTime();
			}
			// occurrences bounded by nbTimes
			for(int i=1; i < nbTimes; i++){
				createMonthlyOccurrence(i);
			}
		}else if(frequency.equals("Weekly")){
			long currentDate = dtStart.getDate().getTime() ;
			int counter =1;
			while(untilDate != null && currentDate <  untilDate.getTime()){
				SessionScheduleBean bean = createWeeklyOccurrence(counter++);
				currentDate = bean.getStartTime();
			}
			// occurrences bounded by nbTimes
			for(int i=1; i < nbTimes; i++)
				createWeeklyOccurrence(i);
		}else if(frequency.equals("Daily")){
			long currentDate = dtStart.getDate().getTime() ;
			int counter =1;
			while(untilDate != null && currentDate <  untilDate.getTime()){
				SessionScheduleBean bean = createDailyOccurrence(counter++);
				currentDate = bean.getStartTime();
			}
			// occurrences bounded by nbTimes
			for(int i=1; i < nbTimes; i++)
				createDailyOccurrence(i);
		}else if(frequency.equals("Bi-Weekly")){
			long currentDate = dtStart.getDate().getTime() ;
			int counter =1;
			while(untilDate != null && currentDate <  untilDate.getTime()){
				SessionScheduleBean bean = createBiWeeklyOccurrence(counter++);
				currentDate = bean.getStartTime();
			}
			// occurrences bounded by nbTimes
			for(int i=1; i < nbTimes; i++)
				createBiWeeklyOccurrence(i);
		}		
	}

	/**
	 * counter 2 gives two calendar months when interval is above zero, else 8 weeks (56 days)
	 * after the original start and end.
	 */
	private SessionScheduleBean createMonthlyOccurrence(int counter) {
		Date start = null, end = null;
		if (interval > 0) {
			start = CommonUtil.addToDate(dtStart.getDate(), Calendar.MONTH, counter);
			end = CommonUtil.addToDate(dtEnd.getDate(), Calendar.MONTH, counter);
		} else {
			start = CommonUtil.addToDate(dtStart.getDate(), Calendar.WEEK_OF_YEAR,
					counter * 4);
			end = CommonUtil.addToDate(dtEnd.getDate(), Calendar.WEEK_OF_YEAR,
					counter * 4);
		}
		SessionScheduleBean bean = createOccurrence(start, end);
		return bean;
	}

	/**
	 * Shifts by counter units of Calendar.WEEK_OF_MONTH on both start and end.
	 */
	private SessionScheduleBean createWeeklyOccurrence(int counter) {
		Date start = null, end = null;
		start = CommonUtil.addToDate(dtStart.getDate(), Calendar.WEEK_OF_MONTH,
				counter);
		end = CommonUtil.addToDate(dtEnd.getDate(), Calendar.WEEK_OF_MONTH, counter);
		SessionScheduleBean bean = createOccurrence(start, end);
		return bean;
	}
	
	/**
	 * counter 3 gives a shift of 6 weeks on both start and end.
	 */
	private SessionScheduleBean createBiWeeklyOccurrence(int counter) {
		Date start = null, end = null;
		start = CommonUtil.addToDate(dtStart.getDate(), Calendar.WEEK_OF_YEAR, counter * 2);
		end = CommonUtil.addToDate(dtEnd.getDate(), Calendar.WEEK_OF_YEAR, counter * 2);
		SessionScheduleBean bean = createOccurrence(start, end);
		return bean;
	}
	/**
	 * counter 1 gives the next day's start and end.
	 */
	private SessionScheduleBean createDailyOccurrence(int counter) {
		Date start = null, end = null;
		start = CommonUtil.addDays(dtStart.getDate(), counter);
		end = CommonUtil.addDays(dtEnd.getDate(), counter);
		SessionScheduleBean bean = createOccurrence(start, end);
		return bean;
	}

	/**
	 * Built from this.schedule through its copy constructor, then given the shifted times. It is
	 * saved only when untilDate is null or the start is before midnight after untilDate's day, but
	 * it is returned in every case so the until loops can read its start and stop.
	 */
	private SessionScheduleBean createOccurrence(Date start, Date end) {
		SessionScheduleBean currentSchedule = new SessionScheduleBean(this.schedule);
		currentSchedule.setStartTime(start.getTime());
		currentSchedule.setEndTime(end.getTime());
		if (untilDate != null && !start.before(DateUtil.addDays(DateUtil.startOfDay(untilDate), 1)))
			return currentSchedule;
		SessionScheduleDao sessionDao = new SessionScheduleDao();
		sessionDao.save(currentSchedule);
		return currentSchedule;
	}
	/**
	 * Unlike cancelSession, there is no null check on the schedule here.
	 */
	public void deleteSchedule(){
		SessionScheduleDao sessionDao = new SessionScheduleDao();
		sessionDao.delete(getSchedule());
	}
	
	/**
	 * getSchedule() must be non-null. The summary is the group name if there is a group, "Not
	 * Available" when both names are null, and otherwise first and last name joined with a space,
	 * so firstName "Ann" with a null lastName gives "Ann null".
	 */
	private void populateEvent() {
		if (customer != null) {
			this.firstName = customer.getFirstName();
			this.lastName = customer.getLastName();
			this.address = customer.getAddress();
			this.city = customer.getCity();
			this.zipCode = customer.getZipCode();
			this.state = customer.getState();
			this.tel = customer.getTel();
			this.cell = customer.getCell();
		}
		this.id = getSchedule().getId();
		// The schedule stores start and end as epoch milliseconds, which are wrapped as iCal4j
		// DateTime values.
		dtStart = new DtStart(new DateTime(new Date(getSchedule().getStartTime())));
        dtEnd = new DtEnd(new DateTime(new Date(getSchedule().getEndTime())));
        initialized = true;
        status = getSchedule().getStatus();
        PropertyList list = getProperties();
        // The Uid is the schedule id as text, so a schedule that was never saved gives "0".
        list.add((new Uid(""+getSchedule().getId())));
        list.add(dtStart);
        list.add(dtEnd);
        getProperties().add(new DtStamp(new DateTime(new Date())));
        getProperties().add(new XProperty("EXIST"));
        if(groupBean != null)
        	list.add(new Summary(groupBean.getGroupName()));
        else if(firstName == null && lastName == null)
        	list.add(new Summary("Not Available"));
        else
        	list.add(new Summary(firstName + " " + lastName));
        frequency = getSchedule().getFrequency();
        untilDate = getSchedule().getUntilDate();
        // A null nbTimes or recurrentId keeps the field defaults of 0.
        if(getSchedule().getNbTimes()!=null)
        	nbTimes = getSchedule().getNbTimes();
        if(getSchedule().getRecurrentId() != null)
        	recurrentId = getSchedule().getRecurrentId();
	}
	/**
	 * Orders by start time only; two events starting at the same instant compare as 0, whatever
	 * their end or customer. The argument must be a SessionEvent or the cast throws.
	 */
	@Override
	public int compareTo(Object another) {
		SessionEvent oEvent = (SessionEvent)another;
		if(getDtStart().getDate().before(oEvent.getDtStart().getDate()))
			return -1;
		else if(getDtStart().getDate().after(oEvent.getDtStart().getDate()))
			return 1;		
		else
			return 0;
	}	
	/**
	 * Reads the same status field that save copies onto the schedule.
	 */
	public String getStatus2() {
		return status;
	}
	public void setStatus2(String status) {
		this.status = status;
	}
	public SessionScheduleBean getSchedule() {
		return schedule;
	}
	public void setSchedule(SessionScheduleBean schedule) {
		this.schedule = schedule;
	}

	public GroupBean getGroupBean() {
		return groupBean;
	}
	public void setGroupBean2(GroupBean groupBean) {
		this.groupBean = groupBean;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getFrequency2() {
		return frequency;
	}
	public void setFrequency2(String frequency) {
		this.frequency = frequency;
	}
	public Date getUntilDate2() {
		return untilDate;
	}
	public void setUntilDate2(Date untilDate) {
		this.untilDate = untilDate;
	}
	public int getNbTimes2() {
		return nbTimes;
	}
	public void setNbTimes2(int nbTimes) {
		this.nbTimes = nbTimes;
	}
	public int getInterval() {
		return interval;
	}
	public void setInterval(int interval) {
		this.interval = interval;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
}
