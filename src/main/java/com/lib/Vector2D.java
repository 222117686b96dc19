package com.lib;

public class Vector2D {

	private float x;
	private float y;

	public Vector2D() {
	}

	public Vector2D(float x, float y) {
		set(x, y);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void add(Vector2D other) {
		x += other.x;
		y += other.y;
	}

	public float getLength() {
		return (float) Math.sqrt(x * x + y * y);
	}

	// the angle in radians that turns a onto b, in (-PI, PI]; positive is
	// clockwise on the screen, where y points down
	public static float getSignedAngleBetween(Vector2D a, Vector2D b) {
		double angle = Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x);
		if (angle > Math.PI)
			angle -= 2 * Math.PI;
		if (angle <= -Math.PI)
			angle += 2 * Math.PI;
		return (float) angle;
	}
}
