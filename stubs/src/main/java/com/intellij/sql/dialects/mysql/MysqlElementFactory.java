// Stands in for the host platform: the MySQL element factory, which MariaDB shares.
package com.intellij.sql.dialects.mysql;

import com.intellij.sql.dialects.base.SqlElementFactory;

public class MysqlElementFactory extends SqlElementFactory {
}
