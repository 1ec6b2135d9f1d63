/*
 * Gesture callback that reports true for every single tap-up, which RecyclerTouchListener treats
 * as a click; the constructor argument is ignored.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public TapGestureListener(RecyclerTouchListener recyclerTouchListener) {
        
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}
