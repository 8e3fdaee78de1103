/*
 * Turns BMMessage items into rows with title, body and date. getView reuses a recycled row when
 * one is given, otherwise it inflates item_system_message. Each call rewrites all three fields, so
 * recycled rows never keep text from an earlier message.
 */
package com.telbevio.customer.view.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.message.BMMessage;

import java.util.List;

/**
 * System message rows: title, body and date of each message.
 */
public class ADSystemMessage extends ADBase<BMMessage> {

    public ADSystemMessage(Context context, List<BMMessage> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_system_message, null);
        }
        // The message at this position, as held by the base adapter.
        BMMessage message = getItem(position);

        TextView tv_title = convertView.findViewById(R.id.tv_title);
        TextView tv_content = convertView.findViewById(R.id.tv_content);
        TextView tv_date = convertView.findViewById(R.id.tv_date);

        tv_title.setText(message.getTitle());
        tv_content.setText(message.getMessageBody());
        // The short date when the server sends one, else the full time.
        if (!TextUtils.isEmpty(message.getCreatedDttmShortDate())) {
            // An empty string counts as no short date, since TextUtils.isEmpty is true for both
            // null and "".
            tv_date.setText(message.getCreatedDttmShortDate());
        } else {
            tv_date.setText(message.getCreatedDttm());
        }
        return convertView;
    }
}
