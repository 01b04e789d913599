/*
 * Bukkit plugin entry class; its enable and disable hooks do nothing, so logging happens only
 * through CustomLogAPI objects built with some plugin.
 */
package DalvaNia.CustomLogAPI;

import org.bukkit.plugin.java.JavaPlugin;

public class CustomLog extends JavaPlugin {
	
    public void onEnable(){
   
    }
 
    public void onDisable(){
       
    }
	
}
