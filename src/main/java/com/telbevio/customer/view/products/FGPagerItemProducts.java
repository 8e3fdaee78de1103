/*
 * Shows one category's products as a two-column grid with pull-to-refresh and paged loading. The
 * refresh listener resets index to 1 and calls initList, and the load-more listener calls
 * loadMore. Each request's answer comes back as an EventBus event, and the subscriber methods
 * match it by taskId: taskId + 10 marks a first-page reply, which replaces the adapter's data, and
 * taskId + 20 marks a following page, which is appended. index is state shared by both request
 * paths and the error handler, which rolls it back when a page load fails.
 */
package com.telbevio.customer.view.products;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETHttpResponseModel;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APIProducts;
import com.telbevio.customer.bean.product.BMProductItem;
import com.telbevio.customer.bean.product.HMProductList;
import com.telbevio.customer.bean.product.RMProductList;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.FGBaseFragmentation;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;

public class FGPagerItemProducts extends FGBaseFragmentation {

    private View rootView;
    private SmartRefreshLayout srl_refresh;
    private RecyclerView rcv_list;
    private ADProducts adProducts;
    private LinearLayout ly_default;
    /**
     * Random per instance so the subscribers can tell this page's replies from those of sibling
     * pages, since every subscriber receives every ETHttpResponseModel event; the +10 and +20
     * offsets wrap silently on int overflow but still compare equal on both sides.
     */
    private int taskId = UUID.randomUUID().hashCode();
    /**
     * 1-based number of the last page requested; size is the page length sent with every request.
     */
    private int index = 1;
    private int size = 20;
    public static final String CATEGRY_ID = "CategryId";

    /**
     * The only shown way to set CATEGRY_ID; a fragment created otherwise has no arguments, and
     * initList and loadMore would then throw on getArguments().getString.
     */
    public static FGPagerItemProducts newInstance(String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString(CATEGRY_ID, categoryId);
        FGPagerItemProducts fgPagerItemProducts = new FGPagerItemProducts();
        fgPagerItemProducts.setArguments(bundle);
        return fgPagerItemProducts;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate runs, so the flag is already in place when the base class
        // creates itself.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fg_product_item, null);
        bindViews();
        return rootView;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // autoRefresh fires the refresh listener, so the first page is loaded when the fragment is
        // first lazily initialised rather than in onCreateView.
        srl_refresh.autoRefresh();
    }

    private void initList() {
        APIProducts.getProductList(getContext(), new HMProductList(getArguments().getString(CATEGRY_ID),
                index, size, UserUtil.getUserId(getContext())), new ETHttpResponseModel(taskId + 10, new RMProductList()));
    }

    private void loadMore() {
        // index is advanced before the request is sent; httpError steps it back if this page
        // fails, so the next load-more asks for the same page again.
        index++;
        APIProducts.getProductList(getContext(), new HMProductList(getArguments().getString(CATEGRY_ID),
                index, size, UserUtil.getUserId(getContext())), new ETHttpResponseModel(taskId + 20, new RMProductList()));
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getProductList(ETHttpResponseModel eventBusModel) {
        // Both subscribers receive every ETHttpResponseModel; only taskId + 10 belongs to a
        // refresh.
        if (eventBusModel.taskId == taskId + 10) {
            closeProgress();
            // The response object is the RMProductList given when initList built the request, so
            // this cast matches that request.
            ArrayList<BMProductItem> bmProductItems = ((RMProductList) eventBusModel.httpResponse).getData();
            adProducts.refresh(bmProductItems);
            srl_refresh.finishRefresh();
            // Shows the empty-state layout when the refreshed list has no items, and hides it
            // otherwise.
            if (adProducts.getDataList().size() == 0) {
                ly_default.setVisibility(View.VISIBLE);
            } else {
                ly_default.setVisibility(View.GONE);
            }
            // More pages are assumed while the adapter holds fewer items than the server's total:
            // with size 20 and a total of 45, the counts after each load are 20, 40 and 45, so the
            // third load switches the footer to no more data.
            if (adProducts.getDataList().size() < ((RMProductList) eventBusModel.httpResponse).getTotalCount()) {
                srl_refresh.finishLoadMore();
            } else {
                srl_refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void loadMoreProductList(ETHttpResponseModel eventBusModel) {
        if (eventBusModel.taskId == taskId + 20) {
            closeProgress();
            ArrayList<BMProductItem> bmProductItems = ((RMProductList) eventBusModel.httpResponse).getData();
            adProducts.addData(bmProductItems);
            if (adProducts.getDataList().size() < ((RMProductList) eventBusModel.httpResponse).getTotalCount()) {
                srl_refresh.finishLoadMore();
            } else {
                srl_refresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError eventBusSuperHttpError) {

        // Errors for any of the three ids stop the refresh animation as failed; only a failed page
        // load (taskId + 20) also rolls index back and closes the load-more footer as failed.
        if (eventBusSuperHttpError.taskId == taskId || eventBusSuperHttpError.taskId == taskId + 10 || eventBusSuperHttpError.taskId == taskId + 20) {
            Toast.makeText(getContext(), eventBusSuperHttpError.getErrorDescription(), Toast.LENGTH_LONG).show();
            srl_refresh.finishRefresh(false);
            if (eventBusSuperHttpError.taskId == taskId + 20) {
                index--;
                srl_refresh.finishLoadMore(false);
            }
        }

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss eventBusTokenLoss) {
        if (eventBusTokenLoss.taskId == taskId || eventBusTokenLoss.taskId == taskId + 10 || eventBusTokenLoss.taskId == taskId + 20) {
            // A token loss only ends the refresh animation as failed here; index and the list are
            // left unchanged.
            srl_refresh.finishRefresh(false);
        }
    }

    private void bindViews() {
        srl_refresh = (SmartRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        rcv_list = (RecyclerView) rootView.findViewById(R.id.rcv_list);
        ly_default = (LinearLayout) rootView.findViewById(R.id.ly_default);
        srl_refresh.setOnRefreshLoadMoreListener(refreshLoadMoreListener);
        rcv_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter is created once per view and kept in adProducts, which the subscribers and
        // the click callback read and write.
        adProducts = new ADProducts(getContext());
        adProducts.setItemClickCallBack(itemClickCallBack);
        rcv_list.setAdapter(adProducts);
    }

    private OnRefreshLoadMoreListener refreshLoadMoreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            loadMore();
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            // Refresh always restarts from page 1, so the next load-more requests page 2.
            index = 1;
            initList();
        }
    };

    private ADProducts.ItemClickCallBack itemClickCallBack = new ADProducts.ItemClickCallBack() {
        @Override
        public void onItemClick(int position) {
            // position indexes the adapter's current data list; the product id and UnderLinePrice
            // go to ACProductDetails as extras.
            BMProductItem item = adProducts.getDataList().get(position);
            Intent intent = new Intent(getContext(), ACProductDetails.class);
            intent.putExtra("ProductId", item.getProductID());
            intent.putExtra("UnderLinePrice",item.getUnderLinePrice());
            startActivity(intent);
        }
    };

}
