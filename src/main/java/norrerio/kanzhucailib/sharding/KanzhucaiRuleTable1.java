/*
 * A sharding rule for a table that is not split: one database and one physical table with the same
 * name as the logic table. Every key therefore routes to those fixed names. primaryKey supplies
 * the column name for both the database strategy and the table strategy.
 */
package norrerio.kanzhucailib.sharding;

import java.util.LinkedList;
import java.util.List;

public abstract class KanzhucaiRuleTable1 extends KanzhucaiShardingRulePrecise<String, String> {
    /*获得逻辑表名*/
    @Override
    public abstract String logicTableName();
    /*获得数据库名*/
    public abstract String dbNameOneStartWithdb();
    /*获得分库分表字段名*/
    public abstract String primaryKey();

    @Override
    public LinkedList<String> dbNameListStartWithdb() {
        // A one-element list, so actualDataNodes yields exactly one node, for example db01.order.
        LinkedList<String> dbNameList=new LinkedList<>();
        dbNameList.add(dbNameOneStartWithdb());
        return dbNameList;
    }

    @Override
    public LinkedList<String> tableNameList() {
        LinkedList<String> tableNameList=new LinkedList<>();
        tableNameList.add(logicTableName());
        return tableNameList;
    }

    @Override
    public String dbRuleColumnName() {
        return primaryKey();
    }

    @Override
    public String dbRule(List<String> dbList, String dbRuleColumnValue) {
        // Neither the key nor the candidate list is read: every value, for example "abc" or "123",
        // routes to dbNameOneStartWithdb().
        return dbNameOneStartWithdb();
    }

    @Override
    public String tableRuleColumnName() {
        return primaryKey();
    }

    @Override
    public String tableRule(List<String> tableList, String tableRuleColumnValue) {
        return logicTableName();
    }
}
