package ui.base;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.os.Bundle;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import api.ApiConfig;
import logging.Logger;

/**
 * Adds a static POST helper and a back handler to the base activity. The helper puts the
 * configured base URL in front of a relative path and sends the request on one shared async HTTP
 * client. The back handler pops the framework fragment back stack before falling back to the
 * inherited behavior.
 */
@SuppressLint("Registered")
public class TrackerActivity extends BaseActivity {

    private static String TAG2 = "tracker";

    private static String buildUrl(String url) {
        // For example, a url of "login" becomes the base URL followed by "/login".
        return ApiConfig.getBaseUrl() + "/" + url;
    }

    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void postRequest(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        Logger.debug(TAG2, "POST url=" + buildUrl(url) + ", params=" + params.toString());

        client.post(buildUrl(url), params, handler);
    }

    @Override
    public void onBackPressed() {
        Logger.debug(TAG2, "-onBackPressed()");
        if (popFragment())
            return;
        // Once the activity is finishing, the press is dropped rather than passed on.
        if (isFinishing())
            return;

        // The press goes to the dispatcher, where the callback registered in BaseActivity handles
        // it.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public boolean popFragment() {
        final FragmentManager fm = getFragmentManager();
        int count = fm.getBackStackEntryCount();
        if (count > 0) {
            fm.popBackStack();
            return true;
        }
        return false;
    }
}
