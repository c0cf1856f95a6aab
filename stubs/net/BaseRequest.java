// Stand-in for Mechanoid-net's ServiceRequest (not served by any registry): a request builds its own URL.
package net;

public abstract class BaseRequest {
    public abstract String createUrl(String baseUrl);
}
