/*
 * Shows referral tasks as rows with a name, completed and total counts, a progress bar and an icon
 * chosen by task name. Counts arrive as strings, are shown as text, then parsed to drive the
 * progress bar and the complete state. A row reads "Task Complete", with the slash and total
 * hidden, when the model says referral is active or when completed reaches total.
 */
package com.fenrofen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.R;
import com.fenrofen.models.ReferrerTaskListModel;
import com.fenrofen.utils.FontHelperClass;

import java.util.ArrayList;

public class ReferrerTaskListAdapter extends RecyclerView.Adapter<ReferrerTaskListAdapter.ViewHolder> {

    /**
     * Used for typefaces and drawables in every bind.
     */
    Context context;
    ArrayList<ReferrerTaskListModel> tasks;

    public ReferrerTaskListAdapter(Context context, ArrayList<ReferrerTaskListModel> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_refer_task, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        ReferrerTaskListModel model = tasks.get(i);

        viewHolder.taskName.setText(model.getTaskName());
        // Text is reset on every bind, since the complete state below overwrites it.
        viewHolder.currentStatus.setText(model.getCompleted());
        viewHolder.totalStatus.setText(model.getTotal());

        // Typefaces are set on every bind rather than once per holder.
        viewHolder.taskName.setTypeface(FontHelperClass.dinProLight(context));
        viewHolder.currentStatus.setTypeface(FontHelperClass.dinProBold(context));
        viewHolder.totalStatus.setTypeface(FontHelperClass.dinProBold(context));
        viewHolder.slash.setTypeface(FontHelperClass.dinProBold(context));

        // getCompleted and getTotal must hold decimal integer strings; anything else makes
        // parseInt throw NumberFormatException and the bind fails.
        int completed = Integer.parseInt(model.getCompleted());
        int total = Integer.parseInt(model.getTotal());

        // A zero total would give a bar with max 0, so a full 1/1 bar is drawn instead; 0/0 also
        // meets completed >= total below and shows as complete.
        if(total == 0){
            viewHolder.progressBar.setMax(1);
            viewHolder.progressBar.setProgress(1);
        }else{
            viewHolder.progressBar.setMax(total);
            viewHolder.progressBar.setProgress(completed);
        }

        // Names are compared ignoring case but otherwise exactly; any other name, such as "App
        // install now", gets the default drawable.
        if(model.getTaskName().equalsIgnoreCase("App Install")){
            viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.app_install));
        }else if(model.getTaskName().equalsIgnoreCase("Watch Video")){
            viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.watch_video));
        }
        else{
            viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.phocketcharge));
        }

        // For example, 5 of 3 or 3 of 3 shows "Task Complete", while 2 of 3 shows the counts; both
        // branches set visibility so recycled rows are reset.
        if(model.isReferActive()||completed>=total){
            viewHolder.slash.setVisibility(View.GONE);
            viewHolder.totalStatus.setVisibility(View.GONE);
            viewHolder.currentStatus.setText("Task Complete");
        }else{
            viewHolder.slash.setVisibility(View.VISIBLE);
            viewHolder.totalStatus.setVisibility(View.VISIBLE);
        }



    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView taskName , currentStatus , totalStatus , slash;
        ProgressBar progressBar;
        ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            taskName = itemView.findViewById(R.id.taskName);
            currentStatus = itemView.findViewById(R.id.currentStatus);
            totalStatus = itemView.findViewById(R.id.totalStatus);
            slash = itemView.findViewById(R.id.slash);
            progressBar = itemView.findViewById(R.id.progressBar1);
            image = itemView.findViewById(R.id.image);
        }
    }

}
