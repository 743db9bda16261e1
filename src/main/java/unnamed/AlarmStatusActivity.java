/*
 * Declares an activity that adds nothing of its own to BaseActivity.
 */
package unnamed;

public class AlarmStatusActivity extends BaseActivity {
}
