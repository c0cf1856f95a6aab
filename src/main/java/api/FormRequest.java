/*
 * ApiConfig for the shared base URL with a form-urlencoded Content-Type header; secure is passed
 * straight through.
 */
package api;

/**
 * base form
 */
public class FormRequest extends ApiConfig {
    public FormRequest(final boolean secure) {
        super( ApiConfig.getBaseUrl(), secure );
        super.addHeader( "Content-Type", "application/x-www-form-urlencoded");
    }
}
