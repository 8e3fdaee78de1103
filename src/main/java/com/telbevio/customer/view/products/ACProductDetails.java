/*
 * Shows one product: on start it loads the product named by the launching intent and fills a
 * picture banner, name, price range, storage text, an HTML description and a rules dialog that has
 * one selectable tag per package rule. Choosing a rule, changing the quantity or ticking the
 * coupon or promotion box rewrites the shared productPriceParams and posts it for a quote, which
 * is shown in the dialog. For a logged-in user, order info is fetched after the product; a quote
 * carries the order id only once that info has arrived, and adding to the cart or buying needs it.
 * Buying adds the item and then opens checkout, and coming back from checkout clears any chosen
 * codes. Server answers come back to the public methods whose names are given as strings in each
 * SimpleRequest.
 */
package com.telbevio.customer.view.products;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIData;
import com.telbevio.customer.bean.product.BMProductInfo;
import com.telbevio.customer.bean.product.HMAddToCart;
import com.telbevio.customer.bean.product.HMCalcEstimatedPrice;
import com.telbevio.customer.bean.product.RMCalcEstimatedPrice;
import com.telbevio.customer.bean.product.RMOrderInfo;
import com.telbevio.customer.bean.product.RMProductInfo;
import com.telbevio.customer.net.OkRequest;
import com.telbevio.customer.net.RequestMethod;
import com.telbevio.customer.net.SimpleRequest;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseFragmentation;
import com.telbevio.customer.view.checkout.ACCheckOut;
import com.telbevio.customer.view.coupon.ACProductCoupon;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.view.shopcart.FGShopcart;
import com.telbevio.customer.widget.InputNumberView;
import com.telbevio.customer.widget.ScrollView;
import com.telbevio.customer.widget.TagGroupLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品界面
 */
public class ACProductDetails extends ACBaseFragmentation implements View.OnClickListener {
    /**
     * Read from assets in getProductInfo and used as a String.format pattern that receives the
     * joined attribute HTML.
     */
    private static final String TEMPLATE_NAME = "ProductContentTemplate.txt";   // 产品内容模板

    public static final String PRODUCT_ID = "ProductId";                // 从上一页面传入产品ID
    /**
     * Read as a float extra; 0, which is also the default when the extra is absent, means no
     * struck-through price is shown.
     */
    public static final String UNDER_LINE_PRICE = "UnderLinePrice";     // 从上一页面传入的划线价格
    /**
     * These request codes only need to differ from one another, so that onActivityResult can tell
     * which screen returned.
     */
    private static final int REQUEST_COUPON_CODE = 55244;                // 选择优惠券界面
    private static final int REQUEST_PROMOTION_CODE = 2923;                // 手动输入促销码界面
    private static final int GO_TO_CHECKOUT_PAGE_CODE = 29873;                // 跳转到结算界面返回

    private LinearLayout ly_customerService;                 // 客服
    private ImageView iv_back;                 // 返回键
    private LinearLayout ly_toShopCar;         // 跳转到购物车界面
    private TabLayout tl_tab;                        // 滑动栏


    private SmartRefreshLayout srl_refresh;    // 刷新控件
    private ScrollView sl_container;               // 滑动控件
    private Banner banner;                     // 产品轮播图
    private TextView tv_productName;           // 标题
    private TextView tv_price;                 // 价格
    private LinearLayout ly_saveCondition;     // 保存条件 "-15℃--25℃"等
    private TextView tv_saveCondition;         // 保存条件值
    private LinearLayout ly_selectedRules;     // 已选的包装规格
    private TextView tv_selectedRules;         // 已选的包装规格值
    private LinearLayout ly_productRules;      // 商品编号
    private TextView tv_productRules;          // 商品编号值
    private WebView web_details;               // 产品详情
    private TextView tv_underPrice;            // 划线价
    private TextView tv_buyNow;                // 立即购买
    private TextView tv_addToShopCart;         // 添加到购物车

    /**
     * Null until the first order-info response arrives. addToCart and checkOutNow request it and
     * stop while it is empty, and requestPrice adds the order id only once it holds data.
     */
    private RMOrderInfo rmOrderInfo;                            // 获取购物车信息
    /**
     * Set by getProductInfo; requestPrice and requestOrderInfo return at once while it is still
     * null.
     */
    private BMProductInfo productInfo;                          // 产品详情
    /**
     * Created in bindViews. Its price, code texts, checkboxes, quantity input and rule tags are
     * the state read when quoting or adding to the cart.
     */
    private DialogProductRules dialogProductRules;              // 产品规格弹窗
    private float underLinerPrice = 0f;                         // 划线价格
    /**
     * One request body reused for every quote: the tag listener replaces its specs, the quantity
     * callback sets its quantity, and requestPrice refreshes the user, product, order and code
     * fields before each post. Its item is created only when the product has rules.
     */
    private HMCalcEstimatedPrice productPriceParams = new HMCalcEstimatedPrice();  // 获取报价所需参数

    private ContactsDialog contactsDialog;          // 客服对话框

    /**
     * 滑动监听器
     */
    private ScrollView.ScrollListener scrollListener = new ScrollView.ScrollListener() {
        // Holds the tab that was last set, 0 for the product part and 1 for the details, so the
        // indicator moves only when the scroll crosses the web view's top. E.g. with the web view
        // at y=1200, scrolling from 1100 to 1250 sets tab 1 once, and going on to 1400 changes
        // nothing.
        private int nowScrollPosition = 0;          // 记录上次滑动时的位置, 减少setScrollPosition()的调用

        @Override
        public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
            // top 为当前滑动的Y坐标
            if (top >= web_details.getY()) {
                if (nowScrollPosition == 0) {
                    tl_tab.setScrollPosition(1, 0f, true);
                    nowScrollPosition = 1;
                }
            } else {
                if (nowScrollPosition == 1) {
                    tl_tab.setScrollPosition(0, 0f, true);
                    nowScrollPosition = 0;
                }
            }
        }
    };

    /**
     * Tab 点击监听器
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab 0 goes back to the top; tab 1 scrolls to the web view's Y as read at the moment
            // of the tap. The scroll then also drives scrollListener.
            tl_tab.setScrollPosition(tab.getPosition(), 0f, true);
            if (tab.getPosition() == 0) {
                sl_container.smoothScrollTo(0, 0);
            } else {
                sl_container.smoothScrollTo(0, (int) web_details.getY());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // scrollListener only moves the indicator, so the selected tab can differ from the
            // section on screen; a reselect therefore scrolls as well, or tapping it would do
            // nothing.
            tl_tab.setScrollPosition(tab.getPosition(), 0f, true);
            if (tab.getPosition() == 0) {
                sl_container.smoothScrollTo(0, 0);
            } else {
                sl_container.smoothScrollTo(0, (int) web_details.getY());
            }
        }
    };

    /**
     * 刷新控件监听器
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Both a pull and the autoRefresh started in bindViews reload the whole product
            // through initList.
            initList();
        }
    };

    /**
     * 规格标签点击监听器
     */
    private TagGroupLayout.OnTagClickListener onTagClickListener = new TagGroupLayout.OnTagClickListener() {
        @Override
        public void onTagClick(String tagText, TagGroupLayout.TagView checkSpec) {
            // The tag holds the BMRules attached in getProductInfo, so the cast recovers the rule
            // behind the tapped text.
            tv_selectedRules.setText(tagText);

            BMProductInfo.BMRules checkedRule = (BMProductInfo.BMRules) checkSpec.getTag();

            dialogProductRules.getTv_priceItemCode().setText(checkedRule.getPriceItemCode());
            // Stock caps the quantity input. With zero stock the minimum drops to 0, the old specs
            // stay in productPriceParams and no quote is requested.
            dialogProductRules.getIn_number().setMaxNumber(checkedRule.getCatalogStock());

            if (checkedRule.getCatalogStock() == 0) {
                dialogProductRules.getIn_number().setMinNumber(0);
            } else {
                dialogProductRules.getIn_number().setMinNumber(1);
                // Puts the quantity already held in productPriceParams back into the input after
                // its limits change.
                dialogProductRules.getIn_number().setInputNumber(productPriceParams.getItem().getQuantity());

                // 匹配规格
                productPriceParams.getItem().getSpecs().clear();

                // Specs are matched by id in the order of the rule's values: e.g. values [s5, s2]
                // against product specs s1..s6 add s5 and then s2; a value with no match adds
                // nothing.
                for (String specItem : checkedRule.getItemSpecValues()) {
                    for (BMProductInfo.BMSpecs specs : productInfo.getSpecs()) {
                        if (specItem.equals(specs.getId())) {
                            productPriceParams.getItem().getSpecs().add(specs);
                        }
                    }
                }
                requestPrice();
            }
        }
    };

    /**
     * 物品数量输入框监听器
     */
    private InputNumberView.CallBack onProductNumChange = new InputNumberView.CallBack() {
        @Override
        public void onValueChange(int number) {
            // Returns while the product's rules have not loaded yet, when no item exists to carry
            // the quantity.
            if (productPriceParams.getItem() == null || productPriceParams.getItem().getSpecs() == null) {
                return;
            }

            // The quantity is stored even when it is 0, so addToCart and checkOutNow later refuse
            // it through their own zero check.
            productPriceParams.getItem().setQuantity(number);

            if (number == 0) {
                ToastUtils.showShort("最大库存为0");
            } else {
                requestPrice();
            }
        }

        @Override
        public void onMinValue(int number) {

        }

        @Override
        public void onMaxValue(int number) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_product_details);

        // bindViews also starts the first load through autoRefresh, so the layout has to be set
        // before it runs.
        bindViews();

        // 状态栏使用浅色模式
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onClick(View v) {
        // Page buttons and dialog buttons share this handler. Every cart, buy and rule action
        // first sends a logged-out user to login; the page buttons only open the rules dialog,
        // while the dialog's tv_d_ buttons send the order.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ly_customerService:
                // 显示客服对话框
                getContactsDialog().show();
                break;

            case R.id.ly_selectedRules:
                if (!UserUtil.isLogined(this)) {
                    redirectToActivity(this, ACLogin_.class, null);
                    break;
                }

                dialogProductRules.show();
                break;

            case R.id.tv_addToShopCart:
            case R.id.tv_buyNow:

                if (!UserUtil.isLogined(this)) {
                    redirectToActivity(this, ACLogin_.class, null);
                    break;
                }

                if (dialogProductRules != null) {
                    dialogProductRules.show();
                }
                break;

            case R.id.ly_toShopCar:
                // The cart fragment is added to R.id.container only when none is attached yet, so
                // repeated taps do not stack copies.
                if (findFragment(FGShopcart.class) == null) {
                    loadRootFragment(R.id.container, FGShopcart.newInstance(true));
                }
                break;

            case R.id.tv_d_addToShopCart:
                if (!UserUtil.isLogined(this)) {
                    redirectToActivity(this, ACLogin_.class, null);
                    break;
                }

                addToCart();
                break;

            case R.id.tv_d_buyNow:
                if (!UserUtil.isLogined(this)) {
                    redirectToActivity(this, ACLogin_.class, null);
                    break;
                }

                // The dialog is closed before checkout starts, while the add-to-cart button leaves
                // it open.
                if (dialogProductRules != null && dialogProductRules.isShowing()) {
                    dialogProductRules.dismiss();
                }
                checkOutNow();
                break;

            case R.id.ly_promotionCode:
                Intent intentPromotionCode = new Intent(this, ACTypeInPromotionCode.class);
                // The current code, possibly empty, goes out under the same Code key that the
                // result is read back with.
                intentPromotionCode.putExtra("Code", dialogProductRules.getTv_promotionCode().getText().toString());
                startActivityForResult(intentPromotionCode, REQUEST_PROMOTION_CODE);
                break;
            case R.id.ly_coupon:
                Intent intentCoupon = new Intent(this, ACProductCoupon.class);
                // The chosen coupon returns through onActivityResult under REQUEST_COUPON_CODE.
                startActivityForResult(intentCoupon, REQUEST_COUPON_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The promotion screen reports a chosen code with its RESULT_CODE. Any other result
        // leaves the dialog unchanged.
        if (requestCode == REQUEST_PROMOTION_CODE && resultCode == ACTypeInPromotionCode.RESULT_CODE
                && ObjectUtils.isNotEmpty(data)) {
            String code = data.getStringExtra("Code");

            // Worked case: the promotion box is checked with A1 and the new code is B2, so requote
            // is true; the text becomes B2 and one quote is sent, and setChecked(true) changes
            // nothing, so its listener stays silent. If the box was unchecked, requote is false
            // and the listener fired by setChecked(true) sends the quote instead.
            boolean requote = !dialogProductRules.getTv_promotionCode().getText().equals(code)
                    && dialogProductRules.getCb_promotion().isChecked();

            // Checking one box unchecks the other, so a promotion code and a coupon are never both
            // applied. setChecked runs the checkbox listeners from bindViews, which request a new
            // price when the state changes; an already checked box is quoted here, after the new
            // code is in place. The chosen box is checked first, so every quote carries the final
            // state of both boxes.
            dialogProductRules.getTv_promotionCode().setText(code);
            if (requote) {
                requestPrice();
            }
            dialogProductRules.getCb_promotion().setChecked(true);
            dialogProductRules.getCb_couponCode().setChecked(false);
        }

        // The coupon screen reports a chosen coupon with its RESULT_CODE.
        if (requestCode == REQUEST_COUPON_CODE && resultCode == ACProductCoupon.RESULT_CODE
                && ObjectUtils.isNotEmpty(data)) {
            String code = data.getStringExtra(ACProductCoupon.COUPON_CODE);

            // Same flow as the promotion code, with the roles of the two boxes swapped.
            boolean requote = !dialogProductRules.getTv_coupon().getText().equals(code)
                    && dialogProductRules.getCb_couponCode().isChecked();

            dialogProductRules.getTv_coupon().setText(code);
            if (requote) {
                requestPrice();
            }
            dialogProductRules.getCb_couponCode().setChecked(true);
            dialogProductRules.getCb_promotion().setChecked(false);
        }

        // Any return from checkout, whatever its result code, drops both codes. Each box that was
        // checked fires its listener when unchecked, and so a fresh quote without codes is
        // requested.
        if (requestCode == GO_TO_CHECKOUT_PAGE_CODE) {
            dialogProductRules.getTv_coupon().setText("");
            dialogProductRules.getTv_promotionCode().setText("");
            dialogProductRules.getCb_couponCode().setChecked(false);
            dialogProductRules.getCb_promotion().setChecked(false);
        }
    }

    /**
     * 有回退栈时弹出fragment, 否则结束界面
     */
    @Override
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            // ActivityCompat plays a return transition when one is set up, otherwise it simply
            // finishes.
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * 请求产品数据
     */
    private void initList() {
        HashMap<String, Object> params = new HashMap<>();

        // getStringExtra gives null when the launching intent has no product id.
        params.put("productId", getIntent().getStringExtra(PRODUCT_ID));
        params.put("userId", UserUtil.getUserId(this));

        // The success, failure and token-loss handlers are given by name and match the public
        // methods getProductInfo, onRequestError and onTokenLose, so those methods must keep these
        // names and parameter lists.
        SimpleRequest request = new SimpleRequest.Builder().setHandler(getHandler())
                .setTarget(this).setUrl(APIData.GET_PRODUCT_INFO)
                .setRequestMethod(RequestMethod.GET).setRequestParams(params)
                .setSuccessMethod("getProductInfo").setFailedMethod("onRequestError")
                .setTokenLoseMethod("onTokenLose").build();

        OkRequest.request(request);
    }

    /**
     * * 产品详情返回
     * * @param stringBody JsonString
     */
    public void getProductInfo(String stringBody) {
        RMProductInfo response = new Gson().fromJson(stringBody, RMProductInfo.class);

        // The quantity input is cleared on every response, an empty one included, before the new
        // rules set its limits.
        dialogProductRules.getIn_number().clear();

        // Without data the refresh ends as failed, and the views keep whatever an earlier load put
        // there.
        if (ObjectUtils.isEmpty(response.getData())) {
            srl_refresh.finishRefresh(false);
            return;
        }

        productInfo = response.getData();

        // The first picture also becomes the dialog icon; the banner gets every picture path in
        // order and is started by hand with autoplay off.
        if (ObjectUtils.isNotEmpty(productInfo.getPictures())) {
            // 加载产品轮播照片
            Glide.with(this).load(productInfo.getPictures().get(0).getPath())
                    .into(dialogProductRules.getIv_icon());

            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object url, ImageView imageView) {
                    Glide.with(context).load(url).into(imageView);
                }
            });

            List<String> list = new ArrayList<>();

            for (BMProductInfo.BMPictures item : productInfo.getPictures()) {
                list.add(item.getPath());
            }

            banner.setImages(list);
            // 产品照片不需要自动播放
            banner.isAutoPlay(false);
            banner.start();
        }

        tv_saveCondition.setText(productInfo.getStorageMethodText());
        tv_productName.setText(productInfo.getName());
        // 弹窗里面的产品标题相同
        dialogProductRules.getTv_productName().setText(productInfo.getName());

        String symbol = "";

        if (!TextUtils.isEmpty(productInfo.getDisplaySymbol())) {
            symbol = productInfo.getDisplaySymbol();
        }

        // Example: symbol "$", priceFrom 12.0 and priceTo 30.5 show "$12 - 30.5"; with no display
        // symbol the prefix is empty.
        tv_price.setText(symbol + priceToString(productInfo.getPriceFrom())
                + " - " + priceToString(productInfo.getPriceTo()));

        // The attribute HTML is inserted through String.format, so the template's own format
        // specifiers decide where it lands.
        String content = ResourceUtils.readAssets2String(TEMPLATE_NAME);

        StringBuffer buffer = new StringBuffer();

        if (ObjectUtils.isNotEmpty(productInfo.getAttributes())) {
            for (BMProductInfo.BMAttributes item : productInfo.getAttributes()) {
                buffer.append(item.getContentForApp());
            }
        }

        // An empty join, no attributes at all included, shows the placeholder text instead of a
        // blank page.
        if (TextUtils.isEmpty(buffer)) {
            buffer.append("无内容");
        }

        web_details.getSettings().setDefaultTextEncodingName("UTF-8");
        // A null base URL loads the formatted HTML as page data; the encoding is set both in the
        // settings and in the call.
        web_details.loadDataWithBaseURL(null, String.format(content, buffer), "text/html", "UTF-8", null);

        // 发送初始化包规格所需参数
        if (ObjectUtils.isNotEmpty(productInfo.getRules())) {
            // The first rule is the default: its catalog number and name fill the page, and a new
            // item with quantity 1 and that rule's matched specs replaces the item in
            // productPriceParams, dropping any earlier choice.
            tv_productRules.setText(productInfo.getRules().get(0).getCatalogNo());
            tv_selectedRules.setText(productInfo.getRules().get(0).getRuleName());

            HMCalcEstimatedPrice.Item item = new HMCalcEstimatedPrice.Item();
            ArrayList<BMProductInfo.BMSpecs> valueSpecs = new ArrayList<>();

            item.setQuantity(1);
            item.setSpecs(valueSpecs);

            for (String specIdItem : productInfo.getRules().get(0).getItemSpecValues()) {
                for (BMProductInfo.BMSpecs specs : productInfo.getSpecs()) {
                    if (specIdItem.equals(specs.getId())) {
                        valueSpecs.add(specs);
                    }
                }
            }

            productPriceParams.setItem(item);
        }

        // Old tags are removed first so that a pull-to-refresh does not duplicate the rule list.
        dialogProductRules.getTg_rules().removeAllViews();

        if (ObjectUtils.isNotEmpty(productInfo.getRules())) {
            for (BMProductInfo.BMRules item : productInfo.getRules()) {
                TagGroupLayout.TagView tagView = dialogProductRules.getTg_rules().createTag(item.getRuleName());

                // Each tag carries its BMRules, which onTagClickListener and both cart requests
                // read back.
                tagView.setTag(item);
                dialogProductRules.getTg_rules().addTagView(tagView);
            }
            dialogProductRules.getTg_rules().setOnTagClickListener(onTagClickListener);
        }

        if (ObjectUtils.isNotEmpty(productInfo.getRules())) {
            dialogProductRules.getTv_priceItemCode().setText(productInfo.getRules().get(0).getPriceItemCode());

            // Checking the first tag marks the same default rule whose price item code was just
            // shown.
            if (dialogProductRules.getTg_rules().getTags().length != 0) {
                dialogProductRules.getTg_rules().getTagAt(0).setChecked(true);
            }
        }

        // A logged-in user gets order info, whose answer then triggers the first quote; a guest
        // gets no quote here.
        if (UserUtil.isLogined(this)) {
            requestOrderInfo();
        }

        // Example: an extra of 99.0 with symbol "$" shows "[$99]" struck through; with no extra
        // nothing is written.
        underLinerPrice = getIntent().getFloatExtra(UNDER_LINE_PRICE, 0f);

        if (underLinerPrice != 0) {
            tv_underPrice.setText("[" + symbol + priceToString(underLinerPrice) + "]");
            tv_underPrice.getPaint().setFlags(tv_underPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        srl_refresh.finishRefresh();
    }

    /**
     * Shared failure handler for every request made here: it closes any progress dialog and ends a
     * running refresh as failed.
     */
    public void onRequestError(SimpleRequest request, String error) {
        closeProgress();

        srl_refresh.finishRefresh(false);
    }

    /**
     * A lost token closes progress, shows the timeout text, clears the stored login, opens the
     * login screen and asks ActivityManager to finish every activity but the last.
     */
    public void onTokenLose(SimpleRequest request, Response response, String error) {
        closeProgress();
        Toast.makeText(this, getString(R.string.overtime), Toast.LENGTH_LONG).show();
        UserUtil.clearLoginInfo(this);
        redirectToActivity(this, ACLogin_.class, null);
        ActivityManager.getInstance().finishAllActivityExceptLast();
        srl_refresh.finishRefresh(false);
    }

    /**
     * 请求订单信息
     */
    private void requestOrderInfo() {
        if (productInfo == null) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();

        // An empty orderId is sent; the response supplies the order id and related fields used by
        // quotes and cart requests.
        params.put("orderId", "");
        params.put("productId", productInfo.getId());
        params.put("userId", UserUtil.getUserId(this));

        SimpleRequest request = new SimpleRequest.Builder().setHandler(getHandler()).setTarget(this)
                .setUrl(APIData.GET_ORDER_INFO).setRequestParams(params)
                .setRequestMethod(RequestMethod.GET).setSuccessMethod("responseOrderInfo")
                .setFailedMethod("onRequestError").setTokenLoseMethod("onTokenLose").build();

        OkRequest.request(request);
    }

    /**
     * 获取购物车信息
     *
     * @param stringBody JsonString
     */
    public void responseOrderInfo(String stringBody) {
        rmOrderInfo = new Gson().fromJson(stringBody, RMOrderInfo.class);
        // Every order-info answer, including the one after a successful add, sends a new quote.
        requestPrice();
    }

    /**
     * 得到产品价格
     */
    private void requestPrice() {
        if (productInfo == null) {
            return;
        }

        // The progress dialog is closed by responsePrice or by onRequestError.
        showProgress(this, getString(R.string.getinfo));

        String couponCode = dialogProductRules.getTv_coupon().getText().toString();
        String promotionCode = dialogProductRules.getTv_promotionCode().getText().toString();

        productPriceParams.setUserId(UserUtil.getUserId(this));
        productPriceParams.setProductId(productInfo.getId());

        // Until order info arrives, orderId and createdDttm keep whatever values
        // productPriceParams already holds.
        if (rmOrderInfo != null && rmOrderInfo.getData() != null) {
            productPriceParams.setOrderId(rmOrderInfo.getData().getOrderId());
            productPriceParams.setCreatedDttm(rmOrderInfo.getData().getCreatedDttm());
        }

        // A code is sent only while its box is checked; an unchecked box sends an empty string
        // even when text remains in the dialog.
        if (dialogProductRules.getCb_promotion().isChecked()) {
            productPriceParams.setPromotionCode(promotionCode);
        } else {
            productPriceParams.setPromotionCode("");
        }

        if (dialogProductRules.getCb_couponCode().isChecked()) {
            productPriceParams.setElectronicCouponCode(couponCode);
        } else {
            productPriceParams.setElectronicCouponCode("");
        }

        SimpleRequest request = new SimpleRequest.Builder().setHandler(getHandler()).setTarget(this)
                .setUrl(APIData.POST_CALC_ESTIMATED_PRICE).setRequestObj(productPriceParams)
                .setRequestMethod(RequestMethod.POST).setSuccessMethod("responsePrice")
                .setFailedMethod("onRequestError").setTokenLoseMethod("onTokenLose").build();

        OkRequest.request(request);
    }

    /**
     * 得到报价
     *
     * @param stringBody JsonString
     */
    public void responsePrice(String stringBody) {
        closeProgress();
        RMCalcEstimatedPrice response = new Gson().fromJson(stringBody, RMCalcEstimatedPrice.class);

        // The dialog price changes only when the answer has data; the progress dialog is closed
        // either way.
        if (ObjectUtils.isNotEmpty(response.getData())) {
            String symbol = "";
            if (!TextUtils.isEmpty(productInfo.getDisplaySymbol())) {
                symbol = productInfo.getDisplaySymbol();
            }

            // subTotalAmount goes through priceToString, e.g. 45.0 with symbol "$" shows "$45".
            dialogProductRules.getTv_price().setText(symbol + priceToString(response.getData().getSubTotalAmount().floatValue()));

            // A flag of 0 shows the server's reason text for the coupon or promotion.
            if (response.getData().getIsCoupon() == 0) {
                ToastUtils.showShort(response.getData().getCouponInvalidReason());
            }

            if (response.getData().getIsPromotion() == 0) {
                ToastUtils.showShort(response.getData().getPromotionInvalidReason());
            }
        }
    }

    /**
     * 加入购物车
     */
    private void addToCart() {
        // Without order info the method only requests it and stops, so the tap has to be repeated
        // once the info has arrived.
        if (ObjectUtils.isEmpty(rmOrderInfo)) {
            requestOrderInfo();
            return;
        }

        // A missing item, as for a product with no rules, or a quantity of 0 is refused before any
        // request goes out.
        if (productPriceParams.getItem() == null || productPriceParams.getItem().getQuantity() == 0) {
            ToastUtils.showShort("数量为0");
            return;
        }

        String couponCode = dialogProductRules.getTv_coupon().getText().toString();
        String promotionCode = dialogProductRules.getTv_promotionCode().getText().toString();

        showProgress(this, getString(R.string.getinfo));

        HMAddToCart request = new HMAddToCart();

        request.setUserId(UserUtil.getUserId(this));
        request.setLoginName(UserUtil.getLoginName(this));
        request.setUserName(UserUtil.getUserName(this));

        request.setOrderId(rmOrderInfo.getData().getOrderId());
        request.setCreatedDttm(rmOrderInfo.getData().getCreatedDttm());

        // Unchecked codes are sent here as empty strings.
        if (dialogProductRules.getCb_promotion().isChecked()) {
            request.setPromotionCode(promotionCode);
        } else {
            request.setPromotionCode("");
        }

        if (dialogProductRules.getCb_couponCode().isChecked()) {
            request.setElectronicCouponCode(couponCode);
        } else {
            request.setElectronicCouponCode("");
        }

        request.setProductId(productInfo.getId());
        // Order-related fields all come from the latest order-info answer.
        request.setServiceItemType(rmOrderInfo.getData().getServiceItemType());

        request.setItem(productPriceParams.getItem());

        // Catalog stock comes from the rule behind the checked tag; with no checked tag it is left
        // unset.
        if (dialogProductRules.getTg_rules().getCheckedTag() != null) {
            BMProductInfo.BMRules checkedRule = (BMProductInfo.BMRules) dialogProductRules.getTg_rules().getCheckedTag().getTag();

            if (checkedRule != null) {
                request.setCatalogStock(checkedRule.getCatalogStock());
            }
        }

        request.setDepartmentId(rmOrderInfo.getData().getDepartmentId());
        request.setSubmissionID(rmOrderInfo.getData().getSubmissionID());

        SimpleRequest requestAdd = new SimpleRequest.Builder().setHandler(getHandler()).setTarget(this)
                .setUrl(APIData.ADD_TO_CART).setRequestObj(request)
                .setRequestMethod(RequestMethod.POST).setSuccessMethod("responseAddToCart")
                .setFailedMethod("onRequestError").setTokenLoseMethod("onTokenLose").build();

        OkRequest.request(requestAdd);
    }

    public void responseAddToCart(String stringBody) {
        closeProgress();

        try {
            JSONObject response = new JSONObject(stringBody);
            // optBoolean gives false when Data is missing or not a boolean, so such answers show
            // Message as a failure.
            boolean isSuccess = response.optBoolean("Data");
            String message = response.optString("Message");

            if (!isSuccess) {
                ToastUtils.showShort(message);
            } else {
                ToastUtils.showShort("加入购物车成功");
                // Refreshing the order info also sends a new quote through responseOrderInfo.
                requestOrderInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showShort("加入购物车失败");
        }
    }


    /**
     * 添加到购物车, 并前往结算页面
     */
    private void checkOutNow() {

        // Same checks and request body as addToCart, except that unchecked codes are sent as null
        // and success goes to responseCheckOutNow.
        if (ObjectUtils.isEmpty(rmOrderInfo)) {
            requestOrderInfo();
            return;
        }

        if (productPriceParams.getItem() == null || productPriceParams.getItem().getQuantity() == 0) {
            ToastUtils.showShort("数量为0");
            return;
        }

        String couponCode = dialogProductRules.getTv_coupon().getText().toString();
        String promotionCode = dialogProductRules.getTv_promotionCode().getText().toString();

        showProgress(this, getString(R.string.getinfo));

        HMAddToCart request = new HMAddToCart();

        request.setUserId(UserUtil.getUserId(this));
        request.setLoginName(UserUtil.getLoginName(this));
        request.setUserName(UserUtil.getUserName(this));

        request.setOrderId(rmOrderInfo.getData().getOrderId());
        request.setCreatedDttm(rmOrderInfo.getData().getCreatedDttm());

        if (dialogProductRules.getCb_promotion().isChecked()) {
            request.setPromotionCode(promotionCode);
        } else {
            request.setPromotionCode(null);
        }

        if (dialogProductRules.getCb_couponCode().isChecked()) {
            request.setElectronicCouponCode(couponCode);
        } else {
            request.setElectronicCouponCode(null);
        }

        request.setProductId(productInfo.getId());
        request.setServiceItemType(rmOrderInfo.getData().getServiceItemType());

        request.setItem(productPriceParams.getItem());

        if (dialogProductRules.getTg_rules().getCheckedTag() != null) {
            BMProductInfo.BMRules checkedRule = (BMProductInfo.BMRules) dialogProductRules.getTg_rules().getCheckedTag().getTag();

            if (checkedRule != null) {
                request.setCatalogStock(checkedRule.getCatalogStock());
            }
        }

        request.setDepartmentId(rmOrderInfo.getData().getDepartmentId());
        request.setSubmissionID(rmOrderInfo.getData().getSubmissionID());

        SimpleRequest requestAdd = new SimpleRequest.Builder().setHandler(getHandler()).setTarget(this)
                .setUrl(APIData.ADD_TO_CART).setRequestObj(request)
                .setRequestMethod(RequestMethod.POST).setSuccessMethod("responseCheckOutNow")
                .setFailedMethod("onRequestError").setTokenLoseMethod("onTokenLose").build();

        OkRequest.request(requestAdd);
    }

    /**
     * 跳转到checkOut界面
     *
     * @param stringBody JsonString
     */
    public void responseCheckOutNow(String stringBody) {
        closeProgress();

        try {
            JSONObject response = new JSONObject(stringBody);
            boolean isSuccess = response.optBoolean("Data");
            String message = response.optString("Message");

            if (!isSuccess) {
                ToastUtils.showShort(message);
            } else {
                // requestOrderInfo only sends a request, so the order id put in the list below is
                // the one already held.
                requestOrderInfo();
                ArrayList<String> list = new ArrayList<>();
                list.add(rmOrderInfo.getData().getOrderId());
                Bundle bundle = new Bundle();
                // Checkout gets the product checkout type and a one-element order list; its return
                // is handled under GO_TO_CHECKOUT_PAGE_CODE.
                bundle.putInt("CheckoutType", ACCheckOut.CHECKOUT_TYPE_PRODUCT);
                bundle.putStringArrayList("OrderList", list);
                Intent intent = new Intent(this, ACCheckOut.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, GO_TO_CHECKOUT_PAGE_CODE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showShort("加入购物车失败");
        }
    }

    /**
     * 将float 转为String
     * 有小数部分则原样返回, 没有就只返回整数部分
     *
     * @param price 价格
     * @return 价格字符串
     */
    private String priceToString(float price) {
        // Examples: 12.0 gives "12" and 12.5 gives "12.5", because only a positive fractional part
        // keeps the float form.
        int intPrice = (int) price;

        if ((price - intPrice) > 0) {
            return String.valueOf(price);
        }

        return String.valueOf(intPrice);
    }

    private ContactsDialog getContactsDialog() {
        // The customer-service dialog is built on first use and reused afterwards.
        if (contactsDialog == null) {
            contactsDialog = new ContactsDialog(this);
        }
        return contactsDialog;
    }

    private void bindViews() {
        srl_refresh = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        sl_container = findViewById(R.id.sl_container);
        banner = findViewById(R.id.banner);

        tv_productName = findViewById(R.id.tv_productName);
        tv_price = findViewById(R.id.tv_price);
        ly_saveCondition = findViewById(R.id.ly_saveCondition);
        tv_saveCondition = findViewById(R.id.tv_saveCondition);
        ly_selectedRules = findViewById(R.id.ly_selectedRules);
        tv_selectedRules = findViewById(R.id.tv_selectedRules);
        ly_productRules = findViewById(R.id.ly_productRules);
        tv_productRules = findViewById(R.id.tv_productRules);

        web_details = findViewById(R.id.web_details);
        tv_underPrice = findViewById(R.id.tv_underPrice); // 划线价格
        ly_customerService = findViewById(R.id.ly_customerService);

        tv_buyNow = findViewById(R.id.tv_buyNow);
        tv_addToShopCart = findViewById(R.id.tv_addToShopCart);
        tl_tab = findViewById(R.id.tl_tab);
        iv_back = findViewById(R.id.iv_back);

        ly_toShopCar = findViewById(R.id.ly_toShopCar);

        // The back icon and the two tabs, product and details, are shown on this screen; the tab
        // order matches positions 0 and 1 used by both listeners.
        iv_back.setVisibility(View.VISIBLE);

        // add tab
        tl_tab.setVisibility(View.VISIBLE);
        tl_tab.addTab(tl_tab.newTab().setText("产品"));
        tl_tab.addTab(tl_tab.newTab().setText("详情"));

        // 设置滑动监听器
        sl_container.setScrollListener(scrollListener);

        tl_tab.addOnTabSelectedListener(onTabSelectedListener);

        srl_refresh.setOnRefreshListener(onRefreshListener);
        // autoRefresh starts the first product load through onRefreshListener.
        srl_refresh.autoRefresh();

        iv_back.setOnClickListener(this);
        ly_productRules.setOnClickListener(this);
        ly_selectedRules.setOnClickListener(this);
        tv_addToShopCart.setOnClickListener(this);
        tv_buyNow.setOnClickListener(this);

        // 启用JavaScript, 不使用缓存
        final WebSettings webSettings = web_details.getSettings();
        // JavaScript is on for the description HTML, and the cache is bypassed so each load shows
        // the current content.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // getProductInfo uses this dialog, so it has to exist before the product response is
        // handled.
        dialogProductRules = new DialogProductRules(this);
        dialogProductRules.getLy_coupon().setOnClickListener(this);
        dialogProductRules.getLy_promotionCode().setOnClickListener(this);
        dialogProductRules.getTv_buyNow().setOnClickListener(this);
        dialogProductRules.getTv_addToShopCart().setOnClickListener(this);
        dialogProductRules.getIn_number().setCallBack(onProductNumChange);


        ly_toShopCar.setOnClickListener(this);
        ly_customerService.setOnClickListener(this);

        dialogProductRules.getCb_couponCode().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked box unchecks the other one; that box's listener then asks for a price
                // with both boxes already in their final state.
                if (isChecked) {
                    dialogProductRules.getCb_promotion().setChecked(false);
                }
                requestPrice();
            }
        });

        dialogProductRules.getCb_promotion().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same as the coupon listener.
                if (isChecked) {
                    dialogProductRules.getCb_couponCode().setChecked(false);
                }
                requestPrice();
            }
        });

        // 轮播图高度与屏幕宽度相同
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenWidth());
        // Giving the banner a height equal to the screen width makes it square at full width.
        banner.setLayoutParams(layoutParams);
    }
}
