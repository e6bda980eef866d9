/*
 * Describes one step in a list of steps as Gson reads it from JSON: a title, a description, an int
 * step number and an active flag.
 */
package com.fenrofen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueueSteps {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("desc")
    private String desc;

    /**
     * A primitive int, so a missing step key reads as 0.
     */
    @Expose
    @SerializedName("step")
    private int step;

    /**
     * The JSON key is isActive but the field is active, so the accessor isActive() lines up with
     * the key. An absent key leaves false.
     */
    @Expose
    @SerializedName("isActive")
    private boolean active;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

}
