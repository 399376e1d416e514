/*
 * A subtype of PaymentComponentException that holds nothing beyond an optional message, so a
 * handler can catch this case by type.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class ManualInterventionRequiredException extends PaymentComponentException {
    
    public ManualInterventionRequiredException(String msg){
        super(msg);
    }
   
    public ManualInterventionRequiredException(){
        super();
    }
    
}
