/*
 * Values of the reply's Status field that HttpFactory branches on.
 */
package com.telbevio.commonlibrary.http;

public class ApiStatus {
    public static final int RESULT_FAIL = 0;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_TOKENLOSE = -1;
}
