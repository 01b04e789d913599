// Stand-in for the Bukkit API's Plugin, which no registry here serves: only what CustomLog uses.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	File getDataFolder();

}
