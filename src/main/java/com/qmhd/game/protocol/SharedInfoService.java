/*
 * Shared login state: the day (yyyy-MM-dd) on which the user last agreed to the user agreement.
 */
package com.qmhd.game.protocol;

public class SharedInfoService {
    public static String LoginTime = "";
}
