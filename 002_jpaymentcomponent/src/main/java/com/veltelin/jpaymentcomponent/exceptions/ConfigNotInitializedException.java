/*
 * A catchable PaymentComponentException subtype; both constructors forward to the parent and add
 * no fields.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class ConfigNotInitializedException extends PaymentComponentException {
    
    public ConfigNotInitializedException(String msg){
        super(msg);
    }
    
    public ConfigNotInitializedException(){
        super();
    }
    
}
