/*
 * Starts the sample application with a different configured ip than StarterTest. It expects the
 * error for an empty name to carry its message with a null data field, where StarterTest expects
 * the failing method's name.
 */
package norrerio.mainproject;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "ip=192.168.1.10")
class StarterUpTest {
    @Autowired
    TestRestTemplate rest;

    @Test
    void exceptionAnswersWithoutWhereWhileUp() {
        String body = rest.getForObject("/hello?name=", String.class);
        assertTrue(body.contains("\"message\":\"name is empty\""), body);
        assertTrue(body.contains("\"data\":null"), body);
    }
}
