/*
 * Contract for a touch handler that consumes MotionEvents, reports whether a scale or drag is in
 * progress, and notifies one listener.
 */
package com.eltebex.view.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
	boolean onTouchEvent(MotionEvent event);
	
	boolean isScaling();
	
	boolean isDragging();
	
	void setOnGestureListener(OnGestureListener listener);
}
