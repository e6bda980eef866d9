/*
 * Lists in-app referral notifications as cards, each with a reward animation, a
 * joined-your-network message and the credited amount. Closing a card or pressing its button does
 * four things. It removes the entry from the shared list, refreshes every row, and tells
 * emptyListListener to cancel its dialog once nothing is left. It then deletes the stored
 * notification by id through AppDatabaseHandler.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.fenrofen.R;
import com.fenrofen.interfaces.InAppNotifEmptyListListener;
import com.fenrofen.models.InAppNotifModel;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.databaseHelpers.AppDatabaseHandler;

import java.util.ArrayList;

public class InAppNotificationAdapter extends RecyclerView.Adapter<InAppNotificationAdapter.ViewHolder> {

    ArrayList<InAppNotifModel> notifications;
    Context context;
    InAppNotifEmptyListListener emptyListListener;


    public InAppNotificationAdapter(Context context, ArrayList<InAppNotifModel> notifications, InAppNotifEmptyListListener emptyListListener) {
        this.context = context;
        // The list is kept by reference, so removals here also shrink the caller's list.
        this.notifications = notifications;
        this.emptyListListener = emptyListListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_in_app_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
       // Lottie loads reward.json from the app's assets and restarts the animation each time a row
       // is bound.
       holder.animation.setAnimation("reward.json");
       holder.animation.playAnimation();

       String desc="Your friend ";
        // The name is inserted only when it is non-null and non-empty. With a name the text is
        // "Your friend <name> has joined your network."; without one it is "Your friend has joined
        // your network."
        if(notifications.get(position).getFriendName()!=null && !notifications.get(position).getFriendName().equals("")){
           desc = desc+notifications.get(position).getFriendName()+" ";
       }
        desc = desc+"has joined your network.";
       holder.description.setText(desc);
       holder.amount.setText(notifications.get(position).getAmount());

        // The font tag lets Html.fromHtml colour the rupee sign and amount, while the rest of the
        // sentence keeps the view's own colour.
        String amountText ="<font color=#ff5a5f> ₹ "+notifications.get(position).getAmount()+"</font> credited to Referral Wallet";
        holder.amount.setText(Html.fromHtml(amountText));

       // Both buttons pass this row's notification id and the position given to this bind.
       holder.closeButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               removeNotification(notifications.get(position).getId(),position);
           }
       });


       holder.actionButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               removeNotification(notifications.get(position).getId(),position);
           }
       });


    }

    private void removeNotification(int id,int position) {
        // The entry leaves the list before the refresh, so getItemCount already matches.
        // notifyDataSetChanged rebinds every row, and each click handler then captures its new
        // position.
        notifications.remove(position);
        notifyDataSetChanged();
        // The dialog is cancelled only when the last entry has gone.
        if(notifications.size()==0){
            emptyListListener.cancelDialog();
        }
        // The stored copy is deleted after the list update, keyed by the notification id rather
        // than its list position.
        new AppDatabaseHandler(context).clearInAppNotif(id);
    }


    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        MaterialCardView card;
        ImageView closeButton;
        TextView title,description,amount,actionButton;
        FlexboxLayout descLayout;
        LottieAnimationView animation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.parent);

            closeButton = itemView.findViewById(R.id.btnCross);
            title = itemView.findViewById(R.id.txtTitle);
            description = itemView.findViewById(R.id.txtDesc1);
            amount = itemView.findViewById(R.id.txtAmount);
            actionButton = itemView.findViewById(R.id.txtButton);
            animation = itemView.findViewById(R.id.lottie);
            descLayout = itemView.findViewById(R.id.layoutDesc);



            int width = context.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams layoutParams = card.getLayoutParams();

            // Example: on a 1080-pixel-wide screen, (int)(1080/1.2) gives 900 pixels for the card,
            // description layout and description text.
            layoutParams.width = (int) (width/1.2);
            descLayout.getLayoutParams().width = (int) (width/1.2);
            description.getLayoutParams().width = (int) (width/1.2);

            // These params replace the card's earlier ones, so the card is laid out at
            // wrap-content size with 20-pixel side margins.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setMargins(20,0,20,0);
            card.setLayoutParams(p);


            title.setTypeface(FontHelperClass.dinProBold(context));
            description.setTypeface(FontHelperClass.dinProMedium(context));
            amount.setTypeface(FontHelperClass.dinProMedium(context));
            actionButton.setTypeface(FontHelperClass.dinProBold(context));


        }
    }
}
