/*
 * Drives the WarZ plug-in end to end through a Console that reads plugin.yml, enables the main
 * class and plays scripted lines such as join, kill, move or a slash command. Each test scripts a
 * scene with run, then checks a player's newest message with said, item totals with count, placed
 * blocks with assertBlocks, or the world's log of effects and drops.
 */
package quasavik;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import host.Console;

/** Each test loads the plug-in on its own stand-in server; the role sets are static, so each uses its own names. */
class WarZTest{
	private final Console console = new Console();

	/**
	 * This constructor is needed only to declare throws Exception, which Java requires because the
	 * console field's initializer calls Console's constructor, and that constructor declares the
	 * checked exception.
	 */
	WarZTest() throws Exception{
	}

	/**
	 * Plays the lines in order on this test's console, then finds the player among those online,
	 * ignoring case; a name that has quit gives null.
	 */
	private Player run(String name, String... lines){
		for (String line : lines){
			console.run(line);
		}
		return console.server.getPlayer(name);
	}

	private static String said(Player player){
		return player.messages.get(player.messages.size() - 1);
	}

	/**
	 * Adds up every slot of that material, so 66 wood stored as 64 and 2 counts as 66; the helmet
	 * is never counted.
	 */
	private static int count(Player player, Material type){
		int total = 0;
		for (ItemStack stack : player.getInventory().getContents()){
			total += stack != null && stack.getType() == type ? stack.getAmount() : 0;
		}
		return total;
	}

	private void assertBlocks(Material type, int... xyz){
		for (int i = 0; i < xyz.length; i += 3){
			assertEquals(type, console.world.getType(xyz[i], xyz[i + 1], xyz[i + 2]), xyz[i] + " " + xyz[i + 1] + " " + xyz[i + 2]);
		}
	}

	@Test
	void startBroadcastsAndRegistersTheListener() throws Exception{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured before the Console is built, because enabling the plug-in inside its
		// constructor prints the start broadcast, which must be the first line.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try{
			new Console().run("join Sam");
		} finally{
			System.setOut(out);
		}
		assertTrue(printed.toString("UTF-8").startsWith("[broadcast] WarZ Started!"));
		assertTrue(printed.toString("UTF-8").contains("[broadcast] Welcome Human: Sam!"));
	}

	@Test
	void warzShowsTheAdminLineOnlyToAnOp(){
		Player op = run("Wop", "join Wop", "join Wpl", "op Wop", "Wop /warz", "Wpl /WarZ");
		assertEquals("/Admin Human [Player] - Sets Human", said(op));
		assertEquals("/Camo - Go Camo!", said(console.server.getPlayer("Wpl")));
	}

	@Test
	void statusTellsHumanFromZombie(){
		Player human = run("Sth", "join Sth", "join Stz", "kill Stz", "Sth /status");
		assertEquals("Zombie: False", said(human));
		assertEquals("Zombie: True", said(run("Stz", "Stz /status")));
		assertEquals("Did you mean /Status", said(run("Sth", "Sth /status me")));
	}

	@Test
	void buildPutsEachBuildingAboveTheTargetAndTakesItsCost(){
		// Each look aims at a block at y 63, so each building is expected one row up, at y 64; the
		// 66 wood fills two slots, 64 and 2.
		Player p = run("Bu", "join Bu", "give Bu wood 66", "give Bu torch 2", "give Bu nether_fence 4", "give Bu netherrack 1", "give Bu flint_and_steel 1",
				"look Bu 0 63 10", "Bu /build smallbarrier", "look Bu 0 63 20", "Bu /build largebarrier",
				"look Bu 0 63 30", "Bu /build flare", "look Bu 0 63 40", "Bu /build Corner");
		assertBlocks(WOOD, -1, 64, 10, 0, 64, 10, 1, 64, 10, -2, 64, 20, -1, 64, 20, 0, 64, 20, 1, 64, 20, 2, 64, 20, 0, 64, 40, 1, 64, 40, 0, 64, 39);
		assertBlocks(TORCH, -2, 65, 20, 2, 65, 20);
		assertBlocks(NETHER_FENCE, 0, 64, 30, 0, 65, 30, 0, 66, 30, 0, 67, 30);
		assertBlocks(NETHERRACK, 0, 68, 30);
		assertBlocks(FIRE, 0, 69, 30);
		// Wood drops by 11: 3 for the small barrier, 5 for the large one and 3 for the corner,
		// which leaves 55; the flare is expected to use up all the fence, netherrack and flint and
		// steel.
		assertEquals(Arrays.asList(55, 0, 0, 0, 0), Arrays.asList(count(p, WOOD), count(p, TORCH), count(p, NETHER_FENCE), count(p, NETHERRACK), count(p, FLINT_AND_STEEL)));
		assertEquals("You have constructed a Small Corner!", said(p));
	}

	@Test
	void buildRefusesWithoutSuppliesBuildingOrHumanity(){
		Player p = run("Br", "join Br", "give Br wood 5", "give Br torch 1", "Br /build largebarrier");
		assertEquals("You do not have enough supplies for that build!", said(p));
		assertEquals("Invalid building!", said(run("Br", "Br /build tower")));
		assertEquals("Did you mean /Build <Building>", said(run("Br", "Br /build")));
		// After death the same build is refused, and no wood is expected at the two spawn-row
		// blocks checked next.
		assertEquals("Only Humans can build!", said(run("Br", "kill Br", "give Br wood 3", "Br /build corner")));
		assertBlocks(AIR, 0, 64, 0, 1, 64, 0);
		// Only the three wood given after death remain, so the five from before are gone and the
		// refused build took nothing.
		assertEquals(3, count(p, WOOD));
	}

	@Test
	void camoWearsTheBlockBelowUntilTurnedOff(){
		// The player starts at 0 64 0 on the wood placed below, and moves onto grass only after
		// camo is on, yet the helmet is expected to stay wood.
		Player p = run("Ca", "join Ca", "setblock 0 63 0 wood", "Ca /camo", "move Ca 1 64 0");
		assertEquals("Camo On!", said(p));
		assertEquals(WOOD, p.getInventory().getHelmet().getType());
		assertEquals("Camo Removed!", said(run("Ca", "Ca /camo")));
		assertEquals(AIR, p.getInventory().getHelmet().getType());
		assertEquals("Camo On!", said(run("Ca", "Ca /camo")));
		assertEquals(Collections.emptyList(), console.world.log);
		run("Ca", "Ca /camo");
		p.getInventory().setHelmet(new ItemStack(APPLE, 1));
		run("Ca", "Ca /camo");
		// A helmet worn when camo goes on is expected to drop where the player now stands, 1 64 0;
		// the earlier empty helmet dropped nothing.
		assertEquals(Arrays.asList("drop APPLE x1 at 1 64 0"), console.world.log);
		assertEquals("Only Humans can build!", said(run("Cz", "join Cz", "kill Cz", "Cz /camo")));
	}

	@Test
	void adminMakesAZombieHuman(){
		Player op = run("Ao", "join Ao", "join Az", "kill Az", "op Ao", "Ao /admin human Az");
		assertEquals("Player: Az is now a Human!", said(op));
		assertEquals("Player: Az is now a Human!", said(console.server.getPlayer("Az")));
		assertTrue(Human.isHuman("Az"));
		assertEquals("Player not found!", said(run("Ao", "Ao /admin human Nobody")));
		assertEquals("Did you mean /Admin Human [Player]", said(run("Ao", "Ao /admin zombie Az")));
		assertEquals("Did you mean /Admin Human [Player]", said(run("Ao", "Ao /admin human")));
		assertEquals("You do not have permission!", said(run("Az", "Az /admin human Az")));
	}

	@Test
	void joinGivesTheIntroAndKitOnceAndWelcomesByRole(){
		Player p = run("Jo", "join Jo", "quit Jo", "join Jo");
		assertEquals(1, Collections.frequency(p.messages, "-Enjoy!"));
		assertEquals(Arrays.asList(1, 1), Arrays.asList(count(p, WOOD_SWORD), count(p, APPLE)));
		assertEquals("Welcome Human: Jo!", said(p));
		assertEquals("Welcome Zombie: Jo!", said(run("Jo", "kill Jo", "quit Jo", "join Jo")));
	}

	@Test
	void deathInfectsOnceWithAShriekAtEveryPlayer(){
		// Dw moves first so the two shrieks can be told apart by place, one at each online player;
		// killing De twice shows that a second death adds no infection or shriek.
		Player p = run("De", "join De", "join Dw", "move Dw 5 64 5", "kill De", "kill De");
		assertTrue(Human.isZombie("De"));
		assertEquals(1, Collections.frequency(p.messages, "\u2623 You are now Infected! \u2623"));
		assertEquals(Arrays.asList("effect GHAST_SHRIEK at 0 64 0", "effect GHAST_SHRIEK at 5 64 5"), console.world.log);
		assertEquals(Arrays.asList(0, 1), Arrays.asList(count(p, WOOD_SWORD), count(p, ROTTEN_FLESH)));
		assertEquals(ROTTEN_FLESH, p.getInventory().getItemInHand().getType());
	}

	@Test
	void zombiesPickNothingUpAndFeedAndTrailOnlyWhenWalking(){
		// Zh's two apples are the kit's one plus the one picked up; the zombie's pickup is
		// cancelled and its kit apple is gone after death.
		Player z = run("Zw", "join Zw", "join Zh", "kill Zw", "pickup Zw apple 1", "pickup Zh apple 1", "move Zw 1 64 0", "move Zh 1 64 0");
		Player h = console.server.getPlayer("Zh");
		assertEquals(Arrays.asList(0, 2), Arrays.asList(count(z, APPLE), count(h, APPLE)));
		assertEquals(Arrays.asList(21, 20), Arrays.asList(z.getFoodLevel(), h.getFoodLevel()));
		// The trail is at 0 64 0, where Zw stood, because the move event is handled before the
		// console teleports the player.
		assertEquals("effect ENDER_SIGNAL at 0 64 0", console.world.log.get(console.world.log.size() - 1));
		int effects = console.world.log.size();
		run("Zw", "sneak Zw", "move Zw 2 64 0");
		assertEquals(21, z.getFoodLevel());
		assertEquals(effects, console.world.log.size());
	}

	@Test
	void aZombieIsHealedOnlyForKillingAPlayer(){
		// Hh's hit takes Hz from 20 to 18, and Hh's death has no killer. The mob death below must
		// also leave 18, and only the later kill naming Hz restores 20.
		Player z = run("Hz", "join Hz", "join Hh", "kill Hz", "hit Hh Hz", "kill Hh");
		LivingEntity mob = new LivingEntity(z.getLocation());
		mob.setKiller(z);
		console.server.getPluginManager().callEvent(new EntityDeathEvent(mob));
		assertEquals(18, z.getHealth());
		run("Hz", "kill Hh Hz");
		assertEquals(20, z.getHealth());
		assertEquals("Zombie Healed!", said(z));
	}

	@Test
	void zombiesCannotHurtEachOther(){
		// Ha and Hb are zombies and Hc is human, so only Hc's hit should land, taking Ha to 18
		// while Hb keeps 20.
		Player a = run("Ha", "join Ha", "join Hb", "join Hc", "kill Ha", "kill Hb", "hit Ha Hb", "hit Hc Ha");
		assertEquals("You cannot kill other zombies.", said(a));
		assertEquals(Arrays.asList(18, 20), Arrays.asList(a.getHealth(), console.server.getPlayer("Hb").getHealth()));
	}

	@Test
	void aZombieBreakingBlocksFindsOneSword(){
		Player z = run("Bz", "join Bz", "kill Bz");
		// Across 300 broken grass blocks, exactly one sword and one message are expected, and the
		// first and last broken blocks are checked to be air.
		for (int x = 0; x < 300; x++){
			console.run("break Bz " + x + " 63 0");
		}
		assertEquals(1, count(z, WOOD_SWORD));
		assertEquals(1, Collections.frequency(z.messages, "Sword Found!"));
		assertBlocks(AIR, 0, 63, 0, 299, 63, 0);
	}
}
