/*
 * Tests two library helpers: turning a page's elements into a list of strings read from a named
 * field, and printing the library version to standard output.
 */
package norrerio.kanzhucailib.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import norrerio.kanzhucailib.Version;

import org.junit.jupiter.api.Test;
import org.springframework.data.domain.PageImpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class UTest {
    @Getter
    @Setter
    @AllArgsConstructor
    public static class Member {
        private Integer age;
    }

    @Test
    void pageToListStringReadsTheFieldAndSkipsNulls() throws Exception {
        // The middle element's age is null and is expected to be left out, giving [3, 5]; a field
        // name the class lacks makes the call throw with a fixed message.
        PageImpl<Member> page = new PageImpl<>(Arrays.asList(new Member(3), new Member(null), new Member(5)));
        assertEquals(Arrays.asList("3", "5"), U.pageToListString(page, "age"));
        Exception error = assertThrows(Exception.class, () -> U.pageToListString(page, "missing"));
        assertEquals("pageToList 数据转换出错", error.getMessage());
    }

    @Test
    void versionShowPrintsTheVersion() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures standard output with autoflush on; the finally block restores the original
        // stream even if show throws.
        System.setOut(new PrintStream(printed, true));
        try {
            new Version().show();
        } finally {
            System.setOut(out);
        }
        assertEquals("0.0.22-snapshot", printed.toString().trim());
    }
}
