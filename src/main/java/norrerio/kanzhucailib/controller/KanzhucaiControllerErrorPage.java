/*
 * Answers requests that reach the /error path with a JsonWrap error whose message is the HTTP
 * status code as text.
 */
package norrerio.kanzhucailib.controller;

import norrerio.kanzhucailib.dto.JsonWrap;

import javax.servlet.http.HttpServletResponse;

import org.springframework.boot.web.servlet.error.ErrorController;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/*404等错误页的jsonwrap*/
@Controller
@RequestMapping("error")
public class KanzhucaiControllerErrorPage implements ErrorController {
    @ResponseBody
    @RequestMapping
    public JsonWrap error(HttpServletResponse response) {
        // The container has already set the status on the response, so a missing page produces the
        // string "404".
        String status = String.valueOf(response.getStatus());
        return JsonWrap.error(status);
    }


    @Override
    public String getErrorPath() {
        return null;
    }
}
