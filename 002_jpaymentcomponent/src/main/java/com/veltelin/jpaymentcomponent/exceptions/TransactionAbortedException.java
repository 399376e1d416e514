/*
 * It adds nothing to PaymentComponentException except a distinct type and constructors for an
 * optional message.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class TransactionAbortedException extends PaymentComponentException {

    public TransactionAbortedException(String msg){
        super(msg);
    }

    public TransactionAbortedException(){
        super();
    }
    
}
