/*
 * Reloads the config on each call and returns the block message, or null when the key is absent.
 */
package de.rennetro.play.config;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class GetBlockedCommandString {
	public static String getBlockMessage() {
		File file = new File("plugins/EpicBlockCommands/config.yml");
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		return config.getString("commandblockmessage");
	}
}
