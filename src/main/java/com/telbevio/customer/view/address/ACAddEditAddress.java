/*
 * Shows a form for adding or editing an address and posts it with OkRequest, each request naming
 * its success, failure and token-lost handlers as strings matching public methods here. On start
 * the country list is fetched, and its first country code fetches the provinces; in edit mode the
 * saved address is requested too, and its province's cities are then fetched without opening a
 * picker. Picking a province fetches that province's cities and opens the city picker when they
 * arrive. Picks are kept as indices into stateList and cityList, which save() reads to build the
 * request body, while delete and set-default are separate POSTs.
 */
package com.telbevio.customer.view.address;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIData;
import com.telbevio.customer.bean.address.BMCity;
import com.telbevio.customer.bean.address.BMState;
import com.telbevio.customer.bean.address.HMSaveAddress;
import com.telbevio.customer.bean.address.RMAddress;
import com.telbevio.customer.bean.address.RMCity;
import com.telbevio.customer.bean.address.RMSate;
import com.telbevio.customer.net.OkRequest;
import com.telbevio.customer.net.RequestMethod;
import com.telbevio.customer.net.SimpleRequest;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ACAddEditAddress extends ACBaseCustomer implements View.OnClickListener {
    private EditText et_contact_user, et_departmentName, et_address, et_contact_phone;
    private LinearLayout ly_province, ly_city;
    private TextView tv_provinceName, tv_cityName, tv_delete, tv_title, tv_done, tv_labelDefault;
    private ImageView iv_back;
    private SwitchButton sb_isDefault;
    /**
     * Values of the START_MODE extra; onCreate treats an absent extra as MODE_ADD, and save()
     * treats anything but MODE_EDIT as add.
     */
    public static final int MODE_EDIT = 1;
    public static final int MODE_ADD = 2;
    public static final String START_MODE = "StartMode";
    public static final String ADDRESS_ID = "AddressId";
    public static final String ADDRESS_TYPE = "AddressType";
    /**
     * Parsed responses kept for later clicks: rmAddress is set only after the edit-mode load
     * succeeds, and rmCity holds the last city list fetched for any province.
     */
    private RMSate rmSate;
    private RMAddress rmAddress;
    private HMSaveAddress hmSaveAddress;
    private String[] stateArray;
    private RMCity rmCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(R.layout.ac_add_edit_address);
        // Views must be bound before any request goes out, because every response handler writes
        // into them.
        bindViews();
        getCountryList();
        // An absent START_MODE extra counts as add, which hides the delete action.
        if (getIntent().getIntExtra(START_MODE, MODE_ADD) == MODE_EDIT) {
            requestAddressModel(getIntent().getStringExtra(ADDRESS_ID));
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ly_province:
                // stateArray is built by responseStateList in the same order as stateList, so the
                // position which names the state whose ID is sent for its cities.
                createRadioDialog(stateArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedStateIndex=which;
                        tv_provinceName.setText(stateArray[which]);
                        // The city chosen before lies in the old province: it is chosen again.
                        selectedCityIndex=-1;
                        tv_cityName.setText("");
                        // This progress stays up until responseCityList or onRequestError closes
                        // it; the true flag makes the city picker open when the list arrives.
                        showProgress(ACAddEditAddress.this, getString(R.string.getinfo));
                        getCityList(stateList.get(which).getStateID(), true);
                    }
                });


                break;
            case R.id.tv_delete:
                // rmAddress is null until the edit-mode load succeeds, so tapping delete earlier
                // does nothing.
                if (rmAddress != null) {
                    if (rmAddress.getData().isPrimary()) {
                        ToastUtils.showShort("无法删除默认地址");
                    } else {
                        showDeleteConfirm();
                    }
                }
                break;
            case R.id.tv_done:
                save();
                break;
            case R.id.ly_city:
                // Nothing happens until some city list has arrived; cityList is reset from rmCity
                // so the chosen position indexes the same list that save() reads.
                if (rmCity != null) {
                    cityList= rmCity.getData();
                    List<String> names = new ArrayList<>();
                    List<BMCity> cities = rmCity.getData();
                    for (BMCity city : cities) {
                        names.add(city.getCityName());
                    }
                    createRadioDialog(names.toArray(new String[]{}), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tv_cityName.setText(names.get(which));
                            selectedCityIndex=which;
                        }
                    });

                }
                break;
        }
    }

    /**
     * Validates the form, then posts it. In edit mode the loaded address must already have a state
     * and a city ID, and a newly picked province needs a city picked too. In add mode both lists
     * must be loaded and both a province and a city chosen.
     * Each trimmed text field must then be non-empty, and the phone must have at least 7
     * characters: "5551234" passes, "555123" fails. Every failure shows a toast and sends nothing.
     */
    private void save() {
        // The default here is 0 rather than MODE_ADD, but an absent extra still lands in the add
        // branch either way.
        if (getIntent().getIntExtra(START_MODE, 0) == MODE_EDIT) {
            if (rmAddress == null) {
                return;
            }
            // Also fails when a new province was picked with no city after it, since that pick
            // reset selectedCityIndex to -1.
            if (TextUtils.isEmpty(rmAddress.getData().getState()) || TextUtils.isEmpty(rmAddress.getData().getCityID())
                    || (selectedStateIndex != -1 && selectedCityIndex == -1)) {
                ToastUtils.showShort("还没有选择城市");
                return;
            }
        }
        else {
            if (cityList == null|| stateList == null || selectedCityIndex == -1 || selectedStateIndex == -1) {
                ToastUtils.showShort("还没有选择城市");
                return;
            }
        }

        hmSaveAddress = new HMSaveAddress();
        String userName = et_contact_user.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort("联系人不能为空");
            return;
        }
        String departmentName = et_departmentName.getText().toString().trim();
        if (TextUtils.isEmpty(departmentName)) {
            ToastUtils.showShort("单位名称不能为空");
            return;
        }
        String addressDetail = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(addressDetail)) {
            ToastUtils.showShort("详细地址不能为空");
            return;
        }
        String phone = et_contact_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("联系方式不能为空");
            return;
        }
        if (phone.length() < 7) {
            ToastUtils.showShort("电话号码不能少于7位");
            return;
        }
        HMSaveAddress.CustAdress custAdress = new HMSaveAddress.CustAdress();
        custAdress.setAddressID(getIntent().getStringExtra(ADDRESS_ID));
        custAdress.setAddressType(getIntent().getStringExtra(ADDRESS_TYPE));
        if (getIntent().getIntExtra(START_MODE, 0) == MODE_EDIT) {
            // With either list not yet loaded, the whole location is copied unchanged from the
            // loaded address.
            if(cityList == null || stateList == null){
                custAdress.setCity(rmAddress.getData().getCity());
                custAdress.setCityID(rmAddress.getData().getCityID());
                custAdress.setState(rmAddress.getData().getState());
                custAdress.setStateText(rmAddress.getData().getStateText());
            }
            else {
                // Each half falls back to the loaded address when not re-picked: a city chosen
                // from the preloaded list of the saved province, with no new province, keeps the
                // saved state and sends the new city.
                if(selectedCityIndex == -1){
                    custAdress.setCity(rmAddress.getData().getCity());
                    custAdress.setCityID(rmAddress.getData().getCityID());
                }
                else {
                    custAdress.setCity(cityList.get(selectedCityIndex).getCityName());
                    custAdress.setCityID(cityList.get(selectedCityIndex).getCityID());
                }

                if(selectedStateIndex == -1){
                    custAdress.setState(rmAddress.getData().getState());
                    custAdress.setStateText(rmAddress.getData().getStateText());
                }
                else {
                    custAdress.setState(stateList.get(selectedStateIndex).getStateID());
                    custAdress.setStateText(stateList.get(selectedStateIndex).getStateName());
                }
            }
        }
        else {
            custAdress.setCity(cityList.get(selectedCityIndex).getCityName());
            custAdress.setCityID(cityList.get(selectedCityIndex).getCityID());
            custAdress.setState(stateList.get(selectedStateIndex).getStateID());
            custAdress.setStateText(stateList.get(selectedStateIndex).getStateName());
        }
            custAdress.setContactName(userName);
        custAdress.setInstituteName(departmentName);
        custAdress.setCountryCode("CHN");  //国家编号目前是固定的
        custAdress.setStreetLine1(addressDetail);
        custAdress.setPhone(phone);
        // A loaded primary address stays primary even though its switch is hidden; in add mode
        // rmAddress is null, so only the switch counts.
        custAdress.setPrimary(sb_isDefault.isChecked() || (rmAddress != null && rmAddress.getData().isPrimary()));

        hmSaveAddress.setCustAdress(custAdress);
        HMSaveAddress.UserInfo userInfo = new HMSaveAddress.UserInfo();
        // These come from SharedPreferences through UserUtil; each is an empty string or 0-free
        // default if never saved.
        userInfo.setUserId(UserUtil.getUserId(this));
        userInfo.setLoginName(UserUtil.getLoginName(this));
        userInfo.setUserName(UserUtil.getUserName(this));
        hmSaveAddress.setUserInfo(userInfo);

        // The handlers are given only as method names, so renaming responseSave, onRequestError or
        // onTokenLose needs the matching string here renamed too.
        SimpleRequest request = new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.SAVE_ADDRESS)
                .setRequestObj(hmSaveAddress)
                .setRequestMethod(RequestMethod.POST)
                .setSuccessMethod("responseSave")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build();
        OkRequest.request(request);
    }

    /**
     * The same success toast follows both add and edit saves before the screen closes.
     */
    public void responseSave(String result) {
        ToastUtils.showShort("添加成功");
        finish();
    }

    //得到国家列表
    private void getCountryList() {
        // This progress spans the whole country-then-province chain and is closed in
        // responseStateList or by an error handler.
        showProgress(this, getString(R.string.getinfo));

        SimpleRequest request = new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.GET_COUNTRY_LIST)
                .setRequestMethod(RequestMethod.GET)
                .setSuccessMethod("responseCountryList")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build();
        OkRequest.request(request);
    }

    /**
     * Only the first entry in Data is used, and its country code drives the state request. A parse
     * error is printed, closes the progress opened by getCountryList, and the chain stops there.
     */
    public void responseCountryList(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            org.json.JSONArray jsonArray = jsonObject.getJSONArray("Data");
            JSONObject obj = jsonArray.getJSONObject(0);
            String countryCode = obj.getString("CountryCode");
            // The progress opened in getCountryList stays shown across this second request.
            getStateListBy(countryCode);
        } catch (JSONException e) {
            e.printStackTrace();
            closeProgress();
        }
    }

    //根据国家编号获取省份
    private void getStateListBy(String countryCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("CountryCode", countryCode);
        SimpleRequest request = new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.GET_STATE_LIST)
                .setRequestParams(params)
                .setRequestMethod(RequestMethod.GET)
                .setSuccessMethod("responseStateList")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build();
        OkRequest.request(request);
    }

    private List<BMState> stateList;
    /**
     * -1 means nothing picked in this screen session; the province pick sets the state index and
     * resets the city index, and save() checks both.
     */
    private int selectedStateIndex=-1;
    private int selectedCityIndex=-1;

    public void responseStateList(String result) {
        rmSate = new Gson().fromJson(result, RMSate.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        List<String> strs = new ArrayList<>();
        // stateList and stateArray share order, so one dialog position indexes both.
        stateList = rmSate.getData();
        for (BMState state : rmSate.getData()) {
            strs.add(state.getStateName());
        }
        stateArray = strs.toArray(new String[]{});

        // Closes the progress opened by getCountryList once the province choices are ready.
        closeProgress();
    }

    private void getCityList(String stateId, boolean openDialog) {
        HashMap<String, Object> params = new HashMap<>();
        // The openDialog flag travels as the request tag, so responseCityList, which receives the
        // request, can tell a province pick from the edit-mode preload.
        params.put("stateid", stateId);
        SimpleRequest request = new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.GET_CITY_LIST)
                .setRequestParams(params)
                .setRequestMethod(RequestMethod.GET)
                .setSuccessMethod("responseCityList")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .setTag(openDialog)
                .build();
        OkRequest.request(request);
    }

    private List<BMCity> cityList;

    public void responseCityList(SimpleRequest request, String result) {
        rmCity = new Gson().fromJson(result, RMCity.class);
        // Replacing cityList would leave an old selectedCityIndex pointing into the new list; the
        // province pick resets it to -1 before this request goes out.
        cityList = rmCity.getData();
        List<String> names = new ArrayList<>();
        List<BMCity> cities = rmCity.getData();
        for (BMCity city : cities) {
            names.add(city.getCityName());
        }
        // A missing tag counts as false, so the edit-mode preload only stores the list.
        if (request.getTag() != null && (boolean) request.getTag()) {
            createRadioDialog(names.toArray(new String[]{}), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    tv_cityName.setText(names.get(which));
                    selectedCityIndex=which;
                }
            });
        }
        closeProgress();
    }

    /**
     * Shared failure handler for every request on this screen: shows errMsg as a toast and drops
     * the progress.
     */
    public void onRequestError(SimpleRequest request, String errMsg) {
        ToastUtils.showShort(errMsg);
        closeProgress();
    }

    /**
     * Token loss only closes the progress; no message is shown here.
     */
    public void onTokenLose(SimpleRequest request, Response response, String errMsg) {
        closeProgress();
    }

    /**
     * Tapping an item calls listener with its position and closes the dialog, while Cancel only
     * dismisses it.
     */
    private void createRadioDialog(String[] arr, DialogInterface.OnClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        builder.setItems(arr, listener);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * AddressType and the user ID come from the intent and UserUtil, not from the loaded address.
     */
    private void deleteAddress(String addressId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("AddressID", addressId);
        params.put("AddressType", getIntent().getStringExtra(ADDRESS_TYPE));
        params.put("UserId", UserUtil.getUserId(this));
        SimpleRequest request = new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.DELETE_ADDRESS)
                .setRequestParams(params)
                .setRequestMethod(RequestMethod.POST)
                .setSuccessMethod("responseDeleteAddress")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build();
        OkRequest.request(request);
    }

    /**
     * Closes without a toast once the delete request succeeds.
     */
    public void responseDeleteAddress(String result) {
        finish();
    }

    private void requestAddressModel(String addressId) {
        showProgress(this, getString(R.string.getinfo));
        HashMap<String, Object> params = new HashMap<>();
        params.put("AddressID", addressId);
        SimpleRequest request = new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.GET_ADDRESS_MODEL)
                .setRequestParams(params)
                .setRequestMethod(RequestMethod.GET)
                .setSuccessMethod("responseAddressModel")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build();
        OkRequest.request(request);
    }

    public void responseAddressModel(String result) {
        closeProgress();
        rmAddress = new Gson().fromJson(result, RMAddress.class);
        et_departmentName.setText(rmAddress.getData().getInstituteName());
        et_contact_user.setText(rmAddress.getData().getContactName());
        et_address.setText(rmAddress.getData().getStreetLine1());
        et_contact_phone.setText(rmAddress.getData().getPhone());
        tv_cityName.setText(rmAddress.getData().getCity());
        tv_provinceName.setText(rmAddress.getData().getStateText());
        // A primary address hides the switch so it cannot be turned off; otherwise the switch is
        // set to false, which the listener ignores because it acts only on true.
        if (rmAddress.getData().isPrimary()) {
            sb_isDefault.setVisibility(View.GONE);
            tv_labelDefault.setText("已设为默认地址");
        } else {
            sb_isDefault.setChecked(rmAddress.getData().isPrimary());
        }

        // Preloads the cities of the saved province without a dialog, so the city row works before
        // any province is re-picked.
        getCityList(rmAddress.getData().getState(), false);
    }

    /**
     * Turning the switch on posts set-default at once, apart from save(); turning it off sends
     * nothing.
     */
    private SwitchButton.OnCheckedChangeListener onCheckedChangeListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, final boolean isChecked) {
            if (isChecked) {
                setDefault();
            }
        }
    };

    private void setDefault() {
        // An empty or absent address ID sends nothing; save() still carries the switch state as
        // the primary flag.
        if (TextUtils.isEmpty(getIntent().getStringExtra(ADDRESS_ID))) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("AddressID", getIntent().getStringExtra(ADDRESS_ID));
        params.put("AddressType", getIntent().getStringExtra(ADDRESS_TYPE));
        params.put("UserId", UserUtil.getUserId(this));
        SimpleRequest request = new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.SET_DEFAULT_ADDRESS)
                .setRequestParams(params)
                .setRequestMethod(RequestMethod.POST)
                .setSuccessMethod("responseSetDefaultAddress")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build();
        OkRequest.request(request);
    }

    public void responseSetDefaultAddress(String result) {
        ToastUtils.showShort("设置成功");
    }

    /**
     * Only the Delete button reaches deleteAddress, with the address ID taken from the intent.
     */
    private void showDeleteConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要删除吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteAddress(getIntent().getStringExtra(ADDRESS_ID));
            }
        });
        builder.show();
    }

    private void bindViews() {
        et_contact_user = (EditText) findViewById(R.id.et_contact_user);
        et_departmentName = (EditText) findViewById(R.id.et_departmentName);
        ly_province = (LinearLayout) findViewById(R.id.ly_province);
        tv_provinceName = (TextView) findViewById(R.id.tv_provinceName);
        ly_city = (LinearLayout) findViewById(R.id.ly_city);
        tv_cityName = (TextView) findViewById(R.id.tv_cityName);
        et_address = (EditText) findViewById(R.id.et_address);
        et_contact_phone = (EditText) findViewById(R.id.et_contact_phone);
        sb_isDefault = (SwitchButton) findViewById(R.id.sb_isDefault);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_done = (TextView) findViewById(R.id.tv_done);
        tv_labelDefault = (TextView) findViewById(R.id.tv_labelDefault);

        sb_isDefault.setOnCheckedChangeListener(onCheckedChangeListener);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        tv_done.setVisibility(View.VISIBLE);
        tv_title.setText("编辑地址");

        tv_done.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ly_province.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        ly_city.setOnClickListener(this);
    }
}
