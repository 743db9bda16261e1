/*
 * Graph node around an Observable3 source, holding the nodes that depend on it and the nodes it
 * depends on. Because equals isn't overridden, the sets compare nodes by identity.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class DependencyNode {

    public final Observable3<?> source;

    public final Set<DependencyNode> dependents = new HashSet<>();

    public final Set<DependencyNode> dependencies = new HashSet<>();

    public final boolean hasNoDependencies() {
        return dependencies.isEmpty();
    }

    public DependencyNode(Observable3<?> source) {
        this.source = source;
    }
}
