/*
 * Holds one JDBC connection to a MySQL database, built from host, port, database, user and
 * password, and runs plain SQL text over it. openConnection must succeed before update or
 * getResult, since both use the connection directly. isConnected only reports whether a connection
 * object is held.
 */
package me.mimetro.MAFFA.MySQl;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import me.mimetro.MAFFA.Main;

public class MySQL {

	private String host, port, database, user, password;
	private Connection con = null;

	public MySQL(Main plugin, String host, String port, String database, String user, String password) {
		this.host = host;
		this.port = port;
		this.database = database;
		this.user = user;
		this.password = password;
	}

	public void openConnection() {
		try {
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
		} catch (SQLException e) {
			e.printStackTrace();
			// A failed connect leaves con null, so isConnected then reports false.
			con = null;
		}
	}

	public boolean isConnected() {
		return con != null;
	}

	public void closeConnection() {
		try {
			if (con != null) {
				con.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		con = null;
	}

	public void createTable(String table, String columns) {
		update("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
	}

	public void update(String query) {
		try (Statement st = con.createStatement()) {
			st.executeUpdate(query);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public ResultSet getResult(String query) throws SQLException {
		try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
			// The rows are copied into a CachedRowSet so the caller can still read them after this
			// block closes the statement and result set.
			CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
			rows.populate(rs);
			return rows;
		}
	}
}
