/*
 * Exposes a ServerEndpointExporter bean, which registers @ServerEndpoint-annotated classes as
 * standard WebSocket endpoints.
 */
package norrerio.kanzhucailib.configuration.configs;

import org.springframework.context.annotation.Bean;
import org.springframework.web.socket.server.standard.ServerEndpointExporter;

public class KanzhucaiConfigWebSocket {
    @Bean
    public ServerEndpointExporter serverEndpointExporter() {
        return new ServerEndpointExporter();
    }
}
