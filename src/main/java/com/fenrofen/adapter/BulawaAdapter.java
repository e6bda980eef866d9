/*
 * Shows a checkable list of phone numbers with their names and initials, and tracks which numbers
 * are ticked. Every number starts ticked. Tapping a row flips its tick, updates selectedNumbers
 * and clears the external select-all box. The owner reads selectedNumbers for the result and can
 * reach every row created so far through viewHolders.
 */
package com.fenrofen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenrofen.R;
import com.fenrofen.utils.Log;

import java.util.ArrayList;

public class BulawaAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    ArrayList<String> numbers;
    /**
     * Public result list, filled with every number at construction. remove drops only the first
     * equal entry, so a number listed twice stays selected until both entries are removed.
     */
    public ArrayList<String> selectedNumbers = new ArrayList<>();
    ArrayList<String> names;
    /**
     * Each distinct holder bound so far. The list grows only when a new row view is inflated,
     * because recycled rows bring back a holder already in it.
     */
    public ArrayList<ViewHolder> viewHolders = new ArrayList<>();
    /**
     * Owned by the caller. It is only ever unchecked here, on any row tap in either direction.
     */
    CheckBox selectAllCheckBox;

    public BulawaAdapter(Context context, ArrayList<String> numbers, ArrayList<String> names, CheckBox selectAll) {
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.names = names;
        this.numbers = numbers;
        selectedNumbers.addAll(numbers);
        selectAllCheckBox = selectAll;
    }

    @Override
    public int getCount() {
        return numbers.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_invite_friend, viewGroup, false);
            holder = new ViewHolder();
            holder.relativeLayoutMainInvite = (RelativeLayout) view.findViewById(R.id.relativeLayoutMainInvite);
            holder.textViewNameInvite = (TextView) view.findViewById(R.id.textViewNameInvite);
            holder.textViewNumberInvite = (TextView) view.findViewById(R.id.textViewNumberInvite);
            holder.checkBoxInvite = (CheckBox) view.findViewById(R.id.checkBoxInvite);
            holder.textViewLabel = (TextView) view.findViewById(R.id.textViewLabel);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.textViewNumberInvite.setText(numbers.get(position));

        // A null name falls back to the number for both the title and the initial. An empty name
        // clears the initial.
        if (names.get(position) != null) {
            holder.textViewNameInvite.setText(names.get(position));

            if (!names.get(position).isEmpty()) {
                holder.textViewLabel.setText(names.get(position).charAt(0) + "");
            } else {
                holder.textViewLabel.setText("");
            }
        } else {
            holder.textViewNameInvite.setText(numbers.get(position));
            holder.textViewLabel.setText(numbers.get(position).charAt(0) + "");
        }

        // The tick is re-derived from selectedNumbers on every bind, because a recycled view may
        // still show another number's state.
        if (!selectedNumbers.contains(numbers.get(position))) {
            holder.checkBoxInvite.setChecked(false);
        } else {
            holder.checkBoxInvite.setChecked(true);
        }

        // Replaced on each bind; it captures this bind's position and holder, so a recycled row
        // acts on the number it now shows.
        holder.relativeLayoutMainInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAllCheckBox.setChecked(false);
                // The visible box decides the direction. It matches selectedNumbers because bind
                // set it from that list.
                if (holder.checkBoxInvite.isChecked()) {
                    holder.checkBoxInvite.setChecked(false);
                    selectedNumbers.remove(numbers.get(position));
                    Log.d("inviteAdapter", "number removed : " + numbers.get(position) + " select numbers : " + new Gson().toJson(selectedNumbers));
                } else {
                    holder.checkBoxInvite.setChecked(true);
                    selectedNumbers.add(numbers.get(position));
                    Log.d("inviteAdapter", "number added : " + numbers.get(position) + " selecte numbers : " + new Gson().toJson(selectedNumbers));
                }
            }
        });

        // ViewHolder does not override equals, so contains compares identity and each holder is
        // stored once.
        if (!viewHolders.contains(holder)) {
            viewHolders.add(holder);
        }
        return view;
    }

    public class ViewHolder {
        public RelativeLayout relativeLayoutMainInvite;
        public TextView textViewNameInvite, textViewNumberInvite, textViewLabel;
        public CheckBox checkBoxInvite;
    }
}
