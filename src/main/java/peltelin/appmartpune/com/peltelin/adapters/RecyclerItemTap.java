/*
 * Turns touches on a RecyclerView into row taps. A GestureDetector recognises single taps, and the
 * row under the touch point is mapped to its adapter position and handed to the subclass's
 * onItemTap.
 */
package peltelin.appmartpune.com.peltelin.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells which row of a RecyclerView a single tap lands on.
 */
public abstract class RecyclerItemTap implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;

    public RecyclerItemTap(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report true on the up event of
                // a single tap, which is the condition checked in onInterceptTouchEvent.
                return true;
            }

        });
    }

    public abstract void onItemTap(int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        // An event is fed to the detector only when it lands on a row, so touches on empty space
        // never count as taps.
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            // Rows being removed or not yet bound to the adapter give NO_POSITION, and such taps
            // are dropped.
            if (position != RecyclerView.NO_POSITION)
                onItemTap(position);
        }
        // It never intercepts, so the list still scrolls and the rows still receive their own
        // touches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }


    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
