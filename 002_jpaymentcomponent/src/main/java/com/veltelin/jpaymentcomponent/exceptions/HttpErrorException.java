/*
 * A PaymentComponentException subtype with no fields, constructed with or without a message.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class HttpErrorException extends PaymentComponentException {
    
    public HttpErrorException(String msg){
        super(msg);
    }
    
    public HttpErrorException(){
        super();
    }
    
}
