/*
 * Each test runs JOBmain.main afresh, types in the user and password, then drives the window by
 * dispatching action, item and mouse events straight to its components. It checks the labels,
 * lists and button states that result. The database file is refilled once before all tests. After
 * each test the connection is closed and every frame is disposed, result grid windows included.
 * The grid helper finds a result window by its title, since each submitted SELECT is expected to
 * open one named after its SQL.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// ********************************************************************************
// The main window's jobs, started as JOBmain starts them and driven through the
// listeners on its components; the data source is the file jobtest.mv.db
//
class JobLetTest {
  JobLet app;

  @BeforeAll
  static void data() throws Exception {
    // The file outlives the run, hence the DROP, and when H2 first creates the file it makes demo,
    // with password secret, the user the tests log on as.
    Connection c = DriverManager.getConnection("jdbc:h2:./jobtest", "demo", "secret");
    c.createStatement().execute("DROP TABLE IF EXISTS PETS; CREATE TABLE PETS(ID INT, NAME VARCHAR(20));"
      + "INSERT INTO PETS VALUES (1, 'Rex'), (2, 'Tom')");
    c.close();
  }

  @BeforeEach
  void start() {
    // The DSN after the last slash, jobtest, names the same file that data() fills.
    JOBmain.main(new String[] {"//localhost:8831/jobtest"});
    app = JOBmain.app;
    app.textField2.setText("demo");
    app.textField3.setText("secret");
  }

  @AfterEach
  void stop() throws Exception {
    if (app.con != null) app.con.close();
    // Grid windows opened by submits are top-level frames too, so disposing all of them keeps
    // later tests from meeting stale grids.
    Frame frames[] = Frame.getFrames();
    for (int i = 0; i < frames.length; i++)
      frames[i].dispose();
  }

  static void click(Component c) {
    // dispatchEvent hands the event to the component's listeners before it returns, so assertions
    // can follow at once, and on a List an action event is what a double click sends.
    c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
  }

  static void mouse(Component c, int id) {
    c.dispatchEvent(new MouseEvent(c, id, 0, 0, 1, 1, 0, false));
  }

  void submit(String sql) {
    app.textField4.setText(sql);
    click(app.button3);
  }

  boolean listed(java.awt.List list, String item) {
    return Arrays.asList(list.getItems()).contains(item);
  }

  static GridFrame grid(String title) {
    // getFrames also returns frames that earlier tests disposed, hence the isDisplayable check.
    Frame frames[] = Frame.getFrames();
    for (int i = 0; i < frames.length; i++)
      if (frames[i] instanceof GridFrame && frames[i].isDisplayable() && frames[i].getTitle().equals(title))
        return (GridFrame) frames[i];
    return null;
  }

  @Test
  void connectShowsTheDataSourceAndItsTables() {
    click(app.button1);

    assertEquals("Connected", app.label7.getText());
    String info[] = app.list2.getItems();
    // Only the prefixes are checked, since the values depend on the H2 build.
    String names[] = {"Name: ", "Version: ", "URL: ", "User: ", "Db Name: ", "Db Ver: "};
    for (int i = 0; i < names.length; i++)
      assertTrue(info[i].startsWith(names[i]), info[i]);
    // H2 stores an unquoted user name in upper case, so demo comes back as DEMO.
    assertEquals("User: DEMO", info[3]);
    assertTrue(listed(app.list1, "\"PETS\""));
    assertFalse(app.button1.isEnabled());
    assertTrue(app.button2.isEnabled() && app.button3.isEnabled() && app.textField4.isEnabled());
    assertFalse(app.textField1.isEnabled());
  }

  @Test
  void aFailedConnectStaysDisconnectedWithTheException() {
    app.textField3.setText("wrong");
    click(app.button1);

    assertFalse(app.isconnected);
    // SQLState 28000 is the standard code for an authorization failure.
    assertTrue(app.list3.getItem(0).startsWith("EXCEPTION [28000] "), app.list3.getItem(0));
    assertTrue(app.button1.isEnabled());
    assertFalse(app.button3.isEnabled());
    assertEquals("Enter a URL and click Connect", app.label7.getText());
  }

  @Test
  void catalogAndSchemaQualifyTheTableNames() {
    click(app.button1);

    app.checkbox1.setState(true);
    // setState does not notify item listeners, so the event is dispatched by hand.
    app.checkbox1.dispatchEvent(new ItemEvent(app.checkbox1, ItemEvent.ITEM_STATE_CHANGED, app.checkbox1, ItemEvent.SELECTED));
    // H2 names the catalog after the database in upper case and puts the table in schema PUBLIC.
    assertTrue(listed(app.list1, "\"JOBTEST\".\"PUBLIC\".\"PETS\""));
    assertFalse(listed(app.list1, "\"PETS\""));

    app.checkbox1.setState(false);
    app.checkbox1.dispatchEvent(new ItemEvent(app.checkbox1, ItemEvent.ITEM_STATE_CHANGED, app.checkbox1, ItemEvent.DESELECTED));
    assertTrue(listed(app.list1, "\"PETS\""));
  }

  @Test
  void submitRunsUpdatesAndShowsSelectsInAGrid() {
    click(app.button1);

    // Setting NAME to itself changes nothing yet still counts both rows.
    submit("UPDATE PETS SET NAME = NAME");
    assertTrue(listed(app.list2, "Query: UPDATE PETS SET NAME = NAME"));
    assertTrue(listed(app.list2, "Update Count : 2"));

    submit("SELECT NAME FROM PETS ORDER BY ID");
    GridFrame g = grid("SELECT NAME FROM PETS ORDER BY ID");
    assertEquals(2, g.grid.rows.size());
    assertArrayEquals(new String[] {"Tom"}, (String[]) g.grid.rows.elementAt(1));
    assertTrue(listed(app.list2, "Column Count : 1") && listed(app.list2, "Row Count : 2"));

    submit("");
    assertEquals("Enter SQL first", app.label7.getText());

    submit("SELEC nothing");
    // Only the SQLState class 42, syntax error or access rule violation, is checked.
    assertTrue(app.list3.getItem(app.list3.getItemCount() - 1).startsWith("EXCEPTION [42"));
  }

  @Test
  void doubleClickingATableShowsItsRows() {
    click(app.button1);

    app.list1.select(Arrays.asList(app.list1.getItems()).indexOf("\"PETS\""));
    // With the item selected, this action event stands for a double click on it.
    click(app.list1);

    assertEquals("SELECT * from \"PETS\"", app.textField4.getText());
    assertEquals(2, grid("SELECT * from \"PETS\"").grid.rows.size());
  }

  @Test
  void hoverHintsShowAndRestoreTheStatus() {
    click(app.button1);

    mouse(app.list1, MouseEvent.MOUSE_ENTERED);
    assertEquals("Double click to view", app.label7.getText());
    mouse(app.list1, MouseEvent.MOUSE_EXITED);
    assertEquals("Connected", app.label7.getText());

    mouse(app.checkbox1, MouseEvent.MOUSE_ENTERED);
    assertEquals("Include Catalog & Schema", app.label7.getText());
    mouse(app.checkbox1, MouseEvent.MOUSE_EXITED);
    assertEquals("Connected", app.label7.getText());
  }

  @Test
  void disconnectClosesAndClearsEverything() throws Exception {
    click(app.button1);
    // Putting text in the query field first shows that disconnecting clears it.
    app.textField4.setText("SELECT 1");

    click(app.button2);

    assertTrue(app.con.isClosed());
    assertEquals(0, app.list1.getItemCount() + app.list2.getItemCount() + app.list3.getItemCount());
    assertEquals("", app.textField4.getText());
    assertTrue(app.button1.isEnabled());
    assertFalse(app.button2.isEnabled());
    assertEquals("Enter a URL and click Connect", app.label7.getText());
  }
}
