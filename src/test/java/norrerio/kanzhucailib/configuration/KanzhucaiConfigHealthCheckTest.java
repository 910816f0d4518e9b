/*
 * Tests that the library's health check reports UP only while the address returned by a lookup
 * service matches its configured ip. A local HTTP server is set as the JVM's HTTP proxy, so the
 * check's outbound request reaches that server. A one-element array lets the test change the
 * reported address between the two calls.
 */
package norrerio.kanzhucailib.configuration;

import com.netflix.appinfo.InstanceInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;

class KanzhucaiConfigHealthCheckTest {
    /** The JVM's proxy settings send the check's request to a local server that names the public address. */
    @Test
    void upOnlyWhenThePublicAddressIsTheConfiguredIp() throws Exception {
        // A one-element array, because the handler lambda can capture only effectively final
        // variables but must see each address set below.
        String[] publicAddress = new String[1];
        // Port 0 lets the system pick a free port, which is read back when the proxy properties
        // are set.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            byte[] body = ("{\"status\":\"success\",\"query\":\"" + publicAddress[0] + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(exchange.getRequestURI().toString().equals("http://ip-api.com/json") ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        proxy.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
        try {
            KanzhucaiConfigHealthCheck check = new KanzhucaiConfigHealthCheck();
            ReflectionTestUtils.setField(check, "ip", "203.0.113.5");
            publicAddress[0] = "203.0.113.5";
            // The argument is the current status, but the result is expected to follow the address
            // match instead: STARTING becomes UP here, and below UP becomes DOWN.
            assertEquals(InstanceInfo.InstanceStatus.UP, check.getStatus(InstanceInfo.InstanceStatus.STARTING));
            publicAddress[0] = "198.51.100.7";
            assertEquals(InstanceInfo.InstanceStatus.DOWN, check.getStatus(InstanceInfo.InstanceStatus.UP));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            proxy.stop(0);
        }
    }
}
