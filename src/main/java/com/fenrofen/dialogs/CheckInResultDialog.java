/*
 * Shows the result of a check-in: today's reward in its own panel and the other days in a
 * three-column grid. The caller must call show() before setGetCheckingRewardModel, because
 * bindResults looks up views created in onCreate. The server's check-in list is sorted by day and
 * today's entry is removed from it in place. The remaining list then backs the grid adapter.
 * Closing the dialog calls refreshListener.refreshList, so the listener must be set before the
 * user can close the dialog.
 */
package com.fenrofen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.R;
import com.fenrofen.adapter.DailyCheckinAdapter;
import com.fenrofen.interfaces.RefreshOfferListInterface;
import com.fenrofen.models.GETCheckingRewardModel;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CheckInResultDialog extends Dialog {

    TextView heading,statusPrimary,statusSecondary;
    Context context;
    RecyclerView recyclerView;
    ImageView closeImage;
    List<GETCheckingRewardModel.DayReward> checkins;
  private   DailyCheckinAdapter adapter;
    GETCheckingRewardModel rewardModel;
    RefreshOfferListInterface refreshListener;
    double todayAmount;
    int todayDay;


    public void setRefreshOfferListInterface(RefreshOfferListInterface refreshOfferListInterface){
        refreshListener=refreshOfferListInterface;
    }
    /**
     * The day and amount passed here come from the offer dialog, not from the server model. They
     * drive both the header text and the choice of which entry to remove.
     */
    public void setGetCheckingRewardModel(GETCheckingRewardModel getCheckingRewardModel,double todayreward,int day){
        rewardModel=getCheckingRewardModel;
        todayAmount=todayreward;
        todayDay=day;
        bindResults();
    }
    private void bindResults(){
     statusPrimary.setText("You have earned "+Html.fromHtml("&#x20b9;")+ " "+todayAmount+" today");
        // This is the model's own list, so the sort and the removal below change the model's data
        // too.
        List<GETCheckingRewardModel.DayReward> rewardList=rewardModel.getOutput().getCheckins();
        Collections.sort(rewardList,checkinComparator);
        // Today's entry is shown separately, so drop it from the grid
        for(GETCheckingRewardModel.DayReward reward:rewardList) {
            // getCheckinDay is unboxed here so it can be compared with the int day.
            if (reward.getCheckinDay() == todayDay) {
                // Removing inside a for-each is only safe because break ends the loop at once, so
                // the iterator is never advanced after the change. Only the first entry with
                // today's day is removed.
                rewardList.remove(reward);
                break;
            }
        }
        Log.d("","");
        // Both views live inside the included layoutTodayReward block, so they are looked up
        // through that container.
        TextView todayRewardAmount=findViewById(R.id.layoutTodayReward).findViewById(R.id.txtAmount);
        TextView todayDate=findViewById(R.id.layoutTodayReward).findViewById(R.id.txtDay);

        todayRewardAmount.setText(Html.fromHtml("&#x20b9;  "+todayAmount));
        todayDate.setText(todayDay+"");

        todayRewardAmount.setTypeface(FontHelperClass.dinProBold(context));
        todayDate.setTypeface(FontHelperClass.dinProMedium(context));
        adapter = new DailyCheckinAdapter(context,rewardList);
        // The grid has three columns. For example, seven days with today being day 3 leaves days
        // 1, 2, 4, 5, 6 and 7 in two full rows.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    public CheckInResultDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dailog_checkin_result);

        heading=findViewById(R.id.heading);
        statusPrimary=findViewById(R.id.status1);
        statusSecondary=findViewById(R.id.status2);
        closeImage=findViewById(R.id.imgClose);
        recyclerView=findViewById(R.id.recyclerView);
        checkins=new ArrayList<>();

        heading.setTypeface(FontHelperClass.dinProBold(context));

        statusPrimary.setTypeface(FontHelperClass.dinProLight(context));
        statusSecondary.setTypeface(FontHelperClass.dinProLight(context));

         // Tapping close dismisses the dialog and also calls refreshList directly, besides the
         // call made by the dismiss listener.
         closeImage.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 dismiss();
                 refreshListener.refreshList();
             }
         });
         // Every dismissal, including back press or an outside tap, reaches refreshList through
         // this listener.
         setOnDismissListener(new DialogInterface.OnDismissListener() {
             @Override
             public void onDismiss(DialogInterface dialog) {
                 refreshListener.refreshList();
             }
         });

        }
        /**
         * Sorts by check-in day in ascending order. It is a field initializer, so it is ready
         * before bindResults uses it.
         */
        Comparator<GETCheckingRewardModel.DayReward> checkinComparator=new Comparator<GETCheckingRewardModel.DayReward>() {
            @Override
            public int compare(GETCheckingRewardModel.DayReward o1, GETCheckingRewardModel.DayReward o2) {
                return compareCheckinDay(o1,o2);
            }
            public int compareCheckinDay(GETCheckingRewardModel.DayReward checkins1, GETCheckingRewardModel.DayReward checkins2)
            {
                return checkins1.getCheckinDay().compareTo(checkins2.getCheckinDay());
            }
        };
    }
