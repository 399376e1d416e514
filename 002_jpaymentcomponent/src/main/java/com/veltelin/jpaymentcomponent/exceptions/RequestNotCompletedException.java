/*
 * Only forwards an optional message to PaymentComponentException, so a catch clause can tell this
 * case apart by type.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class RequestNotCompletedException extends PaymentComponentException {
    
    public RequestNotCompletedException(String msg){
        super(msg);
    }
    
    public RequestNotCompletedException(){
        super();
    }
    
}
