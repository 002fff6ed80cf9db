package com.obvivia.validator;

/**
 * Thrown when a value breaks a constraint of its type.
 */
public class ConstraintCheckerException extends Exception {

    public ConstraintCheckerException() {
        super();
    }

    public ConstraintCheckerException(String message) {
        super(message);
    }
}
