/*
 * Hosts the app's five bottom tabs (home, products, cart, dropbox, account) as fragments inside
 * realtabcontent. It switches between them with showHideFragment and recolours the tab bar through
 * changeIcon. initView is reached directly, or after the storage-permission request on first
 * launch; it binds the tab views and creates or recovers the fragments, and onClick and
 * showProductListFragment rely on it having run. On each resume it may ask the server for the app
 * version and show UpdateVersionDialog when that differs. It also subscribes to event-bus events:
 * a language change restarts the screen, and a login success checks whether the account still has
 * to bind a mobile number.
 */
package com.telbevio.customer.view.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.commonlibrary.util.AppUtils;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIData;
import com.telbevio.customer.bean.Login.EBLoginSuccess;
import com.telbevio.customer.bean.Login.RMSMSLoginInfo;
import com.telbevio.customer.bean.settings.EBChangeLanguage;
import com.telbevio.customer.net.ApiStatus;
import com.telbevio.customer.net.DefaultHeader;
import com.telbevio.customer.net.OkRequest;
import com.telbevio.customer.net.OkUtils;
import com.telbevio.customer.net.RequestCallback;
import com.telbevio.customer.net.RequestMethod;
import com.telbevio.customer.net.SimpleRequest;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseFragmentation;
import com.telbevio.customer.view.dropbox.FGDropbox;
import com.telbevio.customer.view.login.ACBindMobile;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.view.products.FGProducts;
import com.telbevio.customer.view.shopcart.FGShopcart;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ACMain extends ACBaseFragmentation implements View.OnClickListener {
    /**
     * Position in the argument order of loadMultipleRootFragment, so 0 selects fgHome as the first
     * visible tab.
     */
    private int showFragmentIndex = 0;

    private FrameLayout realtabcontent;

    private LinearLayout ly_home;
    private ImageView iv_home;
    private TextView tv_home;

    private LinearLayout ly_product;
    private ImageView iv_product;
    private TextView tv_product;

    private LinearLayout ly_shopCart;
    private ImageView iv_shopCart;
    private TextView tv_shopCart;

    private LinearLayout ly_dropbox;
    private ImageView iv_dropbox;
    private TextView tv_dropbox;

    private LinearLayout ly_account;
    private ImageView iv_account;
    private TextView tv_accout;

    /**
     * Set in initView. Tab listeners are attached in bindViews during that same call, so onClick
     * only runs once these are filled.
     */
    private FGHome fgHome;
    private FGMine fgMine;
    private FGProducts fgProducts;
    private FGShopcart fgShopcart;
    private FGDropbox fgDropbox;

    /**
     * Created on first need, reused afterwards and dismissed in onDestroy.
     */
    private UpdateVersionDialog updateVersionDialog;

    public static final String TAG = "ACMain";
    private static final int REQUEST_CODE = 0;
    /**
     * Requested only when AppUtils reports a first launch.
     */
    static final String[] PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set ahead of super.onCreate. The @Subscribe handlers changeLanguage and checkSMSState
        // below rely on event-bus delivery.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);

        if (AppUtils.isFirstin(this)) {  //判断是否是第一次登陆
            // Both callbacks call initView, so the tabs are built whatever the user answers, but
            // only after the answer.
            PermissionUtils.permission(PERMISSIONS)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            initView();
                        }

                        @Override
                        public void onDenied() {
                            initView();
                        }
                    }).request();

        } else {
            initView();

        }
        // Runs straight after the permission request is issued, not after it is answered.
        AppUtils.setFirstIn(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Defaults to true. The dialog's cancel button stores false, which stops this version
        // check on every later resume as well.
        boolean isShowUpdateTips = SPUtils.getInstance().getBoolean("IsShowUpdateTips", true);
        if (isShowUpdateTips) {
            // Issued on every resume. The isShowing guard in showUpdateVersionDialog keeps
            // repeated results from stacking dialogs.
            OkRequest.request(new SimpleRequest.Builder()
                    .setHandler(getHandler())
                    .setRequestParams(new HashMap<String, Object>() {
                        {
                            put("AppType", "CustomerApp");
                        }
                    })
                    .setUrl(APIData.GET_APP_VERSION)
                    .setRequestMethod(RequestMethod.GET)
                    .setRequestCallback(new RequestCallback() {
                        @Override
                        public void onSuccess(SimpleRequest request, Response response, String resultStr) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(resultStr);
                                JSONObject JsonDataObject = jsonObject.optJSONObject("Data");
                                if (JsonDataObject != null) {
                                    // optString yields an empty string when the key is missing,
                                    // which never equals a real version name. An exact string
                                    // comparison follows, so any difference shows the dialog:
                                    // server "2.1.0" against app "2.1.1" triggers it as well.
                                    String versionName = JsonDataObject.optString("APPVersion1");
                                    String appVersionName = com.blankj.utilcode.util.AppUtils.getAppVersionName();
                                    if (!versionName.equals(appVersionName)) {
                                        showUpdateVersionDialog();

                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    })
                    .build());

        }

    }

    private void initView() {
        bindViews();
        // After the activity is recreated, findFragment returns the fragments already attached, so
        // no duplicates are added.
        fgHome = findFragment(FGHome.class);
        fgMine = findFragment(FGMine.class);
        fgProducts = findFragment(FGProducts.class);
        fgShopcart = findFragment(FGShopcart.class);
        fgDropbox = findFragment(FGDropbox.class);
        // Only fgHome is checked. When it exists, all five are assumed to have been restored
        // together.
        if (fgHome == null) {
            fgHome = new FGHome();
            fgProducts = new FGProducts();
            fgShopcart = FGShopcart.newInstance(false);
            fgDropbox = new FGDropbox();
            fgMine = new FGMine();
            // The argument order fixes each tab's index, and showFragmentIndex 0 makes fgHome the
            // one shown first.
            loadMultipleRootFragment(R.id.realtabcontent, showFragmentIndex,
                    fgHome,
                    fgProducts,
                    fgShopcart,
                    fgDropbox,
                    fgMine

            );

        }
        // Highlights home to match the fragment shown at index 0.
        changeIcon(1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_home:
                // Tapping home while it is already visible scrolls it to the top instead of
                // switching tabs.
                if (fgHome.isVisible()) {
                    fgHome.scrollTop();
                } else {
                    changeIcon(1);
                    showHideFragment(fgHome);
                }
                break;
            case R.id.ly_product:
                changeIcon(2);
                showHideFragment(fgProducts);
                break;
            case R.id.ly_shopCart:
                changeIcon(3);
                showHideFragment(fgShopcart);
                break;
            case R.id.ly_dropbox:
                // The dropbox tab needs a login. Without one the login screen opens and the
                // highlighted tab stays unchanged.
                if (UserUtil.isLogined(this)) {
                    changeIcon(4);
                    showHideFragment(fgDropbox);
                } else {
                    redirectToActivity(this, ACLogin_.class, null);
                }

                break;
            case R.id.ly_account:
                changeIcon(5);
                showHideFragment(fgMine);
                break;
            default:
                break;
        }

    }

    //切换语言
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeLanguage(EBChangeLanguage info){
        // 打开Main
            finish();
            // Finishing and starting a fresh ACMain rebuilds every tab and its views from scratch.
            redirectToActivity(this, ACMain.class, null);

    }

    /**
     * 版本更新弹窗
     */
    public void showUpdateVersionDialog() {
        // Any exception from creating or showing the dialog is caught and ignored, leaving the
        // screen unchanged.
        try {
            if (updateVersionDialog == null) {
                updateVersionDialog = new UpdateVersionDialog(this);

            }
            // Prevents a second show while the dialog is already up, for example when a later
            // resume gets another mismatched version.
            if (updateVersionDialog.isShowing()) {
                return;
            }
            updateVersionDialog.show();

        } catch (Exception e) {

        }

    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive this activity's window.
        if (updateVersionDialog != null) {
            updateVersionDialog.dismiss();

        }
        super.onDestroy();
    }

    /**
     * Every tab is first reset to grey text and its normal icon, then only the requested one is
     * turned blue. Indexes 1 to 5 map home, product, cart, dropbox and account, so changeIcon(3)
     * highlights the cart alone. Any other value leaves every tab normal.
     */
    private void changeIcon(int frenmentIndex) {
        tv_home.setTextColor(getResources().getColor(R.color.eightyblack));
        tv_product.setTextColor(getResources().getColor(R.color.eightyblack));
        tv_shopCart.setTextColor(getResources().getColor(R.color.eightyblack));
        tv_dropbox.setTextColor(getResources().getColor(R.color.eightyblack));
        tv_accout.setTextColor(getResources().getColor(R.color.eightyblack));
        iv_home.setImageResource(R.mipmap.tab_home_normal);
        iv_product.setImageResource(R.mipmap.tab_product_normal);
        iv_shopCart.setImageResource(R.mipmap.tab_shopcart_normal);
        iv_dropbox.setImageResource(R.mipmap.tab_dropbox_normal);
        iv_account.setImageResource(R.mipmap.tab_account_normal);

        switch (frenmentIndex) {
            case 1:
                tv_home.setTextColor(getResources().getColor(R.color.mainblue));
                iv_home.setImageResource(R.mipmap.tab_home_pressed);
                break;
            case 2:
                tv_product.setTextColor(getResources().getColor(R.color.mainblue));
                iv_product.setImageResource(R.mipmap.tab_product_pressed);
                break;
            case 3:
                tv_shopCart.setTextColor(getResources().getColor(R.color.mainblue));
                iv_shopCart.setImageResource(R.mipmap.tab_shopcart_pressed);
                break;
            case 4:
                tv_dropbox.setTextColor(getResources().getColor(R.color.mainblue));
                iv_dropbox.setImageResource(R.mipmap.tab_dropbox_pressed);
                break;
            case 5:
                tv_accout.setTextColor(getResources().getColor(R.color.mainblue));
                iv_account.setImageResource(R.mipmap.tab_account_pressed);
                break;
            default:
                break;

        }

    }

    /**
     * Lets other code jump to the products tab. initView must have run, or fgProducts is still
     * null.
     */
    public void showProductListFragment() {
        changeIcon(2);
        showHideFragment(fgProducts);
    }

    /**
     * Every tab row sends its clicks to onClick in this activity.
     */
    private void bindViews() {
        realtabcontent = findViewById(R.id.realtabcontent);

        ly_home = findViewById(R.id.ly_home);
        iv_home = findViewById(R.id.iv_home);
        tv_home = findViewById(R.id.tv_home);

        ly_product = findViewById(R.id.ly_product);
        iv_product = findViewById(R.id.iv_product);
        tv_product = findViewById(R.id.tv_product);

        ly_shopCart = findViewById(R.id.ly_shopCart);
        iv_shopCart = findViewById(R.id.iv_shopCart);
        tv_shopCart = findViewById(R.id.tv_shopCart);

        ly_dropbox = findViewById(R.id.ly_dropbox);
        iv_dropbox = findViewById(R.id.iv_dropbox);
        tv_dropbox = findViewById(R.id.tv_dropbox);

        ly_account = findViewById(R.id.ly_account);
        iv_account = findViewById(R.id.iv_account);
        tv_accout = findViewById(R.id.tv_accout);

        ly_home.setOnClickListener(this);
        ly_product.setOnClickListener(this);
        ly_shopCart.setOnClickListener(this);
        ly_dropbox.setOnClickListener(this);
        ly_account.setOnClickListener(this);

    }

    @Subscribe
    public void checkSMSState(EBLoginSuccess event) { //登录后检查账号是否需要绑定手机号
        // The request body is the JSON object {"LoginName": <current login name>}.
        HashMap<String, String> params = new HashMap<>();
        params.put("LoginName", UserUtil.getLoginName(ACMain.this));
        showProgress(ACMain.this, getString(R.string.getinfo));
        // OkHttp runs these callbacks off the main thread, so progress and dialog work is posted
        // through getHandler().
        OkUtils.post(APIData.GET_SMS_INFO, GsonUtils.toJson(params), new DefaultHeader(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort("请求失败，请检查网络链接");
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        closeProgress();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the string is kept for both the status check
                // and the Gson parse.
                String responseResult = response.body().string();
                Log.e("HttpF", responseResult);
                // Closed before parsing, so the progress indicator goes away on every response
                // path, including parse failures.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        closeProgress();
                    }
                });
                JSONObject object;
                try {
                    object = new JSONObject(responseResult);
                    int stateCode = object.optInt("Status");
                    if (stateCode == ApiStatus.RESULT_SUCCESS) {
                        RMSMSLoginInfo smsLoginInfo = GsonUtils.fromJson(responseResult, RMSMSLoginInfo.class);
                        // The bind prompt appears only when Data holds at least one entry and the
                        // first entry is not flagged to skip binding. An empty or missing Data
                        // list shows nothing.
                        if (ObjectUtils.isNotEmpty(smsLoginInfo.getData())&&!smsLoginInfo.getData().get(0).isIngoreBindingMobile()) {
                            getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ACMain.this);
                                    builder.setTitle("温馨提示");
                                    builder.setMessage("您的账号还没有绑定手机号，是否立即前往绑定？");
                                    builder.setPositiveButton("去绑定",new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(ACMain.this, ACBindMobile.class));
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.create().show();
                                }
                            });
                        }
                    } else {
                        // A non-success Status shows the server's own Message text.
                        ToastUtils.showShort(object.optString("Message"));
                    }

                } catch (JSONException e) {
                    // Bodies that are not valid JSON end here with a toast; the progress indicator
                    // was already closed above.
                    Log.e(TAG, "checkSMSState: invalid response", e);
                    ToastUtils.showShort("数据解析失败");
                }

            }
        });
    }

    /**
     * Update prompt with two actions: cancel turns off future version checks, and confirm opens
     * the store page for this app's package.
     */
    public static class UpdateVersionDialog extends Dialog {
        TextView tv_cancel;
        TextView tv_confirm;

        public UpdateVersionDialog(@NonNull Context context) {
            super(context, R.style.AppThemeDialog_TransparentBackground);
            setContentView(R.layout.dialog_update_tips);
            // Only the buttons close the dialog, so every dismissal passes through one of the two
            // handlers or onDestroy.
            setCanceledOnTouchOutside(false);
            tv_cancel = findViewById(R.id.tv_cancel);
            tv_confirm = findViewById(R.id.tv_confirm);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Persisted, so onResume in ACMain skips the version request from now on, in
                    // later sessions too.
                    SPUtils.getInstance().put("IsShowUpdateTips", false);
                    dismiss();
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri;
                    try {
                        uri = Uri.parse("market://details?id=" + com.blankj.utilcode.util.AppUtils.getAppPackageName());  //跳入商店
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // The new-task flag lets the start succeed even when the dialog's context
                        // is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        ToastUtils.showShort("您的手机没有安装Android应用市场");
                    }

                }
            });

        }

    }


}
