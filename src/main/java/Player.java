import java.util.ArrayList;

public class Player {
	
	/*
	 * This class represents the player object of the game.
	 */

	
	private String name;
	private CoinInventory coinInventory;
	private ArrayList<Item> otherInventory;
	private int encumbrance;
	
	// Creates an empty character with specified name
	public Player (String n) {
		name = n;
		coinInventory = new CoinInventory();
		otherInventory = new ArrayList<Item>();
		encumbrance = 0;
	}
	
	public void addItem(Item newItem) {
		otherInventory.add(newItem);
		encumbrance += newItem.getWeight();
	}
	
	/**
	 * Counts are added in place to the inventory's own array, in the order bronze, silver, gold,
	 * steel, diamond.
	 */
	public void collectMoney(int bronze, int silver, int gold, int steel, int diamond) {
		// Adds the new total to the array
		// Total Coins = total coins + added coins
		int[] currentCoins = coinInventory.getCoins();
		currentCoins[0] += bronze;
		currentCoins[1] += silver;
		currentCoins[2] += gold;
		currentCoins[3] += steel;
		currentCoins[4] += diamond;
		coinInventory.setCoins(currentCoins);
	}
	
	public double getRunningSpeed() {
		double speed = 5;
		// Speed falls linearly from 5 down to 0 at 1000 encumbrance and is clamped at 0 above
		// that. For example, 120 gives 5 * 0.88 = 4.4.
		speed *= (1 - (getEncumbrance()/1000.0));
		
		return speed < 0 ? 0 : speed;
	}
	
	public double getMoneyValue() {
		// Gets the total value of money
		// (bronze, silver, gold, steel, diamonds)
		int[] currentCoins = coinInventory.getCoins();
		// For example, 10 bronze, 2 silver, 40 steel and 2 diamond give 0.1 + 0.2 + 40 + 10 =
		// 50.3.
		double total = currentCoins[0] *   0.01;
		total       += currentCoins[1] *   0.1;
		total       += currentCoins[2] *   0.5;
		total       += currentCoins[3] *   1;
		total       += currentCoins[4] *   5;
		
		// This isn't ideal for rounding, but more exact equations are not 
		// preferable one way or the other
		return total;
	}
	
	public int getEncumbrance() {
		// Encumbrance includes the weight of all coins (one per coin)
		int[] currentCoins = coinInventory.getCoins();
		// Every coin weighs 1, whatever its type.
		return currentCoins[0] + currentCoins[1] + currentCoins[2] + currentCoins[3] + currentCoins[4] + encumbrance;
	}
	
	public static void main(String[] args) {
		// basic player instantiation test
		Player bruce = new Player("Whistlestick");
		
		// Weight test
		Item crappySword = new Item("Magic sword +2", 20);
		Item fairShield = new Item("Normal shield", 40);
		
		bruce.addItem(crappySword);
		bruce.addItem(fairShield);
		if (bruce.getEncumbrance() != 60)
			throw new RuntimeException("getEncumbrance() should be 60, not " + bruce.getEncumbrance());
		
		// Money test
		bruce.collectMoney(10, 2, 0, 40, 2);
		
		if (bruce.getEncumbrance() != 114)
			throw new RuntimeException("getEncumbrance() should be 114, not " + bruce.getEncumbrance());
		
		if (bruce.getMoneyValue() != 50.3)
			throw new RuntimeException("getMoneyValue() should be 50.3, not " + bruce.getMoneyValue());
		
		bruce.collectMoney(0, 0, 0, 6, 0);
		
		if (bruce.getEncumbrance() != 120) 
			throw new RuntimeException("getEncumbrance() should be 120, not " + bruce.getEncumbrance());
		
		if (bruce.getRunningSpeed() != 4.4)
			throw new RuntimeException("getRunningSpeed() should be 4.4, not " + bruce.getRunningSpeed());
		
		System.out.println("All tests passed.");
	}

}
