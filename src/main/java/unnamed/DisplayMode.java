package unnamed;

import com.cydenex.utility.AutoFirmwareUpgarde.FirmwareData;

import java.util.ArrayList;
import java.util.List;

/**
 * The firmware catalog: the newest firmware (and config) published for each camera model, as
 * FirmwareData entries. The catalog comes from the maker's update service, which is not reachable
 * here, so it holds what was put into firmwareDataList (nothing, until then) and answers from it:
 * a model with no entry has no newer firmware.
 */
public class DisplayMode {
    public static final DisplayMode INSTANCE = new DisplayMode();

    public List<FirmwareData> firmwareDataList = new ArrayList<>();

    public static DisplayMode getInstance() {
        return INSTANCE;
    }

    public FirmwareData find(String model) {
        for (FirmwareData data : firmwareDataList) {
            if (data.getModel() != null && data.getModel().equals(model)) return data;
        }
        return null;
    }

    /** The newest firmware version for the model, or "" when the catalog has none. */
    public String getLatestVersion(String model) {
        FirmwareData data = find(model);
        return data == null || data.getVersion() == null ? "" : data.getVersion();
    }

    /** True when the catalog holds a firmware for the model newer than the version given. */
    public boolean needsUpgrade(String model, String version) {
        String latest = getLatestVersion(model);
        try {
            return !latest.isEmpty() && Integer.parseInt(latest) > Integer.parseInt(version);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean isUpdateNeeded(String model, String version) { return needsUpgrade(model, version); }
    public boolean checkVersion(String model, String version) { return needsUpgrade(model, version); }
    public boolean isSupported(String model, String version) { return needsUpgrade(model, version); }
    public String getModelSetting(String model) { return getLatestVersion(model); }
    public String getMode(String model) { return getLatestVersion(model); }
    public String getFirmwareVersion(String model) { return getLatestVersion(model); }

    public String getFirmwareUrl(String model) {
        FirmwareData data = find(model);
        return data == null ? null : data.getUrl();
    }

    public String getFtpFirmwareUrl(String model) {
        FirmwareData data = find(model);
        return data == null || data.getSftpServer() == null ? "NULL" : data.getSftpServer() + "/" + data.getSftpFwConfigure();
    }

    public String getFtpUsername(String model) {
        FirmwareData data = find(model);
        return data == null ? "" : data.getSftpUser();
    }

    public String getFtpPassword(String model) {
        FirmwareData data = find(model);
        return data == null ? "" : data.getSftpPassword();
    }

    public String getFtpFileName(String model) {
        FirmwareData data = find(model);
        return data == null ? "" : data.getSftpFwFilename();
    }

    /** The firmware file's name: the last part of its address. */
    public String getFirmwareName(String model) {
        String url = getFirmwareUrl(model);
        return url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
    }

    /** The catalog carries no checksum or size; 0 stands for not given. */
    public int getFirmwareChecksum(String model) {
        return 0;
    }

    public int getFirmwareSize(String model) {
        return 0;
    }
}
