/*
 * One task inside an offer-detail response's "data" list: the task's name, description, status and
 * value, a nested OfferDetailRewardModel under "rewards" and an int under "ret_blurr". Gson fills
 * the fields by their keys, and OfferDetailResponseModel holds these objects in the order
 * received.
 */
package com.fenrofen.obejctClasses.offerDeatilsClassData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferDetailDatumModel {
    @SerializedName("task_description")
    @Expose
    private String taskDescription;
    /**
     * taskStatus and retentionBlurr are ints, so an absent key reads as 0. The values are stored
     * raw, not mapped to named states.
     */
    @SerializedName("task_status")
    @Expose
    private int taskStatus;
    @SerializedName("task_name")
    @Expose
    private String taskName;
    /**
     * Stored as a float: a JSON 0.1 becomes the nearest float, which widened to double prints
     * 0.10000000149011612. Compare it with a tolerance rather than ==.
     */
    @SerializedName("task_value")
    @Expose
    private float taskValue;
    /**
     * This is null when "rewards" is missing, so getRewards() can return null.
     */
    @SerializedName("rewards")
    @Expose
    private OfferDetailRewardModel rewards;
    @SerializedName("ret_blurr")
    @Expose
    private int retentionBlurr;

    public OfferDetailRewardModel getRewards() {
        return rewards;
    }

    public void setRewards(OfferDetailRewardModel rewards) {
        this.rewards = rewards;
    }

    public int getRetentionBlurr() {
        return retentionBlurr;
    }

    public void setRetentionBlurr(int retentionBlurr) {
        this.retentionBlurr = retentionBlurr;
    }

    /**
     * @return The taskDescription
     */
    public String getTaskDescription() {
        return taskDescription;
    }

    /**
     * @param taskDescription The task_description
     */
    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    /**
     * @return The taskStatus
     */
    public int getTaskStatus() {
        return taskStatus;
    }

    /**
     * @param taskStatus The task_status
     */
    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    /**
     * @return The taskName
     */
    public String getTaskName() {
        return taskName;
    }

    /**
     * @param taskName The task_name
     */
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * @return The taskValue
     */
    public float getTaskValue() {
        return taskValue;
    }

    /**
     * @param taskValue The task_value
     */
    public void setTaskValue(float taskValue) {
        this.taskValue = taskValue;
    }

}
