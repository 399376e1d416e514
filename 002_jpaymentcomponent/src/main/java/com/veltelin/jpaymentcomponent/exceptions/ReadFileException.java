/*
 * A PaymentComponentException subtype with an optional message and no added fields.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class ReadFileException extends PaymentComponentException {

    public ReadFileException(String msg){
        super(msg);
    }

    public ReadFileException(){
        super();
    }
    
}
