/*
 * Tests the library's sharding rules and sharding data source against two in-memory H2 databases.
 * The first test creates every physical table of a 16-table rule in both databases and builds a
 * sharding data source over them. It then inserts and reads rows through the logical table, and
 * counts rows in the physical tables directly to see where each key went. The second test checks
 * the table lists and routing of the 256-table and single-table rules, and that a one-character
 * key is rejected.
 */
package norrerio.kanzhucailib.sharding;

import com.alibaba.druid.pool.DruidDataSource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.shardingsphere.api.config.sharding.TableRuleConfiguration;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KanzhucaiShardingTest {
    /**
     * The subclasses supply only the logical table name, the database names and the key column;
     * table lists and routing come from the base rule classes.
     */
    static class Table16 extends KanzhucaiRuleTable16 {
        public String logicTableName() { return "t_order"; }
        public LinkedList<String> dbNameListStartWithdb() { return new LinkedList<>(Arrays.asList("db01", "db02")); }
        public String primaryKey() { return "order_id"; }
    }

    static class Table256 extends KanzhucaiRuleTable256 {
        public String logicTableName() { return "t_item"; }
        public LinkedList<String> dbNameListStartWithdb() { return new LinkedList<>(Arrays.asList("db01", "db02")); }
        public String primaryKey() { return "item_id"; }
    }

    static class Table1 extends KanzhucaiRuleTable1 {
        public String logicTableName() { return "t_user"; }
        public String dbNameOneStartWithdb() { return "db01"; }
        public String primaryKey() { return "user_id"; }
    }

    /**
     * DB_CLOSE_DELAY=-1 keeps each named in-memory database alive after its connection closes, so
     * the tables created here still exist when the sharding data source connects.
     */
    private static DruidDataSource h2(String name) {
        DruidDataSource result = new DruidDataSource();
        result.setUrl("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
        return result;
    }

    @Test
    void insertAndSelectAreRoutedByKeyAcrossTwoDatabases() throws Exception {
        Map<String, DruidDataSource> dataSources = new LinkedHashMap<>();
        dataSources.put("db01", h2("sharding_db01"));
        dataSources.put("db02", h2("sharding_db02"));
        Table16 rule = new Table16();
        // Every physical table is created in both databases, so a key routed to either database
        // finds its table there.
        for (DruidDataSource db : dataSources.values()) {
            try (Connection connection = db.getConnection(); Statement statement = connection.createStatement()) {
                for (String table : rule.tableNameList()) {
                    statement.execute("CREATE TABLE " + table + " (order_id VARCHAR(32) PRIMARY KEY, note VARCHAR(32))");
                }
            }
        }
        // The anonymous subclass gives the two pools and the single table rule to the library's
        // configuration, whose shardingJDBC builds the routing data source.
        DataSource sharding = new KanzhucaiConfigDataSource() {
            public Map<String, DruidDataSource> dataSourceMap() { return dataSources; }
            public List<TableRuleConfiguration> tableRuleConfigurationList() { return Collections.singletonList(rule.getTableRuleConfiguration()); }
        }.shardingJDBC();

        try (Connection connection = sharding.getConnection()) {
            // The two keys are chosen to land apart: the counts below expect a1b2c01 in db01 under
            // t_order_a and 3zz02 in db02 under t_order_3, so the table follows the key's first
            // character.
            for (String key : Arrays.asList("a1b2c01", "3zz02")) {
                try (PreparedStatement insert = connection.prepareStatement("INSERT INTO t_order (order_id, note) VALUES (?, ?)")) {
                    insert.setString(1, key);
                    insert.setString(2, "note " + key);
                    insert.executeUpdate();
                }
            }
            // Reading back by key through the logical table checks that the select is routed to
            // the same database and table as the insert.
            try (PreparedStatement select = connection.prepareStatement("SELECT note FROM t_order WHERE order_id = ?")) {
                select.setString(1, "3zz02");
                try (ResultSet rs = select.executeQuery()) {
                    assertTrue(rs.next());
                    assertEquals("note 3zz02", rs.getString(1));
                }
            }
        }
        assertEquals(1, count(dataSources.get("db01"), "t_order_a", "a1b2c01"));
        assertEquals(1, count(dataSources.get("db02"), "t_order_3", "3zz02"));
        // A zero here shows the row was written to one database only, not to every copy of the
        // table.
        assertEquals(0, count(dataSources.get("db02"), "t_order_a", "a1b2c01"));
    }

    /**
     * Queries one physical table on one database directly, bypassing the sharding layer.
     */
    private static int count(DataSource db, String table, String key) throws Exception {
        try (Connection connection = db.getConnection();
             PreparedStatement select = connection.prepareStatement("SELECT COUNT(*) FROM " + table + " WHERE order_id = ?")) {
            select.setString(1, key);
            try (ResultSet rs = select.executeQuery()) {
                rs.next();
                return rs.getInt(1);
            }
        }
    }

    @Test
    void rulesOf256And1TablesAndTooShortKey() {
        Table256 table256 = new Table256();
        // The 256 tables are named with two hex digits, so index 10 has suffix 0a; the table for
        // a1b2c02 is t_item_a1, taken from its first two characters.
        assertEquals(256, table256.tableNameList().size());
        assertEquals("t_item_0a", table256.tableNameList().get(10));
        assertEquals("db02", table256.dbRule(table256.dbNameListStartWithdb(), "a1b2c02"));
        assertEquals("t_item_a1", table256.tableRule(table256.tableNameList(), "a1b2c02"));

        Table1 table1 = new Table1();
        // The single-table rule does not depend on the key: even the one-character key x maps to
        // its one database and to a table named like the logical table.
        assertEquals("db01", table1.dbRule(table1.dbNameListStartWithdb(), "x"));
        assertEquals("t_user", table1.tableRule(table1.tableNameList(), "x"));

        // With the 16-table rule, a one-character key is too short for the database rule, which
        // fails with StringIndexOutOfBoundsException instead of picking a database.
        assertThrows(StringIndexOutOfBoundsException.class, () -> new Table16().dbRule(Arrays.asList("db01", "db02"), "1"));
    }
}
