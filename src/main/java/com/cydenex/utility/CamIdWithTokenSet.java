package com.cydenex.utility;

/**
 * The body of a push unregister request, sent as JSON (gson): the camera, the push token it was
 * registered with, the app's current token and this phone's id.
 */
public class CamIdWithTokenSet {
    public String camId;
    public String oldToken;
    public String newToken;
    public String deviceId;

    public CamIdWithTokenSet(String camId, String oldToken, String newToken, String deviceId) {
        this.camId = camId;
        this.oldToken = oldToken;
        this.newToken = newToken;
        this.deviceId = deviceId;
    }
}
