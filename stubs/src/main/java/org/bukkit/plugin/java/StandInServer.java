// Stand-in for a Bukkit server: loads the plugin that plugin.yml names and takes typed lines.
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
	private final Set<String> operators = new HashSet<>();
	private final JavaPlugin plugin;

	public StandInServer() throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(
				getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
		plugin.description = description;
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		do {
			line = in.readLine();
		} while (server.handle(line == null ? "stop" : line));
	}

	// Takes one typed line; false once the server has stopped
	public boolean handle(String line) throws ReflectiveOperationException {
		Matcher typed = PLAYER_LINE.matcher(line);
		if (line.equals("stop")) {
			Bukkit.getPluginManager().disablePlugin(plugin);
			return false;
		} else if (line.startsWith("op ")) {
			operators.add(line.substring(3));
		} else if (typed.matches()) {
			Player player = new Player() {
				public void sendMessage(String message) {
					System.out.println("[" + typed.group(1) + "] " + message);
				}

				// Ignores the permission name, unlike Bukkit: it is true for every permission once
				// the player has been named in an op line, and false otherwise.
				public boolean hasPermission(String name) {
					return operators.contains(typed.group(1));
				}
			};
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, typed.group(2));
			Bukkit.getPluginManager().callEvent(event);
			if (!event.isCancelled()) {
				dispatch(player, event.getMessage());
			}
		} else {
			dispatch(new CommandSender() {
				public void sendMessage(String message) {
					System.out.println(message);
				}

				public boolean hasPermission(String name) {
					return true;
				}
			}, line);
		}
		return true;
	}

	// Runs the plugin's command when the label, without '/' and a "namespace:" prefix, is its name or an alias
	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		// Any namespace is dropped, so /foo:ebc also reaches ebc here, whereas Bukkit knows it
		// only under the plugin's own prefix.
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
