/*
 * Shows a pick list of apps that can receive a shared text, one row per ResolveInfo in the given
 * list, with that activity's icon and label loaded through the PackageManager. Rows reuse their
 * views through a holder stored in each view's tag. Tapping a row records a "Refer_Via" event
 * carrying the app label. It then hands the context, that ResolveInfo, its label, the share text
 * and the request code (parsed to an int) to ActivityUtilsHelperClass.shareTextOnApp.
 */
package com.fenrofen.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.PayloadBuilder;
import com.fenrofen.R;
import com.fenrofen.utils.ActivityUtilsHelperClass;

import java.util.List;

public class DealBatooAdapter extends BaseAdapter {

    private static final String TAG = "DealBatooAdapter";

    private LayoutInflater inflater;
    private Context context;
    private List<ResolveInfo> resolveInfos;

    String requestCode;
    String shareText;

    /**
     * The list is stored by reference, so later changes to it show up in getCount and getView.
     * requestCode stays a string until a row is tapped.
     */
    public DealBatooAdapter(Context context, List<ResolveInfo> resolveInfos, String text, String requestCode) {
        this.context = context;
        this.resolveInfos = resolveInfos;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.requestCode = requestCode;
        this.shareText = text;
    }

    @Override
    public int getCount() {
        return this.resolveInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read from resolveInfos by position inside getView rather than through getItem
        // or getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShareAppViewHolder viewHolder;

        if (convertView == null) {

            convertView = this.inflater.inflate(R.layout.item_share_app, parent, false);

            viewHolder = new ShareAppViewHolder();
            viewHolder.appIcon = (ImageView) convertView.findViewById(R.id.image_view_app_icon);
            viewHolder.appNameText = (TextView) convertView.findViewById(R.id.text_view_app_name_share);
            viewHolder.mainLayout = (LinearLayout) convertView.findViewById(R.id.linear_layout_main_share);

            convertView.setTag(viewHolder); // once the holder is filled up for the new view, save it on the view so it can be reused
        } else {
            viewHolder = (ShareAppViewHolder) convertView.getTag(); // a recycled view already carries its holder, so simply reuse it and fill it.
        }

        // Extract the required data on basis of resolveInfo of each resolved activities extract there name and icon.
        ResolveInfo resolveInfo = this.resolveInfos.get(position);
        // Icon and label are loaded again on every bind, because the holder keeps only views and
        // not the loaded data.
        final PackageManager packageManager = this.context.getPackageManager();
        viewHolder.appIcon.setImageDrawable(resolveInfo.loadIcon(packageManager));
        viewHolder.appNameText.setText(resolveInfo.loadLabel(packageManager));


        // Now decide what to do when user clicks upon any particular app
        viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                PayloadBuilder p5 = new PayloadBuilder();
                p5.putAttrString("App", resolveInfo.loadLabel(packageManager).toString());
                MoEHelper.getInstance(context).trackEvent("Refer_Via", p5);
                // requestCode is parsed only here, so a non-numeric value makes the tap throw
                // NumberFormatException rather than failing when the adapter is built.
                ActivityUtilsHelperClass.shareTextOnApp(context, resolveInfo,
                        resolveInfo.loadLabel(packageManager).toString(),
                        shareText,Integer.parseInt(requestCode));
            }
        });

        return convertView;
    }

    private class ShareAppViewHolder {

        private ImageView appIcon;
        private TextView appNameText;
        private LinearLayout mainLayout;
    }

}
