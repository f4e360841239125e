import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ScrollPane;
import java.util.Vector;

class Grid extends ScrollPane {
  String head[] = new String[0];
  Vector rows = new Vector();     // String[] for each row, in the order they were added
  int widths[] = new int[0];      // column widths in pixels, set by measure()
  Canvas table = new Canvas() {
    public Dimension getPreferredSize() { return measure(); }
    public void paint(Graphics g) { paintTable(g); }
  };

  // ********************************************************************************
  // Construct an empty grid; a null font means the font of the container
  //
  public Grid(Font font) {
    // A null font leaves the canvas on the font of the ScrollPane's container; metrics() falls
    // back to Dialog 12 while that is still null.
    setFont(font);
    this.add(table);
  }

  // ********************************************************************************
  // Start the table afresh with a copy of the header row
  //
  public void setHead(String head[]) {
    // The copy keeps later changes to the caller's array out of the grid; a null head throws
    // NullPointerException here, before any rows are cleared.
    this.head = (String[]) head.clone();
    rows.removeAllElements();
    changed();
  }

  // ********************************************************************************
  // Add a copy of one row under the others
  //
  public void addRow(String row[]) {
    rows.addElement(row.clone());
    changed();
  }

  // ********************************************************************************
  // Lay out and paint again once the grid is on screen
  //
  private void changed() {
    // While hidden, nothing is laid out; the first layout on screen asks getPreferredSize, which
    // measures then.
    if (isShowing()) {
      doLayout();
      table.repaint();
    }
  }

  private FontMetrics metrics() {
    Font font = getFont();
    return table.getFontMetrics(font != null ? font : new Font("Dialog", Font.PLAIN, 12));
  }

  private String[] line(int i) {
    // Index 0 is the header, so row k of the Vector is line k + 1.
    return (i == 0) ? head : (String[]) rows.elementAt(i - 1);
  }

  // ********************************************************************************
  // Work out the column widths and the size of the whole table
  //
  private Dimension measure() {
    FontMetrics fm = metrics();
    int w[] = new int[0];

    for (int i = 0; i <= rows.size(); i++) {
      String cells[] = line(i);
      // A row may have more cells than the header or earlier rows, so the widths array grows to
      // the longest row.
      if (cells.length > w.length) {
        int wider[] = new int[cells.length];
        System.arraycopy(w, 0, wider, 0, w.length);
        w = wider;
      }
      for (int j = 0; j < cells.length; j++)
        w[j] = Math.max(w[j], fm.stringWidth("" + cells[j]) + 8);
    }
    widths = w;

    int width = 0;
    for (int j = 0; j < w.length; j++)
      width += w[j];
    // Each line is font height plus 4: with 2 rows and height 15, the table is 3 * 19 = 57 pixels
    // high.
    return new Dimension(width, (rows.size() + 1) * (fm.getHeight() + 4));
  }

  // ********************************************************************************
  // Paint the header row on grey and the rows under it, each cell at its column
  //
  private void paintTable(Graphics g) {
    FontMetrics fm = metrics();
    int h = fm.getHeight() + 4;

    g.setFont(fm.getFont());
    g.setColor(Color.lightGray);
    g.fillRect(0, 0, table.getSize().width, h);
    g.setColor(Color.black);
    for (int i = 0; i <= rows.size(); i++) {
      String cells[] = line(i);
      int x = 0;
      // widths comes from the last measure(), so a row added since then may have cells with no
      // width yet; they are not painted.
      for (int j = 0; j < cells.length && j < widths.length; j++) {
        g.drawString("" + cells[j], x + 4, i * h + 2 + fm.getAscent());
        x += widths[j];
      }
      // The rule under each line stops where that line's last painted cell ends.
      g.drawLine(0, (i + 1) * h - 1, x, (i + 1) * h - 1);
    }
  }
}
