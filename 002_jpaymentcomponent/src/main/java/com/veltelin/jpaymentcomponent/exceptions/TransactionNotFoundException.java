/*
 * A distinct PaymentComponentException type whose only data is an optional message passed to the
 * parent.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class TransactionNotFoundException extends PaymentComponentException {
    
    public TransactionNotFoundException(String msg){
        super(msg);
    }

    public TransactionNotFoundException(){
        super();
    }
}
