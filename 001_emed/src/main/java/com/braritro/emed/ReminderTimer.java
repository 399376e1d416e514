/*
 * Pops up appointment reminders for events in the coming week whose alarm time has not yet passed.
 * scheduleReminders queries the session's calendar and builds one ReminderTask per event that has
 * an alarm. Each task is queued on a java.util.Timer and, when it fires, shows a message dialog
 * over the owner frame. Each call replaces the previous timer, so earlier reminders are dropped.
 */
package com.braritro.emed;

import bizcal.util.DateInterval;
import bizcal.util.Tuple;

import java.awt.Frame;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JOptionPane;

import net.fortuna.ical4j.model.Dur;
import net.fortuna.ical4j.model.component.VAlarm;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.property.Description;
import net.fortuna.ical4j.model.property.Summary;
import net.fortuna.ical4j.model.property.Trigger;

/**
 * Creates alarms for all appointment's which have a TRIGGER
 * in the VALARM and the the trigger time is in the future.
 */
public class ReminderTimer
{
  private java.awt.Frame owner;
  private java.util.Timer timer = new java.util.Timer();
  private SessionLoader calendar;

  public ReminderTimer(java.awt.Frame owner, SessionLoader calendar) {
    this.owner = owner;      
    this.calendar = calendar;
  }

  private class ReminderTask extends TimerTask
  {
    private VEvent event;
    private Date start;

    public ReminderTask(VEvent event, Date start) {
      this.event = event;
      this.start = start;
    }

    /**
     * Runs on the timer's thread; the text lists the start time, the summary and, when present,
     * the description.
     */
    public void run()
    {
      //Create a message from the event's start time, summary and description
      DateFormat format = DateFormat.getTimeInstance();
      StringBuffer temp = new StringBuffer();
      temp.append(translate("You have an appointment.\n"));
      temp.append(translate("Start")+": "+format.format(start)+"\n");
      Summary summary = (Summary) event.getProperty("SUMMARY");
      temp.append(translate("Summary")+": "+summary.getValue());
      Description description = (Description) event.getProperty("DESCRIPTION");
      if (description != null)
{
        temp.append("\n"+ description.getValue());
}
      JOptionPane.showMessageDialog(owner, temp.toString(), translate("Alarm"),JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Subtracts only the hours and minutes of the first alarm's trigger duration from the start,
     * so a 1h15m trigger on a 10:00 start gives 08:45.
     */
    public Date getTriggerTime() {
      //Create a Date object with alarm trigger time
      Trigger trg = (Trigger) ((VAlarm) event.getAlarms().get(0)).getProperty("TRIGGER");
      Dur trgValue = trg.getDuration();
      long diffInMs = (trgValue.getHours() * 3600 + trgValue.getMinutes() * 60) * 1000;
      return new java.util.Date(start.getTime() - diffInMs);
    }
  }

  /**
   * Returns the text as is.
   */
  private String translate(String str) {
    return str;
  }

  public void scheduleReminders() throws Exception {
    // A cancelled Timer cannot take new tasks, so a fresh one is created; cancelling discards
    // everything the earlier call queued.
    timer.cancel();
    timer = new Timer();

    Date now = new Date();
    DateInterval interval = new DateInterval(now,DateUtil.addDays(now, 7));
    
    // Each tuple is read as event, start and end.
    List<Tuple> events = (List<Tuple>) CalendarQuery.getEvents(calendar.getCalendar(),interval);
    for(Tuple tuple:events)
    {
      VEvent event = (VEvent) tuple.a(0);
      Date start = (Date) tuple.a(1);
      Date end = (Date) tuple.a(2);
      if (event.getAlarms().size() > 0)
      {
        //We have an alarm
        ReminderTask task = new ReminderTask(event, start);
        // Reminders whose time has already passed are skipped rather than shown at once.
        if ( task.getTriggerTime().after(now))
          timer.schedule(task, task.getTriggerTime());
      }
    }
  }
}
