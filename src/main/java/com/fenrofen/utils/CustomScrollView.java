/*
 * Scrolls like a normal ScrollView and also reports each scroll offset change and the direction of
 * each finished touch gesture to one listener. The listener is called on every scroll and every
 * touch release, so it must be set before the view can scroll or be touched.
 */
package com.fenrofen.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private OnScrollViewListener scrollListener;
    private float touchDownY, touchUpY;

    public interface OnScrollViewListener {
        void onScrollChanged(CustomScrollView customScrollView, int x, int y, int oldX, int oldY);
        void scrollUp();
        void scrollDown();
    }

    public CustomScrollView(Context context) {
        this(context, null, 0);
    }
    public CustomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Notifies the listener first, then lets ScrollView do its normal handling.
     */
    @Override

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        super.onScrollChanged(l, t, oldl, oldt);
    }
    /**
     * Stores the Y position on finger down and compares it on finger up.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if(ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            touchDownY = ev.getY();
        }


        if(ev.getAction() == MotionEvent.ACTION_UP)
        {
            touchUpY = ev.getY();
            // For example, down at 500 and up at 300 gives 200, which is above 0, so scrollDown
            // runs. Zero or negative movement calls scrollUp.
            if(touchDownY - touchUpY > 0)
            {
                scrollListener.scrollDown();
            }
            else
            {
                scrollListener.scrollUp();
            }
        }
        // Always passes the event on, so normal scrolling still works.
        return super.onTouchEvent(ev);
    }
    public void setOnScrollViewListener(OnScrollViewListener l) {
        this.scrollListener = l;
    }
}
