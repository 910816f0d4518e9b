package norrerio.kanzhucailib.dto;

import lombok.Getter;
import lombok.Setter;

/*接口返回给前端的json包装*/
@Getter
@Setter
public class JsonWrap {
    /**
     * 是否成功
     */
    private boolean success;
    /**
     * 提示信息
     */
    private String message;
    /**
     * 数据
     */
    private Object data;

    /**
     * A failed result carrying the given message.
     */
    public static JsonWrap error(String message) {
        JsonWrap jsonWrap = new JsonWrap();
        jsonWrap.setSuccess(false);
        jsonWrap.setMessage(message);
        return jsonWrap;
    }
}
