/*
 * Turns a subclass's description of one sharded table into a ShardingSphere
 * TableRuleConfiguration. getTableRuleConfiguration names the logic table and lists every
 * database.table pair as actual data nodes. It then attaches two standard strategies. Their
 * precise algorithms, the inner classes below, pass each = or IN key value to the subclass's
 * dbRule and tableRule. Those methods must return one of the candidate names that ShardingSphere
 * passes in, and those candidates come from the node list built here.
 */
package norrerio.kanzhucailib.sharding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.shardingsphere.api.config.sharding.TableRuleConfiguration;
import org.apache.shardingsphere.api.config.sharding.strategy.StandardShardingStrategyConfiguration;
import org.apache.shardingsphere.api.sharding.standard.PreciseShardingAlgorithm;
import org.apache.shardingsphere.api.sharding.standard.PreciseShardingValue;

/**
 * 精准分库分表策略 定义表和数据库的创建、分库和分表规则
 * <p>
 * 如某一张表一共有两个实例库分库(1个db实例库等同于1个JDBC连接)、每一个实例库里有10张表，那么综合分片数量即为20。
 * 假设分片键是order_id，那么具体路由公式可为ds=ds$->1..2[order_id%2+1]和table=t$->{1..10}[order_id%10+1]。
 * 那么order_id=123被路由到第二数据库实例的第四个表中。
 * <p>
 * 继承下面的类，实现抽象函数，就可以把这个表的分库分表设置好，调用getTableRuleConfiguration()即可
 */
public abstract class KanzhucaiShardingRulePrecise<DBKeyType extends Comparable<?>,TableKeyType extends Comparable<?>> {
    /*获得逻辑表名*/
    public abstract String logicTableName();

    /*获得数据库的名称列表 如db1 db2*/
    public abstract LinkedList<String> dbNameListStartWithdb();

    /*获得数据库的表列表 如member_idcard_0*/
    public abstract LinkedList<String> tableNameList();

    /*获得数据库分片上的字段名*/
    public abstract String dbRuleColumnName();

    /*按字段查询所用库名*/
    public abstract String dbRule(List<String> dbList,DBKeyType dbRuleColumnValue);

    /*获得表分片上的字段名*/
    public abstract String tableRuleColumnName();

    /*按字段查询所用表名*/
    public abstract String tableRule(List<String> tableList,TableKeyType tableRuleColumnValue);

    /*拼接所有可用的数据节点*/
    private String actualDataNodes() {
        // Builds the cross product of databases and tables: db01 and db02 with t_0 and t_1 give
        // "db01.t_0,db01.t_1,db02.t_0,db02.t_1,".
        StringBuilder str = new StringBuilder();
        for (String dbName : dbNameListStartWithdb()) {
            // tableNameList() is called again for each database, and the subclasses shown build a
            // new list on each call.
            for (String tableName : tableNameList()) {
                str.append(dbName + "." + tableName + ",");
            }
        }
        return str.toString();
    }

    public final TableRuleConfiguration getTableRuleConfiguration() {
        // SQL refers to the logic table name, and ShardingSphere rewrites it to the node chosen by
        // the two strategies set next.
        TableRuleConfiguration tableRuleConfiguration = new TableRuleConfiguration(logicTableName(), actualDataNodes());
        // The database and table strategies may use different columns. The rules shown pass
        // primaryKey for both.
        tableRuleConfiguration.setDatabaseShardingStrategyConfig(new StandardShardingStrategyConfiguration(dbRuleColumnName(), new DatabaseShardingAlgorithm()));
        tableRuleConfiguration.setTableShardingStrategyConfig(new StandardShardingStrategyConfiguration(tableRuleColumnName(), new TableShardingAlgorithm()));
        return tableRuleConfiguration;
    }

    /*关键字列属于等于（=）或IN的分片算法*/
    private final class DatabaseShardingAlgorithm implements PreciseShardingAlgorithm<DBKeyType> {
        @Override
        public String doSharding(Collection<String> collection, PreciseShardingValue<DBKeyType> preciseShardingValue) {
            // For the database strategy, the candidates are the data source names that appear in
            // the actual data nodes. They are copied to match dbRule's List parameter.
            List<String> dbList = new ArrayList<>(collection);
            // One value per call: for an IN condition, ShardingSphere runs doSharding once for
            // each listed value.
            DBKeyType dbRuleColumnValue = preciseShardingValue.getValue();
            return dbRule(dbList,dbRuleColumnValue);
        }
    }

    /**
     * Works like the database algorithm, but the candidates are the table names within the chosen
     * database, and the key goes to tableRule.
     */
    private final class TableShardingAlgorithm implements PreciseShardingAlgorithm<TableKeyType> {
        @Override
        public String doSharding(Collection<String> collection, PreciseShardingValue<TableKeyType> preciseShardingValue) {
            List<String> tableList = new ArrayList<>(collection);
            TableKeyType tableRuleColumnValue = preciseShardingValue.getValue();
            return tableRule(tableList,tableRuleColumnValue);
        }
    }
}
