package com.obnorex.merge.agent;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obnorex.merge.util.LogInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Joins the ad positions of the settings file to the registered ad networks. Each position lists
 * its networks in order; a request goes to the first network whose try flag is clear and sets it.
 * A network that fails calls back here and the request falls through to the next network; a
 * success clears the flag again. When no network is left the request stops and the flags of that
 * position are cleared for the next request.
 */
public class AgentBridge {
    public static final String SETTINGS = "obnorex_merge_settings.json";
    private static final Map<String, CacheAdUtil> agents = new LinkedHashMap<>();
    private static JSONObject settings;
    private static String channelUserId;

    public static void register(String network, CacheAdUtil agent) {
        agents.put(network, agent);
    }

    public static Collection<CacheAdUtil> getAgents() {
        return agents.values();
    }

    public static synchronized JSONObject getSettings() {
        if (settings == null) {
            try (InputStream in = AgentBridge.class.getClassLoader().getResourceAsStream(SETTINGS)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                settings = new JSONObject(out.toString("UTF-8"));
            } catch (IOException | JSONException | NullPointerException e) {
                LogInfo.error("ad settings unreadable: " + e);
                settings = new JSONObject();
            }
        }
        return settings;
    }

    /** The config of a position, or null when the settings have no such position. */
    public static JSONObject getPosition(String position) {
        JSONObject positions = getSettings().optJSONObject("positions");
        return positions == null || position == null ? null : positions.optJSONObject(position);
    }

    /** The registered agents of a position, in the order of its networks. */
    public static List<CacheAdUtil> agentsOf(JSONObject config) {
        List<CacheAdUtil> list = new ArrayList<>();
        JSONArray networks = config.optJSONArray("networks");
        for (int i = 0; networks != null && i < networks.length(); i++) {
            CacheAdUtil agent = agents.get(networks.optString(i));
            if (agent != null) {
                list.add(agent);
            }
        }
        return list;
    }

    public static void showBanner(String position, ViewGroup container) {
        JSONObject config = getPosition(position);
        if (config == null) {
            LogInfo.error("no ad position " + position);
            return;
        }
        List<CacheAdUtil> list = agentsOf(config);
        for (CacheAdUtil agent : list) {
            if (!agent.getTryShow()) {
                agent.setTryShow(true);
                agent.showBanner(config, container, expressContainer(container));
                return;
            }
        }
        LogInfo.error("banner " + position + ": no network left");
        for (CacheAdUtil agent : list) {
            agent.setTryShow(false);
        }
    }

    private static FrameLayout expressContainer(ViewGroup container) {
        if (container instanceof FrameLayout) {
            return (FrameLayout) container;
        }
        FrameLayout express = new FrameLayout(container.getContext());
        container.addView(express);
        return express;
    }

    /** Caches, with its first untried network, each position of a cached type that has no ad. */
    public static void cacheAd() {
        JSONObject positions = getSettings().optJSONObject("positions");
        for (int i = 0; positions != null && i < positions.names().length(); i++) {
            JSONObject config = positions.optJSONObject(positions.names().optString(i));
            String type = config.optString("type");
            if (!"Msg".equals(type) && !"Interstitial".equals(type)) {
                continue;
            }
            for (CacheAdUtil agent : agentsOf(config)) {
                if (!hasCache(agent, type) && !agent.getTryCache()) {
                    cache(agent, type, config);
                    break;
                }
            }
        }
    }

    /** A cache by network failed: each position of that type goes on with its next network. */
    public static void cacheAd(String network, String type) {
        JSONObject positions = getSettings().optJSONObject("positions");
        for (int i = 0; positions != null && i < positions.names().length(); i++) {
            JSONObject config = positions.optJSONObject(positions.names().optString(i));
            JSONArray networks = config.optJSONArray("networks");
            if (!type.equals(config.optString("type")) || networks == null) {
                continue;
            }
            boolean after = false;
            boolean cached = false;
            for (int n = 0; n < networks.length() && !cached; n++) {
                CacheAdUtil agent = agents.get(networks.optString(n));
                if (after && agent != null && !agent.getTryCache()) {
                    cache(agent, type, config);
                    cached = true;
                }
                after = after || network.equals(networks.optString(n));
            }
            if (!cached) {
                LogInfo.error(type + " " + config.optString("positionName") + ": no network left");
                for (CacheAdUtil agent : agentsOf(config)) {
                    agent.setTryCache(false);
                }
            }
        }
    }

    private static void cache(CacheAdUtil agent, String type, JSONObject config) {
        agent.setTryCache(true);
        if ("Msg".equals(type)) {
            agent.cacheMessageAd(config);
        } else {
            agent.cacheInterstitialAd(config);
        }
        // A network that caches at once has nothing left to try
        if (hasCache(agent, type)) {
            agent.setTryCache(false);
        }
    }

    private static boolean hasCache(CacheAdUtil agent, String type) {
        return "Msg".equals(type) ? agent.hasMessageCache() : agent.hasInterstitialCache();
    }

    public static void resetTryShow(String network, String type) {
        CacheAdUtil agent = agents.get(network);
        if (agent != null) {
            agent.setTryShow(false);
        }
    }

    public static void resetTryCache(String network, String type) {
        CacheAdUtil agent = agents.get(network);
        if (agent != null) {
            agent.setTryCache(false);
        }
    }

    public static void setChannelUserId(String userId) {
        channelUserId = userId;
        LogInfo.info("channel user " + userId);
    }

    public static String getPayNotifyUrl() {
        return getSettings().optString("payNotifyUrl");
    }
}
