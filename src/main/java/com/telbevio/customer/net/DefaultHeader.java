/*
 * Default HttpHeaderAdapter that builds a new header map on each call, mixing fixed values with
 * device, site, token and language values that AppUtils reads from the application context.
 */
package com.telbevio.customer.net;

import com.blankj.utilcode.util.Utils;
import com.telbevio.commonlibrary.util.AppUtils;

import java.util.HashMap;

public class DefaultHeader extends HttpHeaderAdapter{

    @Override
    public HashMap<String, String> getHeaders() {
        //请求头拼接
        HashMap<String, String> headers = new HashMap<>();
        //设备唯一标识
        headers.put("mobile_deviceid", AppUtils.getDeviceId(Utils.getApp()));
        //国家
        headers.put("countrycode", "CHN");
        //站点
        headers.put("sitename", AppUtils.getSitename(Utils.getApp()));
        //固定写值1
        headers.put("appversion", "1");
        //固定写值2
        headers.put("devicetype", "2");
        //消息推送的device_token
        headers.put("devicetoken", AppUtils.getDeviceToken(Utils.getApp()));
        //时区，北京是+8
        headers.put("timezone", "8");
        //token
        headers.put("access_token", AppUtils.getToken(Utils.getApp()));
        //客户端语言
        headers.put("clientlanguage", AppUtils.getLanguage(Utils.getApp()));
        // A new map is returned on each call, so a caller that changes it does not affect the
        // headers of later requests.
        return headers;
    }
}
