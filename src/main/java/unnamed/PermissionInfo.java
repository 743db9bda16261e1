/*
 * An immutable value for one permission's state: its name, whether it is granted, and whether a
 * rationale should be shown. It compares by value.
 */
package unnamed;

public class PermissionInfo {
    public final boolean granted;
    public final String name;
    public final boolean showRationale;

    public PermissionInfo(String name, boolean granted, boolean showRationale) {
        this.name = name;
        this.granted = granted;
        this.showRationale = showRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so a subclass instance never equals this one.
        if (o == null || PermissionInfo.class != o.getClass()) {
            return false;
        }
        PermissionInfo that = (PermissionInfo) o;
        if (this.granted != that.granted || this.showRationale != that.showRationale) {
            return false;
        }
        // name must be non-null here and in hashCode.
        return this.name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result = this.name.hashCode();
        // Folds the name hash, granted and showRationale with multiplier 31, consistent with
        // equals. For example, name hash 7, true and false give (7*31+1)*31+0 = 6758.
        return (((result * 31) + (this.granted ? 1 : 0)) * 31) + (this.showRationale ? 1 : 0);
    }

    @Override
    public String toString() {
        return LogUtils.newBuilderFrom("Permission{name='").append(this.name).append('\'').append(", granted=").append(this.granted).append(", shouldShowRequestPermissionRationale=").append(this.showRationale).append('}').toString();
    }
}
