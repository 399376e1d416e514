/*
 * A PaymentComponentException subtype that carries no extra data beyond the optional message
 * passed to the parent.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class CodeOperationNotFoundException extends PaymentComponentException {
    
    public CodeOperationNotFoundException(String msg){
        super(msg);
    }

    public CodeOperationNotFoundException(){
        super();
    }
    
}
