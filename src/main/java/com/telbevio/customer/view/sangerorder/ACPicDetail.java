/*
 * Shows the one picture named by a "path" intent extra inside a ViewPager. afterViews wraps that
 * path in a single FGSamplePic_ fragment through its arguments, adds it to the list and sets an
 * adapter that pages over the list. The back button finishes the activity.
 */
package com.telbevio.customer.view.sangerorder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telbevio.customer.R;
import com.telbevio.customer.view.base.ACBaseCustomer;

import java.util.ArrayList;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ac_picdetail)
public class ACPicDetail extends ACBaseCustomer {

    private static final String TAG = "ACPicDetail";

    @ViewById(R.id.iv_back)
    ImageView iv_back;

    @ViewById(R.id.vp_pic)
    ViewPager vp_pic;

    private int taskId = UUID.randomUUID().hashCode();

    /**
     * Backs the adapter: getItem indexes it and getCount returns its size, so the pager has
     * exactly one page here.
     */
    private ArrayList<FGSamplePic_> fragmentList = new ArrayList<>();
    String path;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
            // A missing extra gives null, which is passed on to the fragment as is.
            path= getIntent().getStringExtra("path");
            //设置标题栏
            iv_back.setVisibility(View.VISIBLE);
            FGSamplePic_ samplePic_=new FGSamplePic_();
            // The path reaches the fragment in its arguments bundle under the same "path" key;
            // fragment arguments are kept when the fragment is recreated.
            Bundle args = new Bundle();
            args.putString("path",path);
            samplePic_.setArguments(args);
            fragmentList.add(samplePic_);
            // Uses the support fragment manager because the page fragments are AndroidX fragments.
            MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
            vp_pic.setAdapter(adapter);

    }

    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }
    }


    int currentPosition = 0;



    // <editor-fold defaultstate="collapsed" desc="点击事件">
    @Click(value = {R.id.iv_back, R.id.ly_chooseold, R.id.iv_choose, R.id.tv_confirm})

    public void onClick(View v) {
        // Any id other than iv_back falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
    // </editor-fold>
}
