/*
 * Builds the URL asking when the user's routes last changed: the base address plus
 * /route_modify_info, with userno as an encoded query parameter.
 */
package api;

import android.net.Uri;

import net.BaseRequest;

/** route_modify_info: when the user's routes last changed. */
public class RouteModifyInfoRequest extends BaseRequest {
    private String userNo;

    @Override
    public String createUrl(String baseUrl) {
        return Uri.parse(baseUrl + "/route_modify_info").buildUpon()
                .appendQueryParameter("userno", userNo).toString();
    }

    /**
     * Returns this for chaining.
     */
    public RouteModifyInfoRequest setUserNo(String userNo) {
        this.userNo = userNo;
        return this;
    }
}
