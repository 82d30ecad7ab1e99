/*
 * Stand-in for the Huawei HMS game service (JOS) kit (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.jos.games.player;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;

/** The current player is the account that signed in on this device; before sign-in it fails with 7400. */
public class PlayersClientImpl {
    public static final int NOT_SIGNED_IN = 7400;
    private final Context context;

    public PlayersClientImpl(Context context) {
        this.context = context;
    }

    public Task<Player> getCurrentPlayer() {
        String openId = context.getSharedPreferences(AccountAuthService.PREFS, Context.MODE_PRIVATE)
                .getString(AccountAuthService.KEY_OPEN_ID, null);
        if (openId == null) {
            return Task.failure(new ApiException(new Status(NOT_SIGNED_IN, "not signed in")));
        }
        return Task.success(new Player("Player " + openId.substring(0, 6), openId, 1,
                String.valueOf(System.currentTimeMillis())));
    }
}
