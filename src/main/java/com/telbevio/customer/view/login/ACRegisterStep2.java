/*
 * Second registration page: collects an email as login name and a confirmed password, merges them
 * into the map ACRegister passed in the launch bundle, and posts everything as one registration
 * request. The screen must be started with that "Data" extra, because register reads it before any
 * check. On success it stores the login name and closes both registration screens.
 */
package com.telbevio.customer.view.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIData;
import com.telbevio.customer.net.OkRequest;
import com.telbevio.customer.net.RequestMethod;
import com.telbevio.customer.net.SimpleRequest;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;

import java.util.HashMap;

import okhttp3.Response;

public class ACRegisterStep2 extends ACBaseCustomer implements View.OnClickListener {

    private TextView tv_title;
    private ImageView iv_back;

    private EditText etEmail;
    private EditText etPwd;
    private EditText etConfirmPwd;
    private TextView tv_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_register_step_2);

        findViews();

        tv_title.setText("新用户注册");

        BarUtils.setNavBarLightMode(this, true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register:
                register();
                break;
        }
    }


    private void findViews() {
        iv_back =findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        etEmail = findViewById(R.id.et_email);
        etPwd = findViewById(R.id.et_pwd);
        etConfirmPwd = findViewById(R.id.et_confirm_pwd);
        tv_register = findViewById(R.id.tv_register);

        iv_back.setVisibility(View.VISIBLE);

        tv_register.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }



    /**
     * Checks stop at the first failure, in this order: email present, password present, password
     * length, confirmation present, passwords equal, email format. Length counts the raw text, so
     * "abc12" (5 characters) is rejected and "abc123" (6) passes.
     */
    public void register(){
        HashMap<String, Object> data = (HashMap<String, Object>) getIntent().getExtras().getSerializable("Data");

        if (TextUtils.isEmpty(etEmail.getText())){
            ToastUtils.showShort("请补全账号信息");
            return;
        }


        if (TextUtils.isEmpty(etPwd.getText())){
            ToastUtils.showShort("请补全密码");
            return;
        }

        if (etPwd.getText().length() < 6){
            ToastUtils.showShort("密码长度应大于6位字符");
            return;
        }

        if (TextUtils.isEmpty(etConfirmPwd.getText())){
            ToastUtils.showShort("请确认密码");
            return;
        }

        if (!etPwd.getText().toString().equals(etConfirmPwd.getText().toString())){
            ToastUtils.showShort("两次密码不一致");
            return;
        }

        if (!RegexUtils.isEmail(etEmail.getText())){
            ToastUtils.showShort("邮箱格式不正确");
            return;
        }

        // The progress shown here is closed by the error handlers. On success the screen itself is
        // finished.
        showProgress(this,"正在加载");

        // LoginName uses the trimmed email. The country code is fixed to "CHN" for every
        // registration sent from here.
        data.put("LoginName",etEmail.getText().toString().trim());
        data.put("Password",etPwd.getText().toString());
        data.put("ConfirmPassword",etConfirmPwd.getText().toString());
        data.put("ShippingCountryCode","CHN");


        // registerSuccess, onRequestError and onTokenLose are referenced by these strings and must
        // keep their names and parameter lists.
        OkRequest.request(new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setUrl(APIData.CUSTOMER_REGISTER)
                .setRequestParams(data)
                .setTarget(this)
                .setRequestMethod(RequestMethod.POST)
                .setSuccessMethod("registerSuccess")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build());

    }


    /**
     * Saves the trimmed email as the login name, then finishes this screen and ACRegister so the
     * user returns to the screen beneath them.
     */
    public void registerSuccess(String response){
        UserUtil.saveLoginName(this,etEmail.getText().toString().trim());
        ActivityUtils.finishActivity(this);
        ActivityUtils.finishActivity(ACRegister.class);

        ToastUtils.showShort("注册成功");
    }


    /**
     * Shows the request's error message and closes the progress so the form can be resubmitted.
     */
    public void onRequestError(SimpleRequest request,String errMsg){
        ToastUtils.showShort(errMsg);
        closeProgress();
    }
    public void onTokenLose(SimpleRequest request, Response response, String errMsg){
        closeProgress();
    }


}
