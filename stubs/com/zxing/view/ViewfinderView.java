/*
 * Stand-in for the scanner's embedded viewfinder (com.zxing.view.ViewfinderView): a small working
 * replacement of the members this app calls. A View laid over the camera preview that dims everything
 * outside a centred square frame, draws the frame with a line across it, and marks the points the
 * decoder reports as possible parts of a code.
 */
package com.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

public final class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;
    private static final int LASER_COLOR = 0xFFFF3B30;
    private static final int POINT_COLOR = 0xC0FFCC00;
    private static final int MAX_POINTS = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final List<ResultPoint> possiblePoints = new ArrayList<>();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws the frame (called when scanning starts again). */
    public void drawViewfinder() {
        synchronized (possiblePoints) {
            possiblePoints.clear();
        }
        invalidate();
    }

    /**
     * Called from the decode thread with a point the reader found, given as fractions (0 to 1) of
     * the preview frame's width and height.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possiblePoints) {
            possiblePoints.add(point);
            if (possiblePoints.size() > MAX_POINTS) {
                possiblePoints.remove(0);
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height) * 3 / 5;
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(LASER_COLOR);
        int middle = frame.centerY();
        canvas.drawRect(frame.left + 4, middle - 1, frame.right - 4, middle + 2, paint);

        // The preview fills this view, so a point's fractions place it over the preview.
        paint.setColor(POINT_COLOR);
        synchronized (possiblePoints) {
            for (ResultPoint point : possiblePoints) {
                canvas.drawCircle(point.getX() * width, point.getY() * height, 5f, paint);
            }
        }
    }
}
