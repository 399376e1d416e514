/*
 * Marker interface with no methods that tags types as RMI remote.
 */
package com.braritro.emed;

import java.rmi.Remote;

public interface RemoteService extends Remote{

	
}
