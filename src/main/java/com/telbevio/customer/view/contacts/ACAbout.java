/*
 * About screen built with AndroidAnnotations. A generated subclass binds the annotated views,
 * calls afterViews to fill the title and the app name with its version, and sends the listed rows'
 * taps to onClick. The rows open the feature intro, the store listing, the privacy page or the
 * service agreement.
 */
package com.telbevio.customer.view.contacts;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.telbevio.customer.R;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.settings.AcPrivate;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ac_about)
public class ACAbout extends ACBaseCustomer {

    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.tv_nameVersion)
    TextView tv_nameVersion;

    private int taskId = UUID.randomUUID().hashCode();
 

    @AfterViews
    void afterViews() {
        tv_title.setText(getString(R.string.about));
        iv_back.setVisibility(View.VISIBLE);
        // The version name is appended straight after the app name string, with no separator added
        // here.
        tv_nameVersion.setText(getString(R.string.telbevio) + AppUtils.getAppVersionName());
    }




    /**
     * The generated subclass wires exactly these ids to this method; an id not listed here never
     * reaches it.
     */
    @Click({R.id.rl_grade, R.id.rl_function, R.id.rl_service, R.id.rl_private, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_function:
                redirectToActivity(this, ACAboutApp_.class, null);
                break;
            case R.id.rl_grade:
                try {
                    // A market: URI opens this package's store listing. If no app can handle it,
                    // startActivity throws, and the catch keeps the screen open instead of
                    // crashing.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK starts the store app in its own task, apart from this app's back
                    // stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_private:
                redirectToActivity(this, AcPrivate.class, null);
                break;
            case R.id.rl_service:
                redirectToActivity(this, ACServiceAgreement_.class, null);
                break;
            default:
                break;
        }
    }


}
