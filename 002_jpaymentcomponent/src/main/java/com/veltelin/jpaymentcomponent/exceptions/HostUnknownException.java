/*
 * Lets handlers catch this case by type; the only data it carries is an optional message.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class HostUnknownException extends PaymentComponentException {
    
    public HostUnknownException(String msg){
        super(msg);
    }
    
    public HostUnknownException(){
        super();
    }
    
}
