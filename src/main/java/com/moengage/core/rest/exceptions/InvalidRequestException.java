/*
 * Unchecked exception that RequestBuilder.build throws for a GET carrying a body.
 */
package com.moengage.core.rest.exceptions;

public class InvalidRequestException extends IllegalStateException {

    public InvalidRequestException(String message) {
        super(message);
    }
}
