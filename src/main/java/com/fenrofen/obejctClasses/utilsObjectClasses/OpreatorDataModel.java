/*
 * Pairs an operator name with its id, both strings. Unlike the circle model, its fields are
 * private, so they change only through the setters.
 */
package com.fenrofen.obejctClasses.utilsObjectClasses;

public class OpreatorDataModel {

    private String opreatorName;
    private String opreatorId;

    public String getOpreatorName() {
        return opreatorName;
    }

    public void setOpreatorName(String opreatorName) {
        this.opreatorName = opreatorName;
    }

    public String getOpreatorId() {
        return opreatorId;
    }

    public void setOpreatorId(String opreatorId) {
        this.opreatorId = opreatorId;
    }
}
