/*
 * Forwards only mouse enter and exit events to JobLet's list1 handlers; the MouseAdapter methods
 * left in place ignore clicks, presses and releases.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JobLet_list1_mouseAdapter extends MouseAdapter {
  JobLet adaptee;

  JobLet_list1_mouseAdapter(JobLet adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseEntered(MouseEvent e) {
    adaptee.list1_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e) {
    adaptee.list1_mouseExited(e);
  }
}
