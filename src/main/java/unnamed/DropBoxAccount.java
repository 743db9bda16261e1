package unnamed;

import java.io.Serializable;

/**
 * A signed-in Dropbox account as the app keeps it: the name and quota shown in the account list,
 * and the token the Dropbox requests carry.
 */
public class DropBoxAccount implements Serializable {
    public static final long serialVersionUID = 1L;
    public String user_name;
    public String quota;
    public String quota_normal;
    public String access_token;
    public String account_id;
    public String key;
    public String secret;
}
