/*
 * Holds a camera id, account, password and house mode number; the constructor stores them as
 * given, with no checks.
 */
package com.cydenex.Geofenceing;

public class HouseModeSet {
    public int houseMode;
    public String cam_id;
    public String account;
    public String password;

    public HouseModeSet(String cam_id, String account, String password, int houseMode) {
        this.cam_id = cam_id;
        this.account = account;
        this.password = password;
        this.houseMode = houseMode;
    }
}
