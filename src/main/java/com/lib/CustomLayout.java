/*
 * Draws a closed polygon, built from a list of points, on a transparent frame layout, either as an
 * outline or filled with the current fill color. Both constructors build the same path and set
 * padding by multiplying fractional insets by a screen width; the second constructor also chooses
 * fill or stroke style. Callers then change the style or colors through the update methods, each
 * of which calls invalidate so onDraw repaints. A Uri can be attached and read back, but drawing
 * does not use it.
 */
package com.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.net.Uri;
import android.widget.FrameLayout;

import java.util.List;

public class CustomLayout extends FrameLayout {
	int stroke = 0;

	List<Point> listPoint;
	/**
	 * originalColor keeps the starting color and colorFill is the color onDraw paints with; both
	 * start as the constructor's color.
	 */
	public int originalColor, colorFill;
	/**
	 * Insets as fractions of the screen width, turned into pixel padding in the constructors.
	 */
	public float l, t, r, b;
	public int indexLayout;
	public boolean isSelect = false;
	Paint paint;
	Path path;
	Region region;
	
	Uri stream;

	public CustomLayout(Context context, List<Point> listPoint,
			int originalColor, int stroke, float l, float t, float r, float b,
			int indexLayout, int widthScreen) {
		super(context);
		setBackgroundColor(Color.TRANSPARENT);
		this.listPoint = listPoint;
		this.originalColor = originalColor;
		colorFill = originalColor;
		this.paint = new Paint();

		this.l = l;
		this.t = t;
		this.r = r;
		this.b = b;
		this.indexLayout = indexLayout;

		paint.setStrokeWidth(stroke);
		paint.setStyle(Paint.Style.STROKE);

		path = new Path();
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		// listPoint needs at least one point, or get(0) throws; close() joins the last point back
		// to the first, so three points give a triangle.
		path.moveTo(listPoint.get(0).x, listPoint.get(0).y);
		for (int i = 1; i < listPoint.size(); i++) {
			path.lineTo(listPoint.get(i).x, listPoint.get(i).y);
		}
		path.close();

		// The int cast truncates; for example, l = 0.05 with widthScreen = 1080 gives 54 px of
		// left padding.
		setPadding((int) (this.l * widthScreen),
				(int) (this.t * widthScreen), (int) (this.r * widthScreen),
				(int) (this.b * widthScreen));
	}

	public CustomLayout(Context context, List<Point> listPoint,
			int originalColor, int stroke, float l, float t, float r, float b,
			int indexLayout, int widthScreen, boolean isLayoutOutline) {
		super(context);
		setBackgroundColor(Color.TRANSPARENT);
		this.listPoint = listPoint;
		this.originalColor = originalColor;
		colorFill = originalColor;
		this.paint = new Paint();

		this.l = l;
		this.t = t;
		this.r = r;
		this.b = b;
		this.indexLayout = indexLayout;

		paint.setStrokeWidth(stroke);
		// false draws a filled polygon and true draws only its outline.
		if (!isLayoutOutline) {
			paint.setStyle(Paint.Style.FILL);
		} else {
			paint.setStyle(Paint.Style.STROKE);
		}

		path = new Path();
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		path.moveTo(listPoint.get(0).x, listPoint.get(0).y);
		for (int i = 1; i < listPoint.size(); i++) {
			path.lineTo(listPoint.get(i).x, listPoint.get(i).y);
		}
		path.close();

		setPadding((int) (this.l * widthScreen),
				(int) (this.t * widthScreen), (int) (this.r * widthScreen),
				(int) (this.b * widthScreen));
	}

	
	public void updateUri(Uri stream){
		this.stream = stream;
	}
	
	public Uri getStream(){
		return stream;
	}
	
	public void updateFill (boolean isFill){
		if (isFill) {
			paint.setStyle(Paint.Style.FILL);
		} else {
			paint.setStyle(Paint.Style.STROKE);
		}
		// Style changes show only after a redraw, so invalidate is called here.
		invalidate();
	}

	public void updateColorStroke(int color) {
		// Despite the name, this sets colorFill, the color onDraw uses for both fill and stroke.
		this.colorFill = color;
		invalidate();
	}

	public void updateOriginalColor(int color) {
		// onDraw does not read originalColor, so this only changes the stored value.
		this.originalColor = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (paint == null)
			return;
		
		paint.setColor(colorFill);
		// The matching restore() returns the canvas to its saved state, so nothing changed here
		// carries over to later drawing.
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.drawPath(path, paint);
		canvas.clipPath(path);

		canvas.restore();
	}
}
