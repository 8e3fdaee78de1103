/*
 * Settings screen built from ac_setting. afterViews sets the title and shows the back arrow.
 * onClick either closes the screen, opens the change-password or language screen, or sends a
 * logout request tagged with this screen's taskId. The EventBus subscribers run on the main
 * thread, and logout, httpError and tokenloss each act only when the event carries this screen's
 * taskId. onCreate turns on EventBus before super.onCreate, and changeLanguage finishes the screen
 * on any EBChangeLanguage event, whatever its content.
 */
package com.telbevio.customer.view.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETSuccess;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIUser;
import com.telbevio.customer.bean.settings.EBChangeLanguage;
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

/**
 * Settings: change password, language, and log out. Logging out tells the server, clears the
 * stored login and closes, back to the account tab.
 */
@EActivity(R.layout.ac_setting)
public class ACSetting extends ACBaseCustomer {

    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.iv_back)
    ImageView iv_back;

    /**
     * Per-instance tag made from a random UUID's hash. It is sent with the logout request and
     * compared with the taskId of each reply event.
     */
    private int taskId = UUID.randomUUID().hashCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs; the subscriber methods below only act on events this
        // screen receives.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        tv_title.setText("设置");
        iv_back.setVisibility(View.VISIBLE);
    }

    @Click({R.id.iv_back, R.id.ly_changePwd, R.id.ly_language, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ly_changePwd:
                redirectToActivity(this, ACChangePwd_.class, null);
                break;
            case R.id.ly_language:
                redirectToActivity(this, ACLanguage_.class, null);
                break;
            case R.id.tv_logout:
                // The progress dialog stays up until logout, httpError or tokenloss closes it for
                // this taskId.
                showProgress(this, getString(R.string.getinfo));
                // The ETSuccess built here carries taskId; the subscribers below match replies by
                // that same id.
                APIUser.logout(this, new ETSuccess(taskId));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(ETSuccess success) {
        // Events with any other taskId belong to other requests and are ignored; this check is the
        // same in the next two subscribers.
        if (success.taskId == taskId) {
            closeProgress();
            UserUtil.clearLoginInfo(this);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError error) {
        if (error.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), error.getErrorDescription(), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss response) {
        // The login info is cleared before the login screen opens. The activity stack is then
        // finished except for its last activity.
        if (response.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            UserUtil.clearLoginInfo(this);
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }

    /**
     * ACMain restarts itself on a language change; this screen closes so it does not stay under
     * the new main screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeLanguage(EBChangeLanguage info) {
        finish();
    }
}
