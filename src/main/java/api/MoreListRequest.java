/*
 * Builds the more_list GET URL. The service name is always added, while the cert key and the api
 * token are added only after their setters have run, in that order.
 */
package api;

import android.net.Uri;

import logging.AppLog;
import net.BaseRequest;

public class MoreListRequest extends BaseRequest {
    private String certKey;
    private boolean certKeySet;
    private String apiToken;
    private boolean apiTokenSet;

    @Override
    public String createUrl(String baseUrl) {
        Uri.Builder builder = Uri.parse(baseUrl + "/more_list").buildUpon();
        builder.appendQueryParameter("service", ApiConfig.getServiceName());
        if (this.certKeySet) {
            builder.appendQueryParameter("certkey", this.certKey);
        }
        if (this.apiTokenSet) {
            builder.appendQueryParameter("api_token", this.apiToken);
        }
        // the query carries the cert key and api token, so it is left out of the log
        AppLog.d("[createUrl] more_list request: %s", builder.build().buildUpon().clearQuery().toString());
        // The logged copy is cleared separately, so the returned URL keeps service, certkey and
        // api_token.
        return builder.toString();
    }

    public boolean isApiTokenSet() {
        return this.apiTokenSet;
    }

    public MoreListRequest setApiToken(String apiToken) {
        this.apiToken = apiToken;
        this.apiTokenSet = true;
        return this;
    }

    /**
     * Setting an empty string still marks the flag, so certkey is then sent with an empty value.
     */
    public MoreListRequest setCertKey(String certKey) {
        this.certKey = certKey;
        this.certKeySet = true;
        return this;
    }
}
