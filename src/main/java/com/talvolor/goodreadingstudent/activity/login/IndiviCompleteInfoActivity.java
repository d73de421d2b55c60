/*
 * Collects a new student's profile and registers it: avatar, name, city, school, grade, class,
 * birthday and gender. Province and city names come from the bundled province.json and are held as
 * two parallel lists, so the picker's two indexes select a province and one of its cities. If the
 * "config" preferences hold an 8-character activeCode, a class query prefills city, school, grade
 * and class and supplies classId. The avatar comes from the camera or the album after a permission
 * request, is cropped into avatarFile and then shown. Submitting requires that file and every text
 * field, and a successful registration opens SetLoginPwdActivity with the new memberId.
 */
package com.talvolor.goodreadingstudent.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.http.request.RegisterRequest;
import com.talvolor.goodreadingstudent.http.request.SendCodeRequest;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.entity.MemberLoadClassEntity;
import com.talvolor.goodreadingstudent.entity.ProvinceEntity;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.ui.AvatarPickDialog;
import com.talvolor.goodreadingstudent.utils.AppUtil;
import com.talvolor.goodreadingstudent.utils.AvatarLoader;
import com.talvolor.goodreadingstudent.utils.ImageUtils;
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

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public class IndiviCompleteInfoActivity extends BaseActivity implements View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {

  @BindView(R.id.ivAvatar) ImageView ivAvatar;
  @BindView(R.id.etName) EditText etName;
  @BindView(R.id.tvCity) TextView tvCity;
  @BindView(R.id.etSchoolName) EditText etSchoolName;
  @BindView(R.id.etGrade) EditText etGrade;
  @BindView(R.id.etClassName) EditText etClassName;
  @BindView(R.id.tvBirthday) TextView tvBirthday;
  @BindView(R.id.ivTravelerCompleteInfoCommit) ImageView ivTravelerCompleteInfoCommit;
  @BindView(R.id.rgSexChoose) RadioGroup rgSexChoose;
  @BindView(R.id.ivBack) ImageView ivBack;

  /**
   * Province and city names as picked or as returned by the class query; the registration request
   * sends these fields, not the label text.
   */
  private String province;
  private String city;
  /**
   * Set only by the class query callback, so registration without a valid activeCode sends null
   * here.
   */
  private String classId;
  private String phoneNumber;
  /**
   * 1 for the rbSexMan button, 0 for rbSexWoman; it starts at 1, so an untouched choice registers
   * as 1.
   */
  private int gender = 1;

  /**
   * The crop result is written here, and submit treats the file's existence as proof that an
   * avatar was chosen. Its name includes a time tag taken when the activity is created.
   */
  private File avatarFile = new File(StoragePaths.PHOTO_DIR, "avatar" + ImageUtils.getTimeTag());
  /**
   * Camera output target; its image is then cropped into avatarFile.
   */
  private File cameraFile = new File(StoragePaths.PHOTO_DIR, "camera" + ImageUtils.getTimeTag());
  private TimePickerView birthdayPicker;
  private com.bigkoo.pickerview.a_2 cityPicker;
  private AvatarPickDialog avatarPicker;

  /**
   * cities.get(i) lists the city names of provinces.get(i). loadProvinces fills both lists, and
   * they are always read with the same index.
   */
  private ArrayList<ProvinceEntity> provinces = new ArrayList<>();
  private ArrayList<ArrayList<String>> cities = new ArrayList<>();

  /**
   * The "phoneNumber" extra is read back in initView and sent with the registration.
   */
  public static void start(Context context, String phoneNumber) {
    Intent intent = new Intent(context, IndiviCompleteInfoActivity.class);
    intent.putExtra("phoneNumber", phoneNumber);
    context.startActivity(intent);
  }

  @Override protected void initView() {
    // Fills provinces and cities, which the city picker's selection callback indexes into.
    loadProvinces();

    phoneNumber = getIntent().getStringExtra("phoneNumber");
  }

  @Override protected void initData(Bundle savedInstanceState) {
    // Window features must be requested before setContentView adds content.
    setupWindow();
    setContentView(R.layout.act_indivi_completeinfo);
    ButterKnife.bind(this);

    setupAvatarPicker();
    setupCityPicker();
    setupBirthdayPicker();

    rgSexChoose.setOnCheckedChangeListener(this);
    ivTravelerCompleteInfoCommit.setOnClickListener(this);
    tvCity.setOnClickListener(this);
    ivAvatar.setOnClickListener(this);
    tvBirthday.setOnClickListener(this);
    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }

  @Override protected void initListener() {
    String activeCode = PreferenceHelper.getInstance("config")
        .getString("activeCode");
    // Only a nonempty code of exactly 8 characters triggers the query; a 7-character code, or no
    // code, leaves the form blank.
    if (!StringUtils.isEmpty(activeCode) && activeCode.length() == 8) {
      SendCodeRequest queryRequest = new SendCodeRequest(queryClassCallback, this);
      queryRequest.setParams(AppUtil.getDeviceId(context), activeCode);
      com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(queryRequest);
    }
  }

  /**
   * Any id other than the two sex buttons leaves gender unchanged.
   */
  @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
      case R.id.rbSexMan:
        gender = 1;
        break;
      case R.id.rbSexWoman:
        gender = 0;
        break;
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ivAvatar:
        avatarPicker.show();
        break;
      case R.id.tvCity:
        cityPicker.e();
        break;
      case R.id.tvBirthday:
        birthdayPicker.show();
        break;
      case R.id.ivTravelerCompleteInfoCommit:
        submit();
        break;
    }
  }

  /**
   * Runs from the commit button; it validates locally and sends nothing until every check passes.
   */
  private void submit() {
    String name = etName.getText().toString().trim();
    // This local shadows the field and holds only the displayed label, used for the emptiness
    // check. The request below sends the province and this.city fields instead.
    String city = tvCity.getText().toString().trim();
    String schoolName = etSchoolName.getText().toString().trim();
    String grade = etGrade.getText().toString().trim();
    String className = etClassName.getText().toString().trim();
    String birthdayDate = tvBirthday.getText().toString().trim();

    // The avatar check comes first, so without a cropped avatar the user sees only the avatar
    // prompt, even when text fields are empty.
    if (avatarFile.exists()) {
      if (StringUtils.isEmpty(name)
          || StringUtils.isEmpty(city)
          || StringUtils.isEmpty(schoolName)
          || StringUtils.isEmpty(grade)
          || StringUtils.isEmpty(className)
          || StringUtils.isEmpty(birthdayDate)) {
        ToastUtils.show("请完善信息!");
      } else {
        RegisterRequest registerRequest = new RegisterRequest(registerCallback, this);
        registerRequest.setParams(AppUtil.getDeviceId(context), phoneNumber, name, gender,
            province, this.city, schoolName, grade, className, birthdayDate, classId, avatarFile);
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager.getInstance().doHttpDeal(registerRequest);
      }
    } else {
      ToastUtils.show("请选择头像！");
    }
  }

  /**
   * Both options use the same permissionCallback, which tells them apart by request code. Code 101
   * is the camera, needing storage and camera; code 100 is the album, needing storage. When the
   * system asks for a rationale, the library's rationale dialog is shown.
   */
  private void setupAvatarPicker() {
    avatarPicker = new AvatarPickDialog(context);
    avatarPicker.setOnAvatarPickListener(new AvatarPickDialog.AvatarPickListener() {
      @Override public void onTakePhoto() {
        AndPermission.with(IndiviCompleteInfoActivity.this)
            .requestCode(101)
            .permission(Permission.STORAGE, Permission.CAMERA)
            .rationale(new RationaleListener() {
              @Override
              public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                AndPermission.rationaleDialog(context, rationale).show();
              }
            })
            .callback(permissionCallback)
            .start();
      }

      @Override public void onPickFromAlbum() {
        AndPermission.with(IndiviCompleteInfoActivity.this)
            .requestCode(100)
            .permission(Permission.STORAGE)
            .rationale(new RationaleListener() {
              @Override
              public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                AndPermission.rationaleDialog(context, rationale).show();
              }
            })
            .callback(permissionCallback)
            .start();
      }
    });
  }

  private void setupCityPicker() {
    cityPicker = new com.bigkoo.pickerview.a_2.a_3(context, new com.bigkoo.pickerview.a_2.b_2() {
      @Override public void a(int options1, int options2, int options3, View v) {
        // options1 indexes provinces, and through the parallel cities list options2 picks a city
        // of that province. The label joins the two names with no separator.
        province = provinces.get(options1).getPickerViewText();
        city = cities.get(options1).get(options2);
        tvCity.setText(new StringBuffer()
            .append(province)
            .append(city)
        );
      }
    }).a("城市选择")
        .b(Color.BLACK)
        .c(Color.BLACK)
        .a(20)
        .a();
    cityPicker.a(provinces, cities);
  }

  /**
   * Only the year, month and day columns are shown, and the six labels line up with the six column
   * flags. The picker opens on today.
   */
  private void setupBirthdayPicker() {
    Calendar selectedDate = Calendar.getInstance();
    selectedDate.setTime(new Date());
    birthdayPicker = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
      @Override public void onTimeSelect(Date date, View v) {
        // Stored as yyyy-MM-dd text, which submit sends as the birthday.
        tvBirthday.setText(formatDate(date));
      }
    }).setLabel("年", "月", "日", "时", "分", "秒")
        .setType(new boolean[]{true, true, true, false, false, false})
        .build();
    // 设置当前日期
    birthdayPicker.setDate(Calendar.getInstance());
  }

  /**
   * A null result changes nothing. Otherwise it overwrites the city, school, grade and class
   * fields, including text the user has typed, and sets classId for the registration.
   */
  private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener queryClassCallback =
      new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<MemberLoadClassEntity>() {
    @Override public void onNext(MemberLoadClassEntity model) {
      if (model != null) {
        province = model.getProvince();
        city = model.getCity();
        tvCity.setText(new StringBuffer()
            .append(province)
            .append(city)
        );
        etSchoolName.setText(model.getSchool());
        etGrade.setText(String.valueOf(model.getGrade()));
        etClassName.setText(String.valueOf(model.getClassNo()));
        classId = model.getClassId();
      }
    }
  };

  /**
   * onSucceed checks the actual grants rather than trusting the callback. If they are held,
   * request 100 proceeds to the album step, whose result onActivityResult handles as code 233, and
   * request 101 launches the camera into cameraFile; otherwise the settings dialog is shown.
   * onFailed still proceeds when the needed permissions are in fact held.
   */
  private PermissionListener permissionCallback = new PermissionListener() {
    @Override public void onSucceed(int requestCode, List<String> deniedPermissions) {
      switch (requestCode) {
        case 100:
          if (AndPermission.hasPermission(context, Permission.STORAGE)) {
            File storageDir = new File(StoragePaths.PHOTO_DIR);
            if (!storageDir.exists()) {
              storageDir.mkdir();
            }
            me.iwf.photopicker.a_2.a().a(1).b(true).a(true).c(false).a(IndiviCompleteInfoActivity.this, 233);
          } else {
            AndPermission.defaultSettingDialog(IndiviCompleteInfoActivity.this, 300).show();
          }
          break;
        case 101:
          if (AndPermission.hasPermission(context, Permission.STORAGE) && AndPermission.hasPermission(context, Permission.CAMERA)) {
            File storageDir = new File(StoragePaths.PHOTO_DIR);
            if (!storageDir.exists()) {
              storageDir.mkdir();
            }
            // The camera writes its full image to cameraFile's URI, and result code 2 routes it to
            // cropping in onActivityResult.
            Intent cameraIntent = ImageUtils.getCameraIntent(ImageUtils.getUriForFile(cameraFile));
            startActivityForResult(cameraIntent, 2);
          } else {
            AndPermission.defaultSettingDialog(IndiviCompleteInfoActivity.this, 300).show();
          }
          break;
      }
    }

    @Override public void onFailed(int requestCode, List<String> deniedPermissions) {
      switch (requestCode) {
        case 100:
          if (AndPermission.hasPermission(context, Permission.STORAGE)) {
            File storageDir = new File(StoragePaths.PHOTO_DIR);
            if (!storageDir.exists()) {
              storageDir.mkdir();
            }
            me.iwf.photopicker.a_2.a().a(1).b(true).a(true).c(false).a(IndiviCompleteInfoActivity.this, 233);
          }

          // The settings dialog appears only when a permission was permanently denied, since a new
          // request could no longer prompt the user.
          if (AndPermission.hasAlwaysDeniedPermission(IndiviCompleteInfoActivity.this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(IndiviCompleteInfoActivity.this, 300).show();
          }
          break;
        case 101:
          if (AndPermission.hasPermission(context, Permission.STORAGE) && AndPermission.hasPermission(context, Permission.CAMERA)) {
            File storageDir = new File(StoragePaths.PHOTO_DIR);
            if (!storageDir.exists()) {
              storageDir.mkdir();
            }
            Intent cameraIntent = ImageUtils.getCameraIntent(ImageUtils.getUriForFile(cameraFile));
            startActivityForResult(cameraIntent, 2);
          }

          if (AndPermission.hasAlwaysDeniedPermission(IndiviCompleteInfoActivity.this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(IndiviCompleteInfoActivity.this, 300).show();
          }
          break;
      }
    }
  };

  private com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener registerCallback =
      new com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener<StudentLoginEntity>() {
    // A null entity leaves the user on this form. Otherwise the new memberId is passed on for
    // setting a login password, and this activity is not finished.
    @Override public void onNext(StudentLoginEntity entity) {
      if (entity != null) {
        String memberId = entity.getMemberId();
        SetLoginPwdActivity.start(context, memberId);
      }
    }
  };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent imageData) {
    super.onActivityResult(requestCode, resultCode, imageData);
    // Cancelled or failed results are ignored at every step, leaving avatarFile as it was.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        // Camera step: crops the photo in cameraFile into avatarFile, and the crop reports back
        // under code 1.
        case 2: {
          Uri outputUri = Uri.fromFile(avatarFile);
          Intent cropIntent = ImageUtils.getCropIntent(1, 1, 180, 180, true,
              ImageUtils.getUriForFile(cameraFile), outputUri);
          startActivityForResult(cropIntent, 1);
          break;
        }
        case 233:
          if (imageData != null) {
            // Only the first selected path is used; it is cropped into avatarFile just like a
            // camera photo.
            ArrayList<String> images = imageData.getStringArrayListExtra("SELECTED_PHOTOS");
            String imagePath = images.get(0);

            File originPhotoFile = new File(imagePath);
            Uri inputImageUri = ImageUtils.getUriForFile(originPhotoFile);
            Uri outputUri = Uri.fromFile(avatarFile);
            Intent cropIntent = ImageUtils.getCropIntent(1, 1, 180, 180, true, inputImageUri, outputUri);
            startActivityForResult(cropIntent, 1);
          }
          break;
        case 1:
          // A fresh signature on each load keeps Glide from showing a cached image for the same
          // avatarFile path after a re-crop. The circle crop changes only the display, not the
          // file.
          com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.circleCropTransform();
          AvatarLoader.with(context)
              .load(avatarFile)
              .signature(new com.bumptech.glide.signature.ObjectKey(ImageUtils.getTimeTag()))
              .apply(options)
              .into(ivAvatar);
          break;
      }
    }
  }

  //region Utility functions

  public static String formatDate(Date date) {
    // Example: 5 March 2010 formats as "2010-03-05". A new formatter is built on every call.
    return new SimpleDateFormat("yyyy-MM-dd").format(date);
  }

  private void setupWindow() {
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    // Same window setup as in the gesture login screen: a transparent status bar with the layout
    // drawn beneath it, on Lollipop and later only.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
          | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      window.getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      //设置状态栏颜色
      window.setStatusBarColor(Color.TRANSPARENT);
    }
  }

  /**
   * 读取assets目录下的文件内容
   *
   * @param fileName 文件名
   */
  private String readAsset(String fileName) {
    // Lines are joined without separators, which suits the JSON it reads. On an IOException it
    // returns whatever was read before the failure, so an asset that cannot be opened yields an
    // empty string.
    BufferedReader reader;
    StringBuilder builder = new StringBuilder();
    try {
      AssetManager manager = context.getAssets();
      reader = new BufferedReader(new InputStreamReader(manager.open(fileName)));
      String line;
      while ((line = reader.readLine()) != null) {
        builder.append(line);
      }
      reader.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return builder.toString();
  }

  private void loadProvinces() {
    String jsonData = readAsset("province.json");
    provinces = parseProvinces(jsonData);

    // Example: if the first province lists three cities, cities.get(0) holds those three names in
    // file order.
    for (int j = 0; j < provinces.size(); j++) {
      ArrayList<String> lstCities = new ArrayList<>();
      for (int i = 0; i < provinces.get(j).getCityList().size(); i++) {
        String name = provinces.get(j).getCityList().get(i).getName();
        lstCities.add(name);
      }
      cities.add(lstCities);
    }
  }

  /**
   * Gson turns each array element into a ProvinceEntity. Any exception, including invalid or empty
   * JSON, stops parsing and returns the entries read so far, so the pickers may get an empty list.
   */
  private ArrayList<ProvinceEntity> parseProvinces(String json) {
    ArrayList<ProvinceEntity> detail = new ArrayList<>();
    try {
      JSONArray data = new JSONArray(json);
      Gson gson = new Gson();
      for (int i = 0; i < data.length(); i++) {
        ProvinceEntity entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceEntity.class);
        detail.add(entity);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return detail;
  }
  //endregion
}
