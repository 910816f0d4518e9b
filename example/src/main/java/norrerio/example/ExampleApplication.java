/*
 * Runs a Spring Boot web application that imports the library's starter configuration and serves
 * one GET endpoint, /hello, which greets the name given as a query parameter.
 */
package norrerio.example;

import norrerio.kanzhucailib.configuration.starter.KanzhucaiStarterConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/*主项目只需注册KanzhucaiStarterConfig*/
@SpringBootApplication
@Import(KanzhucaiStarterConfig.class)
@RestController
public class ExampleApplication {
    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * An empty name throws; the library's exception handler answers with the message as JSON.
     */
    @GetMapping("/hello")
    public String hello(@RequestParam String name) {
        // The parameter is required, so only an explicitly empty value reaches this branch:
        // /hello?name= throws, while /hello?name=you returns "hello you".
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        return "hello " + name;
    }
}
