/*
 * Shows the signed-in user's coupons in a list, with an empty-state layout when there are none.
 * afterViews opens a progress dialog and sends one coupon request tagged with this screen's
 * taskId, and the reply arrives as an ETCoupon event in getCoupon, which sets a new ADCoupon
 * adapter. HTTP errors show a toast, and an expired token clears the login and returns to the
 * login screen.
 */
package com.telbevio.customer.view.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIUser;
import com.telbevio.customer.bean.user.ETCoupon;
import com.telbevio.customer.bean.user.HMCoupon;
import com.telbevio.customer.bean.user.RMCoupon;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;

import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.ac_coupon)
public class ACCoupon extends ACBaseCustomer {

    @ViewById(R.id.lv_coupon)
    ListView lv_coupon;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.ly_default)
    LinearLayout ly_default;

    /**
     * Random per-instance tag; every handler ignores events carrying any other taskId.
     */
    private int taskId = UUID.randomUUID().hashCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without event delivery none of the @Subscribe handlers below would run.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }



    @Click({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @AfterViews
    void afterViews() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.coupon);

        lv_coupon.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Fetched only once, in afterViews, which runs while onCreate is running; returning to the
        // screen does not reload it.
        showProgress(this,getString(R.string.getinfo));
        APIUser.getCoupon(this,new HMCoupon(UserUtil.getUserId(this)),new ETCoupon(taskId,new RMCoupon()));


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCoupon(ETCoupon response){
        // Events for other screens' requests are skipped.
        if(response.taskId==taskId){

            // Raw List as read from the RMCoupon put in the event when the request was built; it
            // may be null.
            List data = ((RMCoupon) response.httpResponse).getData();

            // Example: a null or empty reply shows ly_default, while a reply of 4 coupons hides
            // it.
            if(data !=null && data.size()!=0){
                ly_default.setVisibility(View.GONE);
            }else{
                ly_default.setVisibility(View.VISIBLE);
            }

            // A new adapter is set on every reply, and the reply's list, null included, is passed
            // to it directly.
            lv_coupon.setAdapter(new ADCoupon(this,data));
            // The progress dialog is closed only after the list is in place.
            closeProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError response){
        // Closes the spinner opened in afterViews so the screen is usable after a failed load.
        if(response.taskId==taskId){

            Toast.makeText(getApplicationContext(),response.getErrorDescription(),Toast.LENGTH_LONG).show();
            closeProgress();

        }
    }


    // token 失效处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss response){
        if(response.taskId ==taskId){
            closeProgress();
            Toast.makeText(getApplicationContext(),getString(R.string.overtime),Toast.LENGTH_LONG).show();
            // Login data is cleared before the redirect, and the other activities are finished
            // last.
            UserUtil.clearLoginInfo(ACCoupon.this);
            redirectToActivity(ACCoupon.this, ACLogin_.class,null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }

}
