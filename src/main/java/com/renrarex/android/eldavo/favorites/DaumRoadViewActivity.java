/*
 * Shows a web page with the road view around one bus stop. onCreate runs loadData first, which
 * reads the launching intent's extras and settles the stop number, name and coordinates. It then
 * runs initWebView, which builds the page URL from those fields, so the two calls must keep that
 * order. The WebView logs the page's console output and load events, hands links that are not http
 * or https to other apps, and grants geolocation only to the configured road view origin.
 */
package com.renrarex.android.eldavo.favorites;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renrarex.android.eldavo.R;
import com.eldavo.android.mech.db.TBLBUSROUTERecord;
import com.eldavo.android.mech.db.TBLBUSSTOPRecord;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity;
import com.renrarex.android.eldavo.mech.net.BusStop;

import api.ApiConfig;
import logging.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DaumRoadViewActivity extends AnsimBaseActivity {

    /**
     * Log tag for this class; the inner client classes reach it through getTag().
     */
    private static final String TAG5 = DaumRoadViewActivity.class.getSimpleName();

    private WebView webView;

    /**
     * Set by loadData from the "lastBusStopTime" extra, read as epoch milliseconds; a missing
     * extra reads as 0, so the time becomes the epoch.
     */
    private Calendar	lastBusStopTime;

    /**
     * Sent as the lat and lng query parameters; they stay 0.0 when neither the stop record nor the
     * BusStop extra is supplied.
     */
    private double latitude;
    private double longitude;

    private long busStopNo;
    private String busStopName;

    private String routeName;

    @Nullable
    private TBLBUSSTOPRecord    busStopRecord;

    private ArrayList<TBLBUSSTOPRecord> busStopRecords;

    @Nullable
    private	TBLBUSROUTERecord	routeRecord;

    @Nullable
    private BusStop    busStop;

    private String userNo;
    private String routeNo;
    private String carNo;

    final class JavascriptBridge {
        Context context;
        Handler handler;

        public JavascriptBridge(Context context) {
            this.context = context;
            this.handler = new Handler();
        }

        @JavascriptInterface
        public void onBoundsChanged() {
        }

        @JavascriptInterface
        public void onMapClick() {
        }

        @JavascriptInterface
        public void onCurrentLocationUpdate(double newLat, double newLng) {
        }

        @JavascriptInterface
        public void onMapReady() {
        }

        @JavascriptInterface
        public void onMarkerClick(String pos) {
        }
    }

    /**
     * Must run after loadData: the URL below reads latitude, longitude and busStopNo, which would
     * still be zero if this ran first.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initWebView() {
        this.webView = (WebView) findViewById(R.id.cordovaWebView);
        webView.setWebViewClient(new RoadViewWebClient());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Drops cached resources, disk files included, so the page and its scripts are fetched
        // fresh each time the screen is created.
        webView.clearCache(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                Logger.error(DaumRoadViewActivity.getTag(), cm.message() + " (" + cm.lineNumber() + ") " + cm.sourceId());
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Grants location only to the road view page's own origin, without retaining the
                // grant, so later requests come back here.
                callback.invoke(origin, isRoadViewOrigin(origin), false);
            }
        });

        webView.addJavascriptInterface(new JavascriptBridge(this), "Android");
        // Locale.KOREA keeps '.' as the decimal point, and %f prints six decimals, so latitude
        // 35.87 with stop 7001 adds "?lat=35.870000&lng=...&bus_stop_no=7001" to the configured
        // base URL.
        webView.loadUrl(String.format(Locale.KOREA, "%s?lat=%f&lng=%f&bus_stop_no=%d", ApiConfig.getRoadViewUrl(), this.latitude, this.longitude, this.busStopNo));
    }

    /**
     * Reads the launching intent's extras into the fields that initWebView and onPostCreate use,
     * then reports the resolved stop to analytics.
     */
    private void loadData() {
        Bundle bundle = getIntent().getExtras();
        this.userNo = bundle.getString("userno");
        this.routeNo	= bundle.getString("routeno");
        this.carNo		= bundle.getString("carno");
        this.routeRecord = bundle.getParcelable("route_record");
        this.busStopRecords = bundle.getParcelableArrayList("busstop_array");
        this.busStopRecord = bundle.getParcelable("busstop_record");
        this.busStop = bundle.getParcelable("busstop");

        this.lastBusStopTime = Calendar.getInstance();
        lastBusStopTime.setTime(new Date(bundle.getLong("lastBusStopTime")));

        Logger.info(TAG5, String.format("[loadData] mBUSSTOPRecord= %s,"
                +		"   mBUSROUTERecord= %s,   mBusStop= %s,   mBusStopRecordArrayList= %s", this.busStopRecord, this.routeRecord, this.busStop, this.busStopRecords));

        if (null != this.routeRecord) {
            this.routeName	= this.routeRecord.getROUTENAME();
        }

        if (null != this.busStopRecord) {
            busStopNo = this.busStopRecord.getBUSSTOPNO();
            busStopName = this.busStopRecord.getBUSSTOPNAME();
            this.latitude = this.busStopRecord.getBUSSTOPLATITUDE();
            this.longitude = this.busStopRecord.getBUSSTOPLONGITUDE();
        }

        // a BusStop extra takes precedence over the stop record
        if (null != this.busStop) {
            busStopNo = this.busStop.getBusStopId();
            busStopName = this.busStop.getBusStopName();
            this.latitude = this.busStop.getLatitude();
            this.longitude = this.busStop.getLongitude();
        }
        // Runs after both stop sources are applied, so the event carries the final number and
        // name; with neither extra it logs 0 and a null name.
        this.sendRoadViewLog(this.busStopNo, this.busStopName);

        Logger.info(TAG5, String.format("[onCreate] userno= %s,   routeno= %s,   routename= %s",
                this.userNo, this.routeNo, this.routeName));
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_daum_road_view);

		ButterKnife.bind(this);
		this.loadData();
		this.initWebView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu_daum_roadview, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch (id) {
			case R.id.action_settings:
				return true;

			case android.R.id.home:
				// The up button only closes this screen, which returns to the activity below it in
				// the task.
				finish();
				return true;

			case R.id.action_refresh:
				// Reloads the page shown now, which may be a later page the user reached rather
				// than the first URL.
				webView.reload();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
    protected void onPostCreate(Bundle inSavedState) {
        super.onPostCreate(inSavedState);

        // onCreate has already run loadData, so busStopName is resolved; it is null when no stop
        // extra was supplied.
        setTitle(this.busStopName);
    }

    /**
     * Logs a "road_view" event with the stop name and number as parameters.
     */
    public void sendRoadViewLog(long busno, String busstopname) {
        Bundle param = new Bundle();
        param.putString("BUSSTOPNAME", busstopname);
        param.putLong("BUSSTOPNO", busno);

        FirebaseAnalytics.getInstance(this).logEvent("road_view",  param);
    }

	/**
	 * Keeps http and https navigation inside the WebView and sends every other scheme to outside
	 * apps; load events and errors are only logged.
	 */
	final class RoadViewWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.error(DaumRoadViewActivity.getTag(), "onPageFinished: " + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.error(DaumRoadViewActivity.getTag(), "Error in WebView: " + failingUrl + "; " + description);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                Logger.debug(DaumRoadViewActivity.getTag(), "shouldOverride: " + url);
                return false;
            } else {
                // non-web schemes are handed to other apps
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // With CATEGORY_BROWSABLE, only activities that declare they can be opened from a
                // browser match the intent.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);

                try {
                    DaumRoadViewActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger.error(DaumRoadViewActivity.getTag(), "shouldOverride ActivityNotFoundException : " + e.getMessage());
                    // When no app handles the scheme, returning false gives the URL back to the
                    // WebView to load itself.
                    return false;
                }
            }
            return true;
        }
    }

    static String getTag() {
        return TAG5;
    }

    /**
     * True only when origin matches the configured road view URL in scheme and host, both compared
     * case-insensitively, and in port. Uri.getPort() gives -1 when no port is written, so an
     * origin with an explicit :443 does not match a URL that leaves the port out. A null origin,
     * or a road view URL with no scheme or host, gives false.
     */
    private static boolean isRoadViewOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        Uri page = Uri.parse(ApiConfig.getRoadViewUrl());
        Uri requester = Uri.parse(origin);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(requester.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(requester.getHost())
                && page.getPort() == requester.getPort();
    }

}
