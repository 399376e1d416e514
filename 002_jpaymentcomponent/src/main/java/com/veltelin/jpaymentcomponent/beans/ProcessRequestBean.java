/*
 * Checks a configuration path and a request string, then hands them to a RequestProcessing
 * instance: init is called with the config file first, and process is called with the request only
 * if init returns true.
 */
package com.veltelin.jpaymentcomponent.beans;

import com.veltelin.jpaymentcomponent.ssl.RequestProcessing;

// Will process the request and report the result in the form of a RequestProcessing class
public class ProcessRequestBean {
    
    private RequestProcessing myProcessingRequest = null;
    private String myRequest = null;
    private String myConfigFile = null;
    
    public ProcessRequestBean(String aConfigFile, String aRequest) {
        myConfigFile = aConfigFile;
        myRequest = aRequest;
    }
    
    public RequestProcessing doProcess() throws Exception {
        
        // If both inputs are null or empty, the request is checked first, so the "second
        // parameter" exception is the one thrown.
        if ((myRequest != null) && (myRequest.length() > 0) && (myConfigFile != null) && (myConfigFile.length() > 0)) {
            myProcessingRequest = new RequestProcessing();
            boolean bRet = myProcessingRequest.init(myConfigFile);
            if (bRet) {
                bRet = myProcessingRequest.process(myRequest);
            }
        } else if ((myRequest == null) || (myRequest.length() == 0)) {
            throw new Exception (" The second parameter should not be null");
        } else {
            throw new Exception (" The first parameter should not be null");
        }        
        
        // The instance is returned even when init or process reported false, so the caller reads
        // the outcome from it.
        return myProcessingRequest;
    }
}
