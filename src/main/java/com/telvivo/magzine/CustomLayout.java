/*
 * Shows a polygon as a view: a FrameLayout whose outline is traced once from a point list and
 * painted in a chosen color, filled or stroked. setStroke can change the style and color later and
 * triggers a redraw, and onDraw paints the stored path on each pass.
 */
package com.telvivo.magzine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class CustomLayout extends FrameLayout {

    int stroke = 0;
    int colorFill;
    Paint paint;
    Path path;
    Region region;
    List<Point> listPoint;

    /**
     * The list needs at least one point because get(0) runs first; lines follow the list order and
     * close() joins the last point back to the first.
     */
    public CustomLayout(Context context, List<Point> points, int color) {
        super(context);
        // Giving the layout a background, even a transparent one, lets its onDraw run.
        setBackgroundColor(Color.TRANSPARENT);
        this.listPoint = points;
        this.colorFill = color;
        paint = new Paint();
        path = new Path();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        path.moveTo(listPoint.get(0).x, listPoint.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(listPoint.get(i).x, listPoint.get(i).y);
        }
        path.close();

    }

    /**
     * A value of 0 selects fill; any other value outlines the path, using that number directly as
     * the stroke width; c replaces the color.
     */
    void setStroke(int dp, int c) {
        this.stroke = dp;
        this.colorFill = c;
        if (paint == null) {
            return;
        }

        if (stroke == 0) {
            paint.setStyle(Style.FILL);
        } else {
            paint.setStyle(Style.STROKE);
        }
        paint.setStrokeWidth(stroke);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            return;
        }
        paint.setColor(colorFill);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.drawPath(path, paint);
        canvas.clipPath(path);
        canvas.restore();
    }
}
