/*
 * Feeds an AdapterView with one text row per circle name, reusing rows through a ViewHolder stored
 * in each row's tag. The constructor copies the given list, so later changes to the caller's list
 * do not show here.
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
import com.fenrofen.obejctClasses.utilsObjectClasses.CircleDataClassModel;

import java.util.ArrayList;

public class ListCircularAdapter extends BaseAdapter {
	ArrayList<CircleDataClassModel> circles = null;
    Activity activity = null;

		private LayoutInflater inflater;

		public ListCircularAdapter(Activity activity,
				ArrayList<CircleDataClassModel> circles) {

			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 this.activity = activity;
			this.circles = new ArrayList<>();;
			this.circles.addAll(circles);
		}

		@Override
		public int getCount() {

			return circles.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns the boxed position rather than the circle object, so the model has to be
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

				// Each row is a fixed 691 pixels wide whatever the screen size, with the height
				// wrapping its content.
				holder.root.setLayoutParams(new AbsListView.LayoutParams(691,
						AbsListView.LayoutParams.WRAP_CONTENT));
				row.setTag(holder);
			} else {
				holder = (ViewHolder) row.getTag();
			}

			// The "" + prefix turns a null circle name into the text "null" instead of throwing.
			holder.operatorNameText
					.setText("" + circles.get(position).getCircleName());



			return row;
		}

		public static class ViewHolder {
			LinearLayout root;
			TextView operatorNameText;
		}
	}
