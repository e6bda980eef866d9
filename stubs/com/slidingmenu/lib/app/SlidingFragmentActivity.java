// Stand-in for SlidingMenu's SlidingFragmentActivity: the activity's content sits above a SlidingMenu.
package com.slidingmenu.lib.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu slidingMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        super.setContentView(slidingMenu);
    }

    @Override
    public void setContentView(int layoutResID) {
        slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * SlidingMenu throws after onCreate if this was never called; this stub does not check.
     */
    public void setBehindContentView(int layoutResID) {
        slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void toggle() {
        slidingMenu.toggle();
    }
}
