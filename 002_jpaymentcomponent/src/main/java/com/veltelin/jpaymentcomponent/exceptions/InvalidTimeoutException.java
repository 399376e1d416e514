/*
 * Carries no state of its own; both constructors hand off to PaymentComponentException.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class InvalidTimeoutException extends PaymentComponentException {

    public InvalidTimeoutException(String msg){
        super(msg);
    }

    public InvalidTimeoutException(){
        super();
    }
}
