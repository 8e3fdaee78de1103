/*
 * Fragment that shows a single image: onCreate reads the "path" argument, and once iv_pic is
 * bound, afterViews passes that path to Glide to load into it.
 */
package com.telbevio.customer.view.sangerorder;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telbevio.commonlibrary.view.FGBase;
import com.telbevio.customer.R;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_samplepic)
public class FGSamplePic extends FGBase {
    @ViewById(R.id.iv_pic)
    ImageView iv_pic;

    private int taskId = UUID.randomUUID().hashCode();
    private String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An arguments Bundle is required here; reading it now, before any view exists, leaves
        // path ready for afterViews.
        path = getArguments().getString("path");
    }

    @AfterViews
    void afterViews() {
        Glide.with(getActivity()).load(path).into(iv_pic);
    }
}
