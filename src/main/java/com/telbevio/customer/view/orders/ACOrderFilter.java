/*
 * Lets the user pick one entry in each of three grids (time range, status and service line),
 * starting from positions passed in the launching intent, and returns the three chosen positions
 * as the activity result. The status and service names come from the intent as string lists, while
 * the four time labels are built from string resources. Each grid's selection is kept in an int
 * field. A click replaces that grid's adapter with a new one built for the new position instead of
 * updating the old one. Reset sets all three positions to 0 and rebuilds the adapters, and
 * complete returns the current values.
 */
package com.telbevio.customer.view.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.customer.R;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.widget.MyGridView;

import java.util.ArrayList;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ac_orderfilter)
public class ACOrderFilter extends ACBaseCustomer {
    private int taskId = UUID.randomUUID().hashCode();
    private ArrayList<String> timeList = new ArrayList<>();//全部，7天，30天，90天
    private ArrayList<String> statusNameList = new ArrayList<>();
    private ArrayList<String> serviceNameList = new ArrayList<>();
    /**
     * Indexes into timeList, statusNameList and serviceNameList. Each defaults to 0 when the
     * intent carries no value, and 0 is also what reset restores, so index 0 of each list is the
     * starting and reset choice.
     */
    private int timePosition, statusPosition, servicePosition;
    private ADFileterGV adTime, adStatus, adService;


    @ViewById
    TextView tv_title;
    @ViewById
    MyGridView gv_time, gv_status, gv_serviceline;
    @ViewById
    ImageView iv_back;

    @AfterViews
    void afterViews() {
        // Both lists are used as the caller gives them, and the positions passed in must index
        // into them, since they go straight to the adapters.
        statusNameList = getIntent().getStringArrayListExtra("status");
        serviceNameList = getIntent().getStringArrayListExtra("service");
        statusPosition = getIntent().getIntExtra("statusposition", 0);
        servicePosition = getIntent().getIntExtra("serviceposition", 0);
        timePosition = getIntent().getIntExtra("timeposition", 0);

        // The order here fixes what timePosition means: 0 all, 1 week, 2 thirty, 3 ninety. The
        // caller must read the returned index the same way.
        timeList.add(getString(R.string.all));
        timeList.add(getString(R.string.week));
        timeList.add(getString(R.string.thirty));
        timeList.add(getString(R.string.ninety));

        iv_back.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.GONE);
        //1. 初始化数据
        adTime = new ADFileterGV(this, timeList, timePosition);
        adStatus = new ADFileterGV(this, statusNameList, statusPosition);
        adService = new ADFileterGV(this, serviceNameList, servicePosition);
        //2. 组装视图
        gv_serviceline.setAdapter(adService);
        gv_time.setAdapter(adTime);
        gv_status.setAdapter(adStatus);
        //3. 设置监听
        gv_serviceline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position is stored first so a later complete returns it. A new adapter is
                // then built for that position and set, so the grid redraws with the new selection
                // and the old adapter is dropped.
                servicePosition = position;
                adService = new ADFileterGV(ACOrderFilter.this, serviceNameList, servicePosition);
                gv_serviceline.setAdapter(adService);
            }
        });
        gv_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                timePosition = position;
                adTime = new ADFileterGV(ACOrderFilter.this, timeList, position);
                gv_time.setAdapter(adTime);
            }
        });
        gv_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                statusPosition = position;
                adStatus = new ADFileterGV(ACOrderFilter.this, statusNameList, position);
                gv_status.setAdapter(adStatus);
            }
        });


    }

    /**
     * Back, complete and reset all arrive here through the click binding. Complete puts the three
     * indices under the same keys that afterViews reads, so a caller can pass the returned extras
     * back in to reopen the filter at the same selection.
     */
    @Click(value = {R.id.iv_back, R.id.tv_complete, R.id.tv_reset})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_complete:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("timeposition", timePosition);
                bundle.putInt("statusposition", statusPosition);
                bundle.putInt("serviceposition", servicePosition);
                intent.putExtras(bundle);
                // RESULT_OK is set only on complete. Back just finishes, which leaves the
                // activity's default canceled result.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_reset:
                // Reset changes only the fields and adapters on screen. Nothing is returned until
                // complete is pressed, so backing out after a reset keeps the caller's earlier
                // filter.
                timePosition = 0;
                statusPosition = 0;
                servicePosition = 0;

                adService = new ADFileterGV(ACOrderFilter.this, serviceNameList, servicePosition);
                gv_serviceline.setAdapter(adService);
                adTime = new ADFileterGV(this, timeList, timePosition);
                gv_time.setAdapter(adTime);
                adStatus = new ADFileterGV(this, statusNameList, statusPosition);
                gv_status.setAdapter(adStatus);
                break;
        }


    }


}
