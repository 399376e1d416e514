/*
 * It adds no state to PaymentComponentException; the type itself is the signal, and a message may
 * be attached.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class CantTunnelThroughProxyException extends PaymentComponentException {
    
    public CantTunnelThroughProxyException(String msg){
        super(msg);
    }
  
    public CantTunnelThroughProxyException(){
        super();
    }
    
}
