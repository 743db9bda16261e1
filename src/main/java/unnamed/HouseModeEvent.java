package unnamed;

import java.util.HashMap;

/**
 * A message posted on the EventBus from one screen to another: the sender's and the target's class
 * names, and named flags (e.g. "callStatus" when a doorbell call is accepted or rejected,
 * "fullPage" when the house-mode page opens full).
 */
public class HouseModeEvent {
    public final String sender;
    public final String target;
    public final HashMap<String, Boolean> extras = new HashMap<>();

    public HouseModeEvent(String sender, String target) {
        this.sender = sender;
        this.target = target;
    }
}
