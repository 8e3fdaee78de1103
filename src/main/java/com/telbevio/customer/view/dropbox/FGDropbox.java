/*
 * Shows the drop boxes near the user on an AMap map, with a slide-up list, a detail panel and
 * actions to call the courier or navigate there. Once location permission is granted, init wires
 * the map, the list sheet and the detail panel. The first successful location fix, or a tap on
 * search, sends a coordinate request tagged with this fragment's taskId. The EventBus handlers
 * match that id, then rebuild the map markers and the list from the response. Marker taps fill the
 * detail panel and set nowdropbox, which the call and navigation buttons then read.
 */
package com.telbevio.customer.view.dropbox;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIDropboxes;
import com.telbevio.customer.bean.dropbox.BMDropbox;
import com.telbevio.customer.bean.dropbox.ETDropbox;
import com.telbevio.customer.bean.dropbox.HMDropbox;
import com.telbevio.customer.bean.dropbox.RMDropbox;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.FGBaseFragmentation;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.view.widget.WebActivity;
import com.telbevio.customer.widget.scrolllayout.ContentListView;
import com.telbevio.customer.widget.scrolllayout.ScrollLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FGDropbox  extends FGBaseFragmentation implements LocationSource,AMapLocationListener {
    public static final String TAG = "FGDropbox";

    private TextView tv_title;
    private TextView tv_search;
    private ImageView iv_message;
    private MapView mMapView;
    private ADDropbox adDropbox; //适配器
    private ScrollLayout sl_dropbox;
    private LinearLayout ly_number;
    private ImageView iv_dropboxup;
    private TextView tv_number;
    private ContentListView lv_dropbox;
    private RelativeLayout rl_detail;
    private ImageButton ib_down;
    private TextView tv_name;
    private TextView tv_distance;
    private TextView tv_address;
    private TextView tv_phone;
    private TextView tv_courier;
    private ImageView iv_phone;
    private ImageView iv_navigation;

    /**
     * The drop box whose marker was tapned last; the phone and navigation buttons in the detail
     * panel read it, so it stays null until a marker has been tapped.
     */
    private  BMDropbox nowdropbox ;

    private AMap aMap;
    private int taskId = UUID.randomUUID().hashCode();

    /**
     * Sent as the search radius in every HMDropbox request, for both the automatic and the manual
     * search.
     */
    private int radius= 1000;
    public AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient myLocationClient = null;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged forwards fixes to the map's
     * location layer only while it is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private View view = null;
    /**
     * Centre for the manual search: taken from the first good location fix if still null, then
     * replaced on every finished camera move.
     */
    LatLng latLng;

    //地图内容
    private List<BMDropbox> list = new ArrayList<>();
    /**
     * Markers currently on the map, kept so they can be removed before a redraw; without it old
     * markers would pile up.
     */
    private List<Marker> markerlist = new ArrayList<>();
    /**
     * True until the first successful fix has started the automatic search, so later fixes don't
     * search again.
     */
    private  boolean changeFlag = true;
    private SensorManager mSM;
    private Sensor mSensor;

    /**
     * Dimming overlay shown while any bottom popup is open and hidden again by that popup's
     * dismiss listener.
     */
    private View v_alpha;

    /**
     * Turns the location icon to follow the device heading, adding the map's own rotation so the
     * arrow stays right when the map is turned.
     */
    final SensorEventListener myListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                float x = sensorEvent.values[SensorManager.DATA_X];
                //当前地图旋转角度
                float mCurrentBearing = aMap.getCameraPosition().bearing;
                //设定指示图标的旋转角度
                float desX = x+mCurrentBearing ;
                // Wraps the sum into range, e.g. heading 300 plus bearing 90 gives 390, so 30 is
                // set. One subtraction is enough because each part is at most 360.
                if (desX >360){
                    aMap.setMyLocationRotateAngle(desX-360);
                }else {
                    aMap.setMyLocationRotateAngle(x+mCurrentBearing);
                }

            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Both location permissions must be granted before anything on the screen is initialised.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION

    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fg_dropbox, null);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onLazyInitView(@Nullable final Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // If permission is denied, init never runs and the map, sensor and views stay null. That
        // is why the lifecycle methods below check mMapView and mSM for null.
        if(!PermissionUtils.isGranted(PERMISSIONS)){
            PermissionUtils.permission(PERMISSIONS).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    init(savedInstanceState);
                }
                @Override
                public void onDenied() {

                }
            }).request();
        }else {
            init(savedInstanceState);
        }
    }

    /**
     * Map first, then the list sheet and detail panel, then the header views. Each step finds its
     * views in the root view set by onCreateView, so init may only run after onCreateView.
     */
    private  void init(Bundle savedInstanceState){
        initMap(savedInstanceState);
        initScroll();
        initDetail();
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        v_alpha = view.findViewById(R.id.v_alpha);
        tv_title.setText(getString(R.string.dropboxes));
        iv_message = (ImageView) view.findViewById(R.id.iv_message);
        iv_message.setVisibility(View.VISIBLE);
        iv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not logged in sends the user to the login screen instead of the chat page.
                if (UserUtil.isLogined(getContext())) {
                    WebActivity.start("在线客服", "https://chat.example/WebOperator/Operator/ChatMobile.aspx");
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
            }
        });

        // Manual search around the current map centre. latLng is filled in by the first location
        // fix and then by onCameraChangeFinish.
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(FGDropbox.this, getString(R.string.getinfo));
                APIDropboxes.getDropboxByCoordinate(getActivity(), new HMDropbox(latLng.longitude,latLng.latitude,radius), new ETDropbox(taskId, new RMDropbox()));
            }
        });
    }
    /**
     * Sets up the slide-up list: hidden until the first response arrives and started in the exit
     * state, showing only the count bar. Fully open sits at 0 and the half-open stop at half the
     * screen height, e.g. 960 px on a 1920 px screen. Exit leaves 144 dp visible.
     */
    private void initScroll(){
        sl_dropbox = (ScrollLayout) view.findViewById(R.id.sl_dropbox);
        ly_number = (LinearLayout) view.findViewById(R.id.ly_number);
        iv_dropboxup = (ImageView) view.findViewById(R.id.iv_dropboxup);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        sl_dropbox.setVisibility(View.GONE);
        lv_dropbox = (ContentListView) view.findViewById(R.id.lv_dropbox);

        // The adapter shares the list object; getDropbox replaces that object, so it builds a new
        // adapter each time.
        adDropbox= new ADDropbox(getActivity(),list,this);
        lv_dropbox.setAdapter(adDropbox);
        sl_dropbox.setMinOffset(0);
        sl_dropbox.setMaxOffset((int) (ActivityUtil.getScreenHeight(getActivity()) * 0.5));
        sl_dropbox.setExitOffset(ActivityUtil.Dp2Px(getActivity(),144));
        sl_dropbox.setIsSupportExit(true);
        sl_dropbox.setAllowHorizontalScroll(true);
        sl_dropbox.setOnScrollChangedListener(mOnScrollChangedListener);
        sl_dropbox.setToExit();
        // Starts fully transparent; the scroll listener raises the opacity as the sheet opens.
        sl_dropbox.getBackground().setAlpha(0);
    }
    /**
     * Detail panel for one tapped drop box; while it is shown, the list sheet is disabled so the
     * two don't overlap.
     */
    private  void initDetail() {
        rl_detail = (RelativeLayout) view.findViewById(R.id.rl_detail);
        ib_down = (ImageButton) view.findViewById(R.id.ib_down);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_phone =(TextView) view.findViewById(R.id.tv_phone);
        tv_courier = (TextView) view.findViewById(R.id.tv_courier) ;
        iv_phone = (ImageView) view.findViewById(R.id.iv_phone);
        iv_navigation = (ImageView) view.findViewById(R.id.iv_navigation);
        // Closing the detail returns to the list state: count bar shown and sheet enabled again.
        ib_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_detail.setVisibility(View.GONE);
                ly_number.setVisibility(View.VISIBLE);
                sl_dropbox.setEnable(true);
            }
        });
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is built last name first, with a space, and is shown in brackets under
                // the number in the call popup.
                call(nowdropbox.getCourierLastName()+" "+nowdropbox.getCourierFirstName(),nowdropbox.getCourierPhone());
            }
        });
        iv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments go longitude first, matching navigation's parameter order.
                navigation(nowdropbox.getDropBoxLongitude(), nowdropbox.getDropBoxLatitude());

            }
        });
    }
    private  void initMap(Bundle savedInstanceState){
        //获取传感器管理服务
        mSM = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        //方向传感器
        mSensor = mSM.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        //注册
        mSM.registerListener(myListener, mSensor, SensorManager.SENSOR_DELAY_UI);

        mMapView = (MapView) view.findViewById(R.id.map);
        // MapView must get the lifecycle calls itself; onResume, onPause, onSaveInstanceState and
        // onDestroy below pass them on.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        //设置显示定位按钮 并且可以点击
        aMap.setLocationSource(this);//设置了定位的监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 是否可触发定位并显示定位层
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.dropboxhere));
        // Fully transparent stroke and fill leave only the custom icon, with no accuracy circle.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));

        aMap.setMyLocationStyle(myLocationStyle);
        // Marker taps go to markerClickListener, which reads the BMDropbox stored on each marker.
        aMap.setOnMarkerClickListener(markerClickListener);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Log.i(TAG, "onCameraChangeFinish: "+cameraPosition.target.latitude+cameraPosition.target.longitude);
                latLng = cameraPosition.target;
            }
        });
    }
    /**
     * Builds the location client only once; later calls just swap the listener, so starting the
     * client twice is avoided.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //设置定位时间间隔
            mLocationOption.setInterval(1800000); //半个小时
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    //--------------------定位相关------------------

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a good fix; anything else is dropped without showing the search
        // button or starting a search.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);
                if (latLng == null) {
                    latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }
                // The manual search button appears only after a good fix, once latLng can no
                // longer be null.
                tv_search.setVisibility(View.VISIBLE);
                if (changeFlag){
                    showProgress(this, getString(R.string.getinfo));
                    // Automatic search centred on the fix itself rather than latLng, which may
                    // already come from a camera move.
                    APIDropboxes.getDropboxByCoordinate(getActivity(), new HMDropbox(aMapLocation.getLongitude(),aMapLocation.getLatitude(),radius), new ETDropbox(taskId, new RMDropbox()));
                    changeFlag = false;
                }
            }
        }
    }
    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // Frees the map view and the location client; nulling the client lets a later activate
        // build a new one.
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        // mSM is null when permission was never granted, because initMap didn't run.
        if (mSM != null) {
            mSM.registerListener(myListener, mSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        if (mSM != null) {
            mSM.unregisterListener(myListener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Runs on the main thread because it changes views and the map. Results tagged with another
     * taskId are ignored, so only this fragment's requests count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDropbox(ETDropbox dropbox) {
        if (dropbox.taskId == taskId) {
            closeProgress();
            // Replaces the list object outright; both the adapter and the marker click handler
            // must then use this new list.
            list = ((RMDropbox) dropbox.httpResponse).getData();
            // All old markers are removed before new ones are drawn, so a second search doesn't
            // leave the first results on the map.
            for (int i =0 ; i <markerlist.size();i++){
                markerlist.get(i).remove();
            }
            markerlist.clear();

            MarkerOptions markeroption = new MarkerOptions();
            // Empty result: the list is cleared, the open arrow hidden and dragging disabled. The
            // count bar gets a no-op click listener, which replaces any earlier one that opened
            // the sheet.
            if (list.size()==0){
                adDropbox= new ADDropbox(getActivity(),list,this);
                lv_dropbox.setAdapter(adDropbox);
                iv_dropboxup.setVisibility(View.GONE);
                sl_dropbox.setEnable(false);
                ly_number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }else {
                // A single MarkerOptions is reused, and each addMarker takes its position and icon
                // as set just before. The BMDropbox is stored on the marker so a tap can find it.
                for (int i =0 ; i <list.size();i++){
                    markeroption.position(new LatLng(list.get(i).getDropBoxLatitude(),list.get(i).getDropBoxLongitude()));
                    markeroption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.dropbox));
                    Marker marker =  aMap.addMarker(markeroption);
                    marker.setObject(list.get(i));
                    markerlist.add(marker);
                    adDropbox= new ADDropbox(getActivity(),list,this);
                    lv_dropbox.setAdapter(adDropbox);
                }
                iv_dropboxup.setVisibility(View.VISIBLE);
                sl_dropbox.setEnable(true);
                ly_number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sl_dropbox.setToOpen();
                    }
                });
            }

           // The sheet is made visible on every reply, even an empty one, so the count text always
           // shows.
           sl_dropbox.setVisibility(View.VISIBLE);
           tv_number.setText(getString(R.string.arroundinfo)+list.size()+getString(R.string.dropboxnum));
        }
    }

    /**
     * Same taskId filter as getDropbox: closes the progress dialog and shows the server's error
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError error) {
        if (error.taskId == taskId) {
            closeProgress();
            Toast.makeText(getActivity().getApplicationContext(), error.getErrorDescription(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A lost token on this fragment's request logs the user out, opens login and finishes every
     * other activity except the most recent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss tokenLoss) {
        if (tokenLoss.taskId == taskId) {
            closeProgress();
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            UserUtil.clearLoginInfo(getActivity());
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }


    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        @Override
        public void onChildScroll(int top) {
        }
        @Override
        public void onScrollProgressChanged(float progress) {
            if (progress >= 0) {
                float precent = 255 * progress;
                if (precent > 255) {
                    precent = 255;
                } else if (precent < 0) {
                    precent = 0;
                }
                sl_dropbox.getBackground().setAlpha(255 - (int) precent);
            }
            if (ly_number.getVisibility() == View.VISIBLE) {
                ly_number.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            // Only when the sheet settles back in exit state does the count bar return.
            if (currentStatus.equals(ScrollLayout.Status.EXIT)) {
                ly_number.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Selects a drop box: closes the list, fills the detail panel and sets nowdropbox. All markers
     * are then redrawn, with the selected icon on the one whose ID matches. Returning true
     * consumes the click.
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            BMDropbox bmDropbox =(BMDropbox) marker.getObject();
            sl_dropbox.setToExit();
            tv_name.setText(bmDropbox.getDropBoxName());
            // Distance arrives as a string and is rounded to whole units, e.g. "123.6" shows as
            // 124. A non-numeric value makes parseDouble throw.
            tv_distance.setText(String.format("%.0f",Double.parseDouble(bmDropbox.getDistance()))+getString(R.string.mi));
            tv_address.setText(bmDropbox.getDropBoxAddress());
            nowdropbox=bmDropbox;
            tv_phone.setText(nowdropbox.getCourierPhone());
            tv_courier.setText("("+getString(R.string.courier)+ nowdropbox.getCourierLastName()+" "+ nowdropbox.getCourierFirstName()+")");
            rl_detail.setVisibility(View.VISIBLE);
            sl_dropbox.setEnable(false);


            for (int i =0 ; i <markerlist.size();i++){
                markerlist.get(i).remove();
            }
            markerlist.clear();

            MarkerOptions markeroption = new MarkerOptions();
            for (int i =0 ; i <list.size();i++){
                markeroption.position(new LatLng(list.get(i).getDropBoxLatitude(),list.get(i).getDropBoxLongitude()));
                // Matches by getDropBoxID rather than by object, since the redraw walks list, not
                // the tapped marker.
                if (list.get(i).getDropBoxID().equals(bmDropbox.getDropBoxID())){
                    markeroption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.dropboxchoose2));

                }else {
                    markeroption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.dropbox));
                }
                Marker nmarker =  aMap.addMarker(markeroption);
                nmarker.setObject(list.get(i));
                markerlist.add(nmarker);
            }

            return true;
        }
    };


    /**
     * Bottom confirm popup showing the phone number and the courier name; confirm places the call,
     * cancel or a tap outside closes it.
     */
    public  void call(String courierName, final String courierPhone){

        final LinearLayout callview  = (LinearLayout)  LayoutInflater.from(getActivity())
                .inflate(R.layout.view_defaultchoose, null);

        TextView tv_info = (TextView) callview.findViewById(R.id.tv_info);
        TextView tv_infotwo = (TextView) callview.findViewById(R.id.tv_infotwo);
        TextView tv_confirm = (TextView) callview.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) callview.findViewById(R.id.tv_cancel);

        tv_info.setText(courierPhone);
        tv_infotwo.setText("("+courierName+")");
        tv_confirm.setText(getString(R.string.call));
        tv_confirm.setTextColor(getResources().getColor(R.color.green));
        final PopupWindow popupWindow = new PopupWindow();
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(callview);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        v_alpha.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                v_alpha.setVisibility(View.GONE);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // ACTION_CALL dials straight away rather than opening the dialer, and it requires
                // the CALL_PHONE permission: without it the permission is asked for first, and the
                // tap is repeated once it is granted.
                if (!PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                    PermissionUtils.permission(Manifest.permission.CALL_PHONE)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    // Re-running the handler after the grant goes back through the
                                    // permission check and then dials.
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
                intent.setData(Uri.parse("tel:" + courierPhone));
                startActivity(intent);
                popupWindow.dismiss();
            }

        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }

        });

    }
    /**
     * Offers navigation in whichever map apps are installed, checked by package name. Each app
     * found gets a click handler and sets isInstall. Each one missing has its row and divider
     * hidden; the last row has no divider, so only its text is hidden. If none is installed, the
     * download prompt opens instead of the chooser.
     */
    public void navigation(final double longitude, final double latitude){
        LinearLayout chooseMapView  = (LinearLayout)  LayoutInflater.from(getActivity())
                .inflate(R.layout.view_choose_map, null);
        boolean isInstall =false;
        final TextView tv_google =(TextView) chooseMapView.findViewById(R.id.tv_google);
        View v_google = chooseMapView.findViewById(R.id.v_google);
        TextView tv_baidu =(TextView) chooseMapView.findViewById(R.id.tv_baidu);
        View v_baidu = chooseMapView.findViewById(R.id.v_baidu);
        TextView tv_gaode = (TextView)  chooseMapView.findViewById(R.id.tv_gaode);
        View v_gaode =  chooseMapView.findViewById(R.id.v_gaode);
        TextView tv_tengxun = (TextView)  chooseMapView.findViewById(R.id.tv_tengxun);
        TextView tv_cancel = (TextView)  chooseMapView.findViewById(R.id.tv_cancel);

        final PopupWindow popupWindow = new PopupWindow();
        if (ActivityUtil.isPackageInstalled(getActivity(),"com.google.android.apps.maps")){
            isInstall = true;
            tv_google.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Every app URI puts latitude before longitude, the reverse of this method's
                    // parameters.
                    Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q="+latitude+","+longitude));
                    getActivity().startActivity(i1);
                    popupWindow.dismiss();
                }
            });
        }else {
            tv_google.setVisibility(View.GONE);
            v_google.setVisibility(View.GONE);
        }

        if (ActivityUtil.isPackageInstalled(getActivity(),"com.baidu.BaiduMap")){
            isInstall = true;
            tv_baidu.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/geocoder?location="+latitude+","+longitude));
                    getActivity().startActivity(i1);
                    popupWindow.dismiss();
                }
            });
        }else {
            tv_baidu.setVisibility(View.GONE);
            v_baidu.setVisibility(View.GONE);
        }

        if (ActivityUtil.isPackageInstalled(getActivity(),"com.autonavi.minimap")){
            isInstall = true;
            tv_gaode.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat="
                            +latitude+ ("&dlon=")+longitude+("&dname=目的地&dev=0&t=2")));
                    getActivity().startActivity(i1);
                    popupWindow.dismiss();
                }
            });
        }else {
            tv_gaode.setVisibility(View.GONE);
            v_gaode.setVisibility(View.GONE);
        }

        if (ActivityUtil.isPackageInstalled(getActivity(),"com.tencent.map")){
            isInstall = true;
            tv_tengxun.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i1 = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord=" + latitude+","+longitude+"&policy=0&referer=appName"));
                    getActivity().startActivity(i1);
                    popupWindow.dismiss();
                }

            });
        }else {
            tv_tengxun.setVisibility(View.GONE);

        }
        if (!isInstall){
            download();
        }else {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // The chooser is set up and shown only when at least one app was found, so an empty
            // chooser never appears.
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(chooseMapView);
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            v_alpha.setVisibility(View.VISIBLE);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    v_alpha.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Reuses the confirm-popup layout with other text. Confirm opens the app store page for one
     * map app's package; cancel or a tap outside just closes it.
     */
    private  void download(){
        final LinearLayout downloadview  = (LinearLayout)  LayoutInflater.from(getActivity())
                .inflate(R.layout.view_defaultchoose, null);

        TextView tv_infomini = (TextView) downloadview.findViewById(R.id.tv_infomini);
        TextView tv_confirm = (TextView) downloadview.findViewById(R.id.tv_confirm);
        TextView tv_cancel = (TextView) downloadview.findViewById(R.id.tv_cancel);

        tv_infomini.setText(getString(R.string.downloadinfo));
        tv_confirm.setText(getString(R.string.download));

        final PopupWindow popupWindow = new PopupWindow();
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(downloadview);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        v_alpha.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                v_alpha.setVisibility(View.GONE);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                // FLAG_ACTIVITY_NEW_TASK opens the store in its own task instead of stacking it on
                // this app's task.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);

                popupWindow.dismiss();
            }

        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }

        });

    }

}
