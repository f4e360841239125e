import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.List;
import java.sql.ResultSet;

class GridFrame extends Frame {
  GridPanel grid = null;
  List msgList = null;
  int limit = 0;
  int cnt = 1;

  // ********************************************************************************
  // Construct a grid
  //
  public GridFrame(ResultSet results, int size, List msgList, Font font)
  {
    this.msgList = msgList;
    limit = size;

    this.setSize(new Dimension(400, 300));
    grid = new GridPanel(results, size, msgList, font); // pass the SQL results to the panel
    this.add("Center", grid);  // add the panel to the frame
    this.show();
  }

  // ********************************************************************************
  // Test to see if a button was pressed
  //
  public boolean action(Event event, Object object)
  {
    if (object == "add")  // A button was pressed - in this case the 'add one more row' button
    {
      String row[] = new String[5];
      // Rows added with the button are numbered 1, 2, 3 and on; cnt is never reset while the frame
      // exists.
      row[0] = Integer.toString(cnt++);
      row[1] = "cell 1";
      row[2] = "cell 2";
      row[3] = "cell 3";
      row[4] = "cell 4";
      grid.addRow(row);
    }
    // Returning false marks the event as unhandled, so under the old AWT event model it keeps
    // propagating.
    return false;
  }

  // ********************************************************************************
  // Test to see if the frame was closed
  //
  public boolean handleEvent(Event event)
  {
    if (event.id == Event.WINDOW_DESTROY) // The frame was closed... so dispose of it.
      this.dispose();

    // The event still goes to Frame's own handler, even after the frame has been disposed.
    return super.handleEvent(event);
  }
}
