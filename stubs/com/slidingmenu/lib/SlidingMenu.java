// Stand-in for SlidingMenu's SlidingMenu: a menu view behind the content, slid open by toggle() or a swipe.
package com.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private View menu, content;
    private int behindWidth, touchMode = TOUCHMODE_MARGIN;
    private float fadeDegree, downX, downY;
    private boolean showing;

    public SlidingMenu(Context context) {
        super(context);
    }

    /** Content comes first, so findViewById prefers it over the menu. */
    public void setContent(View view) {
        if (content != null) removeView(content);
        addView(content = view, 0);
    }

    public void setMenu(View view) {
        if (menu != null) removeView(menu);
        addView(menu = view);
        view.setVisibility(showing ? VISIBLE : INVISIBLE);
        if (behindWidth > 0) view.getLayoutParams().width = behindWidth;
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
        if (menu != null) {
            menu.getLayoutParams().width = width;
            menu.requestLayout();
        }
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setTouchModeAbove(int mode) {
        touchMode = mode;
    }

    public boolean isMenuShowing() {
        return showing;
    }

    /** Slides the content aside to show the menu, fading the menu in by the fade degree, or back. */
    public void toggle() {
        showing = !showing;
        if (showing) {
            menu.setAlpha(1 - fadeDegree);
            menu.setVisibility(VISIBLE);
        }
        menu.animate().alpha(showing ? 1 : 1 - fadeDegree);
        content.animate().translationX(showing ? (behindWidth > 0 ? behindWidth : getWidth()) : 0)
                .withEndAction(() -> menu.setVisibility(showing ? VISIBLE : INVISIBLE));
    }

    /** A horizontal swipe opens (rightwards, where the touch mode allows) or closes (leftwards) the menu. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swiped(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swiped(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN && (showing || touchMode != TOUCHMODE_NONE);
    }

    private boolean swiped(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        float dx = event.getX() - downX;
        boolean allowed = showing || touchMode == TOUCHMODE_FULLSCREEN
                || touchMode == TOUCHMODE_MARGIN && downX < 48 * getResources().getDisplayMetrics().density;
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || !allowed || dx > 0 == showing
                || Math.abs(dx) < ViewConfiguration.get(getContext()).getScaledTouchSlop() || Math.abs(dx) < Math.abs(event.getY() - downY)) {
            return false;
        }
        toggle();
        return true;
    }
}
