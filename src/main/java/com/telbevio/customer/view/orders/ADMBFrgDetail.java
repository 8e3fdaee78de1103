/*
 * Adapter that turns a list of BMMBFrgSample beans into collapsible rows for ACMBFrgDetail. It
 * inflates item_mbfrgdetail only when the list passes in no view to reuse. Each getView call fills
 * every text field from the bean at that position, then shows or hides the detail block from the
 * bean's open flag. A tap on the row head sends the position back to the activity through open, so
 * the expanded state is held in the beans and changed by the activity, not by the adapter.
 */
package com.telbevio.customer.view.orders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.commonlibrary.view.ADBase;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.orders.BMMBFrgSample;

import java.util.List;

public class ADMBFrgDetail extends ADBase<BMMBFrgSample> {

    private Context context;
    private List<BMMBFrgSample> list;
    private ACMBFrgDetail activity;
    /**
     * Set once in the constructor, so every row of one adapter takes the same naming branch in
     * getView; that is why the false branch never has to make the primer field visible again.
     */
    private boolean SampleMix;

    public ADMBFrgDetail(Context context, List<BMMBFrgSample> list, ACMBFrgDetail activity, boolean sampleMix) {
        super(context, list);
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.SampleMix = sampleMix;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mbfrgdetail, parent, false);
        }
        RelativeLayout head  = ActivityUtil.get(convertView, R.id.rl_head);
        LinearLayout detail = ActivityUtil.get(convertView, R.id.ly_detail);
        TextView name = ActivityUtil.get(convertView, R.id.tv_name);
        TextView samplename = ActivityUtil.get(convertView, R.id.tv_samplename);
        TextView primername = ActivityUtil.get(convertView, R.id.tv_primername);
        TextView well = ActivityUtil.get(convertView, R.id.tv_well);
        TextView samples = ActivityUtil.get(convertView, R.id.tv_samples);
        TextView ampliconsize = ActivityUtil.get(convertView, R.id.tv_ampliconsize);
        TextView fluorecence = ActivityUtil.get(convertView, R.id.tv_fluorecence);
        TextView notes = ActivityUtil.get(convertView, R.id.tv_notes);
        ImageView arrow = ActivityUtil.get(convertView, R.id.iv_arrow);
        BMMBFrgSample bm = list.get(position);
        // With the flag set, the title is only the sample name and the primer field is hidden.
        // Without it the title joins both names, e.g. sample "S1" and primer "P2" give "S1/P2".
        if (SampleMix) {
            name.setText(bm.getSampleName());
            primername.setVisibility(View.GONE);
        } else {
            name.setText(bm.getSampleName() + "/" + bm.getPrimerName());
        }
        samplename.setText(bm.getSampleName());
        primername.setText(bm.getPrimerName());
        well.setText(bm.getWellText());
        // Appending "" turns the index into a String, so setText shows the number instead of
        // treating an int as a string resource id.
        samples.setText(bm.getSampleIndex() + "");
        ampliconsize.setText(bm.getAmpliconRange());
        fluorecence.setText(bm.getFluorecence());
        notes.setText(bm.getNote());
        // Both branches set the detail visibility and the arrow image, because a reused view may
        // still carry the previous row's expanded state.
        if (bm.isOpen()) {
            detail.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.mipmap.arrowdown);
        } else {
            detail.setVisibility(View.GONE);
            arrow.setImageResource(R.mipmap.right_arrow);
        }

        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is reported. The row changes once the activity flips the
                // bean's open flag and getView runs again for it.
                activity.open(position);
            }
        });

        return convertView;
    }
}
