/*
 * First step of password recovery: the user confirms an email address, the server is asked to
 * start a reset for it, and on success ACForgotPwdReset_ is opened with that address.
 * AndroidAnnotations injects the views and the click handler. afterViews seeds the field and keeps
 * the reset button's look in step with its text, and onClick sends the request tagged with taskId.
 * Replies arrive as EventBus events and are acted on only when they carry this screen's taskId,
 * while an EBResetSuccess from the next screen closes this one.
 */
package com.telbevio.customer.view.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETSuccess;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIUser;
import com.telbevio.customer.bean.Login.EBResetSuccess;
import com.telbevio.customer.bean.Login.HMFoergetPwd;
import com.telbevio.customer.view.base.ACBaseCustomer;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.ac_forgotpwd)
public class ACForgotPwd extends ACBaseCustomer {
    @ViewById(R.id.ib_userdelete)
    ImageButton ib_userdelete;
    @ViewById(R.id.btn_resetpwd)
    Button btn_resetpwd;
    @ViewById(R.id.et_email_address)
    EditText et_email_address;
    @ViewById(R.id.tv_info)
    TextView tv_info;

    /**
     * Random per-instance id attached to the request's ETSuccess and compared in the handlers, so
     * that if another screen on the same bus, such as ACForgotPwdReset, gets a reply, this screen
     * ignores it.
     */
    private int taskId = UUID.randomUUID().hashCode();
    String mail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the flag is already in place when the base class's
        // onCreate runs.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
        BarUtils.setNavBarLightMode(this,true);
    }

    @AfterViews
    void afterViews() {
        // The extra may be absent. After setText the address is read back from the field, so mail
        // holds the field's text rather than a null extra, and the button starts gray whenever
        // that text is blank.
        mail = getIntent().getStringExtra("email");
        et_email_address.setText(mail);
        mail = et_email_address.getText().toString();
        if ("".equals(mail.trim())) {
            btn_resetpwd.setBackgroundResource(R.mipmap.loginbtngray);
            btn_resetpwd.setTextColor(getResources().getColor(R.color.lightdefaultfont));
        } else {
            btn_resetpwd.setBackgroundResource(R.mipmap.loginbtn);
            btn_resetpwd.setTextColor(getResources().getColor(R.color.white));
        }
        et_email_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mail = et_email_address.getText().toString();
                if ("".equals(mail.trim())) {
                    btn_resetpwd.setBackgroundResource(R.mipmap.loginbtngray);
                    btn_resetpwd.setTextColor(getResources().getColor(R.color.lightdefaultfont));
                } else {
                    btn_resetpwd.setBackgroundResource(R.mipmap.loginbtn);
                    btn_resetpwd.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
        // The clear button is shown only while the address field has focus.
        et_email_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ib_userdelete.setVisibility(View.VISIBLE);
                } else {
                    ib_userdelete.setVisibility(View.GONE);
                }
            }
        });
    }

    @Click({R.id.tv_cancel, R.id.btn_resetpwd, R.id.ib_userdelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_resetpwd:
                mail = et_email_address.getText().toString();
                // A blank address sends nothing and shows nothing, and spaces alone count as
                // blank; a non-blank address is sent untrimmed.
                if (!"".equals(mail.trim())) {
                    showProgress(this, getString(R.string.getinfo));
                    APIUser.forgetPwd(this, new HMFoergetPwd(mail), new ETSuccess(taskId));
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ib_userdelete:
                // Clearing the field fires the text watcher, which turns the button gray again.
                et_email_address.setText("");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError error) {
        // Only an error for this screen's own request closes the progress and shows the server's
        // description.
        if (error.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), error.getErrorDescription(), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getForgetPwdInfo(ETSuccess success) {
        if (success.taskId == taskId) {
            closeProgress();
            Bundle extras = new Bundle();
            // The address last read from the field is passed under the key mail, which
            // ACForgotPwdReset reads as its login name. ACForgotPwdReset_ is started because that
            // subclass is the one that binds the screen's views and clicks.
            extras.putString("mail", mail);
            redirectToActivity(this, ACForgotPwdReset_.class, extras);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void success(EBResetSuccess ebResetSuccess) {
        // ACForgotPwdReset posts this after a successful reset, so this screen closes as well.
        // There is no taskId check here, so any such event finishes it.
        finish();
    }
}
