/*
 * Carries only an optional message, which is passed straight to the PaymentComponentException
 * constructor.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class BadGatewayException extends PaymentComponentException {
    
    public BadGatewayException(String msg){
        super(msg);
    }

    public BadGatewayException(){
        super();
    }
   
}
