/*
 * Abstract source of header pairs that OkUtils adds to each outgoing request.
 */
package com.telbevio.customer.net;

import java.util.HashMap;

public abstract class HttpHeaderAdapter {

    public abstract HashMap<String, String> getHeaders();
}
