/*
 * Builds the lists_route GET URL, adding userno, bus_stop_no and api_token only for the values
 * whose setters were called.
 */
package api;

import android.net.Uri;

import logging.AppLog;
import net.BaseRequest;

public class RouteListRequest extends BaseRequest {
    private String userNo;
    private boolean userNoSet;
    private long busStopNo;
    /**
     * The flag alone decides inclusion, so a bus stop number of 0 is still sent once it has been
     * set.
     */
    private boolean busStopNoSet;
    private String apiToken;
    private boolean apiTokenSet;

    @Override
    public String createUrl(String baseUrl) {
        Uri.Builder builder = Uri.parse(baseUrl + "/lists_route").buildUpon();
        if (this.userNoSet) {
            builder.appendQueryParameter("userno", this.userNo);
        }
        if (this.busStopNoSet) {
            // Example: setBusStopNo(42L) adds bus_stop_no=42, and a negative number is sent with
            // its minus sign.
            builder.appendQueryParameter("bus_stop_no", String.valueOf(this.busStopNo));
        }
        if (this.apiTokenSet) {
            builder.appendQueryParameter("api_token", this.apiToken);
        }
        // the query carries the api token, so it is left out of the log
        AppLog.d("[createUrl] lists_route request: %s", builder.build().buildUpon().clearQuery().toString());
        // Returns the full URL with the token included; the cleared copy exists only for the log
        // line.
        return builder.toString();
    }

    public boolean isApiTokenSet() {
        return this.apiTokenSet;
    }

    public RouteListRequest setApiToken(String apiToken) {
        this.apiToken = apiToken;
        this.apiTokenSet = true;
        return this;
    }

    public RouteListRequest setBusStopNo(long busStopNo) {
        this.busStopNo = busStopNo;
        this.busStopNoSet = true;
        return this;
    }

    public RouteListRequest setUserNo(String userNo) {
        this.userNo = userNo;
        this.userNoSet = true;
        return this;
    }
}
