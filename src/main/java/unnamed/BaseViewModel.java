package unnamed;

import android.arch.lifecycle.ViewModel;

/**
 * The base of the app's view models.
 */
public class BaseViewModel extends ViewModel {

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
