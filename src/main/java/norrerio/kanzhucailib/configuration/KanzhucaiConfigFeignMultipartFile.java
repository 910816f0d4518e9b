package norrerio.kanzhucailib.configuration;

import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import org.springframework.context.annotation.Bean;

// 配置use of the spring mvc messageconverters to encode multipart object
public class KanzhucaiConfigFeignMultipartFile{
    // 用于支持MultipartFile上传文件
    @Bean
    public Encoder feignFormEncoder(){
        // Replaces Feign's default encoder so that MultipartFile arguments are sent as multipart
        // form data.
        return new SpringFormEncoder();
    }
}
