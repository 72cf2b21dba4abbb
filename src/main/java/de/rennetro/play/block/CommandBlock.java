package de.rennetro.play.block;

import de.rennetro.play.config.GetBlockedCommandList;
import de.rennetro.play.config.GetBlockedCommandString;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Cancels a player command whose first token matches a blocked entry, unless the player has the
 * override permission.
 */
public class CommandBlock implements Listener {
	/**
	 * Runs after lower priorities; already cancelled commands are skipped.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onCmd(PlayerCommandPreprocessEvent e) {
		final Player p = e.getPlayer();
		// Players with the override permission may use blocked commands
		if(!p.hasPermission("epicblockcommands.override")){
			// "/help me" gives "/help", so arguments never affect matching.
			String cmd = e.getMessage().split(" ")[0];
			String label = stripNamespace(cmd);
			List<String> bc = GetBlockedCommandList.getBlockedCmdList();
			if(!bc.isEmpty()) {
				for (String s : bc) {
					// Only the command label of each entry is compared
					String s2 = s.split(" ")[0];
					// The loop stops at the first match, so the message is sent once.
					if (cmd.equalsIgnoreCase(s2) || label.equalsIgnoreCase(s2)) {
						e.setCancelled(true);
						String n = GetBlockedCommandString.getBlockMessage();
						n = ChatColor.translateAlternateColorCodes('&', n);
						p.sendMessage(n);
						break;
					}
				}
			}
		}
	}

	// Reduces a namespaced command such as "/plugin:label" to "/label"
	private static String stripNamespace(String cmd) {
		int colon = cmd.indexOf(':');
		// "/minecraft:help" becomes "/help".
		if (cmd.startsWith("/") && colon > 0) {
			return "/" + cmd.substring(colon + 1);
		}
		return cmd;
	}
}
