package api;

import java.util.LinkedHashMap;
import java.util.Map;

import core.AppContext;

import com.renrarex.android.eldavo.R;

/**
 * The bus server's client. The server's address is a setting: the system property
 * eldavo.api.base_url, else the string resource api_base_url.
 */
public class ApiConfig {
    public static final String BASE_URL_PROPERTY = "eldavo.api.base_url";

    protected final String baseUrl;
    protected final boolean secure;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public ApiConfig(String baseUrl, boolean secure) {
        this.baseUrl = baseUrl;
        this.secure = secure;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        return url != null ? url : AppContext.getContext().getString(R.string.api_base_url);
    }

    public static String getServiceName() {
        return AppContext.getContext().getString(R.string.api_service_name);
    }
}
