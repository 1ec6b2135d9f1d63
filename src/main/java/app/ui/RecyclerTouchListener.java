/*
 * Turns single taps on RecyclerView children into OnItemClickListener calls. Each intercepted
 * touch event goes to a GestureDetector whose TapGestureListener returns true only on a single
 * tap-up. On that event, the child under the touch point and its adapter position are passed to
 * the listener.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public OnItemClickListener listener;
    public GestureDetector detector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerTouchListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        detector = new GestureDetector(context, new TapGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        View childView = rv.findChildViewUnder(event.getX(), event.getY());
        // Because of short-circuit evaluation, the detector is fed only events that land on a
        // child while a listener is set.
        if (childView != null && listener != null && detector.onTouchEvent(event)) {
            listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }
        // Returning false means the RecyclerView never takes over the gesture, so scrolling and
        // the children's own touch handling keep working; onTouchEvent is therefore left empty.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
