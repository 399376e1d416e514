/*
 * A PaymentComponentException subtype with no state of its own; the message may be supplied or
 * left out.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class ServerCertifNotTrustedException extends PaymentComponentException {
    
    public ServerCertifNotTrustedException(String msg){
        super(msg);
    }
    
    public ServerCertifNotTrustedException(){
        super();
    }
    
}
