/*
 * Each test builds a GridFrame from a query on a fresh in-memory H2 table of three pets, one of
 * them with a NULL name. It then checks the Grid's head, its rows Vector and the lines sent to
 * msgList.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Event;
import java.awt.Font;
import java.awt.List;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// ********************************************************************************
// The results grid window, on result sets from an in-memory H2 database
//
class GridTest {
  Connection con;
  List msgList = new List();
  Font font = new Font("Dialog", Font.PLAIN, 12);
  GridFrame frame;

  @BeforeEach
  void data() throws Exception {
    // An unnamed in-memory URL gives a database private to this connection that is gone once it
    // closes, so every test starts from the same three rows.
    con = DriverManager.getConnection("jdbc:h2:mem:");
    con.createStatement().execute("CREATE TABLE PETS(ID INT, NAME VARCHAR(20));"
      + "INSERT INTO PETS VALUES (1, 'Rex'), (2, NULL), (3, 'Tom')");
  }

  @AfterEach
  void close() throws Exception {
    if (frame != null) frame.dispose();
    con.close();
  }

  ResultSet pets() throws Exception {
    // Quoting the alias keeps its case, so the head reads Pet beside the upper-cased ID, and ORDER
    // BY fixes which pet sits at each row index.
    return con.createStatement().executeQuery("SELECT ID, NAME AS \"Pet\" FROM PETS ORDER BY ID");
  }

  String[] row(int i) {
    return (String[]) frame.grid.rows.elementAt(i);
  }

  @Test
  void showsLabelsRowsAndNullsUpToTheLimit() throws Exception {
    // A limit of 2 against three rows is expected to cut both the grid and the row count message
    // to two.
    frame = new GridFrame(pets(), 2, msgList, font);

    assertArrayEquals(new String[] {"ID", "Pet"}, frame.grid.head);
    assertEquals(2, frame.grid.rows.size());
    assertArrayEquals(new String[] {"1", "Rex"}, row(0));
    assertArrayEquals(new String[] {"2", "{NULL}"}, row(1));
    assertArrayEquals(new String[] {"Column Count : 2", "Row Count : 2"}, msgList.getItems());
  }

  @Test
  void anErrorStartsTheGridAfreshWithTheMessage() throws Exception {
    frame = new GridFrame(pets(), 1000, msgList, font);
    ResultSet closed = pets();
    closed.close();

    // Grid.setHead clears the rows, so after the failure only the one-cell message row should be
    // left of the three pets shown first.
    frame.grid.showResults(closed, 1000);

    assertArrayEquals(new String[] {"SQL Error"}, frame.grid.head);
    assertEquals(1, frame.grid.rows.size());
    assertEquals(1, row(0).length);
  }

  @Test
  void addAppendsANumberedRowEachTime() throws Exception {
    frame = new GridFrame(pets(), 1000, msgList, font);

    // Grid.measure widens its column widths to the longest row, so these five-cell rows get laid
    // out under a two-column head.
    frame.action(new Event(frame, Event.ACTION_EVENT, "add"), "add");
    frame.action(new Event(frame, Event.ACTION_EVENT, "add"), "add");

    assertEquals(5, frame.grid.rows.size());
    assertArrayEquals(new String[] {"1", "cell 1", "cell 2", "cell 3", "cell 4"}, row(3));
    assertEquals("2", row(4)[0]);
  }
}
