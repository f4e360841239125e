/*
 * Forwards each Disconnect button action event to button2_actionPerformed on its JobLet.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JobLet_button2_actionAdapter implements ActionListener
{
  JobLet adaptee;

  JobLet_button2_actionAdapter(JobLet adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.button2_actionPerformed(e);
  }
}
