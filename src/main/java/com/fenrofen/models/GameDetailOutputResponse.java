package com.fenrofen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of games of a category, or of the recently played or top games.
 */
public class GameDetailOutputResponse {
    @SerializedName("output")
    @Expose
    private GameDetailOutput output;

    public GameDetailOutput getOutput() {
        return output;
    }

    public static class GameDetailOutput {
        @SerializedName("games")
        @Expose
        private ArrayList<GameObject> games;

        public ArrayList<GameObject> getGames() {
            return games;
        }
    }
}
