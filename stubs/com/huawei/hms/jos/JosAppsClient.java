/*
 * Stand-in for the Huawei HMS game service (JOS) kit (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.jos;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

/** Init reaches the game service, so it fails while the device has no connected network. */
public class JosAppsClient {
    public static final int NO_NETWORK = 1;
    private final Context context;

    JosAppsClient(Context context) {
        this.context = context;
    }

    public Task<Void> init(AppParams appParams) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return Task.failure(new ApiException(new Status(NO_NETWORK, "no network")));
        }
        return Task.success(null);
    }
}
