package DalvaNia.CustomLogAPI;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.bukkit.plugin.Plugin;

public class CustomLogAPI {
	
	private File dataFolder;
	private File LoggerFile;
	private Boolean DisplayLogWindow;
	private String fileName;
	private JFrame frame;
	private JScrollPane scrollPane;
	private JPanel totalGUI;
	private JTextArea logArea;
	private String log = "";

	/**
	 * CustomLogAPI is a simple API which can be used to log anything to a .log file.
	 * It can also show the user the content of the .log file while the server is still running in a JFrame.
	 * 
	 * The log will be saved in the data folder of the plugin logging to it.
	 * You can choose whether the content of the log should be shown in a JFrame while the server is still running
	 * 
	 * @param plugin  the plugin whose data folder holds the log
	 * @param FileName  the filename of the .log to be generated
	 * @param ShowLogWindow  true if the content display on a JFrame should be opened. false if not
	 */
	public CustomLogAPI(Plugin plugin, String FileName, Boolean ShowLogWindow){
		fileName = FileName;
		dataFolder = plugin.getDataFolder();
		// The ".log" extension is always appended, so "chat" becomes chat.log inside the plugin's
		// data folder.
		LoggerFile = new File(dataFolder, FileName+".log");
		DisplayLogWindow = ShowLogWindow;
		
		
		if(!dataFolder.exists()){
			// The folder must exist before createNewFile, which otherwise throws IOException.
			dataFolder.mkdir();
		}
		if(!LoggerFile.exists()){
			try {
				LoggerFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// logArea exists only when the window is built, so every addLog call needs this same flag.
		if(DisplayLogWindow){
			createAndShowGUI();
		}

	}
	
	/**
	 * This closes the log window on the display
	 */
	public void closeLogDisplay(){
		// the window only exists if it was requested in the constructor
		if(frame != null){
			frame.dispose();
		}
	}
	
	/**
	 * The information in Message will be saved as an info to the log
	 * @param Message
	 */
	public void Info(String Message){
		logToFile("[INFO]", Message);	
	}
	
	/**
	 * The information in Message will be saved as an warning to the log
	 * @param Message
	 */
	public void Warning(String Message){
		logToFile("[WARNING]", Message);
	}
	
	/**
	 * Saves the information and opens/writes to the log
	 * @param Prefix  this is either [INFO] or [WARNING]
	 * @param Message  The message which should be saved
	 */
	private void logToFile(String Prefix, String Message){
		String Output = "";
		String Error = "";
		String Time = getTime();
		// Time and prefix only; on a failed write the exception text follows it in the window.
		Error = Time + " " + Prefix + " ";
		Output = Time + " " + Prefix + " " + Message;
		try{
			// Append mode keeps earlier lines across restarts; the writer is reopened and closed
			// for every message.
			FileWriter fw = new FileWriter(LoggerFile, true);
			PrintWriter pw = new PrintWriter(fw);
			pw.println(Output);
			pw.flush();
			pw.close();
			if(DisplayLogWindow){
				addLog(Output);
			}
		}catch(IOException e){
			// Without the window, a failed write goes to the console.
			if(DisplayLogWindow){
				addLog(Error + e.getMessage());
			}else{
				e.printStackTrace();
			}

		}  
	}
	
	/**
	 * Gets the system time
	 * @return the current time as HH:mm:ss
	 */
	private String getTime(){
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		// 24-hour time with no date, for example 14:05:09.
		return sdf.format(cal.getTime());
	}
	
	/**
	 * adds a string to the JTextArea of the JFrame
	 * @param LogMessage
	 */
	private void addLog(String LogMessage){
		// The newline goes before each entry, so the area starts with an empty line.
		logArea.append("\n"+LogMessage);
	}

	/**
	 * Creates the JPanel to be displayed in the JFrame
	 * @return the panel holding the scrollable log area
	 */
    private JPanel createContentPane ()
    {	
    	totalGUI = new JPanel();
		logArea = new JTextArea(log);
		logArea.setEditable(false);
		logArea.setLineWrap(true);
		logArea.setWrapStyleWord(true);
		logArea.setBackground(Color.BLACK);
		logArea.setForeground(Color.WHITE);
		scrollPane = new JScrollPane(logArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setPreferredSize(new Dimension(400, 300));	
		totalGUI.add(scrollPane);

		totalGUI.setOpaque(true);
		totalGUI.setBackground(Color.BLACK);
		
		return totalGUI;
    } 
    
    /**
     * Adds ALL necessary information to the JFrame and then displays it
     */
    private void  createAndShowGUI()
    {
		// Static setting: it affects every JFrame created later in the JVM, not only this one.
		JFrame.setDefaultLookAndFeelDecorated(true);
       
		frame = new JFrame(fileName+".log");
		frame.setContentPane(createContentPane());   
		frame.setBackground(Color.BLACK);
		// Closing the window disposes only it; the server keeps running and file logging
		// continues.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setSize(420, 350);
		frame.setVisible(true);     
        
    }

}
