/*
 * Checks that CS495.main prints one numbered line for each line of superheroes.txt. It builds the
 * expected text from the file, captures standard output while main runs, and compares the output
 * split into lines.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class CS495Test {

	@Test
	public void mainPrintsEverySuperheroAsANumberedStudent() throws Exception {
		List<String> names = Files.readAllLines(Paths.get("superheroes.txt"));
		assertFalse(names.isEmpty());
		List<String> expected = new ArrayList<>();
		// Numbering starts at 1, so the file's first name becomes "Student ID: 1, name: <first
		// name>".
		for (int i = 0; i < names.size(); i++)
			expected.add("Student ID: " + (i + 1) + ", name: " + names.get(i));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream original = System.out;
		System.setOut(new PrintStream(out));
		try {
			CS495.main(new String[0]);
		} finally {
			// Restoring System.out in finally keeps later tests printing normally even if main
			// throws.
			System.setOut(original);
		}
		assertEquals(expected, List.of(out.toString().split(System.lineSeparator())));
	}

}
