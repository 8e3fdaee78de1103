/*
 * Status codes that OkRequest compares with the Status field of each JSON reply.
 */
package com.telbevio.customer.net;

public class ApiStatus{

    public static final int RESULT_TOKENLOSE = -1;
    public static final int RESULT_FAIL       = 0;
    public static final int RESULT_SUCCESS    = 1;
}
