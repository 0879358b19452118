/*
 * Holds one workout history record that Jackson maps to and from JSON under the capitalized keys
 * named in each @JsonProperty, which appear on the fields and again on the getters and setters.
 * Calories, counts and distance are nullable Integers that stay null until set. Time, WorkoutBase
 * and Locations start with non-null defaults instead. Locations holds android.location.Location
 * objects, and it and WorkoutBase also carry @JsonIgnore on the field while their accessors carry
 * only @JsonProperty.
 */
package com.jalroren.cyp.webservice.model;

import android.location.Location;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class UpdateHistoryResponse extends MasterResponse {
    /**
     * Nullable Integer: it stays null when the setter is never called or the JSON has no
     * CaloriesBurnt key, so readers must check for null before unboxing.
     */
    @JsonProperty("CaloriesBurnt")
    private Integer CaloriesBurnt;
    @JsonProperty("Counts")
    private Integer Counts;
    @JsonProperty("Distance")
    private Integer Distance;
    /**
     * Starts as an empty ArrayList, so getLocations returns a non-null list until setLocations is
     * given null.
     */
    @JsonProperty("Locations")
    @JsonIgnore
    private List<Location> Locations = new ArrayList<Location>();
    /**
     * Defaults to the string "0" rather than null, so a record whose time was never set still
     * returns a value from getTime.
     */
    @JsonProperty("Time")
    private String Time = "0";
    /**
     * Defaults to 0, so getWorkoutBase returns 0 instead of null when never set, and unboxing it
     * cannot fail unless null is passed to the setter.
     */
    @JsonProperty("WorkoutBase")
    @JsonIgnore
    private Integer WorkoutBase = 0;
    @JsonProperty("WorkoutName")
    private String WorkoutName;
    @JsonProperty("StartTime")
    private String StartTime;
    @JsonProperty("EndTime")
    private String EndTime;
    /**
     * 
     * @return The CaloriesBurnt
     */
    @JsonProperty("CaloriesBurnt")
    public Integer getCaloriesBurnt() {
        // Can return null, so unboxing the result to an int without a check throws
        // NullPointerException.
        return CaloriesBurnt;
    }

    /**
     * 
     * @param CaloriesBurnt
     *            The CaloriesBurnt
     */
    @JsonProperty("CaloriesBurnt")
    public void setCaloriesBurnt(Integer CaloriesBurnt) {
        this.CaloriesBurnt = CaloriesBurnt;
    }

    /**
     * 
     * @return The Counts
     */
    @JsonProperty("Counts")
    public Integer getCounts() {
        return Counts;
    }

    /**
     * 
     * @param Counts
     *            The Counts
     */
    @JsonProperty("Counts")
    public void setCounts(Integer Counts) {
        this.Counts = Counts;
    }

    /**
     * 
     * @return The Distance
     */
    @JsonProperty("Distance")
    public Integer getDistance() {
        return Distance;
    }

    /**
     * 
     * @param Distance
     *            The Distance
     */
    @JsonProperty("Distance")
    public void setDistance(Integer Distance) {
        this.Distance = Distance;
    }

    /**
     * 
     * @return The Locations
     */
    @JsonProperty("Locations")
    public List<Location> getLocations() {
        return Locations;
    }

    /**
     * 
     * @param Locations
     *            The Locations
     */
    @JsonProperty("Locations")
    public void setLocations(List<Location> Locations) {
        // Stores the caller's list itself in place of the default empty list, so later changes to
        // that list show here; passing null makes getLocations return null.
        this.Locations = Locations;
    }

    /**
     * 
     * @return The Time
     */
    @JsonProperty("Time")
    public String getTime() {
        return Time;
    }

    /**
     * 
     * @param Time
     *            The Time
     */
    @JsonProperty("Time")
    public void setTime(String Time) {
        // Accepts null, which replaces the "0" default, after which getTime returns null.
        this.Time = Time;
    }

    /**
     * 
     * @return The WorkoutBase
     */
    @JsonProperty("WorkoutBase")
    public Integer getWorkoutBase() {
        return WorkoutBase;
    }

    /**
     * 
     * @param WorkoutBase
     *            The WorkoutBase
     */
    @JsonProperty("WorkoutBase")
    public void setWorkoutBase(Integer WorkoutBase) {
        // Passing null here removes the 0 default, so callers unboxing getWorkoutBase would then
        // hit a NullPointerException.
        this.WorkoutBase = WorkoutBase;
    }

    /**
     * 
     * @return The WorkoutName
     */
    @JsonProperty("WorkoutName")
    public String getWorkoutName() {
        return WorkoutName;
    }

    /**
     * 
     * @param WorkoutName
     *            The WorkoutName
     */
    @JsonProperty("WorkoutName")
    public void setWorkoutName(String WorkoutName) {
        this.WorkoutName = WorkoutName;
    }

    /**
     * 
     * @return The StartTime
     */
    @JsonProperty("StartTime")
    public String getStartTime() {
        return StartTime;
    }

    /**
     * 
     * @param StartTime
     *            The StartTime
     */
    @JsonProperty("StartTime")
    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    /**
     * 
     * @return The EndTime
     */
    @JsonProperty("EndTime")
    public String getEndTime() {
        return EndTime;
    }

    /**
     * 
     * @param EndTime
     *            The EndTime
     */
    @JsonProperty("EndTime")
    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

}
