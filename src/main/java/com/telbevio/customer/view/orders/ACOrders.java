/*
 * Shows a user's orders as a tabbed pager with one order-list fragment per order status, plus a
 * slide-in filter panel for service line, time range and status. On resume it requests service
 * lines and statuses tagged with a per-instance taskId. EventBus handlers on the main thread
 * accept only responses carrying that id, fill the name lists and rebuild the pager through
 * update(). Filter choices are held in pending positions while the panel is open and copied into
 * the applied positions on completion, and getFragments writes the applied positions into each
 * fragment's arguments.
 */
package com.telbevio.customer.view.orders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.commonlibrary.view.FGBase;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIOrders;
import com.telbevio.customer.bean.orders.BMServiceLine;
import com.telbevio.customer.bean.orders.BMServiceType;
import com.telbevio.customer.bean.orders.BMStatas;
import com.telbevio.customer.bean.orders.EBStatusChange;
import com.telbevio.customer.bean.orders.ETServiceLine;
import com.telbevio.customer.bean.orders.ETStatus;
import com.telbevio.customer.bean.orders.HMStatus;
import com.telbevio.customer.bean.orders.RMServiceLine;
import com.telbevio.customer.bean.orders.RMStatus;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseFragmentation;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.view.main.ACScan_;
import com.telbevio.customer.view.message.ACSystemMessage_;
import com.telbevio.customer.widget.MyGridView;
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

@SuppressWarnings("ALL")
@EActivity(R.layout.ac_orders)
public class ACOrders extends ACBaseFragmentation {
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.rl_menu)
    RelativeLayout rl_menu;
    @ViewById(R.id.iv_filter)
    ImageView iv_filter;
    @ViewById(R.id.pt_status)
    MyPagerSlidingTabStrip pt_status;
    @ViewById(R.id.vp_orderlist)
    ViewPager vp_orderlist;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.iv_search)
    ImageView iv_search;
    @ViewById(R.id.iv_message)
    ImageView iv_message;
    @ViewById(R.id.gv_serviceline)
    MyGridView gv_serviceline;
    @ViewById(R.id.gv_time)
    MyGridView gv_time;
    @ViewById(R.id.gv_status)
    MyGridView gv_status;

    /**
     * Each grid's adapter is replaced with a new one, built from its name list and a position,
     * whenever that grid's position changes or is reset.
     */
    private ADFileterGV adService, adStatus, adTime;
    /**
     * Random per-instance id attached to every request; every handler drops events whose taskId
     * differs, so responses meant for other screens are ignored.
     */
    private int taskId = UUID.randomUUID().hashCode();
    private ModelPagerAdapter adapter;
    private PagerModelManager factory;
    private ArrayList<String> timeList = new ArrayList<>();
    private ArrayList<String> statusNameList = new ArrayList<>();
    private List<BMStatas> statusList = new ArrayList<>();
    private List<BMServiceLine> serviceList = new ArrayList<>();
    private ArrayList<String> serviceNameList = new ArrayList<>();
    /**
     * Pending selections edited in the filter panel; they take effect only when tv_complete copies
     * them into the three applied fields below.
     */
    private int servicePosition;
    private int statusPosition;
    private int timePosition;
    /**
     * Applied selections read by getFragments; statusposition is also the pager page shown after
     * each rebuild.
     */
    private int serviceposition = 0;
    private int statusposition = 0;
    private int timeposition = 0;
    // Day ranges for the entries of timeList
    private int[] time = {0, 7, 30, 90};
    /**
     * lineFlag becomes true once service lines have arrived, and stops further service-line
     * requests; the filter button works only when both flags are true.
     */
    private boolean lineFlag = false;
    private boolean statusFlag = false;

    public static final String SELECT_INDEX = "SeletctIndex";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Enables EventBus delivery for the @Subscribe methods below; set before the base onCreate
        // runs.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Service lines are fetched until one response has been handled, while statuses are
        // refetched on every resume so the status tabs follow server changes.
        if (!lineFlag) {
            APIOrders.getServiceLine(this, new ETServiceLine(taskId, new RMServiceLine()));
        }
        APIOrders.getStatus(this, new HMStatus(UserUtil.getUserId(this)), new ETStatus(taskId, new RMStatus()));
    }

    @Override
    public void onBackPressedSupport() {
        // Back first closes an open filter panel instead of leaving the screen.
        if (menuIsOpen) {
            closeMenu();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Click({R.id.iv_back, R.id.iv_filter, R.id.iv_search, R.id.iv_message, R.id.tv_complete, R.id.tv_reset})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_message:
                redirectToActivity(this, ACSystemMessage_.class, null);
                break;
            case R.id.iv_scan:
                redirectToActivity(this, ACScan_.class, null);
                break;
            case R.id.iv_filter:
                // Ignored until both lists have loaded, since the panel's grids are built from
                // them. The page being viewed is recorded as the applied status so the status grid
                // opens on it.
                if (lineFlag && statusFlag) {
                    statusposition = vp_orderlist.getCurrentItem();
                    openMenu();
                }
                break;
            case R.id.iv_search:
                redirectToActivity(this, ACSearchResult_.class, null);
                break;
            case R.id.tv_complete:
                // Apply the pending choices, then rebuild every fragment with the new arguments.
                timeposition = timePosition;
                statusposition = statusPosition;
                serviceposition = servicePosition;
                closeMenu();
                update();
                break;
            case R.id.tv_reset:
                // Resets only the pending choices to index 0, the "all" entries, and redraws the
                // grids; applied filters stay until tv_complete.
                timePosition = 0;
                statusPosition = 0;
                servicePosition = 0;
                adService = new ADFileterGV(this, serviceNameList, servicePosition);
                gv_serviceline.setAdapter(adService);
                adTime = new ADFileterGV(this, timeList, timePosition);
                gv_time.setAdapter(adTime);
                adStatus = new ADFileterGV(this, statusNameList, statusPosition);
                gv_status.setAdapter(adStatus);
                break;
        }
    }

    @AfterViews
    void afterViews() {
        tv_title.setText(getString(R.string.orders));
        iv_message.setVisibility(View.VISIBLE);
        iv_search.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);

        // Order must match the time array: index 0 is all (0 days), 1 is 7, 2 is 30, 3 is 90.
        timeList.add(getString(R.string.all));
        timeList.add(getString(R.string.week));
        timeList.add(getString(R.string.thirty));
        timeList.add(getString(R.string.ninety));

        // Each list is seeded with an "all" entry so the pager has one tab and getFragments has a
        // valid index 0 before any response arrives.
        serviceList.add(new BMServiceLine(getString(R.string.all), ""));
        serviceNameList.add(getString(R.string.all));

        statusList.add(new BMStatas(getString(R.string.all), 0));
        statusNameList.add(getString(R.string.all));

        update();
        // Parks the panel at the bottom edge of the screen, out of view, until openMenu slides it
        // up.
        rl_menu.setY(ScreenUtils.getScreenHeight());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatus(ETStatus response) {
        if (response.taskId == taskId) {
            RMStatus rm = (RMStatus) response.httpResponse;
            // A list with the same number of entries as the one held is taken as unchanged and
            // skips the rebuild; for example, 5 statuses held and 5 returned leave the tabs as
            // they are.
            if (rm.getData().size() == statusList.size()) {
                return;
            }
            // statusList and statusNameList are rebuilt from the same data, so index i of each
            // refers to the same status, as getFragments requires.
            statusList = rm.getData();
            statusNameList.clear();
            for (int i = 0; i < statusList.size(); i++) {
                statusNameList.add(i, statusList.get(i).getParentName());
            }
            statusFlag = true;
            update();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatusChange(EBStatusChange response) {
        // A status change reported elsewhere triggers the same refresh as onResume.
        if (!lineFlag) {
            APIOrders.getServiceLine(this, new ETServiceLine(taskId, new RMServiceLine()));
        }
        APIOrders.getStatus(this, new HMStatus(UserUtil.getUserId(this)), new ETStatus(taskId, new RMStatus()));
    }

    /**
     * Runs when the panel finishes opening. It copies applied choices into pending ones, so
     * choices left unconfirmed by an earlier close are discarded, then rebuilds the three grids
     * and their tap handlers.
     */
    private void updateDw() {
        statusPosition = statusposition;
        servicePosition = serviceposition;
        timePosition = timeposition;
        adTime = new ADFileterGV(this, timeList, timePosition);
        adStatus = new ADFileterGV(this, statusNameList, statusPosition);
        adService = new ADFileterGV(this, serviceNameList, servicePosition);
        gv_serviceline.setAdapter(adService);
        gv_time.setAdapter(adTime);
        gv_status.setAdapter(adStatus);
        gv_serviceline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap records only the pending position and rebuilds that grid's adapter with
                // it; nothing is applied until tv_complete.
                servicePosition = position;
                adService = new ADFileterGV(ACOrders.this, serviceNameList, position);
                gv_serviceline.setAdapter(adService);
            }
        });
        gv_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timePosition = position;
                adTime = new ADFileterGV(ACOrders.this, timeList, position);
                gv_time.setAdapter(adTime);
            }
        });
        gv_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                statusPosition = position;
                adStatus = new ADFileterGV(ACOrders.this, statusNameList, position);
                gv_status.setAdapter(adStatus);
            }
        });
    }

    /**
     * Creates a new fragment set and adapter on every call, with one page per status name.
     */
    private void update() {
        factory = new PagerModelManager();
        factory.addCommonFragment(getFragments(), statusNameList);
        adapter = new ModelPagerAdapter(getSupportFragmentManager(), factory);
        vp_orderlist.setAdapter(adapter);
        pt_status.setViewPager(vp_orderlist);
        // A caller-supplied SELECT_INDEX picks the opening tab once; -1 means the extra is absent.
        // Removing the extra stops later rebuilds, after statuses load or filters change, from
        // jumping back to it.
        int index = getIntent().getIntExtra(SELECT_INDEX, -1);
        if (index != -1) {
            statusposition = index;
            getIntent().removeExtra(SELECT_INDEX);
        }
        // Without the extra, statusposition keeps the tab the user was on.
        vp_orderlist.setCurrentItem(statusposition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getServiceLine(ETServiceLine response) {
        // Builds serviceNameList as "all" plus the server names, then inserts an "all" line at
        // index 0 of serviceList, so both lists share indices; for example, 3 server lines give 4
        // entries in each. The pager is not rebuilt here, so new lines apply only once chosen in
        // the panel.
        if (response.taskId == taskId) {
            RMServiceLine rm = (RMServiceLine) response.httpResponse;
            serviceList = rm.getData();
            serviceNameList.clear();
            serviceNameList.add(getString(R.string.all));
            for (int i = 0; i < serviceList.size(); i++) {
                serviceNameList.add(serviceList.get(i).getName());
            }
            serviceList.add(0, new BMServiceLine(new ArrayList<BMServiceType>(), getString(R.string.all), ""));
            lineFlag = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError err) {
        // The error toast appears only for this screen's requests.
        if (err.taskId == taskId) {
            Toast.makeText(getApplicationContext(), err.getErrorDescription(), Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss tl) {
        // On an expired login, clears stored login data, opens the login screen and finishes all
        // activities except the last.
        if (tl.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            UserUtil.clearLoginInfo(this);
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }

    /**
     * One fragment per status, each given the status value, the applied service line's value and a
     * day count. For example, timeposition 2 gives day 30 on every page.
     */
    private List<FGBase> getFragments() {
        List<FGBase> fragments = new ArrayList<>();
        // The loop is bounded by statusNameList but indexes statusList, so both must have the same
        // length.
        for (int i = 0; i < statusNameList.size(); i++) {
            FGBase fg = new FGOrderList_();
            Bundle bundle = new Bundle();
            bundle.putString("status", String.valueOf(statusList.get(i).getParentValue()));
            bundle.putString("serviceLine", serviceList.get(serviceposition)
                    .getValue());
            bundle.putInt("day", time[timeposition]);
            fg.setArguments(bundle);
            fragments.add(fg);
        }
        return fragments;
    }

    /**
     * Each animator is built on first use and restarted later; menuIsOpen changes only when an
     * animation ends.
     */
    private ValueAnimator startAnimator;
    private ValueAnimator closeAnimator;
    private boolean menuIsOpen = false;

    private void openMenu() {
        // Slides from the app screen height up to 75dp from the top over 300 ms; on a 2000px
        // screen at density 3, y moves from 2000 to 225.
        int startPosition = ScreenUtils.getAppScreenHeight();
        int endPosition = SizeUtils.dp2px(75);
        if (startAnimator == null) {
            startAnimator = ValueAnimator.ofInt(startPosition, endPosition);
            startAnimator.setDuration(300);
            startAnimator.start();
            rl_menu.setVisibility(View.VISIBLE);
            startAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    rl_menu.setY(value);
                }
            });
            startAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Grids are rebuilt only after the slide ends, and menuIsOpen turns true only
                    // then, so a back press during the slide leaves the screen.
                    updateDw();
                    menuIsOpen = true;
                }
            });
        } else {
            // Taps made while the panel is still sliding are ignored.
            if (startAnimator.isRunning()) {
                return;
            }
            startAnimator.start();
            rl_menu.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reverse slide; the panel becomes GONE and menuIsOpen false only when the animation ends.
     */
    private void closeMenu() {
        int endPosition = ScreenUtils.getAppScreenHeight();
        int startPosition = SizeUtils.dp2px(75);

        if (closeAnimator == null) {
            closeAnimator = ValueAnimator.ofInt(startPosition, endPosition);
            closeAnimator.setDuration(300);
            closeAnimator.start();
            closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    rl_menu.setY(value);
                }
            });
            closeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    rl_menu.setVisibility(View.GONE);
                    menuIsOpen = false;
                }
            });
        } else {
            // A close requested while closing is already running is ignored.
            if (closeAnimator.isRunning()) {
                return;
            }
            closeAnimator.start();
        }

    }
}
