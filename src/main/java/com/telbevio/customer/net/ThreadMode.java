/*
 * Selects where OkRequest delivers outcomes: the OkHttp callback thread or the request's Handler.
 */
package com.telbevio.customer.net;

public enum ThreadMode {
    /**
     * 在网络回调线程中直接执行，被调用的方法需要是线程安全的方法
     */
    CURRENT_THREAD,
    /**
     * 通过Handler切换到其所在线程中运行（通常为UI线程）
     */
    UI_THREAD
}
