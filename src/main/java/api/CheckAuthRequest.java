/*
 * Builds the check_auth endpoint URL from a base URL and six optional query parameters. Each
 * fluent setter stores its value and sets a matching flag, and createUrl appends only the flagged
 * parameters, always in the order userno, certkey, taguser, parent, phone, api_token, whatever
 * order the setters were called in.
 */
package api;

import android.net.Uri;

import logging.AppLog;
import net.BaseRequest;

/**
 * check_auth api
 */
public class CheckAuthRequest extends BaseRequest {

    /**
     * userNo url param
     */
    private String userNo;
    /**
     * Each flag records that its setter was called, so a parameter is included whenever it has
     * been set and left out when it never was.
     */
    private boolean userNoSet = false;

    /**
     * certKey url param
     */
    private String certKey;
    private boolean certKeySet = false;

    /**
     * taguser url param
     */
    private String tagUser;
    private boolean tagUserSet = false;

    /**
     * parent url param
     */
    private String parent;
    private boolean parentSet = false;

    /**
     * phone url param
     */
    private String phone;
    private boolean phoneSet = false;

    /**
     * api_token url param
     */
    private String apiToken;
    private boolean apiTokenSet = false;

    /**
     * constructor
     */
    public CheckAuthRequest() {
    }

    @Override
    public String createUrl(String baseUrl) {
        // Example: setPhone("5") then setUserNo("3") still gives the base URL plus
        // /check_auth?userno=3&phone=5, because the append order is fixed here.
        Uri.Builder builder = Uri.parse(baseUrl + "/" + "check_auth").buildUpon();
        if (userNoSet) {
            builder.appendQueryParameter("userno", userNo);
        }
        if (certKeySet ) {
            builder.appendQueryParameter("certkey", certKey);
        }
        if ( tagUserSet ) {
            builder.appendQueryParameter("taguser", tagUser);
        }
        if ( parentSet ) {
            builder.appendQueryParameter("parent", parent);
        }
        if ( phoneSet ) {
            builder.appendQueryParameter("phone", phone);
        }
        if (apiTokenSet) {
            builder.appendQueryParameter("api_token", apiToken);
        }
        // The log line carries only the endpoint, not the query values.
        AppLog.d("[createUrl] check_auth request: %s", baseUrl + "/" + "check_auth");
        return builder.toString();
    }

    public boolean isApiTokenSet() {
        return apiTokenSet;
    }

    public CheckAuthRequest setApiToken(final String apiToken) {
        this.apiToken = apiToken;
        this.apiTokenSet = true;
        return CheckAuthRequest.this;
    }

    /**
     * Calling a setter again replaces the value; the flag stays raised, and nothing here clears
     * it.
     */
    public CheckAuthRequest setCertKey(final String certKey) {
        this.certKey = certKey;
        this.certKeySet = true;
        return CheckAuthRequest.this;
    }

    public CheckAuthRequest setUserNo(final String userNo) {
        this.userNo = userNo;
        this.userNoSet = true;
        return CheckAuthRequest.this;
    }

    public CheckAuthRequest setTagUser(final String tagUser) {
        this.tagUser = tagUser;
        this.tagUserSet = true;
        return CheckAuthRequest.this;
    }

    public CheckAuthRequest setParent(final String parent) {
        this.parent = parent;
        this.parentSet = true;
        return CheckAuthRequest.this;
    }

    public CheckAuthRequest setPhone(final String phone) {
        this.phone = phone;
        this.phoneSet = true;
        return CheckAuthRequest.this;
    }
}
