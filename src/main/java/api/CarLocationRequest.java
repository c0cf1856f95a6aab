/*
 * Builds the car_location endpoint URL from a base URL and three optional query parameters. Fluent
 * setters store a value and raise its flag, and createUrl appends the flagged parameters in the
 * fixed order userno, routeno, api_token.
 */
package api;

import android.net.Uri;

import logging.AppLog;
import net.BaseRequest;

/**
 * car_location api
 */
public class CarLocationRequest extends BaseRequest {


    /**
     * userNo url param
     */
    private String userNo;
    /**
     * Separate flags mean a parameter is sent exactly when its setter has been called, whatever
     * value it holds.
     */
    private boolean userNoSet = false;

    /**
     * routeNo url param
     */
    private String routeNo;
    private boolean routeNoSet = false;

    /**
     * api_token url param
     */
    private String apiToken;
    private boolean apiTokenSet = false;

    /**
     * constructor
     */
    public CarLocationRequest() {
    }

    @Override
    public String createUrl(String baseUrl) {
        // Example: with only setRouteNo("12") called, the result is the base URL followed by
        // /car_location?routeno=12.
        Uri.Builder builder = Uri.parse(baseUrl + "/" + "car_location").buildUpon();
        if (userNoSet) {
            builder.appendQueryParameter("userno", userNo);
        }
        if (routeNoSet) {
            builder.appendQueryParameter("routeno", routeNo);
        }
        if (apiTokenSet) {
            builder.appendQueryParameter("api_token", apiToken);
        }
        // Only the bare endpoint is logged, not the query.
        AppLog.d("[createUrl] car_location request: %s", baseUrl + "/" + "car_location");
        return builder.toString();
    }

    public boolean isApiTokenSet() {
        return apiTokenSet;
    }

    public CarLocationRequest setApiToken(final String apiToken) {
        this.apiToken = apiToken;
        this.apiTokenSet = true;
        return CarLocationRequest.this;
    }

    public CarLocationRequest setRouteNo(final String routeNo) {
        this.routeNo = routeNo;
        this.routeNoSet = true;
        return CarLocationRequest.this;
    }

    public CarLocationRequest setUserNo(final String userNo) {
        this.userNo = userNo;
        this.userNoSet = true;
        return CarLocationRequest.this;
    }
}
