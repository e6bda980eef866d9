package com.moengage.core.model;

/**
 * Stands in for the MoEngage SDK's cached user attribute.
 */
public class MoEAttribute {
    private final String name;
    private String value;
    private final long lastTrackedTime;
    private final DataTypes dataType;

    public MoEAttribute(String name, String value, long lastTrackedTime, DataTypes dataType) {
        this.name = name;
        this.value = value;
        this.lastTrackedTime = lastTrackedTime;
        this.dataType = dataType;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getLastTrackedTime() {
        return lastTrackedTime;
    }

    public DataTypes getDataType() {
        return dataType;
    }

    @Override
    public String toString() {
        return "MoEAttribute{name='" + name + "', value='" + value + "', lastTrackedTime=" + lastTrackedTime
                + ", dataType=" + dataType + '}';
    }
}
