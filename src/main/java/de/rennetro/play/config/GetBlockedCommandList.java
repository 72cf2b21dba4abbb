/*
 * Rereads the config file on every call, so edits take effect at once. A missing file or key gives
 * an empty list and a size of zero.
 */
package de.rennetro.play.config;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class GetBlockedCommandList {
	public static List<String> getBlockedCmdList() {
		File file = new File("plugins/EpicBlockCommands/config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getStringList("blockedcmds");
	}
	
	public static int getBlockedCmdListSize() {
		File file = new File("plugins/EpicBlockCommands/config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getStringList("blockedcmds").size();
	}
}
