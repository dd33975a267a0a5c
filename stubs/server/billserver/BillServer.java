/*
 * Stand-in for the bill servers that the app asks (the electricity companies' bill pages, LESCO's
 * Default.aspx, SNGPL's and SSGC's bill forms), which cannot be reached from here. The app's
 * addresses stay as they are: this server is the JVM's HTTP proxy (http.proxyHost/http.proxyPort,
 * https.proxyHost/https.proxyPort), so it sees each request's absolute address, and an https one
 * through a CONNECT tunnel that it answers in TLS with the certificate that the build makes in
 * target/billserver.p12 (trusted through javax.net.ssl.trustStore). It answers the bill of the
 * consumer that the request names from bills.csv beside it, and 404 for one that it does not hold.
 *
 * Start it from the project's root, after a build: java stubs/server/billserver/BillServer.java [port]
 */
package billserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class BillServer {

    private static final Pattern ELECTRIC = Pattern.compile("/(\\w+)bill/general/(.+)");

    private final Map<String, String[]> bills = new HashMap<>();
    private final SSLSocketFactory tls;
    private final ServerSocket socket;

    public static void main(String[] args) throws Exception {
        BillServer server = new BillServer(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
        System.out.println("Bill servers' stand-in on port " + server.getPort());
    }

    public BillServer(int port) throws Exception {
        // company,consumer,name,amount,due date
        for (String line : Files.readAllLines(Paths.get("stubs/server/billserver/bills.csv"))) {
            String[] bill = line.split(",");
            bills.put(bill[0] + " " + bill[1], bill);
        }
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get("target/billserver.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        tls = context.getSocketFactory();
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(this::accept).start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void close() throws IOException {
        socket.close();
    }

    private void accept() {
        try {
            while (true) {
                Socket client = socket.accept();
                new Thread(() -> serve(client)).start();
            }
        } catch (IOException closed) {
            // close() ends the server
        }
    }

    private void serve(Socket client) {
        try (Socket connection = client) {
            InputStream in = connection.getInputStream();
            String[] request = readLine(in).split(" ");
            int length = 0;
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                if (header.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            OutputStream out = connection.getOutputStream();
            if (request[0].equals("CONNECT")) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF_8));
                SSLSocket tunnel = (SSLSocket) tls.createSocket(connection, null, connection.getPort(), false);
                tunnel.setUseClientMode(false);
                serve(tunnel);
                return;
            }
            String body = new String(in.readNBytes(length), UTF_8);
            answer(out, URI.create(request[1]), form(body));
        } catch (IOException e) {
            System.err.println("Bill servers' stand-in: " + e);
        }
    }

    private void answer(OutputStream out, URI uri, Map<String, String> form) throws IOException {
        Map<String, String> query = form(uri.getRawQuery());
        Matcher electric = ELECTRIC.matcher(uri.getPath());
        String consumer;
        if (electric.matches()) {
            consumer = electric.group(1) + " " + electric.group(2);
        } else if (uri.getPath().equals("/Default.aspx")) {
            consumer = "lesco " + query.get("BatchNo") + "/" + query.get("SubDiv") + "/" + query.get("RefNo")
                    + "/" + query.get("RU");
        } else if (uri.getPath().equals("/web/viewbill")) {
            consumer = "sngpl " + form.get("consumer");
        } else {
            consumer = "ssgc " + form.get("b");
        }
        String[] bill = bills.get(consumer);
        String status = bill == null ? "404 Not Found" : "200 OK";
        String page = bill == null ? "<html><body><h1>No bill for this consumer</h1></body></html>"
                : "<html><body><h1>" + bill[0].toUpperCase() + " bill</h1><p>Consumer: " + bill[1]
                + "</p><p>Name: " + bill[2] + "</p><p>Amount: Rs. " + bill[3] + "</p><p>Due date: " + bill[4]
                + "</p></body></html>";
        byte[] bytes = page.getBytes(UTF_8);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(UTF_8));
        out.write(bytes);
        out.flush();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String field : encoded.split("&")) {
                String[] pair = field.split("=", 2);
                fields.put(URLDecoder.decode(pair[0], UTF_8), pair.length > 1 ? URLDecoder.decode(pair[1], UTF_8) : "");
            }
        }
        return fields;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(UTF_8);
    }
}
