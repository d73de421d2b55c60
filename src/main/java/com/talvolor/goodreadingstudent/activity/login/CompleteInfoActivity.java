/*
 * Collects an avatar image and a birthday for a reserved student, submits them, then moves on to
 * setting a login password. The avatar comes from the camera or the album, each behind a runtime
 * permission request, and both routes end in a crop whose output is avatarFile. onActivityResult
 * chains request code 233 or 2 into crop code 1 and then shows the cropped image. submit needs
 * avatarFile to exist and a non-empty birthday before it sends the request, and a successful
 * response passes the returned memberId to SetLoginPwdActivity.
 */
package com.talvolor.goodreadingstudent.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.api.request.CompleteStudentInfoRequest;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.MemberVerifySmsCodeEntity.ReserveStudentBean;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.ui.AvatarPickDialog;
import com.talvolor.goodreadingstudent.utils.constant.StoragePaths;
import com.talvolor.goodreadingstudent.utils.AppUtil;
import com.talvolor.goodreadingstudent.utils.AvatarLoader;
import com.talvolor.goodreadingstudent.utils.ImageUtils;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CompleteInfoActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.ivChooseLoginBack)
    ImageView ivChooseLoginBack;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.llYourBirthday)
    LinearLayout llYourBirthday;
    @BindView(R.id.tvBirthDay)
    TextView tvBirthDay;
    @BindView(R.id.ivCompleteInFoActivate)
    ImageView ivCompleteInFoActivate;


    /**
     * Built in initBirthdayPicker; each date chosen in it is written to tvBirthDay as text.
     */
    private TimePickerView birthdayPicker;
    /**
     * Set from the Intent in initView. Its birthday pre-fills the form, and its planned student id
     * and mobile go into the submit request.
     */
    private ReserveStudentBean reserveStudent;
    /**
     * The file name gets its time tag once, when the activity instance is created, so every pick
     * in one session writes to the same file. submit takes the file's existence as proof that an
     * avatar was chosen.
     */
    private File avatarFile = new File(StoragePaths.PHOTO_DIR,"avatar"+ ImageUtils.getTimeTag());
    /**
     * The camera writes here, and the crop step then reads it back through the same
     * ImageUtils.getUriForFile helper.
     */
    private File cameraFile = new File(StoragePaths.PHOTO_DIR,"camera"+ ImageUtils.getTimeTag());
    private AvatarPickDialog avatarDialog;

    /**
     * initView reads the bean with getSerializableExtra under the key reserveStudent, so it must
     * travel as a Serializable extra.
     */
    public static void start(Context context, ReserveStudentBean reserveStudent){
        Intent intent = new Intent(context, CompleteInfoActivity.class);
        intent.putExtra("reserveStudent",reserveStudent);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        reserveStudent = (ReserveStudentBean) getIntent().getSerializableExtra("reserveStudent");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // requestFeature inside initStatusBar must run before setContentView, and binding must run
        // after it.
        initStatusBar();
        setContentView(R.layout.act_complete_info);
        ButterKnife.bind(this);

        // The picker and the dialog are built before the click listeners are attached, because
        // onClick calls show on both.
        initBirthdayPicker();
        initAvatarDialog();

        ivCompleteInFoActivate.setOnClickListener(this);
        llYourBirthday.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        ivChooseLoginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        // Pre-filling tvBirthDay lets submit, which reads the birthday back from that view, pass
        // its empty check without the picker ever being opened.
        String birthday = reserveStudent.getBirthday();
        if(!StringUtils.isEmpty(birthday)){
            tvBirthDay.setText(birthday);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivAvatar:
                avatarDialog.showDialog();
                break;
            case R.id.llYourBirthday:
                birthdayPicker.show();
                break;
            case R.id.ivCompleteInFoActivate:
                submit();
                break;
        }
    }

    private void submit() {
        // The avatar is checked first, so with neither field filled the user sees only the avatar
        // prompt.
        if(avatarFile.exists()){
            String birthday = tvBirthDay.getText().toString();
            if(StringUtils.isEmpty(birthday)){
                ToastUtils.show("请选择你的生日！");
            }else{
                // submitCallback, given at construction, receives the response; HttpManager
                // carries out the request.
                CompleteStudentInfoRequest studentInfoRequest = new CompleteStudentInfoRequest(submitCallback,this);
                studentInfoRequest.setParams(AppUtil.getClientId(context),reserveStudent.getPlanStudentId(),reserveStudent.getMobile(),birthday,avatarFile);
                com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(studentInfoRequest);
            }
        }else{
            ToastUtils.show("请选择你的头像！");
        }
    }

    private void initAvatarDialog() {
        avatarDialog = new AvatarPickDialog(context);
        avatarDialog.setOnAvatarPickListener(new AvatarPickDialog.AvatarPickListener() {
            @Override
            public void onTakePhoto() {
                // Code 101 asks for storage and camera. Both pick options share
                // permissionCallback, which branches on this code.
                AndPermission.with(CompleteInfoActivity.this).requestCode(101)
                        .permission(Permission.STORAGE,Permission.CAMERA)
                        .rationale(new RationaleListener() {

                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {

                                AndPermission.rationaleDialog(context, rationale)
                                        .show();
                            }
                        })
                        .callback(permissionCallback)
                        .start();

            }

            @Override
            public void onPickFromAlbum() {
                // Code 100 asks only for storage, which is all the album route checks for.
                AndPermission.with(CompleteInfoActivity.this).requestCode(100)
                        .permission(Permission.STORAGE)
                        .rationale(new RationaleListener() {

                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {

                                AndPermission.rationaleDialog(context, rationale)
                                        .show();
                            }
                        })
                        .callback(permissionCallback)
                        .start();

            }
        });
    }

    /**
     * Both callbacks check the permissions again instead of relying on which one fired. onSucceed
     * falls back to the settings dialog if the check fails; onFailed still proceeds when the
     * needed permissions are held.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            switch (requestCode) {
                case 100:
                    //调用相册
                    if (AndPermission.hasPermission(context, Permission.STORAGE)) {
                        // File.mkdir creates only the last directory level, so the parent of
                        // PHOTO_DIR must already exist.
                        File file = new File(StoragePaths.PHOTO_DIR);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        me.iwf.photopicker.a_2.a()
                                .a(1)
                                .b(true)
                                .a(true)
                                .c(false)
                                .a(CompleteInfoActivity.this, 233);
                    } else {
                        // The settings dialog, opened with code 300, replaces the album when the
                        // check after a reported grant still fails.
                        AndPermission.defaultSettingDialog(CompleteInfoActivity.this, 300)
                                .show();
                    }
                    break;
                case 101:
                    //调用相机
                    if (AndPermission.hasPermission(context, Permission.STORAGE)
                            && AndPermission.hasPermission(context, Permission.CAMERA)) {
                        File file = new File(StoragePaths.PHOTO_DIR);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // The capture intent points at cameraFile; code 2 brings the result back
                        // to onActivityResult, which crops that file.
                        Intent intent = ImageUtils.getCameraIntent(ImageUtils.getUriForFile(cameraFile));
                        startActivityForResult(intent, 2);
                    } else {
                        AndPermission.defaultSettingDialog(CompleteInfoActivity.this, 300)
                                .show();
                    }
                    break;
            }
        }

        @Override
                public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case 100:
                    //调用相册
                    if (AndPermission.hasPermission(context, Permission.STORAGE)) {
                        File file = new File(StoragePaths.PHOTO_DIR);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        me.iwf.photopicker.a_2.a()
                                .a(1)
                                .b(true)
                                .a(true)
                                .c(false)
                                .a(CompleteInfoActivity.this, 233);
                    }
                    // This runs whether or not the album was just opened above, so a permanently
                    // denied permission still brings up the settings dialog.
                    if (AndPermission.hasAlwaysDeniedPermission(CompleteInfoActivity.this, deniedPermissions)) {
                        AndPermission.defaultSettingDialog(CompleteInfoActivity.this, 300)
                                .show();
                    }
                    break;
                case 101:
                    //调用相机
                    if (AndPermission.hasPermission(context, Permission.STORAGE)
                            && AndPermission.hasPermission(context, Permission.CAMERA)) {
                        File file = new File(StoragePaths.PHOTO_DIR);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        Intent intent = ImageUtils.getCameraIntent(ImageUtils.getUriForFile(cameraFile));
                        startActivityForResult(intent, 2);
                    }
                    if (AndPermission.hasAlwaysDeniedPermission(CompleteInfoActivity.this, deniedPermissions)) {
                        AndPermission.defaultSettingDialog(CompleteInfoActivity.this, 300)
                                .show();
                    }
                    break;
            }
        }
    };

    /**
     * Only a non-null response moves on. SetLoginPwdActivity gets the memberId returned by the
     * server, not an id from reserveStudent.
     */
    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener submitCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<StudentLoginEntity>(){
        @Override
        public void onNext(StudentLoginEntity data) {
            if(data!=null){
                String memberId = data.getMemberId();
                SetLoginPwdActivity.start(context,memberId);
            }
        }
    };

    private void initBirthdayPicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Each chosen date is written to tvBirthDay in formatDate's pattern, which is the exact
        // string that submit later sends.
        birthdayPicker = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvBirthDay.setText(formatDate(date));
            }
        }).setLabel("年", "月", "日", "时", "分", "秒")
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // The picker opens at the current date, whatever birthday was pre-filled.
        birthdayPicker.setDate(Calendar.getInstance());
    }

    /**
     * Creates a fresh SimpleDateFormat on each call, so no formatter instance is shared. The
     * output is a four-digit year, a two-digit month and a two-digit day joined by hyphens, in the
     * default time zone.
     */
    public static String formatDate(Date date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return  dateFormat.format(date);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored at every step, so a cancelled crop leaves any
        // earlier avatarFile in place.
        if(resultCode==RESULT_OK) {
            switch (requestCode) {
                case 233:
                    if (data != null) {
                        // A code 233 result carries a SELECTED_PHOTOS list, and only its first
                        // path is cropped.
                        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        String path = photos.get(0);
                        File rawFile = new File(path);
                        Uri rawUri = ImageUtils.getUriForFile(rawFile);
                        // The crop reads the picked image through a URI from
                        // ImageUtils.getUriForFile and writes to avatarFile through a plain file
                        // URI; its result returns under code 1.
                        Intent intent = ImageUtils.getCropIntent(1, 1,
                                180, 180, true,rawUri, Uri.fromFile(avatarFile));
                        startActivityForResult(intent, 1);
                    }
                    break;
                // This case never reads data: the photo is taken from cameraFile, which the
                // capture intent targeted.
                case 2:
                    Uri cameraUri = ImageUtils.getUriForFile(cameraFile);
                    startActivityForResult(ImageUtils.getCropIntent(1, 1,
                            180, 180, true,cameraUri, Uri.fromFile(avatarFile)), 1);
                    break;
                case 1:
                    // Code 1 means the crop has finished writing avatarFile, which is shown
                    // cropped to a circle. The time-tag signature gives the load a new Glide cache
                    // key whenever the tag differs, so a re-cropped file is not served from an
                    // older cached copy.
                    com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.circleCropTransform();
                    AvatarLoader.with(context).load(avatarFile)
                            .signature(new com.bumptech.glide.signature.ObjectKey(ImageUtils.getTimeTag()))
                            .apply(options)
                            .into(ivAvatar);
                    break;
            }
        }
    }

    /**
     * Same window setup as the other login screens: no title bar, and on API 21 and up a
     * transparent status bar with the layout drawn behind it.
     */
    private void initStatusBar() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Transparent status bar with the layout drawn behind it
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(uiOptions);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        }
    }
}
