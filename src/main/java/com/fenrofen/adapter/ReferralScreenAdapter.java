/*
 * Renders referral steps as rows with a zero-prefixed step number, a description, up to two
 * HTML-formatted highlight lines and a dotted connector to the next row. The last row swaps the
 * connector for a "Learn More" link that calls the listener's showVideoSteps. For a non-null
 * entry, each bind sets the visibility of every optional view in both branches, so recycled
 * holders do not keep another step's layout. Typefaces and default visibilities are applied once,
 * when the holder is created.
 */
package com.fenrofen.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.R;
import com.fenrofen.interfaces.LearnMoreTxtClickListener;
import com.fenrofen.models.ReferralScreenResponse;
import com.fenrofen.utils.FontHelperClass;

import java.util.List;

/**
 * Adapter for showing referral steps
 */

public class ReferralScreenAdapter extends RecyclerView.Adapter<ReferralScreenAdapter.ViewHolder> {


    /**
     * Needed by the holder to load typefaces.
     */
    Context context;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached.
     */
    List<ReferralScreenResponse.ReferScreen> screens;
    LearnMoreTxtClickListener listener;
    /**
     * listener is called only from the last row's link.
     */
    public ReferralScreenAdapter(Context context, List<ReferralScreenResponse.ReferScreen> screens, LearnMoreTxtClickListener listener) {
        this.context = context;
        this.screens = screens;
        this.listener=listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recycle_referral, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        ReferralScreenResponse.ReferScreen screenModel = screens.get(i);

        // A null entry leaves the recycled holder showing whatever it last displayed.
        if (screenModel != null) {

            // A literal "0" is prepended, so step 3 shows "03" while step 12 shows "012".
            if (screenModel.getStep() != null) viewHolder.stepNo.setText("0" + screenModel.getStep());
            // Null step or text is skipped without clearing, so old text from a recycled holder
            // can remain.
            if (screenModel.getText() != null) viewHolder.stepDesc.setText(screenModel.getText());
            // The first highlight needs at least one entry and is parsed as HTML before display.
            if (screenModel.getHighlight() != null && screenModel.getHighlight().size() >= 1) {
                viewHolder.semiStepDesc1.setVisibility(View.VISIBLE);
                Spanned spanned = Html.fromHtml(screenModel.getHighlight().get(0));
                viewHolder.semiStepDesc1.setText(spanned);
            } else {
                viewHolder.semiStepDesc1.setVisibility(View.GONE);
            }
            // The second needs at least two entries; entries past the second are never shown.
            if (screenModel.getHighlight() != null && screenModel.getHighlight().size() > 1) {
                viewHolder.semiStepDesc2.setVisibility(View.VISIBLE);
                Spanned spanned = Html.fromHtml(screenModel.getHighlight().get(1));
                viewHolder.semiStepDesc2.setText(spanned);
            } else {
                viewHolder.semiStepDesc2.setVisibility(View.GONE);
            }

            // Only the final position gets the link; with three steps that is i == 2.
            if (i == screens.size() - 1) {
                viewHolder.txtLearnMore.setVisibility(View.VISIBLE);
                viewHolder.txtLearnMore.setText("Learn More");
                viewHolder.dottedLine.setVisibility(View.GONE);
                // Attached on every bind of the last row; on other rows the link is hidden, so a
                // listener left from earlier binds cannot be tapped.
                viewHolder.txtLearnMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.showVideoSteps();
                    }
                });
            } else {
                viewHolder.txtLearnMore.setVisibility(View.GONE);
                viewHolder.dottedLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {

        // Guards against a null list passed to the constructor.
        if (screens != null) {
            return screens.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView stepNo, stepDesc, semiStepDesc1, semiStepDesc2, txtLearnMore;
        View dottedLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            stepNo = itemView.findViewById(R.id.stepNo);
            stepDesc = itemView.findViewById(R.id.stepDesc);
            semiStepDesc1 = itemView.findViewById(R.id.semiStepDesc1);
            semiStepDesc2 = itemView.findViewById(R.id.semiStepDesc2);
            txtLearnMore = itemView.findViewById(R.id.txtLearnMore);
            dottedLine = itemView.findViewById(R.id.dottedLine);

            // Reads context from the outer adapter, which is why ViewHolder is an inner class.
            stepNo.setTypeface(FontHelperClass.dinProMedium(context));
            stepDesc.setTypeface(FontHelperClass.dinProMedium(context));
            semiStepDesc1.setTypeface(FontHelperClass.dinProMedium(context));
            semiStepDesc2.setTypeface(FontHelperClass.dinProMedium(context));
            txtLearnMore.setTypeface(FontHelperClass.dinProMedium(context));

            // Hidden by default; onBindViewHolder shows them again where the data calls for it.
            semiStepDesc1.setVisibility(View.GONE);
            semiStepDesc2.setVisibility(View.GONE);
            txtLearnMore.setVisibility(View.GONE);
        }

    }

}
