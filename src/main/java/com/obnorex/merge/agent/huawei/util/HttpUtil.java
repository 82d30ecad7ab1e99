/*
 * post() builds a UTF-8 form body, opens a POST with ten-second connect and read timeouts, and
 * writes the body. It then logs the status code with the response text; read() drains whichever
 * stream the status selects and closes it. Nothing is returned or retried, and an IOException is
 * only logged.
 */
package com.obnorex.merge.agent.huawei.util;

import com.obnorex.merge.util.LogInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Tells the pay notify server of a paid order: a form POST of orderNo, data and signature, sent
 * off the main thread; the answer or the failure is logged.
 */
public class HttpUtil {
    private static final int TIMEOUT_MS = 10000;

    public static void post(final String url, final String orderNo, final String data, final String signature) {
        // The request runs on its own named thread, because Android forbids network calls on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // Each value is URL-encoded and a null becomes empty; for example, an orderNo
                    // of "A 1" is sent as "orderNo=A+1".
                    byte[] body = ("orderNo=" + encode(orderNo) + "&data=" + encode(data)
                            + "&signature=" + encode(signature)).getBytes("UTF-8");
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    // try-with-resources closes the output stream, which finishes the body before
                    // getResponseCode() reads the answer.
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                    int code = conn.getResponseCode();
                    // Codes below 400 read the normal stream and the rest read the error stream; a
                    // null error stream logs as empty text.
                    LogInfo.info("pay notify " + orderNo + ": " + code + " " + read(code < 400 ? conn.getInputStream() : conn.getErrorStream()));
                } catch (IOException e) {
                    LogInfo.error("pay notify " + orderNo + " failed: " + e);
                } finally {
                    // Disconnect runs on success and on failure; conn stays null only if the URL
                    // could not be opened.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "pay-notify").start();
    }

    private static String encode(String value) throws IOException {
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }

    /**
     * The stream is closed by try-with-resources after it has been read to the end.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
