/*
 * A plain PaymentComponentException subtype; both of its constructors defer entirely to the parent
 * class.
 */
package com.veltelin.jpaymentcomponent.exceptions;

public class InternalServerErrorException extends PaymentComponentException {

    public InternalServerErrorException(String msg){
        super(msg);
    }
    
    public InternalServerErrorException(){
        super();    
    }
}
