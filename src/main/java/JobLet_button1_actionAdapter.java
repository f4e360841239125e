/*
 * Forwards each Connect button action event to button1_actionPerformed on its JobLet.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JobLet_button1_actionAdapter implements ActionListener
{
  JobLet adaptee;

  JobLet_button1_actionAdapter(JobLet adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.button1_actionPerformed(e);
  }
}
