/*
 * Routes each action event to list1_actionPerformed on the JobLet instance supplied by the
 * constructor, passing the event unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JobLet_list1_actionAdapter implements ActionListener {
  JobLet adaptee;

  JobLet_list1_actionAdapter(JobLet adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.list1_actionPerformed(e);
  }
}
