/*
 * Lists notifications stored in the app database in a NonScrollListView inside a
 * SwipeRefreshLayout. onCreate binds views, sets fonts and fills the list through setDataUI. A
 * pull-to-refresh re-queries the database after a two-second delay and then stops the refresh
 * spinner. Back navigates to HomeScreenActivity, and each resume sends a "Notification" screen
 * view.
 */
package com.fenrofen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fenrofen.adapter.AlertReceiveAdapter;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.NonScrollListView;
import com.fenrofen.utils.Utils;
import com.fenrofen.utils.databaseHelpers.AppDatabaseHandler;

/**
 * The notifications the app has posted, newest first, with pull-to-refresh.
 */
public class NotificationsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    RelativeLayout menuLayout;
    TextView titleText, noNotificationTitle, noNotificationDescription;
    NonScrollListView notificationList;
    SwipeRefreshLayout swipeRefresh;
    AlertReceiveAdapter alertAdapter;
    LinearLayout noNotificationLayout;
    Tracker t;

    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);

        // Shared static flag, set to 4 for this screen before updateUI reads it, as each screen
        // does with its own value.
        Utils.classFlag = 4;
        updateUI(Utils.classFlag);

        initialization();
        setFont();
        // This must follow initialization(), since setDataUI writes to notificationList and
        // noNotificationLayout.
        setDataUI();

    }

    public void initialization(){

        t = ((AnalyticalApplicationClass) getApplication()).getDefaultTracker();

        menuLayout = (RelativeLayout)findViewById(R.id.relativeLayoutMenuNotification);
        titleText = (TextView)findViewById(R.id.textViewNotification);
        notificationList = (NonScrollListView)findViewById(R.id.listViewNotification);
        swipeRefresh = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshNotification);

        noNotificationTitle = (TextView)findViewById(R.id.textViewNoNotification);
        noNotificationDescription = (TextView)findViewById(R.id.textViewDescriptionNoNotifi);

        noNotificationLayout = (LinearLayout)findViewById(R.id.linearLayoutNoNotification);

        menuLayout.setOnClickListener(this);

        // The activity itself receives onRefresh when the user pulls down.
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

    }

    public void setFont(){

        titleText.setTypeface(FontHelperClass.dinProRegular(NotificationsActivity.this));
        noNotificationTitle.setTypeface(FontHelperClass.dinProMedium(NotificationsActivity.this));
        noNotificationDescription.setTypeface(FontHelperClass.dinProRegular(NotificationsActivity.this));

    }

    /**
     * Creates a new adapter on every call, so each refresh rebuilds the list rather than updating
     * it. The empty state shows only when nothing has been posted.
     */
    public void setDataUI(){

        alertAdapter = new AlertReceiveAdapter(NotificationsActivity.this, new AppDatabaseHandler(this).getNotificationList());
        notificationList.setAdapter(alertAdapter);
        noNotificationLayout.setVisibility(alertAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        switch (v.getId()){

            case R.id.relativeLayoutMenuNotification:
                toggle();
                break;

        }

    }

    @Override
    public void onRefresh() {

        // Runs 2000 ms after the pull. The Handler is created on the main thread, so run() may
        // touch views.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                setDataUI();
                // The spinner stops only after the list has been rebuilt from the database.
                swipeRefresh.setRefreshing(false);
            }
        }, 2000);

    }

    @Override
    public void onBackPressed(){

        // Back always opens HomeScreenActivity and finishes this screen, using the reverse slide
        // animation.
        Intent intent = new Intent(NotificationsActivity.this, HomeScreenActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen view is sent on every resume, not just on first display.
        t.setScreenName("Notification");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
