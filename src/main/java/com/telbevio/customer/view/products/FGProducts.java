/*
 * Hosts the products screen: a title bar with a message button, and a tab strip linked to a
 * ViewPager with one page per product category. initList requests the categories, and the reply
 * arrives as an EventBus event matched by taskId; getProductCategories then rebuilds the adapter
 * and tabs from it. The request is sent from onCreateView and again from onSupportVisible while
 * fgPagerItemProductsList is empty. A token loss clears the login and sends the user to the login
 * screen.
 */
package com.telbevio.customer.view.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.bean.HttpParamsModel;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIProducts;
import com.telbevio.customer.bean.product.BMProductCategories;
import com.telbevio.customer.bean.product.RMProductCategories;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.FGBaseFragmentation;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.view.widget.WebActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

public class FGProducts extends FGBaseFragmentation implements View.OnClickListener {

    private View rootView;
    private TextView tv_title;
    private ImageView iv_message;
    private TabLayout tl_categories;
    /**
     * Random per instance; only this id is used for the category request, while the error and
     * token-loss handlers also accept taskId + 10 and taskId + 20.
     */
    private int taskId = UUID.randomUUID().hashCode();
    private ArrayList<BMProductCategories> categoriesList;
    private ADFGProducts adfgProducts;
    private ViewPager vp_container;
    /**
     * Only read in this class, where its size gates onSupportVisible, and handed out by reference
     * through getFgPagerItemProductsList.
     */
    private List<FGPagerItemProducts> fgPagerItemProductsList = new ArrayList<>();

    public static FGProducts newInstance() {
        Bundle bundle = new Bundle();
        FGProducts fgProducts = new FGProducts();
        fgProducts.setArguments(bundle);
        return fgProducts;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fg_product, null);
        bindViews();
        initList();
        return rootView;
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible with this list still empty, the categories are
        // requested again.
        if (fgPagerItemProductsList.size() == 0) {
            initList();
        }
    }

    private void initList() {
        APIProducts.getProductCategories(getContext(), new HttpParamsModel(), new ETHttpResponseModel(taskId, new RMProductCategories()));
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getProductCategories(ETHttpResponseModel eventBusModel) {
        if (eventBusModel.taskId == taskId) {
            closeProgress();
            categoriesList = ((RMProductCategories) eventBusModel.httpResponse).getData();
            // A null category list leaves the existing tabs and pages as they were.
            if (categoriesList == null) {
                return;
            }
            tl_categories.removeAllTabs();
            // A new adapter is built on every reply, replacing the previous pages; it gets the
            // child fragment manager and this fragment.
            adfgProducts = new ADFGProducts(getChildFragmentManager(), FGProducts.this, categoriesList);
            vp_container.setAdapter(adfgProducts);
            for (BMProductCategories categories : categoriesList) {
                tl_categories.addTab(tl_categories.newTab().setText(categories.getCatName()));
            }
            // setupWithViewPager rebuilds the tab strip from the adapter's page titles and keeps
            // tab selection and page swipes in step.
            tl_categories.setupWithViewPager(vp_container);
            // As many offscreen pages as categories keeps every category page alive, so switching
            // tabs does not reload a page's list; ViewPager raises values below 1 to 1, which
            // covers an empty category list.
            vp_container.setOffscreenPageLimit(categoriesList.size());
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError eventBusSuperHttpError) {
        // Only a toast is shown here; no progress dialog is closed and no view state changes.
        if (eventBusSuperHttpError.taskId == taskId || eventBusSuperHttpError.taskId == taskId + 10 || eventBusSuperHttpError.taskId == taskId + 20) {
            Toast.makeText(getContext(), eventBusSuperHttpError.getErrorDescription(), Toast.LENGTH_LONG).show();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss eventBusTokenLoss) {
        if (eventBusTokenLoss.taskId == taskId || eventBusTokenLoss.taskId == taskId + 10 || eventBusTokenLoss.taskId == taskId + 20) {
            Toast.makeText(getContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            // Login data is cleared before the login screen is started, and
            // finishAllActivityExceptLast is called only after that start.
            UserUtil.clearLoginInfo(getContext());
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }

    private void bindViews() {
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        iv_message = (ImageView) rootView.findViewById(R.id.iv_message);
        tl_categories = (TabLayout) rootView.findViewById(R.id.tl_categories);
        vp_container = (ViewPager) rootView.findViewById(R.id.vp_container);
        iv_message.setVisibility(View.VISIBLE);
        iv_message.setOnClickListener(this);
        tv_title.setText(R.string.product);
    }

    @Override
    public void onClick(View view) {
        // A logged-in user gets the online chat page in WebActivity; otherwise the login screen is
        // opened.
        if (view.getId() == R.id.iv_message) {
            if (UserUtil.isLogined(getContext())) {
                WebActivity.start("在线客服", "https://chat.example/WebOperator/Operator/ChatMobile.aspx");
            } else {
                redirectToActivity(getContext(), ACLogin_.class, null);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by callers affect the check in
     * onSupportVisible.
     */
    public List<FGPagerItemProducts> getFgPagerItemProductsList() {
        return fgPagerItemProductsList;
    }

}
