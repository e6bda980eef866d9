/*
 * Gson model of the check-in claim reply: a response code and an output holding a list of per-day
 * rewards, each with its day number, reward amount and claimed flag.
 */
package com.fenrofen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to the daily check-in claim: the rewards of the streak days.
 */
public class GETCheckingRewardModel {
    @SerializedName("output")
    @Expose
    private CheckinOutputModel output;
    @SerializedName("response_code")
    @Expose
    private int responseCode;

    public CheckinOutputModel getOutput() {
        return output;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public static class CheckinOutputModel {
        @SerializedName("checkins")
        @Expose
        private List<DayReward> checkins;

        public List<DayReward> getCheckins() {
            return checkins;
        }
    }

    public static class DayReward {
        /**
         * Boxed: callers order days with compareTo.
         */
        @SerializedName("checkin_day")
        @Expose
        private Integer checkinDay;
        @SerializedName("reward")
        @Expose
        private double reward;
        @SerializedName("is_claimed")
        @Expose
        private boolean claimed;

        public Integer getCheckinDay() {
            return checkinDay;
        }

        public double getReward() {
            return reward;
        }

        public boolean isClaimed() {
            return claimed;
        }
    }
}
