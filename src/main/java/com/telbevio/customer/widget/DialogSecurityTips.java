/*
 * Shows a non-cancelable consent dialog whose text links to the service-agreement and privacy
 * screens, and records the user's choice under the IS_ACCEPT_SECURITY preference key. Accepting
 * saves true, dismisses, then calls onAccept; denying saves false, finishes every activity, then
 * calls onDeny. A dismiss listener re-reads the saved flag, so a dismissal without a stored true
 * also closes all activities.
 */
package com.telbevio.customer.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.telbevio.customer.R;
import com.telbevio.customer.view.contacts.ACServiceAgreement_;
import com.telbevio.customer.view.settings.AcPrivate;

public class DialogSecurityTips extends Dialog {
    private CallBack callBack;

    public DialogSecurityTips(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_security_tips);

        // Each setForegroundColor and setClickSpan call styles the segment appended just before
        // it, so only the two bracketed titles are colored and clickable; create() writes the
        // built text into the TextView.
        SpanUtils
                .with((TextView)findViewById(R.id.tv_content))
                .append("请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款,包括但不限于:为了向您提供内容分享、商品推荐等等服务,我们需要收集您的个人信息.您可以在“关于示例生物”中查看、变更、删除个人信息并管理您的权限。您可阅读")
                .append("《服务协议》")
                .setForegroundColor(Color.parseColor("#FF2840"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(getContext(), ACServiceAgreement_.class);
                        getContext().startActivity(intent);
                    }
                })
                .append("和")
                .append("《隐私政策》")
                .setForegroundColor(Color.parseColor("#FF2840"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(getContext(), AcPrivate.class);
                        getContext().startActivity(intent);
                    }
                })
                .append("了解详细信息.如您同意,请点击“同意”开始接受我们的服务。")
                .create();

        findViewById(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before dismiss() because the dismiss listener reads it; in the
                // other order the accept path would close every activity.
                SPUtils.getInstance().put("IS_ACCEPT_SECURITY", true);
                dismiss();
                if (callBack != null) {
                    callBack.onAccept();
                }
            }
        });

        findViewById(R.id.tv_deny).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Denial does not call dismiss(); it saves false and closes the activities
                // directly.
                SPUtils.getInstance().put("IS_ACCEPT_SECURITY", false);
                ActivityUtils.finishAllActivities(true);
                if (callBack != null) {
                    callBack.onDeny();
                }
            }
        });

        // The back key and outside taps cannot close the dialog, so the user has to choose with
        // one of the two buttons.
        setCancelable(false);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //未同意则关闭所有页面
                if (!SPUtils.getInstance().getBoolean("IS_ACCEPT_SECURITY")) {
                    ActivityUtils.finishAllActivities(true);
                }
            }
        });
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onAccept();

        void onDeny();
    }
}
