/*
 * A PaymentComponentException subtype with an optional message, meant to be caught by its type.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class InvalidRetriesException extends PaymentComponentException {

    public InvalidRetriesException(String msg) {
        super(msg);
    }
    
    public InvalidRetriesException(){
        super();
    }

}
