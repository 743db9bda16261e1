/*
 * Plain data holder that Gson fills from, or writes to, a JSON object with the keys AdminAccount,
 * AdminPassword, ID, Name and VideoPassword, each exposed through a matching getter and setter.
 */
package com.cydenex.utility.qrcode;

import com.google.gson.annotations.SerializedName;

public class QRCodeTransGateway {
    @SerializedName("AdminAccount")
    public String AdminAccount;

    @SerializedName("AdminPassword")
    public String AdminPassword;

    @SerializedName("ID")
    public String ID;

    @SerializedName("Name")
    public String Name;

    @SerializedName("VideoPassword")
    public String VideoPassword;

    public String getAdminAccount() {
        return this.AdminAccount;
    }

    public String getAdminPassword() {
        return this.AdminPassword;
    }

    public String getID() {
        return this.ID;
    }

    public String getName() {
        return this.Name;
    }

    public String getVideoPassword() {
        return this.VideoPassword;
    }

    public void setAdminAccount(String str) {
        this.AdminAccount = str;
    }

    public void setAdminPassword(String str) {
        this.AdminPassword = str;
    }

    public void setID(String str) {
        this.ID = str;
    }

    public void setName(String str) {
        this.Name = str;
    }

    public void setVideoPassword(String str) {
        this.VideoPassword = str;
    }
}
