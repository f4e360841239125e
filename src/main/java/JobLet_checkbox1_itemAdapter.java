/*
 * Relays each item state change to the JobLet instance given at construction, which handles it in
 * checkbox1_itemStateChanged.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JobLet_checkbox1_itemAdapter implements ItemListener {
  JobLet adaptee;

  JobLet_checkbox1_itemAdapter(JobLet adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.checkbox1_itemStateChanged(e);
  }
}
