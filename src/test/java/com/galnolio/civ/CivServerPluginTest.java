package com.galnolio.civ;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test types console lines into the stand-in server running the built plug-in. */
class CivServerPluginTest {
    @TempDir File dir;
    /**
     * Each call builds a new Server that prints into a buffer and loads the plug-in with its data
     * folder under dir. The server reads the joined lines until the input ends. The test fails if
     * loading, enabling or disabling throws. An error from a single line is instead printed as
     * "error: ..." and shows up in the output.
     */
    String run(String... lines){ var b=new ByteArrayOutputStream(); assertDoesNotThrow(() -> new Server(new PrintStream(b,true)).run(new File("target/classes"),dir,new BufferedReader(new StringReader(String.join("\n",lines))))); return b.toString(); }
    /**
     * Every script starts with player A joining and founding Rome, and the output of those setup
     * lines is part of what is returned.
     */
    String rome(String... lines){ return run("join A","A /civ create Rome",String.join("\n",lines)); }
    /**
     * Only checks that each part appears somewhere, not the order. On failure, the whole output is
     * the message.
     */
    static void has(String out,String... parts){ for(String p:parts) assertTrue(out.contains(p),out); }

    @Test void startsAndStops(){ has(run("/civ list"),"Civilizations: none"); assertTrue(new File(dir,"Civ/config.yml").exists()); rome(); has(run("/civ list"),"Civilizations: Rome"); }
    @Test void usage(){ has(run("/civ"),"[Civ] /civ create <name>, join"); }
    /**
     * The console's reply has no name prefix, so the leading newline tells it apart from A's line.
     */
    @Test void list(){ has(rome("A /civ list","/civ list"),"A: [Civ] Civilizations: Rome","\n[Civ] Civilizations: Rome"); }
    @Test void create(){ has(rome("A /civ create Troy","join B","B /civ create Rome","/civ create Troy"),"A: [Civ] Founded Rome.","A: [Civ] Name is","B: [Civ] Name is","\n[Civ] Players only."); }
    @Test void join(){ has(rome("join B","B /civ join Troy","B /civ join Rome","B /civ info"),"B: [Civ] Unknown","B: [Civ] Joined Rome.","members: 2 | claims: 0 | role: citizen"); }
    @Test void leave(){ has(rome("A /civ leave","A /civ info"),"A: [Civ] You left","A: [Civ] You are un"); }
    /**
     * tp to x 16 puts B in chunk 16>>4 = 1, a different chunk from the one Rome claimed at x 0.
     */
    @Test void claim(){ has(rome("A /civ claim","join B","B /civ create Troy","B /civ claim","tp B 16 64 0","B /civ claim"),"claimed for Rome","B: [Civ] This chunk is already claimed by Rome","claimed for Troy"); }
    @Test void info(){ has(rome("A /civ claim","A /civ info"),"A: [Civ] Rome | members: 1 | claims: 1 | role: leader"); }
    /**
     * Two ingots are given, the reinforcement uses one, and "who A" then shows [IRON_INGOT x1].
     */
    @Test void reinforce(){ has(rome("A /civ reinforce","place A 5 64 5 IRON_BLOCK","A /civ reinforce","give A IRON_INGOT 2","place A 6 64 5 IRON_BLOCK","who A","join B","break B 6 64 5"),"mode armed","need an iron ingot.","applied for 24 hours.","[IRON_INGOT x1]","B: [Civ] This bastion is protected.\ncancelled"); }
    /**
     * A left click on the reinforced block replies before done. The click at x 6 hits an
     * unreinforced block, so it prints only done.
     */
    @Test void inspectReinforcement(){ assertTrue(rome("A /civ reinforce","give A IRON_INGOT 1","place A 5 64 5 IRON_BLOCK","click A 5 64 5 left","click A 6 64 5 left").endsWith("A: [Civ] This block is reinforced for another 24 hours.\ndone\ndone\n")); }
    /**
     * Expects exactly eight STONE entries. The earlier break is pushed out, and the block at x 20
     * (chunk 1, outside the claim) adds none.
     */
    @Test void alertsKeepTheLatestEightInClaims(){ has(rome("A /civ alerts","A /civ claim","break A 0 64 0","place A 1 64 1 STONE\n".repeat(8)+"place A 20 64 0 IRON_BLOCK","A /civ alerts"),"No recent","[Civ] "+"BUILD A STONE; ".repeat(7)+"BUILD A STONE\n"); }
    @Test void exile(){ has(rome("join B","B /civ join Rome","join C","C /civ exile B","A /civ exile C","A /civ exile B","B /civ info"),"C: [Civ] Only","A: [Civ] That player","A: [Civ] Exiled B.","B: You have been exiled","B: [Civ] You are unaffiliated."); }
    @Test void pearl(){ has(run("join A","A /civ pearl","A /civ pearl B","join B","A /civ pearl B"),"Specify a player.","Player not found.","tethered to B for 60 seconds."); }
    @Test void factory(){ has(rome("give A RAW_IRON 2","place A 1 64 1 BLAST_FURNACE","click A 1 64 1 right","A /civ factory","click A 1 64 1 left","click A 1 64 1 right","who A","A /civ factory"),"mode on","RAW_IRON into IRON_INGOT.\ncancelled","[RAW_IRON x1, IRON_INGOT x1]","mode off."); }
    /**
     * The data key prints as civ:civilization because NamespacedKey lowercases the plug-in name
     * Civ.
     */
    @Test void role(){ has(run("join A","A /civ role Consul","who A"),"role set to Consul.","[Consul] A, list A, data {civ:civilization=Consul}"); }
    @Test void biome(){ has(run("join A","biome DESERT","A /civ biome"),"Biomes: DESERT |"); }
    /**
     * B's place and first break are both cancelled. Once op is set, the same break prints done.
     */
    @Test void claimsAreProtected(){ assertTrue(rome("A /civ claim","join B","place B 2 64 2 STONE","break B 0 64 0","op B","break B 0 64 0").endsWith("B: [Civ] This bastion is protected.\ncancelled\n".repeat(2)+"done\n")); }
    @Test void memberShownWithTag(){ has(rome("join B","B /civ join Rome","join B"),"list B,","list [Rome] B,"); }
    /**
     * Biome lines print nothing, so the output is four grow results: done in PLAINS and cancelled
     * in the other three biomes.
     */
    @Test void cropsByBiome(){ assertEquals("done\ncancelled\ncancelled\ncancelled\n",run("grow 0 64 0","biome DESERT","grow 0 64 0","biome SNOWY_PLAINS","grow 0 64 0","biome ICE_SPIKES","grow 0 64 0")); }
    /**
     * The second run reads what the first saved in the same dir.
     */
    @Test void claimsSurviveARestart(){ rome("A /civ claim"); has(run("join A","A /civ info","join B","place B 1 64 1 STONE"),"claims: 1","B: [Civ] This bastion is protected.\ncancelled"); }
}
