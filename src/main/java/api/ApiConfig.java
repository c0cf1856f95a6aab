/*
 * Builds calls to the bus server. Each public call method wraps its request in an http.Call whose
 * URL comes from the request's createUrl on this instance's base address. The Call also gets this
 * instance's headers, its reader registry and a parser constructor of the matching result type.
 * The static helpers instead read the address anew on every call, from the system property or the
 * resource, and do not use the instance's baseUrl.
 */
package api;

import java.util.LinkedHashMap;
import java.util.Map;

import core.AppContext;
import http.Call;
import net.BaseRequest;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.mech.net.ApiLoginResult;

/**
 * The bus server's client. The server's address is a setting: the system property
 * eldavo.api.base_url, else the string resource api_base_url.
 */
public class ApiConfig {
    public static final String BASE_URL_PROPERTY = "eldavo.api.base_url";

    protected final String baseUrl;
    /**
     * LinkedHashMap keeps headers in the order added; adding a name again replaces its value
     * without moving it.
     */
    protected final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * The same registry goes to every Call this instance makes.
     */
    protected final ReaderRegistry readers = new ReaderRegistry();

    public ApiConfig(String baseUrl, boolean secure) {
        this.baseUrl = baseUrl;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public static String getBaseUrl() {
        // Read on each call, so a property set at runtime takes over from then on; the resource is
        // used only while the property is null.
        String url = System.getProperty(BASE_URL_PROPERTY);
        return url != null ? url : AppContext.getContext().getString(R.string.api_base_url);
    }

    public static String getServiceName() {
        return AppContext.getContext().getString(R.string.api_service_name);
    }

    /** Prefix for a path written right after it, e.g. getUrlPrefix() + "check_auth". */
    public static String getUrlPrefix() {
        // The trailing slash suits Retrofit's baseUrl, which ApiService builds from this prefix
        // and rebuilds when it changes.
        return getBaseUrl() + "/";
    }

    public static String getMapUrl() {
        return getBaseUrl() + "/map";
    }

    public static String getRoadViewUrl() {
        return getBaseUrl() + "/roadview";
    }

    /**
     * Requests build their full URL from the base themselves, e.g. CheckAuthCompareRequest gives
     * base + "/check_auth_compare?certkey=..."; the parser reference builds the typed result, as
     * ApiLoginResult::new does for login.
     */
    protected <T> Call<T> call(BaseRequest request, Call.Parser<T> parser) {
        return new Call<>(request.createUrl(baseUrl), headers, readers, parser);
    }

    public Call<ApiLoginResult> login(LoginRequest request) {
        return call(request, ApiLoginResult::new);
    }

    public Call<RouteListResult> listRoutes(RouteListRequest request) {
        return call(request, RouteListResult::new);
    }

    public Call<BusStopListResult> listBusStops(BusStopListRequest request) {
        return call(request, BusStopListResult::new);
    }

    public Call<MoreListResult> moreList(MoreListRequest request) {
        return call(request, MoreListResult::new);
    }

    public Call<RouteModifyInfoResponse> routeModifyInfo(RouteModifyInfoRequest request) {
        return call(request, RouteModifyInfoResponse::new);
    }

    public Call<RotateRouteLocationListResult> rotateRouteLocation(RotateRouteLocationRequest request) {
        return call(request, RotateRouteLocationListResult::new);
    }

    public Call<RunStatusDetailResponse> runStatusDetail(RunStatusDetailRequest request) {
        return call(request, RunStatusDetailResponse::new);
    }

    public Call<ListsBoardResult> listsBoard(ListsBoardRequest request) {
        return call(request, ListsBoardResult::new);
    }

    public Call<CarLocationResult> carLocation(CarLocationRequest request) {
        return call(request, CarLocationResult::new);
    }

    public Call<BusStopListsResult> busStopLists(BusStopListsRequest request) {
        return call(request, BusStopListsResult::new);
    }

    public Call<GeoNearBusStopResult> geoNearBusStop(GeoNearBusStopRequest request) {
        return call(request, GeoNearBusStopResult::new);
    }

    public Call<CheckAuthResult> getCheckAuth(CheckAuthRequest request) {
        return call(request, CheckAuthResult::new);
    }

    public Call<CheckAuthCompareResult> getCheckAuthCompare(CheckAuthCompareRequest request) {
        return call(request, CheckAuthCompareResult::new);
    }

    public Call<BoardingListResponse> getBoardingList(BoardingListRequest request) {
        return call(request, BoardingListResponse::new);
    }
}
