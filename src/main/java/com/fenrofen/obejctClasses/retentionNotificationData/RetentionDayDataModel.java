package com.fenrofen.obejctClasses.retentionNotificationData;

/**
 * Row of the retention-days table: whether an offer app was browsed on a day.
 */
public class RetentionDayDataModel {
    int id;
    String packageName;
    String date;
    /**
     * "0" means not browsed that day.
     */
    String status;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
