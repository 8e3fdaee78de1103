/*
 * Shows one DNA prep sample's details as a single scrolling list. It reads the sample from the
 * launching intent's "dnaSample" extra and uses its name as the screen title. It then builds one
 * list of key/value rows in three sections: order information, customization and analysis options.
 * Each section starts with a header row whose key is "DNA_TITLE", and the finished list goes to
 * one adapter. The back icon closes the screen.
 */
package com.telbevio.customer.view.orders;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevio.customer.R;
import com.telbevio.customer.bean.orders.BMDNAPrepSample;
import com.telbevio.customer.bean.orders.BMDefaultMap;
import com.telbevio.customer.view.base.ACBaseCustomer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * dnaprep order details
 */
@EActivity(R.layout.ac_dnaprimerdetail)
public class ACDNAPrimerDetail extends ACBaseCustomer {
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.lv_orderother)
    ListView lv_orderother;
    private int taskId = UUID.randomUUID().hashCode();
    BMDNAPrepSample dnaSample;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        // The "dnaSample" extra must be present: if it is missing, dnaSample is null and the
        // getSampleName call on the next line throws.
        dnaSample = (BMDNAPrepSample) getIntent().getSerializableExtra("dnaSample");
        tv_title.setText(dnaSample.getSampleName());
        iv_back.setVisibility(View.VISIBLE);
        lv_orderother.setOverScrollMode(View.OVER_SCROLL_NEVER);

        List<BMDefaultMap> data = new ArrayList<>();

        // A row keyed "DNA_TITLE" marks a section header. The rows that follow it keep the
        // iteration order of the map that getOrderInfo returns.
        data.add(new BMDefaultMap("DNA_TITLE", getString(R.string.orderinformation)));
        Iterator<Map.Entry<String, String>> iterorder = dnaSample.getOrderInfo().entrySet().iterator();
        List<BMDefaultMap> dataorder = new ArrayList<>();
        while (iterorder.hasNext()) {
            Map.Entry<String, String> entry = iterorder.next();
            dataorder.add(new BMDefaultMap(entry.getKey(), entry.getValue()));
        }
        data.addAll(dataorder);

        // The customization section is built the same way: a header row, then one row per entry of
        // getOrderCustom.
        data.add(new BMDefaultMap("DNA_TITLE", getString(R.string.customization)));
        Iterator<Map.Entry<String, String>> itercustom = dnaSample.getOrderCustom().entrySet().iterator();
        List<BMDefaultMap> datacustom = new ArrayList<>();
        while (itercustom.hasNext()) {
            Map.Entry<String, String> entry = itercustom.next();
            datacustom.add(new BMDefaultMap(entry.getKey(), entry.getValue()));
        }
        data.addAll(datacustom);

        // Analysis options
        data.add(new BMDefaultMap("DNA_TITLE", getString(R.string.analysisoptions)));
        Iterator<Map.Entry<String, String>> iterother = dnaSample.getOrderOthers().entrySet().iterator();
        List<BMDefaultMap> dataother = new ArrayList<>();
        while (iterother.hasNext()) {
            Map.Entry<String, String> entry = iterother.next();
            dataother.add(new BMDefaultMap(entry.getKey(), entry.getValue()));
        }
        // The list now holds three header rows followed by their entries. An empty map still
        // leaves its header row in place, with nothing under it.
        data.addAll(dataother);

        // The adapter receives header rows and data rows mixed in one list. It tells them apart
        // only by the "DNA_TITLE" key.
        lv_orderother.setAdapter(new ADDNAPrimerDetail(this, data));
    }

    @Click(R.id.iv_back)
    public void onClick(View view) {
        // Only the back icon is routed here, so every other id falls through with no effect.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
