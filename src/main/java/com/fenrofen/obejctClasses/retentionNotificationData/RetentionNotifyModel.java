/*
 * Plain holder for one retention notification record: an id, a package name, a retention day
 * count, an ep value, and start and end dates kept as strings. It has no Gson annotations. Its
 * fields are package-private, so any class in this package can write them directly without the
 * setters.
 */
package com.fenrofen.obejctClasses.retentionNotificationData;

public class RetentionNotifyModel {
    int id;
    String packageName;
    int retentionDays;
    String ep;
    String startDate;
    String endDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getRetentionDays() {
        return retentionDays;
    }

    public void setRetentionDays(int retentionDays) {
        this.retentionDays = retentionDays;
    }

    public String getEp() {
        return ep;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
