/*
 * Shows the splash screen and, one second after each resume, moves on: if the security tips have
 * not been accepted it shows the tips dialog, whose accept action starts the delayed check again;
 * otherwise it opens the welcome pages on first use or the main screen after that, and finishes.
 * An EventBus handler can also redirect straight to the welcome, main or login screen by message
 * code.
 */
package com.telbevio.customer.view.main;

import android.os.Bundle;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.Login.EBLoginRedirect;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.widget.DialogSecurityTips;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.ac_splash)
public class ACSplash extends ACBaseCustomer {
    @ViewById(R.id.iv_splash)
    ImageView iv_splash;
    private DialogSecurityTips securityTips;
    /**
     * Kept so onPause and the next post can cancel a check that is still pending.
     */
    private Runnable redirectRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
        securityTips = new DialogSecurityTips(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Language and site name are written on every resume, before the delayed check is posted.
        UserUtil.saveLanguage(this,"zh-CN");
        UserUtil.saveSitename(this,"CLIMSCNCustomer");

        redictToNewPage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here stops a pending check from opening the next screen while the splash is
        // in the background.
        iv_splash.removeCallbacks(redirectRunnable);
    }

    /**
     * 延时跳转到下一个页面
     */
    private void redictToNewPage() {
        // Posted on every onResume; a pending check is replaced when posted again and cancelled on pause.
        iv_splash.removeCallbacks(redirectRunnable);
        redirectRunnable = new Runnable() {
            @Override
            public void run() {
                // The preference is read each time the runnable runs, so a check restarted from
                // onAccept sees any value saved in between; a missing key reads as false, so the
                // dialog shows until the key is stored as true.
                if(!SPUtils.getInstance().getBoolean("IS_ACCEPT_SECURITY")){
                    securityTips.show();
                    securityTips.setCallBack(new DialogSecurityTips.CallBack() {
                        @Override
                        public void onAccept() {
                            redictToNewPage();
                        }

                        @Override
                        public void onDeny() {

                        }
                    });
                }else {
                    if (UserUtil.isFirstin(ACSplash.this)) {
                        redirectToActivity(ACSplash.this, ACWelcome_.class, null);
                        finish();
                    } else {
                        redirectToActivity(ACSplash.this, ACMain.class, null);
                        finish();
                    }
                }
            }
        };
        // Posted on the ImageView's handler, so removeCallbacks on the same view cancels it.
        iv_splash.postDelayed(redirectRunnable, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginRedirect(EBLoginRedirect redirect) {
        // Message codes other than 0, 1 and 2 leave the screen as it is.
        switch (redirect.getMsg()) {
            case 0:
                redirectToActivity(this, ACWelcome_.class, null);
                finish();
                break;
            case 1:
                redirectToActivity(this, ACMain.class, null);
                finish();
                break;
            case 2:
                redirectToActivity(this, ACLogin_.class, null);
                finish();
                break;

        }
    }
}
