package com.braritro.emed;

import bizcal.util.DateInterval;
import bizcal.util.Tuple;

import com.braritro.emed.calendar.swing.SessionEvent;
import com.braritro.emed.calendar.swing.SessionFrame;

import java.util.Date;

public class ViewRefreshListener extends CalendarView.EventListenerAdapter {

    private AppointmentWindow calendar;

    public ViewRefreshListener(AppointmentWindow calendar) {
        this.calendar = calendar;
    }

    @Override
    public void showEvent(Object ooid, TimeSlot ot) throws Exception {
        System.out.println("BizcalListener: showEvent");
        SessionEvent event = (SessionEvent) ot.getEvent();
        SessionFrame sessionFrame = new SessionFrame(event, calendar);
        sessionFrame.setVisible(true);
    }

    @Override
    public void  clearSelected()  throws Exception {
        calendar.getEventList().clear();
    }

    @Override
    public void eventSelected(Object ooid, TimeSlot ot) throws Exception {
        System.out.println("BizcalListener: eventSelected");
        calendar.getEventList().add(new Tuple(ooid, ot.getEvent()));
    }

    @Override
    public void createEvent(Object ooid, DateInterval interval) throws Exception {
        System.out.println("BizcalListener: newEvent with Interval");
        calendar.createSessionAt(ooid, interval);
    }

    @Override
    public void createEventAt(Object ooid, Date date) throws Exception {
        System.out.println("BizcalListener: newEvent");
        DateInterval interval = new DateInterval(date, new Date(date.getTime() + (60 * 60 * 1000)));
        calendar.createSessionAt(ooid, interval);
    }
    
    @Override
    public void refresh(Object ooid) throws Exception {
        calendar.refreshAll();
    }
}
