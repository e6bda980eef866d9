/*
 * Shows a list of reason strings, each beside a checkbox, in a RecyclerView and records which
 * positions the user has ticked. onCreateViewHolder inflates a row and ViewHolder caches its
 * checkbox and text view; onBindViewHolder fills them and wires the checkbox to checkedItems, the
 * only state kept across rebinds.
 */
package com.fenrofen.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.R;

import java.util.List;

public class NpsScreenAdapter extends RecyclerView.Adapter<NpsScreenAdapter.ViewHolder> {
    Context context;
    List<String> items;
    /**
     * Checked state keyed by adapter position; a position never written reads back as false, so a
     * row starts unticked until the user ticks it.
     */
    private final SparseBooleanArray checkedItems = new SparseBooleanArray();

    public NpsScreenAdapter(Context context, List<String> data) {
        this.context = context;
        this.items = data;
    }

    @NonNull
    @Override
    public NpsScreenAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_nps, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull NpsScreenAdapter.ViewHolder holder, int position) {
        String model = items.get(position);
        holder.reasonText.setText(model);
        // The listener is cleared before setChecked so that restoring a recycled row's state does
        // not fire the previous row's listener and overwrite its entry.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkedItems.get(position));
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Reads the position at click time rather than capturing position, since the holder
            // may have moved; NO_POSITION during a pending layout skips the write.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                checkedItems.put(pos, isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView reasonText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.checkBox);
            reasonText = itemView.findViewById(R.id.txtReason);
        }
    }
}
