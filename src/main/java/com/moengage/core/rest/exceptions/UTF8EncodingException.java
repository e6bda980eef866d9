/*
 * Checked UnsupportedEncodingException that carries only a message; RequestBuilder.build declares
 * it.
 */
package com.moengage.core.rest.exceptions;

import java.io.UnsupportedEncodingException;

public class UTF8EncodingException extends UnsupportedEncodingException{

    public UTF8EncodingException(String message) {
        super(message);
    }
}
