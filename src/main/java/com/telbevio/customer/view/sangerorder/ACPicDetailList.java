/*
 * Lets the user page through a list of pictures, toggle each one's selection and the isOld flag,
 * then sends the edited list back as the result. afterViews reads the BMPicPath list and isOld
 * from the intent, builds one FGSamplePic_ per entry and sets a pager adapter. The adapter's
 * setPrimaryItem keeps currentPosition, the title and the selection icon in step with the visible
 * page. onClick changes the selection of the entry at currentPosition and the count num, and both
 * back and confirm return the list, the flag and a type code with RESULT_OK.
 */
package com.telbevio.customer.view.sangerorder;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telbevio.customer.R;
import com.telbevio.customer.bean.sangerorder.BMPicPath;
import com.telbevio.customer.view.base.ACBaseCustomer;

import java.util.ArrayList;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.ac_picdetaillist)
public class ACPicDetailList extends ACBaseCustomer {

    private static final String TAG = "ACPicDetailList";
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.tv_confirm)
    TextView tv_confirm;
    @ViewById(R.id.iv_chooseold)
    ImageView iv_chooseold;
    @ViewById(R.id.iv_choose)
    ImageView iv_choose;

    @ViewById(R.id.vp_pic)
    ViewPager vp_pic;
    /**
     * Starts from the caller's extra (false if absent), is flipped by ly_chooseold, and is
     * returned on either exit.
     */
    private boolean isOld;

    private int taskId = UUID.randomUUID().hashCode();

    /**
     * The same list object is shown and returned. Selection toggles are written into its entries,
     * so the result carries every change.
     */
    ArrayList<BMPicPath> chooselist=new ArrayList<>();
    /**
     * The count shown in the confirm label. It starts at the list size and moves by one on each
     * iv_choose toggle; with 4 pictures it starts at 4, and unselecting a selected page makes it
     * 3.
     */
    int num=0;

    private ArrayList<FGSamplePic_> fragmentList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @AfterViews
    void afterViews() {
            // Expects the caller to have put an ArrayList<BMPicPath> under "path"; getExtras() and
            // the cast rely on that.
            chooselist = (ArrayList<BMPicPath>) getIntent().getExtras().getSerializable("path");
               isOld =getIntent().getBooleanExtra("isOld",false);
               num=chooselist.size();
            //设置标题栏
            tv_title.setText("1" + "/" + chooselist.size());
            tv_confirm.setText(getString(R.string.chooseconfirm)+"("+num+")");
            iv_back.setVisibility(View.VISIBLE);
            iv_choose.setVisibility(View.VISIBLE);
            if (isOld) {
                iv_chooseold.setImageResource(R.mipmap.chooseold);
            } else {
                iv_chooseold.setImageResource(R.mipmap.choosenew);
            }
            // One fragment per entry, in list order, so pager position i shows chooselist entry i.
            // change and the iv_choose case both rely on this index match.
            for (int i=0;i<chooselist.size();i++){
                FGSamplePic_ samplePic_=new FGSamplePic_();
                Bundle args = new Bundle();
                args.putString("path",chooselist.get(i).getPath());
                samplePic_.setArguments(args);
                fragmentList.add(samplePic_);
            }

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

        /**
         * ViewPager calls this whenever it settles its current page, often several times for the
         * same page, so change must give the same result on repeat calls. It also records the
         * position that onClick uses.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentPosition=position;
            Log.i(TAG,"position: "+currentPosition);
            change(position);
            super.setPrimaryItem(container, position, object);
        }
    }


    /**
     * The index into chooselist of the page on screen; it is 0 until the first setPrimaryItem
     * call.
     */
    int currentPosition=0;

    /**
     * The title is 1-based: position 2 in a list of 5 shows "3/5". The icon follows the stored
     * choose flag of that entry.
     */
    private void change(int position) {
        tv_title.setText(position+1 + "/" + chooselist.size());
        if (chooselist.get(position).isChoose()){
            iv_choose.setImageResource(R.mipmap.chooseold);
        }else{
            iv_choose.setImageResource(R.mipmap.choosenew);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="点击事件">
    @Click(value = {R.id.iv_back, R.id.ly_chooseold, R.id.iv_choose, R.id.tv_confirm})

    public void onClick(View v) {
        // Back and confirm both return RESULT_OK with the list as modified. The caller tells
        // the two apart by "type": 0 for back, 1 for confirm.
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        switch (v.getId()) {
            case R.id.iv_back:
                extras.putSerializable("path", chooselist);
                extras.putBoolean("isOld", isOld);
                extras.putInt("type",0);
                intent.putExtras(extras);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Flips only isOld and its icon; nothing is sent back until back or confirm is tapped.
            case R.id.ly_chooseold:
                if (isOld) {
                    //切换选中
                    iv_chooseold.setImageResource(R.mipmap.choosenew);
                    isOld=false;

                } else {
                    iv_chooseold.setImageResource(R.mipmap.chooseold);
                    isOld=true;

                }
                break;
            case R.id.tv_confirm:
                    extras.putSerializable("path", chooselist);
                    extras.putBoolean("isOld", isOld);
                    extras.putInt("type",1);
                    intent.putExtras(extras); //数据

                    setResult(RESULT_OK, intent);
                    finish();
                    break;

            case R.id.iv_choose:
                // The icon and num are updated from the old flag, and only then is the flag
                // negated. For example, a selected entry with num 3 shows choosenew, num becomes 2
                // and the entry becomes unselected.
                if (chooselist.get(currentPosition).isChoose()){
                    //切换订单数量-1
                    iv_choose.setImageResource(R.mipmap.choosenew);
                    num=num-1;
                }else{
                    //切换订单数量+1
                    iv_choose.setImageResource(R.mipmap.chooseold);
                    num=num+1;
                }

                chooselist.get(currentPosition).setChoose(!chooselist.get(currentPosition).isChoose());
                tv_confirm.setText(getString(R.string.chooseconfirm)+"("+num+")");
                        break;
            }
    }



    // </editor-fold>
}
