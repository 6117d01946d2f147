/*
 * The history database connection: point configuration, users, the event table and daily history
 * tables. Everything runs over one JDBC `Connection`. `query` and `insertSysEvent` are
 * synchronized, so the alarm thread and window code take turns on it. Reads return column text as
 * string arrays; query errors are printed and give no rows instead of throwing.
 */
package powerview;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Vector;

/** 历史数据库(MariaDB)：点配置、用户、事件、历史数据 */
class cMysqlDB {
	Connection mConn;

	public cMysqlDB(String url, String user, String password) throws SQLException {
		// Throws `SQLException` when the connection fails, which `PowerView.main` turns into an
		// exit.
		mConn = DriverManager.getConnection(url, user, password);
	}

	/** 执行带参数的查询，返回各行各列的文字；出错时为空 */
	synchronized Vector query(String sql, Object... values) {
		Vector rows = new Vector();
		try( PreparedStatement st = mConn.prepareStatement(sql) ) {
			for( int i = 0; i < values.length; i++ )
				st.setObject(i + 1, values[i]);
			ResultSet rs = st.executeQuery();
			int n = rs.getMetaData().getColumnCount();
			while( rs.next() ) {
				String row[] = new String[n];
				for( int i = 0; i < n; i++ )
					row[i] = rs.getString(i + 1);
				rows.add(row);
			}
		}
		catch( SQLException e ) {
			// Rows already read before an error are still returned.
			System.out.println("Query error " + e.getMessage());
		}
		return rows;
	}

	/** 点表中一列的值，无此点时为空串 */
	String getPointField(String column, String name) {
		Vector rows = query("SELECT " + column + " FROM point WHERE name = ?", name);
		// No row and an SQL NULL both give "".
		if( rows.size() == 0 || ((String[])rows.get(0))[0] == null )
			return "";
		return ((String[])rows.get(0))[0];
	}

	public String getPointStationName(String name) {
		return getPointField("station", name);
	}

	public String getPointBayName(String name) {
		return getPointField("bay", name);
	}

	public String getPointGroupName(String name) {
		return getPointField("grp", name);
	}

	public String getPointDescription(String name) {
		return getPointField("description", name);
	}

	/** 状态值对应的状态名 */
	public String getPointStatusName(String name, int value) {
		String names[] = getPointField("status_names", name).split(",");
		// E.g. status_names "open,closed": value 1 gives "closed", and value 2 or -1 gives "".
		return value >= 0 && value < names.length ? names[value] : "";
	}

	/** 控制名：合的名称，分的名称 */
	public boolean getPointControlName(String name, Vector lstName) {
		String names[] = getPointField("control_names", name).split(",");
		// Fewer than two names adds nothing to `lstName` and returns false.
		if( names.length < 2 )
			return false;
		lstName.add(names[0]);
		lstName.add(names[1]);
		return true;
	}

	/** -1 不可控，0 直接执行，1 选择后执行 */
	public int getPointControlType(String name) {
		String value = getPointField("control_type", name);
		return value.length() == 0 ? -1 : Integer.parseInt(value);
	}

	public int getPointSBOTimeout(String name) {
		String value = getPointField("sbo_timeout", name);
		// A missing timeout defaults to 10000 ms.
		return value.length() == 0 ? 10 * 1000 : Integer.parseInt(value);
	}

	public boolean getPointDoubleFlag(String name) {
		return "1".equals(getPointField("double_flag", name));
	}

	/** 用户名和密码是否相符 */
	public boolean checkUser(String name, String password) {
		return query("SELECT name FROM users WHERE name = ? AND password = ?",
				name, password).size() > 0;
	}

	/** 用户的操作级别、权限、监护员标志，无此用户时为 null */
	public int[] getUserInfo(String name) {
		Vector rows = query("SELECT oplevel, privilege, monitor FROM users WHERE name = ?", name);
		if( rows.size() == 0 )
			return null;
		String row[] = (String[])rows.get(0);
		// Columns in order are the operation level, privilege bits and monitor flag.
		return new int[] { Integer.parseInt(row[0]), Integer.parseInt(row[1]),
				Integer.parseInt(row[2]) };
	}

	public synchronized void insertSysEvent(int type, String level, String content) {
		try( PreparedStatement st = mConn.prepareStatement(
				"INSERT INTO event (time, kind, type, level, content) VALUES (NOW(), 'SYS', ?, ?, ?)") ) {
			st.setInt(1, type);
			st.setString(2, level);
			st.setString(3, content);
			st.executeUpdate();
		}
		catch( SQLException e ) {
			System.out.println("Insert event error " + e.getMessage());
		}
	}

	/**
	 * id 大于 afterID 的事件，新的在前，至多 limit 条；kinds 为 null 时不分类别。
	 * 每行：id, time, kind, type, level, content
	 */
	public Vector getEvents(String kinds[], long afterID, int limit) {
		StringBuffer sql = new StringBuffer(
				"SELECT id, DATE_FORMAT(time, '%Y-%m-%d %H:%i:%s'), kind, type, level, content FROM event WHERE id > ?");
		Vector values = new Vector();
		values.add(afterID);
		if( kinds != null ) {
			// One placeholder per kind, e.g. {"SOE","COS"} gives "kind IN (?,?)".
			sql.append(" AND kind IN (?");
			for( int i = 1; i < kinds.length; i++ )
				sql.append(",?");
			sql.append(")");
			for( int i = 0; i < kinds.length; i++ )
				values.add(kinds[i]);
		}
		// Newest first; the limit is bound as the last parameter.
		sql.append(" ORDER BY id DESC LIMIT ?");
		values.add(limit);
		return query(sql.toString(), values.toArray());
	}

	/** 某日某点的报表值：max、min、avg、sum 或 0..23 点的值；无数据时为 null */
	public String getReportValue(String day, String point, String report) {
		Vector rows;
		// Non-digits are dropped from the day, so only its digits name the table.
		String table = "hdata_" + day.replaceAll("[^0-9]", "");
		// max, min, avg and sum in any case become an aggregate; anything else is read as an hour
		// number, and the first value in that hour is used.
		if( report.matches("(?i)max|min|avg|sum") )
			rows = query("SELECT " + report + "(value) FROM " + table + " WHERE name = ?", point);
		else
			rows = query("SELECT value FROM " + table
					+ " WHERE name = ? AND HOUR(time) = ? ORDER BY time LIMIT 1",
					point, Integer.valueOf(report.trim()));
		if( rows.size() == 0 || ((String[])rows.get(0))[0] == null )
			return null;
		// At most two decimals, e.g. 12.5 gives "12.5" and 3.0 gives "3".
		return new DecimalFormat("0.##").format(Double.parseDouble(((String[])rows.get(0))[0]));
	}

	/** 某日某点的历史值，按时间顺序 */
	public Vector getHistory(String day, String point) {
		Vector values = new Vector();
		Vector rows = query("SELECT value FROM hdata_" + day.replaceAll("[^0-9]", "")
				+ " WHERE name = ? ORDER BY time", point);
		for( int i = 0; i < rows.size(); i++ )
			values.add(Float.valueOf(((String[])rows.get(i))[0]));
		return values;
	}
}
