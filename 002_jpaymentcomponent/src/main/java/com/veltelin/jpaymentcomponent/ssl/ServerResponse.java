/*
 * Mutable holder pairing a response string with a failure-lookup flag, each read and written
 * independently through plain accessors.
 */
package com.veltelin.jpaymentcomponent.ssl;

/**
 * Response (and metadata)
 */
public class ServerResponse {
    /**
     * Null until setResponse is called, so readers must handle null.
     */
    private String myResponse = null;
    private boolean myFailureLookup = false;

    public String getResponse() {
        return myResponse;
    }

    public boolean getFLookupFlag() {
        return myFailureLookup;
    }

    public void setResponse(String aResponse) {
        myResponse = aResponse;
    }

    public void setFLookupFlag(boolean aFailureLookup) {
        myFailureLookup = aFailureLookup;
    }
}
