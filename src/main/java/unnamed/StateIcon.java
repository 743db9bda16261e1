package unnamed;

/**
 * A house mode as the screens show it: its type (1 home, 2 sleep, 4 away), its icon when selected
 * or not, and its name.
 */
public class StateIcon {
    public int type;
    public int iconOn;
    public int iconOff;
    public int textResId;

    public StateIcon() {
    }

    public StateIcon(int type, int iconOn, int iconOff, int textResId) {
        this.type = type;
        this.iconOn = iconOn;
        this.iconOff = iconOff;
        this.textResId = textResId;
    }

    public int getIconResIDWithState(boolean selected) {
        return selected ? iconOn : iconOff;
    }

    public int getTextResID() {
        return textResId;
    }

    public int getType() {
        return type;
    }
}
