/*
 * Checks the request that each Restapi method sends. A local HttpServer, set as the JVM's HTTP
 * proxy, records the method, URI, content type and body of the last request. It answers with text
 * that names the requested path. Calls go through a Retrofit built on Constants.BASE_URL, with the
 * scalars converter ahead of Gson. The GET method must hit list.php with action and page in the
 * query, and the POST method must send the JsonObject as JSON to api.php.
 */
package calnedex.com.wapdabillchecker.rest;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import calnedex.com.wapdabillchecker.utils.Constants;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** The feed server is this machine's, reached as the JVM's HTTP proxy for Constants.BASE_URL. */
public class RestapiTest {

    /**
     * The fields below are written by the server's handler thread before it answers and are read
     * by the test after execute returns. Each request overwrites them, so they describe only the
     * latest request.
     */
    private HttpServer server;
    private String method;
    private URI uri;
    private String contentType;
    private String body;
    private Restapi api;

    @Before
    public void startFeedServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            uri = exchange.getRequestURI();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // The body is read in full even for a GET, where it is empty.
            body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            // Echoing the path lets the test check that the answer reached the caller unchanged
            // through the converter.
            byte[] answer = ("answer to " + uri.getPath()).getBytes(UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // Retrofit uses the first converter that handles a type, so with Scalars first a String
        // response is read as plain text rather than parsed as JSON by Gson.
        api = new Retrofit.Builder().baseUrl(Constants.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Restapi.class);
    }

    @After
    public void stopFeedServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Test
    public void getDataFeedAsksListPhpForThatPage() throws Exception {
        // execute runs the call on the test thread and returns after the answer, which the handler
        // sends only after recording the request.
        String feed = api.getDataFeed("latest", 2).execute().body();

        // Endpoint paths resolve beneath the base URL's path, so the expected path is that prefix
        // plus list.php.
        String list = URI.create(Constants.BASE_URL).getPath() + "list.php";
        assertEquals("GET", method);
        // A request made through a proxy carries an absolute URI, so the server sees the base
        // URL's host.
        assertEquals("gifserver.example", uri.getHost());
        assertEquals(list, uri.getPath());
        // The query is split into its pairs, so the check does not depend on parameter order.
        List<String> query = Arrays.asList(uri.getQuery().split("&"));
        assertTrue(query.toString(), query.contains("action=latest") && query.contains("page=2"));
        assertEquals("answer to " + list, feed);
    }

    @Test
    public void getDataFeedPostsTheJsonObjectToApiPhp() throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty("action", "latest");
        request.addProperty("page", 2);

        // This method returns a raw body, read as text with string().
        String answer = api.getDataFeed(request).execute().body().string();

        assertEquals("POST", method);
        assertEquals(URI.create(Constants.BASE_URL).getPath() + "api.php", uri.getPath());
        // Only the media type is compared; any charset parameter after the semicolon is dropped.
        assertEquals("application/json", contentType.split(";")[0]);
        // The body is parsed and compared as JSON, so key order and spacing do not matter.
        assertEquals(request, JsonParser.parseString(body));
        assertEquals("answer to " + uri.getPath(), answer);
    }
}
