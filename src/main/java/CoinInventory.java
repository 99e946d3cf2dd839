public class CoinInventory {
	
	private int[] coinCounts = new int[5];
	private int weight;
	
	// Sets the counts of all coin types in the array
	public void setCoins(int[] counts) {
		// This stores the given array itself, and getCoins returns that same array, so callers
		// edit the counts directly.
		coinCounts = counts;
	}
	
	// Returns an array of coin counts, one per coin type
	public int[] getCoins() {
		return coinCounts;
	}
	
	// Sets the total weight of the inventory
	public void setWeight(int w) {
		weight = w;
	}
	
	// Gets the total weight of the inventory
	public int getWeight() {
		return weight;
	}

}
