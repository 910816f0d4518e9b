package norrerio.kanzhucailib.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import norrerio.kanzhucailib.Version;

import org.junit.jupiter.api.Test;
import org.springframework.data.domain.PageImpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class UTest {
    public static class Member {
        private String name;
        private Integer age;

        public Member(String name, Integer age) { this.name = name; this.age = age; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public Integer getAge() { return age; }
        public void setAge(Integer age) { this.age = age; }
    }

    @Test
    void pageToListStringReadsTheFieldAndSkipsNulls() throws Exception {
        PageImpl<Member> page = new PageImpl<>(Arrays.asList(new Member("a", 3), new Member("b", null), new Member("c", 5)));
        assertEquals(Arrays.asList("3", "5"), U.pageToListString(page, "age"));
        Exception error = assertThrows(Exception.class, () -> U.pageToListString(page, "missing"));
        assertEquals("pageToList 数据转换出错", error.getMessage());
    }

    @Test
    void versionShowPrintsTheVersion() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            new Version().show();
        } finally {
            System.setOut(out);
        }
        assertEquals("0.0.22-snapshot", printed.toString().trim());
    }
}
