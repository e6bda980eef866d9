/*
 * Binds a list of recharge amounts to tappable rows. Each row gets a selected or normal border and
 * text colour from its model's selected flag. A tap toggles the tapped model. Selecting it clears
 * the flag on every model whose amount differs and passes the amount to the callback. Deselecting
 * passes null. The caller's list and models are changed in place, and only the tapped row is
 * redrawn at once; other rows pick up cleared flags when they are next bound.
 */
package com.fenrofen.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.R;
import com.fenrofen.interfaces.PassbookRechargeCallback;
import com.fenrofen.models.PassbookRechargeModel;
import com.fenrofen.utils.Log;

import java.util.List;

/**
 * Adapter for showing list of rechargable amount
 */

public class RechargeAccountAdapter extends RecyclerView.Adapter<RechargeAccountAdapter.ViewHolder> {

    /**
     * Used only to look up drawables and colours while binding.
     */
    Context context;
    /**
     * Shared with the caller, who sees the current choice because selection flags are written
     * straight into these models.
     */
    List<PassbookRechargeModel> rechargeModels;
    PassbookRechargeCallback callback;

    /**
     * callback1 receives the chosen amount string, or null when the current choice is cleared.
     */
    public RechargeAccountAdapter(Context context , List<PassbookRechargeModel> models , PassbookRechargeCallback callback1){

        this.context = context;
        this.rechargeModels = models;
        this.callback = callback1;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_rechargable_amount, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        // Captured as final for the click listener below; every bind installs a new listener, so a
        // recycled holder always acts on the model it was last bound to.
        final PassbookRechargeModel model = rechargeModels.get(i);

        viewHolder.amountText.setText(model.getAmount());


        if(model.isSelected()){
            // setBackground exists only from API 16, so older devices go through the deprecated
            // setBackgroundDrawable; the same split repeats in each branch below.
            if(Build.VERSION.SDK_INT < 16){
                viewHolder.parentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_border_selected));
            }else{
                viewHolder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_border_selected));
            }

            // Selected rows colour both the amount and the rupee sign with the primary colour;
            // unselected rows use dark grey.
            viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.primary_color));
            viewHolder.rupeeText.setTextColor(context.getResources().getColor(R.color.primary_color));

        }
        else {

            if(Build.VERSION.SDK_INT < 16){
                viewHolder.parentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_normal_border));
            }else{
                viewHolder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_normal_border));
            }

            viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.grey_dark_color));
            viewHolder.rupeeText.setTextColor(context.getResources().getColor(R.color.grey_dark_color));
        }

        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The model's flag, not the row's look, decides the branch, so the toggle stays
                // correct even if the row was drawn before flags changed.
                if(!model.isSelected()){

                    model.setSelected(true);

                    if(Build.VERSION.SDK_INT < 16){
                        viewHolder.parentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_border_selected));
                    }else{
                        viewHolder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_border_selected));
                    }

                    // Others are matched by amount string, not identity, so a model with the same
                    // amount as the tapped one keeps its flag; with amounts "100", "200", "100",
                    // tapping the first clears only "200".
                    for(int x = 0;x<rechargeModels.size();x++){
                        if(!rechargeModels.get(x).getAmount().equals(model.getAmount())){
                            rechargeModels.get(x).setSelected(false);

                        }
                        Log.d("RechargeButtonLog" , rechargeModels.get(x).toString());
                    }

                    // Called after the flags are updated, so a callback that reads the list sees
                    // the new selection.
                    callback.rechargeSelected(model.getAmount());

                }else{
                    // Deselecting sets bg_bordor_unselected rather than bg_normal_border and
                    // leaves the text colours as they were until the row is rebound.
                    model.setSelected(false);
                    if(Build.VERSION.SDK_INT < 16){
                        viewHolder.parentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_bordor_unselected));
                    }else{
                        viewHolder.parentLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_bordor_unselected));
                    }

                    callback.rechargeSelected(null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rechargeModels.size();
    }

    /**
     * Holds the row's container, which receives the clicks and border, and its two text views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout parentLayout;
        TextView amountText , rupeeText;

        public ViewHolder(View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.parent);
            amountText = itemView.findViewById(R.id.txtAmount);
            rupeeText = itemView.findViewById(R.id.rupeeSign);
        }

    }

}
