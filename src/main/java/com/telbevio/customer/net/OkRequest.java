/*
 * Sends a SimpleRequest through OkUtils and routes the server's reply back to the caller. request
 * logs the request without its access_token header, then sends either a GET with query parameters
 * or a POST with a JSON body. RequestCallBack reads Status and Message from the reply and picks
 * success, failed or tokenLose; transport errors also go to failed. Each of these delivers on the
 * network thread or through the request's Handler, depending on ThreadMode. It calls the
 * RequestCallback when one is set, and otherwise a target method found by name through invoke.
 */
package com.telbevio.customer.net;

import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OkRequest {

    /**
     * Returns at once, because both OkUtils calls enqueue the call; every outcome arrives later
     * through RequestCallBack.
     */
    public static void request(SimpleRequest simpleRequest) {
        // Logging sits in its own try so that any exception it raises, for example a null target
        // when a RequestCallback is used, is dropped and the request is still sent.
        try {
            Log.i(Configuration.TAG, simpleRequest.getUrl());
            Log.i(Configuration.TAG, simpleRequest.getRequestMethod().getValue());
            // access_token 不写入日志
            HashMap<String, String> loggedHeaders = simpleRequest.getHeaderAdapter().getHeaders();
            if (loggedHeaders != null) {
                // The copy means only the logged map loses access_token, even if an adapter hands
                // out a shared map that OkUtils would also send.
                loggedHeaders = new HashMap<>(loggedHeaders);
                loggedHeaders.remove("access_token");
            }
            Log.i(Configuration.TAG, new Gson().toJson(loggedHeaders));
            Log.i(Configuration.TAG, new Gson().toJson(simpleRequest.getRequestParams()));
            Log.i(Configuration.TAG, new Gson().toJson(simpleRequest.getRequestObj()));
            Log.i(Configuration.TAG, simpleRequest.getTarget().getClass().getName());
        }catch (Exception e){

        }

        // requestMethod must be non-null, since a switch on a null enum throws outside the try
        // above; the Builder starts it at GET.
        switch (simpleRequest.getRequestMethod()) {
            case GET:
                // GET sends only requestParams, appended to the URL; any requestObj is ignored on
                // this path.
                OkUtils.get(simpleRequest.getUrl(), simpleRequest.getRequestParams(),simpleRequest.getHeaderAdapter(), new RequestCallBack(simpleRequest));
                break;
            case POST:
                String params ;
                // requestObj takes priority: when both a non-empty object and a non-empty map are
                // set, only the object becomes the JSON body. With neither set, params stays null
                // and OkUtils.post sends {}.
                if(ObjectUtils.isNotEmpty(simpleRequest.getRequestObj())){
                    params = new Gson().toJson(simpleRequest.getRequestObj());
                }else if(ObjectUtils.isNotEmpty(simpleRequest.getRequestParams())){
                    params = new Gson().toJson(simpleRequest.getRequestParams());
                }else {
                    params = null;
                }
                OkUtils.post(simpleRequest.getUrl(), params, simpleRequest.getHeaderAdapter(), new RequestCallBack(simpleRequest));
                break;
            default:
                break;
        }
    }

    static class RequestCallBack implements Callback {

        SimpleRequest simpleRequest;

        RequestCallBack(SimpleRequest simpleRequest){
            this.simpleRequest = simpleRequest;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            Log.i(Configuration.TAG, e.getMessage());
            failed(simpleRequest,e.getMessage());
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            ResponseBody responseBody = response.body();
            String responseBodyStr = null;
            if (responseBody != null) {
                // string() reads the whole body and closes it, so this is the only read; the same
                // text then serves parsing, logging and the callbacks.
                responseBodyStr = responseBody.string();
            }
            Log.i(Configuration.TAG, responseBodyStr);

            String message = "";
            // Starting at RESULT_FAIL means a body that is not a JSON object is routed to failed
            // with an empty message.
            int statusCode = ApiStatus.RESULT_FAIL;
            try {
                JSONObject object = new JSONObject(responseBodyStr);
                // optInt gives 0, which is RESULT_FAIL, when Status is missing or not a number. A
                // Status outside -1, 0 and 1, such as 2, matches no case below, and no receiver is
                // called.
                statusCode  = object.optInt("Status");
                message = object.optString("Message");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            switch (statusCode){
                case ApiStatus.RESULT_SUCCESS:
                    // The receiver gets the full raw body text, not an extracted data part, and
                    // must parse the payload itself.
                    success(simpleRequest, response, responseBodyStr);
                    break;
                case ApiStatus.RESULT_FAIL:
                    failed(simpleRequest, message);
                    break;
                case ApiStatus.RESULT_TOKENLOSE:
                    tokenLose(simpleRequest, response, message);
                    break;
            }

        }


    }

    /**
     * Picks the thread from ThreadMode and the receiver from whether a RequestCallback is set.
     * UI_THREAD needs a non-null Handler, because every outcome in that mode is posted to it.
     */
    private static void success(SimpleRequest simpleRequest, Response response,String result){
        switch (simpleRequest.getThreadMode()){
            case UI_THREAD:
                /**
                 * 通过RequestCallback的方式回调
                 */
                if(ObjectUtils.isNotEmpty(simpleRequest.getRequestCallback())){
                    simpleRequest.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The Response body was already consumed in onResponse, so receivers
                            // must use result rather than read the body again.
                            simpleRequest.getRequestCallback().onSuccess(simpleRequest, response, result);
                        }
                    });
                }else {
                    /**
                     * 通过反射的方式回调
                     */
                    simpleRequest.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(simpleRequest, response, result, simpleRequest.getSuccessMethod());
                        }
                    });
                }

                break;
            case CURRENT_THREAD:
                /**
                 * 通过RequestCallback的方式回调
                 */
                if(ObjectUtils.isNotEmpty(simpleRequest.getRequestCallback())){
                    simpleRequest.getRequestCallback().onSuccess(simpleRequest, response, result);
                }else {
                    /**
                     * 通过反射的方式回调
                     */
                    invoke(simpleRequest, response, result, simpleRequest.getSuccessMethod());

                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes the same way as success, but no Response exists on this path: the RequestCallback
     * gets only the error text, and reflection passes null for the Response.
     */
    private static void failed(SimpleRequest simpleRequest,String error){
        switch (simpleRequest.getThreadMode()){
            case UI_THREAD:
                /**
                 * 通过RequestCallback的方式回调
                 */
                if(ObjectUtils.isNotEmpty(simpleRequest.getRequestCallback())){
                    simpleRequest.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            simpleRequest.getRequestCallback().onFailed(simpleRequest, error);
                        }
                    });
                }else {
                    /**
                     * 通过反射的方式回调
                     */
                    simpleRequest.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(simpleRequest, null, error, simpleRequest.getFailedMethod());
                        }
                    });
                }

                break;
            case CURRENT_THREAD:
                /**
                 * 通过RequestCallback的方式回调
                 */
                if(ObjectUtils.isNotEmpty(simpleRequest.getRequestCallback())){
                    simpleRequest.getRequestCallback().onFailed(simpleRequest, error);
                }else {
                    /**
                     * 通过反射的方式回调
                     */
                    invoke(simpleRequest, null, error, simpleRequest.getFailedMethod());

                }
                break;
            default:
                break;
        }
    }

    /**
     * Routes the same way as success. The RequestCallback receives the Response, but both
     * reflective calls pass null in its place, so a three-parameter token-lose method sees a null
     * Response.
     */
    private static void tokenLose(SimpleRequest simpleRequest, Response response,String message){
        switch (simpleRequest.getThreadMode()){
            case UI_THREAD:
                /**
                 * 通过RequestCallback的方式回调
                 */
                if(ObjectUtils.isNotEmpty(simpleRequest.getRequestCallback())){
                    simpleRequest.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            simpleRequest.getRequestCallback().onTokenLose(simpleRequest, response, message);
                        }
                    });
                }else {
                /**
                 * 通过反射的方式回调
                 */
                    simpleRequest.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            invoke(simpleRequest, null, message, simpleRequest.getTokenLoseMethod());
                        }
                    });
                }

                break;
            case CURRENT_THREAD:
                /**
                 * 通过RequestCallback的方式回调
                 */
                if(ObjectUtils.isNotEmpty(simpleRequest.getRequestCallback())){
                    simpleRequest.getRequestCallback().onTokenLose(simpleRequest, response, message);
                }else {
                    /**
                     * 通过反射的方式回调
                     */
                    invoke(simpleRequest, null, message, simpleRequest.getTokenLoseMethod());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 通过反射的方式调用
     */
    private static void invoke(SimpleRequest simpleRequest, Response response, String result,String methodName) {
        // getDeclaredMethods lists only methods declared by the target's own class, private ones
        // included, which is why setAccessible is called. A handler inherited from a superclass is
        // not found, and a null methodName matches nothing. Every method with the matching name is
        // tried, so each overload of that name may run.
        Method[] methods = simpleRequest.getTarget().getClass().getDeclaredMethods();
        for (Method method :
                methods) {
            /**
             * 找到对应的方法将其调用
             */
            if (method.getName().equals(methodName)) {
                method.setAccessible(true);
                // Tries three argument shapes in turn. A parameter count or type that does not fit
                // makes invoke throw IllegalArgumentException, which moves on to the next shape;
                // for example, a (SimpleRequest, String) handler fails here and matches on the
                // second try.
                try {
                    /**
                     * 以SimpleRequest, Response,String的方式反射 （最全面的方式）
                     */
                    method.invoke(simpleRequest.getTarget(),simpleRequest, response, result);

                } catch (IllegalAccessException  e) {} catch (InvocationTargetException e) {
                    // An exception thrown inside the handler arrives wrapped here; it is printed,
                    // and no other shape is tried for this method.
                    e.printStackTrace();
                } catch (IllegalArgumentException e1) {
                    try {
                        /**
                         * 以SimpleRequest, String的方式反射
                         */
                        method.invoke(simpleRequest.getTarget(),simpleRequest, result);
                    } catch (IllegalAccessException ex) {} catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e2) {
                        // The last shape is a single String. If it does not fit either, the
                        // IllegalArgumentException is not caught and leaves invoke, reaching the
                        // posted Runnable or the OkHttp callback thread.
                        try {
                            /**
                             * 以String的方式反射
                             */
                            method.invoke(simpleRequest.getTarget(),result);
                        } catch (IllegalAccessException exi) {} catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }

    }
}
