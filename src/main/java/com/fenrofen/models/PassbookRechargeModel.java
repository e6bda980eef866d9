/*
 * Holds a recharge amount as a string and whether it is selected. The two-argument constructor
 * sets both; the empty one leaves null and false.
 */
package com.fenrofen.models;

public class PassbookRechargeModel {

    String amount;
    boolean selected;

    public PassbookRechargeModel(String amount, boolean selected) {
        this.amount = amount;
        this.selected = selected;
    }

    public PassbookRechargeModel() {
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * For an amount of "100" that is selected, this returns PassbookRechargeModel{amount='100',
     * isSelected=true}.
     */
    @Override
    public String toString() {
        return "PassbookRechargeModel{" +
                "amount='" + amount + '\'' +
                ", isSelected=" + selected +
                '}';
    }
}
