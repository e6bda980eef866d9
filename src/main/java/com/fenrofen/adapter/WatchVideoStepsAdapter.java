/*
 * Lists how-it-works steps, each with a title, an HTML-formatted description, a numbered step icon
 * and a dotted connector. The icon comes from the row's position. The last row always gets the
 * final icon and no connector. Typefaces are applied once per holder, not per bind.
 */
package com.fenrofen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.R;
import com.fenrofen.models.ReferralScreenResponse;
import com.fenrofen.utils.FontHelperClass;

import java.util.List;

public class WatchVideoStepsAdapter extends RecyclerView.Adapter<WatchVideoStepsAdapter.ViewHolder> {

    Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    List<ReferralScreenResponse.HowItWork> steps;

    public WatchVideoStepsAdapter(Context context, List<ReferralScreenResponse.HowItWork> steps) {
        this.context = context;
        this.steps = steps;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyler_watch_video_steps, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        ReferralScreenResponse.HowItWork screenModel = steps.get(i);

        if (screenModel != null) {

            // Null title or text is skipped without clearing, so a recycled holder may keep
            // earlier content.
            if (screenModel.getTitle() != null) viewHolder.stepNo.setText(screenModel.getTitle());
            if (screenModel.getText() != null) {
                // The text is parsed as HTML, so markup in the response is rendered rather than
                // shown literally.
                viewHolder.stepDesc.setText(Html.fromHtml(screenModel.getText()));
            }

            // Positions 0 to 3 each get their own icon; a row past position 3 that is not the last
            // gets no icon set here.
            if(i==0){
                viewHolder.stepIcon.setBackgroundResource(R.drawable.step1_icon);
            }
            if(i==1){
                viewHolder.stepIcon.setBackgroundResource(R.drawable.step2_icon);
            }
            if(i==2){
                viewHolder.stepIcon.setBackgroundResource(R.drawable.step3_icon);
            }
            if(i==3){
                viewHolder.stepIcon.setBackgroundResource(R.drawable.step4_icon);
            }

            // The last row overrides the icon whatever its index, so with three steps position 2
            // shows step5_icon instead of step3_icon.
            if(i==steps.size()-1){
                viewHolder.dottedLine.setVisibility(View.GONE);
                viewHolder.stepIcon.setBackgroundResource(R.drawable.step5_icon);
            } else {
                viewHolder.dottedLine.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {

        // Guards against a null list passed to the constructor.
        if (steps != null) {
            return steps.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView stepNo, stepDesc;
        ImageView stepIcon;
        View dottedLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            stepNo = itemView.findViewById(R.id.stepNo);
            stepDesc = itemView.findViewById(R.id.stepDesc);
            stepIcon = itemView.findViewById(R.id.stepIcon);
            dottedLine = itemView.findViewById(R.id.dottedLine);

            // Uses the outer adapter's context, so the holder must be created through this
            // adapter.
            stepNo.setTypeface(FontHelperClass.dinProMedium(context));
            stepDesc.setTypeface(FontHelperClass.dinProRegular(context));
        }

    }

}
