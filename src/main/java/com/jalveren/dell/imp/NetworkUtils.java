/*
 * Reports whether the device has an active network that is both available and connected.
 */
package com.jalveren.dell.imp;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {
   public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so the result is false.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
