package unnamed;

/**
 * Back off parameters: a policy value, the initial backoff delay and the maximum backoff delay,
 * both in seconds.
 */
public final class BackoffPolicy {

  /** The default back off policy (policy 0). */
  public static final BackoffPolicy DEFAULT_POLICY = new BackoffPolicy(0);

  /** A value representing the type of backoff behavior to apply for retry on failure. */
  public final int policy;

  /** A value representing the initial retry delay for backoff behavior (30s). */
  public final int initialBackoffSec;

  /** A value representing the maximum backoff delay on failure (1h). */
  public final int maximumBackoffSec;

  static {
    new BackoffPolicy(1);
  }

  /**
   * Every instance uses 30 s initial and 3600 s maximum backoff. Only policy differs.
   */
  public BackoffPolicy(int policy) {
    this.policy = policy;
    initialBackoffSec = 30;
    maximumBackoffSec = 3600;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BackoffPolicy)) {
      return false;
    }
    BackoffPolicy other = (BackoffPolicy) o;
    return other.policy == policy
        && other.initialBackoffSec == initialBackoffSec
        && other.maximumBackoffSec == maximumBackoffSec;
  }

  @Override
  public final int hashCode() {
    // Uses the same three fields as equals, so equal policies hash equally. + binds tighter than
    // ^, so this is (policy + 1) ^ 0xf4243.
    return ((policy + 1 ^ 0xf4243) * 1000003 ^ initialBackoffSec) * 1000003 ^ maximumBackoffSec;
  }

  @Override
  public final String toString() {
    int policy = this.policy;
    int initialBackoffSec = this.initialBackoffSec;
    int maximumBackoffSec = this.maximumBackoffSec;
    return new StringBuilder(74).append("policy=").append(policy)
        .append(" initial_backoff=").append(initialBackoffSec)
        .append(" maximum_backoff=").append(maximumBackoffSec).toString();
  }
}
