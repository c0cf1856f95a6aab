/*
 * Client for the QR boarding calls. Each public call builds an ordered form, and the user calls
 * start with the user number and QR type. post() resolves the full URL and queues the work on one
 * single-thread executor, so calls run one at a time in the order made. send() form-encodes the
 * body, posts it with 10-second connect and read timeouts, and parses the reply as JSON. A
 * main-looper Handler delivers the result. A lazily made singleton owns the executor and handler.
 */
package remote;

import android.os.Handler;
import android.os.Looper;

import com.renrarex.android.eldavo.qr.model.type.QRApi.Path;
import com.renrarex.android.eldavo.qr.model.type.QRParam.Key;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiConfig;
import stream.StreamUtils;

/**
 * Client of the QR boarding calls (paths in qr.model.type.QRApi): each posts its form on a worker
 * thread and hands the answer's JSON to its callback on the main thread, or null when the server
 * cannot be reached or does not answer JSON.
 */
public class QRApi {
    /**
     * Made on the first getInst call. The method is synchronized so two threads cannot each create
     * an instance with its own executor.
     */
    private static QRApi instance = null;

    /**
     * A single worker means a slow request delays every call queued behind it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Results are handed over on the main thread, so callbacks may touch views directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized QRApi getInst() {
        if (instance == null) {
            instance = new QRApi();
        }
        return instance;
    }

    /** Asks the server to send an SMS code to the phone. */
    public void requestAuthCode(String phone, Consumer<JSONObject> callback) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put(Key.PHONE_NUMBER, phone);
        post(Path.AUTH, form, callback);
    }

    /** Checks the SMS code sent to the phone; the answer carries the QR user. */
    public void compareAuthCode(String phone, String authCode, Consumer<JSONObject> callback) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put(Key.PHONE_NUMBER, phone);
        form.put(Key.AUTH_CODE, authCode);
        post(Path.AUTH_COMPARE, form, callback);
    }

    public void requestQrCode(String userKey, int version, int userType, Consumer<JSONObject> callback) {
        Map<String, String> form = userForm(userKey, userType);
        // The version goes out as decimal text after the user number and type.
        form.put("version", String.valueOf(version));
        post(Path.GENERATE_QR_CODE, form, callback);
    }

    /** Boarding counts per day of the month yyyyMM. */
    public void requestPeriodList(String userKey, int userType, String month, int limit, int page,
            Consumer<JSONObject> callback) {
        // Month is "yyyyMM", for example "202401"; limit and page are sent as decimal text.
        Map<String, String> form = userForm(userKey, userType);
        form.put(Key.SCAN_YM, month);
        form.put(Key.RECORD_PAGE_LIMIT, String.valueOf(limit));
        form.put(Key.RECORD_PAGE, String.valueOf(page));
        post(Path.BOARDING_PERIOD, form, callback);
    }

    /** One page of the boarding records of the day yyyy-MM-dd. */
    public void requestRecords(String userKey, int userType, String day, int limit, int page,
            Consumer<JSONObject> callback) {
        // The day is "yyyy-MM-dd", unlike the month form of the period call.
        Map<String, String> form = userForm(userKey, userType);
        form.put(Key.SCAN_YMD, day);
        form.put(Key.RECORD_PAGE_LIMIT, String.valueOf(limit));
        form.put(Key.RECORD_PAGE, String.valueOf(page));
        post(Path.BOARDING_RECORDS, form, callback);
    }

    private static Map<String, String> userForm(String userKey, int userType) {
        // LinkedHashMap keeps insertion order, so the body lists keys in the order they were put.
        Map<String, String> form = new LinkedHashMap<>();
        form.put(Key.USER_NO, userKey);
        form.put(Key.QR_TYPE, String.valueOf(userType));
        return form;
    }

    private void post(String path, Map<String, String> form, Consumer<JSONObject> callback) {
        // The URL is built on the calling thread when the call is made, so a later base URL change
        // affects only later calls.
        final String url = ApiConfig.getBaseUrl() + path;
        executor.execute(() -> {
            JSONObject answer = send(url, form);
            // The callback also runs with null on every failure, so callers must check for it.
            mainHandler.post(() -> callback.accept(answer));
        });
    }

    private static JSONObject send(String url, Map<String, String> form) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : form.entrySet()) {
                // Null values are dropped from the body entirely. requestAuthCode with a null
                // phone sends an empty body.
                if (e.getValue() == null) {
                    continue;
                }
                // '&' goes only between pairs, giving for example "a=1&b=2".
                if (body.length() > 0) {
                    body.append('&');
                }
                // Keys and values are URL-encoded as UTF-8; a space becomes '+'.
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200, including other 2xx codes, gives null without reading the
            // body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                // The whole body must be one JSON object; an array or plain text raises
                // JSONException and yields null.
                return new JSONObject(StreamUtils.readText(in));
            }
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            // Disconnects in every case, including the early null returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
