/*
 * Declares one callback that receives a DateEvent, for objects registered as listeners.
 */
package com.braritro.emed;

import com.braritro.date.DateEvent;

import java.util.EventListener;

public interface DateEventListener extends EventListener {

	public void dateChanged(DateEvent event);
	
}
