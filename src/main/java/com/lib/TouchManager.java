/*
 * Keeps the current and previous position of each pointer slot, up to a fixed capacity, so callers
 * can read per-finger movement and vectors between fingers. update must be called with each
 * MotionEvent, and any up, pointer-up or cancel empties every slot. The vector getters expect the
 * slots they read to be filled.
 */
package com.lib;

import android.view.MotionEvent;

// the fingers on a view: where each is now and where it was at the event before
public class TouchManager {

	private final Vector2D[] points;
	private final Vector2D[] previousPoints;

	public TouchManager(int maxNumberOfTouchPoints) {
		points = new Vector2D[maxNumberOfTouchPoints];
		previousPoints = new Vector2D[maxNumberOfTouchPoints];
	}

	public void update(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
				|| action == MotionEvent.ACTION_CANCEL) {
			// the fingers left start again from where they are at the next event
			for (int i = 0; i < points.length; i++) {
				points[i] = null;
				previousPoints[i] = null;
			}
			return;
		}
		// Slots follow the event's pointer index, not pointer id, and pointers beyond capacity are
		// ignored.
		for (int i = 0; i < Math.min(points.length, event.getPointerCount()); i++) {
			Vector2D point = new Vector2D(event.getX(i), event.getY(i));
			// A newly seen finger uses its current point as its previous one, so its first
			// moveDelta is zero.
			previousPoints[i] = points[i] == null ? point : points[i];
			points[i] = point;
		}
	}

	public int getPressCount() {
		int count = 0;
		for (Vector2D point : points) {
			if (point != null)
				count++;
		}
		return count;
	}

	public Vector2D getPoint(int index) {
		return points[index];
	}

	public Vector2D getPreviousPoint(int index) {
		return previousPoints[index];
	}

	public Vector2D moveDelta(int index) {
		return getVector(previousPoints[index], points[index]);
	}

	public Vector2D getVector(int indexA, int indexB) {
		return getVector(points[indexA], points[indexB]);
	}

	public Vector2D getPreviousVector(int indexA, int indexB) {
		return getVector(previousPoints[indexA], previousPoints[indexB]);
	}

	/**
	 * Points from a to b: a (1,2) and b (4,6) give (3,4). An empty slot here throws
	 * NullPointerException.
	 */
	private static Vector2D getVector(Vector2D a, Vector2D b) {
		return new Vector2D(b.getX() - a.getX(), b.getY() - a.getY());
	}
}
