/*
 * A serializable bean. Every field has a getter and a setter except historySyncStatus, which can
 * only be set here.
 */
package com.jalroren.cyp.model;

import java.io.Serializable;

/**
 * One timed workout: a row of the workout history table, and the "workout" extra of the summary
 * screen. Step count, distance and calories are text, and stay "0" when nothing counted them.
 */
public class Workout implements Serializable {

    /**
     * Stays 0 until a setter assigns it.
     */
    private long rowId;
    private String stepCount = "0";
    private String distenceCover = "0";
    /**
     * Has no default, so it stays null until set, unlike the three counters that start at "0".
     */
    private String avgSpeed;
    private String calories = "0";
    private long date;
    private String type;
    private long startTime;
    private long endTime;
    /**
     * Has no getter, so code holding a Workout cannot read this value back through this class.
     */
    private int historySyncStatus;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getStepCount() {
        return stepCount;
    }

    public void setStepCount(String stepCount) {
        this.stepCount = stepCount;
    }

    public String getDistenceCover() {
        return distenceCover;
    }

    public void setDistenceCover(String distenceCover) {
        this.distenceCover = distenceCover;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHistorySyncStatus(int historySyncStatus) {
        this.historySyncStatus = historySyncStatus;
    }
}
