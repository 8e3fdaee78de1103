/*
 * Shows the user's order history in a list and lets the user call the courier of an entry.
 * afterViews sends the history request with the login name and user id, tagged with taskId. The
 * reply comes back as an ETOrderHistory EventBus event, and getHistory stores its data in list and
 * attaches an ADOrderHistory adapter. call(postion) reads the same list, so it depends on a reply
 * having filled it. The @ViewById fields are assigned by the ACOrderHistory_ subclass before
 * afterViews runs.
 */
package com.telbevio.customer.view.sangerorder;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APISangerOrder;
import com.telbevio.customer.bean.sangerorder.BMOrderHistory;
import com.telbevio.customer.bean.sangerorder.ETOrderHistory;
import com.telbevio.customer.bean.sangerorder.HMOrderHistory;
import com.telbevio.customer.bean.sangerorder.RMOrderHistory;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;

import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.ac_orderhistory)
public class ACOrderHistory extends ACBaseCustomer {
    @ViewById(R.id.lv_history)
    ListView lv_history;
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.ly_history)
    LinearLayout ly_history;

    /**
     * Holds the last history reply's data; null until a reply arrives, and null or empty after a
     * reply without entries.
     */
    List<BMOrderHistory> list;
    /**
     * Random per instance; each of the three subscribers ignores events carrying any other id.
     */
    private int taskId = UUID.randomUUID().hashCode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs, so the flag is already in place when the base class
        // creates itself.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @AfterViews

    void afterViews() {
        tv_title.setText(getString(R.string.sangerhistory));
        iv_back.setVisibility(View.VISIBLE);
        lv_history.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The progress dialog opened here is closed by whichever of the three subscribers receives
        // this taskId.
        showProgress(this, getString(R.string.getinfo));
        APISangerOrder.getHistory(this, new HMOrderHistory(UserUtil.getLoginName(this), UserUtil.getUserId(this)), new ETOrderHistory(taskId, new RMOrderHistory()));
    }

    @Click(R.id.iv_back)
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getHistory(ETOrderHistory eventBusModel) {
        if (eventBusModel.taskId == taskId) {
            closeProgress();
            list = ((RMOrderHistory) eventBusModel.httpResponse).getData();
            // Only a non-empty list gets an adapter; otherwise the list view keeps whatever
            // adapter it had and a toast reports that there is no history.
            if (list != null && list.size() > 0) {
                lv_history.setAdapter(new ADOrderHistory(this, list, this));
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.nohistory), Toast.LENGTH_LONG).show();
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError eventBusSuperHttpError) {
        if (eventBusSuperHttpError.taskId == taskId) {
            Toast.makeText(getApplicationContext(), eventBusSuperHttpError.getErrorDescription(), Toast.LENGTH_LONG).show();
            // Closing progress is the only state change on error; list keeps its previous value.
            closeProgress();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss eventBusTokenLoss) {
        if (eventBusTokenLoss.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            UserUtil.clearLoginInfo(this);
            redirectToActivity(this, ACLogin_.class, null);
            // Login data is cleared before the login screen is started, and
            // finishAllActivityExceptLast is called only after that start.
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }

    /**
     * Shows a bottom popup with the courier's number and name for entry postion, and dials that
     * number on confirm. list must hold a reply with more than postion entries and a courier
     * object for that entry, or list.get or getCourier().getContactNumber() throws.
     */
    public void call(final int postion) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_defaultchoose, null);
        TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
        TextView tv_infotwo = (TextView) view.findViewById(R.id.tv_infotwo);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        tv_info.setText(list.get(postion).getCourier().getContactNumber());
        tv_infotwo.setText("(" + list.get(postion).getCourier().getFullName() + ")");
        tv_confirm.setText(getString(R.string.call));
        tv_confirm.setTextColor(getResources().getColor(R.color.green));

        final PopupWindow popupWindow = new PopupWindow();
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // the popup or the back key dismiss it, which then runs the dismiss listener below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        // ly_history only supplies the window token; gravity BOTTOM with zero offsets puts the
        // popup at the bottom edge of the window.
        popupWindow.showAtLocation(ly_history, Gravity.BOTTOM, 0, 0);

        // Dim the window while the popup is shown
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        this.getWindow().setAttributes(layoutParams);
        // Each way the popup closes (confirm, cancel, outside tap, back key) goes through this
        // listener, so the 0.3 alpha set above is put back to 1.0.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = ACOrderHistory.this.getWindow().getAttributes();
                layoutParams.alpha = 1.0f;
                ACOrderHistory.this.getWindow().setAttributes(layoutParams);
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // ACTION_CALL dials immediately and needs the CALL_PHONE permission: without it
                // the permission is asked for first, and the tap is repeated once it is granted.
                if (!PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                    PermissionUtils.permission(Manifest.permission.CALL_PHONE)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    // Re-runs this click now that the permission is held, so the
                                    // call goes ahead without a second tap.
                                    onClick(v);
                                }

                                @Override
                                public void onDenied() {
                                    ToastUtils.showShort("请授予权限");
                                }
                            })
                            .request();
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // Dials the same list entry whose number is shown in the popup.
                intent.setData(Uri.parse("tel:" + list.get(postion).getCourier().getContactNumber()));
                ACOrderHistory.this.startActivity(intent);
                // Dismissed after the dialer is started, which also restores the window alpha
                // through the dismiss listener.
                popupWindow.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

}
