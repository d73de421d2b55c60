/*
 * Exercises the code scanner through Robolectric shadows. openScanner taps a scan button on an
 * opener and follows the CaptureActivity it starts. When the camera permission is granted, it also
 * fires the preview surface's callbacks so the camera opens. Scans are simulated by show, which
 * paints a BitMatrix into a preview frame and hands it to the camera's preview callback, so
 * decoding runs on it as it would on a device. The tests check where a decoded code leads: to a
 * reading record from the home page's left button, to put-away from the library's right button, to
 * a result intent for an album image, or to a toast for a code with no text. Other tests cover the
 * permission refusal dialog, the flash toggle and cancel.
 */
package com.talvolor.goodreadingstudent.library;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.talvolor.goodreadingstudent.AppDriver;
import com.talvolor.goodreadingstudent.R;
import com.talvolor.goodreadingstudent.activity.homepage.BookPutAwayActivity;
import com.talvolor.goodreadingstudent.activity.homepage.CaptureActivity;
import com.talvolor.goodreadingstudent.activity.iloveread.ReadingRecordActivity;
import com.yanzhenjie.permission.PermissionActivity;
import com.zxing.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 扫码页: CaptureActivity, opened from the home page (type 0) or the library (type 1). */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @Test
    public void scannedIsbnOpensItsReadingRecord() throws Exception {
        AppDriver.server();
        CaptureActivity scanner = openScanner(LibraryTest.home(), R.id.ivHomePageTitleLeftBtn, true);
        show(isbnBarcode("9787534625046"));
        Intent record = AppDriver.nextStarted();
        assertEquals(ReadingRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("9787534625046", record.getStringExtra("isbn"));
        // The ringer is as the host starts it: the beep was prepared and plays.
        Field player = CaptureActivity.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) player.get(scanner)).getState());
    }

    @Test
    public void cameraPermissionIsAskedAndARefusalPointsToTheSettings() {
        AppDriver.server();
        CaptureActivity scanner = openScanner(LibraryTest.home(), R.id.ivHomePageTitleLeftBtn, false);
        // AndPermission asks on its own screen: the first one finds no reason to explain first,
        // the second asks Android.
        Robolectric.buildActivity(PermissionActivity.class, AppDriver.nextStarted()).setup();
        // The second PermissionActivity is the one that calls requestPermissions; its recorded
        // request is answered with a denial by hand.
        Activity asking = Robolectric.buildActivity(PermissionActivity.class, AppDriver.nextStarted()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Idling lets the denial callback run and show its dialog before the test looks the dialog
        // up.
        AppDriver.idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(scanner.getString(R.string.permission_message_permission_failed), message.getText().toString());
    }

    @Test
    public void scanFromTheLibraryOpensPutAwayForTheIsbn() throws Exception {
        AppDriver.server();
        openScanner(LibraryTest.openLibrary(), R.id.ivHomePageTitleRightBtn, true);
        show(isbnBarcode("9787544207669"));
        Intent putAway = AppDriver.nextStarted();
        assertEquals(BookPutAwayActivity.class.getName(), putAway.getComponent().getClassName());
        assertEquals("9787544207669", putAway.getStringExtra("isbn"));
    }

    @Test
    public void codeWithNoTextIsAFailedScan() throws Exception {
        AppDriver.server();
        openScanner(LibraryTest.home(), R.id.ivHomePageTitleLeftBtn, true);
        // Encoding the empty string still gives a QR matrix, but at one pixel per module; it is
        // scaled up below so the camera decoder can find it.
        ByteMatrix empty = Encoder.encode("", ErrorCorrectionLevel.L).getMatrix();
        // Each module becomes an 8x8 block, and a 32-pixel white margin surrounds the code on
        // every side, hence the +64. For example, a 21x21 matrix becomes 232x232.
        BitMatrix code = new BitMatrix(empty.getWidth() * 8 + 64, empty.getHeight() * 8 + 64);
        for (int y = 0; y < empty.getHeight() * 8; y++) {
            for (int x = 0; x < empty.getWidth() * 8; x++) {
                // x / 8 and y / 8 map the pixel back to its module, and the +32 places the block
                // inside the margin.
                if (empty.get(x / 8, y / 8) == 1) {
                    code.set(x + 32, y + 32);
                }
            }
        }
        show(code);
        assertEquals("扫描失败", AppDriver.toast());
    }

    @Test
    public void albumImageIsDecodedAndItsTextReturned() throws Exception {
        AppDriver.server();
        CaptureActivity scanner = openScanner(LibraryTest.home(), R.id.ivHomePageTitleLeftBtn, true);
        ArrayList<View> album = new ArrayList<>();
        // The album button is found by its visible text.
        scanner.getWindow().getDecorView().findViewsWithText(album, "相册", View.FIND_VIEWS_WITH_TEXT);
        album.get(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        // The pick goes through a chooser, and Robolectric only records it, so its result is
        // delivered by hand further down.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());

        // QRCodeWriter's output already includes a white margin, so the matrix can be copied to
        // the image pixel for pixel.
        BitMatrix qr = new QRCodeWriter().encode("9787532464319", BarcodeFormat.QR_CODE, 150, 150);
        BufferedImage image = new BufferedImage(150, 150, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 150; y++) {
            for (int x = 0; x < 150; x++) {
                // Set modules become black (0) and the rest white (0xffffff).
                image.setRGB(x, y, qr.get(x, y) ? 0 : 0xffffff);
            }
        }
        File file = new File(scanner.getCacheDir(), "qr.png");
        ImageIO.write(image, "png", file);
        // The chosen image comes back as a file Uri in the result's data, the shape the scanner
        // reads.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(AppDriver.waitUntil(scanner::isFinishing));
        // From the album, the scanner answers its caller with RESULT_OK and the decoded text under
        // "result" instead of opening another screen.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("9787532464319", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void lightButtonSwitchesTheFlashOnAndOff() {
        AppDriver.server();
        CaptureActivity scanner = openScanner(LibraryTest.home(), R.id.ivHomePageTitleLeftBtn, true);
        ImageView light = scanner.findViewById(R.id.openLight);
        AppDriver.click(scanner, R.id.openLight);
        // The flash mode is read back from the camera that CameraManager holds, so the click must
        // change the real parameters, not only the icon.
        assertEquals(Camera.Parameters.FLASH_MODE_ON, CameraManager.get().getCamera().getParameters().getFlashMode());
        assertEquals(R.drawable.scan_code_light_up, shadowOf(light.getDrawable()).getCreatedFromResId());
        AppDriver.click(scanner, R.id.openLight);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, CameraManager.get().getCamera().getParameters().getFlashMode());
        assertEquals(R.drawable.scan_code_no_light_up, shadowOf(light.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cancelClosesTheScanner() {
        AppDriver.server();
        CaptureActivity scanner = openScanner(LibraryTest.home(), R.id.ivHomePageTitleLeftBtn, true);
        AppDriver.click(scanner, R.id.btn_cancel_scan);
        assertTrue(scanner.isFinishing());
    }

    /**
     * Taps the opener's scan button and opens the scanner it starts; with the camera permission
     * granted, the preview surface comes up and the camera opens on it.
     */
    static CaptureActivity openScanner(Activity opener, int scanButton, boolean granted) {
        // The permission is granted before the tap, so the scanner gets it without going through
        // PermissionActivity (compare cameraPermissionIsAskedAndARefusalPointsToTheSettings).
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        AppDriver.click(opener, scanButton);
        CaptureActivity scanner = (CaptureActivity) AppDriver.followNext();
        if (granted) {
            // Robolectric never creates the preview surface on its own. Calling surfaceCreated on
            // each registered callback is what lets the scanner open the camera.
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scanner.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
            // The callbacks are iterated over a copy, so a callback that adds or removes callbacks
            // does not disturb the loop.
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            // Idling runs whatever the surface callbacks posted before the test checks that the
            // camera opened.
            AppDriver.idle();
            assertNotNull(CameraManager.get().getCamera());
        }
        return scanner;
    }

    static BitMatrix isbnBarcode(String isbn) throws Exception {
        // The 400x160 matrix must fit inside the camera's preview size, because show centres it
        // without clipping.
        return new EAN13Writer().encode(isbn, BarcodeFormat.EAN_13, 400, 160);
    }

    /** Hands the camera's next preview frame over: white, with the code (dark) in its middle. */
    static void show(BitMatrix code) {
        Camera camera = CameraManager.get().getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The buffer is a YUV 4:2:0 frame: one luminance byte per pixel followed by half as much
        // chroma, so width*height*3/2 bytes. For example, 640x480 gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Everything starts white (0xff). Only the first width*height bytes, the luminance plane,
        // are drawn on below.
        Arrays.fill(frame, (byte) 0xff);
        // This centres the code: a 400-wide code in a 640-wide frame starts at left 120. A code
        // wider than the frame would give a negative offset.
        int left = (size.width - code.getWidth()) / 2;
        int top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // This is a row-major index into the luminance plane; 0 makes the pixel black.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        ((ShadowCamera) Shadow.extract(camera)).invokePreviewCallback(frame);
    }
}
