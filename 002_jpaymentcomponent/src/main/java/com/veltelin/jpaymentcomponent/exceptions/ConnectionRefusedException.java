/*
 * It extends PaymentComponentException with no added state, and the message may be given or
 * omitted.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class ConnectionRefusedException extends PaymentComponentException {
    
    public ConnectionRefusedException(String msg){
        super(msg);
    }
    
    public ConnectionRefusedException(){
        super();
    }
    
}
