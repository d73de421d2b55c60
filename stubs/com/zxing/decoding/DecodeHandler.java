/*
 * Stand-in for the scanner's embedded decode handler (com.zxing.decoding.DecodeHandler): a small working
 * replacement of the members this app calls. It lives on the main thread, starts the camera preview,
 * asks CameraManager for one preview frame at a time and decodes each frame on a background thread
 * with zxing core's MultiFormatReader (EAN-13/EAN-8/UPC-A book barcodes and QR codes, the frame as
 * shot and turned a quarter). A decoded Result goes back to CaptureActivity.handleDecode(Result,
 * Bitmap) on the main thread; a frame without a code makes it ask for the next one.
 */
package com.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.talvolor.goodreadingstudent.activity.homepage.CaptureActivity;
import com.zxing.camera.CameraManager;
import com.zxing.view.ViewfinderView;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

public final class DecodeHandler extends Handler {

    // Message ids between the camera, the decode thread and this handler.
    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;
    static final int AUTO_FOCUS = 4;

    private static final String BARCODE_BITMAP = "barcode_bitmap";

    private enum State { PREVIEW, SUCCESS, DONE }

    private final CaptureActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decoder;
    private State state;

    public DecodeHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;

        decodeThread = new HandlerThread("zxing-decode");
        decodeThread.start();
        decoder = new Decoder(decodeThread.getLooper(), this, decodeFormats, characterSet,
                activity.getViewfinderView());

        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (state == State.DONE) {
            return; // a late answer from the decode thread after quitSynchronously
        }
        switch (message.what) {
            case AUTO_FOCUS:
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                Bitmap barcode = message.getData() == null ? null
                        : (Bitmap) message.getData().getParcelable(BARCODE_BITMAP);
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case DECODE_FAILED:
                state = State.PREVIEW;
                CameraManager.get().requestPreviewFrame(decoder, DECODE);
                break;
            default:
                break;
        }
    }

    /** Stops the preview and the decode thread; no result reaches the activity afterwards. */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(AUTO_FOCUS);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decoder, DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            activity.drawViewfinder();
        }
    }

    /** Runs on the decode thread: one message per preview frame. */
    private static final class Decoder extends Handler implements ResultPointCallback {
        private final Handler resultHandler;
        private final ViewfinderView viewfinderView;
        private final MultiFormatReader reader = new MultiFormatReader();
        private int frameWidth;
        private int frameHeight;

        Decoder(Looper looper, Handler resultHandler, Collection<BarcodeFormat> decodeFormats,
                String characterSet, ViewfinderView viewfinderView) {
            super(looper);
            this.resultHandler = resultHandler;
            this.viewfinderView = viewfinderView;
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            Collection<BarcodeFormat> formats = decodeFormats;
            if (formats == null || formats.isEmpty()) {
                formats = EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
                        BarcodeFormat.QR_CODE);
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            if (characterSet != null) {
                hints.put(DecodeHintType.CHARACTER_SET, characterSet);
            }
            if (viewfinderView != null) {
                hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, this);
            }
            reader.setHints(hints);
        }

        /** Hands a point to the viewfinder as fractions of the frame being decoded. */
        @Override
        public void foundPossibleResultPoint(ResultPoint point) {
            if (frameWidth > 0 && frameHeight > 0) {
                viewfinderView.addPossibleResultPoint(
                        new ResultPoint(point.getX() / frameWidth, point.getY() / frameHeight));
            }
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == DECODE) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        }

        /** Decodes the luminance (Y) plane at the start of an NV21 preview frame. */
        private void decode(byte[] data, int width, int height) {
            PlanarYUVLuminanceSource source = null;
            Result result = null;
            if (data != null && width > 0 && height > 0 && data.length >= width * height) {
                source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                result = tryDecode(source);
                if (result == null) {
                    // A portrait screen shows the frame turned; try the code that way too.
                    byte[] rotated = new byte[width * height];
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            rotated[x * height + height - 1 - y] = data[y * width + x];
                        }
                    }
                    PlanarYUVLuminanceSource turned = new PlanarYUVLuminanceSource(rotated, height, width,
                            0, 0, height, width, false);
                    result = tryDecode(turned);
                    if (result != null) {
                        source = turned;
                    }
                }
            }
            if (result != null) {
                Message message = resultHandler.obtainMessage(DECODE_SUCCEEDED, result);
                Bundle bundle = new Bundle();
                bundle.putParcelable(BARCODE_BITMAP, toBitmap(source));
                message.setData(bundle);
                message.sendToTarget();
            } else {
                resultHandler.obtainMessage(DECODE_FAILED).sendToTarget();
            }
        }

        private Result tryDecode(PlanarYUVLuminanceSource source) {
            frameWidth = source.getWidth();
            frameHeight = source.getHeight();
            try {
                return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                return null;
            } finally {
                reader.reset();
            }
        }

        /** A half-size grey picture of the decoded frame. */
        private static Bitmap toBitmap(PlanarYUVLuminanceSource source) {
            int[] pixels = source.renderThumbnail();
            int width = source.getThumbnailWidth();
            int height = source.getThumbnailHeight();
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
        }
    }
}
