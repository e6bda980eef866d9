/*
 * Supplies list rows for notification records. Each row shows the title, the body text and the
 * time of the NotificationModel at the requested position. Font and size setup runs only when a
 * row is first inflated; later binds only replace the three texts.
 */
package com.fenrofen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.fenrofen.R;
import com.fenrofen.models.NotificationModel;
import com.fenrofen.utils.FontHelperClass;

/**
 * BaseAdapter over the notifications the app has posted. Each row view is inflated once and
 * reused through its ViewHolder tag.
 */
public class AlertReceiveAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Activity activity;
    ArrayList<NotificationModel> notifications;

    /**
     * The list is kept by reference, so getCount and getView read whatever it holds at call time.
     */
    public AlertReceiveAdapter(Activity act, ArrayList<NotificationModel> notifications) {
        activity = act;
        this.notifications = notifications;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int i) {
        return notifications.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids move when entries are inserted or removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflated without a parent, so no parent layout params apply; the params set on
            // itemLayout below give it full width and wrapped height.
            view = inflater.inflate(R.layout.list_item_notification, null);
            holder = new ViewHolder();

            holder.itemLayout = (LinearLayout) view.findViewById(R.id.linearLayoutnotificationItem);
            holder.titleText = (TextView) view.findViewById(R.id.textViewContentTitleNotif);
            holder.descriptionText = (TextView) view.findViewById(R.id.textViewDescriptionNotif);
            holder.timeText = (TextView) view.findViewById(R.id.textViewHistoryTimeNotification);

            holder.titleText.setTypeface(FontHelperClass.dinProRegular(activity));
            holder.timeText.setTypeface(FontHelperClass.dinProRegular(activity));
            holder.descriptionText.setTypeface(FontHelperClass.dinProRegular(activity));

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            holder.itemLayout.setLayoutParams(params);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        NotificationModel notification = notifications.get(position);
        holder.titleText.setText(notification.getTitle());
        holder.descriptionText.setText(notification.getText());
        // getTime is passed to Date as milliseconds since the epoch. hh is the 12-hour clock and a
        // the AM/PM marker, in the default locale and time zone; a new formatter is built on every
        // bind.
        holder.timeText.setText(new SimpleDateFormat("dd MMM yyyy, hh:mm a").format(new Date(notification.getTime())));
        return view;
    }

    /**
     * Caches the row's views so recycled rows skip findViewById.
     */
    public class ViewHolder {
        TextView titleText, descriptionText, timeText;
        LinearLayout itemLayout;
    }
}
