// Stand-in for the Bukkit API's JavaPlugin, which no registry here serves: only what CustomLog uses.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	public void onEnable(){
	}

	public void onDisable(){
	}

	/**
	 * @return plugins/<the plugin's class name> under the working directory, as a server lays it out
	 */
	public File getDataFolder(){
		return new File("plugins", getClass().getSimpleName());
	}

}
