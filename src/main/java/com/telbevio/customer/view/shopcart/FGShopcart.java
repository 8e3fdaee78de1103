/*
 * Hosts the cart screen: a title bar, two tabs over a ViewPager holding the product and service
 * child pages, and a login prompt shown instead of the cart while logged out. Each time the screen
 * becomes visible it looks up both child pages and, for a logged-in user, asks each to refresh
 * through ShopcartMethods, using the animated refresh for a list that has not been loaded yet.
 * onResume switches between the login prompt and the cart by login state. The back button appears
 * only when newInstance received true.
 */
package com.telbevio.customer.view.shopcart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.telbevio.customer.R;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.FGBaseFragmentation;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.view.widget.WebActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * 购物车 Fragment
 */
public class FGShopcart extends FGBaseFragmentation implements View.OnClickListener {

    /**
     * Argument key written by newInstance and read in bindViews.
     */
    private static final String SHOW_BACK = "ShowBackIcon";

    public static final int STATE_EDIT = 0;
    public static final int STATE_DONE = 1;

    /**
     * Static, so the value is shared by every instance of this page; it starts in the edit state.
     */
    public static int EDIT_AND_DONE = STATE_EDIT;

    private View rootView;

    private TextView tv_title;
    private TabLayout tl_tab;
    private ViewPager vp_container;
    private ImageView iv_message;
    private ImageView iv_back;

    private LinearLayout ly_unLogin;
    private LinearLayout ly_shopCart;
    private TextView tv_login;

    private ArrayList<String> titleList = new ArrayList<>();

    private FGProductOfShopCart fgProductOfShopCart;
    private FGBusinessOfShopCart fgBusinessOfShopCart;
    private ADFGShopCart adfgShopCart;

    /**
     * @param hasBackBtn 是否有返回按钮
     */
    public static FGShopcart newInstance(boolean hasBackBtn) {
        Bundle args = new Bundle();
        args.putBoolean(SHOW_BACK, hasBackBtn);
        FGShopcart fragment = new FGShopcart();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = View.inflate(getContext(), R.layout.fg_shopcart, null);
        bindViews();

        return rootView;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_message:

                // The support chat opens only for logged-in users; others are sent to the login
                // screen first.
                if (UserUtil.isLogined(getContext())) {
                    WebActivity.start("在线客服", "https://chat.shop.example/WebOperator/Operator/ChatMobile.aspx");
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
                break;

            case R.id.tv_login:

                startActivity(new Intent(getContext(), ACLogin_.class));

                break;

            case R.id.iv_back:
                pop();
                break;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Either lookup can return null before the pager has created that page, hence the null
        // checks below.
        fgProductOfShopCart = findChildFragment(FGProductOfShopCart.class);
        fgBusinessOfShopCart = findChildFragment(FGBusinessOfShopCart.class);

        // Logged-out users get no refresh, since the cart is hidden behind the login prompt.
        if (fgProductOfShopCart != null && UserUtil.isLogined(getContext())) {

            // 列表尚未加载时自动刷新
            fgProductOfShopCart.doRefresh(!fgProductOfShopCart.isInitList());
        }

        if (fgBusinessOfShopCart != null && UserUtil.isLogined(getContext())) {

            fgBusinessOfShopCart.doRefresh(!fgBusinessOfShopCart.isInitList());
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped until bindViews has assigned the views; login can change while away, so the
        // layouts are switched on every resume.
        if (ly_unLogin != null) {

            ly_unLogin.setVisibility(UserUtil.isLogined(getContext()) ? View.GONE : View.VISIBLE);
            ly_shopCart.setVisibility(!UserUtil.isLogined(getContext()) ? View.GONE : View.VISIBLE);
        }
    }

    private void bindViews() {

        tv_title = rootView.findViewById(R.id.tv_title);
        tl_tab = rootView.findViewById(R.id.tl_tab);
        vp_container = rootView.findViewById(R.id.vp_container);
        iv_message = rootView.findViewById(R.id.iv_message);
        iv_back = rootView.findViewById(R.id.iv_back);
        ly_unLogin = rootView.findViewById(R.id.ly_unLogin);
        ly_shopCart = rootView.findViewById(R.id.ly_shopCart);
        tv_login = rootView.findViewById(R.id.tv_login);

        iv_message.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.shopcart);

        // Tab order is fixed: index 0 is products and 1 is services, and ADFGShopCart receives
        // this same list.
        titleList.add("产品类");
        titleList.add("服务类");

        tl_tab.addTab(tl_tab.newTab().setText(titleList.get(0)));
        tl_tab.addTab(tl_tab.newTab().setText(titleList.get(1)));

        adfgShopCart = new ADFGShopCart(getChildFragmentManager(), titleList);
        // The limit equals the tab count, 2, so both child pages stay alive and onSupportVisible
        // can find and refresh each.
        vp_container.setOffscreenPageLimit(titleList.size());
        vp_container.setAdapter(adfgShopCart);

        // Links tab taps and page swipes so each controls the other.
        tl_tab.setupWithViewPager(vp_container);

        iv_message.setOnClickListener(this);
        tv_login.setOnClickListener(this);

        // Created through newInstance, which sets the arguments read here.
        if (getArguments().getBoolean(SHOW_BACK, false)) {
            iv_back.setVisibility(View.VISIBLE);
            iv_back.setOnClickListener(this);
        } else {
            iv_back.setVisibility(View.GONE);
        }
    }

    // 购物车各子页面共用的刷新方法
    public interface ShopcartMethods {

        /**
         * Implementations treat true as the animated refresh and false as a direct reload; callers
         * here pass true when the list is not loaded yet.
         */
        void doRefresh(boolean refreshOnlyRefresh);

        /**
         * Reports whether a load has been sent and has not since failed or lost the login.
         */
        boolean isInitList();
    }
}
