/*
 * Shows the signed-in user's saved addresses in two tabs, shipping ("S") and billing ("C"), and
 * lets the user set a primary address or open the add/edit screen. Each list request goes out
 * through APIUser tagged with this screen's taskId, and its reply comes back as an ETAddressList
 * event handled in getAddress, which refills the one addressList that the adapter and the
 * position-based actions all use. The type and isbillingaddress fields change together in onClick
 * and decide which list every later reload asks for. A successful primary change triggers a
 * reload, while an HTTP error shows a toast and an expired token sends the user back to login.
 */
package com.telbevio.customer.view.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETSuccess;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIUser;
import com.telbevio.customer.bean.user.BMAddress;
import com.telbevio.customer.bean.user.ETAddressList;
import com.telbevio.customer.bean.user.HMAddress;
import com.telbevio.customer.bean.user.RMAddressList;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.address.ACAddEditAddress;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 用户地址列表
@EActivity(R.layout.ac_address)
public class ACAddress extends ACBaseCustomer {

    @ViewById(R.id.lv_address)
    ListView lv_address;
    @ViewById(R.id.tv_title)
    TextView tv_title;  // 标题
    @ViewById(R.id.iv_back)
    ImageView iv_back;  //返回
    @ViewById(R.id.tv_billingaddress)
    TextView tv_billingaddress; //账单地址
    @ViewById(R.id.tv_shippingaddress)
    TextView tv_shippingaddress;    // 运送地址
    @ViewById(R.id.view_shippingaddress)
    View view_shippingaddress;  // 运送地址下面的线view
    @ViewById(R.id.view_billingaddress)
    View view_billingaddress;   // 账单地址下面的线view
    @ViewById(R.id.ly_default)
    LinearLayout ly_default;    // 如果没有数据时显示的默认界面
    @ViewById(R.id.tv_add)
    TextView tv_add;    //添加

    /**
     * Created once in afterViews over addressList and then only told to refresh; it is also handed
     * this activity, and the positions that setPrimary and editAddress receive index into
     * addressList.
     */
    ADAddress addressAdapter;
    /**
     * Random per-instance tag put on every request; each handler ignores events whose taskId
     * differs, so responses meant for other screens listening on the same bus are dropped.
     */
    private int taskId = UUID.randomUUID().hashCode();
    /**
     * True while the billing tab is active; onClick keeps it in step with type, and
     * setPrimarySuccess reads it to choose "C" or "S" for the reload.
     */
    private boolean isbillingaddress = false;   // 是否为账单地址
    /**
     * Refilled in place by getAddress instead of being replaced, so the list the adapter was built
     * with stays the one being shown.
     */
    private List<BMAddress> addressList = new ArrayList<>();
    private String type = "S";    // 地址类型，S 为运送地址，C 为账单地址


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Asks the base class for event delivery before super.onCreate runs; without it none of
        // the @Subscribe handlers below would receive responses.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // afterViews runs during onCreate, so the adapter is already set by the first resume; the
        // list is therefore reloaded on every resume, including returns from the add/edit screen,
        // so changes made there appear.
        if(lv_address.getAdapter() != null){
            // 获取数据
            showProgress(this,getString(R.string.getinfo));
            APIUser.getAddressList(this, new HMAddress(UserUtil.getUserId(this),"",type),new ETAddressList(taskId,new RMAddressList()));
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Click({R.id.iv_back, R.id.ly_billingaddress, R.id.ly_shippingaddress, R.id.tv_add})
    public void onClick(View view) {
        // Tapping a tab sends a request for its list and restyles the tabs: blue text and a
        // visible underline for the active tab, default text and a hidden underline for the other.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ly_billingaddress: // 账单地址
                // Tapping the tab that is already active returns at once, so no duplicate request
                // is sent and no spinner is shown.
                if(isbillingaddress) {
                    return;
                } else {
                    type = "C";
                    // 获取数据
                    showProgress(this, getString(R.string.getinfo));
                    APIUser.getAddressList(this, new HMAddress(UserUtil.getUserId(this), "", type), new ETAddressList(taskId, new RMAddressList()));
                    // The flag flips only after the request is built from the new type, so a
                    // second tap on billing now hits the early return above.
                    isbillingaddress = true;
                    tv_shippingaddress.setTextColor(getResources().getColor(R.color.defaultfont));
                    tv_billingaddress.setTextColor(getResources().getColor(R.color.mainblue));
                    view_billingaddress.setVisibility(View.VISIBLE);
                    view_shippingaddress.setVisibility(View.GONE);
                    break;
                }

            case R.id.ly_shippingaddress://  运送地址
                // Mirror of the billing case: it acts only when billing is active and otherwise
                // returns without a request.
                if(isbillingaddress) {
                    type = "S";
                    // 获取数据
                    showProgress(this,getString(R.string.getinfo));
                    APIUser.getAddressList(this, new HMAddress(UserUtil.getUserId(this), "", type), new ETAddressList(taskId, new RMAddressList()));
                    isbillingaddress = false;
                    tv_shippingaddress.setTextColor(getResources().getColor(R.color.mainblue));
                    tv_billingaddress.setTextColor(getResources().getColor(R.color.defaultfont));
                    view_billingaddress.setVisibility(View.GONE);
                    view_shippingaddress.setVisibility(View.VISIBLE);
                    break;
                } else {
                    return;
                }


            // The editor receives the active tab's type, so a new address is created in whichever
            // list is on screen.
            case R.id.tv_add:   // 添加地址
                Intent intent = new Intent(ACAddress.this, ACAddEditAddress.class);
                // MODE_ADD opens the editor for a new address of the current type. editAddress
                // uses MODE_EDIT and adds AddressId.
                intent.putExtra("StartMode", ACAddEditAddress.MODE_ADD);
                intent.putExtra("AddressType", type);
                startActivity(intent);
                break;
        }
    }

    @AfterViews
    void afterViews() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.address);

        lv_address.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 获取数据
        APIUser.getAddressList(this, new HMAddress(UserUtil.getUserId(this), "", type), new ETAddressList(taskId, new RMAddressList()));

        // The list request above is sent before the adapter exists, and its reply later fills this
        // same addressList through getAddress.
        addressAdapter = new ADAddress(this, addressList, this);
        lv_address.setAdapter(addressAdapter);

    }

    /**
     * 设置主要地址
     *
     * @param position
     */
    public void setPrimary(int position) {
        // Position indexes addressList. If that address is already primary, nothing is sent and no
        // spinner is shown.
        if (addressList.get(position).isPrimary()) {

            return;
        }

        showProgress(this, getString(R.string.getinfo));
        // The request uses the active tab's type. The progress dialog opened here stays up through
        // setPrimarySuccess's reload and is closed by getAddress.
        APIUser.setPrimaryAddress(this, new HMAddress(UserUtil.getUserId(this), addressList.get(position).getAddressID(), type), new ETSuccess(taskId));
    }

    /**
     * 编辑地址
     *
     * @param position
     */
    public void editAddress(int position) {
        // Opens the same editor as the add button, but in edit mode with the chosen address's ID
        // and the active tab's type; the change shows after onResume reloads the list.
        Intent intent = new Intent(ACAddress.this, ACAddEditAddress.class);
        intent.putExtra("StartMode", ACAddEditAddress.MODE_EDIT);
        intent.putExtra("AddressId", addressList.get(position).getAddressID());
        intent.putExtra("AddressType", type);
        startActivity(intent);

    }

    /**
     * 获取地址列表返回
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(ETAddressList response) {
        // The reply is used only if it carries this screen's taskId.
        if (response.taskId == taskId) {

            closeProgress();

            // The RMAddressList placed in the event when the request was built is read back here.
            List<BMAddress> data = ((RMAddressList) response.httpResponse).getData();

            // Example: with 3 shown and a reply of null, the list is cleared, the empty-state
            // layout is shown and nothing is added; with a reply of 2 addresses, that layout is
            // hidden and the list holds exactly those 2.
            addressList.clear();

            if (data != null && data.size() != 0) {
                ly_default.setVisibility(View.GONE);
            } else {
                ly_default.setVisibility(View.VISIBLE);
            }

            if (data != null) {
                addressList.addAll(data);
            }

            // Without this call the ListView would keep drawing the old rows after the list
            // contents changed.
            addressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置主要地址成功
     *
     * @param response
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPrimarySuccess(ETSuccess response) {
        // After a primary change, the current tab's list is fetched again so the new primary flag
        // is shown; no new spinner is opened because setPrimary's is still up.
        if (response.taskId == taskId) {
            if (isbillingaddress) {
                APIUser.getAddressList(this, new HMAddress(UserUtil.getUserId(this), "", "C"), new ETAddressList(taskId, new RMAddressList()));
            } else {
                APIUser.getAddressList(this, new HMAddress(UserUtil.getUserId(this), "", "S"), new ETAddressList(taskId, new RMAddressList()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError response) {
        // Errors for any request of this screen end up here; the spinner is closed so the screen
        // is usable again.
        if (response.taskId == taskId) {

            Toast.makeText(getApplicationContext(), response.getErrorDescription(), Toast.LENGTH_LONG).show();
            closeProgress();

        }
    }


    // token 失效处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss response) {
        // Stored login data is cleared before the redirect, and the login screen is started before
        // ActivityManager finishes the other activities.
        if (response.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            UserUtil.clearLoginInfo(ACAddress.this);
            redirectToActivity(ACAddress.this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }
}
