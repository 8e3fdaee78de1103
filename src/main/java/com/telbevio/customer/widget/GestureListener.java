/*
 * Detects horizontal swipes and routes them to left() and right() hooks for subclasses to
 * override. Set as a view's touch listener, it feeds each event to its own GestureDetector, which
 * calls onFling on this same object.
 */
package com.telbevio.customer.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    private int distance = 100;
    private GestureDetector gestureDetector;

    public GestureListener(Context context) {
        super();
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A swipe counts only if the finger travels more than distance pixels and horizontal speed
        // beats vertical; for example x going from 400 to 250 with velocityX -2000 and velocityY
        // 300 calls left().
        if (e1.getX() - e2.getX() > distance && Math.abs(velocityX) >0 && Math.abs(velocityX) > Math.abs(velocityY)) {
            left();
        }
        if (e2.getX() - e1.getX() > distance && Math.abs(velocityX) >0 && Math.abs(velocityX) > Math.abs(velocityY)) {
            right();
        }

        return false;
    }

    public boolean left() {
        return false;
    }

    public boolean right() {
        return false;
    }

    public boolean onTouch(View v, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the event to the view's own handling as well.
        return false;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
