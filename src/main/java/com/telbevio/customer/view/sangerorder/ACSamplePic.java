/*
 * Fragment that shows one picture, loaded with Glide from the "path" string in its arguments,
 * under a visible back button and the profile title.
 */
package com.telbevio.customer.view.sangerorder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telbevio.commonlibrary.view.FGBase;
import com.telbevio.customer.R;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_samplepic)
public class ACSamplePic extends FGBase  {

    @ViewById(R.id.iv_pic)
    ImageView iv_pic;
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.tv_title)
    TextView tv_title;

    private int taskId = UUID.randomUUID().hashCode();
    private String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments carrying "path" must be set before onCreate; if the fragment has no arguments,
        // getArguments() returns null and this call throws.
        path = getArguments().getString("path");
    }

    @AfterViews
    void afterViews() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(getString(R.string.profile));
        // Runs only after views are bound, by which time onCreate has already read path.
        Glide.with(getActivity()).load(path).into(iv_pic);
    }
}
