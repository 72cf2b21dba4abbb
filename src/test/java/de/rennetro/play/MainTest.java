/*
 * Drives the plugin end to end through StandInServer, typing player and console lines and checking
 * the printed replies and the config file. Each test deletes the config and redirects System.out
 * before building the server, so start-up output is captured; type clears the buffer so each call
 * returns only its own line's output. Tests end with stop.
 */
package de.rennetro.play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.rennetro.play.config.GetBlockedCommandList;
import de.rennetro.play.config.GetBlockedCommandString;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainTest {
	private static final Path CONFIG = Path.of("plugins/EpicBlockCommands/config.yml");
	private static final String BLOCKED = "[Steve] §7[§e!§7] §cYou aren't allowed to do this.\n";
	private final PrintStream out = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private StandInServer server;

	@BeforeEach
	void firstStart() throws Exception {
		// Deleting the file makes every server built here a first start, which copies the default
		// config.
		Files.deleteIfExists(CONFIG);
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		server = new StandInServer();
	}

	@AfterEach
	void restoreOut() {
		System.setOut(out);
	}

	// What the server prints for one typed line
	private String type(String line) throws Exception {
		printed.reset();
		server.handle(line);
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void firstStartWritesDefaultsAndStopPrintsCount() throws Exception {
		// Printed by the constructor in firstStart, which the redirect already covers.
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("Loaded BlockCommands: 3"));
		assertTrue(type("stop").contains("Disabled BlockCommands: 3"));
		assertEquals(List.of("/?", "/help", "/plugins"), GetBlockedCommandList.getBlockedCmdList());
		// The stored message keeps its & codes; BLOCKED shows them as § codes once sent.
		assertEquals("&7[&e!&7] §cYou aren't allowed to do this.", GetBlockedCommandString.getBlockMessage());
		// The restarted server must keep this file, since saveDefaultConfig copies defaults only
		// when none exists.
		Files.writeString(CONFIG, "blockedcmds:\n- /spawn\n");
		server = new StandInServer();
		assertTrue(type("stop").contains("Disabled BlockCommands: 1"));
		assertEquals("blockedcmds:\n- /spawn\n", Files.readString(CONFIG));
	}

	@Test
	void blocksListedCommandsForPlayersWithoutOverride() throws Exception {
		for (String command : List.of("/help me", "/PLUGINS", "/minecraft:help")) {
			// The command is the assertion message, so a failure names the variant that slipped
			// through.
			assertEquals(BLOCKED, type("Steve: " + command), command);
		}
		assertEquals("[Steve] Unknown command.\n", type("Steve: /spawn"));
		type("op Alex");
		assertEquals("[Alex] Unknown command.\n", type("Alex: /help"));
		// Appended with the server still running; the next two assertions expect the change to
		// count at once.
		Files.writeString(CONFIG, "- /spawn\n- /minecraft:help\n", StandardOpenOption.APPEND);
		assertEquals(BLOCKED, type("Steve: /spawn"));
		assertEquals(BLOCKED, type("Steve: /minecraft:help"));
		type("stop");
	}

	@Test
	void answersItsCommand() throws Exception {
		String info = type("Steve: /ebc");
		assertTrue(info.contains("[Steve] §dVersion§7: §f1.0\n") && info.contains("[Steve] §dHelp§7: §8/§eebc help\n"));
		assertEquals(info, type("Steve: /epicblockcommands"));
		assertTrue(type("Steve: /ebc help").contains("[Steve] §cRight now, there aren't any more commands!\n"));
		assertEquals("[Steve] §4Error§7: §cUnknown argument!\n", type("Steve: /ebc foo"));
		assertTrue(type("ebc").contains("\nDisabled BlockCommands: 3\n"));
		type("stop");
	}
}
