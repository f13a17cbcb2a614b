/*
 * Freehand sketch surface over the map. Touch events store the latest position and an action
 * string, and record each down and move point as integer pixel coordinates. onDraw then extends a
 * Path from that position and strokes it. On finger up the collected points go to the listener,
 * and clearPolygon resets path, points and state so a new shape can be drawn.
 */
package com.pelvoria.lantevex.v5.map.view.polygon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelvoria.lantevex.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPaintPolygon extends View {

    public static final String ACTION = "action";
    public static final String ACTION_DOWN = "down";
    public static final String ACTION_MOVE = "move";

    /**
     * Holds one of the three constants; with ACTION, onDraw only redraws the existing path.
     */
    private String action = ACTION;
    /**
     * Records whether the path has a starting point, so a move without an earlier down starts the
     * path there instead of drawing from the origin.
     */
    private boolean coordinatesOriginAraPositioned = false;
    private OnDrawPolygonListener drawPolygonListener;
    private float x = 0;
    private float y = 0;
    private Path path = new Path();
    private Paint paint = new Paint();
    private Boolean clearCanvas = false;
    /**
     * Holds screen points, not map coordinates. The listener receives this same list object, which
     * clearPolygon later empties.
     */
    private ArrayList<Point> polygonCoordinates = new ArrayList<>();

    public ViewPaintPolygon(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(context.getResources().getInteger(R.integer.polygon_stroke));
        paint.setColor(ContextCompat.getColor(context, R.color.corporate_blue_d_2));
    }

    public ViewPaintPolygon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(context.getResources().getInteger(R.integer.polygon_stroke));
        paint.setColor(ContextCompat.getColor(context, R.color.corporate_blue_d_2));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only clearPolygon sets this flag, so the pass right after a clear skips stroking and the
        // already reset path stays empty.
        if (clearCanvas) {
            canvas.drawColor(Color.TRANSPARENT);
            clearCanvas = false;
        } else {
            // Each draw pass adds at most one point to the path: the one stored by the latest
            // touch event.
            if (action.equals(ACTION_DOWN)) {
                // A new down begins a new subpath, so a second stroke is not joined to the first.
                path.moveTo(x, y);
                coordinatesOriginAraPositioned = true;
            } else if (action.equals(ACTION_MOVE)) {
                if (!coordinatesOriginAraPositioned) {
                    path.moveTo(x, y);
                    coordinatesOriginAraPositioned = true;
                }
                path.lineTo(x, y);
            }
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        x = motionEvent.getX();
        y = motionEvent.getY();

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            action = ACTION_DOWN;
            // Points are truncated to whole pixels, so an x of 12.8 becomes 12.
            polygonCoordinates.add(new Point((int) x, (int) y));
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            action = ACTION_MOVE;
            polygonCoordinates.add(new Point((int) x, (int) y));
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            action = ACTION;
            if (drawPolygonListener != null) {
                drawPolygonListener.drawnOfPolygonFinished(polygonCoordinates);
            }
        }
        invalidate();
        // Returning true claims the gesture, so move and up events keep arriving.
        return true;
    }

    public void clearPolygon() {
        action = ACTION;
        path.reset();
        polygonCoordinates.clear();
        clearCanvas = true;
        coordinatesOriginAraPositioned = false;
        // postInvalidate lets this method be called from a thread other than the UI thread.
        postInvalidate();
    }

    public void setDrawPolygonListener(OnDrawPolygonListener drawPolygonListener) {
        this.drawPolygonListener = drawPolygonListener;
    }

    public interface OnDrawPolygonListener {
        public void drawnOfPolygonFinished(List<Point> polygonPointCoordinates);
    }
}
