package norrerio.kanzhucailib.configuration.configs;

import org.springframework.context.annotation.Bean;

import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;

/**
 * 配置Swagger2接口文档
 */
public class KanzhucaiConfigSwagger2 {
    /**
     * Documents every controller of the main project at /v2/api-docs, shown by swagger-ui.html.
     */
    @Bean
    public Docket createRestApi() {
        return new Docket(DocumentationType.SWAGGER_2);
    }
}
