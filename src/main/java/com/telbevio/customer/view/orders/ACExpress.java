/*
 * Shows shipment tracking for the tracking number given in the intent's "trackingnum" extra.
 * afterViews shows a progress dialog and starts APIOrders.getExpress, tagging the request with
 * this screen's taskId. Replies come back as event-bus events on the main thread, and each handler
 * ignores events whose taskId is not this screen's. A successful reply becomes one FGExpress_ page
 * per BMExpress, shown in a ViewPager with a numbered tab strip. An HTTP error shows a toast. A
 * lost token clears the login and sends the user to the login screen.
 */
package com.telbevio.customer.view.orders;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.commonlibrary.view.FGBase;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIOrders;
import com.telbevio.customer.bean.orders.BMExpress;
import com.telbevio.customer.bean.orders.ETExpress;
import com.telbevio.customer.bean.orders.HMExpress;
import com.telbevio.customer.bean.orders.RMExpress;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.widget.MyPagerSlidingTabStrip;

import github.chenupt.multiplemodel.viewpager.ModelPagerAdapter;
import github.chenupt.multiplemodel.viewpager.PagerModelManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.ac_express)
public class ACExpress
    extends ACBaseCustomer
{

    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.pt_number)
    MyPagerSlidingTabStrip pt_number;
    @ViewById(R.id.vp_express)
    ViewPager vp_express;
    /**
     * A random value for each instance. It lets the handlers skip events that other screens posted
     * on the same bus.
     */
    private int taskId = UUID.randomUUID().hashCode();
    private PagerModelManager factory;
    private ModelPagerAdapter adapter;
    /**
     * Tab titles are appended on every success event and are never cleared.
     */
    private ArrayList<String> nameList = new ArrayList<>();
    List<BMExpress> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Turns on event-bus use in the base class before its onCreate runs. The @Subscribe
        // handlers below depend on it.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        tv_title.setText(getString(R.string.expressdetail));
        iv_back.setVisibility(View.VISIBLE);
        showProgress(this, getString(R.string.getinfo));
        // The RMExpress passed in here is the type that getExpress later casts event.httpResponse
        // to.
        APIOrders.getExpress(this, new HMExpress(getIntent().getStringExtra("trackingnum")), new ETExpress(taskId, new RMExpress()));
    }

    @Click(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getExpress(ETExpress event) {
        if (event.taskId == taskId) {
            closeProgress();
            list = ((RMExpress) event.httpResponse).getData();
            // Builds one title per shipment from the express label plus a 1-based index. With 3
            // shipments, the titles end in 1, 2 and 3.
            for (int i = 0; i < list.size(); i++) {
                nameList.add(getString(R.string.express) +(i + 1));
            }
            factory = new PagerModelManager();
            // Fragments and titles are paired by index. Both come from the same list, so their
            // counts match.
            factory.addCommonFragment(getFragments(), nameList);
            adapter = new ModelPagerAdapter(getSupportFragmentManager(), factory);
            vp_express.setAdapter(adapter);
            // The tab strip is bound only after the pager has its adapter, so it sees all the
            // pages.
            pt_number.setViewPager(vp_express);
            vp_express.setCurrentItem(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError event) {
        // On error, only the dialog is closed and the message is shown. No pages are built.
        if (event.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), event.getErrorDescription(), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss event) {
        if (event.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            // The stored login is cleared, the login screen is opened, and then the
            // ActivityManager closes its tracked activities except the last one.
            UserUtil.clearLoginInfo(this);
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }

    private List<FGBase> getFragments() {
        List<FGBase> list_fragment = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each page gets its own BMExpress under the "express" argument key, in list order.
            FGBase f = new FGExpress_();
            Bundle data = new Bundle();
            data.putSerializable("express", list.get(i));
            f.setArguments(data);
            list_fragment.add(f);
        }
        return list_fragment;
    }
}
