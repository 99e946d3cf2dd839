/**
 * Numbers each new student from a shared static counter and prints the ID with the name.
 */
public class Student {
    public static int nextStudentID = 1;
    private int id;
    private String name;

    public Student(String name) {
        this.id = Student.nextStudentID;
        // Incremented after the read, so the first student gets ID 1.
        Student.nextStudentID++;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Student ID: " + id + ", name: " + name;
    }
}
