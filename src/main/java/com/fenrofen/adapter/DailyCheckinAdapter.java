/*
 * Shows one box per check-in day with the reward amount and the day number. A claimed day gets the
 * primary color box, and an unclaimed day the grey outline color; the amount text is white in both
 * cases. The list is read by reference, and the view holder uses the adapter's context for fonts.
 */
package com.fenrofen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.R;
import com.fenrofen.models.GETCheckingRewardModel;
import com.fenrofen.utils.FontHelperClass;

import java.util.List;

public class DailyCheckinAdapter extends RecyclerView.Adapter<DailyCheckinAdapter.ViewHolder> {

    List<GETCheckingRewardModel.DayReward> rewards;
    Context context;

    public DailyCheckinAdapter(Context context, List<GETCheckingRewardModel.DayReward> rewards){
        this.context = context;
        this.rewards = rewards;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_checkin_result_box, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GETCheckingRewardModel.DayReward reward = rewards.get(position);
        // Html.fromHtml turns the character reference into its symbol, which is joined to the
        // reward with a space.
        holder.amountText.setText(Html.fromHtml("&#x20b9;")+" "+reward.getReward());
        // Concatenation makes a String, so the day always shows as text and is never taken as a
        // resource id by setText(int).
        holder.dayText.setText(reward.getCheckinDay()+"");
        // A color resource is used as the background drawable; only this box color depends on the
        // claimed flag.
        if(!reward.isClaimed()) {
            holder.priceBox.setBackground(context.getResources().getDrawable(R.color.grey_box_outline));
            holder.amountText.setTextColor(context.getResources().getColor(R.color.white_color));
        }else {
            holder.priceBox.setBackground(context.getResources().getDrawable(R.color.primary_color));
            holder.amountText.setTextColor(context.getResources().getColor(R.color.white_color));
        }
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    /**
     * Inner class so it can read the adapter's context when setting typefaces.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout priceBox;
        TextView amountText,dayText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            priceBox = itemView.findViewById(R.id.priceBox);
            amountText = itemView.findViewById(R.id.txtAmount);
            dayText = itemView.findViewById(R.id.txtDay);

            amountText.setTypeface(FontHelperClass.dinProBold(context));
            dayText.setTypeface(FontHelperClass.dinProMedium(context));
        }
    }
}
