/**
 * Holds one move as source and destination indices into the 12-wide bordered board array; the
 * column/row constructor and the row/column getters convert between the two forms.
 */
public class Move {
	
	// square indices
	// board index accounting for surroundings of "border", so +2 for each and
	// +12 for spacing
	int sourceIndex;
	int destIndex;
	
	public Move(int sourceIndex, int destIndex) {
		this.sourceIndex = sourceIndex;
		this.destIndex = destIndex;
	}
	
	// convert from GUI squares to direct board indices
	public Move(int sourceCol, int sourceRow, int destCol, int destRow) {
		// Two border rows add 24 and two border columns add 2, so column 0, row 1 maps to 12 + 0 +
		// 26 = 38.
		this.sourceIndex = sourceRow * 12 + sourceCol + 2 + 24;
		this.destIndex = destRow * 12 + destCol + 2 + 24;
	}
	
	public int getSourceIndex() {
		return sourceIndex;
	}
	
	public int getDestIndex() {
		return destIndex;
	}
	
	public int getSourceRow() {
		return sourceIndex / 12 - 2;
	}
	public int getSourceCol() {
		return sourceIndex % 12 - 2;
	}
	public int getDestRow() {
		return destIndex / 12 - 2;
	}
	public int getDestCol() {
		return destIndex % 12 - 2;
	}
	
	private String letterFor(int col) {
		return "abcdefgh".substring(col, col + 1);
	}
	
	@Override
	public String toString() {
		// Rows print one-based, so a move from index 38 to index 62 prints as a2-a4.
		return letterFor(getSourceCol()) + (getSourceRow() + 1) + "-" + letterFor(getDestCol()) + (getDestRow() + 1);
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof Move) {
			Move m = (Move) o;
			return m.sourceIndex == sourceIndex && m.destIndex == destIndex; 
		}
		return false;
	}

	

}
