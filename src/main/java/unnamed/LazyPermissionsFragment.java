/*
 * Looks up the permissions fragment through ParentHolder on first request and keeps it for later
 * calls.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

public class LazyPermissionsFragment implements ParentHolder.LazyProvider<RxPermissionsFragment> {
	public final ParentHolder provider;
	public final FragmentManager fragmentManager;
	public RxPermissionsFragment fragment;

	public LazyPermissionsFragment(ParentHolder provider, FragmentManager fragmentManager) {
		this.provider = provider;
		this.fragmentManager = fragmentManager;
	}

	@Override
	public synchronized RxPermissionsFragment getFragment() {
		// Synchronized, so concurrent first calls share one lookup.
		if (fragment == null) {
			fragment = ParentHolder.getPermissionsFragment(provider, fragmentManager);
		}
		return fragment;
	}
}
