/*
 * Stand-in for the Huawei HMS game service (JOS) kit (outside SDK, not available here): a plain replacement
 * written from this project's calls, so the app runs under Robolectric. Not the real library.
 */
package com.huawei.hms.jos.games.player;

public class Player {
    private final String displayName;
    private final String playerId;
    private final int level;
    private final String signTs;

    public Player(String displayName, String playerId, int level, String signTs) {
        this.displayName = displayName;
        this.playerId = playerId;
        this.level = level;
        this.signTs = signTs;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getLevel() {
        return level;
    }

    public String getSignTs() {
        return signTs;
    }

    /** No server signs players here. */
    public String getPlayerSign() {
        return "";
    }
}
