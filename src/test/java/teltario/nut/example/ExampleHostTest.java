/*
 * Runs ExampleHost.main once with System.out redirected into a buffer, then checks each CSV row
 * against the printed text; the job column only names the case. Columns split on '|', and inside a
 * row " ~ " stands for a line break, so joined lines must appear one after another, in that order.
 */
package teltario.nut.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Starts the mod through the example host and checks each job's lines; "~" joins lines. */
class ExampleHostTest {
  private static String out;

  @BeforeAll
  static void start() throws Exception {
    PrintStream console = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    try {
      ExampleHost.main(new String[0]);
    } finally {
      // The console is restored in finally, so a failing main doesn't leave later output going
      // into the buffer.
      System.setOut(console);
    }
    out = printed.toString();
  }

  @ParameterizedTest(name = "{0}")
  @CsvSource(delimiter = '|', textBlock = """
      registration queue | holder before registration: unbound
      registration queue | registered in minecraft:item: [nut, nut_block, shell]
      registration queue | registered in neoforge:attachment_types: [addiction, skyblock_player]
      registration queue | holder, block item: shell, nut block
      creative tab | creative tab nuts: [nut, shell] ~ creative tab empty: []
      furnace fuel | furnace fuel: 400, 200
      flammability | nut block flammability: 30, 60
      player clone | cloned back from the End, after a death: addiction 3 island 7, addiction 0 island 7
      component NBT | loaded from NBT: addiction 3 island 7
      component NBT | loaded an empty tag: addiction 0 island 0
      server lifecycle | server started: server
      server lifecycle | server stopped: server
      ticks | server tick start: server ~ world tick: overworld
      world load | server starting: server ~ world load: server, overworld
      player | player join: connection, null, server
      player | respawn: reborn, reborn, false
      player | dimension change: player, overworld, nether ~ dimension change: player, nether, null
      entity load | player join: connection, null, server ~ entity load: player, overworld
      attack | attack a zombie, canceled: true ~ attack a sheep, canceled: false
      item and block use | use, MAIN_HAND: true, SUCCESS, true, CONSUME ~ use, OFF_HAND: false, PASS, false, PASS
      commands | commands: DEDICATED ~ /nuts: 42
      tooltip | tooltip: [Crunchy]
      Create | Create ignores in automation: mixin true, Create false, Create false, Create false
      """)
  void jobPrints(String job, String lines) {
    // The appended newline makes each expected line end exactly where the printed line ends, so
    // "furnace fuel: 400, 200" would not match a longer "400, 2000"; the start of the line is not
    // anchored.
    assertTrue(out.contains(lines.replace(" ~ ", "\n") + "\n"), lines);
  }
}
