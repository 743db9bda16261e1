package unnamed;

import android.os.AsyncTask;

/**
 * Base of the untyped background tasks: parameters, progress and result are all plain objects.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Object, Object> {

    @Override
    public abstract Object doInBackground(Object... params);
}
