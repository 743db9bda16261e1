/*
 * Holds a set of integer stream parameters built through one of three constructors. The two
 * shorter constructors set hasLevel and fill only width, profile and level.
 */
package unnamed;

public class DeviceCommand {
    public int bitDepth;
    public int profile;
    public int height;
    public boolean hasLevel;
    public int level;
    public boolean interlaced;
    public int width;

    public DeviceCommand(int width, int height, int profile, int level, int mode, int lumaMask) {
        this.width = width;
        this.height = height;
        this.profile = profile;
        this.level = level;
        // The lumaMask argument is stored as bitDepth.
        this.bitDepth = lumaMask;
        // interlaced is set only for this one profile and mode pair; otherwise it stays false.
        if (profile == 38 && mode == 5) {
            this.interlaced = true;
        }
    }

    public DeviceCommand(int width, int profile, boolean high) {
        this.hasLevel = true;
        this.width = width;
        this.profile = profile;
        // A true flag stores level 255, and false stores 0.
        this.level = high ? 255 : 0;
    }

    public DeviceCommand(int width, int profile, int level) {
        this.hasLevel = true;
        this.width = width;
        this.profile = profile;
        this.level = level;
    }

    public boolean isInterlaced() {
        return this.interlaced;
    }
}
