package com.fenrofen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One game. Serializable, as lists of games travel in Intent extras.
 */
public class GameObject implements Serializable {
    @SerializedName("game_id")
    @Expose
    private Long gameId;
    @SerializedName("game_name")
    @Expose
    private String gameName;
    @SerializedName("game_url")
    @Expose
    private String gameUrl;
    @SerializedName("square_url")
    @Expose
    private String squareUrl;
    @SerializedName("banner_url")
    @Expose
    private String bannerUrl;
    @SerializedName("game_color")
    @Expose
    private String gameColor;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Game provider; decides Custom Tab or WebView.
     */
    @SerializedName("source")
    @Expose
    private String source;
    /**
     * Play count as display text, e.g. "1.2k".
     */
    @SerializedName("game_plays")
    @Expose
    private String gamePlays;

    public GameObject() {
    }

    /**
     * Stands for the slot a list draws as a card of its own (the see-all card), not a game.
     */
    public GameObject(boolean placeholder) {
    }

    public Long getGame_id() {
        return gameId;
    }

    public String getGame_name() {
        return gameName;
    }

    public String getGame_url() {
        return gameUrl;
    }

    public String getSquare_url() {
        return squareUrl;
    }

    public String getBanner_url() {
        return bannerUrl;
    }

    public String getGame_color() {
        return gameColor;
    }

    public String getCategory_name() {
        return categoryName;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public String getGamePlaysInString() {
        return gamePlays;
    }
}
