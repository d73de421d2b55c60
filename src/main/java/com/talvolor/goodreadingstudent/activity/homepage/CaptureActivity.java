/*
 * Runs a camera scan screen that reads a code, signals success with a beep and a vibration, and
 * opens the next screen with the decoded text as the isbn extra. The intent's type extra picks
 * that screen: 0 opens ReadingRecordActivity, and any other value opens BookPutAwayActivity. The
 * camera opens only when the activity is resumed and the preview surface exists. onResume opens it
 * at once if hasSurface is true, and otherwise surfaceCreated does it; onPause stops the
 * DecodeHandler and closes the driver. A second path decodes a gallery image as a QR code on a
 * worker thread and reports the result through resultHandler.
 */
package com.talvolor.goodreadingstudent.activity.homepage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadingRecordActivity;
import com.talvolor.goodreadingstudent.base.BaseActivity;
import com.talvolor.goodreadingstudent.utils.StringUtils;
import com.talvolor.goodreadingstudent.utils.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.BitmapLuminanceSource;
import com.zxing.decoding.DecodeHandler;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * 扫码页
 * 二维码或者条形码扫描功能
 * 利用zxing开源类库
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    // 相机权限申请的请求码
    private static final int REQ_CODE_PERMISSION_CAMERA = 101;

    /**
     * Shut down in onDestroy and told about each decode in handleDecode.
     */
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Set back to true on every resume, then turned off when the ringer is not in normal mode, so
     * silent and vibrate modes get no beep.
     */
    private boolean playBeep;
    private boolean vibrateEnabled;

    /**
     * Both are reset to null on each resume and passed as they are to a new DecodeHandler.
     */
    private Vector<com.google.zxing.BarcodeFormat> decodeFormats;
    private String characterSet;

    /**
     * An odd count means the flashlight was last turned on and an even count means off; it starts
     * at 0, which is off.
     */
    int lightToggleCount = 0;
    /**
     * True only between surfaceCreated and surfaceDestroyed; onResume uses it to choose between
     * opening the camera now and waiting for the surface.
     */
    private boolean hasSurface;

    @BindView(R.id.preview_view)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @BindView(R.id.btn_cancel_scan)
    ImageView btnCancelScan;
    @BindView(R.id.openLight)
    ImageView openLight;

    private int scanType;//0：借阅；1：收书上架。

    @Override
    protected void initView() {
        scanType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before setContentView, because Window.requestFeature is rejected once content
        // has been added.
        setTransparentStatusBar();//设置透明标题栏
        setContentView(R.layout.act_capture);
        ButterKnife.bind(this);
        CameraManager.init(getApplication());//初始化相机
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        btnCancelScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        openLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLight();
            }
        });

        // 准备好权限申请模块
        AndPermission.with(this)
                .requestCode(REQ_CODE_PERMISSION_CAMERA)
                .permission(Permission.CAMERA)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(context, rationale).show();
                    }
                }).callback(permissionListener).start();
    }

    @Override
    protected void initListener() {

    }


    /***
     * 将状态栏设置为全透明
     */
    private void setTransparentStatusBar() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent status bar calls need API 21 or later; on older versions only the title
        // bar is removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // The layout flags let the content draw under the status bar, and the system-bar flag
            // is needed for setStatusBarColor to take effect.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The surface survived the pause, so no surfaceCreated call will come and the camera
            // must be opened here.
            initCamera(surfaceHolder);
        } else {
            // Otherwise opening the camera waits for surfaceCreated; the push-buffers type is
            // required for camera previews on old Android versions.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrateEnabled = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped and dropped before the camera closes, so initCamera builds
        // a fresh one on the next resume.
        if (decodeHandler != null) {
            decodeHandler.quitSynchronously();
            decodeHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    Bitmap scannedBitmap;

    /**
     * 扫描成功后会先调用handleDecode方法
     */
    public void handleDecode(Result result, Bitmap barcode) {
        // Each successful decode counts as activity for the inactivity timer, before the beep and
        // vibration play.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        // An empty decode shows a failure toast and keeps the scanner open. Otherwise the next
        // screen is started, and this activity is not finished here.
        if (StringUtils.isEmpty(resultString)) {
            ToastUtils.show("扫描失败");
        } else {
            if (scanType == 0) {
                Intent intent = new Intent(context, ReadingRecordActivity.class);
                intent.putExtra("isbn", resultString);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, BookPutAwayActivity.class);
                intent.putExtra("isbn", resultString);
                startActivity(intent);
            }
        }
    }

    // 选择系统图片并解析
    public void pickPictureFromAblum(View view) {
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
        innerIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
        // Request code 1 is the only code that onActivityResult handles.
        this.startActivityForResult(wrapperIntent, 1);
    }

    String imagePath;
    ProgressDialog progressDialog;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        Uri selectedImage = data.getData();
                        // A URI with an authority is treated as a content URI, so the file path is
                        // read from the MediaStore DATA column. A URI without one is used as a
                        // plain file path.
                        if (!StringUtils.isEmpty(selectedImage.getAuthority())) {
                            Cursor cursor = getContentResolver().query(selectedImage,
                                    new String[]{MediaStore.Images.Media.DATA},
                                    null, null, null);
                            if (cursor == null) {
                                ToastUtils.show("图片没找到");
                                return;
                            } else {
                                try {
                                    // Only the first row is read, and the cursor is closed even if
                                    // reading the column throws.
                                    cursor.moveToFirst();
                                    imagePath = cursor.getString(cursor
                                            .getColumnIndex(MediaStore.Images.Media.DATA));
                                } finally {
                                    cursor.close();
                                }
                            }
                        } else {
                            imagePath = data.getData().getPath();
                        }
                        // The dialog cannot be cancelled, so it stays open until resultHandler
                        // dismisses it on either outcome.
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("正在扫描...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // Decoding a file can be slow, so it runs on a new thread, and results go
                        // back through resultHandler because views and dialogs must be touched on
                        // the main thread. A message with what 1 carries the decoded text, and
                        // what 2 reports a failure.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Result result = decodeFromFile(imagePath);
                                if (result == null) {
                                    Message m = resultHandler.obtainMessage();
                                    m.what = 2;
                                    m.obj = "Scan failed!";
                                    resultHandler.sendMessage(m);
                                } else {
                                    Message m = resultHandler.obtainMessage();
                                    m.what = 1;
                                    m.obj = result.getText();
                                    resultHandler.sendMessage(m);
                                }
                            }
                        }).start();
                    } catch (Exception e) {
                        // Any exception in this block, such as a null data intent or a failing
                        // query, ends up as a parse-error toast.
                        ToastUtils.show("解析错误！");
                    }
                    break;
            }
        }
        // super runs for every request and result code, including cancelled picks.
        super.onActivityResult(requestCode, resultCode, data);
    }

    final Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressDialog.dismiss();
                    String result = msg.obj.toString();
                    // Non-empty text is returned to the caller under "result" along with the
                    // decoded bitmap. The screen finishes in both branches of this case.
                    if (result.equals("")) {
                        ToastUtils.show("扫描失败!");
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("result", result);
                        bundle.putParcelable("bitmap", scannedBitmap);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                    break;
                case 2:
                    progressDialog.dismiss();
                    ToastUtils.show("解析错误！");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 根据指定的图片路径解析二维码图片
     */
    public Result decodeFromFile(String imgPath) {
        if (StringUtils.isEmpty(imgPath)) {
            return null;
        }
        Result result = null;
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); //设置二维码内容的编码
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only reads the image size into options and loads no pixels.
        options.inJustDecodeBounds = true;
        scannedBitmap = BitmapFactory.decodeFile(imgPath, options);
        options.inJustDecodeBounds = false;
        // The sample size is the height divided by 100, truncated. A 1600-pixel-tall image gives
        // 16 and decodes to 100 rows. Any height under 100 pixels gives 0, which is raised to 1 so
        // the full image is used.
        int sampleSize = (int) (options.outHeight / (float) 100);
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inSampleSize = sampleSize;
        scannedBitmap = BitmapFactory.decodeFile(imgPath, options);
        // A file that can't be read or decoded as an image is a failed scan.
        if (scannedBitmap == null) {
            return null;
        }
        BitmapLuminanceSource source = new BitmapLuminanceSource(scannedBitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
        // Only QR codes are read from images here. Not-found, checksum and format errors are
        // logged and leave result null.
        com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
        try {
            result = reader.decode(binaryBitmap, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    public void toggleLight() {
        // flash may not available
        lightToggleCount++;
        // Example: the first tap makes the count 1 and turns the light on, and the second makes it
        // 2 and turns it off.
        switch (lightToggleCount % 2) {
            case 0://turn off
                CameraManager.get().closeFlashLight();
                openLight.setImageResource(R.drawable.scan_code_no_light_up);
                break;
            case 1://turn on
                CameraManager.get().openFlashLight();
                openLight.setImageResource(R.drawable.scan_code_light_up);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化相机
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // If the driver cannot be opened, the method returns without creating a decode
            // handler, so no frames are decoded until a later resume or surface creation tries
            // again.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // A handler left over from an earlier call is reused; only onPause clears it.
        if (decodeHandler == null) {
            decodeHandler = new DecodeHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; the camera driver is closed in onPause.
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null whenever no decode handler exists, such as before the surface is created or
     * after onPause.
     */
    public Handler getHandler() {
        return decodeHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    private DecodeHandler decodeHandler;

    private void initBeepSound() {
        // The player is built at most once per activity, and only if beeps are allowed at that
        // moment; onDestroy releases it.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // Plays at a tenth of full volume on both channels.
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // A failed setup leaves no player, so playBeepAndVibrate skips the beep.
                mediaPlayer = null;
            }
        }
    }

    /**
     * When the beep has finished playing, rewind it.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * 扫描正确后的震动声音
     */
    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms; vibrateEnabled is set back to true on every resume.
            vibrator.vibrate(200L);
        }
    }

    /**
     * The grant and deny callbacks behave the same: each checks again for the permission in Permission.CAMERA
     * and, if it is still missing, runs the follow-up with code 300.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。
            switch (requestCode) {
                case REQ_CODE_PERMISSION_CAMERA:
                    // 这里的requestCode就是申请时设置的requestCode。
                    // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
                    if (!AndPermission.hasPermission(context, Permission.CAMERA)) {
                        AndPermission.defaultSettingDialog(CaptureActivity.this , 300).show();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            switch (requestCode) {
                case REQ_CODE_PERMISSION_CAMERA:
                    // 这里的requestCode就是申请时设置的requestCode。
                    // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
                    if (!AndPermission.hasPermission(context, Permission.CAMERA)) {
                        AndPermission.defaultSettingDialog(CaptureActivity.this , 300).show();
                    }
                    break;
            }
        }
    };
}
