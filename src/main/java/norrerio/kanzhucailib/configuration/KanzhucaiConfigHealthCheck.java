/*
 * Sets the Eureka instance status by asking an external service for this machine's public IP. It
 * reports UP only when that IP matches the local host address or the configured ip value, and DOWN
 * otherwise.
 */
package norrerio.kanzhucailib.configuration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netflix.appinfo.HealthCheckHandler;
import com.netflix.appinfo.InstanceInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.client.RestTemplate;

// ip健康检查
public class KanzhucaiConfigHealthCheck implements HealthCheckHandler {
    @Value("${ip}")
    private String ip;

    @Override
    public InstanceInfo.InstanceStatus getStatus(InstanceInfo.InstanceStatus instanceStatus) {
        RestTemplate restTemplate = new RestTemplate();
        // Runs a fresh HTTP lookup on each status check. The JSON reply carries the public address
        // in its query field.
        String forObject = restTemplate.getForObject("http://ip-api.com/json",String.class);
        JSONObject jsonObject = JSON.parseObject(forObject);
        Object query = jsonObject.get("query");
        try {
            String ipAddr = InetAddress.getLocalHost().getHostAddress();
            if (ipAddr.equals(query) || ip.equals(query)){ return InstanceInfo.InstanceStatus.UP; }
            else{ return InstanceInfo.InstanceStatus.DOWN; }
        }catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // Reached only when the local host name cannot be resolved.
        return InstanceInfo.InstanceStatus.DOWN;
    }
}
