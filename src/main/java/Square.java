/**
 * Holds one board cell: a type constant, a color flag, a has-moved flag and an en passant marker;
 * border cells use OUT_OF_BOUNDS so move searches stop there.
 */
public class Square {
	public static final int OUT_OF_BOUNDS = -1;
	public static final int EMPTY = 0;
	public static final int PAWN = 1;
	public static final int KNIGHT = 2;
	public static final int BISHOP = 3;
	public static final int ROOK = 4;
	public static final int QUEEN = 5;
	public static final int KING = 6;
	
	private int type;
	private boolean isWhite;
	private boolean hasMoved;
	private boolean isEnPassantSquare;
	
	/**
	 * Copies every field, so a piece keeps its has-moved flag when a new game state copies the
	 * board.
	 */
	public Square(Square square) {
		this.type = square.type;
		this.isWhite = square.isWhite;
		this.hasMoved = square.hasMoved;
		this.isEnPassantSquare = square.isEnPassantSquare;
	}
	
	/**
	 * Cells built with only a type count as black, so empty and border cells report isWhite as
	 * false.
	 */
	public Square(int type) {
		this(type, false);
	}
	public Square(int type, boolean isWhite) {
		this.type = type;
		this.isWhite = isWhite;
		this.hasMoved = false;
		this.isEnPassantSquare = false;
	}
	
	public void clearEnPassant() {
		isEnPassantSquare = false;
	}
	
	public boolean isEnPassantSquare() {
		return isEnPassantSquare;
	}
	
	public void setEnPassantSquare(boolean isWhite) {
		isEnPassantSquare = true;
		this.isWhite = isWhite;
	}
	
	public void setHasMoved() {
		hasMoved = true;
	}
	
	public boolean isMoved() {
		return hasMoved;
	}
	
	public int getValue() {
		return 0;
	}
	
	public int getType() {
		return type;
	}
	
	public boolean isWhite() {
		return isWhite;
	}

}
