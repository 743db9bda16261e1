/*
 * Holds the values for one colour-bulb command: an HSV list, a packed colour value, warm and cool
 * white levels, a brightness level, a camera data object and several flags. Only toString reads
 * these values here.
 */
package unnamed;

import java.util.ArrayList;

public class ColorCommand {
    public boolean isEnabled = false;
    public final ArrayList<Integer> colorHsvList;
    public int colorHSV, warmWhite, coolWhite, brightnessProgress;
    public final CameraData colorSpec;
    /**
     * isSpecificModel starts false and the constructor never sets it, while isSendColorValue
     * always comes from the constructor argument.
     */
    public boolean isSpecificModel = false,isSendColorValue;
    /** A colour bulb takes the brightness as the colour's value component. */
    public boolean useColorBrightness;

    public ColorCommand(ArrayList<Integer> colorHsvList, int colorHSV, int warmWhite, int coolWhite, int brightnessProgress, CameraData colorSpec, boolean isSendColorValue) {
        this.colorHsvList = colorHsvList;
        this.colorHSV = colorHSV;
        this.warmWhite = warmWhite;
        this.coolWhite = coolWhite;
        this.brightnessProgress = brightnessProgress;
        this.colorSpec = colorSpec;
        this.isSendColorValue = isSendColorValue;
    }


    @Override
    public String toString() {
        // Only the scalar fields appear in the text; colorHsvList, colorSpec, isEnabled and
        // useColorBrightness are left out.
        return   new StringBuilder("ColorBulbDataSet{" +
                ", colorHSV = ").append(colorHSV ).append(", warmWhite = ").append(warmWhite).append(", coolWhite = ").append(coolWhite ).append(", brightnessProgress = ").append(brightnessProgress) .append(", isSendColorValue = ").append(isSendColorValue ).append(", isSpecificModel = ").append(isSpecificModel) .append( '}').toString();
    }
}
