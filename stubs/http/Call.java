// Stand-in for Mechanoid-net's Response with an explicit send: execute() sends the request (GET on the URL the
// request builds, with the client's headers), parse() turns the answer into the result class.
package http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import net.ReaderFactory;
import stream.StreamUtils;

public class Call<T> {
    /** Builds a result from the answer body, e.g. a result class's (ReaderFactory, InputStream) constructor. */
    public interface Parser<T> {
        T parse(ReaderFactory readers, InputStream body) throws IOException;
    }

    private final String url;
    private final Map<String, String> headers;
    private final ReaderFactory readers;
    private final Parser<T> parser;
    private int status;
    private String body;

    public Call(String url, Map<String, String> headers, ReaderFactory readers, Parser<T> parser) {
        this.url = url;
        this.headers = headers;
        this.readers = readers;
        this.parser = parser;
    }

    public void execute() throws ServiceException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            body = in == null ? "" : StreamUtils.readText(in);
            connection.disconnect();
        } catch (IOException e) {
            throw new ServiceException(e);
        }
    }

    public T parse() throws ServiceException {
        if (status != HttpURLConnection.HTTP_OK) {
            throw new ServiceException("HTTP " + status + ": " + body);
        }
        try {
            return parser.parse(readers, new ByteArrayInputStream(body.getBytes("UTF-8")));
        } catch (IOException e) {
            throw new ServiceException(e);
        }
    }
}
