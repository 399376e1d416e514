// Stand-in for org.freixas.jcalendar.DateListener (JCalendar is served by no registry).
package org.freixas.jcalendar;

import java.util.EventListener;

public interface DateListener extends EventListener {
	void dateChanged(DateEvent event);
}
