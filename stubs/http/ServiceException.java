// Stand-in for Mechanoid-net's ServiceException: a call that failed (no answer, HTTP error, unreadable answer).
package http;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(Throwable cause) {
        super(cause);
    }
}
