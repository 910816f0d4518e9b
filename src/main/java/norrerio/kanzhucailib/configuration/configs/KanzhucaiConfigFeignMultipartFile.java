/*
 * Registers Spring's form encoder as the Feign Encoder bean, letting Feign clients send multipart
 * file uploads.
 */
package norrerio.kanzhucailib.configuration.configs;

import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import org.springframework.context.annotation.Bean;

/**
 * 配置Feign支持上传文件
 */
public class KanzhucaiConfigFeignMultipartFile {
    @Bean
    public Encoder feignFormEncoder() {
        return new SpringFormEncoder();
    }
}
