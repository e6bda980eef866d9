/*
 * Shows NPS feedback options as bordered rows that toggle on tap. A tap flips the selected flag on
 * the shared option object, reports that option to feedbackListener and redraws every row. Several
 * options can be selected at once, because tapping one never clears the others.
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
import com.fenrofen.interfaces.NpsFeedbackInterface;
import com.fenrofen.models.NpsOptionsModel;

import java.util.List;

public class NpsFeedbackAdapter extends RecyclerView.Adapter<NpsFeedbackAdapter.ViewHolder> {

    List<NpsOptionsModel> options;
    Context context;
    NpsFeedbackInterface feedbackListener;

    public NpsFeedbackAdapter(Context context,List<NpsOptionsModel> options, NpsFeedbackInterface feedbackListener) {
        this.context = context;
        // The options are kept by reference, so the selected flags set here are visible to whoever
        // holds the same list.
        this.options = options;
        this.feedbackListener = feedbackListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nps_feedback, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final NpsOptionsModel option = options.get(position);
        // The option text goes through Html.fromHtml, so markup in it is rendered rather than
        // shown as text.
        holder.optionText.setText(Html.fromHtml(option.getOption()));

        // Both branches set background and text colour because a recycled row would otherwise keep
        // the previous option's look.
        if(option.isSelected()){
            holder.root.setBackground(context.getResources().getDrawable(R.drawable.bg_border_selected));
            holder.optionText.setTextColor(context.getResources().getColor(R.color.white_color));
        }else{
            holder.root.setBackground(context.getResources().getDrawable(R.drawable.bg_bordor_unselected));
            holder.optionText.setTextColor(context.getResources().getColor(R.color.primary_color));
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped before the listener call, so the listener receives the
                // option already in its new state.
                option.setSelected(!option.isSelected());
                feedbackListener.clicked(option);
                // The full refresh rebinds every row, repainting this one from its new flag.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView optionText;
        LinearLayout root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            optionText = itemView.findViewById(R.id.txtOption);
        }
    }
}
