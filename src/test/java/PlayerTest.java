/*
 * Runs Player's own main self-check, whose output after trimming must be exactly "All tests
 * passed.". It also checks that a heavily loaded player's running speed does not go below zero.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class PlayerTest {

	@Test
	public void mainPassesItsSelfCheck() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream original = System.out;
		System.setOut(new PrintStream(out));
		try {
			Player.main(new String[0]);
		} finally {
			System.setOut(original);
		}
		assertEquals("All tests passed.", out.toString().trim());
	}

	@Test
	public void runningSpeedIsClampedAtZeroPastEncumbranceOf1000() {
		Player player = new Player("Anvil carrier");
		// One 1500-weight item takes encumbrance past 1000, where speed is expected to be exactly
		// 0.
		player.addItem(new Item("Anvil", 1500));
		assertEquals(0, player.getRunningSpeed());
	}

}
