/*
 * Its two constructors forward an optional message to PaymentComponentException, and it declares
 * no fields of its own.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class MerchantTxnNotSetException extends PaymentComponentException {
    
    public MerchantTxnNotSetException(String msg){
        super(msg);
    }
    
    public MerchantTxnNotSetException(){
        super();
    }

}
