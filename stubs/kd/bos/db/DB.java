/*
 * Stand-in for the host platform: runs SQL on an embedded H2 database in memory named after the
 * route, at jdbc:h2:mem:<routeKey>;DB_CLOSE_DELAY=-1.
 */
package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DB {

    /**
     * Runs the statement once per row, with the row's values as its parameters.
     */
    public static int[] executeBatch(DBRoute dbRoute, String sql, List<Object[]> params) {
        String url = "jdbc:h2:mem:" + dbRoute.getRouteKey() + ";DB_CLOSE_DELAY=-1";
        try (Connection conn = DriverManager.getConnection(url);
             PreparedStatement ps = conn.prepareStatement(sql)) {
            for (Object[] row : params) {
                for (int i = 0; i < row.length; i++) {
                    ps.setObject(i + 1, row[i]);
                }
                ps.addBatch();
            }
            return ps.executeBatch();
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
