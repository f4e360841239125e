/*
 * Passes mouse enter and exit events to the matching JobLet methods; extending MouseAdapter leaves
 * every other mouse callback doing nothing.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JobLet_checkbox1_mouseAdapter extends MouseAdapter {
  JobLet adaptee;

  JobLet_checkbox1_mouseAdapter(JobLet adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.checkbox1_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.checkbox1_mouseExited(e);
  }
}
