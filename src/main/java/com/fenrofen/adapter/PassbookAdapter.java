/*
 * Shows wallet history entries in a list, one row per entry with its name, amount, completion date
 * and an icon loaded through Picasso. setData replaces the whole list and notifies the view, and
 * getView reuses row views through a ViewHolder kept in each view's tag.
 */
package com.fenrofen.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrofen.R;
import com.fenrofen.obejctClasses.walletHistory.WalletHistoryDetailModel;
import com.fenrofen.utils.FontHelperClass;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PassbookAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Activity activity;
	List<WalletHistoryDetailModel> items;
	
	public PassbookAdapter(Activity activity) {
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.activity=activity;
		// Starts empty so getCount returns 0 until setData is called.
		items=new ArrayList<>();
	}
	@Override
	public int getCount() {
		
		return items.size();
	}
	public void setData(List<WalletHistoryDetailModel> data) {
		// Copies into a fresh list, so later changes to the caller's list do not show until
		// setData runs again.
		items = new ArrayList<>();
		items.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position, not the entry.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// Views are looked up and fonts set only when a row is first inflated; a recycled row
		// reuses the holder from its tag.
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.list_view_item_wallet_history, null);
			viewHolder = new ViewHolder();
			viewHolder.itemLayout=(LinearLayout)convertView.findViewById(R.id.linearLayoutItemMain);
			viewHolder.amountLayout=(RelativeLayout)convertView.findViewById(R.id.relativeLayoutAmountwallet);
			viewHolder.appIcon=(ImageView)convertView.findViewById(R.id.imageViewAppIconWallet);
			viewHolder.balanceAmount=(TextView)convertView.findViewById(R.id.textViewaBalanceAmount);
			viewHolder.appName=(TextView)convertView.findViewById(R.id.textViewAppNameWallet);
			viewHolder.historyTime=(TextView)convertView.findViewById(R.id.textViewHistoryTimeWallet);
			viewHolder.balanceAmount.setTypeface(FontHelperClass.dinProRegular(activity));
			viewHolder.historyTime.setTypeface(FontHelperClass.dinProRegular(activity));
			viewHolder.appName.setTypeface(FontHelperClass.dinProRegular(activity));
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Inflated without a parent, so the row is given full-width, wrap-content list params.
			viewHolder.itemLayout.setLayoutParams(lp);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}


		viewHolder.appName.setText(""+items.get(position).getName());

		
	    // Html.fromHtml turns the character reference into a currency sign in front of the amount.
	    viewHolder.balanceAmount.setText(Html.fromHtml("&#x20b9; "+items.get(position).getAmount()));
	    viewHolder.historyTime.setText(""+items.get(position).getCompletionDate());
		// fit() scales the image to the icon's measured size, so Picasso waits for layout before
		// decoding; a new load into a recycled icon replaces the earlier request for it.
		Picasso.with(activity).load(items.get(position).getImage()).fit().into(viewHolder.appIcon);
		return convertView;
	}
	public class ViewHolder {
		LinearLayout itemLayout;
		RelativeLayout amountLayout;
		ImageView appIcon;
		TextView balanceAmount, historyTime, appName;
	}



}
