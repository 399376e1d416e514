/*
 * Forwards an optional message to PaymentComponentException and adds nothing else, so it is
 * distinguishable only by type.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class IncorrectParametersException extends PaymentComponentException {
    
    public IncorrectParametersException(String msg){
        super(msg);
    }
   
    public IncorrectParametersException(){
        super();
    }
    
}
