/*
 * Tests CustomLogAPI with a lambda plugin whose data folder lies in a fresh temporary directory,
 * checking the log file, the optional Swing window and that plugin.yml's main class loads. The
 * TemporaryFolder rule and caller() give each test new paths, so no log carries over between
 * tests. Window tests find the frame by title with window() and read its text with area().
 */
package DalvaNia.CustomLogAPI;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CustomLogAPITest {

	/**
	 * Matches the "HH:mm:ss " prefix each line should start with, such as "09:05:33 ".
	 */
	private static final String TIME = "\\d\\d:\\d\\d:\\d\\d ";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A calling plugin whose data folder is not made yet. */
	private File dataFolder;
	private File log;
	/**
	 * Plugin declares only getDataFolder, so a lambda implements it; it reads dataFolder when
	 * called, so it picks up the path caller() sets before each test.
	 */
	private Plugin plugin = () -> dataFolder;

	@Before
	public void caller(){
		dataFolder = new File(tmp.getRoot(), "Caller");
		log = new File(dataFolder, "chat.log");
	}

	/** The open window titled chat.log, or null. */
	private static JFrame window(){
		// getFrames also returns frames disposed by earlier tests, so isDisplayable skips them.
		for(Frame f : Frame.getFrames()){
			if(f.isDisplayable() && f.getTitle().equals("chat.log")){
				return (JFrame) f;
			}
		}
		return null;
	}

	private static JTextArea area(JFrame frame){
		// The casts expect the content pane's first component to be a scroll pane viewing the text
		// area; another layout throws ClassCastException.
		return (JTextArea) ((JScrollPane) frame.getContentPane().getComponent(0)).getViewport().getView();
	}

	@Test
	public void serverLoadsThePluginThatPluginYmlNames() throws Exception {
		Properties yml = new Properties();
		// Properties parses plugin.yml's "key: value" lines, so "main" yields the class name.
		yml.load(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin loaded = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		assertTrue(loaded instanceof CustomLog);
		loaded.onEnable();
		loaded.onDisable();
	}

	@Test
	public void openMakesDataFolderAndEmptyLog() throws Exception {
		new CustomLogAPI(plugin, "chat", false);
		assertTrue(dataFolder.isDirectory());
		assertTrue(log.isFile());
		assertEquals(0, log.length());
	}

	@Test
	public void linesAppendInOrderAndEarlierLinesStay() throws Exception {
		CustomLogAPI first = new CustomLogAPI(plugin, "chat", false);
		first.Info("joined");
		first.Warning("kicked");
		first.closeLogDisplay();
		// A second instance on the same file must append, keeping the three lines in order.
		new CustomLogAPI(plugin, "chat", false).Info("again");
		List<String> lines = Files.readAllLines(log.toPath());
		assertEquals(3, lines.size());
		assertTrue(lines.get(0).matches(TIME + "\\[INFO\\] joined"));
		assertTrue(lines.get(1).matches(TIME + "\\[WARNING\\] kicked"));
		assertTrue(lines.get(2).matches(TIME + "\\[INFO\\] again"));
	}

	@Test
	public void windowShowsEachLoggedLine() throws Exception {
		CustomLogAPI api = new CustomLogAPI(plugin, "chat", true);
		JFrame frame = window();
		assertTrue(frame.isVisible());
		assertEquals(Color.BLACK, area(frame).getBackground());
		api.Info("hello");
		api.Warning("careful");
		api.closeLogDisplay();
		// The window text starts with a newline, since each entry is preceded by one.
		assertTrue(area(frame).getText().matches("\n" + TIME + "\\[INFO\\] hello\n" + TIME + "\\[WARNING\\] careful"));
	}

	@Test
	public void closeDisposesWindowAndFileLoggingGoesOn() throws Exception {
		CustomLogAPI api = new CustomLogAPI(plugin, "chat", true);
		JFrame frame = window();
		api.closeLogDisplay();
		assertFalse(frame.isDisplayable());
		api.Info("after");
		assertTrue(Files.readAllLines(log.toPath()).get(0).endsWith("[INFO] after"));
	}

	@Test
	public void failedWriteShowsTimePrefixAndErrorInWindow() throws Exception {
		// A directory where chat.log belongs makes the write fail, so the window should show the
		// error naming the file instead of the message.
		log.mkdirs();
		CustomLogAPI api = new CustomLogAPI(plugin, "chat", true);
		JFrame frame = window();
		api.Warning("lost");
		api.closeLogDisplay();
		assertTrue(area(frame).getText().matches("\n" + TIME + "\\[WARNING\\] .*chat\\.log.*"));
		assertFalse(area(frame).getText().contains("lost"));
	}

}
