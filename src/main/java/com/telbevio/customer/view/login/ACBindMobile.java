/*
 * Collects a mobile number, asks the server to send a verification code to it, and on success
 * opens ACVerificationCode with that number. onCreate binds the views and wires three listeners:
 * back finishes the screen, text changes swap the button background, and the button calls
 * mobileLogin. mobileLogin shows a progress dialog and posts the request through OkUtils. Its
 * callback closes the progress, reads Status from the JSON reply, and then either redirects or
 * shows the server's Message as a toast.
 */
package com.telbevio.customer.view.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIData;
import com.telbevio.customer.net.ApiStatus;
import com.telbevio.customer.net.DefaultHeader;
import com.telbevio.customer.net.OkUtils;
import com.telbevio.customer.view.base.ACBaseCustomer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机时输入手机号
 */
public class ACBindMobile extends ACBaseCustomer {
    private ImageView iv_back;
    private TextView tv_selectCountry;
    private EditText et_mobile;
    private TextView btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bind_mobile);
        BarUtils.setNavBarLightMode(this, true);
        iv_back = findViewById(R.id.iv_back);
        tv_selectCountry = findViewById(R.id.tv_selectCountry);
        et_mobile = findViewById(R.id.et_mobile);
        btn_login = findViewById(R.id.btn_login);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field gets the disabled background and any text gets the enabled one;
                // only the background is switched here, and the click listener below is attached
                // either way.
                if (TextUtils.isEmpty(editable)){
                    btn_login.setBackgroundResource(R.drawable.bg_login_btn_disable);
                }else {
                    btn_login.setBackgroundResource(R.drawable.bg_login_btn_enable);
                }
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobileLogin();
            }
        });
    }

    private void mobileLogin(){
        // The request body is this map serialised to JSON by GsonUtils, e.g.
        // {"MobileCountryCode":"+86","MobilePhonenumber":"123456"}. The country code is always +86
        // whatever tv_selectCountry shows, and the number is sent exactly as typed, untrimmed.
        Map<String,String> param=new HashMap<>();
        param.put("MobileCountryCode","+86");
        param.put("MobilePhonenumber",et_mobile.getText().toString());
        // The dialog opened here is closed in both the failure and the response callback, so every
        // outcome must reach closeProgress.
        showProgress(this,getString(R.string.getinfo));
        OkUtils.post(APIData.SEND_VERIFICATION_CODE,
                GsonUtils.toJson(param),
                new DefaultHeader(),
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A transport failure only shows a network toast and closes the progress;
                        // the request is not retried.
                        ToastUtils.showShort("请求失败，请检查网络链接");
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                closeProgress();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read fully into a string once, because an OkHttp response
                        // body can be consumed only once; the raw text is logged under the HttpF
                        // tag.
                        String str=response.body().string();
                        Log.e("HttpF",str);
                        // Progress is closed before parsing, so it goes away even when the body is
                        // not JSON or Status reports a failure.
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                closeProgress();
                            }
                        });
                        try {
                            JSONObject object=new JSONObject(str);
                            // optInt gives 0 when Status is missing or not numeric, so such a
                            // reply takes the failure branch unless RESULT_SUCCESS is itself 0.
                            int status=object.optInt("Status");
                            if (status==ApiStatus.RESULT_SUCCESS) {
                                // The redirect is posted through getHandler() rather than run
                                // directly in the callback, in the same way as the closeProgress
                                // calls above.
                                getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bundle bundle=new Bundle();
                                        // The number is read from the field again at this point,
                                        // so if it was edited while the request was in flight, the
                                        // next screen gets the new text rather than the number the
                                        // code was sent to.
                                        bundle.putString("Phone",et_mobile.getText().toString());
                                        redirectToActivity(ACBindMobile.this, ACVerificationCode.class,bundle);
                                    }
                                });
                            }else {
                                ToastUtils.showShort(object.optString("Message"));
                            }
                        }catch (JSONException e){
                            // A reply that is not JSON gets the same toast as a network failure,
                            // and the parse error is logged.
                            Log.e("HttpF","response is not JSON",e);
                            ToastUtils.showShort("请求失败，请检查网络链接");
                        }
                    }
                });
    }
}
