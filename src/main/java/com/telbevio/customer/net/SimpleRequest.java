/*
 * Describes one request: its URL, method, headers, parameters or body object, and how the outcome
 * is delivered. It is assembled through the nested Builder, then only read through getters by
 * OkRequest and OkUtils. Delivery uses either requestCallback or reflection on target with the
 * method names, and UI_THREAD mode also needs a Handler.
 */
package com.telbevio.customer.net;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class SimpleRequest {

    public static class Builder{
        //静态内部类的属性
        private String url;
        /**
         * GET by default, so without setRequestMethod only requestParams are sent, as a query
         * string.
         */
        private RequestMethod requestMethod = RequestMethod.GET;
        private Map<String, Object> tags;
        private Object tag;
        /**
         * Configuration's static values are copied when the Builder is constructed, so changing
         * HEADER_ADAPTER or the default method names later only affects Builders created
         * afterwards.
         */
        private HttpHeaderAdapter headerAdapter = Configuration.HEADER_ADAPTER;
        private HashMap<String, Object> requestParams;
        private Object requestObj;
        /**
         * This has no Configuration default, so without a RequestCallback a name must be set or
         * success reaches no method.
         */
        private String successMethod;
        private String failedMethod = Configuration.FAIL_METHOD_NAME;
        private String tokenLoseMethod = Configuration.TOKEN_lOSE_METHOD_NAME;
        /**
         * UI_THREAD by default, which makes setHandler mandatory unless CURRENT_THREAD is chosen.
         */
        private ThreadMode threadMode = ThreadMode.UI_THREAD;
        /**
         * Object whose own declared methods are searched by name for reflective delivery;
         * OkRequest also logs its class name.
         */
        private Object target ;
        private Handler handler;
        /**
         * When non-null it wins over target and the method names: OkRequest checks it first and
         * skips reflection.
         */
        private RequestCallback requestCallback;


        public Builder setUrl(String url){
            this.url = url;
            return this;
        }

        public Builder setRequestMethod(RequestMethod requestMethod){
            this.requestMethod = requestMethod;
            return this;
        }

        /**
         * Creates the map on the first tag; a repeated key replaces the earlier value.
         */
        public Builder addTags(String key, Object value){
            if(tags == null){
                tags = new HashMap<>();
            }
            tags.put(key,value);
            return this;
        }

        public Builder setTag(Object tag){
            this.tag = tag;
            return this;
        }

        public Builder setHeaderAdapter(HttpHeaderAdapter headerAdapter){
            this.headerAdapter = headerAdapter;
            return this;
        }

        /**
         * The map is stored by reference, so changes made to it before the request is sent show up
         * in the query or body.
         */
        public Builder setRequestParams(HashMap<String, Object> requestParams){
            this.requestParams = requestParams;
            return this;
        }

        /**
         * For POST, a non-empty requestObj is serialized with Gson and used in place of
         * requestParams.
         */
        public Builder setRequestObj(Object requestObj){
            this.requestObj = requestObj;
            return this;
        }

        public Builder setSuccessMethod(String successMethod){
            this.successMethod = successMethod;
            return this;
        }

        public Builder setFailedMethod(String failedMethod){
            this.failedMethod = failedMethod;
            return this;
        }

        public Builder setTokenLoseMethod(String tokenLoseMethod){
            this.tokenLoseMethod = tokenLoseMethod;
            return this;
        }

        public Builder setThreadMode(ThreadMode threadMode){
            this.threadMode = threadMode;
            return this;
        }

        public Builder setTarget(Object target){
            this.target = target;
            return this;
        }

        public Builder setHandler(Handler handler){
            this.handler = handler;
            return this;
        }

        public Builder setRequestCallback(RequestCallback requestCallback){
            this.requestCallback = requestCallback;
            return this;
        }

        /**
         * Copies each field into a new SimpleRequest. The Builder stays usable afterwards, and
         * maps and objects are shared by reference between its builds.
         */
        public SimpleRequest build(){
            SimpleRequest simpleRequest = new SimpleRequest();
            simpleRequest.url = url;
            simpleRequest.requestMethod = requestMethod;
            simpleRequest.tags = tags;
            simpleRequest.tag = tag;
            simpleRequest.headerAdapter = headerAdapter;
            simpleRequest.requestParams = requestParams;
            simpleRequest.requestObj = requestObj;
            simpleRequest.successMethod = successMethod;
            simpleRequest.failedMethod = failedMethod;
            simpleRequest.tokenLoseMethod = tokenLoseMethod;
            simpleRequest.threadMode = threadMode;
            simpleRequest.target = target;
            simpleRequest.handler = handler;
            simpleRequest.requestCallback = requestCallback;
            return simpleRequest;
        }
    }


    private String url;
    private RequestMethod requestMethod;
    private Map<String, Object> tags ;
    private Object tag;
    private HttpHeaderAdapter headerAdapter ;
    private HashMap<String, Object> requestParams ;
    private Object requestObj ;
    private String successMethod;
    private String failedMethod;
    private String tokenLoseMethod ;
    private ThreadMode threadMode;
    private Object target ;
    private Handler handler;
    private RequestCallback requestCallback;

    public String getUrl() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    public Map<String, Object> getTags() {
        return tags;
    }

    public Object getTag() {
        return tag;
    }

    public HttpHeaderAdapter getHeaderAdapter() {
        return headerAdapter;
    }

    public HashMap<String, Object> getRequestParams() {
        return requestParams;
    }

    public Object getRequestObj() {
        return requestObj;
    }

    public String getSuccessMethod() {
        return successMethod;
    }

    public String getFailedMethod() {
        return failedMethod;
    }

    public String getTokenLoseMethod() {
        return tokenLoseMethod;
    }

    public ThreadMode getThreadMode() {
        return threadMode;
    }

    public Object getTarget() {
        return target;
    }

    public Handler getHandler() {
        return handler;
    }

    public RequestCallback getRequestCallback() {
        return requestCallback;
    }
}
