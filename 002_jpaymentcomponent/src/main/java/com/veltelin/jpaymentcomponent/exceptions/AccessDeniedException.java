/*
 * Adds only a message constructor and a no-message constructor, so callers can catch it separately
 * from PaymentComponentException.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class AccessDeniedException extends PaymentComponentException {
    
    public AccessDeniedException(String msg){
        super(msg);
    }
    
    public AccessDeniedException (){
        super();
    }
    
}
