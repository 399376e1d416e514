/*
 * A subtype of PaymentComponentException that carries an optional message and is caught by its
 * type alone.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class UnrecoverableTransactionException extends PaymentComponentException {
    
    public UnrecoverableTransactionException(String msg){
        super(msg);
    }
    
    public UnrecoverableTransactionException(){
        super();
    }
    
}
