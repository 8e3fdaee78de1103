/*
 * Runs the login screen in two modes chosen by loginType: email with password, or mobile number
 * with an SMS code. Email login is a two-step EventBus exchange tagged with taskId: a click
 * requests a login key, getAPPKey answers with an HMAC of the password and sends the login, and
 * getLoginInfo stores the token and user info, announces success, opens ACMain if it is not
 * already running and closes this screen. httpError ends either step on failure. Mobile login
 * posts straight through OkUtils and moves to ACVerificationCode when the reply reports success.
 * ACLogin_ binds the view fields and click listeners and then calls afterViews.
 */
package com.telbevio.customer.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.util.PermissionUtil;
import com.telbevio.commonlibrary.util.SHAUtil;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIData;
import com.telbevio.customer.api.APIUser;
import com.telbevio.customer.bean.Login.EBLoginSuccess;
import com.telbevio.customer.bean.Login.ETLogin;
import com.telbevio.customer.bean.Login.ETLoginKey;
import com.telbevio.customer.bean.Login.HMLogin;
import com.telbevio.customer.bean.Login.RMLogin;
import com.telbevio.customer.bean.Login.RMLoginKey;
import com.telbevio.customer.net.ApiStatus;
import com.telbevio.customer.net.DefaultHeader;
import com.telbevio.customer.net.OkUtils;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.main.ACMain;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.ac_login)
public class ACLogin extends ACBaseCustomer {

    @ViewById(R.id.et_loginname)
    EditText et_loginname;
    @ViewById(R.id.et_pwd)
    EditText et_pwd;
    @ViewById(R.id.ib_eye)
    ImageButton ib_eye;
    @ViewById(R.id.ib_userdelete)
    ImageButton ib_userdelete;
    @ViewById(R.id.ib_pwddelete)
    ImageButton ib_pwddelete;
    @ViewById(R.id.btn_login)
    TextView btn_login;
    @ViewById(R.id.tv_register)
    TextView tv_register;
    @ViewById(R.id.iv_close)
    ImageView iv_close;

    @ViewById(R.id.tv_mobileLogin)
    TextView tv_mobileLogin;
    @ViewById(R.id.tv_selectCountry)
    TextView tv_selectCountry;

    @ViewById(R.id.layout_emailLayout)
    View layout_emailLayout;
    @ViewById(R.id.layout_smsLayout)
    View layout_smsLayout;

    @ViewById(R.id.et_mobile)
    EditText et_mobile;

    /**
     * Snapshot of the fields taken at click time; getAPPKey reads these later, so edits made while
     * the key request is pending do not change what is sent.
     */
    private String loginName;
    private String password;
    /**
     * Random int from a UUID hash, which may be negative; the subscribers compare it with
     * event.taskId so that only replies to this instance's requests are handled.
     */
    private int taskId = UUID.randomUUID().hashCode();

    private static final int REQUEST_CODE = 0;
    private PermissionUtil mPermissionsChecker;

    /**
     * True while the password is masked; ib_eye flips it together with the transformation and the
     * icon.
     */
    private boolean isPwd = true;

    /**
     * Changed only by the tv_mobileLogin click; it picks both the button check in afterViews and
     * which branch btn_login takes.
     */
    private int loginType = 1;//1= 邮箱登录，2=手机号登录


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate; the @Subscribe methods below rely on EventBus delivery.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
        mPermissionsChecker = new PermissionUtil(this);
        BarUtils.setStatusBarLightMode(ACLogin.this, true);
    }

    @AfterViews
    void afterViews() {

        // Prefills the saved login name, so the check below can already enable the button.
        et_loginname.setText(UserUtil.getLoginName(ACLogin.this));
        loginName = et_loginname.getText().toString();
        password = et_pwd.getText().toString();

        // In email mode both fields must be non-blank after trimming, so a name of only spaces
        // still gives the disabled background.
        if (loginType == 1) {
            if ("".equals(loginName.trim()) || "".equals(password.trim())) {
                btn_login.setBackgroundResource(R.drawable.bg_login_btn_disable);
            } else {
                btn_login.setBackgroundResource(R.drawable.bg_login_btn_enable);
            }
        } else {
            if (TextUtils.isEmpty(et_mobile.getText())) {
                btn_login.setBackgroundResource(R.drawable.bg_login_btn_disable);
            } else {
                btn_login.setBackgroundResource(R.drawable.bg_login_btn_enable);
            }
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // One watcher serves all three fields and checks only the text just edited,
                // without trimming. For example, typing a password enables the button even while
                // the name field is empty.
                if (TextUtils.isEmpty(editable)) {
                    btn_login.setBackgroundResource(R.drawable.bg_login_btn_disable);
                } else {
                    btn_login.setBackgroundResource(R.drawable.bg_login_btn_enable);
                }

            }
        };

        //监听输入文本变化,改变登录按钮背景
        et_loginname.addTextChangedListener(textWatcher);
        et_pwd.addTextChangedListener(textWatcher);
        et_mobile.addTextChangedListener(textWatcher);



        //失去焦点隐藏删除按钮
        et_loginname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The delete button for the name is shown only while the name field has focus.
                if (hasFocus) {
                    ib_userdelete.setVisibility(View.VISIBLE);
                } else {
                    ib_userdelete.setVisibility(View.GONE);
                }
            }
        });

        //失去焦点隐藏删除按钮
        et_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ib_pwddelete.setVisibility(View.VISIBLE);
                } else {
                    ib_pwddelete.setVisibility(View.GONE);
                }
            }
        });

        // Stores a device id each time the views are bound; the click handlers store one again if
        // the stored id is empty.
        UserUtil.saveDeviceId(ACLogin.this, DeviceUtils.getUniqueDeviceId());
    }

    @Click({R.id.btn_login, R.id.tv_forgot_pwd, R.id.ib_eye, R.id.ib_userdelete,
            R.id.ib_pwddelete, R.id.tv_register, R.id.iv_close, R.id.tv_mobileLogin,
            R.id.tv_selectCountry})
    public void onClick(View v) {
        // The ids handled here are the ones in the @Click list, which ACLogin_ wires to this
        // method.
        switch (v.getId()) {
            case R.id.btn_login:
                //获取deviceId
                if (loginType == 1) {
                    if ("".equals(UserUtil.getDeviceId(ACLogin.this))) {
                        UserUtil.saveDeviceId(ACLogin.this, DeviceUtils.getUniqueDeviceId());
                    }
                    loginName = et_loginname.getText().toString();
                    password = et_pwd.getText().toString();
                    // A blank name or password makes the click do nothing, with no message. The
                    // untrimmed name is saved before the request, so it is prefilled again even if
                    // the login fails.
                    if (!"".equals(loginName.trim()) && !"".equals(password.trim())) {
                        UserUtil.saveLoginName(ACLogin.this, loginName);
                        showProgress(ACLogin.this, "");
                        // First step of email login. The reply arrives in getAPPKey, or a failure
                        // in httpError, and the progress stays up until getLoginInfo or httpError
                        // closes it.
                        APIUser.getLoginKey(ACLogin.this, new ETLoginKey(taskId, new RMLoginKey()));

                    }
                }else {
                    // An empty number returns with no request and no message.
                    if (TextUtils.isEmpty(et_mobile.getText())){
                        return;
                    }
                    mobileLogin();
                }

                break;
            case R.id.tv_forgot_pwd:
                //获取deviceId
                if ("".equals(UserUtil.getDeviceId(ACLogin.this))) {
                    UserUtil.saveDeviceId(ACLogin.this, DeviceUtils.getUniqueDeviceId());
                }

                Bundle mBundle = new Bundle();
                // Passes the current email field text, even if empty, under the key "email".
                mBundle.putString("email", et_loginname.getText().toString());
                redirectToActivity(ACLogin.this, ACForgotPwd_.class, mBundle);
                break;
            case R.id.ib_eye:
                if (isPwd) {
                    // Shows the password as plain text; the else branch masks it again.
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ib_eye.setImageDrawable(getResources().getDrawable(R.mipmap.eye_open2));
                    isPwd = false;
                } else {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ib_eye.setImageDrawable(getResources().getDrawable(R.mipmap.eye_close));
                    isPwd = true;
                }
                et_pwd.setSelection(et_pwd.length());   //光标移动到最后
                break;
            case R.id.ib_userdelete:
                et_loginname.setText("");
                break;
            case R.id.ib_pwddelete:
                et_pwd.setText("");
                break;
            case R.id.tv_register:
                redirectToActivity(ACLogin.this, ACRegister.class, null);
                break;

            case R.id.iv_close:
                ACLogin.this.finish();
                break;
            // No action is taken for the country selector.
            case R.id.tv_selectCountry:
                break;
            case R.id.tv_mobileLogin:
                //输入框切换
                if (loginType == 1) {
                    //隐藏邮箱登录View
                    loginType = 2;
                    layout_smsLayout.setVisibility(View.VISIBLE);
                    layout_emailLayout.setVisibility(View.GONE);
                    // In mobile mode the button label changes and a click runs mobileLogin instead
                    // of the email flow. The button background is not checked again on the switch.
                    btn_login.setText("发送验证码");
                }else {
                    loginType = 1;
                    layout_smsLayout.setVisibility(View.GONE);
                    layout_emailLayout.setVisibility(View.VISIBLE);
                    btn_login.setText("登录");
                }
                break;
        }
    }

    /**
     * 手机登录--获取验证码
     */
    private void mobileLogin() {
        // 发送验证码
        Map<String, String> mapContent = new HashMap<>();
        // The country code is fixed to "+86" whatever tv_selectCountry shows.
        mapContent.put("MobileCountryCode", "+86");
        mapContent.put("MobilePhonenumber", et_mobile.getText().toString());

        // Both callbacks close this progress dialog.
        showProgress( ACLogin.this, getString(R.string.getinfo));

        // OkHttp runs these callbacks on a background thread, so work on views is posted through
        // getHandler().
        OkUtils.post(APIData.SEND_VERIFICATION_CODE,
                GsonUtils.toJson(mapContent), new DefaultHeader(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                ToastUtils.showShort("请求失败，请检查网络链接");
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ACLogin.this.closeProgress();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads the whole body and can be called only once per response.
                String res =  response.body().string();
                Log.e("HttpF", res);

                // The progress is closed before parsing, so every reply closes it, including one
                // with malformed JSON.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ACLogin.this.closeProgress();
                    }
                });

                try {
                    JSONObject jsonObject =  new JSONObject(res);
                    // optInt gives 0 when "Status" is absent or not a number.
                    int status = jsonObject.optInt("Status");
                    // Only Status 1 moves on to code entry, passing the number under "Phone". Any
                    // other status shows the server's Message. Malformed JSON shows a failure
                    // message once the progress is closed.
                    if (ApiStatus.RESULT_SUCCESS == status) {
                        // 发送成功跳转到验证码输入界面
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                Bundle mBundle = new Bundle();
                                // et_mobile is read when the posted task runs, not when the
                                // request was sent, so an edit made meanwhile changes the Phone
                                // that is passed.
                                mBundle.putString("Phone", et_mobile.getText().toString());
                                redirectToActivity(ACLogin.this, ACVerificationCode.class, mBundle);
                            }
                        });
                    }else {
                        // optString gives an empty string when "Message" is absent, so the toast
                        // is then empty.
                        String message = jsonObject.optString("Message");
                        ToastUtils.showShort(message);
                    }

                } catch (JSONException e) {
                    ToastUtils.showShort("请求失败");
                }
            }
        });
    }

    /**
     * Final step of email login, run on the main thread. The event built in getAPPKey carries an
     * RMLogin, which is why the casts hold for replies to this instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginInfo(ETLogin event) {
        if (event.taskId == taskId) {
            UserUtil.saveLoginInfo(this, ((RMLogin) event.httpResponse).getAccessToken());
            UserUtil.saveUserInfo(this, ((RMLogin) event.httpResponse).getUserInfo());
            // Lets other subscribers react to the new login.
            EventBus.getDefault().post(new EBLoginSuccess());

            closeProgress();
            // ACMain is started only when it is not already in the activity stack; in both cases
            // this screen finishes.
            if (!ActivityUtils.isActivityExistsInStack(ACMain.class)){
                redirectToActivity(ACLogin.this, ACMain.class, null);
            }
            ACLogin.this.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAPPKey(ETLoginKey event) {
        // SHAUtil.HMAC over the password, keyed by the server's app secret key, is what HMLogin
        // receives together with the login name.
        if (event.taskId == taskId) {
            HMLogin hmLogin = new HMLogin(loginName,
                    SHAUtil.HMAC(password, ((RMLoginKey) event.httpResponse).getAppSecretKey()));
            // Reusing taskId lets the login reply pass the same check in getLoginInfo.
            APIUser.login(ACLogin.this, hmLogin, new ETLogin(taskId, new RMLogin()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError eventData) {
        // Failure path for both steps of email login; mobile login reports its failures in its own
        // callbacks.
        if (eventData.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), eventData.getErrorDescription(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume and replaces whatever is in the name field with the saved name.
            // Any exception is ignored, and the field then keeps its text.
            et_loginname.setText(UserUtil.getLoginName(ACLogin.this));
        } catch (Exception ignored){}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; this screen handles no activity results.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
