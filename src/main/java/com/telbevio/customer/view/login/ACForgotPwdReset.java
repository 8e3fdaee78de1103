/*
 * Second step of password recovery: the user enters the emailed security code and a new password,
 * and the reset is sent for the address passed in as the mail extra. Text watchers on both fields
 * keep the reset button gray until both are non-blank, and focus listeners show each field's clear
 * button. onClick handles submit, cancel, clearing and the show-password toggle. The answer
 * arrives on EventBus and is handled only when it carries this screen's taskId; on success this
 * screen finishes and posts EBResetSuccess so that ACForgotPwd closes too.
 */
package com.telbevio.customer.view.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETSuccess;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIUser;
import com.telbevio.customer.bean.Login.EBResetSuccess;
import com.telbevio.customer.bean.Login.HMFoergetPwdReset;
import com.telbevio.customer.view.base.ACBaseCustomer;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.ac_forgotpwdreset)
public class ACForgotPwdReset extends ACBaseCustomer {
    @ViewById(R.id.btn_resetpwd)
    Button btn_resetpwd;
    @ViewById(R.id.et_securitycode)
    EditText et_securitycode;
    @ViewById(R.id.et_pwd)
    EditText et_pwd;
    @ViewById(R.id.ib_codedelete)
    ImageButton ib_codedelete;
    @ViewById(R.id.ib_pwddelete)
    ImageButton ib_pwddelete;
    @ViewById(R.id.ib_eye)
    ImageButton ib_eye;

    /**
     * Refreshed from the fields by each watcher and again on submit, so submit always uses the
     * current text.
     */
    String securitycode;
    String pwd;

    /**
     * Random per-instance id that ties this screen's request to the ETSuccess or ETHttpError it
     * produces; ACForgotPwd also listens for ETSuccess, so this check keeps each screen to its own
     * replies.
     */
    private int taskId = UUID.randomUUID().hashCode();
    String loginName;
    /**
     * True while the password is masked; the eye button flips it together with the transformation
     * method and the icon.
     */
    private boolean isPwd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
        // Read here, before the views are bound, so it is set by the time a reset is submitted; it
        // is null if the extra is missing.
        loginName = getIntent().getStringExtra("mail");
        BarUtils.setNavBarLightMode(this,true);
    }

    @AfterViews
    void afterViews() {
        // Both watchers run the same check because the button depends on both fields: editing
        // either one rereads both, so a code of 123456 with an empty password still leaves the
        // button gray.
        et_securitycode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                securitycode = et_securitycode.getText().toString();
                pwd = et_pwd.getText().toString();
                if ("".equals(securitycode.trim()) || "".equals(pwd.trim())) {
                    btn_resetpwd.setBackgroundResource(R.mipmap.loginbtngray);
                    btn_resetpwd.setTextColor(getResources().getColor(R.color.lightdefaultfont));
                } else {
                    btn_resetpwd.setBackgroundResource(R.mipmap.loginbtn);
                    btn_resetpwd.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                securitycode = et_securitycode.getText().toString();
                pwd = et_pwd.getText().toString();
                if ("".equals(securitycode.trim()) || "".equals(pwd.trim())) {
                    btn_resetpwd.setBackgroundResource(R.mipmap.loginbtngray);
                    btn_resetpwd.setTextColor(getResources().getColor(R.color.lightdefaultfont));
                } else {
                    btn_resetpwd.setBackgroundResource(R.mipmap.loginbtn);
                    btn_resetpwd.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // Each clear button is visible only while its own field has focus.
        et_securitycode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ib_codedelete.setVisibility(View.VISIBLE);
                } else {
                    ib_codedelete.setVisibility(View.GONE);
                }
            }
        });
        et_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ib_pwddelete.setVisibility(View.VISIBLE);
                } else {
                    ib_pwddelete.setVisibility(View.GONE);
                }
            }
        });
    }

    @Click({R.id.tv_cancel, R.id.btn_resetpwd, R.id.ib_pwddelete, R.id.ib_eye, R.id.ib_codedelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_resetpwd:
                securitycode = et_securitycode.getText().toString();
                pwd = et_pwd.getText().toString();
                // Blank input does nothing, which matches the gray button. The length rule uses
                // the trimmed password and is inclusive: 5 characters shows wrongpwd, 6 to 20
                // pass, and 21 fails. The password sent is the untrimmed text, so "  abc123"
                // counts as 6 characters but goes out with its leading spaces.
                if ("".equals(securitycode.trim()) || "".equals(pwd.trim())) {
                } else if (pwd.trim().length() > 20 || pwd.trim().length() < 6) {
                    Toast.makeText(this, getString(R.string.wrongpwd), Toast.LENGTH_LONG).show();
                } else {
                    showProgress(this, getString(R.string.getinfo));
                    // The same password is passed as both password arguments of the request, and
                    // loginName comes from the previous screen's mail extra.
                    APIUser.forgetPwdReset(this, new HMFoergetPwdReset(loginName, securitycode, pwd, pwd), new ETSuccess(taskId));
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ib_eye:
                // HideReturnsTransformationMethod shows the characters in plain text;
                // PasswordTransformationMethod masks them.
                if (isPwd) {
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ib_eye.setImageDrawable(getResources().getDrawable(R.mipmap.eye_open));
                    isPwd = false;
                } else {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ib_eye.setImageDrawable(getResources().getDrawable(R.mipmap.eye_close));
                    isPwd = true;
                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text. The cast holds because an EditText's text is an Editable, which
                // is Spannable.
                CharSequence value = et_pwd.getText();
                int curPosition = et_pwd.length();
                Spannable spanText = (Spannable) value;
                Selection.setSelection(spanText, curPosition);
                break;
            case R.id.ib_pwddelete:
                // Clearing fires the password watcher, which turns the button gray.
                et_pwd.setText("");
                break;
            case R.id.ib_codedelete:
                et_securitycode.setText("");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError error) {
        // Errors from other screens' requests are ignored; only this screen's own error closes the
        // progress and shows its description.
        if (error.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), error.getErrorDescription(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getForgetPwdInfo(ETSuccess success) {
        if (success.taskId == taskId) {
            closeProgress();
            Toast.makeText(this, getString(R.string.resetsuccess), Toast.LENGTH_LONG).show();
            // finish does not return early, so the event below is still posted; ACForgotPwd
            // receives it and finishes too.
            finish();
            EventBus.getDefault().post(new EBResetSuccess());
        }
    }
}
