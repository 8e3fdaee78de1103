/*
 * Turns a URL, parameters and a header adapter into an OkHttp request and enqueues it on the
 * shared client from OkHttpClientFactory. get encodes parameters into a query string, while post
 * sends a JSON string body. Both add each adapter header when the adapter and its map are
 * non-empty. Both return before the reply, which goes to the given Callback on an OkHttp thread.
 */
package com.telbevio.customer.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkUtils {
    private final static MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static void get(String url, HashMap<String, Object> parms, HttpHeaderAdapter headerAdapter, Callback callback) {

        Request.Builder builder = new Request.Builder();
        // The query is appended after a '?', so url is expected to carry no query of its own.
        url = attachParamsToUrl(url, parms);
        builder.url(url);
        if(ObjectUtils.isNotEmpty(headerAdapter)){
            final HashMap<String, String> header = headerAdapter.getHeaders();
            if(ObjectUtils.isNotEmpty(header)){
                for (String key : header.keySet()) {
                    // Each header value must be non-null, as OkHttp's addHeader rejects null
                    // values.
                    builder.addHeader(key,header.get(key));
                }
            }
        }

        builder.get();
        Call call = OkHttpClientFactory.getInstance().newCall(builder.build());
        call.enqueue(callback);
    }

    public static void post(String url, String jsonStr, HttpHeaderAdapter headerAdapter, Callback callback) {

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if(ObjectUtils.isNotEmpty(headerAdapter)){
            final HashMap<String, String> header = headerAdapter.getHeaders();
            if(ObjectUtils.isNotEmpty(header)){
                for (String key : header.keySet()) {
                    builder.addHeader(key,header.get(key));
                }
            }
        }
        // Null or empty JSON becomes {} so that a POST always carries a body.
        if(TextUtils.isEmpty(jsonStr)){
            jsonStr = "{}";
        }
        RequestBody body = RequestBody.create(MEDIA_TYPE, jsonStr);
        builder.post(body);

        Call call = OkHttpClientFactory.getInstance().newCall(builder.build());
        call.enqueue(callback);
    }

    /**
     * Pairs keys with values by walking keySet and values in step. Keys go in unencoded, values
     * are URL-encoded as UTF-8, and null values become empty. For example, {page=2, q=a b} on
     * /list gives /list?page=2&q=a+b, with the pairs in the map's iteration order.
     */
    public static String attachParamsToUrl(String url, Map<String, Object> params) {
        // Null or empty params return url untouched, with no trailing '?'.
        if (ObjectUtils.isEmpty(params)) {
            return url;
        } else {
            Iterator itKey = params.keySet().iterator();
            Iterator<Object> itValue = params.values().iterator();
            StringBuffer stringbuffer = new StringBuffer();
            stringbuffer.append("?");
            for (int i = 0; i < params.size(); i++) {
                String value = null;
                try {
                    Object rawValue = itValue.next();
                    value = URLEncoder.encode(rawValue == null ? "" : String.valueOf(rawValue), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                stringbuffer.append((String) itKey.next() + "=" + value);
                //判断是不是最后一个元素
                if (i != params.size() - 1) {
                    stringbuffer.append("&");
                }
            }
            return url + stringbuffer.toString();
        }
    }
}
