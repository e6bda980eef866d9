/*
 * Fills each row of a list with one offer task: its name, value, HTML description, a status icon
 * and, when the task has reward data, a per-day timeline. getView inflates or reuses a row through
 * ViewHolder, then renderRewards adds one timeline child per history day and picks its look
 * through the shared caseNumber field, and startZoomAnimation pulses the icon of the current day.
 * hasDropped is set while binding a dropped task and read by renderRewards, so the result for one
 * row can depend on which rows were bound before it.
 */
package com.fenrofen.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.core.content.ContextCompat;

import com.fenrofen.R;
import com.fenrofen.obejctClasses.offerDeatilsClassData.OfferDetailDatumModel;
import com.fenrofen.obejctClasses.offerDeatilsClassData.OfferDetailRewardModel;
import com.fenrofen.utils.FontHelperClass;
import com.fenrofen.utils.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OfferTypeOnDescriptionAdapter extends BaseAdapter {
	private static final String LOG_TAG = "OfferTypeOnDescriptionAdapter";
	private LayoutInflater inflater;
	Activity activity;
	List<OfferDetailDatumModel> tasks;
	/**
	 * Becomes true when a task with status 2 is bound; nothing in this class sets it back to
	 * false, and while true renderRewards shows today and every upcoming day without status 1 as
	 * failed.
	 */
	Boolean hasDropped = false;

	public  OfferTypeOnDescriptionAdapter(Activity activity,List<OfferDetailDatumModel> items) {
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.activity=activity;
		this.tasks=items;
	}

	public void setData(List<OfferDetailDatumModel> listData) {
		// Copies into a fresh list, so later changes to the caller's list do not reach the adapter
		// until setData is called again.
		tasks = new ArrayList<>();
		tasks.addAll(listData);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tasks.size();
	}
	@Override
	public Object getItem(int position) {
		Log.d("DealStatusAdapter","position : "+position);
		// Returns the position boxed as an Integer, not the task; a caller that needs the task
		// must look it up by position.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Scratch value written for each timeline day in renderRewards and read by its switch: 0 today
	 * and still open, 1 rewarded, 2 failed, 3 upcoming.
	 */
	int caseNumber;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A new row is inflated and its views looked up and styled once; a recycled row gets its
		// holder back from the tag, so only the per-task bindings below run each time.
		if (convertView==null){
			convertView = inflater.inflate(R.layout.list_item_offer_type, null);
			viewHolder = new ViewHolder();
			viewHolder.root = (RelativeLayout) convertView.findViewById(R.id.root);
			viewHolder.overlay = (RelativeLayout) convertView.findViewById(R.id.relativeLayoutOverLay);
			viewHolder.statusImage=(ImageView)convertView.findViewById(R.id.imageViewAppStatus);
			viewHolder.headingText=(TextView)convertView.findViewById(R.id.textViewAppHeading);
			viewHolder.amountText=(TextView)convertView.findViewById(R.id.textViewAppAmount);
			viewHolder.descriptionText=(TextView)convertView.findViewById(R.id.textViewAppDescription);
			viewHolder.lockAmountText=(TextView)convertView.findViewById(R.id.textViewAmountInLock);
			viewHolder.dayStatusLayout=(LinearLayout)convertView.findViewById(R.id.llDayStatus);
			// The row is inflated without a parent, so its root is given list layout params: full
			// width, height wrapping its content.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			viewHolder.root.setLayoutParams(lp);
			viewHolder.headingText.setTypeface(FontHelperClass.dinProMedium(activity));
			viewHolder.amountText.setTypeface(FontHelperClass.dinProLight(activity));
			viewHolder.descriptionText.setTypeface(FontHelperClass.dinProRegular(activity));
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		viewHolder.headingText.setText(""+tasks.get(position).getTaskName());
		// The prefix is an HTML character reference that Html.fromHtml turns into a currency sign
		// in front of the value.
		viewHolder.amountText.setText(Html.fromHtml("&#x20b9; "+tasks.get(position).getTaskValue()));

		viewHolder.descriptionText.setText(Html.fromHtml(""+tasks.get(position).getTaskDescription()));

		// Status 1 shows the complete icon, 2 the dropped icon and also sets hasDropped, and any
		// other value the pending icon.
		if(tasks.get(position).getTaskStatus()==1){
			viewHolder.statusImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.step_complete));
		}else if(tasks.get(position).getTaskStatus()==2){
			viewHolder.statusImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.step_dropped));
			hasDropped=true;
		}
		else{
			viewHolder.statusImage.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.step_pending));
		}
		final OfferDetailDatumModel boundTask = tasks.get(position);
		// Tagging the overlay with this task lets the delayed runnable tell whether the view has
		// since been rebound to another task.
		viewHolder.overlay.setTag(boundTask);
		// Only a retention blur value of 2 shows the overlay; the row height is read 100 ms later
		// because before layout getHeight can still be 0.
		if (tasks.get(position).getRetentionBlurr()==2) {
			viewHolder.overlay.setVisibility(View.VISIBLE);
			Handler handler = new Handler(Looper.getMainLooper());
			handler.postDelayed(
					new Runnable() {
						@Override public void run() {
							// Reference comparison: if the recycled view now carries a different
							// task, this stale update is dropped so it cannot resize or relabel
							// another row.
							if (viewHolder.overlay.getTag() != boundTask) {
								return;
							}
							int height = viewHolder.root.getHeight();
							Log.d("DealStatusAdapter","blurr : "+boundTask.getRetentionBlurr());
							Log.d("DealStatusAdapter","height of main layout : "+height);
							// Sizes the overlay to the measured row height so it covers the whole
							// row.
							RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
							viewHolder.overlay.setLayoutParams(lp);

							viewHolder.lockAmountText.setText(Html.fromHtml("&#x20b9; "+boundTask.getTaskValue()));


						}
					},100);
		}
		else {
			viewHolder.overlay.setVisibility(View.GONE);
		}


		Log.d(LOG_TAG,"Rewards : "+tasks.get(position).getRewards());
		// A recycled row still holds the timeline children of its previous task, so they are
		// removed first; a task without rewards therefore ends up with no timeline.
		viewHolder.dayStatusLayout.removeAllViews();
		if (tasks.get(position).getRewards() != null) {
			renderRewards(tasks.get(position).getRewards(),viewHolder.dayStatusLayout,tasks.get(position).getTaskValue());
		}

		return convertView;
	}
	public static class ViewHolder {
		RelativeLayout root;
		RelativeLayout overlay;
		ImageView statusImage;
		TextView headingText;
		TextView amountText;
		TextView descriptionText;
		TextView lockAmountText;
		LinearLayout dayStatusLayout;
	}

	/**
	 * Adds one timeline child per character of the history string, in order, labelled Day 1, Day 2
	 * and so on; each character must be a single digit, since it is parsed with Integer.parseInt.
	 */
	private void renderRewards(OfferDetailRewardModel rewardObj,LinearLayout linearLayout, float taskValue) {
		int currentDate=0;
		int count=rewardObj.getHistory().length();
		double reward=rewardObj.getReward();
		int retStatus;
		// 1-based day number, compared with i + 1 to find today's entry.
		currentDate=rewardObj.getCurrentRetentionDayZ();
		for (int i = 0; i <count ; i++) {
			final View timelineView = activity.getLayoutInflater().inflate(R.layout.item_date_timeline, null);
			linearLayout.addView(timelineView);
			LinearLayout rootTimeline=(LinearLayout)timelineView.findViewById(R.id.rootTimeline);

			Log.d(LOG_TAG,"rootTimeline height : "+rootTimeline.getHeight());

			TextView tvDate=(TextView)timelineView.findViewById(R.id.tvDate);
			TextView tvDetails=(TextView)timelineView.findViewById(R.id.tvDetails);
			try {
				tvDate.setText("Day "+(i+1));
			}
			catch (Exception e){
			}
			View view=(View)timelineView.findViewById(R.id.viewLine);
			ImageView ivStatusSelecyed=(ImageView)timelineView.findViewById(R.id.ivStatusSelecyed);
			ImageView ivStatusNormal=(ImageView)timelineView.findViewById(R.id.ivStatusNormal);
			retStatus=Integer.parseInt(String.valueOf(rewardObj.getHistory().charAt(i)));
			// Example: currentDate 2, history "10": day 1 has status 1, so case 1; day 2 is today
			// with status 0, so case 0, or case 2 if hasDropped. Earlier days with status 0 fall
			// to case 2; later days with status 0 give case 3 unless hasDropped.
			if (currentDate==(i+1)) {
				if (retStatus==1) caseNumber=1;
				else if (hasDropped) caseNumber=2;
				else caseNumber=0;
			}
			else {
				if (retStatus == 1) caseNumber = 1;
				else if (currentDate < (i + 1) && retStatus==0 && !hasDropped) caseNumber = 3;//upcoming
				else caseNumber = 2;
			}
			// US symbols keep the decimal separator a dot, so Double.parseDouble below can read
			// the formatted text whatever the device locale.
			DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
			// the last day gets whatever of the task value is left over
			if (i==count-1){
				// Example: taskValue 10, per-day reward 3.33 and three days give 10 - 2 * 3.33 =
				// 3.34 for the last day, rounded to at most two decimals; earlier days show reward
				// unchanged.
				reward=taskValue-i*reward;
				Log.d("reward",""+df.format(reward));
				reward=Double.parseDouble(df.format(reward));
			}
			Log.d(LOG_TAG,"retStatus : "+retStatus+" caseNumber : "+caseNumber);
			// Cases 0 to 2 show the connecting line and the selected icon, and only case 0 starts
			// the pulse; case 3 shows the plain icon and hides the line.
			switch (caseNumber){
				case 0:
					view.setVisibility(View.VISIBLE);
					ivStatusNormal.setVisibility(View.GONE);
					ivStatusSelecyed.setVisibility(View.VISIBLE);
					startZoomAnimation(R.anim.zoom_in_animation_ad,ivStatusSelecyed);
					tvDetails.setText(Html.fromHtml("Browse app today and get &#x20b9; "+reward));
					break;
				case 1:
					view.setVisibility(View.VISIBLE);
					ivStatusSelecyed.setImageDrawable(activity.getResources().getDrawable(R.drawable.green_check));
					ivStatusNormal.setVisibility(View.GONE);
					ivStatusSelecyed.setVisibility(View.VISIBLE);
					tvDetails.setText(Html.fromHtml("&#x20b9; "+reward+" Rewarded"));
					break;
				case 2:
					view.setVisibility(View.VISIBLE);
					ivStatusSelecyed.setImageDrawable(activity.getResources().getDrawable(R.drawable.error));
					ivStatusNormal.setVisibility(View.GONE);
					ivStatusSelecyed.setVisibility(View.VISIBLE);
					tvDetails.setText(Html.fromHtml("Failed to get reward"));
					break;
				case 3:
					ivStatusNormal.setVisibility(View.VISIBLE);
					ivStatusSelecyed.setVisibility(View.GONE);
					view.setVisibility(View.GONE);
					tvDetails.setText(Html.fromHtml("Upcoming Task for &#x20b9; "+reward));
					break;
			}
		}

	}
	/**
	 * Gives the icon a background multiplied with the green color, then loads the requested
	 * animation; since the listener calls this method again on every end, each cycle creates a new
	 * drawable and a new animation.
	 */
	private void startZoomAnimation(@AnimRes int animationType, final ImageView imageView) {
		Drawable background=activity.getResources().getDrawable(R.drawable.background_alert_ci);
		imageView.setBackgroundDrawable(background);
		int color= ContextCompat.getColor(activity, R.color.green_400);

		background.setColorFilter(new PorterDuffColorFilter(color,
				PorterDuff.Mode.MULTIPLY));
		// Define the type of animation, like fade in, out, etc
		Animation animation = AnimationUtils.loadAnimation(activity, animationType);

		// alternate zoom in and zoom out endlessly
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Compares resource ids: after zoom in comes zoom out, and after any other id
				// comes zoom in.
				if (R.anim.zoom_in_animation_ad==animationType){
					startZoomAnimation(R.anim.zoom_out_animation_ad,imageView);
				}
				else {
					startZoomAnimation(R.anim.zoom_in_animation_ad,imageView);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		imageView.setAnimation(animation);
	}

}
