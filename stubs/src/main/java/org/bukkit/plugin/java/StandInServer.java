// Stand-in for a Bukkit server: loads the plugin named by plugin.yml and takes typed lines from standard input.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginDescriptionFile;

public class StandInServer {
	private static final Pattern PLAYER_LINE = Pattern.compile("(\\w+): (/.*)");

	public static void main(String[] args) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(
				StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
		plugin.description = description;
		plugin.onEnable();
		Set<String> operators = new HashSet<>();
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				System.out.println(message);
			}

			public boolean hasPermission(String name) {
				return true;
			}
		};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			Matcher player = PLAYER_LINE.matcher(line);
			if (line.startsWith("op ")) {
				operators.add(line.substring(3));
			} else if (player.matches()) {
				String name = player.group(1);
				Player p = new Player() {
					public void sendMessage(String message) {
						System.out.println("[" + name + "] " + message);
					}

					public boolean hasPermission(String node) {
						return operators.contains(name);
					}
				};
				PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(p, player.group(2));
				Bukkit.getPluginManager().callEvent(event);
				if (!event.isCancelled()) {
					dispatch(plugin, p, event.getMessage());
				}
			} else {
				dispatch(plugin, console, line);
			}
		}
		Bukkit.getPluginManager().disablePlugin(plugin);
	}

	// Runs the plugin's command when the label, without '/' and a "namespace:" prefix, is its name or an alias
	private static void dispatch(JavaPlugin plugin, CommandSender sender, String line) {
		String[] words = line.split(" ");
		String label = words[0].replaceFirst("^/?([^:]*:)?", "").toLowerCase();
		for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
			if (command.getKey().equals(label) || ((List<?>) command.getValue().get("aliases")).contains(label)) {
				plugin.onCommand(sender, new Command(command.getKey()), label, Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}
}
