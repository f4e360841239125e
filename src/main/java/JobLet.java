/*
 * Builds a small JDBC client panel whose controls sit at fixed positions, wired to adapter
 * listeners, with update_states enabling them according to isconnected. Connect loads a driver and
 * opens a Connection, optionally with a user and password. It then lists driver and database
 * metadata in the results list and table names in the tables list. Submit runs the SQL field on
 * that connection: a result set goes to GridFrame, and an update count goes to the results list.
 * Chained errors and warnings are listed as messages, and hover hints save and restore the status
 * label through a stack.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Properties;
import java.util.Stack;

public class JobLet extends Applet 
{
  private boolean isStandalone = false;
  TextField textField1 = new TextField(); 	// URL
  TextField textField2 = new TextField(); 	// User
  TextField textField3 = new TextField(); 	// Password
  
  TextField textField4 = new TextField(); 	// SQL
  Label label1 = new Label();
  Label label2 = new Label();
  Label label3 = new Label();
  Label label4 = new Label();
  Button button1 = new Button();
  Button button2 = new Button();
  Button button3 = new Button();
  List list1 = new List();  		// Database Tables
  List list2 = new List();		// Query Results
  List list3 = new List();		// Messages
  Label label5 = new Label();
  Checkbox checkbox1 = new Checkbox();
  Label label6 = new Label();
  Label label7 = new Label();
  
   /**
    * Set true only by a successful connect and false by a driver-load failure or a successful
    * disconnect; update_states and the checkbox handler read it.
    */
   boolean isconnected = false;
   
   /**
    * Stays null until connect succeeds and is set back to null when getConnection fails.
    */
   Connection con;
   /**
    * The quote and separator strings are both read from the driver in populateTables before
    * addQuote and createName use them.
    */
   String quoteString;
   String sepString;
   /**
    * Holds status texts pushed on mouse enter and popped on mouse exit.
    */
   Stack statusStack;
   int currentItem;
   Font font;
   /**
    * Set to this at the end of jbInit, and the two cursor methods change the cursor on it.
    */
   JobLet container;

   /**
    * Replaced by a jdbcUrl parameter in init or by setUrl, and copied into the URL field by
    * jbInit.
    */
   String jdbcUrl = "jdbc:easysoft::limit=100";
   

  //Get a parameter value
  public String getParameter(String key, String def)
		{
    // In standalone mode it reads system properties; otherwise it returns the applet parameter, or
    // def when that parameter is absent.
    return isStandalone ? System.getProperty(key, def) :
      (getParameter(key) != null ? getParameter(key) : def);
  }
  

 //Construct the applet
  public JobLet()
  {
  }
  
  
  //Initialize the applet
  public void init()
  {
    try
		{
       	// Any exception while reading the font parameter falls back to plain 12-point Dialog, the
       	// same font used when the parameter is absent.
       	try
			{
		   	String def = getParameter("font");
			
		   	if (def != null)
				{
		      setFont(font = new Font(def, Font.PLAIN, 12));
			   }
		   	else
				{
		      setFont(font = new Font("Dialog", Font.PLAIN, 12));
			   }
		  	}
		 	catch (Exception e)
			{
		   	setFont(font = new Font("Dialog", Font.PLAIN, 12));
			}
		 
		 	String url = "";
		 	// An exception or a null result leaves the default jdbcUrl in place.
		 	try {url = getParameter("jdbcUrl");} catch (Exception e) {}
		 	
		 	if (url != null)
				jdbcUrl = url;
		 
		 	// jbInit runs after jdbcUrl is settled so the URL field shows the final value.
		 	jbInit();
		 
			} catch(Exception e)
		{
			e.printStackTrace();
		}
	}
  

	//Set URL
	public void setUrl(String u)
	{
		// connect reads the text field rather than jdbcUrl, so both are updated here.
		jdbcUrl = u;
		if (textField1 != null)
			textField1.setText(u);
	}

	
  	//Component initialization
	private void jbInit() throws Exception
	{
    	textField1.setBackground(SystemColor.text);
    	textField1.setText(jdbcUrl);
    	textField1.setBounds(new Rectangle(82, 4, 214, 28));
    	// With a null layout the setBounds rectangles are the final positions.
    	setLayout(null);
    	textField2.setBackground(SystemColor.text);
    	textField2.setText("");
    	textField2.setBounds(new Rectangle(82, 32, 214, 28));
    	textField3.setBackground(SystemColor.text);
    	textField3.setText("");
    	textField3.setEchoChar('*');
    	textField3.setBounds(new Rectangle(82, 60, 214, 28));
    	textField4.setBackground(SystemColor.text);
    	textField4.setText("");
    	textField4.setBounds(new Rectangle(82, 88, 214, 28));
    	label1.setLocale(java.util.Locale.getDefault());
    	label1.setText("URL:");
    	label1.setBounds(new Rectangle(5, 12, 70, 15));
    	label2.setLocale(java.util.Locale.getDefault());
    	label2.setText("Logon User:");
    	label2.setBounds(new Rectangle(5, 40, 70, 15));
    	label3.setLocale(java.util.Locale.getDefault());
    	label3.setText("Logon PWD:");
    	label3.setVisible(true);
    	label3.setBounds(new Rectangle(5, 68, 70, 15));
    	label4.setText("SQL:");
    	label4.setBounds(new Rectangle(5, 96, 70, 15));
    	button1.setLabel("Connect");
    	button1.setBounds(new Rectangle(300, 0, 100, 30));
    	button1.addActionListener(new JobLet_button1_actionAdapter(this));
    	button2.setLabel("Disconnect");
    	button2.setBounds(new Rectangle(300, 32, 100, 30));
    	button2.addActionListener(new JobLet_button2_actionAdapter(this));
    	button3.setForeground(Color.black);
    	button3.setLabel("Submit");
    	button3.setLocale(java.util.Locale.getDefault());
    	button3.setBounds(new Rectangle(300, 64, 100, 30));
    	button3.addActionListener(new JobLet_button3_actionAdapter(this));
    	list1.setBackground(SystemColor.text);
    	list1.setBounds(new Rectangle(5, 140, 188, 155));
    	list1.addMouseListener(new JobLet_list1_mouseAdapter(this));
    	list1.addActionListener(new JobLet_list1_actionAdapter(this));
    	list2.setBackground(SystemColor.text);
    	list2.setBounds(new Rectangle(204, 140, 190, 155));
    	list3.setBounds(new Rectangle(5, 330, 390, 68));
    	list3.setBackground(SystemColor.text);
    	label5.setText("Tables");
    	label5.setBounds(new Rectangle(5, 122, 63, 16));
    	checkbox1.setLabel("Catalog & Schema");
    	checkbox1.setBounds(new Rectangle(5, 298, 185, 28));
    	checkbox1.addMouseListener(new JobLet_checkbox1_mouseAdapter(this));
    	checkbox1.addItemListener(new JobLet_checkbox1_itemAdapter(this));
    	label6.setText("Results");
    	label6.setBounds(new Rectangle(204, 122, 120, 16));
    	label7.setLocale(java.util.Locale.getDefault());
    	label7.setText("Enter a URL and click Connect");
    	label7.setBounds(new Rectangle(204, 303, 185, 16));
    	this.setBackground(Color.lightGray);
    	this.add(textField1, null);
    	this.add(textField2, null);
    	this.add(textField3, null);
    	this.add(textField4, null);
    	this.add(button1, null);
    	this.add(button2, null);
    	this.add(button3, null);
    	this.add(label5, null);
    	this.add(list1, null);
    	this.add(list3, null);
    	this.add(list2, null);
    	this.add(label7, null);
    	this.add(label1, null);
    	this.add(label2, null);
    	this.add(label4, null);
    	this.add(label3, null);
    	this.add(label6, null);
    	this.add(checkbox1, null);
		
    	// The stack must exist before any hover over the tables list or checkbox calls saveStatus.
    	statusStack = new Stack();
   	
    	// Starts disconnected: only Connect and the logon fields are usable.
    	update_states();
		container = this;
	}
	//Get Applet information
  	public String getAppletInfo()
	{
    	return "Applet Information";
	}
  	//Get parameter info
  	public String[][] getParameterInfo()
	{
    	return null;
	}

	//Button state logic, greys buttons etc.
	private void update_states()
	{
		if (isconnected)
		{
			// URL not editable while connected
			button1.setEnabled(false);
			button2.setEnabled(true);
			button3.setEnabled(true);
			textField1.setEnabled(false);
			textField2.setEnabled(false);
			textField3.setEnabled(false);
			textField4.setEnabled(true);
			list1.setEnabled(true);
			list2.setEnabled(true);
		}
		else
		{
			button1.setEnabled(true);
			button2.setEnabled(false);
			button3.setEnabled(false);
			textField1.setEnabled(true);
			textField2.setEnabled(true);
			textField3.setEnabled(true);
			textField4.setEnabled(false);
			list1.setEnabled(false);
			list2.setEnabled(false);
			displayStatus("Enter a URL and click Connect");
		}
	}
	
	//Display message		
	private void displayMsg(String s)
	{
		list3.add(s);
	}		

	//clear message display
	private void clearMsg()
	{
		list3.removeAll();
	}

	//Exception handling
	private void displayException(SQLException e)
	{
		// Each exception in the chain gets its own line; for example, two chained errors give two
		// EXCEPTION lines.
		while (e != null)
		{
			String sqlstate = e.getSQLState();
			displayMsg("EXCEPTION [" + sqlstate + "] " + e.getMessage());
			e = e.getNextException();
		}
	}

	//Warning handling
	private void displayWarning(SQLWarning w)
	{
		// A null warning adds no lines; otherwise every chained warning is listed.
		while (w != null)
		{
			String sqlstate = w.getSQLState();
			displayMsg("WARNING [" + sqlstate + "] " + w.getMessage());
			w = w.getNextWarning();
		}
	}

	//Quote string handling
	private String addQuote(String s)
	{
		// Null and empty names stay empty so createName can drop them; with quote " a name t
		// becomes "t".
		if (s == null)
			s = "";
		if (!s.equals(""))
			s = quoteString + s + quoteString;
		return s;	
	}

	//Display info in the results list
	private void displayInfo(String s)
	{
		list2.add(s);
	}
	
	//Clear info
	private void clearInfo()
	{
		list2.removeAll();
	}

	//Display status
	private void displayStatus(String s)
	{
		label7.setText(s);
	}

	//Save status
	private void saveStatus()
	{
		statusStack.push(label7.getText());
	}

	//Restore status
	private void restoreStatus()
	{
		String s;
		try
		{
			// An empty stack, as when an exit comes without a matching enter, throws here, and the
			// label falls back to Connected.
			s = (String)statusStack.pop();
		}
		catch (Exception e)
		{
			s = "Connected";
		}	
		label7.setText(s);
	}

	//Show DatabaseMetaData
	private void displayDbInfo()
	{
		// The six metadata lines replace whatever the results list showed before.
		clearInfo();
		try
		{
			DatabaseMetaData dbmd = con.getMetaData();

			displayInfo("Name: " + dbmd.getDriverName());
			displayInfo("Version: " + dbmd.getDriverVersion());
			displayInfo("URL: " + dbmd.getURL());
			displayInfo("User: "	+ dbmd.getUserName());
			displayInfo("Db Name: " + dbmd.getDatabaseProductName());
			displayInfo("Db Ver: " + dbmd.getDatabaseProductVersion());
		}
		catch (SQLException e)
		{
			displayException(e);
		}	
	}
	
	//Create a fully qualified name
	private String createName(String catalog, String schema, String table)
	{
		// Empty parts are skipped along with their separator: with separator "." and parts c,
		// empty and t, the result is c.t. Callers must pass non-null parts, which populateTables
		// ensures.
		String qualifiedName = "";
		if (!catalog.equals(""))
			qualifiedName = catalog + sepString;
		if (!schema.equals(""))
			qualifiedName = qualifiedName + schema + sepString;
		qualifiedName = qualifiedName + table;
		return qualifiedName;
	}

	//Populate the table list
	private void populateTables()
	{
		// Clearing first lets the checkbox toggle rebuild the list without duplicates.
		clearTables();
		DatabaseMetaData dbmd;
		try
		{
			dbmd = con.getMetaData();
			quoteString = dbmd.getIdentifierQuoteString();
			sepString = dbmd.getCatalogSeparator();
			// Get all tables
			ResultSet tables = dbmd.getTables(null, null, "%", null);
			displayWarning(tables.getWarnings());
			while (tables.next())
			{
				String catalog, schema, table;
				// The checkbox chooses between qualified names and bare quoted table names.
				if (checkbox1.getState())
				{
					catalog = tables.getString(1);
					schema = tables.getString(2);
					catalog = addQuote(catalog);
					schema = addQuote(schema);
				}
				else
				{
					catalog = "";
					schema = "";
				}	
				
				table = addQuote(tables.getString(3));
				list1.add(createName(catalog, schema, table));
			}
			tables.close();
		}
		catch (SQLException e)
		{
			displayException(e);
		}	
	}

	//Clear table display
	private void clearTables()
	{
		list1.removeAll();
	}

	private void clearSQL()
	{
		textField4.setText("");
	}
	
	//Connect to the specified URL
	private void connect()
	{
		displayStatus("Connecting...");
		try
		{
           		// If the driver class cannot be loaded or instantiated, the method stops here and
           		// isconnected stays false.
           		Class.forName("easysoft.sql.jobDriver").newInstance();   		
	  	}
		catch (Exception e) { isconnected = false;
	   		displayMsg("Unable to load class easysoft.sql.jobDriver");return; }
				
	  	
   		Properties p = new Properties();
   		// Only non-empty fields become properties, so a blank user or password sends no key.
   		if (textField2.getText().length() > 0)
   		{
      		p.put("logonuser", textField2.getText());
   		}	
   		if (textField3.getText().length() > 0)
   		{
      		p.put("logonpassword", textField3.getText());
   		}	
	
		String url = textField1.getText();
   		try
		{
			con = DriverManager.getConnection(url, p);
			displayWarning( con.getWarnings() );
       		System.out.println("Con = " + con); 		
			// isconnected is set only after getConnection returns; on an SQLException it is left
			// unchanged and con is cleared.
			isconnected = true;
			displayStatus("Connected");
		}
		catch (SQLException err)
		{
			displayException(err);	
			con = null;
		}
	}
	
	//Disconnect connection
	private void disconnect()
	{
		// isconnected becomes false only if close succeeds, so a failing close lists the error and
		// the panel stays in its connected state.
		try
		{
			con.close();
			clearInfo();
			clearMsg();
			clearTables();
			clearSQL();
			isconnected = false;
		}
			catch (SQLException e)
		{
				displayException(e);
		}		
	}
	
	//Handle SELECT result set
	private void displayResultSet(ResultSet r)
	{
		// GridFrame receives the open result set, 1000, the results list and the font, and the set
		// is closed as soon as the constructor returns.
		GridFrame g = new GridFrame(r, 1000, list2, font);

      	g.setTitle(textField4.getText());
		try
		{
			r.close();
		}
		catch (SQLException e)
		{
				displayException(e);
		}		
	}
	
	//Submit SQL statement
	private void submit()
	{
		// Empty SQL only prompts in the status label, and no statement is created.
		if (textField4.getText().length() == 0)
		{
			displayStatus("Enter SQL first");
			return;
		}
		try
		{
			Statement s = con.createStatement();
		  	displayInfo("Query: " + textField4.getText());
			// execute returns true when the first result is a result set; otherwise an UPDATE
			// changing 3 rows prints Update Count : 3.
			boolean b = s.execute(textField4.getText());
			displayWarning(s.getWarnings());
			if (b)
			{
				ResultSet r = s.getResultSet();
				displayWarning(r.getWarnings());
				displayResultSet(r);
			}	
			else
			{
				int updateCount = s.getUpdateCount();
				displayInfo("Update Count : " + updateCount);
			}	
		}	
		catch (SQLException e)
		{
			displayException(e);
		}
	}
	
	//Set  wait cursor
	private void waitCursor()
	{
		Cursor c = new Cursor(Cursor.WAIT_CURSOR);
		container.setCursor(c);
	}
	
	//Set normal cursor
	private void normalCursor()
	{
		Cursor c = new Cursor(Cursor.DEFAULT_CURSOR);
		container.setCursor(c);
	}

	//Create a tables SQL statement and query
	private void tables()
	{
		waitCursor();
		// The selected entry, already quoted and possibly qualified, goes into the SQL field, so
		// submit runs it and the grid is titled with it.
		textField4.setText("SELECT * from " + list1.getSelectedItem());
	   	submit();
		normalCursor();
	}
	
	//***********Event handling from here on in***********

	//Disconnect Source
	void button2_actionPerformed(ActionEvent e)
	{
		disconnect();
		update_states();
	}

	//Connect source
	void button1_actionPerformed(ActionEvent e)
	{
		waitCursor();
		connect();
		// Controls reflect the connect outcome first; metadata and tables are loaded only on
		// success.
		update_states();
		if (isconnected)
		{
			displayDbInfo();
			populateTables();
		}
		normalCursor();
	}


	void button3_actionPerformed(ActionEvent e)
	{
		waitCursor();
		submit();
		normalCursor();
	}
	
	//Table selected (constructs sql statement)
	void list1_actionPerformed(ActionEvent e)
	{
		// An AWT List fires this on a double click or Enter on an item.
		tables();
	}
	
	void list1_mouseEntered(MouseEvent e)
	{
		// The current text is saved before the hint replaces it, so the matching exit can restore
		// it.
		saveStatus();
		displayStatus("Double click to view");
	}

	void list1_mouseExited(MouseEvent e)
	{
		restoreStatus();
	}

	void checkbox1_mouseEntered(MouseEvent e)
	{
		saveStatus();
		displayStatus("Include Catalog & Schema");
	}	

	void checkbox1_mouseExited(MouseEvent e)
	{
		restoreStatus();
	}	
	
	void checkbox1_itemStateChanged(ItemEvent e)
	{
		// Toggling rebuilds the table names in the new form only while connected.
		if (isconnected)
			populateTables();
	}	

}
