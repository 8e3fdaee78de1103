/*
 * Adapter for a RecyclerView that turns each BMAddress into an item_new_address row and reports
 * taps through a CallBack set by the host. The rows come from the base class's list, which
 * onBindViewHolder reads by position. Taps do nothing until setCallBack has been called.
 */
package com.telbevio.customer.view.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbevio.customer.R;
import com.telbevio.customer.bean.user.BMAddress;
import com.telbevio.customer.view.base.BaseRecyclerViewAdapter;

public class ADAddress extends BaseRecyclerViewAdapter<ADAddress.ViewHolder, BMAddress> {

    public ADAddress(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row its layout params while
        // leaving RecyclerView to attach it.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_new_address,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final BMAddress data = getDataList().get(position);
        // Contact name and phone share one line, separated by three spaces.
        holder.tv_title.setText(data.getContactName() + "   " + data.getPhone());

        // Both branches set visibility because holders are reused; without the GONE branch a
        // recycled row could keep another address's default badge.
        if (data.isPrimary()) {
            holder.tv_default.setVisibility(View.VISIBLE);
        }else {
            holder.tv_default.setVisibility(View.GONE);
        }
        holder.tv_department.setText(data.getInstituteName());
        // City, state and first street line are joined with no separator, and a null part prints
        // as "null".
        holder.tv_address.setText(data.getCity() + data.getState() + data.getStreetLine1());

        // New listeners are set on every bind, so each captures the address and position of its
        // latest bind.
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null){
                    callBack.onItemEdit(data,position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null){
                    callBack.onItemClick(data,position);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same view as the inherited itemView field, which this declaration hides.
         */
        private View itemView;
        private TextView tv_title,tv_default,tv_department,tv_address,tv_edit;


        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_default = (TextView) itemView.findViewById(R.id.tv_default);
            tv_department = (TextView) itemView.findViewById(R.id.tv_department);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
        }
    }

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack{
        void onItemClick(BMAddress data, int position);
        void onItemEdit(BMAddress data, int position);
    }
}
