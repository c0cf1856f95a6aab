/*
 * Builds the geo_near_bus_stop endpoint URL from a base URL and five optional query parameters:
 * user number, cert key, latitude, longitude and API token. Fluent setters store values and raise
 * flags, and createUrl appends only the flagged parameters, in that fixed order.
 */
package api;

import android.net.Uri;

import logging.AppLog;
import net.BaseRequest;

/**
 * geo_near_bus_stop api
 */
public class GeoNearBusStopRequest extends BaseRequest {


    /**
     * userNo url param
     */
    private String userNo;
    private boolean userNoSet = false;

    /**
     * certKey url param
     */
    private String certKey;
    private boolean certKeySet = false;

    /**
     * lat url param
     */
    private double lat;
    /**
     * A flag is needed because a double has no unset value: without it, a latitude of 0.0 could
     * not be told apart from no latitude.
     */
    private boolean latSet = false;

    /**
     * lon url param
     */
    private double lon;
    private boolean lonSet = false;

    /**
     * api_token url param
     */
    private String apiToken;
    private boolean apiTokenSet = false;

    /**
     * constructor
     */
    public GeoNearBusStopRequest() {
    }

    @Override
    public String createUrl(String baseUrl) {
        Uri.Builder builder = Uri.parse(baseUrl + "/" + "geo_near_bus_stop").buildUpon();
        if (userNoSet) {
            builder.appendQueryParameter("userno", userNo);
        }
        if (certKeySet) {
            builder.appendQueryParameter("certkey", certKey);
        }
        if (latSet) {
            // String.valueOf gives Java's double text, so 37.5 becomes 37.5 but 0.00001 becomes
            // 1.0E-5, and that text is what the query carries.
            builder.appendQueryParameter("lat", String.valueOf(lat));
        }
        if (lonSet) {
            builder.appendQueryParameter("lon", String.valueOf(lon));
        }
        if (apiTokenSet) {
            builder.appendQueryParameter("api_token", apiToken);
        }
        // Logged without the query, so the coordinates and token do not appear in this line.
        AppLog.d("[createUrl] geo_near_bus_stop request: %s", baseUrl + "/" + "geo_near_bus_stop");
        return builder.toString();
    }

    public boolean isApiTokenSet() {
        return apiTokenSet;
    }

    public GeoNearBusStopRequest setApiToken(final String apiToken) {
        this.apiToken = apiToken;
        this.apiTokenSet = true;
        return GeoNearBusStopRequest.this;
    }

    public GeoNearBusStopRequest setCertKey(final String certKey) {
        this.certKey = certKey;
        this.certKeySet = true;
        return GeoNearBusStopRequest.this;
    }

    /**
     * Any double is stored as given; no range check happens here.
     */
    public GeoNearBusStopRequest setLat(final double lat) {
        this.lat = lat;
        this.latSet = true;
        return GeoNearBusStopRequest.this;
    }

    public GeoNearBusStopRequest setLon(final double lon) {
        this.lon = lon;
        this.lonSet = true;
        return GeoNearBusStopRequest.this;
    }

    public GeoNearBusStopRequest setUserNo(final String userNo) {
        this.userNo = userNo;
        this.userNoSet = true;
        return GeoNearBusStopRequest.this;
    }
}
