/*
 * Provides a bean that registers @ServerEndpoint-annotated classes as WebSocket endpoints with the
 * embedded Tomcat container.
 */
package norrerio.kanzhucailib.configuration;

import org.springframework.context.annotation.Bean;
import org.springframework.web.socket.server.standard.ServerEndpointExporter;

// 配置自动扫描@ServerEndpoint注解的类
public class KanzhucaiConfigWebSocket {
    @Bean
    /**
     * @Description: springBoot 内置tomcat 支持ServerEndpointExporter
     * @Type: Bean
     */
    public ServerEndpointExporter serverEndpointExporter(){
        return new ServerEndpointExporter();
    }
}
