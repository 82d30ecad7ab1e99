/*
 * Stand-in for the Huawei HMS game service (JOS) kit (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    public Task<Void> init(AppParams appParams) {
        return Task.success(null);
    }
}
