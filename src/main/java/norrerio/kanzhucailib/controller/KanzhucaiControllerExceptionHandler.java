package norrerio.kanzhucailib.controller;

import com.netflix.appinfo.ApplicationInfoManager;
import com.netflix.appinfo.InstanceInfo;

import norrerio.kanzhucailib.dto.JsonWrap;

import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 统一全局异常处理
 */
@ControllerAdvice
public class KanzhucaiControllerExceptionHandler {
    /**
     * Catches any Exception thrown by a controller and answers with a JsonWrap carrying its
     * message.
     */
    @ExceptionHandler(Exception.class)
    @ResponseBody
    public JsonWrap errorHandler(Exception ex) {
        //获取当前实例状态
        InstanceInfo.InstanceStatus status = ApplicationInfoManager.getInstance().getInfo().getStatus();
        JsonWrap jsonWrap = JsonWrap.error(ex.getMessage());
        // The first stack frame is returned only while this instance is DOWN, for example when the
        // health check above reports DOWN for a non-192.168 ip, and the exception has a stack trace.
        if (status == InstanceInfo.InstanceStatus.DOWN && ex.getStackTrace().length > 0) {
            //实例状态为DOWN时，把异常位置返回给前端
            jsonWrap.setData(ex.getStackTrace()[0]);
        }
        return jsonWrap;
    }

}
