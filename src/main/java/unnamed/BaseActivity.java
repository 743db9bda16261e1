package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * The base activity AlarmStatusActivity and BaseDelegate take all their behaviour from.
 */
public abstract class BaseActivity extends FragmentActivity {
}
