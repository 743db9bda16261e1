/*
 * Holds a PIN, APN, username and password, and at construction joins them into one credential
 * string with fixed separator tokens between the parts.
 */
package unnamed;

/**
 * PIN、APN、账号、密码信息
 */
public class StatusInfo {
    
    public String apn;
    public String pin;
    public String username;
    public String password;
    public String credentialString;

    public StatusInfo(String pin, String apn, String username, String password) {
        this.pin = pin;
        this.apn = apn;
        // Only username and password are trimmed, so a null for either throws
        // NullPointerException; pin and apn are kept as given.
        this.username = username.trim();
        this.password = password.trim();
        this.credentialString = LogUtils.newBuilderFrom("PIN=").append(this.pin).append("&!^~APN=").append(this.apn)
                .append("%&$@USERNAME=").append(this.username).append("(*^#PASSWD=").append(this.password).toString();
    }
}
