/*
 * Gson model of one cloud recording, where each field fills from the JSON key named in its
 * SerializedName, and buildPlaybackList reads date, record and type.
 */
package com.cydenex.mCamView2.DoorbellUtils;

import com.google.gson.annotations.SerializedName;

public class DoorBellPlaybackData {

    @SerializedName("record")
    public String record;

    @SerializedName("id")
    public int id;

    /**
     * Expected as a date, "T", a time and an optional "." fraction; normalizeDate depends on that
     * shape.
     */
    @SerializedName("date")
    public String date;

    /**
     * Ends up in CalendarEntry.triggerType, where the item holder matches pir, live, ring and
     * answercall.
     */
    @SerializedName("type")
    public String type;

    @SerializedName("recordNums")
    public int recordNums;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public int getRecordNums() {
        return recordNums;
    }

    public void setRecordNums(int recordNums) {
        this.recordNums = recordNums;
    }


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
