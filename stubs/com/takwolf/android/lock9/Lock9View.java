/*
 * Stand-in for TakWolf's Lock9View: a small working replacement of what this app uses. A 3x3 grid
 * of nodes numbered 1..9 (row by row); the finger links nodes into a pattern, and when the finger
 * lifts the pattern goes to the CallBack as the string of node numbers in order (e.g. "1235").
 */
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Lock9View extends View {

    public interface CallBack {
        void onFinish(String password);
    }

    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Node centres, index 0..8 for nodes 1..9. */
    private final float[] nodeX = new float[9];
    private final float[] nodeY = new float[9];
    private float nodeRadius;

    private final List<Integer> pattern = new ArrayList<>();
    private final boolean[] visited = new boolean[9];
    private float fingerX;
    private float fingerY;
    private boolean tracking;

    private CallBack callBack;

    public Lock9View(Context context) {
        super(context);
        init();
    }

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Lock9View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Line and node looks are fixed here, and the attrs given to the constructors go only to View,
     * unlike the library's view, which reads its node images, line colour, line width and sizes
     * from its own XML attributes.
     */
    private void init() {
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * density);
        linePaint.setColor(Color.parseColor("#3d9cf0"));
        nodePaint.setStrokeWidth(2 * density);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // square: as wide as allowed, as tall as wide when the height allows
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int side = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : Math.min(width, height);
        if (side == 0) {
            side = Math.max(width, height);
        }
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float contentWidth = w - getPaddingLeft() - getPaddingRight();
        float contentHeight = h - getPaddingTop() - getPaddingBottom();
        float cellWidth = contentWidth / 3f;
        float cellHeight = contentHeight / 3f;
        nodeRadius = Math.min(cellWidth, cellHeight) / 4f;
        for (int i = 0; i < 9; i++) {
            nodeX[i] = getPaddingLeft() + cellWidth * (i % 3 + 0.5f);
            nodeY[i] = getPaddingTop() + cellHeight * (i / 3 + 0.5f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                tracking = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                visitNodeUnderFinger();
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    visitNodeUnderFinger();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    visitNodeUnderFinger();
                    tracking = false;
                    finishPattern();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                clearPattern();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void visitNodeUnderFinger() {
        for (int i = 0; i < 9; i++) {
            if (visited[i]) {
                continue;
            }
            float dx = fingerX - nodeX[i];
            float dy = fingerY - nodeY[i];
            if (dx * dx + dy * dy <= nodeRadius * nodeRadius * 2.25f) {
                if (!pattern.isEmpty()) {
                    // a node passed over on the way (e.g. 2 between 1 and 3) joins first
                    int last = pattern.get(pattern.size() - 1);
                    int row = (last / 3 + i / 3);
                    int col = (last % 3 + i % 3);
                    if (row % 2 == 0 && col % 2 == 0) {
                        int middle = row / 2 * 3 + col / 2;
                        if (!visited[middle]) {
                            visit(middle);
                        }
                    }
                }
                visit(i);
                return;
            }
        }
    }

    private void visit(int index) {
        visited[index] = true;
        pattern.add(index);
    }

    private void finishPattern() {
        if (pattern.isEmpty()) {
            return;
        }
        StringBuilder password = new StringBuilder();
        for (int index : pattern) {
            password.append(index + 1);
        }
        clearPattern();
        if (callBack != null) {
            callBack.onFinish(password.toString());
        }
    }

    private void clearPattern() {
        pattern.clear();
        for (int i = 0; i < 9; i++) {
            visited[i] = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 1; i < pattern.size(); i++) {
            int from = pattern.get(i - 1);
            int to = pattern.get(i);
            canvas.drawLine(nodeX[from], nodeY[from], nodeX[to], nodeY[to], linePaint);
        }
        if (tracking && !pattern.isEmpty()) {
            int last = pattern.get(pattern.size() - 1);
            canvas.drawLine(nodeX[last], nodeY[last], fingerX, fingerY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            if (visited[i]) {
                nodePaint.setStyle(Paint.Style.FILL);
                nodePaint.setColor(Color.parseColor("#3d9cf0"));
            } else {
                nodePaint.setStyle(Paint.Style.STROKE);
                nodePaint.setColor(Color.parseColor("#b3b3b3"));
            }
            canvas.drawCircle(nodeX[i], nodeY[i], nodeRadius, nodePaint);
        }
    }
}
