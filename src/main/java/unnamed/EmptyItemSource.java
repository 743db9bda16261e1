package unnamed;

import java.util.Collections;
import java.util.List;

public interface EmptyItemSource {

    /**
     * Shared no-op source: getItems always returns an empty list and setItems discards its input.
     */
    EmptyItemSource EMPTY = new EmptyItemSource() {
        public List<PatrolItem> getItems(PatrolRequest request) {
            return Collections.emptyList();
        }

        public void setItems(PatrolRequest request, List<PatrolItem> items) {
        }
    };

}
