package com.renrato.gosell.rest.response;

/**
 * A call that got no answer, with its cause's message.
 */
public class RestError {
    private final String message;

    public RestError(Throwable throwable) {
        this.message = throwable.toString();
    }

    public String getMessage() {
        return message;
    }
}
