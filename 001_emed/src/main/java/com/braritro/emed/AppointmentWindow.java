/*
 * Builds and drives the appointments window: a frame whose toolbar switches between day, week,
 * month, tabular and group calendar views, all fed by one SessionLoader over a per-provider
 * LocalCalendar store. Each show method sets viewDays as a mode code, points its selector at a
 * start date, sets the loader's interval and refreshes the view drawing that mode. Later date
 * changes from the picker, the Today button, the selectors or the provider combo go through the
 * selector listeners or refreshForDate, which read viewDays and write the shared calendar. New
 * sessions are opened through createSessionAt, and saveAllSessions writes loadedEvents back before
 * refreshAll reloads everything. The constructor has to run showWeekView before setSessionSource,
 * because that call attaches and refreshes currentView.
 */
package com.braritro.emed;

import bizcal.util.BizcalException;
import bizcal.util.DateInterval;

import com.braritro.emed.calendar.swing.SessionEvent;
import com.braritro.emed.calendar.swing.SessionFrame;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.model.ProviderComboModel;
import com.braritro.emed.swing.MainFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.PropertyList;
import net.fortuna.ical4j.model.property.DtEnd;
import net.fortuna.ical4j.model.property.DtStamp;
import net.fortuna.ical4j.model.property.DtStart;
import net.fortuna.ical4j.model.property.Uid;
import net.fortuna.ical4j.model.property.XProperty;

import org.freixas.jcalendar.DateEvent;
import org.freixas.jcalendar.DateListener;
import org.freixas.jcalendar.JCalendar;

/**
 * This class contains the functionality of the Appointments Window.
 */

public class AppointmentWindow {
	private JFrame frame;
	private JPanel contentPanel;
	private JPanel toolbarPanel;
	private JPanel datePickerPanel;
	private JPanel navigationPanel;
	/**
	 * One loader shared by every view and the reminder timer; each show method and selector
	 * listener resets its interval before refreshing, so the last caller decides what all views
	 * read.
	 */
	private SessionLoader sessionLoader;
	private DayView dayView;
	private WeekView weekView;
	private TabularView tabView;
	private GroupView groupView;
	/**
	 * The view that setSessionSource and refreshAll attach or refresh and that printSchedule
	 * prints; it stays null until the first show method runs.
	 */
	private ViewBase currentView;
	/**
	 * The selector component and view component currently in contentPanel, kept so showView can
	 * remove them before adding the next pair.
	 */
	private JComponent currentComponent;
	private JComponent currentPanel;  
	/**
	 * Reference date shared across modes: the listeners and refreshForDate write it, and
	 * onProviderChanged reads it to redraw the same period for the newly chosen provider.
	 */
	private Calendar calendar;
	private DateSelector weekSelector;
	private DaySelector daySelector;
	private RangeSelector monthSelector;
	private RangeSelector tabSelector;
	private DateSelector groupSelector;
	/**
	 * Mode code that refreshForDate switches on: 3 for week and group view, 2 for month and
	 * tabular view, 5 for day view; the same value is passed to DateInterval.
	 */
	private int viewDays;
	private SessionStore sessionSource;
	private List eventList= new ArrayList();
	/**
	 * Sessions that saveAllSessions writes to the store; nothing here fills it, so callers add to
	 * the list returned by getLoadedEvents.
	 */
	private List loadedEvents= new ArrayList();
	private int slotMinutes= 15;
	private ViewSettings settings;
	/**
	 * Set only by markDirty and never cleared here, so once set the title keeps its trailing
	 * asterisk.
	 */
	private boolean dirty= false;
	private ReminderTimer reminderTimer;
	private JButton todayButton;
	private JButton showDatesButton;
	private JCalendar calendarPicker;
	private JLabel dateLabel;
	private JButton dayViewButton;
	private JButton weekViewButton;
	private JButton monthViewButton;
	private JButton groupViewButton;
	private JButton closeButton;
	private MainFrame mainFrame;
	private ProviderComboModel selectedProvider;
	private JComboBox providerCombo;
	private JButton printButton;

	
	public AppointmentWindow(ProviderComboModel comboProvider, MainFrame mainFrame) throws Exception {
		setMainFrame(mainFrame);
		setSelectedProvider(comboProvider);
		// Built first so that showView can place providerCombo in the toolbar.
		buildProviderCombo();
	
		calendar= Calendar.getInstance(LocaleProvider.currentLocale());

		setFrame(new JFrame(TRANS("EZ MED PRO")));

		getFrame().addWindowListener(new WindowCloseListener());

		settings= new ViewSettings();

		URL url= AppointmentWindow.class.getResource("/icon.gif");
		getFrame().setIconImage(Toolkit.getDefaultToolkit().getImage(url));
		
		new AppSettings();
		sessionLoader= new SessionLoader();
		// The timer gets the same loader as the views, so the reload in refreshAll feeds both
		// reminders and views.
		reminderTimer= new ReminderTimer(getFrame(),sessionLoader);

		ViewConfig context= new ViewConfig();
		context.setShowWeekends(true);
		context.setShowAllDay(true);
		context.setShowSidebar(true);
		context.setShowSidebar(true);
		context.setDayEnd(AppSettings.dayEnd);
		context.setDayStart(AppSettings.dayStart);
		DayView oldDayView= dayView;
		// hourSize is a static field on DayView, so it is set before construction and holds for
		// every DayView.
		DayView.hourSize=AppSettings.hourSize;
		dayView= new DayView(context);
		dayView.setSessionLoader(sessionLoader);
		dayView.addRefreshListener(new ViewRefreshListener(this));
		dayView.addSessionListener(new SessionChangeListener(this));
		
		// Week, tabular and group views get a plain ViewContext, without the weekend, all-day,
		// sidebar and day-range settings given to dayView.
		weekView= new WeekView(new ViewContext());
		weekView.setSessionLoader(sessionLoader);
		weekView.addRefreshListener(new ViewRefreshListener(this));
		weekView.addSessionListener(new SessionChangeListener(this));
	
		tabView= new TabularView(new ViewContext());
		tabView.setSessionLoader(sessionLoader);
		// tabView gets a refresh listener but, unlike the other three views, no session listener.
		tabView.addRefreshListener(new ViewRefreshListener(this)); 
		groupView= new GroupView(new ViewContext(), sessionLoader);
		groupView.addRefreshListener(new ViewRefreshListener(this));
		groupView.addSessionListener(new SessionChangeListener(this));
		
		contentPanel= new JPanel();
		contentPanel.setLayout(new BorderLayout());
	
		// Toolbar controls.
		todayButton= new JButton();
		todayButton.setText("Today");
		todayButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				onTodayClicked(event);
			}
		});		
		showDatesButton= new JButton();
		showDatesButton.setText("Show Dates");
		// Toggles the picker and keeps the button text in step with its visibility; the picker is
		// hidden after the first layout.
		showDatesButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (calendarPicker.isVisible()) {
					calendarPicker.setVisible(false);
					showDatesButton.setText("Show Dates");
				} else {
					calendarPicker.setVisible(true);
					showDatesButton.setText("Hide Dates");
				}
			}
		});		
		calendarPicker= new JCalendar();
		Font arialFont = new Font("Arial", Font.BOLD, 11);
		calendarPicker.a(arialFont);
		// Picker selections reach refreshForDate through CalendarDateListener.
		calendarPicker.addDateListener(new CalendarDateListener());
		
		dateLabel= new JLabel();
		SimpleDateFormat sdf= new SimpleDateFormat("EEE, MMM d");
		// The label text is set only here, so it keeps the construction date while other dates are
		// browsed.
		dateLabel.setText(sdf.format(new Date()));
		dateLabel.setForeground(Color.BLUE);
		
		dayViewButton= new JButton("Day View");
		dayViewButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				showDayView();
			}			
		});
		
		weekViewButton= new JButton("Week View");
		weekViewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				showWeekView();
			}			
		});
		
		monthViewButton= new JButton("Month View");
		monthViewButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				showMonthView();
			}			
		});
		
		groupViewButton= new JButton("Group View");
		groupViewButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				showGroupView();
			}			
		});
		closeButton= new JButton("Close");
		closeButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				onCloseClicked();
			}			
		});
		
		printButton= new JButton("Print");
		printButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				printSchedule();
			}			
		});
		// Each selector has its own listener, which updates calendar and the loader interval and
		// then refreshes the view for that mode.
		weekSelector= new DateSelector();
		weekSelector.addChangeListener(new WeekSelectionListener());

		daySelector= new DaySelector();
		daySelector.addChangeListener(new DaySelectionListener());

		monthSelector= new RangeSelector();
		monthSelector.addChangeListener(new MonthSelectionListener());

		tabSelector= new RangeSelector();
		tabSelector.addChangeListener(new TabSelectionListener());

		groupSelector= new DateSelector();
		groupSelector.addChangeListener(new GroupSelectionListener());

		// Must run before setSessionSource, which calls currentView.attach(); this call sets
		// currentView to dayView and lays out contentPanel.
		showWeekView();

		calendarPicker.setVisible(false);
		
		sessionSource= new LocalCalendar(comboProvider);
		setSessionSource(sessionSource);

		// A null or unknown default leaves the week view from the call above in place; the month,
		// tab and group show methods store their own name as the default, and the day and week
		// methods do not.
		String defaultView= getSettings().getDefaultView();
		if ("day".equals(defaultView)) {
			showDayView();
		} else if ("week".equals(defaultView)) {
			showWeekView();
		} else if ("month".equals(defaultView)) {
			showMonthView();
		} else if ("tab".equals(defaultView)) {
			showTabView();
		} else if ("group".equals(defaultView)) {
			showGroupView();
		}

		getFrame().setContentPane(contentPanel);
		
		getFrame().setSize(getSettings().getWindowSize());
		getFrame().setLocationRelativeTo(mainFrame);
		getFrame().setVisible(true);
		
	}

	/**
	 * Loads the store's sessions for the selected entry's provider, then attaches and refreshes
	 * currentView and retitles; currentView must already be set, and a failing load skips the
	 * later steps.
	 */
	private void setSessionSource(SessionStore sessionSource) throws Exception {
		this.sessionSource= sessionSource;
		sessionLoader.load(sessionSource,selectedProvider.getProvider());
		currentView.attach();
		currentView.refresh();
		updateTitle();
	}

	/**
	 * Identity pass-through: returns s unchanged.
	 */
	private static String TRANS(String s) {
		return s;
	}

	/**
	 * Copies the picked date into calendar and redraws the period around it for the current mode;
	 * any exception is handed to BizcalException.a and the result is thrown.
	 */
	private class CalendarDateListener implements DateListener {
		@Override
		public void dateChanged(DateEvent event) {
			try {
				Date selectedDate= event.getSelectedDate().getTime();
				calendar.setTime(selectedDate);
								
				refreshForDate(selectedDate);
				
			} catch (Exception e) {
				throw BizcalException.a(e);
			}
		}
	}

	/**
	 * Show the current week.
	 */
	public void onTodayClicked(ActionEvent event) {
		// Moves the picker to now and redraws the period holding today, so in week mode the
		// interval starts at DateUtil.startOfWeek of today.
		try {
			System.out.println("Setting the Date to today");
			calendarPicker.setDate(new Date());
			Date today= new Date();
			refreshForDate(today);
		} catch (Exception e) {
			throw BizcalException.a(e);
		}
	}

	/**
	 * Takes a changed week and displays the day view.
	 */
	private class WeekSelectionListener implements ChangeListener {
		/**
		 * Takes the selector's date as given, without snapping it to a week start, stores it in
		 * calendar, sets a code-3 interval and refreshes dayView.
		 */
		public void stateChanged(ChangeEvent event) {
			try {
				DateSelector weekSelector= (DateSelector) event.getSource();
				calendar.setTime(weekSelector.getDate());
				sessionLoader.setInterval(new DateInterval(weekSelector.getDate(), 3, 1));
				dayView.refresh();
			} catch (Exception e) {
				throw BizcalException.a(e);
			}
		}
	}

	/**
	 * Takes a changed date and displays the day view.
	 */
	private class DaySelectionListener implements ChangeListener {
		/**
		 * Same steps as the week listener but with code 5; dayView draws both day and week modes.
		 */
		public void stateChanged(ChangeEvent event) {
			try {
				DaySelector daySelector= (DaySelector) event.getSource();
				calendar.setTime(daySelector.getDate());
				sessionLoader.setInterval(new DateInterval(daySelector.getDate(), 5, 1));
				dayView.refresh();
			} catch (Exception e) {
				throw BizcalException.a(e);
			}
		}
	}

	/**
	 * Takes a changed date and refreshes the month view.
	 */
	private class MonthSelectionListener implements ChangeListener {
		/**
		 * Month mode is drawn by weekView, with a code-2 interval starting at the selector's date.
		 */
		public void stateChanged(ChangeEvent event) {
			try {
				RangeSelector rangeSelector= (RangeSelector) event.getSource();
				calendar.setTime(rangeSelector.getDate());
				sessionLoader.setInterval(new DateInterval(rangeSelector.getDate(), 2, 1));
				weekView.refresh();
			} catch (Exception e) {
				throw BizcalException.a(e);
			}
		}
	}

	/**
	 * Takes a changed date and refreshes the tabular view.
	 */
	private class TabSelectionListener implements ChangeListener {
		/**
		 * Same interval as the month listener, but refreshes tabView instead.
		 */
		public void stateChanged(ChangeEvent event) {
			try {
				RangeSelector rangeSelector= (RangeSelector) event.getSource();
				calendar.setTime(rangeSelector.getDate());
				sessionLoader.setInterval(new DateInterval(rangeSelector.getDate(), 2, 1));
				tabView.refresh();
			} catch (Exception e) {
				throw BizcalException.a(e);
			}
		}
	}

	/**
	 * Takes a changed date and refreshes the group view.
	 */
	private class GroupSelectionListener implements ChangeListener {
		/**
		 * Uses a code-3 interval like week mode, but refreshes groupView.
		 */
		public void stateChanged(ChangeEvent event) {
			try {
				DateSelector weekSelector= (DateSelector) event.getSource();
				calendar.setTime(weekSelector.getDate());
				sessionLoader.setInterval(new DateInterval(weekSelector.getDate(), 3, 1));
				groupView.refresh();
			} catch (Exception e) {
				throw BizcalException.a(e);
			}
		}
	}

	/**
	 * Prints whatever currentView reports as print data, so the output follows the last show
	 * method called.
	 */
	private void printSchedule() {
		ImagePrinter.print(currentView.getPrintData());
	}

	
	/**
	 * Swaps the selector and view shown in contentPanel: removes the previous selector, view and
	 * navigation panel, then rebuilds the toolbar around the new selector, placed between the view
	 * buttons and the date label, with the date picker below. The shared buttons are re-added to a
	 * fresh toolbarPanel on each call, and Swing moves a component out of its old parent when it
	 * is added. The view goes in the CENTER region, and revalidate lays out the change.
	 */
	private void showView(JComponent newView, ViewBase view) {		
		
		if (currentComponent != null) {
			contentPanel.remove(currentComponent);
		}
		
		if (currentPanel != null) {
			contentPanel.remove(currentPanel);
		}
		
		if (navigationPanel != null) {
			contentPanel.remove(navigationPanel);
		}
		

		currentComponent= newView;
		currentPanel= view.getComponent();
		
		view.attach();

		navigationPanel = new JPanel(new BorderLayout());
		
		// Toolbar
		toolbarPanel = new JPanel();  
        toolbarPanel.add(printButton);
        toolbarPanel.add(providerCombo);
        toolbarPanel.add(dayViewButton);
        toolbarPanel.add(weekViewButton);
        toolbarPanel.add(monthViewButton);
        toolbarPanel.add(groupViewButton);
        toolbarPanel.add(newView);
        toolbarPanel.add(dateLabel);
        toolbarPanel.add(todayButton);
        toolbarPanel.add(showDatesButton);
        toolbarPanel.add(closeButton);
        
        // Date Picker
        datePickerPanel = new JPanel();  
        datePickerPanel.add(calendarPicker);
        
        navigationPanel.add(toolbarPanel,BorderLayout.NORTH);
        navigationPanel.add(datePickerPanel,BorderLayout.SOUTH);
        
        contentPanel.add(navigationPanel,BorderLayout.NORTH);
		contentPanel.add(view.getComponent(),BorderLayout.CENTER);
		
		contentPanel.revalidate();
		getFrame().setVisible(true);		
	}

	/**
	 * Week mode: a code-3 interval from DateUtil.startOfWeek of now, drawn by dayView. It always
	 * returns to the current week, not to the date held in calendar, and errors go to ErrorHandler
	 * rather than to the caller.
	 */
	public void showWeekView() {
		try {
			viewDays= 3;
			weekSelector.setDate(DateUtil.startOfWeek(new Date()));
			showView(weekSelector.getComponent(), dayView);
			currentView= dayView;
			
			Date today= new Date();
			Date weekStart= DateUtil.startOfWeek(today);
			System.out.println("Show Week View: " + weekStart);
			weekSelector.setDate(weekStart);
			calendar.setTime(weekStart);
			sessionLoader.setInterval(new DateInterval(calendar.getTime(), 3, 1));
			dayView.refresh();
			
		} catch (Exception e) {
			ErrorHandler.handle(e);
		}
	}

	/**
	 * Day mode: a code-5 interval starting at the start of today, drawn by dayView; the interval
	 * is set before showView and the refresh.
	 */
	public void showDayView() {
		try {
			viewDays= 5;
			daySelector.setDate(DateUtil.startOfDay(new Date()));
			sessionLoader.setInterval(new DateInterval(DateUtil.startOfDay(new Date()), viewDays, 1));
			currentView= dayView;
			showView(daySelector.getComponent(), dayView);
			dayView.refresh();
			
		} catch (Exception e) {
			ErrorHandler.handle(e);
		}
	}
	
	/**
	 * Month mode: a code-2 interval from the start of the current month, drawn by weekView; also
	 * stores "month" as the default view in settings.
	 */
	public void showMonthView() {
		try {
			viewDays= 2;
			monthSelector.setDate(DateUtil.startOfMonth(new Date()));
			sessionLoader.setInterval(new DateInterval(DateUtil.startOfMonth(new Date()), viewDays, 1));
			currentView= weekView;
			showView(monthSelector.getComponent(), weekView);
			getSettings().setDefaultView("month");
			weekView.refresh();
			
		} catch (Exception e) {
			ErrorHandler.handle(e);
		}
	}

	/**
	 * Tabular mode sets code 2 but sets no loader interval and does not refresh tabView, so the
	 * loader keeps its previous interval until TabSelectionListener fires. With viewDays at 2,
	 * picker and Today changes take refreshForDate's month branch; pack resizes the frame to the
	 * new layout.
	 */
	public void showTabView() {
		try {
			viewDays= 2;
			tabSelector.setDate(DateUtil.startOfMonth(new Date()));
			currentView= tabView;
			showView(tabSelector.getComponent(), tabView);
			getSettings().setDefaultView("tab");
			getFrame().pack();
		} catch (Exception e) {
			ErrorHandler.handle(e);
		}
	}

	/** Shows the Group View */ 
	public void showGroupView() {
		// Group mode uses code 3, so refreshForDate treats it as week mode and also refreshes
		// groupView while "group" is the stored default. It sets the week start on both
		// groupSelector and weekSelector, and hands sessionLoader to groupView again before
		// refreshing.
		try {
			viewDays= 3;
			groupSelector.setDate(DateUtil.startOfWeek(new Date()));
			currentView= groupView;
			showView(groupSelector.getComponent(), groupView);
			getSettings().setDefaultView("group");
			Date today= new Date();
			Date weekStart= DateUtil.startOfWeek(today);
			System.out.println("Show Group View: " + weekStart);
			weekSelector.setDate(weekStart);
			calendar.setTime(weekStart);
			sessionLoader.setInterval(new DateInterval(calendar.getTime(), 3, 1));
			groupView.setSessionLoader(sessionLoader);
			groupView.refresh();
			getFrame().pack();
		} catch (Exception e) {
			e.printStackTrace();
			ErrorHandler.handle(e);
		}
	}
	
	public SessionStore getSessionSource() {
		return sessionSource;
	}

	/**
	 * Reloads the loader from its store and redraws only currentView; other views see the reload
	 * on their next refresh. Reminders are rescheduled last, so they see the reloaded sessions.
	 */
	public void refreshAll() throws Exception {
		sessionLoader.reload();
		currentView.refresh();
		updateTitle();
		reminderTimer.scheduleReminders();
	}

	/**
	 * Opens a SessionFrame for a new session whose start is interval.e() rounded down to a
	 * multiple of resolutionMinutes, and whose end is that start plus sessionLengthMinutes,
	 * rounded down the same way. Example with resolution 15 (900000 ms) and length 30: a time 7
	 * minutes past a multiple of 900000 ms drops to that multiple, and the end lands 30 minutes
	 * later; with length 20 the end drops to 15 minutes after the start. interval.f() is only
	 * printed, and a zero resolution makes the long division throw.
	 */
	public void createSessionAt(Object comboProviderModel, DateInterval interval) throws Exception {
		new AppSettings();
		long sessionResolution = (AppSettings.resolutionMinutes * 60 * 1000);

		long startMs = (interval.e().getTime() / sessionResolution) * sessionResolution;
		long endMs = (startMs + (AppSettings.sessionLengthMinutes * 60 * 1000)) / sessionResolution * sessionResolution;

		System.out.println("Start Interval: " + startMs + " : " + interval.e().getTime());
		System.out.println("End Interval: " + endMs + " : " + interval.f().getTime());

		System.out.println("Start: " + startMs + " : " + new Date(startMs));
		System.out.println("End: " + endMs + " : " + new Date(endMs));

		DateInterval usedInterval = new DateInterval(new Date(startMs), new Date(endMs));

		SessionEvent session = new SessionEvent();
		
		PropertyList p = session.getProperties();
		p.add(new Uid("" + System.currentTimeMillis()));
		p.add(new DtStart(new DateTime(usedInterval.e())));
		p.add(new DtEnd(new DateTime(usedInterval.f())));

		session.setDtStart(new DtStart(new DateTime(usedInterval.e())));
		session.setDtEnd(new DtEnd(new DateTime(usedInterval.f())));
		session.getProperties().add(new DtStamp(new DateTime(new Date())));
		
		// Mark as a NEW event.
		session.getProperties().add(new XProperty("NEW"));

		
		SessionFrame sf = new SessionFrame(session, this);
		// comboProviderModel must be a Long provider id: any other type fails the cast, and null
		// fails when findProvider unboxes it.
		sf.setProvider(findProvider((Long)comboProviderModel));
		sf.setVisible(true);
		
		System.out.println("--->UID: " + session.getUid());
	}

	/**
	 * Returns the field itself, so changes made by callers show up here.
	 */
	public List getEventList() {
		return eventList;
	}

	public List getLoadedEvents() {
		return loadedEvents;
	}

	/**
	 * Writes each entry of loadedEvents, which must be a SessionEvent, to the store for the given
	 * provider and filter date, then calls refreshAll. If a write throws, the later entries and
	 * the refresh are skipped; loadedEvents is not cleared here.
	 */
	public void saveAllSessions(Object providerComboModel, Date filterDate) throws Exception {
		Iterator iter = loadedEvents.iterator();
		while (iter.hasNext()) {
			SessionEvent session = (SessionEvent) iter.next();
			sessionSource.addSessionOnDate(providerComboModel,session, filterDate);
		}
		refreshAll();
	}

	public ViewSettings getSettings() {
		return settings;
	}

	public void markDirty() {
		dirty= true;
		updateTitle();
	}

	/**
	 * With a selected entry named X and dirty set, the title becomes "EZMedPro Appointments - X*".
	 */
	private void updateTitle() {
		String title= "EZMedPro Appointments";
		if (getSelectedProvider() != null){
			title+=" - "+getSelectedProvider().getDisplayName();
		}
		if (dirty) {
			title= title + "*";
		}
		getFrame().setTitle(title);
	}

	/**
	 * Handles window closing.
	 */
	private class WindowCloseListener extends WindowAdapter {
		/**
		 * Closing the window and the Close button both dispose only this frame; mainFrame is not
		 * touched.
		 */
		public void windowClosing(WindowEvent event) {
			try {
				disposeFrame();
			} catch (Exception e) {
				ErrorHandler.handle(e);
			}
		}
	}

	public void disposeFrame() throws Exception {
		getFrame().dispose();
	}

	public void onCloseClicked() {
		getFrame().dispose();
	}

	public MainFrame getMainFrame() {
		return mainFrame;
	}

	public void setMainFrame(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
	}

	public ProviderComboModel getSelectedProvider() {
		return selectedProvider;
	}

	public void setSelectedProvider(ProviderComboModel selectedProvider) {
		this.selectedProvider = selectedProvider;
	}

	public JFrame getFrame() {
		return frame;
	}

	public void setFrame(JFrame frame) {
		this.frame = frame;
	}

	/**
	 * Builds a new ProviderDao for each lookup.
	 */
	public ProviderBean findProvider(Long id) {
		ProviderDao dao = new ProviderDao();
		return dao.findProvider(id.longValue());
	}

	/**
	 * Lists the providers from ProviderComboBuilder, adds an "All Providers" entry built from an
	 * empty ProviderBean at the end, and preselects selectedProvider; the listener sends each
	 * selection change to onProviderChanged.
	 */
	private void buildProviderCombo() {
		ProviderComboBuilder builder = new ProviderComboBuilder();
		ProviderComboModel allProviders = new ProviderComboModel(new ProviderBean());
		allProviders.setDisplayName("All Providers");
		
		List providerModelList = builder.buildComboModels();
		providerModelList.add(allProviders);
		providerCombo = new JComboBox();
		providerCombo.setModel(new ProviderComboModel(providerModelList));
		providerCombo.setSelectedItem(selectedProvider);
		providerCombo.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent event) {
				onProviderChanged(event);				
			}
		});
		providerCombo.setModel(new ProviderComboModel(providerModelList));
		providerCombo.setSelectedItem(selectedProvider);
	}

	/**
	 * An ItemListener gets both the deselect and the select event of one change, so this runs
	 * twice, each time reading the combo's current selection. An entry whose provider has a null
	 * id leaves selectedProvider unchanged and rebuilds and refreshes the store for it; any other
	 * entry, including one with a null provider, becomes selectedProvider. The period around
	 * calendar's date is then redrawn, and failures are only printed.
	 */
	private void onProviderChanged(ItemEvent event) {
		ProviderComboModel comboProviderModel = (ProviderComboModel) providerCombo.getSelectedItem();
		try {
			if (comboProviderModel.getProvider() != null && comboProviderModel.getProvider().getId() == null){
				sessionSource= new LocalCalendar(selectedProvider);
				setSessionSource(sessionSource);
				sessionSource.refresh();
			}else{
				selectedProvider = comboProviderModel;
				sessionSource= new LocalCalendar(selectedProvider);
				setSessionSource(sessionSource);
			}
			
			// Refresh Sessions for this view
			Date referenceDate = calendar.getTime();
			refreshForDate(referenceDate);			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Snaps referenceDate to the start of the period for the current mode (startOfWeek for 3,
	 * startOfMonth for 2, startOfDay for 5), updates that mode's selector and loader interval, and
	 * refreshes its view. Day mode leaves calendar unchanged, and any other code refreshes nothing
	 * here. groupView is also refreshed whenever the stored default is "group", whatever viewDays
	 * holds; exceptions are printed, not rethrown.
	 */
	private void refreshForDate(Date referenceDate) {
		try {
			if (viewDays== 3) {
				Date weekStart= DateUtil.startOfWeek(referenceDate);
				weekSelector.setDate(weekStart);
				calendar.setTime(weekStart);
				sessionLoader.setInterval(new DateInterval(calendar.getTime(), 3, 1));
				dayView.refresh();							
			} else if (viewDays== 2) {
				Date monthStart= DateUtil.startOfMonth(referenceDate);
				monthSelector.setDate(monthStart);
				calendar.setTime(monthStart);
				sessionLoader.setInterval(new DateInterval(calendar.getTime(), 2, 1));
				weekView.refresh();
			} else if (viewDays== 5) {
				daySelector.setDate(DateUtil.startOfDay(referenceDate));
				sessionLoader.setInterval(new DateInterval(DateUtil.startOfDay(referenceDate), 5, 1));
				dayView.refresh();
			} 
			if ("group".equals(getSettings().getDefaultView())) {
				groupView.refresh();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		
	}
	
	
}
