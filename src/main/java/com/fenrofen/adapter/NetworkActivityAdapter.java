/*
 * Shows referral history rows with the referred person's name, the amount behind a rupee sign, and
 * a circle of initials. Every bind hides the avatar image and shows the initials layout, so a
 * recycled row never keeps an avatar from earlier. The initials come from the first letters of the
 * first two space-separated words of the name.
 */
package com.fenrofen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.R;
import com.fenrofen.models.NetworkActivityResponseModel;
import com.fenrofen.utils.FontHelperClass;

import java.util.List;

public class NetworkActivityAdapter extends RecyclerView.Adapter<NetworkActivityAdapter.ViewHolder> {

    Context context;
    List<NetworkActivityResponseModel.Output.ReferralHistoryDetail> referrals;

    public NetworkActivityAdapter(Context context, List<NetworkActivityResponseModel.Output.ReferralHistoryDetail> referrals) {
        this.context = context;
        // The list is kept by reference, so the caller's later changes appear only after that
        // caller notifies the adapter.
        this.referrals = referrals;
    }

    @NonNull
    @Override
    public NetworkActivityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_network_history, parent, false);
        return new NetworkActivityAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NetworkActivityAdapter.ViewHolder holder, int position) {

        // The same row object supplies the name, the amount and the initials.
        NetworkActivityResponseModel.Output.ReferralHistoryDetail refferal = referrals.get(position);

        holder.userName.setText(refferal.getName());
        // &#x20b9; is the rupee sign, followed by two spaces and the amount.
        holder.userAmount.setText(Html.fromHtml("&#x20b9;"+"  "+refferal.getAmount()));
        holder.avatar.setVisibility(View.GONE);
        holder.initialsLayout.setVisibility(View.VISIBLE);

            // The split is on single spaces, so "ab cd ef" becomes three words.
            String[] strArray = refferal.getName().split(" ");

        // Initials from the first two words of the name
        String initials = "";
            // The loop stops after index 1. So "ab cd ef" gives "ac", and a one-word name gives a
            // single letter.
            for(int i=0;i<strArray.length;i++){
                if(i>1){
                    break;
                }
                initials = initials+strArray[i].charAt(0);
            }
            holder.initials.setText(initials);

    }

    @Override
    public int getItemCount() {
        return referrals.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView userName,userAmount,initials;
        CardView root;
        ImageView avatar;
        LinearLayout initialsLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            userName = itemView.findViewById(R.id.userName);
            userAmount = itemView.findViewById(R.id.userAmount);
            root = itemView.findViewById(R.id.root);
            initials = itemView.findViewById(R.id.txtInitials);
            avatar = itemView.findViewById(R.id.imgAvatar);
            initialsLayout = itemView.findViewById(R.id.layoutInitials);

            userName.setTypeface(FontHelperClass.dinProMedium(context));
            userAmount.setTypeface(FontHelperClass.dinProBold(context));
            initials.setTypeface(FontHelperClass.dinProLight(context));


        }
    }
}
