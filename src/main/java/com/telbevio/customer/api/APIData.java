/*
 * Holds the full request URLs for the shop, cart, address, checkout, account, login, SMS and
 * order-summary calls. Each is built as FinalData.BASE_URL followed by a fixed server path. The
 * class has no methods: other code reads these strings and supplies its own HTTP method and
 * parameters, since nothing here says whether a path takes GET or POST. Every field is static, so
 * each URL is joined once, when the class is first initialized, and keeps the BASE_URL value seen
 * at that moment.
 */
package com.telbevio.customer.api;

import com.telbevio.customer.utils.FinalData;

/**
 * The fields are public and not final, so they can be reassigned at run time, and a new value is
 * what every later reader gets. Paths fall under a few server groups: /api/customer/EC for
 * products, cart, addresses and checkout; MyAccount for the profile and address list;
 * CustomerLogin and SMS for registration, version check and login; Picture for banners; and
 * MyOrder for the order summary. A new endpoint is one more field in the same BASE_URL plus path
 * form.
 */
public class APIData {

    /*产品信息*/
    public static String GET_PRODUCT_INFO = FinalData.BASE_URL + "/api/customer/EC/GetProductInfoForApp";

    /*订单信息*/
    public static String GET_ORDER_INFO = FinalData.BASE_URL + "/api/customer/EC/GetOrderInfoForApp";

    /*计算预估价格*/
    public static String POST_CALC_ESTIMATED_PRICE = FinalData.BASE_URL + "/api/customer/EC/CalcEstimatedPriceForApp";

    /*获取优惠券信息*/
    public static String GET_COUPON = FinalData.BASE_URL + "/api/customer/EC/LoadAlivableElectronicCouponsForApp";

    /*添加订单到购物车*/
    public static String ADD_TO_CART = FinalData.BASE_URL + "/api/customer/EC/AddToCart";

    /*购物车产品信息*/
    public static String SHOP_CART_PRODUCT = FinalData.BASE_URL + "/api/customer/EC/ProductShoppingCart";

    /*获取个人商务信息*/
    public static String SHOP_CART_BUSINESS = FinalData.BASE_URL + "/api/customer/EC/BusinessShoppingCart";

    /*删除购物车*/
    public static String REMOVE_SHOPPING_CART = FinalData.BASE_URL + "/api/customer/EC/RemoveShoppingCart";

    /*查询地址列表*/
    public static String QUERY_ADDRESS = FinalData.BASE_URL + "/api/customer/MyAccount/QueryAddressList";

    /*查询国家列表*/
    public static String GET_COUNTRY_LIST = FinalData.BASE_URL + "/api/customer/EC/GetCountryList";

    /*查询省份列表*/
    public static String GET_STATE_LIST = FinalData.BASE_URL + "/api/customer/EC/GetStateList";

    /*查询城市列表*/
    public static String GET_CITY_LIST = FinalData.BASE_URL + "/api/customer/EC/GetCityList";

    /*保存地址*/
    public static String SAVE_ADDRESS = FinalData.BASE_URL + "/api/customer/EC/SaveAddress";

    /*获取用户资料*/
    public static String USER_PROFILE = FinalData.BASE_URL + "/api/customer/MyAccount/GetCustomerProfile";

    /*CheckOut*/
    public static String CHECK_OUT = FinalData.BASE_URL + "/api/customer/EC/CheckOut";

    /*Get available gene group methods*/
    public static String GET_GENE_GROUP_METHODS = FinalData.BASE_URL + "/api/customer/EC/GetGeneGroupMethod";

    /*首页热销产品信息*/
    public static String GET_HOT_PRODUCTS = FinalData.BASE_URL + "/api/customer/EC/GetHotProductsForApp";

    /*删除地址*/
    public static String DELETE_ADDRESS = FinalData.BASE_URL + "/api/customer/EC/DeleteAddress";

    /*订单收货人地址信息*/
    public static String GET_ADDRESS_MODEL = FinalData.BASE_URL + "/api/customer/EC/GetAddressModel";

    /*获取订单addressid(人工支付OR档单支付)*/
    public static String MAKE_PAYMENT = FinalData.BASE_URL + "/api/customer/EC/MakePayment";

    /*删除订单*/
    public static String DISCARD_ORDER = FinalData.BASE_URL + "/api/customer/EC/DiscardOrder";

    /*设置为默认地址*/
    public static String SET_DEFAULT_ADDRESS = FinalData.BASE_URL + "/api/customer/EC/SetDefaultAddress";

    /*获取首页Banner*/
    public static String GET_HOME_BANNER_LIST = FinalData.BASE_URL + "/api/customer/Picture/GetPicture";

    /*获取首页类别下产品信息*/
    public static String GET_HOME_CATEGORY_PRODUCTS = FinalData.BASE_URL + "/api/customer/EC/GetHotCategoryProducts";

    /*客户注册*/
    public static String CUSTOMER_REGISTER = FinalData.BASE_URL + "/api/customer/CustomerLogin/Register";

    /*检测App版本信息*/
    public static String GET_APP_VERSION = FinalData.BASE_URL + "/api/customer/CustomerLogin/GetAppVersion";

    /*发送验证码*/
    public static String SEND_VERIFICATION_CODE = FinalData.BASE_URL + "/api/customer/SMS/SendVerificationCode";

    /*登录密钥*/
    public static String GET_LOGIN_SECRET_KEY = FinalData.BASE_URL + "/api/customer/CustomerLogin/GenerateAppSecretKey";

    /*获取登录验证码*/
    public static String GET_SMS_INFO = FinalData.BASE_URL + "/api/customer/SMS/GetSMSInfo";

    /*使用验证码登录*/
    public static String LOGIN_WITH_MOBILE = FinalData.BASE_URL + "/api/customer/SMS/AuthenticateWithSMSCode";

    /* GET 结果摘要 */
    public static String GET_COMMON_ORDER_SUMMARY =  FinalData.BASE_URL + "/api/customer/MyOrder/GetCommonOrderSummary";
}
