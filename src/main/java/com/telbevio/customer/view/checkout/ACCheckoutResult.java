/*
 * Shows the order-placed screen after checkout. onCreate inflates the layout, then bindViews shows
 * the back arrow and title and sends the back, "see order" and OK taps to this activity's onClick.
 * Back and OK just close the screen. "See order" first opens the orders list and then finishes, so
 * this result screen is not returned to.
 */
package com.telbevio.customer.view.checkout;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.customer.R;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.orders.ACOrders_;

public class ACCheckoutResult extends ACBaseCustomer implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title , tv_seeOrder , tv_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_checkout_result);
        // Must run after setContentView, because every lookup in bindViews searches the layout set
        // just above.
        bindViews();
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.tv_seeOrder) {
            // finish() comes after the redirect, so the orders screen replaces this one rather
            // than stacking on top of it.
            redirectToActivity(this, ACOrders_.class, null);
            finish();
        } else if (vId == R.id.tv_ok) {
            finish();
        }
    }

    private void bindViews() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_seeOrder = findViewById(R.id.tv_seeOrder);
        tv_ok = findViewById(R.id.tv_ok);
 
        // Both the back arrow and the title are made visible explicitly, because the layout does
        // not show them by default.
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);

        iv_back.setOnClickListener(this);
        tv_title.setText("下单成功");
        tv_seeOrder.setOnClickListener(this);
         tv_ok.setOnClickListener(this);
    }
}
