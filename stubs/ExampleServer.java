// Stand-in for a Bukkit server, which no registry here serves: it loads the plugin that plugin.yml names,
// then acts as a plugin that logs each line of standard input through CustomLogAPI.
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Properties;

import org.bukkit.plugin.java.JavaPlugin;

import DalvaNia.CustomLogAPI.CustomLogAPI;

public class ExampleServer {

	/**
	 * @param args  the log's name, and true to show the log window
	 */
	public static void main(String[] args) throws Exception {
		new File("plugins").mkdir();
		// plugin.yml's "key: value" lines read as properties
		Properties yml = new Properties();
		yml.load(ExampleServer.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();

		CustomLogAPI log = new CustomLogAPI(plugin, args[0], Boolean.valueOf(args[1]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;){
			if(line.startsWith("WARNING ")){
				log.Warning(line.substring(8));
			}else{
				log.Info(line);
			}
		}
		log.closeLogDisplay();
		plugin.onDisable();
	}

}
