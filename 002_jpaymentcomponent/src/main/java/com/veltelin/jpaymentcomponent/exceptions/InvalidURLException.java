/*
 * A type-only PaymentComponentException subtype whose message is optional and passed straight up
 * to the parent.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class InvalidURLException extends PaymentComponentException {
    
    public InvalidURLException(String msg){
        super(msg);
    }

    public InvalidURLException(){
        super();
    }
}
