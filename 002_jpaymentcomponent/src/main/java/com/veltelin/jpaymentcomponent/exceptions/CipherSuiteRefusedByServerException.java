/*
 * Both constructors delegate to PaymentComponentException, so this type differs from its parent
 * only in its name, useful for catch clauses.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class CipherSuiteRefusedByServerException extends PaymentComponentException {
    
    public CipherSuiteRefusedByServerException(String msg){
        super(msg);
    }

    public CipherSuiteRefusedByServerException(){
        super();
    }    
}
