package com.braritro.emed;

/**
 * Settings of a connection to a directory server.
 */
public interface ConnectionConfig {

}
