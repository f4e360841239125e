import java.awt.Dimension;
import java.awt.Font;
import java.awt.List;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

class GridPanel extends Grid {
  ResultSet results = null;
  List msgList = null;
  int limit = 0;
  int cnt = 1;
  Font font = null;

  // ********************************************************************************
  // Construct an empty grid
  //
  public    GridPanel() {
    // No font is given, and results, limit and font keep their defaults until showResults is
    // called.
    super(null);
    this.setSize(new Dimension(400, 300));
  }

  // ********************************************************************************
  // Construct a grid populated with the contents of the results ResultSet.
  //
  public GridPanel(ResultSet results, int size, List msgList, Font font)
  {
    super(font);

    this.results = results;
    this.limit = size;
    this.msgList = msgList;
    this.font = font;

    super.setVisible(true);
    super.show();
    super.setFont(font);

    // The results are formatted straight away, and any error appears inside the grid rather than
    // being thrown.
    showResults(results, size);
  }

  // ********************************************************************************
  // Populate the grid with the contents of the results ResultSet
  //
  public void     showResults(ResultSet results, int size) {
    String s[] = null;

    this.limit = size;
    this.results = results;

    this.setSize(new Dimension(400, 300));

    // Single-cell row used to report an error
    s = new String[1];

    // Try to format the result set.  If there is an error report it.
    try {
      // Any exception, not only SQLException, is caught here and shown as a one-column error grid.
      formatResultSet(results);
    }
    catch (Exception e) {
      s[0] = "SQL Error";
      this.setHead(s);
      s[0] = e.getMessage();
      this.addRow(s);
    }
  }

  // ****************************************************************************
  // ****************************************************************************
  // Format a ResultSet into a grid
  //
  private void formatResultSet(ResultSet results) throws SQLException {
    // First get the ResultSet metadata (the column headers) and set the
    // grid's header row.
    ResultSetMetaData   rsmd = results.getMetaData();
    int numCols = rsmd.getColumnCount();

    if (msgList != null) msgList.add("Column Count : " + numCols);

    // One array serves as the header and as every data row; each data row overwrites all numCols
    // entries.
    String row[] = new String[numCols];

    // JDBC columns start at 1, so column i goes into slot i-1; with 3 columns that fills row[0] to
    // row[2].
    for (int i = 1; i <= numCols; i++) {
      // Use the column label rather than the column name.
      row[i -1] = rsmd.getColumnLabel(i);
    }

    this.setHead(row);

    // Now, iterate through the rows of the ResultSet, adding each row to the grid
    int     row_cnt = 0;


    while (results.next()) {
      // A limit of zero or less shows no data rows. The check runs after next(), so a limit of 10
      // shows 10 rows but calls next() 11 times.
      if ((limit <= 0) || (row_cnt >= limit) )
        break;

      row_cnt++;

      for (int j = 1; j <= numCols; j++) {
        // wasNull refers to the last column read, so it must be checked right after this getString
        // call.
        row[j -1] = results.getString(j);
        // Test for NULL values, so we can substitute a {NULL} value for them in
        // the grid.
        if (results.wasNull()) {
          row[j -1] = "{NULL}";
        } else {
         // Look up java.awt.Font's canDisplayUpTo(String) method via reflection
         // and call it on the current font with the value.
         int validLength = -1;
         int valueLength = row[j -1].length();

         // Get the current font to see if the data is compatible
         if (font != null) {
           // Every exception from the reflective lookup and call is ignored, so the cell is still
           // added whatever happens here.
           try {
             // Get the font's class and canDisplayUpTo method
             Class fontClass = Class.forName("java.awt.Font");
             Class params[] = new Class[1];
             params[0] = Class.forName("java.lang.String");
             Method canDisplay = fontClass.getMethod("canDisplayUpTo", params);

             // If there is a canDisplayUpTo method then execute it
             if (canDisplay != null) {
               Object args[] = new Object[1];
               args[0] = row[j -1];
               // Now that we have the method, try using it, we'll not check to see the compatible string length
               // as we are not able to know if the font is an instance of java.awt.Font class
               try {
                 canDisplay.invoke(font, args);
               } catch(IllegalAccessException e) {
                 // ignored
               } catch(IllegalArgumentException e) {
                 // ignored
               } catch(InvocationTargetException e) {
                 // ignored
               } catch (NullPointerException e) {
                 // ignored
               } catch (ExceptionInInitializerError e) {
                 // ignored
               } catch (Exception e) {
                 // ignored
               }
             }
           } catch(Exception e) {
             // ignored
           }
           validLength = valueLength;
         }

         // Compare the valid length with the actual length
         if ((validLength != -1) && (validLength != valueLength)) {
          // The row data is incompatible with the current font, so report this.
          row[j -1] = "Unable to display in current font";
         }

         }
      }

      this.addRow(row);
    }

    // row_cnt counts only the rows added to the grid, never more than limit.
    if (msgList != null) msgList.add("Row Count : " + row_cnt);
  }
}
