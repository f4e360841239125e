/*
 * Runs the database panel as a desktop window. main requires exactly one argument, places a JobLet
 * in a frame, initialises it and then shows it. Closing the window by either event model reaches
 * handleEvent, which destroys the panel, disposes the frame and exits.
 */
import java.awt.Event;
import java.awt.Frame;
import java.awt.event.WindowEvent;

public class JOBmain extends Frame
{
   static JOBmain fr;
   static JobLet app;
   
   static public void main(String args[])
   {
      fr = new JOBmain();
      if (args.length == 1)
      {
         app = new JobLet();
      }
      else
      {
         System.out.println("Usage: JOBMain //<host>:<port>/<DSN>");
         System.exit(0);
      }
      fr.setTitle("Acme JDBC-ODBC Demo App");
      app.resize(400,400);
      fr.add("Center",app);
      fr.setSize(410,440);
      app.init();
      // setUrl comes after init so that the argument replaces whatever URL init put in the first
      // text field.
      if (args.length > 0)
         app.setUrl(args[0]);
      fr.show();
   }
   
   public boolean handleEvent(Event e)
   {
      switch (e.id)
      {
         case Event.WINDOW_DESTROY:
         {
            app.destroy();
            dispose();
            System.exit(0);
            return true;
         }            
         default:
            return super.handleEvent(e);
      }
   }
   
   // Once a WindowListener is on the frame, AWT sends no WINDOW_DESTROY: close as above
   protected void processWindowEvent(WindowEvent e)
   {
      if (e.getID() == WindowEvent.WINDOW_CLOSING)
         handleEvent(new Event(this, Event.WINDOW_DESTROY, null));
      super.processWindowEvent(e);
   }
}
