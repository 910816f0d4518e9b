package norrerio.kanzhucailib.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/*在DB创建属于自己的这个表*/
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class ExceptionRecord {
    /**
     * 异常ID
     */
    private String exceptionId;
    /**
     * 异常信息
     */
    private String message;
    /**
     * 堆栈轨迹
     */
    private String stackTrace;
    /**
     * 创建时间
     */
    private Long creationTime;
}
