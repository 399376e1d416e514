/*
 * A subtype of PaymentComponentException with no fields; both of its constructors simply forward
 * to the parent.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class CannotBackupLogException extends PaymentComponentException {
    
    public CannotBackupLogException(String msg){
        super(msg);
    }
    
    public CannotBackupLogException(){
        super();
    }
    
}
