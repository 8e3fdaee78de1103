/*
 * Base receiver for request outcomes; every method is an empty default, so a subclass overrides
 * only the outcomes it handles.
 */
package com.telbevio.customer.net;

import okhttp3.Response;

public abstract class RequestCallback {
    public void onSuccess(SimpleRequest simpleRequest, Response response, String responStr){};
    public void onFailed(SimpleRequest simpleRequest, String responStr){};
    public void onTokenLose(SimpleRequest simpleRequest, Response response, String responStr){};
}
