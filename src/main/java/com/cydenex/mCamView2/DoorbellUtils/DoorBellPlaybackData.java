package com.cydenex.mCamView2.DoorbellUtils;

import unnamed.JsonName;

public class DoorBellPlaybackData {

    @JsonName("record")
    public String record;

    @JsonName("id")
    public int id;

    @JsonName("date")
    public String date;

    @JsonName("type")
    public String type;

    @JsonName("recordNums")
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
