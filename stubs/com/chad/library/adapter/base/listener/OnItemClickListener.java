// Small replacement for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemClickListener (not served
// by any registry here). Written from the app's calls: a RecyclerView touch listener that reports a
// tap on a data row of a BaseQuickAdapter.
package com.chad.library.adapter.base.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Only a single tap on a data row is reported here, with no pressed state on the row, unlike the
 * library's listener, which also handles long clicks and child-view clicks.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat gestureDetector;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                            if (child != null && recyclerView.getAdapter() instanceof BaseQuickAdapter) {
                                BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                                int position = recyclerView.getChildViewHolder(child).getLayoutPosition()
                                        - adapter.getHeaderLayoutCount();
                                if (position >= 0) {
                                    onSimpleItemClick(adapter, child, position);
                                }
                            }
                            return false;
                        }
                    });
        }
        gestureDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
