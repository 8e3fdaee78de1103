/*
 * Screen for typing a promotion code, optionally prefilled from the CODE extra. Confirming hands
 * the text back in two ways and then closes: as an activity result under RESULT_CODE with the CODE
 * extra, and as an EventPromotion posted on the default EventBus. The back icon closes without
 * setting a result.
 */
package com.telbevio.customer.view.products;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.telbevio.customer.R;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.shopcart.EventPromotion;

import org.greenrobot.eventbus.EventBus;

public class ACTypeInPromotionCode extends ACBaseCustomer implements View.OnClickListener {
    public static final int RESULT_CODE=8273;
    public static final String CODE="Code";
    private EditText et_promotionCode;
    private ImageView iv_back;
    private TextView tv_ok;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_type_in_promotion_code);

        // bindViews looks views up in the layout just set, so it must come after setContentView.
        bindViews();

        // 设置状态栏为浅色
        BarUtils.setStatusBarLightMode(this,true);
        // A null or empty extra leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(CODE))) {
            et_promotionCode.setText(getIntent().getStringExtra(CODE));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                Intent intent=new Intent();
                intent.putExtra(CODE,et_promotionCode.getText().toString());
                // The result code is RESULT_CODE (8273), not RESULT_OK, so callers must compare
                // against this constant. The text is sent exactly as entered, including an empty
                // string.
                setResult(RESULT_CODE,intent);
                EventBus.getDefault().post(new EventPromotion(et_promotionCode.getText().toString()));
                finish();
                break;
        }
    }

    private void bindViews() {
        et_promotionCode = (EditText) findViewById(R.id.et_promotionCode);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        iv_back.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(getString(R.string.inputPromotionCode));
        iv_back.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }
}
