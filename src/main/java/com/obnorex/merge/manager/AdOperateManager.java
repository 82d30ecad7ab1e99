/*
 * The four public methods pass an event name to count(), which keys a counter by event and sid,
 * raises it by one, and logs the new total. Position appears only in the log line, so shows of one
 * sid at two positions add to the same counter.
 */
package com.obnorex.merge.manager;

import com.obnorex.merge.util.LogInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the requests, fills, shows and clicks of each ad slot (adSid) and logs each count.
 */
public class AdOperateManager {
    private static final AdOperateManager INSTANCE = new AdOperateManager();
    /**
     * Keys are "event:sid"; a null sid is counted under the key "request:null", "show:null" and so
     * on.
     */
    private final Map<String, Integer> counts = new HashMap<>();

    public static AdOperateManager getInstance() {
        return INSTANCE;
    }

    public void countRequest(String sid) {
        count("request", null, sid);
    }

    public void countFill(String sid) {
        count("fill", null, sid);
    }

    public void countShow(String position, String sid) {
        count("show", position, sid);
    }

    public void countClick(String position, String sid) {
        count("click", position, sid);
    }

    /**
     * synchronized keeps the read and write of the HashMap together, so concurrent calls do not
     * lose increments.
     */
    private synchronized void count(String event, String position, String sid) {
        String key = event + ":" + sid;
        Integer old = counts.get(key);
        // Example: the third show of a sid finds 2, stores 3 and logs ": 3".
        int now = old == null ? 1 : old + 1;
        counts.put(key, now);
        LogInfo.info("ad " + event + " sid " + sid + (position == null ? "" : " position " + position) + ": " + now);
    }
}
