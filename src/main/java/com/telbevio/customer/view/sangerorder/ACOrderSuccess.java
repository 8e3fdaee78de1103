/*
 * Shows an order-success screen with an animated image that plays by itself and, when the
 * launching intent carries a "courier" extra, that courier's phone number and name. Once the
 * layout's views are bound, afterViews loads the animation, reads the courier and fills the
 * header. onClick then routes the back, home, history and phone taps. The phone tap opens a bottom
 * popup that dims the window while it is shown, and its confirm button dials the courier directly,
 * asking for the call permission first if it is not yet held. The courier field is shared between
 * afterViews and the popup code.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.sangerorder.BMCourier;
import com.telbevio.customer.view.base.ACBaseCustomer;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ac_ordersuccess)
public class ACOrderSuccess extends ACBaseCustomer {
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.ly_success)
    LinearLayout ly_success;
    @ViewById(R.id.sd_success)
    SimpleDraweeView sd_success;
    @ViewById(R.id.rl_courier)
    RelativeLayout rl_courier;
    @ViewById(R.id.tv_phone)
    TextView tv_phone;
    @ViewById(R.id.tv_courier)
    TextView tv_courier;

    private int taskId = UUID.randomUUID().hashCode();
    /**
     * Checked, and requested if missing, before an ACTION_CALL intent is started; Android requires
     * CALL_PHONE because ACTION_CALL dials without asking the user.
     */
    private String[] PERMISSIONS = {Manifest.permission.CALL_PHONE};

    /**
     * Set once in afterViews from the intent. It stays null when the screen is opened without a
     * courier, in which case the courier row is hidden.
     */
    BMCourier courier=null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the subclass calls setContentView, so Fresco is ready when the layout's
        // SimpleDraweeView is inflated; Fresco must be initialized before such a view is created.
        Fresco.initialize(this);
    }

    /**
     * Called at the end of onViewChanged in ACOrderSuccess_, after every view field is bound and
     * every click listener is attached.
     */
    @AfterViews
    void afterViews() {
        // res:// URI pointing at the success animation drawable by resource id
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + this.getPackageName() + "/2131165393")).build();
        // Attaching the controller starts the load, and because auto-play is on, the animated
        // image starts as soon as it is decoded, with no manual start call.
        sd_success.setController(draweeController);

        // getSerializableExtra returns null when the extra is absent, and the branch below treats
        // null as meaning no courier.
        courier= (BMCourier) getIntent().getSerializableExtra("courier");

        tv_title.setText(getString(R.string.ordersuccess));
        iv_back.setVisibility(View.VISIBLE);
        if (courier==null){
            rl_courier.setVisibility(View.GONE);
        }else {
            tv_phone.setText(courier.getContactNumber());
            // The label string sits inside the parentheses, ahead of the name: a label "Courier: "
            // and the full name "A B" give "(Courier: A B)".
            tv_courier.setText("(" + getString(R.string.courier) + courier.getFullName() + ")");
        }

    }

    // <editor-fold defaultstate="collapsed" desc="点击事件">
    @Click(value = {R.id.iv_back, R.id.tv_backhome, R.id.tv_gethistory, R.id.iv_phone})
    public void onClick(View v) {
        // Back and home both just finish this activity. History passes the order-history activity
        // class to the base-class redirect helper, with null as its last argument. Phone opens the
        // call popup.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_backhome:
                finish();
                break;
            case R.id.tv_gethistory:
                redirectToActivity(this, ACOrderHistory_.class, null);
                break;
            case R.id.iv_phone:
                call();
                break;
        }
    }

    /**
     * Builds a bottom popup from view_defaultchoose that shows the courier's number and name, with
     * a green call button and a cancel button. It reads courier, so it expects afterViews to have
     * set it.
     */
    public void call() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_defaultchoose, null);
        TextView tv_info = (TextView) layout.findViewById(R.id.tv_info);
        TextView tv_infotwo = (TextView) layout.findViewById(R.id.tv_infotwo);
        TextView tv_confirm = (TextView) layout.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);

        tv_info.setText(courier.getContactNumber());
        tv_infotwo.setText("("+courier.getFullName()+")");
        tv_confirm.setText(getString(R.string.call));
        tv_confirm.setTextColor(getResources().getColor(R.color.green));


        final PopupWindow popupWindow = new PopupWindow();
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older platform versions a PopupWindow without a background ignores outside touches.
        // This drawable, together with outside-touchable and focusable, lets an outside tap or the
        // back key close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(layout);
        // ly_success only supplies the window token; the popup sits on the window's bottom edge
        // with no offset.
        popupWindow.showAtLocation(ly_success, Gravity.BOTTOM, 0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 30% opacity. The dismiss listener sets it back to 1f,
        // so every way of closing the popup (outside tap, back key, cancel, or a started call)
        // removes the dimming.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When CALL_PHONE is already held, the call is placed at once. Otherwise the
                // permission is requested and the call is placed only from onGranted, so
                // ACTION_CALL never starts without the permission.
                if (PermissionUtils.isGranted(PERMISSIONS)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    // The tel: URI is built from the raw contact number, and ACTION_CALL places
                    // the call directly rather than opening the dialer.
                    intent.setData(Uri.parse("tel:" + courier.getContactNumber()));
                    startActivity(intent);
                    // The popup closes only after a call has started.
                    popupWindow.dismiss();
                }else{
                    PermissionUtils.permission(PERMISSIONS)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + courier.getContactNumber()));
                                    startActivity(intent);
                                    popupWindow.dismiss();
                                }

                                @Override
                                public void onDenied() {
                                    // On denial the popup stays open and a short toast is shown,
                                    // so the user can try again or cancel.
                                    ToastUtils.showShort("请授予权限");
                                }
                            })
                            .request();
                }

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
    // </editor-fold>
}
