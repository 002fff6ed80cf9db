/*
 * Creates fragments through the host's instantiate using the host's own context, ignoring the
 * class loader passed in and always passing null as the third argument.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public class FragmentFactoryDelegate extends FragmentInstantiator {
    public final FragmentHost fragmentHost;

    public FragmentFactoryDelegate(FragmentHost fragmentHost) {
        this.fragmentHost = fragmentHost;
    }

    @Override
    public Fragment instantiate(ClassLoader classLoader, String str) {
        HostCallbacks host = this.fragmentHost.host;
        return host.instantiate(host.getHostContext(), str, null);
    }
}
