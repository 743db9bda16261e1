/*
 * A mutable style record for TTML captions. Its int attributes use -1 for unset. getStyleFlags
 * turns bold and italic into bit flags, and chainScore adds to or resets a score by comparing two
 * names.
 */
package unnamed;

import android.text.Layout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TtmlStyle {
    public String id = "";
    public String fontFamily = "";
    public List<String> fontFamilies = Collections.emptyList();
    public String language = "";
    public int fontColor;
    public boolean hasFontColor = false;
    public float fontSize;
    public int backgroundColor;
    public boolean hasBackgroundColor = false;
    public String targetTag = null;
    /**
     * -1 marks an attribute as unset, which is the value getStyleFlags checks for bold and italic.
     */
    public int linethrough = -1;
    public int underline = -1;
    public int bold = -1;
    public int italic = -1;
    public int verticalType = -1;
    public Layout.Alignment textAlignment = null;

    public TtmlStyle setTargetTag(String targetTag) {
        this.targetTag = Util.normalize(targetTag);
        return this;
    }

    public String getTargetTag() {
        return this.targetTag;
    }

    public void setFontFamilies(String[] fontFamilies) {
        // Arrays.asList wraps the array as a fixed-size list backed by it.
        this.fontFamilies = Arrays.asList(fontFamilies);
    }

    public int getStyleFlags() {
        int flags = 0;
        // -1 means neither bold nor italic is set. Otherwise bit 1 is bold and bit 2 is italic;
        // for example, bold=1 and italic=0 give 1, and both set to 1 give 3.
        if (this.bold == -1 && this.italic == -1) {
            return -1;
        }
        if (this.bold == 1) {
            flags = 1;
        }
        if (this.italic == 1) {
            return flags | 2;
        }
        return flags;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Layout.Alignment getTextAlignment() {
        return this.textAlignment;
    }

    public static int chainScore(int currentScore, String currentName, String otherName, int increment) {
        // An empty name or a score already at -1 returns the score unchanged. A match adds
        // increment, and a mismatch returns -1; for example, score 0 with equal names and
        // increment 4 gives 4.
        if (!currentName.isEmpty() && currentScore != -1) {
            if (currentName.equals(otherName)) {
                return currentScore + increment;
            }
            return -1;
        }
        return currentScore;
    }
}
