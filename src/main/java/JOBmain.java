import java.awt.Event;
import java.awt.Frame;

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
}
