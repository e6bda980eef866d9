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

import com.fenrofen.R;
import com.fenrofen.utils.FontHelperClass;

/**
 * BaseAdapter with a fixed count of ten notification rows. Each row view is inflated once and
 * reused through its ViewHolder tag.
 */
public class AlertReceiveAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Activity activity;

    public AlertReceiveAdapter(Activity act) {
        activity = act;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // Fixed row count. Positions 0 to 9 also serve as the item and the id.
        return 10;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflating with a null parent drops the root layout params from the XML. That is why
            // explicit AbsListView params, MATCH_PARENT wide and WRAP_CONTENT tall, are applied to
            // the item layout below.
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

            // The holder is cached in the tag, so recycled views skip the lookups and the typeface
            // setup.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        return view;
    }

    public class ViewHolder {
        TextView titleText, descriptionText, timeText;
        LinearLayout itemLayout;
    }
}
