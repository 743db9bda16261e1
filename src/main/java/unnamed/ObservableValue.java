/*
 * A LiveData whose setValue and postValue, protected in LiveData, are made public so that any
 * holder can update it.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

public class ObservableValue<T> extends LiveData<T> {


    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
