package com.obrodex.baselib.retrofit;

/**
 * A failure the backend reported (a code other than success); the message is the one to show.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
