/*
 * Carries an HTTP status code and a message, either of which may be omitted.
 */
package com.allator.data.events;

public class NetworkErrorEvent {
    /**
     * Left at 0 by the constructors that take no code; the message stays null when it is not
     * given.
     */
    int httpCode;
    String message;

    public NetworkErrorEvent(int httpCode, String message) {
        this.httpCode = httpCode;
        this.message = message;
    }

    public NetworkErrorEvent(int httpCode) {
        this.httpCode = httpCode;
    }

    public NetworkErrorEvent(String message) {
        this.message = message;
    }

    public NetworkErrorEvent() {
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getMessage() {
        return message;
    }
}
