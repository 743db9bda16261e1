package unnamed;

import android.os.IInterface;

/**
 * The binder interface of the Play services map's UI settings delegate; the calls go through the stub and proxy that name it.
 */
public interface IUiSettingsDelegate extends IInterface {
}
