/*
 * Declares no fields; its constructors forward an optional message to PaymentComponentException so
 * handlers can catch this case by type.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class UnsupportedCipherSuiteException extends PaymentComponentException {
     
    public UnsupportedCipherSuiteException(String msg){
        super(msg);
    }
    
    public UnsupportedCipherSuiteException(){
        super();
    }
    
    
}
