/*
 * Binds offers into deal rows: an icon loaded with Picasso, the name, an amount after a currency
 * prefix, a description, a category label and an upper-cased action label. The category label
 * joins the category map's values, leaving out "Offers", and falls back to "Install". The action
 * label reads "SURVEYS" only when the category label is exactly "Surveys"; otherwise it reads
 * "INSTALL". The holder fixes the row's layout params, background and typefaces once, when it is
 * created.
 */
package com.fenrofen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.R;
import com.fenrofen.models.ToroAdResponseOffer;
import com.fenrofen.utils.FontHelperClass;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class classToroAdapter extends RecyclerView.Adapter<classToroAdapter.ViewHolder> {

    /**
     * Used for Picasso, colours and typefaces.
     */
    Context context;
    /**
     * Must not be null, since getItemCount calls size on it directly.
     */
    List<ToroAdResponseOffer> offers;

    public classToroAdapter(Context context, List<ToroAdResponseOffer> offers) {
        this.context = context;
        this.offers = offers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_deal_item, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        ToroAdResponseOffer offer = offers.get(i);


        // image load
        Picasso.with(context).load(offer.getImage_url()).into(viewHolder.appIcon);
        viewHolder.appName.setText(offer.getOffer_name());
        // Html.fromHtml turns the entity into a character; concatenating with the amount converts
        // the result to a plain string.
        viewHolder.appAmount.setText(Html.fromHtml("&#x20b9;") + " " + offer.getAmount());
        viewHolder.appDescription.setText(offer.getOffer_desc());

        // get category
        HashMap<String, String> category = offer.getCategory();
        StringBuilder values = new StringBuilder();
        // For values "Offers", "Games", "Shopping" the label becomes "Games, Shopping" (order per
        // the map); for "Offers" alone nothing is added and the fallback applies.
        for (String val : category.values()) {
            if (!val.equals("Offers")) {
                if (values.toString().equals("")) {
                    values = new StringBuilder(val);
                } else {
                    values.append(", ").append(val);
                }
            }
        }
        // An empty category map also ends here, giving "Install".
        if (values.toString().equals("")) {
            values = new StringBuilder("Install");
        }
        viewHolder.appType.setText(values.toString());

        // textView Install
        if(!values.toString().equals("Surveys")){
            values = new StringBuilder("Install");
        }
        viewHolder.installText.setText(values.toString().toUpperCase());

    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * Class for view holder
     */

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout root;
        RelativeLayout installLayout;
        ImageView appIcon;
        TextView appName, appType, appDescription, appAmount, installText;
        ImageView exclusiveIcon;
        FrameLayout  adContainer;
        FrameLayout adView;
        RelativeLayout mainLayout;


        public ViewHolder(View itemView) {
            super(itemView);

            root =  itemView.findViewById(R.id.root);
            installLayout = itemView.findViewById(R.id.relativeLayoutInstall);
            appIcon = itemView.findViewById(R.id.imageViewAppIcon);
            appName = itemView.findViewById(R.id.textViewAppName);
            appType = itemView.findViewById(R.id.textViewAppType);
            appDescription = itemView.findViewById(R.id.textViewAppDescription);
            appAmount = itemView.findViewById(R.id.textViewAppAmount);
            installText = itemView.findViewById(R.id.textViewInstall);
            exclusiveIcon = itemView.findViewById(R.id.ivExclusive);
            adContainer = itemView.findViewById(R.id.flContainer);
            adView = itemView.findViewById(R.id.adView);
            mainLayout = itemView.findViewById(R.id.rlMain);


            // Fixed sizes in pixels; the LinearLayout params applied below take their place on
            // root.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(691,
                    160);
            root.setLayoutParams(params);
            // The white background is set once per holder and never changed in onBindViewHolder.
            root.setBackgroundColor(context.getResources().getColor(R.color.white_color));

            // Once applied, root wraps its content, is centred horizontally and has 10-pixel
            // margins on each side.
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param1.gravity = Gravity.CENTER_HORIZONTAL;
            param1.setMargins(10,10,10,10);

            root.setLayoutParams(param1);

            // Typefaces are applied once per holder; onBindViewHolder only changes text and the
            // icon.
            appName.setTypeface(FontHelperClass.dinProMedium(context));
            appType.setTypeface(FontHelperClass.dinProRegular(context));
            appAmount.setTypeface(FontHelperClass.dinProRegular(context));
            installText.setTypeface(FontHelperClass.dinProRegular(context));
            appDescription.setTypeface(FontHelperClass.dinProRegular(context));

        }



    }

}
