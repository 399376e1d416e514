/*
 * Checked exception type that carries an optional message and an optional underlying cause.
 */
package com.braritro.emed.util;

public class EmedException extends Exception {
    public EmedException() {
        super();
    }

    public EmedException(String message) {
        super(message);
    }

    public EmedException(String message, Exception e) {
        super(message, e);
    }
}
