/*
 * Keeps a Context so that isOnline can ask the system's ConnectivityManager about the current
 * network.
 */
package nic.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AndroidUtil {

    Context context;

    public AndroidUtil(Context context) {
        this.context = context;
    }

    /**
     * True when the system's ConnectivityManager has a connected network.
     */
    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, and a network that is still connecting is not connected;
        // both count as offline.
        return info != null && info.isConnected();
    }
}
