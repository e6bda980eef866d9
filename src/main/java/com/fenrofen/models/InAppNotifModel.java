/*
 * Plain holder of an int id, a friend name and an amount kept as a string. With no Gson
 * annotations, any JSON mapping would use the field names themselves as keys.
 */
package com.fenrofen.models;

public class InAppNotifModel
{
    int id;
    String friendName;
    String amount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
