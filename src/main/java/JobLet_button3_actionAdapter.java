/*
 * Forwards each action event to the JobLet instance given at construction, passing it unchanged to
 * button3_actionPerformed.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JobLet_button3_actionAdapter implements ActionListener {
  JobLet adaptee;

  JobLet_button3_actionAdapter(JobLet adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.button3_actionPerformed(e);
  }
}
