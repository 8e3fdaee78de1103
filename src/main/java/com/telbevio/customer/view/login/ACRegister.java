/*
 * Collects the first page of customer registration (name, phone, region and institution) and hands
 * it to ACRegisterStep2. On creation it chains three lookups: the country list gives its first
 * country code, that code asks for states, and the state names fill stateArray for the region
 * picker. Tapping the address field shows those states. Picking one clears the city choice and
 * requests that state's cities, whose reply opens a second picker and appends the chosen city to
 * the address text. nextStep validates the fields and both selected indexes, then passes
 * everything as one serializable map in the launch bundle.
 */
package com.telbevio.customer.view.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIData;
import com.telbevio.customer.bean.address.BMCity;
import com.telbevio.customer.bean.address.BMState;
import com.telbevio.customer.bean.address.RMCity;
import com.telbevio.customer.bean.address.RMSate;
import com.telbevio.customer.net.OkRequest;
import com.telbevio.customer.net.RequestMethod;
import com.telbevio.customer.net.SimpleRequest;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ACRegister extends ACBaseCustomer implements View.OnClickListener {


    private TextView tv_title;
    private ImageView iv_back;

    /**
     * Index into stateList and stateArray of the chosen state. A value of -1 means none, and
     * nextStep rejects it.
     */
    private int selectedStateIndex =-1;
    /**
     * Index into cityList of the chosen city. It stays -1 until a city is tapped and is reset to
     * -1 whenever a state is picked.
     */
    private int selectedCityIndex = -1;

    private EditText etFirstName;
    private EditText etLastName;
    private EditText etPhone;
    private TextView tvAddress;
    private EditText etInsititution;
    private EditText etPiFirstName;
    private EditText etPiLastName;
    private RMSate rmSate;
    /**
     * States parsed in responseStateList. Its order matches stateArray, so one dialog index picks
     * the same state in both.
     */
    private List<BMState> stateList;
    /**
     * Cities of the most recently answered state request, replaced each time responseCityList
     * runs.
     */
    private List<BMCity> cityList;
    private RMCity rmCity;
    private TextView tv_nextStep;
    /**
     * State names shown in the picker. It stays null until responseStateList has run.
     */
    private String[] stateArray ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.ac_register);

        findViews();

        tv_title.setText("新用户注册");

        BarUtils.setNavBarLightMode(this, true);

        // Starts the country-then-state chain. The progress shown inside it stays up until
        // responseStateList or an error handler closes it.
        getCountryList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_address:
                createRadioDialog(stateArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedStateIndex = which;
                        // a new state invalidates the previously chosen city
                        selectedCityIndex = -1;
                        tvAddress.setText(stateArray[which]);

                        // The progress opened here is closed by responseCityList or by an error
                        // handler.
                        showProgress(ACRegister.this,getString(R.string.getinfo));
                        // Passing true tags the request so that responseCityList opens the city
                        // picker for this state.
                        getCityList(stateList.get(which).getStateID(),true);
                    }
                });
                break;

            case R.id.tv_nextStep:
                nextStep();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void findViews() {
        iv_back =findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        etFirstName = findViewById(R.id.et_firstName);
        etLastName = findViewById(R.id.et_lastName);
        etPhone = findViewById(R.id.et_phone);
        tvAddress = findViewById(R.id.tv_address);
        etInsititution = findViewById(R.id.et_insititution);
        etPiFirstName = findViewById(R.id.et_piFirstName);
        etPiLastName = findViewById(R.id.et_piLastName);
        tv_nextStep = findViewById(R.id.tv_nextStep);


        iv_back.setVisibility(View.VISIBLE);

        tvAddress.setOnClickListener(this);
        tv_nextStep.setOnClickListener(this);

        iv_back.setOnClickListener(this);
    }

    private void getCountryList() {
        showProgress(this,getString(R.string.getinfo));

        // The handlers are given as strings. Renaming responseCountryList, onRequestError or
        // onTokenLose means changing the matching string too.
        OkRequest.request(new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.GET_COUNTRY_LIST)
                .setRequestMethod(RequestMethod.GET)
                .setSuccessMethod("responseCountryList")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build());
    }

    /**
     * Only the first country in "Data" is used. Its code drives the state request. A parse error
     * is logged and closes the progress indicator, and no state list is requested.
     */
    public void responseCountryList(String response){

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray dataArray = jsonObject.getJSONArray("Data");

            String countryCode = dataArray.getJSONObject(0).getString("CountryCode");
            getStateListBy(countryCode);
        } catch (JSONException e) {
            e.printStackTrace();
            closeProgress();
        }
    }

    /**
     * Asks for the states of the given country. The progress opened in getCountryList stays up
     * across this request.
     */
    private void getStateListBy(String countryCode) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("CountryCode",countryCode);

        OkRequest.request(new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.GET_STATE_LIST)
                .setRequestParams(params)
                .setRequestMethod(RequestMethod.GET)
                .setSuccessMethod("responseStateList")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build());
    }

    /**
     * Builds stateList and the parallel stateArray from the reply. For example, data [A, B] gives
     * stateArray {"A", "B"}, so picking index 1 later selects B's ID from stateList.
     */
    public void responseStateList(String response){
         rmSate = new Gson().fromJson(response, RMSate.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        List<String> list = new ArrayList<>();

        stateList = rmSate.getData();
        for (BMState state: rmSate.getData()) {
            list.add(state.getStateName());
        }

        stateArray = list.toArray(new String[0]);


        // Ends the progress started in getCountryList.
        closeProgress();
    }


    /**
     * The flag travels as the request tag rather than a field, so each reply carries its own
     * choice of whether to open a picker.
     */
    private void getCityList(String stateId, boolean isCreateRadioDialog) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("stateid",stateId);

        OkRequest.request(new SimpleRequest.Builder()
                .setHandler(getHandler())
                .setTarget(this)
                .setUrl(APIData.GET_CITY_LIST)
                .setRequestParams(params)
                .setRequestMethod(RequestMethod.GET)
                .setSuccessMethod("responseCityList")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .setTag(isCreateRadioDialog)
                .build());
    }

    /**
     * Replaces cityList with the reply's cities and builds their names in the same order, so a
     * picker index maps straight into cityList.
     */
    public void responseCityList(SimpleRequest request, String response){
        rmCity = new Gson().fromJson(response, RMCity.class);
        cityList = rmCity.getData();
        List<String> items=new ArrayList<>();

        for (BMCity item: rmCity.getData()) {
            items.add(item.getCityName());
        }

        // Only replies tagged true show the city picker, and a missing tag skips it.
        if (request.getTag() != null && (boolean) request.getTag()){
            createRadioDialog(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The city is appended after the state name, so state "X" and city "Y" make
                    // the field read "X Y". Picking a new state resets the text through setText,
                    // so the field never holds two cities.
                    tvAddress.append(" "+items.get(which));
                    selectedCityIndex = which;
                }
            });
        }


        closeProgress();
    }


    /**
     * Shared failure handler for all three lookups. It shows the message and closes whatever
     * progress is open.
     */
    public void onRequestError(SimpleRequest request,String errMsg){
        ToastUtils.showShort(errMsg);
        closeProgress();
    }
    /**
     * On session loss this screen only closes the progress.
     */
    public void onTokenLose(SimpleRequest request, Response response, String errMsg){
        closeProgress();
    }

    /**
     * Used for both states and cities. Tapping an item runs
     * onClickListener; the negative button only dismisses.
     */
    private void createRadioDialog(String[] items, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        builder.setItems(items, onClickListener);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Checks run in this order: name, phone present, region, institution, phone format. The first
     * failure shows its toast and stops. The region check needs both lists loaded and both indexes
     * set, so a state chosen without a city fails here.
     */
    public void nextStep(){
        if (!TextUtils.isEmpty(etFirstName.getText()) && !TextUtils.isEmpty(etLastName.getText())){

            if (TextUtils.isEmpty(etPhone.getText())){
                ToastUtils.showShort("请补全电话信息");
                return;
            }

            if (stateList == null || cityList==null || selectedStateIndex < 0 || selectedCityIndex < 0){
                ToastUtils.showShort("请补全地区信息");
                return;
            }

            if (TextUtils.isEmpty(etInsititution.getText())){
                ToastUtils.showShort("请补全单位信息");
                return;
            }

            if (!RegexUtils.isMobileSimple(etPhone.getText())){
                ToastUtils.showShort("请填写正确的手机号码");
                return;
            }

            // The map goes into the bundle whole as a Serializable under "Data". ACRegisterStep2
            // reads it back and adds the account fields before posting.
            HashMap<String,Object> map = new HashMap<>();
            map.put("UserLastName",etFirstName.getText().toString());
            map.put("UserFirstName",etLastName.getText().toString());
            map.put("Phone",etPhone.getText().toString());

            map.put("ShippingState",stateList.get(selectedStateIndex).getStateID());
            map.put("ShippingStateText",stateList.get(selectedStateIndex).getStateName());

            // ShippingCity carries the city name and ShippingCityID its ID. For the state, the ID
            // is under ShippingState and the name under ShippingStateText.
            map.put("ShippingCity",cityList.get(selectedCityIndex).getCityName());
            map.put("ShippingCityID",cityList.get(selectedCityIndex).getCityID());

            map.put("Company",etInsititution.getText().toString());

            Bundle bundle = new Bundle();
            bundle.putSerializable("Data", map);

            redirectToActivity(this,ACRegisterStep2.class,bundle);

        }else {
            ToastUtils.showShort("请补全姓名信息");
        }

    }


}
