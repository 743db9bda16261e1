package com.cydenex.utility.AutoFirmwareUpgarde;

import unnamed.JsonField;

/**
 * JSON-mapped firmware description for one model: firmware version and download URL, configuration
 * file URL and version, and SFTP server, user, password and file names. Each field's JSON key
 * matches its annotation, so renaming a key breaks parsing.
 */
public class FirmwareData {

    @JsonField("model")
    public String model;

    @JsonField("version")
    public String version;

    @JsonField("url")
    public String url;

    @JsonField("cfgUrl")
    public String cfgUrl;

    @JsonField("cfgVersion")
    public String cfgVersion;

    @JsonField("sftpFwConfigure")
    public String sftpFwConfigure;

    @JsonField("sftpFwFilename")
    public String sftpFwFilename;

    @JsonField("sftpUser")
    public String sftpUser;

    /**
     * The SFTP password is held as plain text in a public field and is returned as-is by its
     * getter.
     */
    @JsonField("sftpPassword")
    public String sftpPassword;

    @JsonField("sftpServer")
    public String sftpServer;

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
