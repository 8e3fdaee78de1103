/*
 * Each constant carries its HTTP method name as a string, read through getValue.
 */
package com.telbevio.customer.net;

/**
 * HTTP method of a SimpleRequest.
 */
public enum RequestMethod {
    GET("GET"),
    POST("POST");

    private final String value;

    RequestMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
