public class Item {
	
	/*
	 * This class represents an item the player can carry.
	 */
	
	private String name;
	private int weight;
	
	// Creates an item with the specified name and weight
	public Item (String n, int w) {
		name = n;
		weight = w;
	}
	
	public int getWeight() {
		return weight;
	}

}
