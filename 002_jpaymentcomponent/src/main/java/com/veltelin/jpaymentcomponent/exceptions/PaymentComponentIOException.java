/*
 * An IOException that can carry a second exception alongside its own message, returned by
 * getInnerException and appended by all three printStackTrace overloads. The inner exception is
 * kept in its own field and is not passed to Throwable as the cause.
 */
package com.veltelin.jpaymentcomponent.exceptions;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;

public class PaymentComponentIOException extends IOException {

    // Inner exception
    protected Exception myInnerException = null;

    // Constructors
    public PaymentComponentIOException() {
        super();
    }

    public PaymentComponentIOException(String aMessage) {
        super(aMessage);
    }

    public PaymentComponentIOException(Exception anException) {
        // The wrapped exception's message becomes this exception's message; a null argument fails
        // here with a NullPointerException.
        super(anException.getMessage());
        myInnerException = anException;
    }

    public PaymentComponentIOException(String aMessage, Exception anException) {
        super(aMessage);
        myInnerException = anException;
    }

    // Inner exception getter
    public Exception getInnerException() {
        return myInnerException;
    }

    // stack dumping hooks
    public void printStackTrace() {
        // The outer trace prints first, then a blank line, then the inner trace if one is set;
        // this no-argument form sends the blank line to System.out while the traces go to
        // System.err.
        super.printStackTrace();

        System.out.println("");
        if (myInnerException != null) {
            myInnerException.printStackTrace();
        }
    }

    public void printStackTrace(PrintStream stream) {
        super.printStackTrace(stream);

        stream.println("");
        if (myInnerException != null) {
            myInnerException.printStackTrace(stream);
        }
    }

    public void printStackTrace(PrintWriter stream) {
        super.printStackTrace(stream);

        stream.println("");
        if (myInnerException != null) {
            myInnerException.printStackTrace(stream);
        }
    }
}
