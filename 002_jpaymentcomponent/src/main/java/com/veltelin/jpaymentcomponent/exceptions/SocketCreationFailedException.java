/*
 * Extends PaymentComponentIOException, so it is an IOException; these constructors leave the inner
 * exception null.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class SocketCreationFailedException extends PaymentComponentIOException {
     
    public SocketCreationFailedException(String msg){
        super(msg);
    }
     
    public SocketCreationFailedException(){
        super();
    }
    
}
