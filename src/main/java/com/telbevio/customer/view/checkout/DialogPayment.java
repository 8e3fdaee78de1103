/*
 * Bottom sheet that lets the user choose how to pay and reports the choice through
 * PaymentSelectCallBack. The caller builds it, sets the callback, and passes a BMGeneGroup to
 * setBmGeneGroup. That group's isLinkedPI flag shows either a list of group options or the offline
 * option, and each option becomes a tappable row. A PO number typed into et_po is sent by tapping
 * OK or pressing Enter. Every choice dismisses the sheet.
 */
package com.telbevio.customer.view.checkout;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.checkout.BMGeneGroup;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DialogPayment extends BottomSheetDialog implements View.OnClickListener {

    /**
     * One method per outcome: a group option, offline payment, or a typed PO number.
     */
    public interface PaymentSelectCallBack {
        void onSelectGeneGroup(BMGeneGroup.Item item);

        void onSelectOffline();

        void onSelectPO(String orderNo);
    }

    /**
     * May stay null; every caller checks for null first, so a choice then only dismisses the
     * sheet.
     */
    private PaymentSelectCallBack callBack;
    private BMGeneGroup bmGeneGroup;
    private LinearLayout ly_geneGroup, ly_offline, ly_content;
    private EditText et_po;
    private TextView tv_ok;
    private ImageView iv_close;

    /**
     * The layout is set and the views are bound here, so setBmGeneGroup and setCallBack work right
     * after construction, before show().
     */
    public DialogPayment(@NonNull Context context) {
        super(context, R.style.Theme_Design_BottomSheetDialog);
        setContentView(R.layout.dialog_payment_methods);
        initView();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_close) {
            dismiss();
        } else if (vId == R.id.ly_offline) {
            dismiss();
            if (callBack != null) {
                callBack.onSelectOffline();
            }
        } else if (vId == R.id.tv_ok) {
            dismiss();
            if (callBack != null) {
                // The trimmed text is passed even when it is empty; no length check happens here.
                callBack.onSelectPO(et_po.getText().toString().trim());
            }
        }
    }

    /**
     * bmGeneGroup must be non-null because it is dereferenced at once. Exactly one of the two
     * sections is visible. removeAllViews makes a repeat call rebuild the option rows instead of
     * appending to them.
     */
    public void setBmGeneGroup(BMGeneGroup bmGeneGroup) {
        this.bmGeneGroup = bmGeneGroup;
        ly_geneGroup.setVisibility(bmGeneGroup.isLinkedPI() ? LinearLayout.VISIBLE : LinearLayout.GONE);
        ly_offline.setVisibility(bmGeneGroup.isLinkedPI() ? LinearLayout.GONE : LinearLayout.VISIBLE);
        ly_content.removeAllViews();

        // A null option list leaves the content area empty, with visibility still set from
        // isLinkedPI.
        if(bmGeneGroup.getSelectListItem() == null){
            return;
        }

        for (BMGeneGroup.Item item : bmGeneGroup.getSelectListItem()) {
            ly_content.addView(createOption(item));
        }
    }

    public void setCallBack(PaymentSelectCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Builds one 45dp row whose text view carries its Item as a tag, so the click handler reads
     * back the Item it was created for.
     */
    private LinearLayout createOption(BMGeneGroup.Item item) {
        LinearLayout ly = new LinearLayout(getContext());
        ly.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(45)));
        ly.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setText(item.getText());
        tv.setTextSize(13);
        tv.setTag(item);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.defaultfont));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(SizeUtils.dp2px(50), 0, 0, 0);
        tv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ripple_with_color_mask_bound));
        // Here the callback runs before dismiss(); the offline and OK paths dismiss first.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BMGeneGroup.Item item = (BMGeneGroup.Item) v.getTag();
                if (callBack != null) {
                    callBack.onSelectGeneGroup(item);
                }
                dismiss();
            }
        });

        ly.addView(tv);

        return ly;
    }

    private void initView() {

        ly_content = findViewById(R.id.ly_content);
        ly_geneGroup = findViewById(R.id.ly_geneGroup);
        ly_offline = findViewById(R.id.ly_offline);
        et_po = findViewById(R.id.et_po);

        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        ly_offline.setOnClickListener(this);
        // Enter on the main keyboard or the numeric keypad submits the PO like OK does. Returning
        // true consumes the key so the EditText does not handle it as well.
        et_po.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                    if (callBack != null) {
                        callBack.onSelectPO(et_po.getText().toString().trim());
                    }
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        tv_ok = findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
        ly_offline.setOnClickListener(this);
    }
}
