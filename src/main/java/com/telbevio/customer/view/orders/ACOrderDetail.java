/*
 * Shows one order's summary screen. afterViews reads the BMOrder passed in the intent, and its
 * business line and service item type choose which APIOrders summary request to send, tagged with
 * this activity's taskId. The matching @Subscribe handler receives the response on the main thread
 * and stores the typed order in a field. It then renders it through a show…Summary method, which
 * shares helpers for progress, header, address, order info and price and builds row labels in the
 * list field. Clicks then use those stored orders to open detail screens, start report downloads,
 * toggle the favourite flag or open a price popup.
 */
package com.telbevio.customer.view.orders;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ObjectUtils;
import com.telbevio.commonlibrary.bean.ETDownloadSuccess;
import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETSuccess;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIOrders;
import com.telbevio.customer.bean.orders.BMDNAPrepOrder;
import com.telbevio.customer.bean.orders.BMDNAPrepOrderSummary;
import com.telbevio.customer.bean.orders.BMDNAPrepSample;
import com.telbevio.customer.bean.orders.BMDefaultMap;
import com.telbevio.customer.bean.orders.BMGAOrderSummary;
import com.telbevio.customer.bean.orders.BMGSNGSDetail;
import com.telbevio.customer.bean.orders.BMGSOrder;
import com.telbevio.customer.bean.orders.BMGSOrderHeader;
import com.telbevio.customer.bean.orders.BMGSSeqDetail;
import com.telbevio.customer.bean.orders.BMMBFrgOrder;
import com.telbevio.customer.bean.orders.BMMBFrgOrderSummary;
import com.telbevio.customer.bean.orders.BMMBFrgSample;
import com.telbevio.customer.bean.orders.BMMBRnaOrder;
import com.telbevio.customer.bean.orders.BMMBRnaOrderSummary;
import com.telbevio.customer.bean.orders.BMMBRnaSample;
import com.telbevio.customer.bean.orders.BMMiniGENESeq;
import com.telbevio.customer.bean.orders.BMNGSOrder;
import com.telbevio.customer.bean.orders.BMNGSOrderSummary;
import com.telbevio.customer.bean.orders.BMOligoOrder;
import com.telbevio.customer.bean.orders.BMOligoOrderSummary;
import com.telbevio.customer.bean.orders.BMOligoPrimer;
import com.telbevio.customer.bean.orders.BMOrder;
import com.telbevio.customer.bean.orders.BMOrderPrice;
import com.telbevio.customer.bean.orders.BMPWSample;
import com.telbevio.customer.bean.orders.BMProductOrder;
import com.telbevio.customer.bean.orders.BMProductSummary;
import com.telbevio.customer.bean.orders.BMSangerOrder;
import com.telbevio.customer.bean.orders.BMSangerOrderReactions;
import com.telbevio.customer.bean.orders.EBOrderChange;
import com.telbevio.customer.bean.orders.ETDNAPrepOrderSummary;
import com.telbevio.customer.bean.orders.ETGAOrderSummary;
import com.telbevio.customer.bean.orders.ETGSOrderSummary;
import com.telbevio.customer.bean.orders.ETMBFrgOrderSummary;
import com.telbevio.customer.bean.orders.ETMBRnaOrderSummary;
import com.telbevio.customer.bean.orders.ETNGSOrderSummary;
import com.telbevio.customer.bean.orders.ETOligoOrderSummary;
import com.telbevio.customer.bean.orders.ETProductSummary;
import com.telbevio.customer.bean.orders.HMDefaultDownload;
import com.telbevio.customer.bean.orders.HMDefaultOrderSummary;
import com.telbevio.customer.bean.orders.HMFilterOrderChange;
import com.telbevio.customer.bean.orders.HMGSDownload;
import com.telbevio.customer.bean.orders.HMMBOrderSummary;
import com.telbevio.customer.bean.orders.HMMiniGENEOrderSummary;
import com.telbevio.customer.bean.orders.HMNGSOrderSummary;
import com.telbevio.customer.bean.orders.HMOligoOrderSummary;
import com.telbevio.customer.bean.orders.HMProductSummary;
import com.telbevio.customer.bean.orders.RMDNAPrepOrderSummary;
import com.telbevio.customer.bean.orders.RMGAOrderSummary;
import com.telbevio.customer.bean.orders.RMGSOrderSummary;
import com.telbevio.customer.bean.orders.RMMBFrgOrderSummary;
import com.telbevio.customer.bean.orders.RMMBRnaOrderSummary;
import com.telbevio.customer.bean.orders.RMNGSOrderSummary;
import com.telbevio.customer.bean.orders.RMOligoOrderSummary;
import com.telbevio.customer.bean.orders.RMProductSummary;
import com.telbevio.customer.bean.user.BMAddress;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.widget.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.ac_orderdetail)
public class ACOrderDetail extends ACBaseCustomer {

    /**
     * One of the three progress markers. updateProgress gives v_left, v_middle and v_right a 14 dp
     * yellow circle as the order's progress status rises.
     */
    @ViewById(R.id.v_middle)
    View                 v_middle;

    @ViewById(R.id.v_right)
    View                 v_right;

    @ViewById(R.id.v_left)
    View                 v_left;

    @ViewById(R.id.ly_remark)
    LinearLayout         ly_remark;

    @ViewById(R.id.tv_comment)
    TextView             tv_comment;

    @ViewById(R.id.tv_trackingnum)
    TextView             tv_trackingnum;

    @ViewById(R.id.tv_status)
    TextView             tv_status;

    @ViewById(R.id.tv_time)
    TextView             tv_time;

    @ViewById(R.id.tv_name)
    TextView             tv_name;

    @ViewById(R.id.tv_phone)
    TextView             tv_phone;

    @ViewById(R.id.tv_address)
    TextView             tv_address;

    @ViewById(R.id.tv_ordername)
    TextView             tv_ordername;

    @ViewById(R.id.tv_orderremark)
    TextView             tv_orderremark;

    @ViewById(R.id.tv_orderservice)
    TextView             tv_orderservice;

    @ViewById(R.id.tv_ordertype)
    TextView             tv_ordertype;

    @ViewById(R.id.tv_createtime)
    TextView             tv_createtime;

    @ViewById(R.id.tv_priority)
    TextView             tv_priority;

    /**
     * Row list of the order's reactions, primers, sequences or samples. Its adapter shows the
     * labels collected in the list field, and its item clicks open the matching detail screen.
     */
    @ViewById(R.id.lv_detail)
    MyListView         lv_detail;

    /**
     * Only showMBNGSSummary gives this list an adapter, with key/value rows. showNGSSummary hides
     * it.
     */
    @ViewById(R.id.lv_detailinfo)
    MyListView           lv_detailinfo;

    @ViewById(R.id.iv_detailright)
    ImageView            iv_detailright;

    @ViewById(R.id.tv_updatetime)
    TextView             tv_updatetime;

    @ViewById(R.id.sv_ordersummary)
    ScrollView           sv_ordersummary;

    @ViewById(R.id.tv_shippingstatus)
    TextView             tv_shippingstatus;

    @ViewById(R.id.ly_detailinfo)
    LinearLayout         ly_detailinfo;

    @ViewById(R.id.ly_detaillist)
    LinearLayout         ly_detaillist;

    @ViewById(R.id.tv_custominfo)
    TextView             tv_custominfo;

    @ViewById(R.id.ly_custominfo)
    LinearLayout         ly_custominfo;

    @ViewById(R.id.ly_customerinfo)
    LinearLayout         ly_customerinfo;

    @ViewById(R.id.ly_pricedetail)
    LinearLayout         ly_pricedetail;

    @ViewById(R.id.rl_express)
    RelativeLayout       rl_express;

    /**
     * Shown in place of rl_price by the GS, NGS and custom summaries while the order status is
     * below 30.
     */
    @ViewById(R.id.rl_waiteprice)
    RelativeLayout       rl_waiteprice;

    /**
     * Overlay shown while the price popup is open. The popup's dismiss listener hides it again.
     */
    @ViewById(R.id.v_black)
    View                 v_black;

    @ViewById(R.id.tv_seetotal)
    TextView             tv_seetotal;

    /**
     * Result button. Its text, visibility and action depend on the business line, the service item
     * type and the order status.
     */
    @ViewById(R.id.tv_getresult)
    TextView             tv_getresult;

    @ViewById(R.id.tv_totalprice)
    TextView             tv_totalprice;

    @ViewById(R.id.tv_totalreactions)
    TextView             tv_totalreactions;

    @ViewById(R.id.rl_price)
    RelativeLayout       rl_price;

    /**
     * Favourite toggle. It stays hidden until a summary handler calls updateFavorite.
     */
    @ViewById(R.id.iv_focus)
    ImageView            iv_focus;

    @ViewById(R.id.ly_expectDelivery)
    View                 ly_expectDelivery;

    @ViewById(R.id.ly_oldtrackingnum)
    LinearLayout         ly_oldtrackingnum;

    @ViewById(R.id.tv_oldtrackingnum)
    TextView             tv_oldtrackingnum;

    @ViewById(R.id.tv_expectDeliveryData)
    TextView             tv_expectDeliveryData;

    @ViewById(R.id.ly_sampleingwz)
    LinearLayout         ly_sampleingwz;

    @ViewById(R.id.tv_sampleingwz)
    TextView             tv_sampleingwz;

    @ViewById(R.id.tv_confirm)
    TextView             tv_confirm;

    @ViewById(R.id.tv_inprogress)
    TextView             tv_inprogress;

    @ViewById(R.id.tv_processstep)
    TextView             tv_processstep;

    @ViewById(R.id.tv_progressdetails)
    TextView             tv_progressdetails;

    @ViewById(R.id.tv_complete)
    TextView             tv_complete;

    @ViewById(R.id.v_left_line)
    View                 v_left_line;

    @ViewById(R.id.v_right_line)
    View                 v_right_line;

    @ViewById(R.id.ly_ngs)
    LinearLayout         ly_ngs;

    /**
     * The order from the launching intent. Every business-line and service-item-type branch reads
     * it, while the typed fields below hold what the summary response returned.
     */
    private BMOrder                   order;
    private BMAddress                 address;
    /**
     * Each typed order field stays null until its summary handler stores it. onClick passes these
     * fields to the detail screens.
     */
    private BMSangerOrder             sangerOrder;
    private BMGSOrderHeader           gsOrder;
    private BMNGSOrder                ngsOrder;
    private BMDNAPrepOrder            dnaOrder;
    private BMMBFrgOrder              mbfrgOrder;
    private BMMBRnaOrder              mbrnaOrder;
    private BMOligoOrder              oligoOrder;
    private BMProductOrder            productOrder;
    /**
     * Taken from the loaded order by each show method. getChangeFavorite flips it after each
     * successful add or remove call.
     */
    private boolean                   isFavorite;
    /**
     * Formatted price strings written by setPrice and read by showPriceDetail. They stay null for
     * orders whose renderer never calls setPrice.
     */
    private String                    subtotalprice;
    private String                    shippingprice;
    private String                    discount;
    /**
     * Random per-instance id sent with every request and compared in every handler. Responses to
     * other screens' requests on the shared event bus are therefore ignored here.
     */
    private int                       taskId = UUID.randomUUID().hashCode();
    /**
     * Row labels for lv_detail. The show methods append to it and hand it to ADOrderDetailDefault,
     * so rows appear in the order they were appended.
     */
    private List<String>              list   = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs. The @Subscribe handlers below only receive events while this activity is
        // registered with the event bus.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        // The extra is required, because every branch below dereferences order.
        order = (BMOrder) getIntent().getSerializableExtra("order");
        // The progress dialog stays up until a summary handler, httpError, tokenloss or one of the
        // default branches below calls closeProgress.
        showProgress(ACOrderDetail.this, getString(R.string.getinfo));

        // The favourite icon starts hidden. updateFavorite shows it with its drawable once a
        // summary reports the favourite state.
        iv_focus.setVisibility(View.GONE);

        switch (order.getBusinessLine()) {
        case 1:
            if (order.getServiceItemType() != 113) {
                APIOrders.getGASummary(ACOrderDetail.this,
                        new HMDefaultOrderSummary(UserUtil.getUserId(ACOrderDetail.this), order.getOrderId(),
                                order.getBusinessLine(), order.getServiceItemType(), 3),
                        new ETGAOrderSummary(taskId, new RMGAOrderSummary()));
            } else {
                APIOrders.getOligoSummary(ACOrderDetail.this,
                        new HMOligoOrderSummary(order.getOrderId(), 3),
                        new ETOligoOrderSummary(taskId, new RMOligoOrderSummary()));
            }
            break;
        case 4:
            if (order.getServiceItemType() != 402) {
                APIOrders.getOligoSummary(ACOrderDetail.this,
                        new HMOligoOrderSummary(order.getOrderId(), 3),
                        new ETOligoOrderSummary(taskId, new RMOligoOrderSummary()));
            } else {
                // Type 402 uses its own request but the same ETOligoOrderSummary event.
                // getOligoSummary handles both and branches on 402 again to read
                // getOlgMiniGeneOrder.
                APIOrders.getMiniGENESummary(ACOrderDetail.this,
                        new HMMiniGENEOrderSummary(order.getOrderId(), 3),
                        new ETOligoOrderSummary(taskId, new RMOligoOrderSummary()));
            }
            break;
        case 2:
            APIOrders.getGSSummary(ACOrderDetail.this,
                    new HMDefaultOrderSummary(UserUtil.getUserId(ACOrderDetail.this), order.getOrderId(),
                            order.getBusinessLine(), order.getServiceItemType(), 3),
                    new ETGSOrderSummary(taskId, new RMGSOrderSummary()));
            break;
        case 3:
            APIOrders.getNGSSummary(ACOrderDetail.this, new HMNGSOrderSummary(order.getOrderId()),
                    new ETNGSOrderSummary(taskId, new RMNGSOrderSummary()));
            break;
        case 5:
            if (order.getServiceItemType() != 5011) {
                APIOrders.getDNAPrepSummary(ACOrderDetail.this,
                        new HMOligoOrderSummary(order.getOrderId(), 3),
                        new ETDNAPrepOrderSummary(taskId, new RMDNAPrepOrderSummary()));
            } else {
                APIOrders.getNGSSummary(ACOrderDetail.this, new HMNGSOrderSummary(order.getOrderId()),
                        new ETNGSOrderSummary(taskId, new RMNGSOrderSummary()));
            }
            break;
        case 7:
            APIOrders.getNGSSummary(ACOrderDetail.this, new HMNGSOrderSummary(order.getOrderId()),
                    new ETNGSOrderSummary(taskId, new RMNGSOrderSummary()));
            break;
        case 10:
            switch (order.getServiceItemType()) {
            case 1002:
            case 1005:
            case 1012:
                APIOrders.getNGSSummary(ACOrderDetail.this, new HMNGSOrderSummary(order.getOrderId()),
                        new ETNGSOrderSummary(taskId, new RMNGSOrderSummary()));
                break;
            case 1009:
                APIOrders.getMBFrgSummary(ACOrderDetail.this,
                        new HMMBOrderSummary(order.getOrderId(), 3),
                        new ETMBFrgOrderSummary(taskId, new RMMBFrgOrderSummary()));
                break;
            case 1014:
                APIOrders.getMBRnaSummary(ACOrderDetail.this,
                        new HMMBOrderSummary(order.getOrderId(), 3),
                        new ETMBRnaOrderSummary(taskId, new RMMBRnaOrderSummary()));
                break;
            default:
                // No request was sent, so no event will ever close the dialog. It is closed here,
                // and the screen keeps its layout defaults.
                closeProgress();
                return;
            }
            break;
        case 13:
            APIOrders.getProductSummary(ACOrderDetail.this,
                    new HMProductSummary(order.getOrderId(), 3),
                    new ETProductSummary(taskId, new RMProductSummary()));
            break;
        default:
            // Other business lines send nothing, so the dialog is closed here for the same reason.
            closeProgress();
            break;
        }
    }

    /**
     * One handler for every clickable view. The order-dependent branches read the typed order
     * fields, which are only set once the matching summary event has arrived.
     */
    @Click({ R.id.iv_back, R.id.tv_seetotal, R.id.ly_pricedetail, R.id.rl_express, R.id.ly_customerinfo,
            R.id.tv_getresult, R.id.iv_focus, R.id.rl_detail })
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_focus:
            // The icon is only visible after updateFavorite, so isFavorite already reflects the
            // loaded order when this branch runs.
            showProgress(ACOrderDetail.this, getString(R.string.getinfo));
            // The current flag picks remove or add. Both report back through ETSuccess, and
            // getChangeFavorite flips the flag only after that success event arrives.
            if (isFavorite) {
                APIOrders.removeMyFavoriteOrder(ACOrderDetail.this,
                        new HMFilterOrderChange(UserUtil.getUserId(ACOrderDetail.this), order.getOrderId()),
                        new ETSuccess(taskId));
            } else {
                APIOrders.addMyFavoriteOrder(ACOrderDetail.this,
                        new HMFilterOrderChange(UserUtil.getUserId(ACOrderDetail.this), order.getOrderId()),
                        new ETSuccess(taskId));
            }
            break;
        case R.id.iv_back:
            finish();
            break;
        case R.id.tv_seetotal:
            switch (order.getBusinessLine()) {
            case 2:
                Bundle bundle = new Bundle();
                bundle.putSerializable("gsOrder", gsOrder);
                redirectToActivity(ACOrderDetail.this, ACGSDetail_.class, bundle);
                break;
            case 1:
                Bundle bundle2 = new Bundle();
                // Must match the split in afterViews: type 113 was loaded into oligoOrder, and any
                // other line-1 type into sangerOrder.
                if (order.getServiceItemType() != 113) {
                    bundle2.putSerializable("sangerOrder", sangerOrder);
                    redirectToActivity(ACOrderDetail.this, ACGADetail_.class, bundle2);
                } else {
                    bundle2.putSerializable("oligoOrder", oligoOrder);
                    redirectToActivity(ACOrderDetail.this, ACOligoDetail_.class, bundle2);
                }
                break;
            case 4:
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("oligoOrder", oligoOrder);
                redirectToActivity(ACOrderDetail.this, ACOligoDetail_.class, bundle3);
                break;
            case 10:
                switch (order.getServiceItemType()) {
                case 1009:
                    Bundle bundle4 = new Bundle();
                    bundle4.putSerializable("mbfrgOrder", mbfrgOrder);
                    redirectToActivity(ACOrderDetail.this, ACMBFrgDetail_.class, bundle4);
                    break;
                case 1014:
                    Bundle bundle5 = new Bundle();
                    bundle5.putSerializable("mbrnaOrder", mbrnaOrder);
                    redirectToActivity(ACOrderDetail.this, ACMBRnaDetail_.class, bundle5);
                    break;
                }
                break;
            case 5:
                Bundle bundle4 = new Bundle();
                bundle4.putSerializable("dnaOrder", dnaOrder);
                redirectToActivity(ACOrderDetail.this, ACDNADetail_.class, bundle4);
                break;
            }
            break;
        case R.id.tv_getresult:
            // Most branches show progress and request a file, which getDownload then opens. Line-1
            // orders other than type 113 instead open the result screen with the Sanger order.
            switch (order.getBusinessLine()) {
            case 4:
                // Type 402 uses its own download call. Every other line-4 type uses the oligo
                // download.
                if (order.getServiceItemType() == 402) {
                    showProgress(ACOrderDetail.this, getString(R.string.getinfo));
                    APIOrders.downloadMiniGENE(ACOrderDetail.this, new HMDefaultDownload(order.getOrderId()),
                            new ETDownloadSuccess(taskId));
                } else {
                    showProgress(ACOrderDetail.this, getString(R.string.getinfo));
                    APIOrders.downloadOligo(ACOrderDetail.this, new HMDefaultDownload(order.getOrderId()),
                            new ETDownloadSuccess(taskId));
                }
                break;
            case 1:
                if (order.getServiceItemType() == 113) {
                    // Type 113 is loaded as an oligo order (no Sanger order): its result is the
                    // primer report.
                    showProgress(ACOrderDetail.this, getString(R.string.getinfo));
                    APIOrders.downloadOligo(ACOrderDetail.this, new HMDefaultDownload(order.getOrderId()),
                            new ETDownloadSuccess(taskId));
                    break;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("sangerOrder", sangerOrder);
                redirectToActivity(ACOrderDetail.this, ACGAResult_.class, bundle2);
                break;
            case 2:
                showProgress(ACOrderDetail.this, getString(R.string.getinfo));
                APIOrders.downloadGS(ACOrderDetail.this, new HMGSDownload(order.getOrderId()),
                        new ETDownloadSuccess(taskId));
                break;
            case 3:
                showProgress(ACOrderDetail.this, getString(R.string.getinfo));
                APIOrders.downloadNGS(ACOrderDetail.this, new HMDefaultDownload(order.getOrderId()),
                        new ETDownloadSuccess(taskId));
                break;
            case 5:
                // Only type 5011, the one loaded through the NGS request, has a download here.
                // Other line-5 orders do nothing.
                if (order.getServiceItemType() == 5011) {
                    showProgress(ACOrderDetail.this, getString(R.string.getinfo));
                    APIOrders.downloadNGS(ACOrderDetail.this, new HMDefaultDownload(order.getOrderId()),
                            new ETDownloadSuccess(taskId));
                }
                break;
            case 7:
                showProgress(ACOrderDetail.this, getString(R.string.getinfo));
                APIOrders.downloadNGS(ACOrderDetail.this, new HMDefaultDownload(order.getOrderId()),
                        new ETDownloadSuccess(taskId));
                break;
            case 10:
                // Only the three line-10 types loaded through the NGS request download a file.
                // Types 1009 and 1014 already have the result button hidden by their renderers.
                switch (order.getServiceItemType()) {
                case 1002:
                case 1005:
                case 1012:
                    showProgress(ACOrderDetail.this, getString(R.string.getinfo));
                    APIOrders.downloadNGS(ACOrderDetail.this, new HMDefaultDownload(order.getOrderId()),
                            new ETDownloadSuccess(taskId));
                    break;
                }
                break;
            }
            break;
        case R.id.ly_customerinfo:
            Bundle bundle = new Bundle();
            // Passes the address stored by the summary handler. updateAddress hides this block
            // when the response carried no address.
            bundle.putSerializable("address", address);
            redirectToActivity(ACOrderDetail.this, ACCustomerInfo_.class, bundle);
            break;
        case R.id.ly_pricedetail:
            showPriceDetail();
            break;
        case R.id.rl_express:
            Bundle bundle2 = new Bundle();
            // The tracking number comes from the intent's order, just as the header does in
            // updateMainInfo.
            bundle2.putString("trackingnum", order.getTrackingNumber());
            redirectToActivity(ACOrderDetail.this, ACExpress_.class, bundle2);
            break;
        case R.id.rl_detail:
            switch (order.getBusinessLine()) {
            case 10:
            case 7:
            case 3:
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("ngsOrder", ngsOrder);
                redirectToActivity(ACOrderDetail.this, ACNGSDetail_.class, bundle3);
                break;
            }
            break;

        }
    }

    /**
     * Handles the line-1 Sanger summary. Events with another taskId belong to other screens'
     * requests and are ignored, and every handler below applies the same check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGASummary(ETGAOrderSummary et) {
        if (et.taskId == taskId) {
            closeProgress();
            // Only the first element of the response data is used.
            BMGAOrderSummary summary = ((RMGAOrderSummary) et.httpResponse).getData().get(0);
            sangerOrder = summary.getSangerOrder();
            // The summary's own address, not the intent's order, fills the customer block.
            showGASummary(sangerOrder, summary.getOrderAddress());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGSSummary(ETGSOrderSummary et) {
        if (et.taskId == taskId) {
            closeProgress();
            // The whole wrapper is passed because showGSSummary needs both the header and the
            // sequence list model. gsOrder keeps only the header for the see-total screen.
            BMGSOrder summary = ((RMGSOrderSummary) et.httpResponse).getData().get(0);
            gsOrder = summary.getGSOrder();
            showGSSummary(summary, summary.getOrderAddress());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNGSSummary(ETNGSOrderSummary et) {
        if (et.taskId == taskId) {
            closeProgress();
            // ngsOrder is stored before rendering so the rl_detail click can pass it on.
            ngsOrder = ((RMNGSOrderSummary) et.httpResponse).getData().get(0).getNGSOrder();
            BMAddress address = ((RMNGSOrderSummary) et.httpResponse).getData().get(0).getOrderAddress();
            switch (order.getBusinessLine()) {
            case 3:
                showNGSSummary(ngsOrder, address);
                break;
            case 10:
                if (order.getServiceItemType() != 1012) {
                    showNGSSummary(ngsOrder, address);
                } else {
                    showCustomSummary(ngsOrder, address);
                }
                break;
            case 5:
                showCustomSummary(ngsOrder, address);
                break;
            case 7:
                if (order.getServiceItemType() != 705) {
                    showNGSSummary(ngsOrder, address);
                } else {
                    showCustomSummary(ngsOrder, address);
                }
                break;
            }
            // Checked against the response's own service item type after rendering, so for these
            // three types it overrides whatever the renderer left visible.
            if (ngsOrder.getServiceItemType() == 7004
                    || ngsOrder.getServiceItemType() == 7003
                    || ngsOrder.getServiceItemType() == 70031) {
                ly_detaillist.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOligoSummary(ETOligoOrderSummary et) {
        if (et.taskId == taskId) {
            closeProgress();
            BMOligoOrderSummary summary = ((RMOligoOrderSummary) et.httpResponse).getData().get(0);
            BMAddress address = summary.getOrderAddress();
            BMOligoOrder oligoOrder_;
            // Type 402 responses carry the order under getOlgMiniGeneOrder and other types under
            // getOlgOrder. Both land in oligoOrder for the see-total and result buttons.
            if (order.getServiceItemType() != 402) {
                oligoOrder_ = summary.getOlgOrder();
                oligoOrder = oligoOrder_;
                showOligoSummary(oligoOrder_, address);
            } else {
                oligoOrder_ = summary.getOlgMiniGeneOrder();
                oligoOrder = oligoOrder_;
                showMiniGENESummary(oligoOrder_, address);
            }
            // Runs after the show method, so for types 402, 403 and 404 the result button is
            // hidden even when the status is 100 or more.
            if (oligoOrder_.getServiceItemType() == 404 || oligoOrder_.getServiceItemType() == 403
                    || oligoOrder_.getServiceItemType() == 402) {
                tv_getresult.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDNAPrepSummary(ETDNAPrepOrderSummary et) {
        if (et.taskId == taskId) {
            closeProgress();
            BMDNAPrepOrderSummary summary = ((RMDNAPrepOrderSummary) et.httpResponse).getData().get(0);
            dnaOrder = summary.getDNAPrepOrder();

            // The count label uses getDataTotalCount from the response rather than the size of the
            // DNA prep summary list.
            showDNASummary(dnaOrder, summary.getOrderAddress(), ((RMDNAPrepOrderSummary) et.httpResponse).getDataTotalCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMBFrgSummary(ETMBFrgOrderSummary et) {
        if (et.taskId == taskId) {
            closeProgress();
            BMMBFrgOrderSummary summary = ((RMMBFrgOrderSummary) et.httpResponse).getData().get(0);
            mbfrgOrder = summary.getFrgOrder();
            showMBFrgSummary(mbfrgOrder, summary.getOrderAddress());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMBRnaSummary(ETMBRnaOrderSummary et) {
        if (et.taskId == taskId) {
            closeProgress();
            BMMBRnaOrderSummary summary = ((RMMBRnaOrderSummary) et.httpResponse).getData().get(0);
            mbrnaOrder = summary.getRnaOrder();
            showMBRnaSummary(mbrnaOrder, summary.getOrderAddress());
        }
    }

    /**
     * Product orders have no show method, so this handler renders inline with the shared helpers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProductSummary(ETProductSummary et) {
        if (et.taskId == taskId) {
            closeProgress();
            BMProductSummary summary = ((RMProductSummary) et.httpResponse).getData().get(0);
            productOrder = summary.getECProductOrder();
            // Stored for the customer info screen, as the show methods do.
            address = summary.getOrderAddress();

            // updateFavorite is never called on this path, so the favourite icon stays hidden as
            // afterViews left it.
            updateMainInfo(productOrder.getCreatedDttm(), productOrder.getOrderStatusStr());
            setPrice(productOrder.getOrderPrice());
            updateAddress(address);
            updateProgress(productOrder.getOrderProgressStatus());
            // Passing null for both sample fields keeps their rows hidden in updateOrderInfo.
            updateOrderInfo(productOrder.getOrderName(),productOrder.getOrderComment(), productOrder.getBusinessLineStr(), productOrder.getServiceItemTypeStr(), productOrder.getCreatedDttm(),
                    productOrder.getPriority(), null, null);
            // When express info is present, its express number is shown. The oligo renderers show
            // getInfo instead.
            if (productOrder.getExpressInfo() != null) {
                rl_express.setVisibility(View.VISIBLE);
                tv_shippingstatus.setText(productOrder.getExpressInfo().getExpressNo());
            }
            // Product orders list no rows and have no result action.
            ly_detaillist.setVisibility(View.GONE);
            tv_getresult.setVisibility(View.GONE);
        }
    }

    /**
     * An ETSuccess carrying this taskId is only created by the favourite add/remove calls in
     * onClick. Each success therefore flips the local flag to match the request that was sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChangeFavorite(ETSuccess et) {
        if (et.taskId == taskId) {
            isFavorite = !isFavorite;
            if (isFavorite) {
                Toast.makeText(getApplicationContext(), getString(R.string.favorsuccess), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.cancelsuccess), Toast.LENGTH_LONG).show();
            }
            // Refreshes the icon right after the flip so the drawable matches the new state.
            updateFavorite();
            // Posts EBOrderChange to the default bus for any other subscriber that tracks order
            // changes.
            EventBus.getDefault().post(new EBOrderChange());
            closeProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownload(ETDownloadSuccess et) {
        if (et.taskId == taskId) {
            closeProgress();
            try {
                // Paths ending in "pdf" open through the PDF intent and all others through the
                // Word intent. For example, ".../report.pdf" picks the PDF intent and
                // ".../report.docx" the Word one.
                Intent intent = et.getFilepath().endsWith("pdf")
                        ? ActivityUtil.getPdfFileIntent(et.getFilepath())
                        : ActivityUtil.getWordFileIntent(et.getFilepath());
                startActivityForResult(intent, 0);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.getwordpdffail), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError et) {
        if (et.taskId == taskId) {
            // The server's error text is shown as-is. No state such as isFavorite changes, so the
            // user can retry the action.
            Toast.makeText(getApplicationContext(), et.getErrorDescription(), Toast.LENGTH_LONG).show();
            closeProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss et) {
        if (et.taskId == taskId) {
            // Session expiry clears the stored login and starts the login screen. The activity
            // stack is then trimmed through ActivityManager.
            closeProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            UserUtil.clearLoginInfo(this);
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }

    /**
     * Renders a Sanger order. A status below 110 hides the result button. Type 109 lists plain
     * sample names, hides the price breakdown and skips setPrice, so the popup strings stay null.
     * Every other type lists "sample/primer" rows and fills prices; for example, sample S1 with
     * primer P1 gives the row "S1/P1".
     */
    private void showGASummary(final BMSangerOrder order, BMAddress address) {
        if (order.getOrderStatus() < 110) {
            tv_getresult.setVisibility(View.GONE);
        }
        isFavorite = order.isFavoriteOrder();
        updateFavorite();
        updateProgress(order.getOrderProgressStatus());
        updateMainInfo(order.getCreatedDttmShortDate(), order.getOrderStatusStr());
        this.address = address;
        updateAddress(address);
        // Count label built around getnReactions. For example, 24 reactions place the number 24
        // between the literal prefix and suffix.
        tv_totalreactions.setText("共" + order.getnReactions() + "条");
        if (this.order.getServiceItemType() != 109) {
            updateOrderInfo(order.getOrderName(),order.getOrderComment(), order.getBusinessLineStr(), order.getServiceItemTypeStr(), order.getCreatedDttmShortDate(),
                    order.getPriority(), order.getSampleAtGWZ(), order.getSamplesAtGWZTrkNumbs());
            setPrice(order.getOrderPrice());
            List<BMSangerOrderReactions> reactions = order.getSangerOrderReactions();
            for (int i = 0; i < reactions.size(); i++) {
                list.add(reactions.get(i).getSampleName() + "/" + reactions.get(i).getPrimerName());
            }
            lv_detail.setAdapter(new ADOrderDetailDefault(ACOrderDetail.this, list));
            // Rows follow the source list's order. The detail screen receives the whole order plus
            // the clicked position.
            lv_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putSerializable("sangerOrder", order);
                    redirectToActivity(ACOrderDetail.this, ACGADetail_.class, bundle);
                }
            });
        } else {
            ly_pricedetail.setVisibility(View.GONE);
            // The first sample field is passed as null here, so its row stays hidden. Only the
            // tracking-number row can appear.
            updateOrderInfo(order.getOrderName(),order.getOrderComment(), order.getBusinessLineStr(), order.getServiceItemTypeStr(), order.getCreatedDttmShortDate(),
                    order.getPriority(), null, order.getSamplesAtGWZTrkNumbs());
            List<BMPWSample> samples = order.getSampleList();
            for (int i = 0; i < samples.size(); i++) {
                list.add(samples.get(i).getSampleName());
            }
            lv_detail.setAdapter(new ADOrderDetailDefault(ACOrderDetail.this, list));
            lv_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putSerializable("sangerOrder", order);
                    redirectToActivity(ACOrderDetail.this, ACGADetail_.class, bundle);
                }
            });
        }
        // Posted so the scroll runs after the queued layout pass for the new rows and text,
        // leaving the screen at its top. Every show method ends with the same post.
        sv_ordersummary.post(new Runnable() {
            @Override
            public void run() {
                sv_ordersummary.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Renders a GS order from its header plus its sequence list model. Types 201 and 202 list
     * sequence details. Type 206 lists NGGS details and passes no remark, which hides the remark
     * row. Any other type gets neither order info nor rows.
     */
    private void showGSSummary(final BMGSOrder gsOrder, BMAddress address) {
        // A status below 30 swaps the price row for the waiting-price panel. Otherwise the panel
        // stays as laid out and the result button gets the quote text.
        if (gsOrder.getGSOrder().getOrderStatus() < 30) {
            rl_waiteprice.setVisibility(View.VISIBLE);
            rl_price.setVisibility(View.GONE);
        } else {
            tv_getresult.setText(getString(R.string.getquote));
        }
        // Expected delivery appears only when a date is present and the status is not 800, 439 or
        // 90. For example, status 500 with a date shows it, while status 800 does not.
        if (ObjectUtils.isNotEmpty(gsOrder.getGSOrder().getEstimatedDeliveryDate())
                && gsOrder.getGSOrder().getOrderStatus() != 800 && gsOrder.getGSOrder().getOrderStatus() != 439 && gsOrder.getGSOrder().getOrderStatus() != 90) {
            ly_expectDelivery.setVisibility(View.VISIBLE);
            tv_expectDeliveryData.setText(gsOrder.getGSOrder().getEstimatedDeliveryDate());
        }
        isFavorite = gsOrder.getGSOrder().isFavoriteOrder();
        updateFavorite();
        updateProgress(gsOrder.getGSOrder().getOrderProgressStatus());
        updateMainInfo(gsOrder.getGSOrder().getCreatedDttmShortDate(), gsOrder.getGSOrder().getOrderStatusStr());
        this.address = address;
        updateAddress(address);
        setPrice(gsOrder.getGSOrder().getOrderPrice());
        // Count label from getnSequences in the sequence list model.
        tv_totalreactions.setText("共" + gsOrder.getGSSeqListModel().getnSequences() + "条");
        switch (gsOrder.getGSOrder().getServiceItemType()) {
        case 201:
        case 202:
            updateOrderInfo(gsOrder.getGSOrder().getOrderName(), gsOrder.getGSOrder().getOrderComment(), gsOrder.getGSOrder().getBusinessLineStr(), gsOrder.getGSOrder().getServiceItemTypeStr(),
                    gsOrder.getGSOrder().getCreatedDttmShortDate(), gsOrder.getGSOrder().getPriority(), null, null);
            List<BMGSSeqDetail> seqs = gsOrder.getGSSeqListModel().getGSReviewSeqDetailVM();
            for (int i = 0; i < seqs.size(); i++) {
                list.add(seqs.get(i).getSequenceName());
            }
            lv_detail.setAdapter(new ADOrderDetailDefault(ACOrderDetail.this, list));
            lv_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", gsOrder.getGSOrder().getServiceItemType());
                    // The clicked entry is read back from the model by position, in the same order
                    // the names were appended. The service item type goes along so the detail
                    // screen knows which entry type it holds.
                    bundle.putSerializable("seq", (Serializable) gsOrder.getGSSeqListModel().getGSReviewSeqDetailVM().get(position));
                    redirectToActivity(ACOrderDetail.this, ACGSSeqDetail_.class, bundle);
                }
            });
            break;
        case 206:
            updateOrderInfo(gsOrder.getGSOrder().getOrderName(), null, gsOrder.getGSOrder().getBusinessLineStr(), gsOrder.getGSOrder().getServiceItemTypeStr(),
                    gsOrder.getGSOrder().getCreatedDttmShortDate(), gsOrder.getGSOrder().getPriority(), null, null);
            List<BMGSNGSDetail> nggss = gsOrder.getGSSeqListModel().getGSReviewNGGSDetailVM();
            for (int i = 0; i < nggss.size(); i++) {
                list.add(nggss.get(i).getSequenceName());
            }
            lv_detail.setAdapter(new ADOrderDetailDefault(ACOrderDetail.this, list));
            lv_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", gsOrder.getGSOrder().getServiceItemType());
                    bundle.putSerializable("seq", (Serializable) gsOrder.getGSSeqListModel().getGSReviewNGGSDetailVM().get(position));
                    redirectToActivity(ACOrderDetail.this, ACGSSeqDetail_.class, bundle);
                }
            });
            break;
        }
        sv_ordersummary.post(new Runnable() {
            @Override
            public void run() {
                sv_ordersummary.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Applies the same status rule as showGSSummary, then fills the header, address, order info
     * and price. The detail area switches to ly_detailinfo with the arrow icon, and both row lists
     * are hidden, so rl_detail leads to ACNGSDetail.
     */
    private void showNGSSummary(final BMNGSOrder order, BMAddress address) {
        if (order.getOrderStatus() < 30) {
            rl_waiteprice.setVisibility(View.VISIBLE);
            rl_price.setVisibility(View.GONE);
        } else {
            tv_getresult.setText(getString(R.string.getquote));
        }
        isFavorite = order.isFavoriteOrder();
        updateFavorite();
        updateProgress(order.getOrderProgressStatus());
        updateMainInfo(order.getCreatedDttmShortDate(), order.getOrderStatusStr());
        this.address = address;
        updateAddress(address);
        // Order info uses the full created time, while the header uses the short date.
        updateOrderInfo(order.getOrderName(),order.getOrderComment(), order.getBusinessLineStr(), order.getServiceItemTypeStr(), order.getCreatedDttm(),
                order.getPriority(), null, null);
        setPrice(order.getOrderPrice());
        ly_detailinfo.setVisibility(View.VISIBLE);
        ly_detaillist.setVisibility(View.GONE);
        lv_detailinfo.setVisibility(View.GONE);
        iv_detailright.setVisibility(View.VISIBLE);
        sv_ordersummary.post(new Runnable() {
            @Override
            public void run() {
                sv_ordersummary.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Works like showNGSSummary, but shows ly_custominfo with a single text and applies the same
     * expected-delivery rule as the GS and DNA renderers.
     */
    private void showCustomSummary(final BMNGSOrder order, BMAddress address) {
        if (order.getOrderStatus() < 30) {
            rl_waiteprice.setVisibility(View.VISIBLE);
            rl_price.setVisibility(View.GONE);
        } else {
            tv_getresult.setText(getString(R.string.getquote));
        }
        isFavorite = order.isFavoriteOrder();
        updateFavorite();
        updateProgress(order.getOrderProgressStatus());
        updateMainInfo(order.getCreatedDttmShortDate(), order.getOrderStatusStr());
        this.address = address;
        updateAddress(address);
        updateOrderInfo(order.getOrderName(),order.getOrderComment(), order.getBusinessLineStr(), order.getServiceItemTypeStr(), order.getCreatedDttm(),
                order.getPriority(), null, null);
        setPrice(order.getOrderPrice());
        ly_custominfo.setVisibility(View.VISIBLE);
        ly_detaillist.setVisibility(View.GONE);
        if (ObjectUtils.isNotEmpty(order.getEstimatedDeliveryDate())
                && order.getOrderStatus() != 800 && order.getOrderStatus() != 439 && order.getOrderStatus() != 90) {
            ly_expectDelivery.setVisibility(View.VISIBLE);
            tv_expectDeliveryData.setText(order.getEstimatedDeliveryDate());
        }
        // Copies the order detail map into BMDefaultMap pairs and shows the value of the first
        // entry the map's iterator yields. Which entry that is depends on the map implementation.
        // The map needs at least one entry for list.get(0).
        Iterator iterator = order.getNGSOrderDetail().entrySet().iterator();
        // This local list shadows the field, so these pairs never reach lv_detail.
        List list = new ArrayList();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) iterator.next();
            list.add(new BMDefaultMap(entry.getKey(), entry.getValue()));
        }
        tv_custominfo.setText(((BMDefaultMap) list.get(0)).getValue());
        sv_ordersummary.post(new Runnable() {
            @Override
            public void run() {
                sv_ordersummary.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * A variant of showNGSSummary that lists every detail map entry as a key/value row in
     * lv_detailinfo through ADNGSDetail, rather than showing a single value.
     */
    private void showMBNGSSummary(final BMNGSOrder order, BMAddress address) {
        if (order.getOrderStatus() < 30) {
            rl_waiteprice.setVisibility(View.VISIBLE);
            rl_price.setVisibility(View.GONE);
        } else {
            tv_getresult.setText(getString(R.string.getquote));
        }
        isFavorite = order.isFavoriteOrder();
        updateFavorite();
        updateProgress(order.getOrderProgressStatus());
        updateMainInfo(order.getCreatedDttmShortDate(), order.getOrderStatusStr());
        this.address = address;
        updateAddress(address);
        updateOrderInfo(order.getOrderName(),order.getOrderComment(), order.getBusinessLineStr(), order.getServiceItemTypeStr(), order.getCreatedDttm(),
                order.getPriority(), null, null);
        setPrice(order.getOrderPrice());
        Iterator iterator = order.getNGSOrderDetail().entrySet().iterator();
        // Again a local list that shadows the field, here typed for ADNGSDetail.
        List<BMDefaultMap> list = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) iterator.next();
            list.add(new BMDefaultMap(entry.getKey(), entry.getValue()));
        }
        ly_detailinfo.setVisibility(View.VISIBLE);
        ly_detaillist.setVisibility(View.GONE);
        lv_detailinfo.setAdapter(new ADNGSDetail(ACOrderDetail.this, list));
        sv_ordersummary.post(new Runnable() {
            @Override
            public void run() {
                sv_ordersummary.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Renders an oligo order. A status below 100 hides the result button; otherwise the button
     * gets the report text, so status 100 shows it. Rows are primer names, and a click opens
     * ACOligoDetail with the position and the whole order.
     */
    private void showOligoSummary(final BMOligoOrder order, BMAddress address) {
        if (order.getOrderStatus() < 100) {
            tv_getresult.setVisibility(View.GONE);
        } else {
            tv_getresult.setText(getString(R.string.getreport));
        }
        // When express info is present, it reveals the express row with its getInfo text. Tapping
        // that row opens ACExpress.
        if (order.getExpressInfo() != null) {
            rl_express.setVisibility(View.VISIBLE);
            tv_shippingstatus.setText(order.getExpressInfo().getInfo());
        }
        isFavorite = order.isFavoriteOrder();
        updateFavorite();
        updateProgress(order.getOrderProgressStatus());
        updateMainInfo(order.getCreatedDttmShortDate(), order.getOrderStatusStr());
        this.address = address;
        updateAddress(address);
        updateOrderInfo(order.getOrderName(),order.getOrderComment(), order.getBusinessLineStr(), order.getServiceItemTypeStr(), order.getCreatedDttm(),
                order.getPriority(), null, null);
        setPrice(order.getOrderPrice());
        // The count label uses getSampleCount, while the rows come from the primer list.
        tv_totalreactions.setText("共" + order.getSampleCount() + "条");
        List<BMOligoPrimer> oligos = order.getPrimerList();
        for (int i = 0; i < oligos.size(); i++) {
            list.add(oligos.get(i).getPrimerName());
        }
        lv_detail.setAdapter(new ADOrderDetailDefault(ACOrderDetail.this, list));
        lv_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putSerializable("oligoOrder", order);
                redirectToActivity(ACOrderDetail.this, ACOligoDetail_.class, bundle);
            }
        });
        sv_ordersummary.post(new Runnable() {
            @Override
            public void run() {
                sv_ordersummary.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Follows the same flow as showOligoSummary, but the rows are sequence names from the sample
     * list. getOligoSummary hides the result button for type 402 afterwards in any case.
     */
    private void showMiniGENESummary(final BMOligoOrder order, BMAddress address) {
        if (order.getOrderStatus() < 100) {
            tv_getresult.setVisibility(View.GONE);
        } else {
            tv_getresult.setText(getString(R.string.getreport));
        }
        if (order.getExpressInfo() != null) {
            rl_express.setVisibility(View.VISIBLE);
            tv_shippingstatus.setText(order.getExpressInfo().getInfo());
        }
        isFavorite = order.isFavoriteOrder();
        updateFavorite();
        updateProgress(order.getOrderProgressStatus());
        updateMainInfo(order.getCreatedDttmShortDate(), order.getOrderStatusStr());
        this.address = address;
        updateAddress(address);
        updateOrderInfo(order.getOrderName(),order.getOrderComment(), order.getBusinessLineStr(), order.getServiceItemTypeStr(), order.getCreatedDttm(),
                order.getPriority(), null, null);
        setPrice(order.getOrderPrice());
        tv_totalreactions.setText("共" + order.getSampleCount() + "条");
        List<BMMiniGENESeq> seqs = order.getSampleList();
        for (int i = 0; i < seqs.size(); i++) {
            list.add(seqs.get(i).getSequenceName());
        }
        lv_detail.setAdapter(new ADOrderDetailDefault(ACOrderDetail.this, list));
        lv_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putSerializable("oligoOrder", order);
                redirectToActivity(ACOrderDetail.this, ACOligoDetail_.class, bundle);
            }
        });
        sv_ordersummary.post(new Runnable() {
            @Override
            public void run() {
                sv_ordersummary.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Renders a DNA prep order. The result button is always hidden. Both sample fields are passed
     * to updateOrderInfo, so their rows appear when present. The count comes from totalSize.
     */
    private void showDNASummary(final BMDNAPrepOrder order, BMAddress address, int totalSize) {
        tv_getresult.setVisibility(View.GONE);

        isFavorite = order.isFavoriteOrder();
        updateFavorite();
        updateProgress(order.getOrderProgressStatus());
        updateMainInfo(order.getCreatedDttmShortDate(), order.getOrderStatusStr());
        this.address = address;
        updateAddress(address);
        updateOrderInfo(order.getOrderName(),order.getOrderComment(), order.getBusinessLineStr(), order.getServiceItemTypeStr(), order.getCreatedDttm(),
                order.getPriority(), order.getSampleAtGWZ(), order.getSampleAtGWZTrackNo());
        setPrice(order.getOrderPrice());
        if (ObjectUtils.isNotEmpty(order.getEstimatedDeliveryDate())
                && order.getOrderStatus() != 800 && order.getOrderStatus() != 439 && order.getOrderStatus() != 90) {
            ly_expectDelivery.setVisibility(View.VISIBLE);
            tv_expectDeliveryData.setText(order.getEstimatedDeliveryDate());
        }
        tv_totalreactions.setText("共" + totalSize + "条");
        List<BMDNAPrepSample> dnaList = order.getDNAPrepSummaryList();
        for (int i = 0; i < dnaList.size(); i++) {
            list.add(dnaList.get(i).getSampleName());
        }
        lv_detail.setAdapter(new ADOrderDetailDefault(ACOrderDetail.this, list));
        lv_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Unlike the other renderers, a click passes only the single sample at that
                // position, not the whole order.
                bundle.putSerializable("dnaSample", (Serializable) order.getDNAPrepSummaryList().get(position));
                redirectToActivity(ACOrderDetail.this, ACDNAPrimerDetail_.class, bundle);
            }
        });
        sv_ordersummary.post(new Runnable() {
            @Override
            public void run() {
                sv_ordersummary.fullScroll(ScrollView.FOCUS_UP);
            }
        });

    }

    /**
     * Renders an MB fragment order with the result button hidden. Mixed-sample orders list sample
     * names only; all others list "sample/primer" rows.
     */
    private void showMBFrgSummary(final BMMBFrgOrder order, BMAddress address) {
        tv_getresult.setVisibility(View.GONE);

        isFavorite = order.isFavoriteOrder();
        updateFavorite();
        updateProgress(order.getOrderProgressStatus());
        updateMainInfo(order.getCreatedDttmShortDate(), order.getOrderStatusStr());
        this.address = address;
        updateAddress(address);
        updateOrderInfo(order.getOrderName(),order.getOrderComment(), order.getBusinessLineStr(), order.getServiceItemTypeStr(), order.getCreatedDttm(),
                order.getPriority(), null, null);
        setPrice(order.getOrderPrice());
        tv_totalreactions.setText("共" + order.getSampleCount() + "条");
        List<BMMBFrgSample> samples = order.getSampleList();
        for (int i = 0; i < samples.size(); i++) {
            // isSampleMix belongs to the order, so every row in one order takes the same branch.
            if (order.isSampleMix()) {
                list.add(samples.get(i).getSampleName());
            } else {
                list.add(samples.get(i).getSampleName() + "/" + samples.get(i).getPrimerName());
            }
        }
        lv_detail.setAdapter(new ADOrderDetailDefault(ACOrderDetail.this, list));
        lv_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putSerializable("mbfrgOrder", order);
                redirectToActivity(ACOrderDetail.this, ACMBFrgDetail_.class, bundle);
            }
        });
        sv_ordersummary.post(new Runnable() {
            @Override
            public void run() {
                sv_ordersummary.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Renders an MB RNA order with the result button hidden. Rows are sample names, and a click
     * opens ACMBRnaDetail with the position and the whole order.
     */
    private void showMBRnaSummary(final BMMBRnaOrder order, BMAddress address) {
        tv_getresult.setVisibility(View.GONE);
        isFavorite = order.isFavoriteOrder();
        updateFavorite();
        updateProgress(order.getOrderProgressStatus());
        updateMainInfo(order.getCreatedDttmShortDate(), order.getOrderStatusStr());
        this.address = address;
        updateAddress(address);
        updateOrderInfo(order.getOrderName(),order.getOrderComment(), order.getBusinessLineStr(), order.getServiceItemTypeStr(), order.getCreatedDttm(),
                order.getPriority(), null, null);
        setPrice(order.getOrderPrice());
        tv_totalreactions.setText("共" + order.getSampleCount() + "条");
        List<BMMBRnaSample> samples = order.getSampleList();
        for (int i = 0; i < samples.size(); i++) {
            list.add(samples.get(i).getSampleName());
        }
        lv_detail.setAdapter(new ADOrderDetailDefault(ACOrderDetail.this, list));
        lv_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putSerializable("mbrnaOrder", order);
                redirectToActivity(ACOrderDetail.this, ACMBRnaDetail_.class, bundle);
            }
        });
        sv_ordersummary.post(new Runnable() {
            @Override
            public void run() {
                sv_ordersummary.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Makes the icon visible and picks the yellow drawable for a favourite, or the plain one
     * otherwise. Callers invoke it after changing isFavorite so the icon and the flag agree.
     */
    private void updateFavorite() {
        iv_focus.setVisibility(View.VISIBLE);
        if (isFavorite) {
            iv_focus.setImageDrawable(getResources().getDrawable(R.mipmap.focus_yellow));
        } else {
            iv_focus.setImageDrawable(getResources().getDrawable(R.mipmap.focus));
        }
    }

    /**
     * The cases have no break, so each status also runs the cases below it. Status 3 marks right,
     * middle and left; 2 marks middle and left; 1 marks only left. Any other value, including 0,
     * leaves the layout's defaults. Each marked step gets a 14 dp yellow circle and a yellow
     * label, and steps 2 and 3 also turn their connecting line yellow.
     */
    private void updateProgress(int status) {
        RelativeLayout.LayoutParams params;
        switch (status) {
        case 3:
            params = new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(ACOrderDetail.this, 14), ActivityUtil.Dp2Px(ACOrderDetail.this, 14));
            // Fresh params are built for each marker, so only the alignment rule named here
            // applies to it.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            v_right.setLayoutParams(params);
            v_right.setBackground(getResources().getDrawable(R.drawable.bg_circle_yellow));
            tv_complete.setTextColor(getResources().getColor(R.color.yellow));
            v_right_line.setBackgroundColor(getResources().getColor(R.color.yellow));
        case 2:
            params = new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(ACOrderDetail.this, 14), ActivityUtil.Dp2Px(ACOrderDetail.this, 14));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            v_middle.setLayoutParams(params);
            v_middle.setBackground(getResources().getDrawable(R.drawable.bg_circle_yellow));
            v_left_line.setBackgroundColor(getResources().getColor(R.color.yellow));
            tv_inprogress.setTextColor(getResources().getColor(R.color.yellow));
        case 1:
            params = new RelativeLayout.LayoutParams(ActivityUtil.Dp2Px(ACOrderDetail.this, 14), ActivityUtil.Dp2Px(ACOrderDetail.this, 14));
            // The left marker gets no alignment rule, so it takes the RelativeLayout default
            // position at the parent's top-left.
            v_left.setLayoutParams(params);
            v_left.setBackground(getResources().getDrawable(R.drawable.bg_circle_yellow));
            tv_confirm.setTextColor(getResources().getColor(R.color.yellow));
        default:
            break;
        }
    }

    /**
     * The header shows the tracking number from the intent's order plus the time and status from
     * the summary. Most callers pass the short created date as the time.
     */
    private void updateMainInfo(String time, String status) {
        tv_trackingnum.setText(order.getTrackingNumber());
        tv_status.setText(status);
        tv_time.setText(time);
    }

    private void updateAddress(BMAddress address1) {
        if (address1 != null) {
            tv_name.setText(address1.getContactName());
            tv_phone.setText(address1.getPhone());
            String content = address1.getCountryCode() + " " + address1.getState() + " " + address1.getCity() + " ";
            if (address1.getStreetLine1() != null) {
                content += address1.getStreetLine1();
            }
            if (address1.getStreetLine2() != null) {
                content += address1.getStreetLine2();
            }
            if (address1.getStreetLine3() != null) {
                content += address1.getStreetLine3();
            }
            tv_address.setText(content);
        } else {
            ly_customerinfo.setVisibility(View.GONE);
        }
    }

    private void updateOrderInfo(String orderName, String orderRemark, String businessLineStr, String serviceItemTypeStr, String createdDttmShortDate, String priority, String sampleAtGWZ, String samplesAtGWZTrkNumbs) {
        tv_ordername.setText(orderName);
        // A null remark hides the remark row. Otherwise the remark is shown trimmed.
        if (orderRemark != null) {
            tv_orderremark.setText(orderRemark.trim());
        } else {
            ly_remark.setVisibility(View.GONE);
        }
        tv_orderservice.setText(businessLineStr);
        tv_ordertype.setText(serviceItemTypeStr);
        tv_createtime.setText(createdDttmShortDate);
        tv_priority.setText(priority);
        // The text is written even when sampleAtGWZ is null. The row itself becomes visible only
        // for a non-null value.
        tv_sampleingwz.setText(sampleAtGWZ);
        if (sampleAtGWZ != null) {
            tv_sampleingwz.setText(sampleAtGWZ);
            ly_sampleingwz.setVisibility(View.VISIBLE);
        }
        // The tracking-number row needs a string that is both non-null and non-empty.
        if ((samplesAtGWZTrkNumbs != null) && (!"".equals(samplesAtGWZTrkNumbs))) {
            tv_oldtrackingnum.setText(samplesAtGWZTrkNumbs);
            ly_oldtrackingnum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The total label shows the display symbol plus TotalAmount to two decimals. The popup
     * subtotal is SubTotalAmount minus DiscountAmount. For example, subtotal "120", discount "20"
     * and shipping "15" give popup strings of 100.00, 15.00 and 20.00 after the symbol. Each
     * amount must parse with Double.parseDouble, which throws for null or non-numeric text.
     */
    private void setPrice(BMOrderPrice orderPrice) {
        double productPrice = Double.parseDouble(orderPrice.getSubTotalAmount()) - Double.parseDouble(orderPrice.getDiscountAmount());
        tv_totalprice.setText(orderPrice.getDisplaySymbol() + String.format("%.2f", Double.parseDouble(orderPrice.getTotalAmount())));
        subtotalprice = orderPrice.getDisplaySymbol() + String.format("%.2f",
                productPrice);
        shippingprice = orderPrice.getDisplaySymbol() + String.format("%.2f", Double.parseDouble(orderPrice.getShippingAmount()));
        discount = orderPrice.getDisplaySymbol() + String.format("%.2f", Double.parseDouble(orderPrice.getDiscountAmount()));
    }

    /**
     * Inflates the price popup at full screen width and 90 dp high and positions it so its bottom
     * edge meets the top of rl_price. For example, rl_price at y 1500 px with a 270 px popup
     * places the popup at y 1230. The three labels show the strings from setPrice.
     */
    protected void showPriceDetail() {
        LinearLayout priceDetail = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popupwindow_price, null);
        int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        PopupWindow popupWindow = new PopupWindow();
        popupWindow.setWidth(screenWidth);
        popupWindow.setHeight(ActivityUtil.Dp2Px(ACOrderDetail.this, 90));
        // A background drawable is set so that, together with setOutsideTouchable and
        // setFocusable, outside touches and the back key can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(priceDetail);
        int[] locations = new int[2];
        rl_price.getLocationOnScreen(locations);
        int x = locations[0];
        // The screen y of rl_price minus the popup height opens the popup directly above the price
        // row.
        int y = locations[1] - popupWindow.getHeight();
        popupWindow.showAtLocation(rl_price, Gravity.NO_GRAVITY, x, y);
        // The dim overlay is shown with the popup and hidden again by the dismiss listener below.
        v_black.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v_black.setVisibility(View.GONE);
            }
        });

        // Looked up in the popup's own view, not the activity's, so tv_totalprice here is the
        // popup label that shows the subtotal without shipping.
        TextView tv_price1 = (TextView) priceDetail.findViewById(R.id.tv_totalprice);
        tv_price1.setText(subtotalprice);
        TextView tv_price2 = (TextView) priceDetail.findViewById(R.id.tv_shippingprice);
        tv_price2.setText(shippingprice);
        TextView tv_price3 = (TextView) priceDetail.findViewById(R.id.tv_discountprice);
        tv_price3.setText(discount);
    }

}
