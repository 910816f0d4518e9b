/*
 * Starts the sample application on a random port and checks what the starter adds, over real HTTP
 * and WebSocket: JSON error bodies, Swagger docs, Feign multipart upload and the WebSocket
 * endpoint. The ip property is set so that the health check is expected to report the instance
 * DOWN. The exception test waits for that status before checking that the error body names the
 * failing method.
 */
package norrerio.mainproject;

import com.netflix.appinfo.ApplicationInfoManager;
import com.netflix.appinfo.InstanceInfo;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.handler.TextWebSocketHandler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * add-mappings=false turns off default static resource handling, so an unknown path becomes a 404
 * answered by the library, and swagger-ui.html must come from its own resource handlers; a
 * one-second replication interval makes the Eureka client apply the health check quickly.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {"ip=10.1.2.3",
        "spring.resources.add-mappings=false", "eureka.client.instance-info-replication-interval-seconds=1"})
class StarterTest {
    @Autowired
    TestRestTemplate rest;
    @Autowired
    MainProject.UploadClient uploadClient;
    @LocalServerPort
    int port;

    @Test
    void unknownPathAnswersJsonWrapWith404() {
        ResponseEntity<String> answer = rest.getForEntity("/no/such/path", String.class);
        assertEquals(HttpStatus.NOT_FOUND, answer.getStatusCode());
        // The body is passed as the failure message, so a mismatch shows what was actually
        // returned.
        assertTrue(answer.getBody().contains("\"success\":false,\"message\":\"404\""), answer.getBody());
    }

    @Test
    void exceptionAnswersItsMessageAndWhereWhileDown() throws Exception {
        // The Eureka client applies the health check on its replication thread; wait for it to report DOWN.
        for (int i = 0; i < 100 && ApplicationInfoManager.getInstance().getInfo().getStatus() != InstanceInfo.InstanceStatus.DOWN; i++) {
            // The loop waits at most 100 times 100 ms, about ten seconds; if DOWN never arrives
            // the test goes on, and the methodName assertion then shows the failure.
            Thread.sleep(100);
        }
        String body = rest.getForObject("/hello?name=", String.class);
        assertTrue(body.contains("\"message\":\"name is empty\""), body);
        assertTrue(body.contains("\"methodName\":\"hello\""), body);
        // A non-empty name still gets the normal plain-text answer.
        assertEquals("hello you", rest.getForObject("/hello?name=you", String.class));
    }

    @Test
    void swaggerDescribesTheControllers() {
        // The generated API description is expected to list the /hello path of the main project's
        // controller.
        assertTrue(rest.getForObject("/v2/api-docs", String.class).contains("\"/hello\""));
        assertEquals(HttpStatus.OK, rest.getForEntity("/swagger-ui.html", String.class).getStatusCode());
    }

    @Test
    void feignSendsAMultipartFile() {
        MockMultipartFile file = new MockMultipartFile("file", "note.txt", "text/plain", "some bytes".getBytes());
        assertEquals("note.txt:some bytes", uploadClient.upload(file));
    }

    @Test
    void webSocketEndpointAnswers() throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        // The future completes on the client's message thread with the first text received, so the
        // timed get below fails the test instead of hanging if no echo comes.
        WebSocketSession session = new StandardWebSocketClient().doHandshake(new TextWebSocketHandler() {
            @Override
            protected void handleTextMessage(WebSocketSession session, TextMessage message) {
                answer.complete(message.getPayload());
            }
        }, "ws://localhost:" + port + "/echo").get(10, TimeUnit.SECONDS);
        session.sendMessage(new TextMessage("hi"));
        assertEquals("echo hi", answer.get(10, TimeUnit.SECONDS));
        // Closing the session ends the connection the handshake opened.
        session.close();
    }
}
