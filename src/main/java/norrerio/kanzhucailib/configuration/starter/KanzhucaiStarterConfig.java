/*
 * Gathers the library's base configuration, exception-handling and error-page classes in one
 * place. Each one is switched on through a nested subclass marked @Configuration,
 * @ControllerAdvice or @Controller, so a host application only has to register this class.
 */
package norrerio.kanzhucailib.configuration.starter;

import norrerio.kanzhucailib.configuration.configs.KanzhucaiConfigFeignMultipartFile;
import norrerio.kanzhucailib.configuration.configs.KanzhucaiConfigHealthCheck;
import norrerio.kanzhucailib.configuration.configs.KanzhucaiConfigSwagger2;
import norrerio.kanzhucailib.configuration.configs.KanzhucaiConfigWebMvc;
import norrerio.kanzhucailib.controller.KanzhucaiControllerErrorPage;
import norrerio.kanzhucailib.controller.KanzhucaiControllerExceptionHandler;

import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ControllerAdvice;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

/*把需要的config都在此注入，然后主项目只在此配置即可*/
@Configuration
public class KanzhucaiStarterConfig {
    @Configuration
    public class ConfigFeignMultipartFile extends KanzhucaiConfigFeignMultipartFile {
    }

    /**
     * With this registered, the ip property drives the instance status that the global exception
     * handler checks before adding a stack frame.
     */
    @Configuration
    public class ConfigHealthCheck extends KanzhucaiConfigHealthCheck {
    }

    @Configuration
    @EnableSwagger2
    public class ConfigSwagger2 extends KanzhucaiConfigSwagger2 {
    }

    @Configuration
    public class ConfigWebMvc extends KanzhucaiConfigWebMvc {
    }

    @ControllerAdvice
    public class ControllerException extends KanzhucaiControllerExceptionHandler {
    }

    /**
     * Maps /error to the JSON error reply.
     */
    @Controller
    public class Controller404 extends KanzhucaiControllerErrorPage {
    }
}
