/*
 * Holds one firmware record that Gson fills from JSON: each public field is bound to the JSON key
 * in its @SerializedName annotation, so renaming a Java field does not change the key it reads.
 * The getters and setters only read and write those same fields, which are also public, so callers
 * may use either. Every value, version numbers included, is kept as a String, so any comparison of
 * versions is a text comparison unless a caller parses them.
 */
package com.cydenex.utility.AutoFirmwareUpgarde;

import com.google.gson.annotations.SerializedName;

public class FirmwareData {

    /**
     * Gson matches these keys exactly; a key that is absent from the JSON, or spelled differently,
     * leaves the field null.
     */
    @SerializedName("model")
    public String model;

    @SerializedName("version")
    public String version;

    @SerializedName("url")
    public String url;

    @SerializedName("cfgUrl")
    public String cfgUrl;

    @SerializedName("cfgVersion")
    public String cfgVersion;

    @SerializedName("sftpFwConfigure")
    public String sftpFwConfigure;

    @SerializedName("sftpFwFilename")
    public String sftpFwFilename;

    @SerializedName("sftpUser")
    public String sftpUser;

    @SerializedName("sftpPassword")
    public String sftpPassword;

    @SerializedName("sftpServer")
    public String sftpServer;

    /**
     * The accessors add no checks or conversion, so each one returns null for any key Gson did not
     * find.
     */
    public String getCfgUrl() {
        return cfgUrl;
    }

    public String getCfgVersion() {
        return cfgVersion;
    }

    public String getModel() {
        return model;
    }

    public String getSftpFwConfigure() {
        return sftpFwConfigure;
    }

    public String getSftpFwFilename() {
        return sftpFwFilename;
    }

    public String getSftpPassword() {
        return sftpPassword;
    }

    public String getSftpServer() {
        return sftpServer;
    }

    public String getSftpUser() {
        return sftpUser;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setCfgUrl(String cfgUrl) {
        this.cfgUrl = cfgUrl;
    }

    public void setCfgVersion(String cfgVersion) {
        this.cfgVersion = cfgVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSftpFwConfigure(String sftpFwConfigure) {
        this.sftpFwConfigure = sftpFwConfigure;
    }

    public void setSftpFwFilename(String sftpFwFilename) {
        this.sftpFwFilename = sftpFwFilename;
    }

    public void setSftpPassword(String sftpPassword) {
        this.sftpPassword = sftpPassword;
    }

    public void setSftpServer(String sftpServer) {
        this.sftpServer = sftpServer;
    }

    public void setSftpUser(String sftpUser) {
        this.sftpUser = sftpUser;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
