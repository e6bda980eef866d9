/*
 * Pairs a circle id with its name, both strings. The package-private fields can also be set
 * directly by classes in this package.
 */
package com.fenrofen.obejctClasses.utilsObjectClasses;

public class CircleDataClassModel {


    String circleId;
    String circleName;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }
}
