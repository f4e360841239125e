// ********************************************************************************
// Stand-in for the Easysoft JDBC-ODBC Bridge driver, easysoft.sql.jobDriver.
// The real driver talks to the bridge's server and, through it, to an ODBC data
// source.  This one hands on to H2 instead: the DSN of the URL names an H2
// database file in the working directory (DSN.mv.db), and the logonuser and
// logonpassword properties become its user and password.  Host and port are
// not used.
//
package easysoft.sql;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class jobDriver implements Driver {
  static {
    try {
      DriverManager.registerDriver(new jobDriver());
    }
    catch (SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  // ********************************************************************************
  // Connect to //<host>:<port>/<DSN>[:name=value...], with or without jdbc:easysoft:
  // in front; any other URL is not ours, so give null
  //
  public Connection connect(String url, Properties info) throws SQLException {
    if (!acceptsURL(url))
      return null;

    String rest = url.startsWith("jdbc:easysoft:") ? url.substring(14) : url;
    int slash = rest.startsWith("//") ? rest.indexOf('/', 2) : -1;
    String dsn = (slash < 0) ? "" : rest.substring(slash + 1);
    if (dsn.indexOf(':') >= 0)
      dsn = dsn.substring(0, dsn.indexOf(':'));
    if (dsn.length() == 0)
      throw new SQLException("No DSN in URL " + url, "IM002");

    Properties p = new Properties();
    p.put("user", info.getProperty("logonuser", ""));
    p.put("password", info.getProperty("logonpassword", ""));
    return DriverManager.getConnection("jdbc:h2:./" + dsn, p);
  }

  public boolean acceptsURL(String url) {
    return url.startsWith("jdbc:easysoft:") || url.startsWith("//");
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion() {
    return 1;
  }

  public int getMinorVersion() {
    return 0;
  }

  public boolean jdbcCompliant() {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }
}
