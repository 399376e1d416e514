/*
 * A PaymentComponentException subtype with an optional message; its type alone tells a handler
 * which failure occurred.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class AccessThroughProxyRequiredException extends PaymentComponentException {
    
    public AccessThroughProxyRequiredException(String msg){
        super(msg);
    }
    
    public AccessThroughProxyRequiredException(){
        super();
    }
    
}
