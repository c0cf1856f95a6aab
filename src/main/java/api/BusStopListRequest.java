/*
 * Builds the GET URL for the bus stop list endpoint from up to three optional query parameters.
 * Each parameter is sent only after its setter has been called, and the setters return this so
 * calls can be chained before createUrl.
 */
package api;

import android.net.Uri;

import logging.AppLog;
import net.BaseRequest;

public class BusStopListRequest extends BaseRequest {
    private String userNo;
    private boolean userNoSet;
    private String routeNo;
    private boolean routeNoSet;
    private String apiToken;
    private boolean apiTokenSet;

    @Override
    public String createUrl(String baseUrl) {
        // The path is joined by plain concatenation, so baseUrl should not end with a slash.
        Uri.Builder builder = Uri.parse(baseUrl + "/lists_bus_stop").buildUpon();
        if (this.userNoSet) {
            builder.appendQueryParameter("userno", this.userNo);
        }
        if (this.routeNoSet) {
            builder.appendQueryParameter("routeno", this.routeNo);
        }
        if (this.apiTokenSet) {
            builder.appendQueryParameter("api_token", this.apiToken);
        }
        // the query carries the api token, so it is left out of the log
        AppLog.d("[createUrl] lists_bus_stop request: %s", builder.build().buildUpon().clearQuery().toString());
        // The returned string still holds every appended parameter, because only the logged copy
        // was cleared and this builder was not.
        return builder.toString();
    }

    public boolean isApiTokenSet() {
        return this.apiTokenSet;
    }

    public BusStopListRequest setApiToken(String apiToken) {
        this.apiToken = apiToken;
        this.apiTokenSet = true;
        return this;
    }

    public BusStopListRequest setRouteNo(String routeNo) {
        this.routeNo = routeNo;
        this.routeNoSet = true;
        return this;
    }

    public BusStopListRequest setUserNo(String userNo) {
        this.userNo = userNo;
        this.userNoSet = true;
        return this;
    }
}
