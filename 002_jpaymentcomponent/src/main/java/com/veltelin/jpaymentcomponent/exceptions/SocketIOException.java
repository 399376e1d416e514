/*
 * Both of its constructors delegate to PaymentComponentException, which gives this case a type of
 * its own.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class SocketIOException extends PaymentComponentException {

    public SocketIOException(String msg){
        super(msg);
    }
    
    public SocketIOException(){
        super();
    }
    
}
