/*
 * Builds the lists_board endpoint URL from a base URL and two optional query parameters. Fluent
 * setters store a value and raise its flag, and createUrl appends only the flagged ones, userno
 * before api_token.
 */
package api;

import android.net.Uri;

import logging.AppLog;
import net.BaseRequest;

/**
 * lists_board api
 */
public class ListsBoardRequest extends BaseRequest {


    /**
     * userNo url param
     */
    private String userNo;
    /**
     * The flag decides inclusion, so userno is sent exactly when setUserNo has been called.
     */
    private boolean userNoSet = false;

    /**
     * api_token url param
     */
    private String apiToken;
    private boolean apiTokenSet = false;

    /**
     * constructor
     */
    public ListsBoardRequest() {
    }

    @Override
    public String createUrl(String baseUrl) {
        // Example: with only setUserNo("4") called, the result is the base URL followed by
        // /lists_board?userno=4.
        Uri.Builder builder = Uri.parse(baseUrl + "/" + "lists_board").buildUpon();
        if (userNoSet) {
            builder.appendQueryParameter("userno", userNo);
        }
        if (apiTokenSet) {
            builder.appendQueryParameter("api_token", apiToken);
        }
        // Only the bare endpoint is logged.
        AppLog.d("[createUrl] lists_board request: %s", baseUrl + "/" + "lists_board");
        return builder.toString();
    }

    public boolean isApiTokenSet() {
        return apiTokenSet;
    }

    public ListsBoardRequest setApiToken(final String apiToken) {
        this.apiToken = apiToken;
        this.apiTokenSet = true;
        return ListsBoardRequest.this;
    }

    public ListsBoardRequest setUserNo(final String userNo) {
        this.userNo = userNo;
        this.userNoSet = true;
        return ListsBoardRequest.this;
    }
}
