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

    int stoke = 0;
    int colorFile;
    Paint paint;
    Path path;
    Region region;
    List<Point> listPoint;

    public CustomLayout(Context context, List<Point> points, int color) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        this.listPoint = points;
        this.colorFile = color;
        paint = new Paint();
        path = new Path();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        path.moveTo(listPoint.get(0).x, listPoint.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(listPoint.get(i).x, listPoint.get(i).y);
        }
        path.close();

    }

    void setStokre(int dp, int c) {
        this.stoke = dp;
        this.colorFile = c;
        if (paint == null) {
            return;
        }

        if (stoke == 0) {
            paint.setStyle(Style.FILL);
        } else {
            paint.setStyle(Style.STROKE);
        }
        paint.setStrokeWidth(stoke);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            return;
        }
        paint.setColor(colorFile);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.drawPath(path, paint);
        canvas.clipPath(path);
        canvas.restore();
    }
}
