package api;

import android.net.Uri;

import net.BaseRequest;

/** run_status_detail: where a car of a route is and what it did at each stop. */
public class RunStatusDetailRequest extends BaseRequest {
    private String userNo;
    private String routeNo;
    private String carNo;

    @Override
    public String createUrl(String baseUrl) {
        return baseUrl + "/run_status_detail?" + toRequestString();
    }

    /** The query part, e.g. "userno=1&routeno=2&carno=3". */
    public String toRequestString() {
        return new Uri.Builder().appendQueryParameter("userno", userNo).appendQueryParameter("routeno", routeNo)
                .appendQueryParameter("carno", carNo).build().getEncodedQuery();
    }

    public RunStatusDetailRequest setUserNo(String userNo) {
        this.userNo = userNo;
        return this;
    }

    public RunStatusDetailRequest setRouteNo(String routeNo) {
        this.routeNo = routeNo;
        return this;
    }

    public RunStatusDetailRequest setCarNo(String carNo) {
        this.carNo = carNo;
        return this;
    }
}
