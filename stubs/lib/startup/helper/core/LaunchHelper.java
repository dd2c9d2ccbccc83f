// Stand-in for an outside startup library that no registry serves; its work can't be told from
// its callers, so start() does nothing.
package lib.startup.helper.core;

import android.app.Activity;

public class LaunchHelper {

    public LaunchHelper(Activity activity) {
    }

    public void start() {
    }
}
