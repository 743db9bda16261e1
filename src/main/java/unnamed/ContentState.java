package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * The spellings a stored string may use for true and for false.
 */
public final class ContentState {
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|on|yes|y)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|off|no|n)$", Pattern.CASE_INSENSITIVE);

    /** Set when the stored values changed (ContentChangeObserver); their readers reset it. */
    public static final AtomicBoolean contentChanged = new AtomicBoolean();

    private ContentState() {
    }
}
