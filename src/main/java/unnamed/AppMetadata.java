/*
 * Holds one app's measurement metadata as mutable fields and records in dirty whether any of them
 * changed. Each accessor first asks the owner's executor to confirm it runs on the worker thread,
 * so reads and writes through methods all go through that check. Setters compare the incoming
 * value with the stored one and OR the result into dirty, and nothing in this class sets the flag
 * back to false. The fields are public, and a direct field write skips both the thread check and
 * the change tracking.
 */
package unnamed;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import com.google.android.gms.common.internal.Preconditions;

public final class AppMetadata {
    /**
     * Supplies the executor behind every worker-thread check and the logger that reports bundle
     * index overflow. The constructor requires it to be non-null.
     */
    public final ComponentContext measurementOwner;
    /**
     * Fixed for the life of the object. The constructor rejects a null or empty value.
     */
    public final String appId;
    /**
     * Becomes true when any setter sees a value different from the stored one, and on every
     * incrementBundleIndex call.
     */
    public boolean dirty;
    public String gmpAppId;
    /**
     * Never keeps an empty value when written through setAppInstanceId, which stores null in its
     * place.
     */
    public String appInstanceId;
    public String firebaseInstanceId;
    public long lastOpenTime;
    public long lastSessionEndTime;
    public String appVersion;
    public long firstOpenTime;
    public String packageName;
    /**
     * Like appInstanceId, setInstallerPackage stores null instead of an empty value.
     */
    public String installerPackage;
    /**
     * Both writers keep this within 0..Integer.MAX_VALUE: setBundleIndex rejects negatives, and
     * incrementBundleIndex wraps past the upper bound.
     */
    public long bundleIndex;
    public boolean measurementEnabled;
    public long sessionTimeout;
    public long minimumSessionDuration;
    public long lastSessionTime;
    public long sessionCount;
    public long sessionStartTime;
    public long trialActivationTime;
    public long trialExpirationTime;
    public String adWordsCid;
    public long install_time;
    public long lastSeenTime;
    public long engagementTime;
    public long lastEngagementTime;
    public boolean analyticsStorageEnabled;
    public boolean adStorageEnabled;
    /**
     * Meant to be read once through consumePendingToken, which clears it after returning it.
     */
    public String pendingToken;

    /**
     * Both arguments are validated before any field is set. A null owner or an empty appId throws,
     * and the object is never built. The thread check comes last and uses the owner that was just
     * stored.
     */
    @WorkerThread
    public AppMetadata(ComponentContext measurementOwner, String appId) {
        Preconditions.checkNotNull(measurementOwner);
        Preconditions.checkNotEmpty(appId);
        this.measurementOwner = measurementOwner;
        this.appId = appId;
        this.measurementOwner.getExecutor().checkWorkerThread();
    }

    @WorkerThread
    public final String getPackageName() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.packageName;
    }

    @WorkerThread
    public final long getLastOpenTime() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.lastOpenTime;
    }

    @WorkerThread
    public final void setLastOpenTime(long lastOpenTime) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        // Uses |= so a later call that restores the old value cannot clear the flag. On a fresh
        // object, setLastOpenTime(5) followed by setLastOpenTime(0) still leaves dirty true.
        this.dirty |= this.lastOpenTime != lastOpenTime;
        this.lastOpenTime = lastOpenTime;
    }

    @WorkerThread
    public final long getLastSessionEndTime() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.lastSessionEndTime;
    }

    @WorkerThread
    public final void setLastSessionEndTime(long lastSessionEndTime) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        this.dirty |= this.lastSessionEndTime != lastSessionEndTime;
        this.lastSessionEndTime = lastSessionEndTime;
    }

    @WorkerThread
    public final long getSessionTimeout() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.sessionTimeout;
    }

    @WorkerThread
    public final void setSessionTimeout(long sessionTimeout) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        // Same change test as the other long setters: writing the value already stored leaves
        // dirty as it was.
        this.dirty |= this.sessionTimeout != sessionTimeout;
        this.sessionTimeout = sessionTimeout;
    }

    // Returns the pending token and clears it
    @WorkerThread
    public final String consumePendingToken() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        String token = this.pendingToken;
        // Clears through the setter, not the field, so removing a token is tracked in dirty like
        // any other change.
        this.setPendingToken(null);
        return token;
    }

    @WorkerThread
    public final void setPendingToken(String token) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        this.dirty |= !ObjectUtils.equal(this.pendingToken, token);
        this.pendingToken = token;
    }

    @WorkerThread
    public final String getAppVersion() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.appVersion;
    }

    @WorkerThread
    public final void setAppVersion(String appVersion) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        this.dirty |= !ObjectUtils.equal(this.appVersion, appVersion);
        this.appVersion = appVersion;
    }

    @WorkerThread
    public final String getGmpAppId() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.gmpAppId;
    }

    @WorkerThread
    public final void setGmpAppId(String gmpAppId) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        this.dirty |= !ObjectUtils.equal(this.gmpAppId, gmpAppId);
        this.gmpAppId = gmpAppId;
    }

    @WorkerThread
    public final String getAppInstanceId() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.appInstanceId;
    }

    @WorkerThread
    public final void setAppInstanceId(String appInstanceId) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        // An empty input is turned into null before the comparison, so the field never holds an
        // empty string and an empty input is compared as null.
        String normalizedId = TextUtils.isEmpty(appInstanceId) ? null : appInstanceId;
        this.dirty |= !ObjectUtils.equal(this.appInstanceId, normalizedId);
        this.appInstanceId = normalizedId;
    }

    @WorkerThread
    public final void setFirebaseInstanceId(String firebaseInstanceId) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        this.dirty |= !ObjectUtils.equal(this.firebaseInstanceId, firebaseInstanceId);
        this.firebaseInstanceId = firebaseInstanceId;
    }

    @WorkerThread
    public final String getAdWordsCid() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.adWordsCid;
    }

    @WorkerThread
    public final void setAdWordsCid(String adWordsCid) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        this.dirty |= !ObjectUtils.equal(this.adWordsCid, adWordsCid);
        this.adWordsCid = adWordsCid;
    }

    @WorkerThread
    public final long getFirstOpenTime() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.firstOpenTime;
    }

    @WorkerThread
    public final void setFirstOpenTime(long firstOpenTime) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        this.dirty |= this.firstOpenTime != firstOpenTime;
        this.firstOpenTime = firstOpenTime;
    }

    @WorkerThread
    public final long getSessionStartTime() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.sessionStartTime;
    }

    @WorkerThread
    public final void setSessionStartTime(long sessionStartTime) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        this.dirty |= this.sessionStartTime != sessionStartTime;
        this.sessionStartTime = sessionStartTime;
    }

    @WorkerThread
    public final String getInstallerPackage() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.installerPackage;
    }

    @WorkerThread
    public final void setInstallerPackage(String installerPackage) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        // Same empty-to-null normalization as setAppInstanceId, applied before the change test.
        String normalizedPackage = TextUtils.isEmpty(installerPackage) ? null : installerPackage;
        this.dirty |= !ObjectUtils.equal(this.installerPackage, normalizedPackage);
        this.installerPackage = normalizedPackage;
    }

    @WorkerThread
    public final long getBundleIndex() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.bundleIndex;
    }

    @WorkerThread
    public final void setBundleIndex(long bundleIndex) {
        // The argument check runs before the thread check. A negative index throws
        // IllegalArgumentException and leaves the stored value unchanged.
        Preconditions.checkArgument(bundleIndex >= 0L);
        this.measurementOwner.getExecutor().checkWorkerThread();
        this.dirty |= this.bundleIndex != bundleIndex;
        this.bundleIndex = bundleIndex;
    }

    // Wraps around to 0 once the index would exceed Integer.MAX_VALUE
    @WorkerThread
    public final void incrementBundleIndex() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        // The sum is computed as a long so it cannot overflow before the bound test. From
        // 2147483647 it becomes 2147483648, which exceeds the limit, logs a warning and resets to
        // 0.
        long newBundleIndex = bundleIndex + 1L;
        if (newBundleIndex > 2147483647L) {
            this.measurementOwner.getLogger().warn.log("Bundle index overflow. appId", LogFormatter.format(this.appId));
            newBundleIndex = 0L;
        }

        // Set without comparing, because the new value always differs from the old one. Even the
        // wrap case moves from at least 2147483647 to 0.
        this.dirty = true;
        this.bundleIndex = newBundleIndex;
    }

    @WorkerThread
    public final void setPackageName(String packageName) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        this.dirty |= !ObjectUtils.equal(this.packageName, packageName);
        this.packageName = packageName;
    }

    @WorkerThread
    public final String getAppId() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.appId;
    }

    @WorkerThread
    public final boolean isMeasurementEnabled() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.measurementEnabled;
    }

    @WorkerThread
    public final long getInstallTime() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.install_time;
    }

    @WorkerThread
    public final void setInstallTime(long installTime) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        this.dirty |= this.install_time != installTime;
        this.install_time = installTime;
    }

    @WorkerThread
    public final long getTrialActivationTime() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.trialActivationTime;
    }

    @WorkerThread
    public final void setTrialActivationTime(long trialActivationTime) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        this.dirty |= this.trialActivationTime != trialActivationTime;
        this.trialActivationTime = trialActivationTime;
    }

    @WorkerThread
    public final long getTrialExpirationTime() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.trialExpirationTime;
    }

    @WorkerThread
    public final void setTrialExpirationTime(long trialExpirationTime) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        this.dirty |= this.trialExpirationTime != trialExpirationTime;
        this.trialExpirationTime = trialExpirationTime;
    }

    @WorkerThread
    public final void setMeasurementEnabled(boolean measurementEnabled) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        // Booleans use the same != change test as the long fields.
        this.dirty |= this.measurementEnabled != measurementEnabled;
        this.measurementEnabled = measurementEnabled;
    }

    @WorkerThread
    public final boolean isAdStorageEnabled() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.adStorageEnabled;
    }

    @WorkerThread
    public final void setAdStorageEnabled(boolean adStorageEnabled) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        this.dirty |= this.adStorageEnabled != adStorageEnabled;
        this.adStorageEnabled = adStorageEnabled;
    }

    @WorkerThread
    public final boolean isAnalyticsStorageEnabled() {
        this.measurementOwner.getExecutor().checkWorkerThread();
        return this.analyticsStorageEnabled;
    }

    @WorkerThread
    public final void setAnalyticsStorageEnabled(boolean analyticsStorageEnabled) {
        this.measurementOwner.getExecutor().checkWorkerThread();
        this.dirty |= this.analyticsStorageEnabled != analyticsStorageEnabled;
        this.analyticsStorageEnabled = analyticsStorageEnabled;
    }
}
