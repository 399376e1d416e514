/*
 * Adds no members beyond two constructors that pass an optional message to
 * PaymentComponentException.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class InvalidHTTPHeaderException extends PaymentComponentException {

    public InvalidHTTPHeaderException(String msg) {
        super(msg);
    }
    
    public InvalidHTTPHeaderException(){
        super();
    }
}
