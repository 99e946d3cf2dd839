/*
 * Reads superheroes.txt from the working directory line by line, builds one Student per line, then
 * prints every Student in file order.
 */
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

public class CS495 {

	public static void main(String[] args) throws IOException {
		
		ArrayList<Student> list = new ArrayList<>();
		
		Scanner s = new Scanner(new File("superheroes.txt"));
		while (s.hasNextLine()) {
			String line = s.nextLine();
			list.add(new Student(line));
		}
		s.close();
		
		for (Student student : list) {
			System.out.println(student);
		}
		
	}

	
}
