/*
 * Builds a small application the way the library's users would, importing only the starter, for
 * the integration tests in this package. It offers a greeting endpoint that throws on an empty
 * name and a multipart upload endpoint. A Feign client posts a file back to that upload endpoint
 * on the running server. A WebSocket echo endpoint is enabled through the library's WebSocket
 * configuration.
 */
package norrerio.mainproject;

import javax.websocket.OnMessage;
import javax.websocket.server.ServerEndpoint;

import norrerio.kanzhucailib.configuration.configs.KanzhucaiConfigWebSocket;
import norrerio.kanzhucailib.configuration.starter.KanzhucaiStarterConfig;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/** A main project as the library's users write one: it registers the starter alone. */
@SpringBootApplication
@Import(KanzhucaiStarterConfig.class)
@EnableFeignClients
public class MainProject {
    @RestController
    public static class HelloController {
        @GetMapping("/hello")
        public String hello(@RequestParam String name) {
            if (name.isEmpty()) {
                throw new IllegalArgumentException("name is empty");
            }
            return "hello " + name;
        }

        @PostMapping(value = "/upload", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
        public String upload(@RequestPart("file") MultipartFile file) throws Exception {
            // Returns the original file name and the content decoded as UTF-8, so a file note.txt
            // holding "some bytes" yields note.txt:some bytes.
            return file.getOriginalFilename() + ":" + new String(file.getBytes(), "UTF-8");
        }
    }

    /**
     * local.server.port resolves to the random port of the running test server, so the client
     * calls this same application.
     */
    @FeignClient(name = "upload", url = "http://localhost:${local.server.port}")
    public interface UploadClient {
        @PostMapping(value = "/upload", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
        String upload(@RequestPart("file") MultipartFile file);
    }

    @Configuration
    public static class ConfigWebSocket extends KanzhucaiConfigWebSocket {
    }

    @Component
    @ServerEndpoint("/echo")
    public static class EchoEndpoint {
        @OnMessage
        public String onMessage(String message) {
            return "echo " + message;
        }
    }
}
