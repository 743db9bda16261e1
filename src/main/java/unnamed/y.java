package unnamed;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

/**
 * Shrunk names of library helpers: a(activity).a(cls) is ViewModelProviders.of(activity).get(cls);
 * c(state), c(string) and a(index, start, limit) are the libraries' argument checks.
 */
public class y {
    public final ViewModelProvider provider;

    public y(ViewModelProvider provider) {
        this.provider = provider;
    }

    public static y a(FragmentActivity activity) { return new y(ViewModelProviders.of(activity)); }

    public <T extends ViewModel> T a(Class<T> modelClass) { return provider.get(modelClass); }

    public static void c(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static String c(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static int a(int index, int start, int limit) {
        if (index < start || index >= limit) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }
}
