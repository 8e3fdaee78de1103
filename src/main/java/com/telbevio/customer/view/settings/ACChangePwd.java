/*
 * Screen where the logged-in user changes their password using three fields: the old password, the
 * new password and the new password repeated. Each field has a clear button that is visible only
 * while that field has focus, and eye buttons toggle plain text for the old and new fields. Send
 * validates the input locally; if every check passes, it shows a progress layer and calls
 * APIUser.changePwd tagged with this screen's taskId. Results return as EventBus events on the
 * main thread, and each handler acts only when the event's taskId matches. Success closes the
 * screen, an HTTP error shows its description, and token loss logs the user out to the login
 * screen.
 */
package com.telbevio.customer.view.settings;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETSuccess;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIUser;
import com.telbevio.customer.bean.settings.HMChangePwd;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.ac_changepwd)
public class ACChangePwd extends ACBaseCustomer {
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.tv_send)
    TextView tv_send;
    @ViewById(R.id.et_oldpwd)
    EditText et_oldpwd;
    @ViewById(R.id.et_pwd)
    EditText et_pwd;
    @ViewById(R.id.et_pwd_again)
    EditText et_pwd_again;
    @ViewById(R.id.ib_eye)
    ImageButton ib_eye;
    @ViewById(R.id.ib_eye_new)
    ImageButton ib_eye_new;
    @ViewById(R.id.ib_olddelete)
    ImageButton ib_olddelete;
    @ViewById(R.id.ib_pwddelete)
    ImageButton ib_pwddelete;
    @ViewById(R.id.ib_againdelete)
    ImageButton ib_againdelete;
    /**
     * Random per instance, so the handlers below can tell events for this screen's request apart
     * from events posted for other screens.
     */
    private int taskId = UUID.randomUUID().hashCode();
    /**
     * True while the old-password field is masked; each ib_eye tap flips it, and isPwdNew does the
     * same for et_pwd.
     */
    private boolean isPwd = true;
    private boolean isPwdNew = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Asks for EventBus delivery to the @Subscribe handlers below; the flag is set before
        // super.onCreate runs.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        tv_title.setText(getString(R.string.changepwd));
        iv_back.setVisibility(View.VISIBLE);
        tv_send.setVisibility(View.VISIBLE);
        // Because only one view holds focus at a time, at most one of the three clear buttons is
        // visible.
        et_oldpwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    ib_olddelete.setVisibility(View.VISIBLE);
                }else{
                    ib_olddelete.setVisibility(View.GONE);
                }
            }
        });
        et_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    ib_pwddelete.setVisibility(View.VISIBLE);
                }else{
                    ib_pwddelete.setVisibility(View.GONE);
                }
            }
        });
        et_pwd_again.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    ib_againdelete.setVisibility(View.VISIBLE);
                }else{
                    ib_againdelete.setVisibility(View.GONE);
                }
            }
        });
    }

    @Click({R.id.iv_back, R.id.tv_send, R.id.ib_eye, R.id.ib_eye_new, R.id.ib_olddelete, R.id.ib_pwddelete, R.id.ib_againdelete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ib_eye:
                if (isPwd) {
                    //显示密码
                    et_oldpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ib_eye.setImageDrawable(getResources().getDrawable(R.mipmap.eye_open));
                    isPwd = false;
                } else {
                    //隐藏密码
                    et_oldpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ib_eye.setImageDrawable(getResources().getDrawable(R.mipmap.eye_close));
                    isPwd = true;
                }
                // Changing the transformation method moves the cursor, so this puts it back after
                // the last character.
                et_oldpwd.setSelection(et_oldpwd.length());
                break;
            case R.id.ib_eye_new:
                if (isPwdNew) {
                    //显示密码
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ib_eye_new.setImageDrawable(getResources().getDrawable(R.mipmap.eye_open));
                    isPwdNew = false;
                } else {
                    //隐藏密码
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ib_eye_new.setImageDrawable(getResources().getDrawable(R.mipmap.eye_close));
                    isPwdNew = true;
                }
                et_pwd.setSelection(et_pwd.length());
                break;
            case R.id.ib_olddelete:
                et_oldpwd.setText("");
                break;
            case R.id.ib_pwddelete:
                et_pwd.setText("");
                break;
            case R.id.ib_againdelete:
                et_pwd_again.setText("");
                break;
            case R.id.tv_send:
                String oldpwd = et_oldpwd.getText().toString();
                String pwd = et_pwd.getText().toString();
                String pwdagain = et_pwd_again.getText().toString();

                // The checks run in order: any field blank after trimming, then trimmed new length
                // outside 6 to 20 (for example "abc12" has length 5 and gets wrongpwd), then new
                // equal to old after trimming, then new different from repeat. The last check
                // compares untrimmed text, so "abcdef " against "abcdef" gets deffpwd.
                if("".equals(oldpwd.trim())||"".equals(pwd.trim())||"".equals(pwdagain.trim())){
                    Toast.makeText(this, getString(R.string.nopwd), Toast.LENGTH_LONG).show();
                }else if(pwd.trim().length()>20||pwd.trim().length()<6){
                    Toast.makeText(this, getString(R.string.wrongpwd), Toast.LENGTH_LONG).show();
                }else if(pwd.trim().equals(oldpwd.trim())){
                    Toast.makeText(this, getString(R.string.samepwd), Toast.LENGTH_LONG).show();
                }else if(!pwd.equals(pwdagain)){
                    Toast.makeText(this, getString(R.string.deffpwd), Toast.LENGTH_LONG).show();
                }else{
                    // 展示一个加载层
                    showProgress(this, getString(R.string.getinfo));
                    // Sends the values exactly as typed. The ETSuccess carries taskId, and the
                    // handlers below react only to events with that same id.
                    APIUser.changePwd(this, new HMChangePwd(UserUtil.getLoginName(this), oldpwd, pwd, pwdagain), new ETSuccess(taskId));
                }

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChangePwdInfo(ETSuccess etSuccess) {
        if (etSuccess.taskId == taskId) {
            // 关闭加载层
            closeProgress();
            // The application context is used because the activity finishes on the next line.
            Toast.makeText(this.getApplicationContext(), getString(R.string.changesuccess), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError etHttpError) {
        // The progress layer is closed but the screen stays open, so the user can edit the fields
        // and send again.
        if (etHttpError.taskId == taskId) {
            // 关闭加载层
            Toast.makeText(this.getApplicationContext(), etHttpError.getErrorDescription(), Toast.LENGTH_LONG).show();
            closeProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss etTokenLoss) {
        // Login info is cleared before the login screen is opened, and ActivityManager then
        // finishes every tracked activity except the last.
        if (etTokenLoss.taskId == taskId) {
            // 关闭加载层
            closeProgress();
            Toast.makeText(this.getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            UserUtil.clearLoginInfo(this);
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }
}
