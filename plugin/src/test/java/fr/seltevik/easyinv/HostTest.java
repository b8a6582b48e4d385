/*
 * Gives each test a fresh fixture. One HTTP listener per class serves plain-HTTP requests from the
 * plug-in, because Java's http.proxyHost and http.proxyPort point at it. Before each test the
 * report list is cleared, the status is set back to 200 and standard output goes into a buffer
 * until the test ends. start builds a new server in that test's temporary folder.
 */
package fr.seltevik.easyinv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Server;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in host in a new folder and loads the plug-in as its plugin.yml joins it, with
 * the console captured; Java's proxy settings send the stats reports to a listener here.
 */
public abstract class HostTest {

    /**
     * The root path answers with this address, and reports are expected to carry it back as ip.
     */
    protected static final String IP = "203.0.113.7";
    /** The query of each report the listener received. */
    protected static final List<String> reports = new CopyOnWriteArrayList<>();
    /**
     * Status for every answer; volatile since the listener's threads read what a test sets.
     */
    protected static volatile int status = 200;
    private static HttpServer listener;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected Server server;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream systemOut;

    @BeforeClass
    public static void listen() throws IOException {
        // Port 0 takes any free port, which is then read back for the proxy setting.
        listener = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        listener.createContext("/", exchange -> answer(exchange, IP));
        listener.createContext("/api/report.php", exchange -> {
            // The raw query keeps its percent-encoding, so expected reports must be encoded the
            // same way.
            reports.add(exchange.getRequestURI().getRawQuery());
            answer(exchange, "ok");
        });
        listener.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(listener.getAddress().getPort()));
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @AfterClass
    public static void stopListening() {
        listener.stop(0);
    }

    @Before
    public void captureConsole() throws IOException {
        reports.clear();
        status = 200;
        systemOut = System.out;
        System.setOut(new PrintStream(console, true, "UTF-8"));
    }

    @After
    public void restoreConsole() {
        System.setOut(systemOut);
    }

    protected EasyInventorys start() throws Exception {
        server = new Server(folder.getRoot());
        return (EasyInventorys) server.loadPlugin(new File("target/classes"));
    }

    protected String console() {
        // Decoded as UTF-8, as written, so § color codes compare intact.
        return new String(console.toByteArray(), StandardCharsets.UTF_8);
    }
}
