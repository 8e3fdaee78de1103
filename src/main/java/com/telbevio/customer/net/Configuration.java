package com.telbevio.customer.net;

/**
 *  net 配置类
 */
public class Configuration {

    /**
     * TIME_OUT is in seconds and is read only when OkHttpClientFactory first builds the client, so
     * later changes have no effect.
     */
    public static final String TAG = "HttpFactory";

    /**
     * 网络请求超时时间
     */
    public static  long TIME_OUT = 20;

    /**
     * 默认头文件适配器，外部可修改  Configuration.HEADER_ADAPTER = new XXXHeaderAdapter();
     */
    public static HttpHeaderAdapter HEADER_ADAPTER = new DefaultHeader();


    /**
     * 无需为每个web请求添加失败回调方法，
     * 修改 Configuration.FAIL_METHOD_NAME 即为默认的失败回调方法名
     * 优点： 减少代码量
     * 缺点： 定义的方法不是用于处理失败的回调也会被方法名相同的方法处理。
     *
     */
    public static String FAIL_METHOD_NAME = "";
    /**
     * 无需为每个web请求添加token失效回调方法
     * 修改 Configuration.TOKEN_lOSE_METHOD_NAME 即为默认的token失效回调方法名
     * 优点： 减少代码量
     * 缺点： 定义的方法不是用于处理token失效的回调也会被方法名相同的方法处理。
     */
    public static String TOKEN_lOSE_METHOD_NAME = "";

}
