/*
 * A fieldless PaymentComponentException subtype, built with or without a message, that lets
 * handlers catch this case by type.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class CfgFileNotFoundException extends PaymentComponentException {
    
    public CfgFileNotFoundException(String msg){
        super(msg);
    }
    
    public CfgFileNotFoundException(){
        super();
    }
    
}
