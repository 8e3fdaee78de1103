/*
 * Builds and runs the home screen fragment: a pull-to-refresh grid of hot products with a header
 * that holds an image carousel, a four-column shortcut grid and six guide images. onCreateView
 * wires the views and starts the carousel request; the first carousel response inflates the
 * header, attaches it and the product adapter to the grid, and then requests products and the
 * guide images. Each request names its success, failure and token-loss handlers by string, and
 * these match the public methods below. The fields headerView, images, rmHotProduct and
 * adHotProduct are shared between these callbacks.
 */
package com.telbevio.customer.view.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIData;
import com.telbevio.customer.bean.main.BMHomeGV;
import com.telbevio.customer.bean.main.RMHotProduct;
import com.telbevio.customer.net.OkRequest;
import com.telbevio.customer.net.RequestMethod;
import com.telbevio.customer.net.SimpleRequest;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.FGBaseFragmentation;
import com.telbevio.customer.view.gift.ACGiftList_;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.view.orders.ACHomerOrderList;
import com.telbevio.customer.view.orders.ACSearchResult_;
import com.telbevio.customer.view.products.ACProductDetails;
import com.telbevio.customer.view.user.ACCoupon_;
import com.telbevio.customer.view.widget.WebActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search, message and scan taps are handled in onClick, and each needs a logged-in user.
 */
public class FGHome extends FGBaseFragmentation implements View.OnClickListener {
    /**
     * Created once in onCreateView; responseHotProducts clears it and refills it, and it only
     * becomes the grid's adapter when the header is first built.
     */
    private ADHotProduct adHotProduct;
    private View rootView;
    private LinearLayout ly_search;
    private ImageView iv_message, iv_scan;
    SmartRefreshLayout srl_refresh;
    GridViewWithHeaderAndFooter gv_order;
    /**
     * Holds the last parsed product response; the product click handler reads the tapped item from
     * it by position.
     */
    private RMHotProduct rmHotProduct;
    /**
     * Stays null until the first carousel response builds the header, so it also marks whether the
     * header and adapter are already attached.
     */
    private View headerView;

    /**
     * Pull-to-refresh reloads products and the carousel; when the header exists, the carousel
     * response then requests products and guide images again.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            requestHotProduct();
            requestSlider();
        }
    };

    //banner图片集合
    private List<String> images = new ArrayList<>();

    //顶部按钮集合
    private List<BMHomeGV> homeGVList = new ArrayList<>();

    /**
     * Called with a null parent, so the inflated layout gets no parent layout params; the header,
     * adapter and product data all arrive later through the request callbacks.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fg_home, null);
        gv_order = rootView.findViewById(R.id.gv_order);
        srl_refresh = rootView.findViewById(R.id.srl_refresh);
        ly_search = rootView.findViewById(R.id.ly_search);
        iv_message = rootView.findViewById(R.id.iv_message);
        iv_scan = rootView.findViewById(R.id.iv_scan);
        ly_search.setOnClickListener(this);
        iv_message.setOnClickListener(this);
        iv_scan.setOnClickListener(this);
        srl_refresh.setOnRefreshListener(onRefreshListener);
        // Only pull-to-refresh is used: load-more is marked finished with no more data and then
        // turned off.
        srl_refresh.finishLoadMore();
        srl_refresh.finishLoadMoreWithNoMoreData();
        srl_refresh.setEnableLoadMore(false);
        gv_order.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Both order tiles open the same order list and differ only in the isReadyToOrder flag,
        // false for the first tile and true for the second.
        Bundle confirmedBundle = new Bundle();
        confirmedBundle.putBoolean("isReadyToOrder", false);

        Bundle readyToOrderBundle = new Bundle();
        readyToOrderBundle.putBoolean("isReadyToOrder", true);

        homeGVList.add(new BMHomeGV("已订购", R.mipmap.ic_home1, ACHomerOrderList.class, confirmedBundle));
        homeGVList.add(new BMHomeGV("待确认", R.mipmap.ic_home2, ACHomerOrderList.class, readyToOrderBundle));
        homeGVList.add(new BMHomeGV("我的礼品",R.mipmap.ic_home3,ACGiftList_.class,null));
        homeGVList.add(new BMHomeGV("我的优惠券",R.mipmap.ic_home4,ACCoupon_.class,null));

        // Building the header, setting the adapter and the first product request all depend on
        // this response, so the grid shows nothing until it succeeds.
        requestSlider();

        adHotProduct = new ADHotProduct(getContext());
        gv_order.setNumColumns(2);
        gv_order.setHorizontalSpacing(SizeUtils.dp2px(5));
        gv_order.setVerticalSpacing(SizeUtils.dp2px(5));
        // Opens product details with the id and underline price of the item at the tapped position
        // in rmHotProduct.
        gv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(),ACProductDetails.class);
                intent.putExtra("ProductId",rmHotProduct.getData().get(position).getProductID());
                intent.putExtra("UnderLinePrice",rmHotProduct.getData().get(position).getUnderLinePrice());
                getContext().startActivity(intent);
            }
        });
        return rootView;
    }

    /**
     * All three buttons follow one rule: a logged-in user goes to the target screen, and anyone
     * else goes to the login screen.
     */
    @Override
    public void onClick(View v) {
        // An id not listed here does nothing.
        switch (v.getId()) {
            case R.id.iv_message:
                if (UserUtil.isLogined(getContext())) {
                    WebActivity.start("在线客服", "https://chat.example/WebOperator/Operator/ChatMobile.aspx");
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
                break;
            case R.id.iv_scan:
                if (UserUtil.isLogined(getContext())) {
                    redirectToActivity(this, ACScan_.class, null);
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
                break;
            case R.id.ly_search:
                if (UserUtil.isLogined(getContext())) {
                    redirectToActivity(this, ACSearchResult_.class, null);
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
                break;

        }
    }

    private void requestHotProduct() {
        // The user id from UserUtil is appended to the URL as a query parameter, and the result
        // goes to responseHotProducts.
        OkRequest.request(new SimpleRequest.Builder()
                .setUrl(APIData.GET_HOT_PRODUCTS + "?UserId=" + UserUtil.getUserId(getContext()))
                .setHandler(getHandler())
                .setRequestMethod(RequestMethod.GET)
                .setTarget(this)
                .setSuccessMethod("responseHotProducts")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build());
    }

    /**
     * Parses the body with Gson, ends the refresh animation and replaces the adapter contents with
     * the new list, so the product grid always shows only the latest response.
     */
    public void responseHotProducts(String results) {
        rmHotProduct = new Gson().fromJson(results, RMHotProduct.class);
        srl_refresh.finishRefresh();
        // Clearing first keeps a refresh from adding duplicates to the products already shown.
        adHotProduct.clear();
        adHotProduct.addAll(rmHotProduct.getData());
    }

    //请求轮播图
    private void requestSlider() {
        // Asks for the picture set named HomePage for the customer app; requestBusinessLine sends
        // the same query with a different picName.
        HashMap<String,Object> map = new HashMap<>();
        map.put("type","CustomerApp");
        map.put("picName","HomePage");
        map.put("des","");
        OkRequest.request(new SimpleRequest.Builder()
                .setUrl(APIData.GET_HOME_BANNER_LIST)
                .setHandler(getHandler())
                .setRequestMethod(RequestMethod.GET)
                .setTarget(this)
                .setRequestParams(map)
                .setSuccessMethod("responseSlider")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build());
    }

    /**
     * 响应轮播图
     * @param results
     */
    public void responseSlider(String results) {
        // images is cleared in place because the Banner is handed this same list object when the
        // header is built.
        images.clear();

        List<String> linkList = new ArrayList<>();
        try {
            // Expects Data[0].PictureConfigDetailInfo to be an array of objects with ImagePath and
            // ImageLink; linkList and images are filled in the same order, so index i in both
            // refers to one slide. A JSONException stops the loop, keeps the entries added so far,
            // and the method still goes on.
            JSONArray jsonArray = new JSONObject(results).getJSONArray("Data").getJSONObject(0).optJSONArray("PictureConfigDetailInfo");
            for (int i = 0; i<jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                linkList.add(jsonObject.optString("ImageLink"));
                images.add(jsonObject.optString("ImagePath"));
            }
            for (String s : images){
                Log.i("ImageContent", s);
            }
        } catch (JSONException e) {
        }

        // On later responses, such as after a refresh, the header is already attached, so only
        // products and guide images are requested again.
        if (headerView != null) {
            requestHotProduct();
            requestBusinessLine();
            return;
        }
        // Runs once per fragment instance, from the first carousel response only.
        headerView = View.inflate(getContext(), R.layout.view_home_head, null);

        //设置轮播图
        Banner banner = headerView.findViewById(R.id.banner);
        // Height is 0.383 of the screen width; on a 1080 px wide screen that is 413 px after the
        // int cast drops 413.64's fraction.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtils.getScreenWidth() * 0.383));
        banner.setLayoutParams(params);

        //设置图片集合
        banner.setImages(images);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each banner path is the ImagePath string collected above, loaded into the slide
                // with Glide.
                Glide.with(context).load((String) path).into(imageView);
            }
        });
        // A slide opens the link screen with its ImageLink passed as url, and a slide with an
        // empty link does nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (!TextUtils.isEmpty(linkList.get(position))){
                    Bundle bundle = new Bundle();
                    bundle.putString("url",linkList.get(position));
                    Intent intent = new Intent(getContext(),ACLink_.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            }
        });
        banner.start();

        GridView gvHome = headerView.findViewById(R.id.gv_home);
        ADHomeGV adHomeGV = new ADHomeGV(getContext(), homeGVList);
        gvHome.setAdapter(adHomeGV);
        // Rows are the item count divided by four, rounded up, at 65 dp each: four items give one
        // row, and five would give 5/4+1 = 2 rows.
        int height = 0;
        if (homeGVList.size() % 4 == 0) {
            height = homeGVList.size() / 4 * SizeUtils.dp2px(65);
        } else {
            height = (homeGVList.size() / 4 + 1) * SizeUtils.dp2px(65);
        }
        gvHome.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        gvHome.setNumColumns(4);
        // A tile with no activity does nothing; otherwise a logged-in user opens it with its
        // bundle, if any, as extras, and anyone else goes to login.
        gvHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                BMHomeGV gv = homeGVList.get(pos);
                if (gv.getActivity() == null) {
                    return;
                }
                if (UserUtil.isLogined(getContext())) {
                    Intent intent = new Intent(getContext(), gv.getActivity());
                    if (gv.getData() != null) {
                        intent.putExtras(gv.getData());
                    }
                    getContext().startActivity(intent);
                } else {
                    redirectToActivity(getContext(), ACLogin_.class, null);
                }
            }
        });

        // The header is added before setAdapter, the order the header grid needs.
        gv_order.addHeaderView(headerView);
        gv_order.setAdapter(adHotProduct);
        requestHotProduct();

        //请求业务方块信息
        requestBusinessLine();
    }

    /**
     * 请求业务方块图片
     */
    public void requestBusinessLine(){
        // The result goes to responseBusinessLine, which fills the six guide images in the header.
        HashMap<String,Object> map = new HashMap<>();
        map.put("type","CustomerApp");
        map.put("picName","BusinessLine");
        map.put("des","");
        OkRequest.request(new SimpleRequest.Builder()
                .setUrl(APIData.GET_HOME_BANNER_LIST)
                .setHandler(getHandler())
                .setRequestMethod(RequestMethod.GET)
                .setTarget(this)
                .setRequestParams(map)
                .setSuccessMethod("responseBusinessLine")
                .setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose")
                .build());
    }

    /**
     * Returns at once if the header is not built yet, since the six guide views live in it.
     */
    public void responseBusinessLine(String results){
        if (headerView == null) return ;
        try {
            // Needs at least six entries: a missing array or fewer entries throws inside the try,
            // so the images loaded before the failure stay, while the later ones and all six click
            // listeners are skipped.
            final JSONArray imageArray = new JSONObject(results).getJSONArray("Data").getJSONObject(0).optJSONArray("PictureConfigDetailInfo");
            ImageView iv_guide1 = headerView.findViewById(R.id.iv_guide1);
            ImageView iv_guide2 = headerView.findViewById(R.id.iv_guide2);
            ImageView iv_guide3 = headerView.findViewById(R.id.iv_guide3);
            ImageView iv_guide4 = headerView.findViewById(R.id.iv_guide4);
            ImageView iv_guide5 = headerView.findViewById(R.id.iv_guide5);
            ImageView iv_guide6 = headerView.findViewById(R.id.iv_guide6);
            //图片
            Glide.with(getContext()).load(imageArray.getJSONObject(0).optString("ImagePath")).into(iv_guide1);
            // Entry i supplies the image for guide view i+1, and the click handler for that view
            // uses the same index.
            Glide.with(getContext()).load(imageArray.getJSONObject(1).optString("ImagePath")).into(iv_guide2);
            Glide.with(getContext()).load(imageArray.getJSONObject(2).optString("ImagePath")).into(iv_guide3);
            Glide.with(getContext()).load(imageArray.getJSONObject(3).optString("ImagePath")).into(iv_guide4);
            Glide.with(getContext()).load(imageArray.getJSONObject(4).optString("ImagePath")).into(iv_guide5);
            Glide.with(getContext()).load(imageArray.getJSONObject(5).optString("ImagePath")).into(iv_guide6);

            // Each guide opens its ImageLink with ACTION_VIEW; any failure, such as no app able to
            // handle the link, is caught and ignored.
            iv_guide1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Uri uri = Uri.parse(imageArray.getJSONObject(0).optString("ImageLink"));
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent2);
                    } catch (Exception e) {

                    }
                }
            });
            iv_guide2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        Uri uri = Uri.parse(imageArray.getJSONObject(1).optString("ImageLink"));
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent2);
                    }catch (Exception e){}
                }
            });
            iv_guide3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        Uri uri = Uri.parse(imageArray.getJSONObject(2).optString("ImageLink"));
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent2);
                    }catch (Exception e){}
                }
            });
            iv_guide4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        Uri uri = Uri.parse(imageArray.getJSONObject(3).optString("ImageLink"));
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent2);
                    }catch (Exception e){}
                }
            });
            iv_guide5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        Uri uri = Uri.parse(imageArray.getJSONObject(4).optString("ImageLink"));
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent2);
                    }catch (Exception e){}
                }
            });
            iv_guide6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        Uri uri = Uri.parse(imageArray.getJSONObject(5).optString("ImageLink"));
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent2);
                    }catch (Exception e){}
                }
            });


        } catch (Exception e){

        }
    }

    /**
     * 网络请求失败回调
     *
     * @param message
     */
    public void onRequestError(SimpleRequest request, String message) {
        // This is the failure handler for all three requests; it shows the message, closes
        // progress and ends the refresh as failed.
        ToastUtils.showShort(message);
        closeProgress();
        srl_refresh.finishRefresh(false);
    }

    /**
     * 登录失效回调
     *
     * @param request
     * @param response
     * @param message
     */
    public void onTokenLose(SimpleRequest request, Response response, String message) {
        // On token loss it stops the refresh, shows a timeout message, clears the saved login,
        // opens login, and only then finishes every activity but the last.
        closeProgress();
        srl_refresh.finishRefresh(false);
        ToastUtils.showShort(getString(R.string.overtime));
        UserUtil.clearLoginInfo(getContext());
        redirectToActivity(this, ACLogin_.class, null);
        //清空栈内除最后一个外的所有Activity
        ActivityManager.getInstance().finishAllActivityExceptLast();
    }


    /**
     * Public so callers outside this fragment can scroll the grid smoothly back to its first
     * position, the header.
     */
    public void scrollTop() {
        gv_order.smoothScrollToPosition(0);
    }
}
