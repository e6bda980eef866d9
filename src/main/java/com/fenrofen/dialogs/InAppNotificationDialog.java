/*
 * Shows in-app notifications in a horizontal list that snaps to one card per swipe. The caller
 * must call show() before setItems, because recyclerView is only assigned in onCreate. setItems
 * replaces the empty list created in onCreate and passes the caller's listener on to the adapter.
 */
package com.fenrofen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.fenrofen.R;
import com.fenrofen.adapter.InAppNotificationAdapter;
import com.fenrofen.interfaces.InAppNotifEmptyListListener;
import com.fenrofen.models.InAppNotifModel;

import java.util.ArrayList;

public class InAppNotificationDialog extends Dialog {
    ArrayList<InAppNotifModel> items;
    RecyclerView recyclerView;
    InAppNotificationAdapter adapter;

   public Context context;

    public InAppNotificationDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_in_app_notification);
        items = new ArrayList<>();
        recyclerView = findViewById(R.id.rvInApp);

    }

    /**
     * The adapter takes the caller's list as given. A PagerSnapHelper can only attach to a
     * RecyclerView that has no fling listener yet, so a second call would make
     * attachToRecyclerView throw.
     */
    public void setItems(ArrayList<InAppNotifModel> inAppNotifModelArrayList,InAppNotifEmptyListListener listener){
        this.items=inAppNotifModelArrayList;
        adapter = new InAppNotificationAdapter(context,items,listener);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
       recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setAdapter(adapter);
        // A PagerSnapHelper settles on one item after each fling, so the list behaves like pages.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

}
