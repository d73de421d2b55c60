/*
 * Stand-in for the scanner's embedded camera helper (com.zxing.camera.CameraManager): a small working
 * replacement of the members this app calls, over android.hardware.Camera. It opens the back camera on
 * the activity's preview surface, starts and stops the preview, hands single preview frames (NV21, the
 * preview size from the camera parameters) to a decode handler, keeps auto focus going and switches the
 * torch. Under Robolectric the camera is ShadowCamera.
 */
package com.zxing.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public final class CameraManager {

    /** Delay before the next auto focus round, in ms. */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;
    private int previewWidth;
    private int previewHeight;
    private final OneFrameCallback previewCallback = new OneFrameCallback();
    private final FocusCallback autoFocusCallback = new FocusCallback();

    private CameraManager(Context context) {
        this.context = context;
    }

    /** Creates the single manager; later calls keep the first one. */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** The open camera, or null while the driver is closed. */
    public Camera getCamera() {
        return camera;
    }

    /** Opens the camera (once) and shows its preview on the given surface. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back-facing camera");
            }
        }
        camera.setPreviewDisplay(holder);
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            camera.setDisplayOrientation(90);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewCallback.set(null, 0);
            autoFocusCallback.set(null, 0);
            previewing = false;
        }
    }

    /**
     * Asks for one preview frame. It reaches {@code handler} as message {@code what} with the frame
     * bytes in obj and the preview width and height in arg1 and arg2.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewCallback.set(handler, what);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /** Starts one auto focus round; when it ends, {@code handler} gets message {@code what} a little later. */
    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            String mode = camera.getParameters().getFocusMode();
            if (!Camera.Parameters.FOCUS_MODE_AUTO.equals(mode)
                    && !Camera.Parameters.FOCUS_MODE_MACRO.equals(mode)) {
                return;
            }
            autoFocusCallback.set(handler, what);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // The camera refused to focus now; the next frame is still decoded.
                autoFocusCallback.set(null, 0);
            }
        }
    }

    public void openFlashLight() {
        setFlashMode(true);
    }

    public void closeFlashLight() {
        setFlashMode(false);
    }

    private void setFlashMode(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null) {
            return; // no flash on this camera
        }
        String mode = null;
        if (!on) {
            mode = Camera.Parameters.FLASH_MODE_OFF;
        } else if (modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            mode = Camera.Parameters.FLASH_MODE_TORCH;
        } else if (modes.contains(Camera.Parameters.FLASH_MODE_ON)) {
            mode = Camera.Parameters.FLASH_MODE_ON;
        }
        if (mode != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** Passes the next frame to the waiting handler, then waits for the next request. */
    private final class OneFrameCallback implements Camera.PreviewCallback {
        private Handler handler;
        private int what;

        synchronized void set(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler target;
            int message;
            synchronized (this) {
                target = handler;
                message = what;
                handler = null;
            }
            if (target != null && data != null) {
                target.obtainMessage(message, previewWidth, previewHeight, data).sendToTarget();
            }
        }
    }

    private static final class FocusCallback implements Camera.AutoFocusCallback {
        private Handler handler;
        private int what;

        synchronized void set(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Handler target;
            int message;
            synchronized (this) {
                target = handler;
                message = what;
                handler = null;
            }
            if (target != null) {
                target.sendMessageDelayed(target.obtainMessage(message, success), AUTO_FOCUS_INTERVAL_MS);
            }
        }
    }
}
