/*
 * Gson model of a game category: its id, name, description, priority and list of games, of which
 * only the games list can be replaced after parsing. compareTo orders categories by priority
 * alone, so sorting puts priority 1 before 2. Equal priorities compare as 0 and keep their
 * relative order under a stable sort such as Collections.sort.
 */
package com.fenrofen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One game category of the gaming home. Sorts by category_priority, ascending.
 */
public class Category_details implements Comparable<Category_details> {
    @SerializedName("category_id")
    @Expose
    private int categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("category_description")
    @Expose
    private String categoryDescription;
    /**
     * Picks the layout in CustomGameCategoryLayoutAdapter (1 to 6).
     */
    @SerializedName("category_priority")
    @Expose
    private int categoryPriority;
    @SerializedName("game_details")
    @Expose
    private ArrayList<GameObject> gameDetails;

    public int getCategory_id() {
        return categoryId;
    }

    public String getCategory_name() {
        return categoryName;
    }

    public String getCategory_description() {
        return categoryDescription;
    }

    public int getCategory_priority() {
        return categoryPriority;
    }

    public ArrayList<GameObject> getGame_details() {
        return gameDetails;
    }

    public void setGame_details(ArrayList<GameObject> gameDetails) {
        this.gameDetails = gameDetails;
    }

    @Override
    public int compareTo(Category_details other) {
        // Integer.compare avoids the overflow a plain subtraction could hit with extreme values;
        // for example, 2 against 5 gives a negative result.
        return Integer.compare(categoryPriority, other.categoryPriority);
    }
}
