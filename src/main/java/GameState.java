import java.util.ArrayList;

public class GameState {
	
	/**
	 * There are 144 squares in a 12 by 12 grid stored row by row. The 8x8 board sits in rows and
	 * columns 2..9, with two layers of OUT_OF_BOUNDS squares around it.
	 */
	Square[] boardSquares;
	boolean isWhitesTurn;
	
	// new starting game state
	public GameState() {
		this.isWhitesTurn = true;
		
		// border of nothing (-1), board of nothing (0), pieces on board
		// (white=true, black=false)
		final int OO = Square.OUT_OF_BOUNDS;
		final int ee = Square.EMPTY;
		final boolean w = true; // white pieces
		final boolean b = false; // black pieces

		// Board row 0, white's back rank, is the third array row, and white pawns move toward
		// higher rows. The two-square border means every piece offset, up to ±25 for a knight,
		// stays inside the array and lands on an OUT_OF_BOUNDS square when it leaves the board.
		// For example, 117 + 25 = 142 and 26 - 25 = 1.
		this.boardSquares = new Square[] { 
					           new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), 
					           new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), 
								
								/* border */   new Square(OO), new Square(OO), new Square(Square.ROOK, w),   new Square(Square.KNIGHT, w), new Square(Square.BISHOP, w), new Square(Square.KING, w), new Square(Square.QUEEN, w), new Square(Square.BISHOP, w), new Square(Square.KNIGHT, w), new Square(Square.ROOK, w), /* border */ new Square(OO), new Square(OO), 
								/* border */   new Square(OO), new Square(OO), new Square(Square.PAWN, w),   new Square(Square.PAWN, w),   new Square(Square.PAWN, w),   new Square(Square.PAWN, w),   new Square(Square.PAWN, w),   new Square(Square.PAWN, w),   new Square(Square.PAWN, w),   new Square(Square.PAWN, w),   /* border */ new Square(OO), new Square(OO), 
								/* border */   new Square(OO), new Square(OO), new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   /* border */ new Square(OO), new Square(OO), 
								/* border */   new Square(OO), new Square(OO), new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   /* border */ new Square(OO), new Square(OO), 
								/* border */   new Square(OO), new Square(OO), new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   /* border */ new Square(OO), new Square(OO), 
								/* border */   new Square(OO), new Square(OO), new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   new Square(ee),   /* border */ new Square(OO), new Square(OO), 
								/* border */   new Square(OO), new Square(OO), new Square(Square.PAWN, b),   new Square(Square.PAWN, b),   new Square(Square.PAWN, b),   new Square(Square.PAWN, b),   new Square(Square.PAWN, b),   new Square(Square.PAWN, b),   new Square(Square.PAWN, b),   new Square(Square.PAWN, b), /* border */ new Square(OO), new Square(OO), 
								/* border */   new Square(OO), new Square(OO), new Square(Square.ROOK, b),   new Square(Square.KNIGHT, b), new Square(Square.BISHOP, b), new Square(Square.KING, b), new Square(Square.QUEEN, b), new Square(Square.BISHOP, b), new Square(Square.KNIGHT, b), new Square(Square.ROOK, b), /* border */ new Square(OO), new Square(OO), 
					           
					           new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), 
					           new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO), new Square(OO)};
		
	}
	
	// return a clean copy of the state, allowing easy undo back to the previous
	// state
	private GameState(GameState gameState, Move move) {
		// Only moves generated for the side to move are accepted. Anything else throws, and
		// getStateAfterMove turns that into null.
		ArrayList<Move> legalMoves = gameState.getAllPossibleMoves();
		if (!legalMoves.contains(move))
			throw new IllegalArgumentException("Move " + move + " not available for given game state.");
		
		// The turn flips on every accepted move.
		this.isWhitesTurn = !gameState.isWhitesTurn;

		// copy squares
		this.boardSquares = new Square[gameState.boardSquares.length];
		// Every square is copied so the previous state stays unchanged in the history, which lets
		// undo simply drop the last state. The destination is marked moved after any promotion, so
		// a promoted queen counts as moved too.
		for (int index = 0; index < boardSquares.length; index++ )
			this.boardSquares[index] = new Square(gameState.boardSquares[index]);
		
		// update the board with the move (assume legal for now)
		// copy the item moved to its final destination
		this.boardSquares[move.getDestIndex()] = new Square(this.boardSquares[move.getSourceIndex()]);
		// clear the square that now has the piece
		this.boardSquares[move.getSourceIndex()] = new Square(Square.EMPTY);
		
		// if a pawn reaches the other side, promote to queen
		if ( (move.getDestRow() == 0 || move.getDestRow() ==7) && boardSquares[move.getDestIndex()].getType() == Square.PAWN ) {
			// preserve color
			boolean isWhite = boardSquares[move.getDestIndex()].isWhite();
			// promote to queen
			this.boardSquares[move.getDestIndex()] = new Square(Square.QUEEN, isWhite);
		}
			
		
		// update moved status
		this.boardSquares[move.getDestIndex()].setHasMoved();
		
		// should take care of en passant here
	}
	
	public Square getSquare(int col, int row) {
		// This maps board coordinates 0..7 into the array; for example, col 0, row 0 gives 26 and
		// col 7, row 7 gives 117. It uses the same formula as Move's four-argument constructor.
		return boardSquares[col + 2 + 24 + row * 12];
	}
	
	public GameState getStateAfterMove(Move move) {
		try {
			// This returns null instead of throwing when the move is not legal in this state.
			return new GameState(this, move);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
	
	/**
	 * Find all moves available at the current state of the board
	 * @return the moves available to the player whose turn it is
	 */
	public ArrayList<Move> getAllPossibleMoves() {
		ArrayList<Move> allMoves = new ArrayList<Move>();
		// check all offsets from the current index and collect the possible
		// moves; on the 12-wide board, neighbours are +-1, +-11, +-12, +-13
		
		// for each piece
		for (int i = 0; i < boardSquares.length; i++) {
			// Border and empty squares are skipped here. Pieces of the side not to move yield no
			// moves inside findAllMovesFor.
			int type = boardSquares[i].getType();
			boolean isWhite = boardSquares[i].isWhite();
			boolean hasMoved = boardSquares[i].isMoved();
			
			if (type == Square.OUT_OF_BOUNDS || type == Square.EMPTY)
				continue;
			
			// A multiplier of 1 means a single step (king, knight). A multiplier of 99 slides
			// until the piece is blocked or leaves the board.
			if (type == Square.KING)
				allMoves.addAll(findAllMovesFor(i, new int[] {1, -1, 12, -12, 13, -13, 11, -11}, 1, true, true));
			if (type == Square.QUEEN)
				allMoves.addAll(findAllMovesFor(i, new int[] {1, -1, 12, -12, 13, -13, 11, -11}, 99, true, true));
			if (type == Square.BISHOP)
				allMoves.addAll(findAllMovesFor(i, new int[] {13, -13, 11, -11}, 99, true, true));
			if (type == Square.ROOK)
				allMoves.addAll(findAllMovesFor(i, new int[] {1, -1, 12, -12}, 99, true, true));
			if (type == Square.KNIGHT)
				allMoves.addAll(findAllMovesFor(i, new int[] {10, 14, 23, 25, -10, -14, -23, -25}, 1, true, true));
			
			// Pawns step forward only onto empty squares, two steps for an unmoved pawn, and step
			// diagonally only to capture. White moves +12 and black moves -12.
			if (type == Square.PAWN && isWhite && hasMoved)
				allMoves.addAll(findAllMovesFor(i, new int[] {12}, 1, true, false));
			if (type == Square.PAWN && isWhite && !hasMoved)
				allMoves.addAll(findAllMovesFor(i, new int[] {12}, 2, true, false));
			if (type == Square.PAWN && isWhite)
				allMoves.addAll(findAllMovesFor(i, new int[] {11, 13}, 1, false, true));
			
			if (type == Square.PAWN && !isWhite && hasMoved)
				allMoves.addAll(findAllMovesFor(i, new int[] {-12}, 1, true, false));
			if (type == Square.PAWN && !isWhite && !hasMoved)
				allMoves.addAll(findAllMovesFor(i, new int[] {-12}, 2, true, false));
			if (type == Square.PAWN && !isWhite)
				allMoves.addAll(findAllMovesFor(i, new int[] {-11, -13}, 1, false, true));
		}
		
		return allMoves;
	}
	
	// for a list of offsets and multiplier, iterate and check possibilities
	private ArrayList<Move> findAllMovesFor(int startIndex, 
									   int[] offsets, 
									   int multiplier, 
									   boolean justMovement, 
									   boolean justCapture) {
		ArrayList<Move> moves = new ArrayList<Move>();
		
		// the piece is not on the current player's team
		if (this.boardSquares[startIndex].isWhite() != isWhitesTurn)
			return moves;
		
		for (int offset: offsets) {
			int currentIndex = startIndex;
			int currentMultiplier = multiplier;
			
			while (true) {
				currentIndex += offset;
				// The walk never indexes outside the array, because the border stops it first.
				int type = boardSquares[currentIndex].getType();
				
				if (type == Square.OUT_OF_BOUNDS)
					break;
				if (type == Square.EMPTY && justMovement) 
					moves.add(new Move(startIndex, currentIndex));
				// captures enemy piece
				if (type != Square.EMPTY && type != Square.OUT_OF_BOUNDS
						&& boardSquares[currentIndex].isWhite() != isWhitesTurn 
						&& justCapture)  
					moves.add(new Move(startIndex, currentIndex));
				
				// keep searching in a direction
				currentMultiplier--;
				// The walk stops at the first occupied or border square, after recording any
				// capture, so sliding pieces cannot jump. It also stops once the multiplier is
				// used up.
				if (boardSquares[currentIndex].getType() != Square.EMPTY)
					break;
				if (currentMultiplier <= 0)
					break;
			}
		}
		
		return moves;
	}
	
	public boolean isWhitesTurn() {
		return isWhitesTurn;
	}
	
	public String getFeedback() {
		return (isWhitesTurn ? "White's turn" : "Black's turn");
	}

}
