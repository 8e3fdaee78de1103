/*
 * Adapts a list of BMHomeGV entries into grid cells, each showing one icon and one title from the
 * item_home layout.
 */
package com.telbevio.customer.view.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.main.BMHomeGV;

import java.util.List;

public class ADHomeGV extends ADBase<BMHomeGV> {

    /**
     * Kept alongside the base class's copy; getView reads items from this reference, so the list
     * passed in must remain the one being displayed.
     */
    private List<BMHomeGV> list;
    private Context context;

    public ADHomeGV(Context context, List<BMHomeGV> list) {
        super(context, list);
        this.list = list;
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are, and only their icon and title are overwritten, so
        // every bound field must be set on each call.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        }

        ImageView iv_icon = ActivityUtil.get(convertView, R.id.tab_imageview_icon);
        TextView tv_title = ActivityUtil.get(convertView, R.id.tab_textview_title);

        BMHomeGV productType = list.get(position);

        iv_icon.setImageResource(productType.getImgId());
        tv_title.setText(productType.getTitle());
        return convertView;
    }

}
