/*
 * Reports this instance's Eureka status from the configured ip property alone: a value beginning
 * with 192.168 gives UP, anything else gives DOWN. The incoming instanceStatus argument is not
 * consulted.
 */
package norrerio.kanzhucailib.configuration.configs;

import com.netflix.appinfo.HealthCheckHandler;
import com.netflix.appinfo.InstanceInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.springframework.beans.factory.annotation.Value;

/**
 * 配置健康检测
 * 1、新建类继承KanzhucaiConfigHealthCheck
 * 2、把@Configuration加到上面
 * 3、配置项ip决定实例状态：以192.168开头为UP，否则为DOWN
 */
public class KanzhucaiConfigHealthCheck implements HealthCheckHandler {
    @Value("${ip}")
    private String ip;

    @Override
    public InstanceInfo.InstanceStatus getStatus(InstanceInfo.InstanceStatus instanceStatus) {
        try {
            InetAddress.getLocalHost().getHostAddress();
            if (ip.startsWith("192.168")) {
                return InstanceInfo.InstanceStatus.UP;
            }
            return InstanceInfo.InstanceStatus.DOWN;
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return InstanceInfo.InstanceStatus.DOWN;
    }
}
