/*
 * Pairs an option label with a selected flag; the flag starts false and changes only through
 * setSelected.
 */
package com.fenrofen.models;

public class NpsOptionsModel {

    String option;
    boolean selected;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
