/*
 * Feeds an AdapterView with one text row per operator name, reusing rows through a ViewHolder
 * stored in each row's tag. The constructor copies the given list into its own, so later changes
 * to the caller's list are not shown.
 */
package com.fenrofen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrofen.R;
import com.fenrofen.obejctClasses.utilsObjectClasses.OpreatorDataModel;

import java.util.ArrayList;

public class ListProviderAdapter extends BaseAdapter {
       ArrayList<OpreatorDataModel> providers = null;
            Activity activity = null;

	private LayoutInflater inflater;

	public ListProviderAdapter(Activity activity,
									ArrayList<OpreatorDataModel> providers) {

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 this.activity = activity;

			// This copy is the adapter's only data; getCount and getView read from it, never from
			// the caller's list.
			this.providers = new ArrayList<OpreatorDataModel>();
			this.providers.addAll(providers);
		}

		@Override
		public int getCount() {

			return providers.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns the boxed position rather than the operator object, so the model has to be
			// looked up by index.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View row, ViewGroup parent) {
			ViewHolder holder = null;

			if (row == null) {
				// Inflating without a parent drops the layout root's own params, so the code below
				// sets them explicitly.
				row = inflater.inflate(R.layout.list_item_opreator, null);

				holder = new ViewHolder();
				holder.root = (LinearLayout) row
						.findViewById(R.id.root);
				holder.operatorNameText = (TextView) row
						.findViewById(R.id.textViewOperatorName);

				// Rows fill the list's width and wrap their content's height.
				holder.root.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

			// The "" + prefix turns a null operator name into the text "null" instead of throwing.
			holder.operatorNameText
					.setText("" + providers.get(position).getOpreatorName());



			return row;
		}

		public static class ViewHolder {
			LinearLayout root;
			TextView operatorNameText;
		}
	}
