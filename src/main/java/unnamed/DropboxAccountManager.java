/*
 * A Handler runs an account-linking sequence keyed by message code. Code 0 trades
 * authorizationCode for a token and posts 1 when a non-empty one comes back. Codes 1 and 2 send
 * bearer-authenticated POSTs to the account and space-usage endpoints. Code 3 builds a
 * DropBoxAccount from the collected fields, stores it and asks the callback to refresh. The fields
 * carry state between these steps, so they must hold current values before 3 runs. saveAccount and
 * removeAccount keep the Realm DropBoxInfo rows and the accounts list in step.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cydenex.mCamView2.DropBoxStart;
import com.cydenex.viewmodel.models.DropBoxInfo;

import io.realm.Realm;
import io.realm.RealmResults;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DropboxAccountManager
{
    public static DropboxAccountManager instance;
    public long allocatedBytes;
    /**
     * In-memory mirror of saved accounts; message 3 scans it for a duplicate user name before
     * saving.
     */
    public ArrayList<DropBoxAccount> accounts;
    /**
     * An empty string means no token; message 3 saves nothing while it stays empty.
     */
    public String accessToken = "";
    public String accountId = "";
    public String userName =  "";
    /**
     * Declared as the empty DropboxCallback but cast to DropBoxStart.AccountCallback at every use,
     * so any other implementation fails with ClassCastException.
     */
    public DropboxCallback callback;
    public String authorizationCode;
    public long usedBytes;
    public String logTag = "DropboxPlaybackAccountGetter";
    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread, so every
     * case runs on that thread, and it must have a looper.
     */
    public Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message paramAnonymousMessage)
        {
            switch (paramAnonymousMessage.what)
            {
                case 0: {
                    // authorizationCode must already be set; success and failure arrive through
                    // the callback after execute.
                    new DropboxTokenRequest(authorizationCode, new DropboxTokenRequest.Callback() {

                        @Override
                        public void onSuccess(final DropboxTokenResult result) {
                            DropboxAccountManager.this.accessToken = result.accessToken;
                            DropboxAccountManager.this.accountId = result.accountId;
                            // A null or empty token counts as failure even though the request
                            // itself succeeded.
                            if ((DropboxAccountManager.this.accessToken != null) && (!DropboxAccountManager.this.accessToken.equals("")))
                            {
                                // Chains straight into the account lookup in case 1 using the
                                // token just stored.
                                DropboxAccountManager.this.handler.sendEmptyMessage(1);
                                return;
                            }
                            ((DropBoxStart.AccountCallback)DropboxAccountManager.this.callback).onFailure();
                        }

                        @Override
                        public void onError(final Exception paramException)
                        {
                            ((DropBoxStart.AccountCallback)DropboxAccountManager.this.callback).onFailure();
                            String tag = DropboxAccountManager.this.logTag;
                        }
                    }).execute();
                    return;
                }
                case 1: {
                    // The callback is empty; the object is read here only for its token, id and
                    // JSON type, and is then handed to the response handler.
                    DropboxAccountRequest accountRequest = new DropboxAccountRequest(accessToken, accountId, new DropboxAccountRequest.Callback() {});
                    OkHttpClient client = new OkHttpClient();
                    String json = "{\"account_id\":\"" + accountRequest.accountId + "\"}";
                    RequestBody body = RequestBody.create(accountRequest.jsonType, json);
                    Request.Builder builder = new Request.Builder();
                    String authorization = "Bearer " + accountRequest.accessToken;
                    builder.header("Authorization", authorization);
                    builder.addHeader("Content-Type", "application/json");
                    builder.method("POST", body);
                    builder.url(DropboxConfig.apiServer + "/2/users/get_account");
                    Call call = client.newCall(builder.build());
                    DropboxAccountResponseHandler responseHandler = new DropboxAccountResponseHandler(accountRequest);
                    // enqueue returns at once; OkHttp runs the call on its own thread and reports
                    // to the response handler.
                    call.enqueue(responseHandler);
                    return;
                }
                case 2: {
                    DropboxSpaceUsageRequest usageRequest = new DropboxSpaceUsageRequest(accessToken, new DropboxSpaceUsageRequest.Callback() {});
                    // Unlike case 1, the POST carries a zero-length body with no media type and no
                    // Content-Type header.
                    RequestBody body = RequestBody.create(null, new byte[0]);
                    OkHttpClient client = new OkHttpClient();
                    Request.Builder builder = new Request.Builder();
                    String authorization = "Bearer " + usageRequest.accessToken;
                    builder.header("Authorization", authorization);
                    builder.method("POST", body);
                    builder.url(DropboxConfig.apiServer + "/2/users/get_space_usage");
                    Call call = client.newCall(builder.build());
                    DropboxSpaceUsageResponseHandler responseHandler = new DropboxSpaceUsageResponseHandler(usageRequest);
                    call.enqueue(responseHandler);
                    return;
                }
                case 3: {
                    // Size before any save, used to choose between saving directly and checking
                    // for a duplicate name.
                    int i = accounts.size();
                    if (!accessToken.equals("")) {
                        DropBoxAccount account = new DropBoxAccount();
                        account.user_name = userName;
                        String quota;
                        // Zero or negative usage gives "0", which also keeps log10 away from a
                        // zero argument.
                        if (usedBytes <= 0L) {
                            quota = "0";
                        } else {
                            String[] arrayOfString1 = { "B", "KB", "MB", "GB", "TB" };
                            double bytes = usedBytes;
                            // The unit index is the integer part of log base 1024: for 5,242,880
                            // bytes the ratio is about 2.23, truncated to 2, and 5,242,880 /
                            // 1024^2 = 5 gives 5 MB.
                            int unit = (int)(Math.log10(bytes) / Math.log10(1024.0D));
                            // One optional decimal place with grouping: 1536 bytes gives unit 1
                            // and 1.5 KB, while 2048 gives 2 KB.
                            DecimalFormat localDecimalFormat = new DecimalFormat("#,##0.#");
                            double a = Math.pow(1024.0D, unit);
                            quota = localDecimalFormat.format(bytes / a) + " " + arrayOfString1[unit];
                        }
                        account.quota = quota;
                        account.quota_normal = Long.toString(allocatedBytes);
                        account.access_token = accessToken;
                        account.account_id = accountId;

                        // With no stored accounts no duplicate is possible, so the account is
                        // saved without a scan.
                        if (i == 0)
                            saveAccount(account);
                        else if (i > 0) {
                            // Saves once, only when no stored account has the same name.
                            boolean exists = false;
                            for(int j = 0; j< i;j++){
                                if(accounts.get(j).user_name.equals(account.user_name)) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists)
                                saveAccount(account);
                        }

                        ((DropBoxStart.AccountCallback)DropboxAccountManager.this.callback).refreshAccounts();
                    }
                }
            }
        }

    };

    /**
     * Deletes every Realm row with this user name but only the first matching list entry; a null
     * lookup result returns false and leaves the list alone.
     */
    public boolean removeAccount(final  String userName)
    {
        Realm localRealm = Realm.getDefaultInstance();
        final RealmResults id = LogUtils.findAllByField(localRealm, DropBoxInfo.class, "user_name", userName);
        if (id != null) {
            localRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm paramAnonymous)
                {
                    id.deleteAllFromRealm();
                }
            });
            // Each getDefaultInstance is paired with close on both return paths.
            localRealm.close();
            for (int i =0; i < this.accounts.size(); i++) {
                if (this.accounts.get(i).user_name.equals(userName))
                {
                    this.accounts.remove(i);
                    break;
                }
            }
            return true;
        }
        localRealm.close();
        return false;
    }

    /**
     * Replaces any row with the same user name inside one transaction, then reads it back to
     * decide success; quota_normal is not copied into the row.
     */
    public boolean saveAccount(final DropBoxAccount account)
    {
        final Realm db = Realm.getDefaultInstance();
        DropBoxInfo localDropBoxInfo2;
        db.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                DropBoxInfo localDropBoxInfo2 = db.where(DropBoxInfo.class).equalTo("user_name", account.user_name).findFirst();
                if (localDropBoxInfo2 != null) {
                    localDropBoxInfo2.deleteFromRealm();
                }
                DropBoxInfo update = realm.createObject(DropBoxInfo.class);
                update.setUser_name(account.user_name);
                update.setKey(account.key);
                update.setSecret(account.secret);
                update.setAccess_token(account.access_token);
                update.setAccount_id(account.account_id);
                update.setQuota(account.quota);
            }
        });
        localDropBoxInfo2 = db.where(DropBoxInfo.class).equalTo("user_name", account.user_name).findFirst();
        db.close();
        if (localDropBoxInfo2 != null) {
            // Appends without checking the list for the name; case 3 does that check before
            // calling.
            this.accounts.add(account);
            return true;
        }
        return false;
    }

    public interface DropboxCallback
    {}
}
