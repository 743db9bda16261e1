package unnamed;

import java.util.List;

/**
 * Receives the cues to show now.
 */
public interface SubtitleOutput {
    void onCues(List<Cue> cues);
}
