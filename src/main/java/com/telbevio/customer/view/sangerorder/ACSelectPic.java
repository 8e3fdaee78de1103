/*
 * Shows the device's JPEG and PNG images in a grid, lets the user pick up to a limit, and returns
 * the picks and an isOld flag to the caller. afterViews lowers the limit by the "num" extra. A
 * background thread then fills list from MediaStore and posts EBShowPic, and the main-thread
 * subscriber to that event builds the adapter. Cell taps call choose, which keeps the items'
 * isChoose flags, chooselist and num in step. Preview opens ACPicDetailList_, and onActivityResult
 * either merges its edited selection back or returns it at once.
 */
package com.telbevio.customer.view.sangerorder;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.customer.R;
import com.telbevio.customer.bean.orders.ETExpress;
import com.telbevio.customer.bean.sangerorder.BMPicPath;
import com.telbevio.customer.bean.sangerorder.EBShowPic;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.ac_selectpic)
public class ACSelectPic extends ACBaseCustomer {

    private static final String TAG = "ACSelectPic";
    @ViewById(R.id.tv_title)
    TextView tv_title;

    @ViewById(R.id.iv_back)
    ImageView iv_back;

    @ViewById(R.id.tv_confirm)
    TextView tv_confirm;

    @ViewById(R.id.iv_chooseold)
    ImageView iv_chooseold;

    @ViewById(R.id.gv_pic)
    GridView gv_pic;

    private int mScreenWidth;
    /**
     * Random id for this screen's requests; the event handlers below ignore events that carry
     * another taskId.
     */
    private int taskId = UUID.randomUUID().hashCode();

     /**
      * Every scanned image, newest modified first. A chosen item's position is its index in this
      * list. The loader thread fills it, and the adapter is built on it only after the loader
      * posts EBShowPic.
      */
     List<BMPicPath> list = new ArrayList<>();

     ADSelectPicGV adPic;

    /**
     * Copies of the chosen items, in pick order, each tagged with its index in list.
     */
    ArrayList<BMPicPath> chooselist = new ArrayList<>();

    /**
     * num tracks chooselist.size(), and maxnum is how many picks are still allowed.
     */
    int num=0;
    int maxnum=3;
    private boolean isOld = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        // The launch intent must carry extras, because getExtras() returns null without them. With
        // the default 3 and a "num" extra of 1, the user may pick 2.
        maxnum = maxnum-getIntent().getExtras().getInt("num",0);
        tv_title.setText(getString(R.string.gallery));
        iv_back.setVisibility(View.VISIBLE);
        // Screen width in pixels; showPic uses a quarter of it as each grid cell's side.
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // load the paths of all jpeg/png images off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver cr = ACSelectPic.this.getContentResolver();
                // Only JPEG and PNG rows are returned, sorted newest modified first.
                Cursor c = cr.query(uri, null, "mime_type=\"image/jpeg\" or mime_type=\"image/png\"", null, "date_modified desc");
                // If the query returns null, EBShowPic is never posted and the grid gets no
                // adapter.
                if ( null != c ) {
                    while ( c.moveToNext() ) {
                        int imgPathIndex = c.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        // Rows without a DATA column are skipped.
                        if (imgPathIndex > -1) {
                            list.add(new BMPicPath(c.getString(imgPathIndex)));
                        }
                    }
                    c.close();
                    // Posting only after the cursor is fully read means the adapter starts from
                    // the complete list.
                    EventBus.getDefault().post(new EBShowPic());
                }
            }
        }).start();


    }

    @Click({R.id.iv_back, R.id.ly_chooseold, R.id.tv_confirm, R.id.tv_preshow })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ly_chooseold:
                // The icon always mirrors isOld, which is sent back with the result.
                if (isOld)
                {
                    iv_chooseold.setImageResource(R.mipmap.choosenew);
                    isOld = false;
                }else {
                    iv_chooseold.setImageResource(R.mipmap.chooseold);
                    isOld = true;
                }
                break;
            // Returns chooselist as it stands, even when it is empty.
            case R.id.tv_confirm:
                Intent result = new Intent();
                Bundle data2=new Bundle();
                data2.putSerializable("path",chooselist);
                data2.putBoolean("isOld",isOld);
                result.putExtras(data2);
                setResult(Activity.RESULT_OK,result);
                finish();
                break;
            case R.id.tv_preshow:
                // The preview opens only when at least one picture is chosen; request code 1
                // brings its result back to onActivityResult.
                if (chooselist.size()!=0) {
                    Intent intent = new Intent(this, ACPicDetailList_.class);
                    Bundle data = new Bundle();
                    data.putSerializable("path", chooselist);
                    data.putBoolean("isOld",isOld);
                    intent.putExtras(data);
                    startActivityForResult(intent, 1);
                }
                break;
            default:
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPic(EBShowPic eb)
    {
        // Passing this activity lets each cell tap reach choose.
        adPic=new ADSelectPicGV(this,list,mScreenWidth/4,this);
        gv_pic.setAdapter(adPic);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubmitResult(ETExpress eb) {
        // Events for this screen are matched, but no action is taken on them.
        if (eb.taskId == taskId) {
        }
    }

    /**
     * get http error info
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError eb) {
        // Only errors for this screen's requests are shown, and the progress indicator is closed.
        if (eb.taskId == taskId) {
            Toast.makeText(getApplicationContext(), eb.getErrorDescription(),
                    Toast.LENGTH_SHORT).show();
            closeProgress();
        }
    }

    /**
     * token lost
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss eb) {
        // On token loss, stored login data is cleared, the login screen is opened and every other
        // activity except the last is finished.
        if (eb.taskId == taskId) {
            closeProgress();

            // clear user data
            UserUtil.clearLoginInfo(this);
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }

    /**
     * Toggles the picture at grid index i. Deselecting finds the chooselist entry whose position
     * equals i and removes it. Selecting adds an entry only while num is below maxnum: with maxnum
     * 2 and two pictures chosen, the limit toast shows instead.
     */
    public void choose(int i)
    {
        if (list.get(i).isChoose())
        {
            list.get(i).setChoose(false);
            int daleteid=0;
            for (int j=0;j<chooselist.size();j++)
            {
                if (i==chooselist.get(j).getPosition())
                    daleteid=j;
            }
            // remove(int) removes by index, not by object.
            chooselist.remove(daleteid);
            num--;
        }
        else
        {
            if (num<maxnum){
                chooselist.add(new BMPicPath(list.get(i).getPath(),true,i));
                num++;
                list.get(i).setChoose(true);
            }else
                Toast.makeText(getApplicationContext(),getString(R.string.chooseinfo)+maxnum+getString(R.string.chooseinfotwo),Toast.LENGTH_LONG).show();
        }

        // The confirm label shows the current count in parentheses, such as "(2)".
        tv_confirm.setText(getString(R.string.chooseconfirm)+"("+num+")");
        // Redraws the grid so the check marks match the new flags.
        adPic.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as backing out of the preview, leaves the
        // selection unchanged.
        if (resultCode==Activity.RESULT_OK)
        {
            Intent result;
            Bundle n2 = data.getExtras();
            isOld = n2.getBoolean("isOld");
            // The preview returns entries with their isChoose flags; newchange keeps only those
            // still chosen.
            List<BMPicPath> change = (ArrayList<BMPicPath>) n2.getSerializable("path");
            ArrayList<BMPicPath> newchange = new ArrayList<>();
            for (int z=0;z<change.size();z++)
            {
                if (change.get(z).isChoose())
                    newchange.add(change.get(z));
            }
            // Bundle.getInt returns 0 when "type" is absent, so a missing type acts like 0. Type 0
            // merges the result and stays on this screen, type 1 returns the filtered picks to the
            // caller at once, and other values do nothing.
            switch (n2.getInt("type"))
            {
                case 0:
                    for (int j=0;j<change.size();j++)
                        list.get(change.get(j).getPosition()).setChoose(change.get(j).isChoose());
                    if (isOld)
                        iv_chooseold.setImageResource(R.mipmap.chooseold);
                    else
                        iv_chooseold.setImageResource(R.mipmap.choosenew);
                    chooselist = newchange;
                    // num is recomputed from the merged list so the quota check in choose stays
                    // correct.
                    num = chooselist.size();
                    tv_confirm.setText(getString(R.string.chooseconfirm)+"("+num+")");
                    adPic.notifyDataSetChanged();
                    break;
                case 1:
                    result = new Intent();
                    Bundle data2=new Bundle();
                    data2.putSerializable("path",newchange);
                    data2.putBoolean("isOld",isOld);
                    result.putExtras(data2);
                    setResult(Activity.RESULT_OK,result);
                    finish();
                    break;
            }
        }
    }
}
