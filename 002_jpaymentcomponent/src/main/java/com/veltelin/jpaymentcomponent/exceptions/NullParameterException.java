/*
 * A fieldless PaymentComponentException subtype, built with or without a message string.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class NullParameterException extends PaymentComponentException {
    
    public NullParameterException(String msg) {
        super(msg);
    }

    public NullParameterException(){
        super();
    }

}
