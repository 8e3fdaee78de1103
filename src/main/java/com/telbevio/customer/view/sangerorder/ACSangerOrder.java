/*
 * Activity where the user picks pictures, adds a comment and submits them as an order. The field
 * list holds picture paths followed by a placeholder string (R.string.adddefault) that ADSangerGV
 * shows as an add slot; camera and picker results replace that placeholder, and delete can restore
 * it. On submit the pictures are either compressed with Luban and then uploaded, or uploaded as
 * they are. The reply arrives over EventBus and is matched by taskId: success opens the success
 * screen, an HTTP error shows a toast, and a lost token sends the user to login.
 */
package com.telbevio.customer.view.sangerorder;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UriUtils;
import com.telbevio.commonlibrary.bean.ETHttpError;
import com.telbevio.commonlibrary.bean.ETTokenLoss;
import com.telbevio.commonlibrary.util.ActivityManager;
import com.telbevio.commonlibrary.util.ActivityUtil;
import com.telbevio.customer.R;
import com.telbevio.customer.api.APISangerOrder;
import com.telbevio.customer.bean.sangerorder.BMCourier;
import com.telbevio.customer.bean.sangerorder.BMPicPath;
import com.telbevio.customer.bean.sangerorder.ETUpdatePic;
import com.telbevio.customer.bean.sangerorder.HMUpdatePic;
import com.telbevio.customer.bean.sangerorder.RMUpdatePic;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;
import com.telbevio.customer.view.login.ACLogin_;
import com.telbevio.customer.widget.MyImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@EActivity(R.layout.ac_sangerorder)
public class ACSangerOrder extends ACBaseCustomer implements MyImageView.OnClickListener{
    public static final String TAG = ACSangerOrder.class.getSimpleName();
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.gv_pic)
    GridView gv_pic;
    @ViewById(R.id.ly_sangerorder)
    LinearLayout ly_sangerorder;
    @ViewById(R.id.et_comment)
    EditText et_comment;
    @ViewById(R.id.tv_history)
    TextView tv_history;
    /**
     * Adapter over the same list instance, so list changes need notifyDataSetChanged to appear.
     */
    ADSangerGV adPic;
    private int taskId = UUID.randomUUID().hashCode();
    PopupWindow popupWindow;
    PopupWindow choosepopupWindow;
    private int mScreenWidth;
    private String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    /**
     * Target file handed to the camera, read back when request code 0 returns.
     */
    String path;
    /**
     * Picture paths, followed by the placeholder string while there is room; the placeholder stays
     * last.
     */
    List<String> list = new ArrayList<>();
    /**
     * Upload list built during a compressed submit, filled in the order compression callbacks
     * arrive rather than in list order.
     */
    List<String> newpath = new ArrayList<>();
    /**
     * Set only from a picker result; when true, submit uploads list without compression.
     */
    private boolean isOld = false;
    /**
     * Ensures a single upload per submit across the asynchronous compression callbacks.
     */
    boolean sendflag = false;
    /**
     * Count of chosen pictures, passed to the picker under "num"; camera and picker raise it and
     * delete lowers it.
     */
    int num = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Enabled before super.onCreate; the @Subscribe handlers below receive nothing unless the
        // activity is registered with EventBus.
        setNeedEventBus(true);
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterViews() {
        tv_title.setText(getString(R.string.onekeyorder));
        iv_back.setVisibility(View.VISIBLE);
        tv_history.setVisibility(View.VISIBLE);
        // Grid cell width is (screen width - 2 * 10dp) / 3, for example (1080 - 60) / 3 = 340 px
        // on a 1080 px screen where 10dp is 30 px.
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Seeding the placeholder means an empty selection has size 1, which is what submit tests
        // for.
        list.add(getString(R.string.adddefault));
        adPic = new ADSangerGV(this, list, (mScreenWidth -2*ActivityUtil.Dp2Px(this, 10))/3, this);
        gv_pic.setAdapter(adPic);
        if(!PermissionUtils.isGranted(PERMISSIONS)){
            PermissionUtils.permission(PERMISSIONS).request();
        }
    }

    @Click({R.id.iv_back, R.id.tv_submit, R.id.tv_sample, R.id.tv_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                final String comment = et_comment.getText().toString();
                // A size of 1 means only the placeholder is present, so nothing has been picked.
                if(list.size() == 1) {
                    Toast.makeText(this, getString(R.string.choosepic), Toast.LENGTH_LONG).show();
                }else if(comment.length()>50){
                    Toast.makeText(this, getString(R.string.overfifity), Toast.LENGTH_LONG).show();
                }else {
                    showProgress(this, getString(R.string.getinfo));
                    // Pictures from the picker with isOld set are uploaded as is. Others are
                    // compressed into TELBEVIOCustomer first.
                    if(!isOld){
                        newpath.clear();
                        sendflag = false;
                        // Each real path starts an asynchronous compression, while the placeholder
                        // is copied straight into newpath so that the final count can equal
                        // list.size().
                        for(int i=0;i<list.size();i++){
                            if(!getString(R.string.adddefault).equals(list.get(i))){
                                String picpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TELBEVIOCustomer";
                                File picfile = new File(picpath);
                                if (!picfile.exists()) {
                                    picfile.mkdirs();
                                }
                                Luban.with(this)
                                        .load(list.get(i))
                                        .setTargetDir(picpath)
                                        .setCompressListener(new OnCompressListener() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                Log.i(TAG, "onSuccess: ");
                                                newpath.add(file.getAbsolutePath());
                                                // Uploads once newpath reaches list's size; for
                                                // example, two pictures plus the placeholder: the
                                                // loop adds the placeholder (1), then two successes
                                                // bring it to 3 and the upload fires.
                                                if(newpath.size() == list.size()&&!sendflag){
                                                    APISangerOrder.uploadPicture(ACSangerOrder.this, new HMUpdatePic(UserUtil.getLoginName(ACSangerOrder.this), 1, comment, UserUtil.getUserId(ACSangerOrder.this)),
                                                            new ETUpdatePic(taskId, new RMUpdatePic()), newpath);
                                                    sendflag = true;
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                Log.i(TAG, "onError: "+e.getMessage());
                                                // The first compression failure uploads the
                                                // uncompressed list instead, and sendflag then stops
                                                // later successes from uploading again.
                                                if(!sendflag){
                                                    APISangerOrder.uploadPicture(ACSangerOrder.this, new HMUpdatePic(UserUtil.getLoginName(ACSangerOrder.this), 1, comment, UserUtil.getUserId(ACSangerOrder.this)),
                                                            new ETUpdatePic(taskId, new RMUpdatePic()), list);
                                                    sendflag = true;
                                                }
                                            }
                                        }).launch();
                            }else {
                                newpath.add(list.get(i));
                            }
                        }
                    }else {
                        APISangerOrder.uploadPicture(this, new HMUpdatePic(UserUtil.getLoginName(this), 1, comment, UserUtil.getUserId(this)),
                                new ETUpdatePic(taskId, new RMUpdatePic()), list);
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_history:
                redirectToActivity(this, ACOrderHistory_.class, null);
                break;
            case R.id.tv_sample:
                showPic();
                break;
        }
    }

    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_camera:
                    Intent intent = new Intent();
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    String picPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TELBEVIOCustomerPIC";
                    File filePic = new File(picPath);
                    if (!filePic.exists()) {
                        filePic.mkdirs();
                    }
                    // Timestamp file name, such as TELBEVIOCustomerPIC/ followed by 14 digits and
                    // .jpg. path is kept for request code 0 in onActivityResult.
                    path = picPath + "/" + sDateFormat.format(new Date(System.currentTimeMillis())) + ".jpg";
                    // 设置系统相机拍摄照片完成后图片文件的存放地址
                    File file = new File(path);
                    // Removes any file already at the same name (same second), so the camera
                    // writes a fresh file.
                    if (file.exists()) {
                        file.delete();
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(file));
                    // Request code 0 is handled in onActivityResult, which appends path.
                    startActivityForResult(intent, 0);
                    choosepopupWindow.dismiss();
                    break;
                case R.id.tv_img:
                    Bundle bundle = new Bundle();
                    // The picker receives the current count under "num".
                    bundle.putInt("num", num);
                    Intent intent1 = new Intent(ACSangerOrder.this, ACSelectPic_.class);
                    intent1.putExtras(bundle);
                    // Request code 1 returns a BMPicPath list under "path" and a boolean under
                    // "isOld".
                    startActivityForResult(intent1, 1);
                    choosepopupWindow.dismiss();
                    break;

                case R.id.tv_cancel:
                    if (choosepopupWindow != null) {
                        choosepopupWindow.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubmitResult(ETUpdatePic upload) {
        // Only a reply tagged with this screen's taskId closes the progress dialog and moves on.
        if (upload.taskId == taskId) {
            closeProgress();
            // Only the first courier record is passed on; data stays null when the response list
            // is null or empty.
            List<BMCourier> list = ((RMUpdatePic) upload.httpResponse).getData();
            BMCourier data = null;
            if(list != null && !list.isEmpty()) {
                data = list.get(0);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("courier", data);
            redirectToActivity(this, ACOrderSuccess_.class, bundle);
            // Finishing after the redirect keeps back navigation from returning to this form.
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void httpError(ETHttpError error) {
        if (error.taskId == taskId) {
            Toast.makeText(getApplicationContext(), error.getErrorDescription(), Toast.LENGTH_LONG).show();
            closeProgress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenloss(ETTokenLoss loss) {
        if (loss.taskId == taskId) {
            closeProgress();
            Toast.makeText(getApplicationContext(), getString(R.string.overtime), Toast.LENGTH_LONG).show();
            // Stored login info is cleared before the login screen opens, then other activities
            // are finished.
            UserUtil.clearLoginInfo(this);
            redirectToActivity(this, ACLogin_.class, null);
            ActivityManager.getInstance().finishAllActivityExceptLast();
        }
    }

    /**
     * Opens the popup to choose between camera and picker.
     */
    public void add() {
        openChoose();
    }

    /**
     * The detail screen receives the picture path under "path".
     */
    public void showDetail(String path){
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        redirectToActivity(ACSangerOrder.this, ACPicDetail_.class, bundle);
    }


    public void delete(int position) {
        list.remove(position);
        // The add slot returns only when two entries remain and the last is a real path; for
        // example, three pictures with no placeholder become two after a delete, and the
        // placeholder is appended to make three.
        if(list.size() == 2&&!getString(R.string.adddefault).equals(list.get(list.size()-1))){
            list.add(getString(R.string.adddefault));
        }
        adPic.notifyDataSetChanged();
        num--;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        switch (requestCode) {
            case 0:// 拍照结束回调
                if (resultCode == RESULT_OK) {
                    // The last entry, the placeholder, is replaced by the photo; it is added back
                    // only while fewer than three entries remain, for example one picture plus the
                    // new one gives 2 entries, then the placeholder makes 3.
                    list.remove(list.size()-1);
                    list.add(path);
                    if(list.size()<3) {
                        list.add(getString(R.string.adddefault));
                    }
                    adPic.notifyDataSetChanged();
                    num++;
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // isOld is overwritten by each picker result, so the latest choice decides
                    // whether submit compresses every picture in list.
                    List<BMPicPath> p = (ArrayList<BMPicPath>) bundle.getSerializable("path");
                    isOld = bundle.getBoolean("isOld");
                    list.remove(list.size()-1);
                    for(int i=0;i<p.size();i++) {
                        list.add(p.get(i).getPath());
                    }
                    num+=p.size();
                    // Same rule as the camera case: the placeholder is re-added only below three
                    // entries.
                    if(list.size()<3) {
                        list.add(getString(R.string.adddefault));
                    }
                    adPic.notifyDataSetChanged();
                }
                break;
        }
    }

    private void openChoose() {
        // Inflated without a parent; the popup supplies its layout.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(ACSangerOrder.this).inflate(R.layout.view_choose_pic, null);
        View tv_camera = layout.findViewById(R.id.tv_camera);
        View tv_img = layout.findViewById(R.id.tv_img);
        View tv_cancel = layout.findViewById(R.id.tv_cancel);
        tv_camera.setOnClickListener(btnlistener);
        tv_img.setOnClickListener(btnlistener);
        tv_cancel.setOnClickListener(btnlistener);

        choosepopupWindow = new PopupWindow();
        choosepopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        choosepopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touch and focus lets a tap outside the popup
        // or the back key dismiss it.
        choosepopupWindow.setBackgroundDrawable(new BitmapDrawable());
        choosepopupWindow.setOutsideTouchable(true);
        choosepopupWindow.setFocusable(true);
        choosepopupWindow.setContentView(layout);
        choosepopupWindow.showAtLocation(ly_sangerorder, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to 30% while the chooser is open; the dismiss listener restores full
        // opacity.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);

        //弹窗关闭后恢复背景透明度
        choosepopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * MyImageView.OnClickListener callback from the sample picture; popupWindow was set by
     * showPic, which attached this listener.
     */
    @Override
    public void click() {
        popupWindow.dismiss();
    }

    private void showPic() {
        LinearLayout layout2 = (LinearLayout) LayoutInflater.from(ACSangerOrder.this).inflate(R.layout.popupwindow_pic, null);
        MyImageView iv_pic = (MyImageView) layout2.findViewById(R.id.iv_pic);
        iv_pic.setOnClickListener(this);
        int width = getWindowManager().getDefaultDisplay().getWidth();

        popupWindow = new PopupWindow();
        popupWindow.setWidth(width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(layout2);

        popupWindow.showAtLocation(ly_sangerorder, Gravity.CENTER_VERTICAL, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 0 makes the activity window fully transparent behind the sample popup until it is
        // dismissed.
        lp.alpha = 0;
        getWindow().setAttributes(lp);

        //弹窗关闭后恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // A tap anywhere in the popup layout also closes it, which triggers the opacity restore.
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }
}
