/*
 * Shows one bitmap that the user drags with one finger, and scales and rotates with two, using
 * TouchManager to track the current and previous finger positions. onTouch updates position, scale
 * and angle, and onDraw rebuilds the matrix from them on every frame so the bitmap's center sits
 * at position. A tap that ends without movement starts an image pick, and the result goes to the
 * host activity's onActivityResult under REQUEST_CODE_GALLERY2. A Uri for the chosen image can be
 * stored and read back.
 */
package com.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

public class SandboxView extends View implements View.OnTouchListener {

	public static final int REQUEST_CODE_GALLERY1 = 0x1;
	/**
	 * The request code sent with the image-pick intent; the host activity matches on it in
	 * onActivityResult.
	 */
	public static final int REQUEST_CODE_GALLERY2 = 290;
	
	private Bitmap bitmap;
	Paint mShadow;

	private Matrix transform = new Matrix();
	private TouchManager touchManager = new TouchManager(2);
	private Vector2D position = new Vector2D();
	
	private float scale = 1f;
	private float angle = 0f;
	
	private boolean isInitialized = false;
	private int width = 0;
	private int height = 0;

	private Vector2D vca = null;
	private Vector2D vcb = null;

	private Vector2D vpa = null;
	private Vector2D vpb = null;
	
	Activity context;
	Paint paint;
	 
	/**
	 * Cleared on ACTION_DOWN and set by ACTION_MOVE or any two-finger step; it decides whether
	 * ACTION_UP counts as a tap.
	 */
	public boolean flag_move = false;


	private Uri streamBitmap;
	
	public void setStreamBitmap(Uri bitmap){
		this.streamBitmap=bitmap;
	}
	
	public Uri getStream(){
		return streamBitmap;
	}
	
	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * bitmap must not be null; width and height are updated so the matrix centers the new image.
	 */
	public void updateBitmap(Bitmap bitmap){
		this.bitmap = bitmap;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
		this.invalidate();
	}
	public SandboxView(Activity context, Bitmap bitmap) {
		super(context);
		this.context = context;
		this.bitmap = bitmap;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
		setOnTouchListener(this);
		paint = new Paint();
	}

	private Paint createShadow() {
		Paint shadow = new Paint();
		shadow.setShadowLayer(10, 0f, 2f, Color.BLACK);
		return shadow;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The start position is set on the first draw because the view size is known only after
		// layout; a 1080x1920 view starts at (540, 960).
		if (!isInitialized) {
			int w = this.getWidth();
			int h = this.getHeight();
			this.position.set(w / 2, h / 2);
			isInitialized = true;
		}
		// The order is: move the bitmap center to the origin, rotate, scale, then move it to
		// position. With a 200x100 bitmap, scale 2 and position (540, 960), the corner (0,0) maps
		// to (-100,-50), then (-200,-100), then (340, 860).
		this.transform.reset();
		this.transform.postTranslate(-this.width / 2f, -this.height / 2f);
		this.transform.postRotate(getDegreesFromRadians(angle));
		this.transform.postScale(this.scale, this.scale);
		this.transform.postTranslate(position.getX(), position.getY());
		
		// Drawing a recycled bitmap throws, so the draw is skipped.
		if(!bitmap.isRecycled())
			canvas.drawBitmap(bitmap, transform, paint);
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.vca = null;
		this.vcb = null;

		this.vpa = null;
		this.vpb = null;

		try {
			this.touchManager.update(event);
			
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				flag_move = true;
			}
			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				flag_move = false;
			}
			
			// a tap without movement opens the gallery picker
			if (event.getAction() == MotionEvent.ACTION_UP && !flag_move) {
				  Intent intent = new Intent(Intent.ACTION_PICK);
	              intent.setType("image/*");
	              context.startActivityForResult(intent, REQUEST_CODE_GALLERY2);
			}

			if (this.touchManager.getPressCount() == 1) {
				vca = this.touchManager.getPoint(0);
				vpa = this.touchManager.getPreviousPoint(0);

				// With one finger the image moves by that finger's change since the last event.
				this.position.add(this.touchManager.moveDelta(0));
			} else if (this.touchManager.getPressCount() == 2) {

				vca = this.touchManager.getPoint(0);
				vpa = this.touchManager.getPreviousPoint(0);

				vcb = this.touchManager.getPoint(1);

				vpb = this.touchManager.getPreviousPoint(1);

				Vector2D vc = this.touchManager.getVector(0, 1);
				Vector2D vp = this.touchManager.getPreviousVector(0, 1);
				float dc = vc.getLength();
				float dp = vp.getLength();
				// Scale follows the change in finger distance: a spread from 100 to 150 px
				// multiplies scale by 1.5. The check avoids dividing by zero when the previous
				// fingers coincided.
				if (dp != 0) {
					this.scale *= dc / dp;
				}

				// Marks a pinch as movement, so lifting the fingers afterward does not open the
				// picker.
				flag_move = true;
				
				// The angle is kept in radians and turned into degrees in onDraw.
				this.angle -= Vector2D.getSignedAngleBetween(vc, vp);
			}

			this.invalidate();

		} catch (Throwable e) {
			e.printStackTrace();
		}

		// Returning true claims the gesture, so later MOVE and UP events reach this listener.
		return true;
	}

	private static float getDegreesFromRadians(float radians) {
		return (float) (radians * 180.0 / Math.PI);
	}
}
