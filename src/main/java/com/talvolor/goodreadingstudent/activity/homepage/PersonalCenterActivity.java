/*
 * Drives the student's personal-center screen. It loads the student's profile over HTTP and fills
 * in the avatar, name, school and class, three counters, the library name and a code. From there
 * the user can change the avatar, class or library name, set or reset a gesture pattern, copy the
 * code, open About and log out. An avatar change runs from the pick dialog to a permission request
 * (100 for the album, 101 for the camera), then through permissionCallback to the picker (233) or
 * the camera (2). It then goes to a crop into avatarFile (1), an upload, and finally
 * avatarUploadCallback. memberId and prefs are shared by the gesture handlers and onResume, and a
 * class change reloads both the profile and the chat token.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.signature.ObjectKey;
import com.talvolor.goodreadingstudent.AppManager;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.StudentApplication;
import com.talvolor.goodreadingstudent.api.request.ChangeClassRequest;
import com.talvolor.goodreadingstudent.api.request.ChatTokenRequest;
import com.talvolor.goodreadingstudent.api.request.GetStudentInfoRequest;
import com.talvolor.goodreadingstudent.api.request.ModifyLibraryNameRequest;
import com.talvolor.goodreadingstudent.api.request.UploadAvatarRequest;
import com.talvolor.goodreadingstudent.activity.login.LoginActivity;
import com.talvolor.goodreadingstudent.activity.login.SetGesturePwdActivity;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.ChatTokenEntity;
import com.talvolor.goodreadingstudent.entity.StudentInfoEntity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.ui.AvatarPickDialog;
import com.talvolor.goodreadingstudent.ui.ClassPickerDialog;
import com.talvolor.goodreadingstudent.ui.ConfirmDialog;
import com.talvolor.goodreadingstudent.utils.ImageUtils;
import com.talvolor.goodreadingstudent.utils.AvatarLoader;
import com.talvolor.goodreadingstudent.utils.ImageLoader;
import com.talvolor.goodreadingstudent.utils.PreferenceHelper;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.talvolor.goodreadingstudent.utils.constant.StoragePaths;
import com.google.gson.Gson;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 个人中心
 */
public class PersonalCenterActivity extends BaseActivity {

    /**
     * Views filled by ButterKnife.bind in initData; they stay null until that call, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.ivHomePageTitleLeftBtn)
    ImageView ivHomePageTitleLeftBtn;
    @BindView(R.id.tvHomePageCenterTitle)
    TextView tvHomePageCenterTitle;
    @BindView(R.id.tvSwitchClass)
    TextView tvSwitchClass;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvSunNum)
    TextView tvSunNum;
    @BindView(R.id.tvMoonNum)
    TextView tvMoonNum;
    @BindView(R.id.tvStarNum)
    TextView tvStarNum;
    /**
     * Its focusable flag doubles as the edit-mode switch that the ivLibrary click handler checks:
     * focusable means the next click submits, not focusable means the next click starts editing.
     */
    @BindView(R.id.etLibrary)
    EditText etLibrary;
    @BindView(R.id.ivLibrary)
    ImageView ivLibrary;
    @BindView(R.id.tvGesture)
    TextView tvGesture;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.tvLogOut)
    TextView tvLogOut;

    /**
     * Key under which the gesture pattern is stored in the "config" preferences, read by the
     * tvGesture handler and onResume.
     */
    private String memberId;
    /**
     * The "config" store, holding the gesture pattern under memberId and the serialized login user
     * under "user".
     */
    private PreferenceHelper prefs;
    private ConfirmDialog logoutDialog;
    private AvatarPickDialog avatarPickDialog;
    private ClassPickerDialog classPickerDialog;
    /**
     * Crop output and upload source; the time tag is taken once when the activity is created, so
     * every avatar change in this instance reuses the same path.
     */
    private File avatarFile = new File(StoragePaths.PHOTO_DIR, "avatar" + ImageUtils.getTimeTag());
    /**
     * Where the camera writes its photo, later read back as the crop input; its path is also fixed
     * for the activity's lifetime.
     */
    private File cameraFile = new File(StoragePaths.PHOTO_DIR, "camera" + ImageUtils.getTimeTag());

    @Override
    protected void initView() {
        // Read once here and reused as the preference key for the gesture pattern.
        memberId = StudentApplication.getInstance().getLoginUser().getMemberId();
        prefs = PreferenceHelper.getInstance("config");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the views up in it, and
        // binding must happen before the next calls dereference the bound fields.
        setContentView(R.layout.act_personal_center);
        ButterKnife.bind(this);
        initTitleBar();
        bindClickListeners();
        initDialogs();
    }

    private void initTitleBar() {
        ivHomePageTitleLeftBtn.setImageResource(R.drawable.library_back);
        ivHomePageTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSwitchClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // classPickerDialog is created later in initDialogs, but it is only read when the
                // click happens, by which time initData has finished.
                classPickerDialog.showDialog();
            }
        });
        tvHomePageCenterTitle.setText("个人中心");
    }

    private void bindClickListeners() {
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatarPickDialog.showDialog();
            }
        });
        tvGesture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty pattern stored under memberId means one exists, so the user goes to
                // the reset screen; an empty or missing one opens the set screen with memberId and
                // 1.
                String pattern = prefs.getString(memberId);
                if (!StringUtils.isEmpty(pattern)) {
                    ResetGesturePwdActivity.start(context);
                } else {
                    SetGesturePwdActivity.start(context, memberId, 1);
                }
            }
        });
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever tvCode shows, which studentInfoCallback fills from
                // getActiveCode; before that load it copies the layout's initial text.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tvCode.getText().toString());
                ToastUtils.show("阅赞码已复制");
            }
        });
        tvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutUsActivity.start(context);
            }
        });
        tvLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutDialog.showDialog();
            }
        });
        // Switches the field between its editing look (active icon, forced keyboard, first color)
        // and its idle look. ivLibrary is made visible in both cases, so it appears even when
        // studentInfoCallback had hidden it for an empty name.
        etLibrary.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ivLibrary.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    ivLibrary.setImageResource(R.drawable.personal_center_type_designation_active);
                    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                    etLibrary.setTextColor(Color.parseColor("#24a104"));
                } else {
                    ivLibrary.setImageResource(R.drawable.personal_center_type_designation);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    etLibrary.setTextColor(Color.parseColor("#b2b2b2"));
                }
            }
        });
        // ivLibrary acts as both edit and submit. With a stored name the field starts unfocusable,
        // so the first click enables focus and requests it, which fires the focus listener; the
        // second click, with the field now focusable, calls updateLibraryName.
        ivLibrary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etLibrary.isFocusable()) {
                    updateLibraryName();
                } else {
                    etLibrary.setFocusable(true);
                    etLibrary.setFocusableInTouchMode(true);
                    etLibrary.requestFocus();
                }
            }
        });
    }

    private void initDialogs() {
        logoutDialog = new ConfirmDialog(context);
        logoutDialog.setContent("确定退出？");
        logoutDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Clears the token on the shared login-user object and saves that object as JSON
                // under "user", so the stored session has no token. It does this before closing
                // every activity and opening the login screen.
                StudentLoginEntity user = StudentApplication.getInstance().getLoginUser();
                user.setToken(null);
                prefs.putString("user", new Gson().toJson(user));
                AppManager.getInstance().finishAllActivities();
                LoginActivity.start(context);
            }

            @Override
            public void onCancel() {
            }
        });

        avatarPickDialog = new AvatarPickDialog(context);
        avatarPickDialog.setOnAvatarPickListener(new AvatarPickDialog.AvatarPickListener() {
            @Override
            public void onTakePhoto() {
                // Request 101 asks for both Permission.STORAGE and Permission.CAMERA.
                // permissionCallback opens the camera only when both are held.
                AndPermission.with(PersonalCenterActivity.this).requestCode(101).permission(Permission.STORAGE,
                        Permission.CAMERA).rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(context, rationale).show();
                    }
                }).callback(permissionCallback).start();
            }

            @Override
            public void onPickFromAlbum() {
                // Request 100 asks only for Permission.STORAGE and leads to the album picker.
                AndPermission.with(PersonalCenterActivity.this).requestCode(100).permission(Permission.STORAGE)
                        .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(context, rationale).show();
                    }
                }).callback(permissionCallback).start();
            }
        });

        classPickerDialog = new ClassPickerDialog(context);
        classPickerDialog.setOnClassSelectListener(new ClassPickerDialog.OnClassSelectListener() {
            @Override
            public void onClassSelect(String grad) {
                changeClass(grad);
            }
        });
    }

    /**
     * Shared by requests 100 and 101. Both callbacks re-check the grants with hasPermission
     * instead of trusting which callback fired. If onSucceed runs without the needed grants, the
     * settings dialog (code 300) opens; onFailed opens it only when a denied permission is always
     * denied.
     */
    private PermissionListener permissionCallback = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            switch (requestCode) {
                case 100:
                    if (AndPermission.hasPermission(context, Permission.STORAGE)) {
                        // Makes sure PHOTO_DIR exists before anything writes into it; mkdir
                        // creates only the last directory level.
                        File cacheFolder = new File(StoragePaths.PHOTO_DIR);
                        if (!cacheFolder.exists()) {
                            cacheFolder.mkdir();
                        }
                        // The chosen photo comes back to onActivityResult under request code 233.
                        me.iwf.photopicker.a_2.a().a(1).b(true).a(true).c(false)
                                .a(PersonalCenterActivity.this, 233);
                    } else {
                        AndPermission.defaultSettingDialog(PersonalCenterActivity.this, 300).show();
                    }
                    break;
                case 101:
                    if (AndPermission.hasPermission(context, Permission.STORAGE)
                            && AndPermission.hasPermission(context, Permission.CAMERA)) {
                        File cacheFolder = new File(StoragePaths.PHOTO_DIR);
                        if (!cacheFolder.exists()) {
                            cacheFolder.mkdir();
                        }
                        // The camera is given a URI built by getUriForFile for cameraFile; its
                        // result comes back under request code 2.
                        Intent intent = ImageUtils.getCameraIntent(ImageUtils.getUriForFile(cameraFile));
                        startActivityForResult(intent, 2);
                    } else {
                        AndPermission.defaultSettingDialog(PersonalCenterActivity.this, 300).show();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            switch (requestCode) {
                case 100:
                    // A failed request can still hold storage, for example when it was granted
                    // before, so the picker opens anyway.
                    if (AndPermission.hasPermission(context, Permission.STORAGE)) {
                        File cacheFolder = new File(StoragePaths.PHOTO_DIR);
                        if (!cacheFolder.exists()) {
                            cacheFolder.mkdir();
                        }
                        me.iwf.photopicker.a_2.a().a(1).b(true).a(true).c(false)
                                .a(PersonalCenterActivity.this, 233);
                    }
                    // Sends the user to system settings only when a denied permission can no
                    // longer be requested through the prompt.
                    if (AndPermission.hasAlwaysDeniedPermission(PersonalCenterActivity.this, deniedPermissions)) {
                        AndPermission.defaultSettingDialog(PersonalCenterActivity.this, 300).show();
                    }
                    break;
                case 101:
                    // Opens the camera only if both permissions are held, even though this request
                    // was reported as failed.
                    if (AndPermission.hasPermission(context, Permission.STORAGE)
                            && AndPermission.hasPermission(context, Permission.CAMERA)) {
                        File cacheFolder = new File(StoragePaths.PHOTO_DIR);
                        if (!cacheFolder.exists()) {
                            cacheFolder.mkdir();
                        }
                        Intent intent = ImageUtils.getCameraIntent(ImageUtils.getUriForFile(cameraFile));
                        startActivityForResult(intent, 2);
                    }
                    if (AndPermission.hasAlwaysDeniedPermission(PersonalCenterActivity.this, deniedPermissions)) {
                        AndPermission.defaultSettingDialog(PersonalCenterActivity.this, 300).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fills the screen from the profile response and leaves all views unchanged when the response
     * is null.
     */
    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener studentInfoCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<StudentInfoEntity>() {
        @Override
        public void onNext(StudentInfoEntity info) {
            if (info != null) {
                ImageLoader.loadImage(context, info.getAvatar(), ivAvatar);
                tvName.setText(info.getName());
                // School and grade class are joined by one space; for example, school "A" and
                // class "3-2" show as "A 3-2".
                tvClassName.setText(new StringBuffer().append(info.getSchool())
                        .append(" ").append(info.getGradeClass()));
                tvSunNum.setText(String.valueOf(info.getSunNum()));
                tvMoonNum.setText(String.valueOf(info.getMoonNum()));
                tvStarNum.setText(String.valueOf(info.getStarNum()));
                String libraryName = info.getLibraryName();
                // An empty name leaves the field directly editable with the icon hidden. A stored
                // name locks the field and shows the idle icon, so the ivLibrary handler's first
                // click starts editing instead of submitting.
                if (StringUtils.isEmpty(libraryName)) {
                    ivLibrary.setVisibility(View.GONE);
                    etLibrary.setFocusable(true);
                } else {
                    ivLibrary.setVisibility(View.VISIBLE);
                    ivLibrary.setImageResource(R.drawable.personal_center_type_designation);
                    etLibrary.setFocusable(false);
                }
                etLibrary.setText(libraryName);
                // Puts the cursor at the end of the loaded text, which matters once the field
                // becomes editable.
                etLibrary.setSelection(etLibrary.getText().length());
                tvCode.setText(info.getActiveCode());
                // The class picker shows the same school and class text, prefixed, as its current
                // selection.
                classPickerDialog.setCurrentClass("当前：" + info.getSchool() + " " + info.getGradeClass());
            }
        }
    };

    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener avatarUploadCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<StudentLoginEntity>() {
        @Override
        public void onNext(StudentLoginEntity info) {
            // Shows the local cropped file rather than a server URL. avatarFile keeps one path for
            // the whole activity, so the fresh time-tag signature keeps Glide from serving its
            // cached copy of an earlier upload.
            com.bumptech.glide.request.RequestOptions imageOptions = com.bumptech.glide.request.RequestOptions.circleCropTransform();
            AvatarLoader.with(context).load(avatarFile)
                    .signature(new ObjectKey(ImageUtils.getTimeTag()))
                    .apply(imageOptions).into(ivAvatar);
            ToastUtils.show("修改头像成功！");
        }
    };

    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener libraryNameCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<StudentLoginEntity>() {
        @Override
        public void onNext(StudentLoginEntity info) {
            // Locks the field again so the next ivLibrary click re-enters edit mode instead of
            // resubmitting.
            etLibrary.setFocusable(false);
            ToastUtils.show("修改图书馆名称成功！");
        }
    };

    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener classChangeCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<StudentLoginEntity>() {
        @Override
        public void onNext(StudentLoginEntity info) {
            // After a class change, both the profile shown here and the stored chat token are
            // fetched again.
            ToastUtils.show("更换班级成功！");
            loadStudentInfo();
            loadChatToken();
        }
    };

    private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener chatTokenCallback = new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<ChatTokenEntity>() {
        @Override
        public void onNext(ChatTokenEntity response) {
            if (response != null) {
                // Saves the token response as JSON under "chatData" in "config"; a null response
                // leaves the old value in place.
                PreferenceHelper.getInstance("config").putString("chatData", new Gson().toJson(response));
            }
        }
    };

    @Override
    protected void initListener() {
        // The first profile load happens here; later loads happen only after a class change.
        loadStudentInfo();
    }

    private void loadStudentInfo() {
        GetStudentInfoRequest request = new GetStudentInfoRequest(studentInfoCallback, PersonalCenterActivity.this);
        request.setParams(StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the label updates after the user returns from the set or reset
        // gesture screen.
        String pattern = prefs.getString(memberId);
        if (StringUtils.isEmpty(pattern)) {
            tvGesture.setText("设置图形密码");
        } else {
            tvGesture.setText("更改图形密码");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, stops the chain at that step, and
        // avatarFile is then neither uploaded nor redisplayed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:     // 最终生成的头像
                    UploadAvatarRequest request = new UploadAvatarRequest(avatarUploadCallback, PersonalCenterActivity.this);
                    request.setParams(avatarFile, StudentApplication.getInstance().getLoginUser().getToken());
                    com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
                    break;
                case 2:     // 从相机选择头像
                    // The crop reads the camera file through getUriForFile and writes to a plain
                    // file URI for avatarFile, which request code 1 then uploads.
                    Uri input = ImageUtils.getUriForFile(cameraFile);
                    Uri output = Uri.fromFile(avatarFile);
                    Intent intent = ImageUtils.getCropIntent(1, 1, 180, 180, true, input, output);
                    startActivityForResult(intent, 1);
                    break;
                case 233:   // 从相册选择头像
                    if (data != null) {
                        // Only the first selected path is used; the crop again writes into
                        // avatarFile and reports back under request code 1.
                        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        String path = photos.get(0);
                        input = ImageUtils.getUriForFile(new File(path));
                        output = Uri.fromFile(avatarFile);
                        Intent cropIntent = ImageUtils.getCropIntent(1, 1, 180, 180, true, input, output);
                        startActivityForResult(cropIntent, 1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the field's current text unchanged, including an empty string, together with the login
     * token.
     */
    private void updateLibraryName() {
        ModifyLibraryNameRequest request = new ModifyLibraryNameRequest(libraryNameCallback, PersonalCenterActivity.this);
        request.setParams(etLibrary.getText().toString(), StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(request);
    }

    /**
     * The value chosen in ClassPickerDialog is passed on unchanged with the login token;
     * classChangeCallback handles the reply.
     */
    private void changeClass(String grad) {
        ChangeClassRequest changeClassRequest = new ChangeClassRequest(classChangeCallback, PersonalCenterActivity.this);
        changeClassRequest.setParams(grad, StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(changeClassRequest);
    }

    private void loadChatToken() {
        ChatTokenRequest chatTokenRequest = new ChatTokenRequest(chatTokenCallback, PersonalCenterActivity.this);
        chatTokenRequest.setParams(StudentApplication.getInstance().getLoginUser().getToken());
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(chatTokenRequest);
    }
}
