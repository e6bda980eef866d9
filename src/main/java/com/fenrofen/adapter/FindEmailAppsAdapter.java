/*
 * Fills a bottom sheet with apps, each row showing the name and icon from one AppsForEmailModel in
 * the given list. Tapping a row logs an "offer_wall_email_apps_popup_click" event and starts the
 * app through the launch intent the PackageManager gives for its package name. A
 * NullPointerException from that launch is caught and handed to the EmailErrorInterface together
 * with the sheet, so the caller can show an error.
 */
package com.fenrofen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenrofen.R;
import com.fenrofen.interfaces.EmailErrorInterface;
import com.fenrofen.models.AppsForEmailModel;
import com.fenrofen.utils.Utils;

import java.util.List;

public class FindEmailAppsAdapter extends RecyclerView.Adapter<FindEmailAppsAdapter.ViewHolder> {


    EmailErrorInterface errorListener;
    List<AppsForEmailModel> apps;
    Activity activity;
    BottomSheetDialog bottomSheetDialog;

    /**
     * The list is kept by reference. The sheet is stored only so it can be passed back through
     * errorListener when a launch fails.
     */
    public FindEmailAppsAdapter(Activity activity, List<AppsForEmailModel> model, EmailErrorInterface emailErrorInterface, BottomSheetDialog sheetDialog) {
        this.activity = activity;
        this.apps = model;
        errorListener = emailErrorInterface;
        bottomSheetDialog = sheetDialog;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bottomsheet_email_app_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AppsForEmailModel app = apps.get(position);
        holder.appNameText.setText(app.getAppName());
        holder.iconView.setImageDrawable(app.getIcon());
        // The listener is set on every bind and captures this position's model, so a recycled
        // holder launches the app it now shows.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.createEvent(activity, "offer_wall_email_apps_popup_click", null);
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity; the catch below expects that case to surface as a
                // NullPointerException.
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                try {
                    // Launch intents from the PackageManager carry FLAG_ACTIVITY_NEW_TASK, which
                    // lets them start from the application context rather than the activity.
                    activity.getApplicationContext().startActivity(intent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    errorListener.showError(bottomSheetDialog);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return apps.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView appNameText;
        LinearLayout parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            appNameText = (TextView) itemView.findViewById(R.id.appName);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent);
        }


    }
}
