/*
 * A sharding rule that splits a logic table into 16 physical tables in each listed database,
 * suffixed with one hex digit from 0 to f. The database comes from the key's last two characters
 * and the table from its first character. A key must start with a lowercase hex digit to match a
 * node.
 */
package norrerio.kanzhucailib.sharding;

import java.util.LinkedList;
import java.util.List;

public abstract class KanzhucaiRuleTable16 extends KanzhucaiShardingRulePrecise<String, String> {
    /*获得逻辑表名*/
    @Override
    public abstract String logicTableName();

    /*获得数据库名列表 如db01 db02 db03*/
    @Override
    public abstract LinkedList<String> dbNameListStartWithdb();

    /*获得分库分表字段名*/
    public abstract String primaryKey();

    @Override
    public LinkedList<String> tableNameList() {
        LinkedList<String> tableNameList = new LinkedList<>();
        for (int i = 0; i <= 15; i++) {
            // %x gives one lowercase digit: i = 10 gives t_a and i = 15 gives t_f.
            tableNameList.add(logicTableName() + "_" + String.format("%x", i));
        }
        return tableNameList;
    }

    @Override
    public String dbRuleColumnName() {
        return primaryKey();
    }

    @Override
    public String dbRule(List<String> dbList, String dbRuleColumnValue) {
        // Key "3f9a01" routes to db01. A key shorter than two characters makes substring throw
        // StringIndexOutOfBoundsException.
        String dbId = dbRuleColumnValue.substring(dbRuleColumnValue.length() - 2);//从右取两个字符作为数据库的id
        return "db" + dbId;
    }

    @Override
    public String tableRuleColumnName() {
        return primaryKey();
    }

    @Override
    public String tableRule(List<String> tableList, String tableRuleColumnValue) {
        // Key "3f9a01" routes to table t_3.
        String tableId = tableRuleColumnValue.substring(0, 1);//从左取一个字符作为表的id
        return logicTableName() + "_" + tableId;
    }
}
