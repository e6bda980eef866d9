/*
 * Holds the four lists a gaming home payload carries, filled by Gson from the SerializedName keys
 * and then read through the getters. The lists are independent of each other, and nothing in the
 * class builds, checks or merges them.
 */
package com.fenrofen.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GamingHomeOutput
{
    /**
     * Gson writes this field directly from the JSON key, so a missing key leaves it null rather
     * than empty. The same holds for the three lists below.
     */
    @SerializedName("top_games_banner")
    private ArrayList<GameObject> topBanners;

    @SerializedName("recently_played_games")
    private ArrayList<GameObject> recentlyPlayedGames;

    @SerializedName("top_games")
    private ArrayList<GameObject> topGames;

    @SerializedName("category_details")
    private ArrayList<Category_details> categoryDetails;

    public ArrayList<GameObject> getTopBanners() {
        return topBanners;
    }

    /**
     * Getter and setter names follow the JSON key spelling while the field is camel case. Gson
     * ignores these methods and sets the annotated fields by reflection.
     */
    public ArrayList<GameObject> getRecently_played_games() {
        return recentlyPlayedGames;
    }

    public void setRecently_played_games(ArrayList<GameObject> recentlyPlayedGames) {
        this.recentlyPlayedGames = recentlyPlayedGames;
    }

    public void setTopBanners(ArrayList<GameObject> topBanners) {
        this.topBanners = topBanners;
    }

    public ArrayList<GameObject> getTop_games() {
        return topGames;
    }

    public void setTop_games(ArrayList<GameObject> topGames) {
        this.topGames = topGames;
    }

    public ArrayList<Category_details> getCategory_details() {
        return categoryDetails;
    }

    public void setCategory_details(ArrayList<Category_details> categoryDetails) {
        this.categoryDetails = categoryDetails;
    }

    @Override
    public String toString() {
        // Builds a debug string from the banner, top-game and category lists.
        return "ClassPojo [topBanners = " + topBanners + ", top_games = " + topGames + ", category_details = " + categoryDetails + "]";
    }
}
