/*
 * Builds one sharding DataSource bean from the Druid pools and table rules that a subclass
 * supplies. shardingJDBC calls druidToDataSource, which copies dataSourceMap into a map of plain
 * DataSource. It also calls shardingRuleConfig, which adds each TableRuleConfiguration from
 * tableRuleConfigurationList. ShardingSphere then routes SQL across those pools. The keys in
 * dataSourceMap are the data source names that actual data nodes such as db01.t_0 refer to.
 */
package norrerio.kanzhucailib.sharding;

import com.alibaba.druid.pool.DruidDataSource;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.apache.shardingsphere.api.config.sharding.ShardingRuleConfiguration;
import org.apache.shardingsphere.api.config.sharding.TableRuleConfiguration;
import org.apache.shardingsphere.shardingjdbc.api.ShardingDataSourceFactory;
import org.springframework.context.annotation.Bean;

/*配置多数据源和分库分表*/
public abstract class KanzhucaiConfigDataSource {
    /*如何配置数据库连接的例子*/
    private DruidDataSource db_example() {
        // A pool needs a JDBC URL, a user name and a password before it can be returned from
        // dataSourceMap under its data source name.
        DruidDataSource result = new DruidDataSource();
        result.setUrl("jdbc:mysql://xxx.com:3306/changeHere?useSSL=false&useUnicode=true&characterEncoding=utf-8");
        result.setUsername("changeHere");
        result.setPassword("changeHere");
        return result;
    }

    /*如何获取DataSource*/
    public abstract Map<String, DruidDataSource> dataSourceMap();

    /*如何获取分库分表的规则*/
    public abstract List<TableRuleConfiguration> tableRuleConfigurationList();

    /*拼接ShardingRule*/
    private ShardingRuleConfiguration shardingRuleConfig() {
        ShardingRuleConfiguration shardingRuleConfig = new ShardingRuleConfiguration();
        List<TableRuleConfiguration> tableRuleConfigurations = tableRuleConfigurationList();
        // Rules are added in list order. Only table rules are set here, with no default database
        // or table strategy.
        for (TableRuleConfiguration tableRule : tableRuleConfigurations) {
            shardingRuleConfig.getTableRuleConfigs().add(tableRule);
        }
        return shardingRuleConfig;
    }

    /*拼接druid数据源*/
    private Map<String, DataSource> druidToDataSource() {
        Map<String, DruidDataSource> druidDataSourceMap = dataSourceMap();
        // The copy is needed because Java generics do not accept a Map<String, DruidDataSource> as
        // a Map<String, DataSource>, even though every DruidDataSource is a DataSource.
        HashMap<String, DataSource> dataSourceHashMap = new HashMap<>();
        for (Map.Entry<String, DruidDataSource> entry : druidDataSourceMap.entrySet()) {
            dataSourceHashMap.put(entry.getKey(), entry.getValue());
        }

        return dataSourceHashMap;
    }

    /*获得一个支持数据库水平分片的包含多个数据源的数据源对象*/
    @Bean
    public DataSource shardingJDBC() throws SQLException {
        // An empty Properties leaves ShardingSphere's runtime settings at their defaults. A
        // SQLException raised here propagates and fails bean creation.
        return ShardingDataSourceFactory.createDataSource(druidToDataSource(), shardingRuleConfig(), new Properties());
    }


}
