/*
 * Account tab showing the user's name, reward points and favourite count, with links to the
 * address, settings, messages, profile, about and FAQ screens. The displayed values always come
 * from UserUtil's stored data: afterViews shows them at once, then requests the profile through
 * APIUser. Replies arrive as event-bus events tagged with this fragment's taskId. A success saves
 * the figures and redisplays them, an HTTP error shows a toast, and a token loss logs the user out
 * to the login screen. Pull-to-refresh repeats the same request.
 */
package com.telbevio.customer.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIUser;
import com.telbevio.customer.bean.user.BMUserProfile;
import com.telbevio.customer.bean.user.ETProfile;
import com.telbevio.customer.bean.user.HMProfile;
import com.telbevio.customer.bean.user.RMProfile;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.FGBaseFragmentation;
import com.telbevio.customer.view.contacts.ACAbout_;
import com.telbevio.customer.view.contacts.ACFAQ_;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.view.message.ACSystemMessage_;
import com.telbevio.customer.view.settings.ACSetting_;
import com.telbevio.customer.view.user.ACAddress_;
import com.telbevio.customer.view.user.ACProfile_;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fg_account)
public class FGAccount extends FGBaseFragmentation implements SwipeRefreshLayout.OnRefreshListener{
    @ViewById(R.id.tv_username) TextView tv_username;
    @ViewById(R.id.tv_pointsnum) TextView tv_pointsnum;
    @ViewById(R.id.tv_favouritenum) TextView tv_favouritenum;
    @ViewById(R.id.swipe_refresh) SwipeRefreshLayout swipe_refresh;
    /**
     * Random per-instance tag carried by each request's event, so the handlers ignore replies
     * meant for other subscribers on the same bus.
     */
    private int taskId = UUID.randomUUID().hashCode();
    /**
     * Filled only by a successful profile reply; until then the profile screen is opened with a
     * null "profile" extra.
     */
    private BMUserProfile userProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Turns on event-bus delivery for the @Subscribe handlers below, and is set before
        // super.onCreate so the base class already has it there.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews(){
        update();
        swipe_refresh.setOnRefreshListener(this);
        // Measuring with unspecified specs gives the refresh layout a size before its first layout
        // pass, so the spinner turned on next can appear.
        swipe_refresh.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The spinner stays on until one of the three handlers below clears it for this taskId.
        swipe_refresh.setRefreshing(true);
        APIUser.getProfile(getActivity(), new HMProfile(UserUtil.getUserId(getActivity())), new ETProfile(taskId, new RMProfile()));
    }

    @Click({R.id.rl_address, R.id.rl_setting, R.id.iv_message, R.id.ly_profile, R.id.rl_about, R.id.rl_faq})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.rl_address:
                redirectToActivity(this, ACAddress_.class, null);
                break;
            case R.id.rl_setting:
                redirectToActivity(this, ACSetting_.class, null);
                break;
            case R.id.iv_message:
                redirectToActivity(this, ACSystemMessage_.class, null);
                break;
            case R.id.ly_profile:
                Bundle bundle = new Bundle();
                bundle.putSerializable("profile", userProfile);
                redirectToActivity(this, ACProfile_.class, bundle);
                break;
            case R.id.rl_about:
                redirectToActivity(this, ACAbout_.class, null);
                break;
            case R.id.rl_faq:
                redirectToActivity(this, ACFAQ_.class, null);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProfile(ETProfile event) {
        if(event.taskId == this.taskId){
            swipe_refresh.setRefreshing(false);
            // The response object is the RMProfile that was placed in the ETProfile when the
            // request was made.
            RMProfile result = (RMProfile) event.httpResponse;
            BMUserProfile profile = result.getAppCustomerUser();
            // Saving must come before update, because update reads only from UserUtil and never
            // from the response.
            UserUtil.saveProfile(getActivity(), result.getTotalAvailableRewardPoints(), result.getTotalFavoriteOrderCount(), profile.getUserFirstName(), profile.getUserLastName());
            userProfile = result.getAppCustomerUser();
            update();
        }
    }

    private void update(){
        tv_username.setText(UserUtil.getUserName(getActivity()));
        // Points and favourites are turned into text by concatenating them with an empty string.
        tv_pointsnum.setText( UserUtil.getPoints(getActivity()) +"");
        tv_favouritenum.setText( UserUtil.getFavor(getActivity()) +"");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError event){
        if(event.taskId == this.taskId){
            Toast.makeText(getActivity().getApplicationContext(),event.getErrorDescription(), Toast.LENGTH_LONG).show();
            swipe_refresh.setRefreshing(false);
        }}
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss event) {
        if(event.taskId == this.taskId){
            swipe_refresh.setRefreshing(false);
            // Logs out by clearing the saved login data, opens the login screen, and then finishes
            // the other activities through ActivityManager.
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            UserUtil.clearLoginInfo(getActivity());
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }

    @Override
    public void onRefresh() {
        swipe_refresh.setRefreshing(true);
        APIUser.getProfile(getActivity(), new HMProfile(UserUtil.getUserId(getActivity())), new ETProfile(taskId, new RMProfile()));
    }

}
