/*
 * Runs HubEssentials end to end through Host. start builds a Host over the test's folder, which
 * enables the plug-in, and run feeds it action lines and returns only the text printed meanwhile.
 * All Hosts of one test write into the single buffer printed, so run resets it before each batch.
 * Every test starts from an empty folder, so the first enable writes the default files. Assertions
 * compare exact text, so message wording, section-sign colour codes and output order all matter.
 */
package hub.essentials;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// Each test loads the plug-in on the stand-in server, as the start does, and reads what it prints.
class HubEssentialsTest {

	/**
	 * Prefix on the plug-in's broadcasts and player messages, as the expected strings show. Host's
	 * own default join line, seen in failedSaveDisablesThePlugin, has none.
	 */
	static final String PREFIX = "§8[§eHubEssentials§8]§r ";

	/**
	 * JUnit gives each test a new empty folder, so no files carry over between tests.
	 */
	@TempDir
	File dir;
	/**
	 * One buffer for every Host a test makes. The PrintStream flushes on each println, so output
	 * lands here at once.
	 */
	final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	Host start() throws Exception {
		// Each call makes a new Host over the same folder and buffer, so a second start rereads
		// the files the first one wrote. The new Host also becomes the server behind Bukkit's
		// static methods.
		return new Host(dir, new PrintStream(printed, true, "UTF-8"));
	}

	String run(Host host, String... lines) {
		// Drops earlier output, including the enable and any join, so the result holds only these
		// lines' output.
		printed.reset();
		for (String line : lines) {
			host.run(line);
		}
		// Decoded as UTF-8, the charset the stream was built with, so each § comes back as one
		// character.
		return new String(printed.toByteArray(), StandardCharsets.UTF_8);
	}

	File file(String name) {
		// Resolves under the folder Host gives the plug-in: plugins/ plus the name from
		// plugin.yml, which these paths take to be HubEssentials. file("") normalises to the data
		// folder itself.
		return new File(dir, "plugins/HubEssentials/" + name);
	}

	// Enables once to write the defaults, edits a file, enables again and lets Steve join.
	Host startWith(String name, String from, String to) throws Exception {
		// The first Host only writes the defaults; it is dropped once the second one starts.
		start();
		String text = new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
		// Fails at once if the default text no longer holds the phrase; otherwise replace would
		// quietly change nothing.
		assertTrue(text.contains(from));
		Files.write(file(name).toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
		return joined();
	}

	Host joined() throws Exception {
		Host host = start();
		// The join output is discarded; tests that check join lines call run themselves.
		run(host, "join Steve");
		return host;
	}

	@Test
	void firstEnableWritesDefaultsAndNextEnableReadsEdits() throws Exception {
		start();
		// A coarse check that each default file was written with content, not just created.
		for (String name : new String[] { "HatMenu.yml", "lang.yml", "settings.yml" }) {
			assertTrue(file(name).length() > 100, name);
		}
		// After the edit, Alex's join broadcast keeps the prefix and yellow name but ends with the
		// new words: "§eAlex §9is here!".
		Host host = startWith("lang.yml", "joined the server!", "is here!");
		assertTrue(run(host, "join Alex").contains("broadcast: " + PREFIX + "§eAlex §9is here!"));
	}

	@Test
	void failedSaveDisablesThePlugin() throws Exception {
		// A plain file where the data folder should be makes every save fail.
		file("").getParentFile().mkdirs();
		file("").createNewFile();
		Host host = start();
		// Only Host's disablePlugin clears handlers, so Host's unprefixed default join line shows
		// the plug-in disabled itself during enable.
		assertEquals("broadcast: §eSteve joined the game\n", run(host, "join Steve"));
	}

	@Test
	void setspawnStoresTheLocationForPlayersWithThePermission() throws Exception {
		Host host = joined();
		// Arguments are world, x, y, z, yaw and pitch; Host creates the world Lobby on first use.
		run(host, "move Steve Lobby 1.5 70 -3 90.5 10");
		assertEquals("to Steve: " + PREFIX + "§cYou don't have permission for this!\n", run(host, "cmd Steve setspawn"));

		assertEquals("to Steve: " + PREFIX + "§aSpawn set to your location!\n", run(host, "grant Steve hubessentials.setspawn", "cmd Steve setspawn"));
		// The spawn is stored under Spawn plus the world name in lower case: world Lobby gives
		// Spawn.lobby.
		assertEquals(90.5, YamlConfiguration.loadConfiguration(file("settings.yml")).getDouble("Spawn.lobby.Yaw"));
		// The void teleport reads the yaw back as it was saved.
		assertTrue(run(host, "damage Steve VOID").contains("Steve teleported to Lobby 1.5 70.0 -3.0 90.5 10.0"));

		// Host sends the plugin.yml usage text only when onCommand returns false, so the plug-in
		// declines setspawn from a console sender.
		assertEquals("to console: /setspawn - run it in game, where the spawn should be\n", run(host, "cmd console setspawn"));
	}

	@Test
	void joinSetsUpThePlayer() throws Exception {
		// The default spawn is the main world's, whatever its name.
		System.setProperty("level-name", "Hub");
		Host host;
		try {
			host = start();
		} finally {
			System.clearProperty("level-name");
		}
		String out = run(host, "join Steve");
		// Clearing the inventory is the first thing printed on join.
		assertTrue(out.startsWith("Steve inventory cleared\n"));
		// The other lines are checked only for presence, not order. The teleport target is Host's
		// world spawn, 0.5 64 0.5.
		for (String line : new String[] { "broadcast: " + PREFIX + "§eSteve §9joined the server!",
				"Steve effect JUMP amplifier 1 for 99999 ticks", "Steve effect SPEED amplifier 1 for 99999 ticks",
				"to Steve: " + PREFIX + "§eWelcome to the Server!", "Steve teleported to Hub 0.5 64.0 0.5 0.0 0.0",
				"Steve slot 0: EMERALD \"§aHat Menu\"", "Steve slot 1: DIAMOND_SWORD \"§6Players§8: §a§lENABLED\"" }) {
			assertTrue(out.contains(line), line);
		}
	}

	@Test
	void quitIsAnnounced() throws Exception {
		// The plug-in's prefixed line replaces Host's default "left the game" text.
		assertEquals("broadcast: " + PREFIX + "§eSteve §9left the server!\n", run(joined(), "quit Steve"));
	}

	@Test
	void chatIsCancelledWhenDisabled() throws Exception {
		Host host = startWith("settings.yml", "Chat Enabled: true", "Chat Enabled: false");
		// The player's notice comes before the cancel line, because Host reports a cancellation
		// only after every handler has run.
		assertEquals("to Steve: " + PREFIX + "§6Chat is disabled, You can't speak right now!\nAsyncPlayerChatEvent cancelled\n",
				run(host, "chat Steve hello there"));
	}

	@Test
	void damageIsCancelledAndTheVoidSendsToSpawn() throws Exception {
		Host host = joined();
		// FALL damage is cancelled wherever the player stands; the low y is only there to mirror a
		// fall into the void.
		run(host, "move Steve world 3 -70 3 0 0");
		assertEquals("EntityDamageEvent cancelled\n", run(host, "damage Steve FALL"));
		// With no spawn set, VOID first sends Steve to the main world's spawn, 0.5 64 0.5, and is
		// then cancelled like other damage.
		assertEquals("Steve teleported to world 0.5 64.0 0.5 0.0 0.0\nEntityDamageEvent cancelled\n", run(host, "damage Steve VOID"));

		// With Void To Spawn off, void damage is still cancelled, but there is no teleport.
		host = startWith("settings.yml", "Void To Spawn: true", "Void To Spawn: false");
		assertEquals("EntityDamageEvent cancelled\n", run(host, "damage Steve VOID"));
	}

	@Test
	void hungerIsKeptFull() throws Exception {
		// Host would lower food to 19. The event is not cancelled, so the plug-in must set
		// saturation first and raise the event's level to 20, which Host then applies.
		assertEquals("Steve saturation 20.0\nSteve food level 20\n", run(joined(), "hunger Steve"));
	}

	@Test
	void dropsAreCancelled() throws Exception {
		assertEquals("PlayerDropItemEvent cancelled\n", run(joined(), "drop Steve"));
	}

	@Test
	void toggleHidesAndShowsPlayers() throws Exception {
		Host host = joined();
		// Vip holds hubessentials.visible and is never hidden in the lines below, while Alex and
		// later Carl are.
		run(host, "join Alex", "join Vip", "grant Vip hubessentials.visible");
		// The hat-menu item opens the menu and toggles nothing.
		assertFalse(run(host, "rightclick Steve").contains("slot"));

		// Slot 1 holds the toggle item. One right-click swaps it to GOLD_SWORD and hides the
		// others.
		assertEquals("Steve slot 1: GOLD_SWORD \"§6Players§8: §4§lDISABLED\"\nSteve no longer sees Alex\n", run(host, "hold Steve 1", "rightclick Steve"));
		// Players who join while the toggle is off are hidden as they arrive.
		assertTrue(run(host, "join Carl").contains("Steve no longer sees Carl"));
		// A second right-click at once prints nothing. Toggling stays blocked until a task the
		// plug-in scheduled for at most three ticks ahead has run.
		assertEquals("", run(host, "rightclick Steve"));

		// Players are shown again in join order, Alex then Carl.
		assertEquals("Steve slot 1: DIAMOND_SWORD \"§6Players§8: §a§lENABLED\"\nSteve sees Alex again\nSteve sees Carl again\n",
				run(host, "ticks 3", "rightclick Steve"));

		// With toggling off, an item of a toggle item's type toggles nothing.
		host = startWith("settings.yml", "true\n  Players Enabled:\n    Item Id: 276", "false\n  Players Enabled:\n    Item Id: 388");
		assertFalse(run(host, "rightclick Steve").contains("slot"));
	}

	@Test
	void hatMenuPutsOnAndTakesOffHats() throws Exception {
		Host host = joined();
		// TNT is the default hat at menu slot 0, its name quoted the way ItemStack.toString prints
		// it.
		String hat = "TNT \"§6Put on this snazzy hat!\"";
		assertEquals("Steve opened \"§aThe Hat Menu\": [0] " + hat + " [8] REDSTONE_BLOCK \"§cRemove Hat\"\n", run(host, "rightclick Steve"));
		// Every menu click closes the inventory and is cancelled; the cancel line comes after the
		// handler's output.
		String closed = "\nSteve closed the inventory\nInventoryClickEvent cancelled\n";
		assertEquals("Steve helmet: " + hat + closed, run(host, "click Steve 0"));
		// Slot 8 empties the helmet.
		assertTrue(run(host, "rightclick Steve", "click Steve 8").endsWith("Steve helmet: empty" + closed));
	}

	@Test
	void buildingNeedsThePermissionAndLeavesDoNotDecay() throws Exception {
		Host host = joined();
		assertEquals("BlockBreakEvent cancelled\nBlockPlaceEvent cancelled\n", run(host, "break Steve", "place Steve"));
		assertEquals("", run(host, "grant Steve hubessentials.build", "break Steve", "place Steve"));
		assertEquals("LeavesDecayEvent cancelled\n", run(host, "decay"));
	}
}
