/*
 * A distinct PaymentComponentException type, so handlers can catch this case by type; the message
 * is optional.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class CantConnectToServerException extends PaymentComponentException {

    public CantConnectToServerException(String msg){
        super(msg);
    }
    
    public CantConnectToServerException(){
        super();
    }
    
}
