/*
 * Sets up the plugin when the server enables it. On first start it creates the config with a block
 * message and a default blocked list, then registers the listener that cancels blocked commands
 * and prints a banner to standard output. The config readers reload the file on every call, so
 * edits apply without a reload. The epicblockcommands command shows plugin info to players in chat
 * and to other senders on the console.
 */
package de.rennetro.play;

import de.rennetro.play.block.CommandBlock;
import de.rennetro.play.config.GetBlockedCommandList;
import de.rennetro.play.methods.ConsoleMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	@Override
	public void onEnable() {
		// The path is relative to the server's working directory and must match the literal path
		// used by the config reader classes.
		File file = new File("plugins/EpicBlockCommands/config.yml");
		// First start: write the default message and blocked command list
		if (!file.exists()){
			try {
				this.saveDefaultConfig();
				YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
				// The message mixes '&' and '§' codes; the listener translates only '&' before
				// sending, and '§' passes through as it is.
				config.set("commandblockmessage", "&7[&e!&7] §cYou aren't allowed to do this.");
				config.save(file);
				// Entries keep the leading slash because the listener compares them with the first
				// word of the typed message, such as "/help".
				List<String> l = new ArrayList<String>();
				   l.add("/?");
				   l.add("/help");
				   l.add("/plugins");
				config.set("blockedcmds", l);
				config.save(file);
			} catch (IOException e) {
				// A failed save only prints the trace and enabling continues; with no list in the
				// file, nothing is blocked.
				e.printStackTrace();
			}
		}
		PluginManager pm = Bukkit.getPluginManager();
		// Commands are blocked from this point on.
		pm.registerEvents(new CommandBlock(), this);
		ConsoleMessage.sendC("--[*]-+*{EpicBlockCommands}*+-[*]--");
		ConsoleMessage.sendC("Version: " + this.getDescription().getVersion());
		ConsoleMessage.sendC("Author: " + this.getDescription().getAuthors());
		ConsoleMessage.sendC("BukkitDev: " + this.getDescription().getWebsite());
		ConsoleMessage.sendC("Loaded BlockCommands: " + GetBlockedCommandList.getBlockedCmdListSize());
		ConsoleMessage.sendC("--[*]-+*{EpicBlockCommands}*+-[*]--");
	}
	
	@Override
	public void onDisable() {
		ConsoleMessage.sendC("--[*]-+*{EpicBlockCommands}*+-[*]--");
		ConsoleMessage.sendC("Version: " + this.getDescription().getVersion());
		ConsoleMessage.sendC("Author: " + this.getDescription().getAuthors());
		ConsoleMessage.sendC("BukkitDev: " + this.getDescription().getWebsite());
		ConsoleMessage.sendC("Disabled BlockCommands: " + GetBlockedCommandList.getBlockedCmdListSize());
		ConsoleMessage.sendC("--[*]-+*{EpicBlockCommands}*+-[*]--");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Aliases such as "ebc" arrive under the same command name, so this comparison also covers
		// them.
		if(cmd.getName().equalsIgnoreCase("epicblockcommands")){
			// Any sender that is not a player, such as the console, gets the plain banner on
			// standard output, and its arguments are ignored.
			if ((sender instanceof Player)) {
				if(args.length == 0){
					Player p = (Player) sender;
					p.sendMessage("§7--[§e*§7]-+*§8{§bEpicBlockCommands§8}§7*+-[§e*§7]--");
					p.sendMessage("§dVersion§7: §f" + this.getDescription().getVersion());
					p.sendMessage("§dAuthor§7: §f" + this.getDescription().getAuthors());
					p.sendMessage("§dBukkitDev§7: §f" + this.getDescription().getWebsite());
					p.sendMessage("§dHelp§7: §8/§eebc help");
					p.sendMessage("§7--[§e*§7]-+*§8{§bEpicBlockCommands§8}§7*+-[§e*§7]--");
				} else if(args.length > 0) {
						// "help" is the only argument recognised, in any letter case.
						if(args[0].equalsIgnoreCase("help")) {
							Player p = (Player) sender;
							p.sendMessage("§7--[§e*§7]-+*§8{§bEpicBlockCommands§8}§7*+-[§e*§7]--");
							p.sendMessage("§cRight now, there aren't any more commands!");
							p.sendMessage("§cYou mustn't reloading the plugin,");
							p.sendMessage("§cbecause it is automatic!");
							p.sendMessage("§7--[§e*§7]-+*§8{§bEpicBlockCommands§8}§7*+-[§e*§7]--");
						} else {
							Player p = (Player) sender;
							p.sendMessage("§4Error§7: §cUnknown argument!");
						}
					}
					
			} else {
	        	ConsoleMessage.sendC("--[*]-+*{EpicBlockCommands}*+-[*]--");
				ConsoleMessage.sendC("Version: " + this.getDescription().getVersion());
				ConsoleMessage.sendC("Author: " + this.getDescription().getAuthors());
				ConsoleMessage.sendC("BukkitDev: " + this.getDescription().getWebsite());
				ConsoleMessage.sendC("Disabled BlockCommands: " + GetBlockedCommandList.getBlockedCmdListSize());
				ConsoleMessage.sendC("--[*]-+*{EpicBlockCommands}*+-[*]--");
	        }
		}
		// Returning true means Bukkit never prints the usage text, even for unknown arguments.
		return true;
	}
}
