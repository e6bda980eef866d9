/*
 * Holds one row of a referrer task list: a task name, the completed and total counts kept as
 * strings, and a referActive flag. The four-argument constructor sets all of them; the empty one
 * leaves nulls and false.
 */
package com.fenrofen.models;

public class ReferrerTaskListModel {

    String taskName;
    /**
     * completed and total are strings, so turning them into a ratio such as 3 of 5 needs parsing
     * first; no parsing happens here.
     */
    String completed;
    String total;
    /**
     * A plain boolean with no link to completed or total. Setting it does not check that the
     * counts match.
     */
    boolean referActive;

    public ReferrerTaskListModel() {
    }

    public ReferrerTaskListModel(String taskName, String completed, String total, boolean referActive) {
        this.taskName = taskName;
        this.completed = completed;
        this.total = total;
        this.referActive = referActive;
    }

    public boolean isReferActive() {
        return referActive;
    }

    public void setReferActive(boolean referActive) {
        this.referActive = referActive;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
