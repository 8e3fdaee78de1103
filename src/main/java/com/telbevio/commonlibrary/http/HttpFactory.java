/*
 * Builds and runs the HTTP calls described by HMHttpTask on one shared OkHttp client, and reports
 * every outcome as an event on the default EventBus instead of returning it. doTask checks the
 * network, then picks a GET, form POST or multipart builder by task kind; each builder adds the
 * same device and session headers, and doTask then enqueues the call. For GET, POST and UPLOAD,
 * the JSON reply's Status field selects a success, token-loss or error event. For DOWNLOAD, a
 * DownloadFile header decides whether the body is saved to a file on external storage or read as a
 * JSON error. Every event carries the task's taskId so subscribers can match it to its request.
 */
package com.telbevio.commonlibrary.http;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.telbevio.commonlibrary.R;
import com.telbevio.commonlibrary.bean.ETDownloadSuccess;
import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETSuccess;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.AppUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HttpFactory {
    public static final String TAG = HttpFactory.class.getSimpleName();
    private OkHttpClient mOkHttpClient;
    /**
     * Media type given to every uploaded file part, whatever the file's actual type.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data");

    public class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException{
            Response response = chain.proceed(chain.request());
            response = response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control","max-age=2592000")
                    .build();
            return response;
        }
    }


    private HttpFactory() {
        // The unit is milliseconds: reads and writes may wait up to 30 s and connecting up to 3 s.
        OkHttpClient.Builder builder= new OkHttpClient.Builder()
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .connectTimeout(3000, TimeUnit.MILLISECONDS);

        mOkHttpClient = builder.build();
    }

    /**
     * volatile ensures other threads see the fully built instance before they can see a non-null
     * reference, which the double-checked locking in getInstance depends on.
     */
    private static volatile HttpFactory instance = null;

    /**
     * Creates the single factory on first use; the second null check inside the lock stops two
     * threads that both passed the first check from each building a client.
     */
    public static HttpFactory getInstance() {
        if (instance == null) {
            synchronized (HttpFactory.class) {
                if (instance == null) {
                    instance = new HttpFactory();
                }
            }
        }
        return instance;
    }


    /**
     * Returns at once; results arrive later as events posted from OkHttp's worker thread, so each
     * subscriber's settings decide which thread handles them. The task's Context and
     * et_httpResponse are read on every path, including the no-network one.
     */
    public void doTask(final HMHttpTask httpTaskParams) {
        if (NetworkUtils.isNetworkAvaiable(httpTaskParams.context)) {

            Request request = null;
            // DOWNLOAD uses the GET builder; only the response handling below differs.
            switch (httpTaskParams.httpType) {
                case GET:
                    request = buildGetRequest(httpTaskParams.url, ObjToMap.obj2map(httpTaskParams.httpParams), httpTaskParams.context);
                    break;
                case POST:
                    request = buildPostRequest(httpTaskParams.url, ObjToMap.obj2map(httpTaskParams.httpParams), httpTaskParams.context);
                    break;
                case DOWNLOAD:
                    request = buildGetRequest(httpTaskParams.url, ObjToMap.obj2map(httpTaskParams.httpParams), httpTaskParams.context);
                    break;
                case UPLOAD:
                    request = buildUploadRequest(httpTaskParams.url, ObjToMap.obj2map(httpTaskParams.httpParams), httpTaskParams.filenames, httpTaskParams.context);
                    break;
                default:
                    break;
            }

            Headers headers = request.headers();
            for (int i = 0; i < headers.size(); i++) {
                // keep the access token out of the log
                String headerValue = "access_token".equals(headers.name(i)) ? "***" : headers.value(i);
                Log.i(TAG, headers.name(i) + ": " + headerValue);
            }

            // Each task gets a new Call on the shared client, so the connection pool and
            // dispatcher are shared by all tasks.
            Call call = mOkHttpClient.newCall(request);

            switch (httpTaskParams.httpType) {
                case GET:
                case POST:
                case UPLOAD:
                    call.enqueue(new Callback() {
                        // Called on transport failures such as timeouts or refused connections,
                        // where there is no HTTP status to inspect.
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e(TAG, "fail" + e.getMessage());
                            EventBus.getDefault().post(new ETHttpError(httpTaskParams.et_httpResponse.taskId, httpTaskParams.context.getString(R.string.failed)));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // A response body can be read only once, so the text is kept in json
                            // and reused for both logging and parsing.
                            String json = response.body().string();
                            Log.i(TAG, "code" + response.code() + "---" + json);
                            // Only status 200 is parsed; any other code, including other 2xx
                            // codes, becomes a generic failure event.
                            if (response.code() == 200) {
                                Gson gson = new Gson();
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    // optInt and optString fall back to 0 and an empty string, so
                                    // a reply such as {"Message":"busy"} with no Status counts as
                                    // RESULT_FAIL and posts an error with the message busy.
                                    int result = jsonObject.optInt("Status");
                                    String detail = jsonObject.optString("Message");
                                    if (result == ApiStatus.RESULT_SUCCESS) {
                                        // This is an exact class comparison: only a plain
                                        // ETSuccess is posted without parsing, while any subclass
                                        // of it takes the parsing branch.
                                        if (httpTaskParams.et_httpResponse.getClass().equals(ETSuccess.class)) {
                                            EventBus.getDefault().post(httpTaskParams.et_httpResponse);
                                        } else {
                                            // Gson maps the whole reply onto the runtime class of
                                            // the object already in httpResponse, so callers must
                                            // preset it with an instance of the wanted subtype;
                                            // that object is then replaced and the same event is
                                            // posted.
                                            httpTaskParams.et_httpResponse.httpResponse = gson.fromJson(json, httpTaskParams.et_httpResponse.httpResponse.getClass());
                                            EventBus.getDefault().post(httpTaskParams.et_httpResponse);
                                        }

                                    } else if (result == ApiStatus.RESULT_TOKENLOSE) {
                                        EventBus.getDefault().post(new ETTokenLoss(httpTaskParams.et_httpResponse.taskId));
                                    } else {
                                        EventBus.getDefault().post(new ETHttpError(httpTaskParams.et_httpResponse.taskId, detail));
                                    }
                                } catch (Exception e) {
                                    // Malformed JSON or a failed Gson parse ends here as a generic
                                    // failure event instead of an exception on the worker thread.
                                    Log.d(TAG, "onResponse: " + e.getMessage());
                                    EventBus.getDefault().post(new ETHttpError(httpTaskParams.et_httpResponse.taskId, httpTaskParams.context.getString(R.string.failed)));
                                }
                            } else {
                                Log.d(TAG, "onResponse: " + response.code());
                                EventBus.getDefault().post(new ETHttpError(httpTaskParams.et_httpResponse.taskId, httpTaskParams.context.getString(R.string.failed)));
                            }
                        }
                    });
                    break;
                case DOWNLOAD:
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e(TAG, "fail" + e.getMessage());
                            EventBus.getDefault().post(new ETHttpError(httpTaskParams.et_httpResponse.taskId, httpTaskParams.context.getString(R.string.failed)));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            // A reply carrying DownloadFile: API_SUCCESS holds file bytes; any
                            // other reply is read as a JSON status message in the else branch.
                            if ("API_SUCCESS".equals(response.header("DownloadFile"))) {
                                String fileName = response.header("Content-Disposition");
                                // Keeps the text after the last '=' and then URL-decodes it; for
                                // example, attachment;filename=a%20b.pdf gives a b.pdf.
                                fileName = fileName.substring(fileName.lastIndexOf("=") + 1, fileName.length());
                                fileName = URLDecoder.decode(fileName, "utf-8");
                                byte[] buf = new byte[2048];
                                int len = 0;
                                InputStream is = null;
                                FileOutputStream fos = null;
                                String filepath= Environment.getExternalStorageDirectory().getAbsolutePath() +"/TELBEVIOCustomer";
                                // mkdirs creates the folder and any missing parents before the
                                // file name is resolved inside it.
                                if(!new File(filepath).exists()){
                                    new File(filepath).mkdirs();
                                }
                                File file=new File(filepath,fileName);
                                // The decoded name may contain separators or '..'; for example,
                                // ../x.pdf resolves to a path outside the folder, so such names
                                // are refused and the response is closed without reading the body.
                                if (!isInsideFolder(new File(filepath), file)) {
                                    Log.d(TAG, "onResponse: invalid file name " + fileName);
                                    response.close();
                                    EventBus.getDefault().post(new ETHttpError(httpTaskParams.et_httpResponse.taskId, httpTaskParams.context.getString(R.string.failed)));
                                    return;
                                }
                                Log.i(TAG, "file" + file.getAbsolutePath());
                                // An existing file with that name is treated as already
                                // downloaded: the body is discarded and the file's path is
                                // reported at once.
                                if (file.exists()) {
                                    response.close();
                                    EventBus.getDefault().post(new ETDownloadSuccess(httpTaskParams.et_httpResponse.taskId, file.getAbsolutePath()));
                                } else {
                                    try {
                                        is = response.body().byteStream();
                                        // The declared length is read once and used only for the
                                        // progress figure below.
                                        final long total = response.body().contentLength();
                                        long sum = 0;
                                        fos = new FileOutputStream(file);
                                        while ((len = is.read(buf)) != -1) {
                                            fos.write(buf, 0, len);
                                            sum += len;
                                            // Percent of the declared length received so far; for
                                            // example, 1024 of 4096 bytes gives 25. It is only
                                            // logged, and no progress event is posted.
                                            int progress = (int) (sum * 1.0f / total * 100);
                                            Log.d(TAG, "progress=" + progress);
                                            // 下载中
                                        }
                                        // The file is flushed and closed before the success event
                                        // so it is complete when subscribers open it; the later
                                        // close in finally is then a second close of the same
                                        // stream.
                                        fos.flush();
                                        fos.close();
                                        // 下载完成
                                        Log.d(TAG, ("文件下载成功"));
                                        EventBus.getDefault().post(new ETDownloadSuccess(httpTaskParams.et_httpResponse.taskId, file.getAbsolutePath()));

                                    } catch (Exception e) {
                                        // The partial file is deleted because otherwise the
                                        // existence check above would report it as a finished
                                        // download on the next request.
                                        file.delete();
                                        Log.d(TAG, "onResponse: " + e.getMessage());
                                        EventBus.getDefault().post(new ETHttpError(httpTaskParams.et_httpResponse.taskId, httpTaskParams.context.getString(R.string.failed)));
                                    } finally {
                                        // Both streams are closed on every path; a close that
                                        // throws is logged and reported as a further error event
                                        // for the same taskId.
                                        if (is != null)
                                            try {
                                                is.close();
                                            } catch (IOException e) {
                                                Log.d(TAG, "onResponse: " + e.getMessage());
                                                EventBus.getDefault().post(new ETHttpError(httpTaskParams.et_httpResponse.taskId, httpTaskParams.context.getString(R.string.failed)));
                                            }
                                        if (fos != null) {
                                            try {
                                                fos.close();
                                            } catch (IOException e) {
                                                Log.d(TAG, "onResponse: " + e.getMessage());
                                                EventBus.getDefault().post(new ETHttpError(httpTaskParams.et_httpResponse.taskId, httpTaskParams.context.getString(R.string.failed)));
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Without the download header, the body is read as JSON: Status -1
                                // posts a token-loss event, and any other value, including 1,
                                // posts an error with the reply's Message.
                                String json = response.body().string();
                                try {
                                    Log.i(TAG, "code" + response.code() + "---" + json);
                                    JSONObject jsonObject = new JSONObject(json);
                                    int result = jsonObject.optInt("Status");
                                    String detail = jsonObject.optString("Message");
                                    if (result == ApiStatus.RESULT_TOKENLOSE) {
                                        EventBus.getDefault().post(new ETTokenLoss(httpTaskParams.et_httpResponse.taskId));
                                    } else {
                                        EventBus.getDefault().post(new ETHttpError(httpTaskParams.et_httpResponse.taskId, detail));
                                    }
                                } catch (Exception e) {
                                    Log.d(TAG, "onResponse: " + e.getMessage());
                                    EventBus.getDefault().post(new ETHttpError(httpTaskParams.et_httpResponse.taskId, httpTaskParams.context.getString(R.string.failed)));
                                }

                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            // No request is built or sent; the error uses the nonetwork string instead of the
            // generic failed one.
            Log.i(TAG, "no network");
            EventBus.getDefault().post(new ETHttpError(httpTaskParams.et_httpResponse.taskId, httpTaskParams.context.getString(R.string.nonetwork)));
        }
    }


    /**
     * The trailing separator stops a sibling such as "TELBEVIOCustomerX/a" from passing the prefix
     * test.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        // getCanonicalPath resolves '.', '..' and symbolic links, so the prefix test compares real
        // locations; for example, folder/../x becomes a path outside folder.
        String base = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * 创建Post请求
     */
    private Request buildPostRequest(String url, TreeMap<String, Object> params, Context context) {
        // Each value goes through String.valueOf, so an int field set to 0 is sent as "0", and
        // TreeMap iteration adds the fields in ascending key order.
        FormBody.Builder builder = new FormBody.Builder();
        Log.i(TAG, url);
        if (params != null && params.size() > 0) {

            for (String key : params.keySet()) {
                String value=String.valueOf(params.get(key));
                builder.add(key,value);
                Log.i(TAG, key + "--" + value);
            }
        }
        FormBody body = builder.build();
        // All three builders set the same nine headers, so a change here must be copied to the
        // other two to keep requests uniform.
        return new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("mobile_deviceid", AppUtils.getDeviceId(context))
                .addHeader("countrycode", "CHN")
                .addHeader("sitename", AppUtils.getSitename(context))
                .addHeader("appversion", "1")
                .addHeader("devicetype", "2")
                .addHeader("devicetoken", AppUtils.getDeviceToken(context))
                .addHeader("timezone", "8")
                .addHeader("access_token", AppUtils.getToken(context))
                .addHeader("clientlanguage", AppUtils.getLanguage(context))
                .build();
    }

    /**
     * 构造请求文件
     */
    private Request buildUploadRequest(String url, TreeMap<String, Object> params, List<String> filePaths, Context context) {
        // Text fields are added as form-data parts first, followed by one part per file.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        Log.i(TAG, url);
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                String value=String.valueOf(params.get(key));
                builder.addFormDataPart(key, value);
                Log.i(TAG, key + "--" + value);
            }
        }
        if (filePaths != null && filePaths.size() > 0) {
            for (int i = 0; i < filePaths.size(); i++) {
                // Entries equal to the adddefault string resource are skipped, but part names keep
                // the list index: for [adddefault, a.jpg] the file is sent as file1, not file0.
                if(!context.getString(R.string.adddefault).equals(filePaths.get(i))){
                    Log.i(TAG, "file: "+filePaths.get(i));
                    File file = new File(filePaths.get(i));
                    Log.i(TAG, "file: "+file.getName());
                    // A RequestBody built from a File reads the file when the request is written,
                    // so the path must still exist at that moment.
                    builder.addFormDataPart("file"+i, file.getName(), RequestBody.create(MEDIA_TYPE, file));
                }
            }
        }
        MultipartBody body = builder.build();

        return new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("mobile_deviceid", AppUtils.getDeviceId(context))
                .addHeader("countrycode", "CHN")
                .addHeader("sitename", AppUtils.getSitename(context))
                .addHeader("appversion", "1")
                .addHeader("devicetype", "2")
                .addHeader("devicetoken", AppUtils.getDeviceToken(context))
                .addHeader("timezone", "8")
                .addHeader("access_token", AppUtils.getToken(context))
                .addHeader("clientlanguage", AppUtils.getLanguage(context))
                .build();
    }

    /**
     * 创建Get请求
     */
    private Request buildGetRequest(String url, TreeMap<String, Object> params, Context context) {
        // Builds url?k1=v1&k2=v2 in ascending key order; only values are URL-encoded, and keys are
        // appended as they are. For example, {b=2, a=x y} gives url?a=x+y&b=2.
        StringBuffer sb = new StringBuffer(url);
        if (params != null && params.size() > 0) {
            sb.append("?");
            for (String key : params.keySet()){
                String value=String.valueOf(params.get(key));
                Log.i(TAG, "buildGetRequest: "+key+"---"+value);
                try {
                    sb.append(key);
                    sb.append("=");
                    // Java always supports UTF-8, so this catch is not expected to run.
                    sb.append(URLEncoder.encode(value, "UTF-8"));
                    sb.append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Removes the '&' after the last pair; the size check above ensures the loop ran at
            // least once.
            sb.deleteCharAt(sb.length() - 1);
        }
        Log.i(TAG, sb.toString());

        return new Request.Builder()
                .url(sb.toString())
                .addHeader("mobile_deviceid", AppUtils.getDeviceId(context))
                .addHeader("countrycode", "CHN")
                .addHeader("sitename", AppUtils.getSitename(context))
                .addHeader("appversion", "1")
                .addHeader("devicetype", "2")
                .addHeader("devicetoken", AppUtils.getDeviceToken(context))
                .addHeader("timezone", "8")
                .addHeader("access_token", AppUtils.getToken(context))
                .addHeader("clientlanguage", AppUtils.getLanguage(context))
                .build();
    }
}
