/*
 * A PaymentComponentException subtype whose constructors only forward an optional message to the
 * parent class.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class FileNotReadableException extends PaymentComponentException {
    
     public FileNotReadableException(String msg){
        super(msg);
    }
     
     public FileNotReadableException(){
         super();
     }
    
}
