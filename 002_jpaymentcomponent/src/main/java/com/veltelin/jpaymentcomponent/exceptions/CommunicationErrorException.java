/*
 * Only forwards an optional message to PaymentComponentException, so a catch block can single out
 * this type.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class CommunicationErrorException extends PaymentComponentException {

    public CommunicationErrorException(String msg){
        super(msg);
    }
    
    public CommunicationErrorException(){
        super();
    }
    
}
