/*
 * Logs a user in with a code sent to the phone number passed in the "Phone" extra. When all digits
 * are entered, the code is stored and a server secret key is fetched. The login request then sends
 * the uppercase SHA-1 of the code followed by that key. Network callbacks post UI work through
 * getHandler(). On success the returned token and user info are saved, the login screens are
 * closed, and the main screen is started if it is not already open.
 */
package com.telbevio.customer.view.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIData;
import com.telbevio.customer.bean.Login.RMLogin;
import com.telbevio.customer.net.ApiStatus;
import com.telbevio.customer.net.DefaultHeader;
import com.telbevio.customer.net.OkUtils;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.main.ACMain;
import com.jyn.vcview.VerificationCodeView;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码页面
 * */
public class ACVerificationCode extends ACBaseCustomer {




    private ImageView iv_back;
    private TextView tv_tips;
    private VerificationCodeView codeView;
    /**
     * The entered code, set in onComplete just before getSecretCode and read later by login to
     * build UserToken.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setNavBarLightMode(this, true);

        setContentView(R.layout.ac_verification_code);

        iv_back = findViewById(R.id.iv_back);
        tv_tips = findViewById(R.id.tv_tips);
        codeView = findViewById(R.id.codeView);


        iv_back.setVisibility(View.VISIBLE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The layout's tips text is used as a format string with the phone number filled in, so it
        // needs a placeholder for it.
        tv_tips.setText(String.format(tv_tips.getText().toString(), getIntent().getStringExtra("Phone")));



        codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(View view, String content) {
                // Stored before the request so that login can read it once the key arrives.
                code = content;

                getSecretCode();
            }

            @Override
            public void onTextChange(View view, String content) {

            }
        });
    }

    /**
     * Only a Status equal to RESULT_SUCCESS continues to login. Other statuses and unparsable
     * bodies show a toast and close the progress.
     */
    private void getSecretCode() {
        showProgress(this,getString(R.string.getinfo));

        OkUtils.get(APIData.GET_LOGIN_SECRET_KEY, null, new DefaultHeader(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                String res = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(res);

                    if (jsonObject.optInt("Status")==ApiStatus.RESULT_SUCCESS){
                        // The key goes to login on the handler, and the progress stays open into
                        // the next request.
                        getHandler().post(() -> login(jsonObject.optString("AppSecretKey")));
                    }else {
                        ToastUtils.showShort(jsonObject.optString("Message"));
                        getHandler().post(() -> closeProgress());
                    }

                } catch (JSONException e) {
                    ToastUtils.showShort("请求失败，请检查网络链接");
                    getHandler().post(() -> closeProgress());
                }
            }
        });
    }

    /**
     * UserToken hides the code: for code "123456" and key "K" it is the SHA-1 of "123456K" as
     * uppercase hex. LoginName is sent only when a user is already logged in, and the country code
     * is fixed to "+86".
     */
    private void login(String serverKey) {
        HashMap<String,Object> map = new HashMap<>();

        if (UserUtil.isLogined(this)){
            map.put("LoginName",UserUtil.getLoginName(this));
        }

        map.put("MobileCountryCode","+86");
        map.put("MobilePhoneNumber",getIntent().getStringExtra("Phone"));
        map.put("UserToken", EncryptUtils.encryptSHA1ToString(code+serverKey).toUpperCase());




        showProgress(this,getString(R.string.getinfo));

        OkUtils.post(APIData.LOGIN_WITH_MOBILE, GsonUtils.toJson(map), new DefaultHeader(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                String res = response.body().string();


                // Closes the progress as soon as the body is read, before parsing, so the failure
                // branches below need not close it.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        closeProgress();
                    }
                });


                try {

                    JSONObject jsonObject = new JSONObject(res);

                    // On success the login is saved as the password login saves it, and this
                    // screen, ACBindMobile and the login screen are closed.
                    if (jsonObject.optInt("Status")==ApiStatus.RESULT_SUCCESS){
                        // Parsed on the callback thread. Only the saving and the screen changes
                        // are posted to the handler.
                        RMLogin rmLogin = GsonUtils.fromJson(res, RMLogin.class);
                        getHandler().post(() -> {
                            UserUtil.saveLoginInfo(ACVerificationCode.this, rmLogin.getAccessToken());
                            UserUtil.saveUserInfo(ACVerificationCode.this, rmLogin.getUserInfo());
                            // ACMain is started only when it is not already in the stack, so an
                            // existing main screen is reused rather than duplicated.
                            if (!ActivityUtils.isActivityExistsInStack(ACMain.class)) {
                                redirectToActivity(ACVerificationCode.this, ACMain.class, null);
                            }
                            ActivityUtils.finishActivity(ACLogin_.class);
                            finish();
                            ActivityUtils.finishActivity(ACBindMobile.class);
                        });
                     }else {
                       ToastUtils.showShort(jsonObject.optString("Message"));

                    }

                } catch (JSONException e) {
                    ToastUtils.showShort("请求失败，请检查网络链接");
                }
            }
        });



    }


}
