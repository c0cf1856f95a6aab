/*
 * Builds the URL for checking a verification key: the base address plus /check_auth_compare, with
 * the key as the certkey query parameter, encoded by Uri.Builder.
 */
package api;

import android.net.Uri;

import net.BaseRequest;

/** check_auth_compare: checks the code sent by check_auth. */
public class CheckAuthCompareRequest extends BaseRequest {
    private String certKey;

    @Override
    public String createUrl(String baseUrl) {
        return Uri.parse(baseUrl + "/check_auth_compare").buildUpon()
                .appendQueryParameter("certkey", certKey).toString();
    }

    /**
     * Returns this so the request can be built in one chained expression.
     */
    public CheckAuthCompareRequest setCertKey(String certKey) {
        this.certKey = certKey;
        return this;
    }
}
