/*
 * Shows sequence details passed in the Intent that started the activity. afterViews chooses the
 * data class from the int extra "type". For 201 and 202 it reads a BMGSSeqDetail from the "seq"
 * extra and fills every section. For 206 it reads a BMGSNGSDetail and hides the enzyme, flanking
 * and optimization rows, and any other value sets up only the title and back button. When the bean
 * asks for it, update colors a three-step progress bar up to the reported percentage. The
 * ACGSSeqDetail_ subclass assigns the view fields before afterViews runs, and the back button
 * closes the screen.
 */
package com.telbevio.customer.view.orders;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.orders.BMGSNGSDetail;
import com.telbevio.customer.bean.orders.BMGSSeqDetail;
import com.telbevio.customer.view.base.ACBaseCustomer;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ac_gsseqdetail)
public class ACGSSeqDetail extends ACBaseCustomer {

    @ViewById(R.id.iv_back)
    ImageView iv_back;

    @ViewById(R.id.v_left)
    View v_left;

    @ViewById(R.id.v_middle)
    View v_middle;

    @ViewById(R.id.v_right)
    View v_right;

    @ViewById(R.id.v_left_line)
    View v_left_line;

    @ViewById(R.id.v_right_line)
    View v_right_line;

    @ViewById(R.id.tv_underdesign)
    TextView tv_underdesign;

    @ViewById(R.id.tv_genesynthesis)
    TextView tv_genesynthesis;

    @ViewById(R.id.tv_finalqc)
    TextView tv_finalqc;

    //5RE
    @ViewById(R.id.ly_fivere)
    LinearLayout ly_fivere;

    //5'FL
    @ViewById(R.id.ly_fivefl)
    LinearLayout ly_fivefl;

    @ViewById(R.id.ly_threefl)
    LinearLayout ly_threefl;

    @ViewById(R.id.ly_threere)
    LinearLayout ly_threere;

    @ViewById(R.id.tv_title)
    TextView tv_title;

    @ViewById(R.id.tv_sequencename)
    TextView tv_sequencename;

    @ViewById(R.id.tv_sequencetype)
    TextView tv_sequencetype;

    @ViewById(R.id.tv_fiverestrictionenzyme)
    TextView tv_fiverestrictionenzyme;

    @ViewById(R.id.tv_fiveflanking)
    TextView tv_fiveflanking;

    @ViewById(R.id.tv_threeflanking)
    TextView tv_threeflanking;

    @ViewById(R.id.tv_threerestrictionenzyme)
    TextView tv_threerestrictionenzyme;

    @ViewById(R.id.tv_optinfo)
    TextView tv_optinfo;

    @ViewById(R.id.ly_optinfo)
    LinearLayout ly_optinfo;

    @ViewById(R.id.ly_optreq)
    LinearLayout ly_optreq;

    @ViewById(R.id.ly_optregion)
    LinearLayout ly_optregion;

    @ViewById(R.id.ly_exphost)
    LinearLayout ly_exphost;

    @ViewById(R.id.ly_avoidrest)
    LinearLayout ly_avoidrest;

    @ViewById(R.id.tv_optimizationrequired)
    TextView tv_optimizationrequired;

    @ViewById(R.id.tv_optregion)
    TextView tv_optregion;

    @ViewById(R.id.tv_exphost)
    TextView tv_exphost;

    @ViewById(R.id.tv_avoidrest)
    TextView tv_avoidrest;

    @ViewById(R.id.ly_isvectoratgwz)
    LinearLayout ly_isvectoratgwz;

    @ViewById(R.id.tv_vectorname)
    TextView tv_vectorname;

    @ViewById(R.id.tv_vectorsize)
    TextView tv_vectorsize;

    @ViewById(R.id.tv_antibiotic)
    TextView tv_antibiotic;

    @ViewById(R.id.tv_isvectoratgwz)
    TextView tv_isvectoratgwz;

    @ViewById(R.id.rl_endotoxinfree)
    LinearLayout rl_endotoxinfree;

    @ViewById(R.id.tv_endotoxinfree)
    TextView tv_endotoxinfree;

    @ViewById(R.id.tv_dnapreparationscale)
    TextView tv_dnapreparationscale;

    private int taskId = UUID.randomUUID().hashCode();

    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        // A missing extra defaults to 201, which takes the BMGSSeqDetail branch.
        type = getIntent().getIntExtra("type", 201);
        tv_title.setText(getString(R.string.orderdetail));
        iv_back.setVisibility(View.VISIBLE);
        switch (type){
            case 201:
            case 202:
                // For these types the "seq" extra must hold a BMGSSeqDetail; any other class makes
                // this cast throw ClassCastException. A missing extra comes back as null and fails
                // on the next line.
                BMGSSeqDetail seq = (BMGSSeqDetail) getIntent()
                        .getSerializableExtra("seq");
                tv_sequencename.setText(seq.getSequenceName());
                tv_sequencetype.setText(seq.getSequenceType());
                tv_fiverestrictionenzyme.setText(seq.getRE5());
                tv_fiveflanking.setText(seq.getUTR5());
                tv_threeflanking.setText(seq.getUTR3());
                tv_threerestrictionenzyme.setText(seq.getRE3());
                // The two layouts exclude each other. With optimization shown, the "required" row
                // is hidden and the region, host and avoided-enzyme rows are filled. Without it,
                // those three rows are hidden and only the required value is set.
                if (seq.isShowOptimization()) {
                    ly_optreq.setVisibility(View.GONE);
                    tv_optregion.setText(seq.getOptimizationRegion());
                    tv_exphost.setText(seq.getExpressionHost());
                    tv_avoidrest.setText(seq.getREtoAvoid());
                }else {
                    ly_optregion.setVisibility(View.GONE);
                    ly_exphost.setVisibility(View.GONE);
                    ly_avoidrest.setVisibility(View.GONE);
                    tv_optimizationrequired.setText(seq.getIsOptimization());
                }

                tv_vectorname.setText(seq.getVectorName());
                // Vector size is the character count of the vector sequence, so "ATGCATGC" shows
                // "8", and a null sequence shows "0".
                if (seq.getVectorSequence() != null)
                    tv_vectorsize.setText(seq.getVectorSequence().length() + "");
                else {
                    tv_vectorsize.setText("0");
                }
                tv_antibiotic.setText(seq.getAntibiotic());
                tv_dnapreparationscale.setText(seq.getPrepScale());

                // When the bean says not to show it, the endotoxin row is hidden outright rather
                // than left empty.
                if (seq.isShowEndoFree()) {
                    tv_endotoxinfree.setText(seq.getIsEndotoxinFree());
                } else
                    rl_endotoxinfree.setVisibility(View.GONE);

                // This row is made visible only for a non-null, non-empty value; otherwise its
                // visibility stays as the layout sets it.
                if (seq.getIsVectorAtGWZ() != null && !"".equals(seq.getIsVectorAtGWZ())) {
                    ly_isvectoratgwz.setVisibility(View.VISIBLE);
                    tv_isvectoratgwz.setText(seq.getIsVectorAtGWZ());
                }
                // Without this flag update is never called, so no progress step is highlighted at
                // all, not even the first one.
                if (seq.isShowProgress()) {
                    update(seq.getPercentageProgress());
                }
                break;
            case 206:
                // This branch reads no enzyme or flanking values, so those four rows are hidden,
                // and the optimization label and section are hidden too.
                ly_fivere.setVisibility(View.GONE);
                ly_fivefl.setVisibility(View.GONE);
                ly_threere.setVisibility(View.GONE);
                ly_threefl.setVisibility(View.GONE);

                tv_optinfo.setVisibility(View.GONE);
                ly_optinfo.setVisibility(View.GONE);
                // Here "seq" must be a BMGSNGSDetail. Unlike the 201/202 branch, this branch does
                // not touch the vector-at-GWZ row.
                BMGSNGSDetail seq1 = (BMGSNGSDetail) getIntent()
                        .getSerializableExtra("seq");

                tv_sequencename.setText(seq1.getSequenceName());
                tv_sequencetype.setText(seq1.getSequenceType());

                tv_vectorname.setText(seq1.getVectorName());
                if (seq1.getVectorSequence() != null)
                    tv_vectorsize.setText(seq1.getVectorSequence().length() + "");
                else {
                    tv_vectorsize.setText("0");
                }
                tv_antibiotic.setText(seq1.getAntibiotic());
                tv_dnapreparationscale.setText(seq1.getPrepScale());

                if (seq1.isShowEndoFree()) {
                    tv_endotoxinfree.setText(seq1.getIsEndotoxinFree());
                } else
                    rl_endotoxinfree.setVisibility(View.GONE);


                if (seq1.isShowProgress()) {
                    update(seq1.getPercentageProgress());
                }
                break;
        }

    }

    @Click(R.id.iv_back)
    public void onClick(View view){
        // The id check makes the method do nothing for any other view passed in.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    // Highlights the progress steps reached by the given percentage
    private void update(String percentage_progress) {
        // The first step is highlighted for any percentage, including null. v_left is sized 14 by
        // 14 through ActivityUtil.Dp2Px and colored yellow, and the under-design label turns
        // yellow.
        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(
                ActivityUtil.Dp2Px(this, 14), ActivityUtil.Dp2Px(this, 14));
        v_left.setLayoutParams(params0);
        v_left.setBackground(getResources().getDrawable(R.drawable.bg_circle_yellow));
        tv_underdesign.setTextColor(getResources().getColor(R.color.yellow));
        if (percentage_progress != null) {
            // Only the exact strings "50%" and "100%" advance the bar. A value such as "75%" or
            // "50" falls to default and leaves only the first step highlighted.
            switch (percentage_progress) {

                case "50%":
                    // New LayoutParams replace the view's old ones together with their rules, so
                    // CENTER_IN_PARENT must be added again to keep the middle dot centred.
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                            ActivityUtil.Dp2Px(this, 14), ActivityUtil.Dp2Px(this, 14));
                    params1.addRule(RelativeLayout.CENTER_IN_PARENT);
                    v_middle.setLayoutParams(params1);
                    v_middle.setBackground(getResources().getDrawable(R.drawable.bg_circle_yellow));
                    v_left_line.setBackgroundColor(getResources().getColor(R.color.yellow));
                    tv_genesynthesis.setTextColor(getResources().getColor(R.color.yellow));
                    break;

                // There is no fall-through from "50%", so this case repeats the middle-step
                // styling and then adds the right dot and the right line.
                case "100%":
                    RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(
                            ActivityUtil.Dp2Px(this, 14), ActivityUtil.Dp2Px(this, 14));
                    params11.addRule(RelativeLayout.CENTER_IN_PARENT);
                    v_middle.setLayoutParams(params11);
                    v_middle.setBackground(getResources().getDrawable(R.drawable.bg_circle_yellow));
                    v_left_line.setBackgroundColor(getResources().getColor(R.color.yellow));
                    tv_genesynthesis.setTextColor(getResources().getColor(R.color.yellow));
                    RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(
                            ActivityUtil.Dp2Px(this, 14), ActivityUtil.Dp2Px(this, 14));
                    // ALIGN_PARENT_RIGHT keeps the last dot at the right edge after its params are
                    // replaced.
                    params12.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    v_right.setLayoutParams(params12);
                    v_right.setBackground(getResources().getDrawable(R.drawable.bg_circle_yellow));
                    tv_finalqc.setTextColor(getResources().getColor(R.color.yellow));
                    v_right_line.setBackgroundColor(getResources().getColor(R.color.yellow));
                    break;

                default:
                    break;
            }
        }

    }
}
