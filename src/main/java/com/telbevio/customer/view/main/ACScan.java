/*
 * Runs a barcode scan screen: it sizes a square scan frame from the screen, and each decoded code
 * is sent as text, with the stored user ID, to the server through APISupport under this activity's
 * taskId. Replies arrive as EventBus events on the main thread, and each handler acts only on
 * events carrying the same taskId. A matching result opens either an order page or a link page, a
 * failed request shows a toast, and a token-loss event clears the login and returns to the login
 * screen. Whichever handler matches also closes the progress dialog shown when the scan completed.
 */
package com.telbevio.customer.view.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.commonlibrary.view.ACBase;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APISupport;
import com.telbevio.customer.bean.main.BMScanResult;
import com.telbevio.customer.bean.main.ETScanResult;
import com.telbevio.customer.bean.main.HMScanResult;
import com.telbevio.customer.bean.main.RMScanResult;
import com.telbevio.customer.bean.orders.BMOrder;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.view.orders.ACHomerOrderList;
import com.telbevio.customer.widget.zxing.ScannerView;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.ac_scan)
public class ACScan extends ACBase {

    public static final String TAG = ACScan.class.getSimpleName();

    @ViewById(R.id.scanner_view)
    ScannerView scanner_view;

    @ViewById(R.id.ly_light)
    LinearLayout ly_light;

    @ViewById(R.id.tv_light)
    TextView tv_light;

    @ViewById(R.id.iv_light)
    ImageView iv_light;

    /**
     * Random per-instance id that tags the scan request, so the three event handlers can ignore
     * events raised for other requests on the shared EventBus.
     */
    private int taskId = UUID.randomUUID().hashCode();
    /**
     * True while the torch is on; it decides which way the next tap on ly_light switches it.
     */
    private boolean lightflag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before calling super.onCreate so the flag is in place during the base class setup;
        // the @Subscribe handlers below only get the server replies through EventBus.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }


    @AfterViews
    void afterViews() {
        //初始化扫描框位置
        int screenHight = ActivityUtil.Px2Dp(this, ActivityUtil.getScreenHeight(this));
        // The frame side is three quarters of the screen width in dp, and margin is what is left
        // of the height on each side of such a square when split evenly. Example: a 360 x 640 dp
        // screen gives width 270 and margin (640 - 270) / 2 = 185, so the torch control is placed
        // 195 dp, converted back to px, above the bottom edge.
        int width = ActivityUtil.Px2Dp(this, ActivityUtil.getScreenWidth(this)) * 3 / 4;
        int margin = (screenHight - width) / 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ly_light.getLayoutParams();
        layoutParams.bottomMargin = ActivityUtil.Dp2Px(this, margin + 10);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ly_light.setLayoutParams(layoutParams);
        scanner_view.setLaserFrameTopMargin(0);
        scanner_view.setLaserFrameSize(width, width);//矩形扫描框大小
        scanner_view.setLaserColor(getResources().getColor(R.color.mainblue));//设置为矩形激光线颜色
        scanner_view.setLaserFrameBoundColor(getResources().getColor(R.color.white));//设置为矩形扫描框颜色
        scanner_view.setDrawText(getString(R.string.scaninfo), 14, getResources().getColor(R.color.white), false, 40);

        scanner_view.setOnScannerCompletionListener(new OnScannerCompletionListener() {
            @Override
            public void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
                // The parsed result's text form is the value sent to the server; the raw Result
                // and the barcode bitmap are not used.
                Log.i(TAG, "OnScannerCompletion: " + parsedResult.toString());
                String result = parsedResult.toString();
                String userID = UserUtil.getUserId(ACScan.this);
                showProgress(ACScan.this, getString(R.string.getinfo));
                // The empty RMScanResult inside the event is the response holder that
                // getScanResult later casts back, and the taskId ties the reply to this screen.
                APISupport.getScanRsult(ACScan.this, new HMScanResult(result, userID), new ETScanResult(taskId, new RMScanResult()));
            }
        });
    }


    @Click(
            {R.id.iv_back, R.id.ly_light})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ly_light:
                // The icon and label show the action the next tap will take: after switching on
                // they change to lighton and closelight, and back to lightoff and openlight after
                // switching off.
                if (lightflag) {
                    scanner_view.toggleLight(false);
                    iv_light.setImageResource(R.mipmap.lightoff);
                    tv_light.setText(getString(R.string.openlight));
                    lightflag = false;
                } else {
                    scanner_view.toggleLight(true);
                    iv_light.setImageResource(R.mipmap.lighton);
                    tv_light.setText(getString(R.string.closelight));
                    lightflag = true;
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        // The scanner view is resumed and paused together with the activity, ahead of the base
        // class handling in each case.
        scanner_view.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        scanner_view.onPause();
        super.onPause();
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getScanResult(ETScanResult scanResult) {
        if (scanResult.taskId == taskId) {
            closeProgress();
            // The cast holds because the request in OnScannerCompletion was built with an
            // RMScanResult.
            RMScanResult response = (RMScanResult) scanResult.httpResponse;
            // Null or empty data shows a toast, but the activity still finishes below.
            if(response.getData() == null || response.getData().size() == 0){
                Toast.makeText(getApplicationContext(), getString(R.string.noscanresult), Toast.LENGTH_LONG).show();
            }else {
                // Only the first item of the returned list is used; any further items are ignored.
                BMScanResult result = response.getData().get(0);

                // Only the data type "ORDER" opens the order, on the page the order lists use. Any
                // other type, including null, opens the result URL in ACLink_.
                if("ORDER".equals(response.getDataType())){
                    Bundle bundle = new Bundle();
                    // ACHomerOrderList.orderPage picks the page class from an order built out of
                    // the first result's four fields, and the same order travels in the bundle
                    // under the key "order".
                    BMOrder order = new BMOrder(result.getOrderId(), result.getTrackingNumber(), result.getBusinessLine(), result.getServiceItemType());
                    bundle.putSerializable("order", order);
                    redirectToActivity(this, ACHomerOrderList.orderPage(order), bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", result.getURL());
                    redirectToActivity(this, ACLink_.class, bundle);
                }
            }

            // Reached after every matching result, whether a page was opened or only the
            // empty-data toast was shown.
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError error) {
        // A failed request for this task gets the same no-result toast as an empty reply and also
        // closes the scanner.
        if (error.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.noscanresult), Toast.LENGTH_LONG).show();
            finish();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss tokenLoss) {
        if (tokenLoss.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            UserUtil.clearLoginInfo(ACScan.this);
            // The login screen is started before the bulk finish, so it is the most recently
            // started activity when the others are closed.
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }
}
