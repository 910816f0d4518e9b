/*
 * A sharding rule that splits a logic table into 256 physical tables in each listed database,
 * suffixed with two hex digits from 00 to ff. The database comes from the key's last two
 * characters and the table from its first two. A key must start with two lowercase hex digits to
 * match a node.
 */
package norrerio.kanzhucailib.sharding;

import java.util.LinkedList;
import java.util.List;

public abstract class KanzhucaiRuleTable256 extends KanzhucaiShardingRulePrecise<String, String> {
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
        for (int i = 0; i <= 255; i++) {
            // %02x pads to two lowercase digits: 5 gives t_05 and 255 gives t_ff.
            tableNameList.add(logicTableName() + "_" + String.format("%02x", i));
        }
        return tableNameList;
    }

    @Override
    public String dbRuleColumnName() {
        return primaryKey();
    }

    @Override
    public String dbRule(List<String> dbList, String dbRuleColumnValue) {
        // Key "a7c903" routes to db03. A key shorter than two characters makes substring throw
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
        // Key "a7c903" routes to table t_a7.
        String tableId = tableRuleColumnValue.substring(0, 2);//从左取两个字符作为表的id
        return logicTableName() + "_" + tableId;
    }
}
