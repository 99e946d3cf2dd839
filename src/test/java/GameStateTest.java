/*
 * Unit tests for GameState move generation and move application. The tests set up positions by
 * writing Square objects straight into boardSquares. They check the results through
 * getAllPossibleMoves, getStateAfterMove and getSquare.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class GameStateTest {

	/**
	 * A zero-length Move supplies the board index for a column and row, so the tests never depend
	 * on how that index is computed.
	 */
	private static int at(int col, int row) {
		return new Move(col, row, col, row).getSourceIndex();
	}

	private static List<Move> movesFrom(GameState state, int col, int row) {
		List<Move> moves = new ArrayList<>();
		for (Move move : state.getAllPossibleMoves())
			if (move.getSourceIndex() == at(col, row))
				moves.add(move);
		return moves;
	}

	@Test
	public void startingPositionHasTwentyMoves() {
		// The 16 pawn moves plus 4 knight moves give 20.
		assertEquals(20, new GameState().getAllPossibleMoves().size());
	}

	@Test
	public void onlyLegalMovesAreMadeAndTheEarlierStateStaysAsItWas() {
		GameState start = new GameState();
		// Both are refused: a three-square pawn step, and a black pawn moved on White's turn.
		assertNull(start.getStateAfterMove(new Move(1, 1, 1, 4)));
		assertNull(start.getStateAfterMove(new Move(1, 6, 1, 5)));

		GameState next = start.getStateAfterMove(new Move(1, 1, 1, 3));
		assertEquals(Square.PAWN, next.getSquare(1, 3).getType());
		assertEquals(Square.EMPTY, next.getSquare(1, 1).getType());
		assertFalse(next.isWhitesTurn());
		// The checks on start prove that getStateAfterMove returns a new state and leaves the
		// earlier one untouched.
		assertEquals(Square.PAWN, start.getSquare(1, 1).getType());
		assertFalse(start.getSquare(1, 1).isMoved());
		assertEquals(Square.EMPTY, start.getSquare(1, 3).getType());
		assertTrue(start.isWhitesTurn());
	}

	@Test
	public void slidingPiecesStopAtTheFirstPieceAndCaptureOnlyTheOtherSide() {
		GameState state = new GameState();
		// A white rook dropped on d4 of the starting board.
		state.boardSquares[at(3, 3)] = new Square(Square.ROOK, true);
		List<Move> moves = movesFrom(state, 3, 3);
		assertTrue(moves.contains(new Move(3, 3, 3, 6)));
		assertFalse(moves.contains(new Move(3, 3, 3, 7)));
		assertTrue(moves.contains(new Move(3, 3, 3, 2)));
		assertFalse(moves.contains(new Move(3, 3, 3, 1)));
		// The rook has 3 squares up, ending by capturing on row 6, 1 square down, and 3 + 4
		// squares along its row, for 11 in all.
		assertEquals(11, moves.size());
	}

	@Test
	public void pawnStepsTwoOnlyWhileUnmovedAndCapturesOnlyDiagonally() {
		GameState start = new GameState();
		assertEquals(List.of(new Move(1, 1, 1, 2), new Move(1, 1, 1, 3)), movesFrom(start, 1, 1));
		// The black reply h7-h6 hands the turn back to White so the b3 pawn can be queried again.
		GameState moved = start.getStateAfterMove(new Move(1, 1, 1, 2)).getStateAfterMove(new Move(7, 6, 7, 5));
		assertEquals(List.of(new Move(1, 2, 1, 3)), movesFrom(moved, 1, 2));

		GameState blocked = new GameState();
		// The knight on b3 blocks both straight steps, which leaves only the diagonal capture on
		// c3.
		blocked.boardSquares[at(1, 2)] = new Square(Square.KNIGHT, false);
		blocked.boardSquares[at(2, 2)] = new Square(Square.KNIGHT, false);
		assertEquals(List.of(new Move(1, 1, 2, 2)), movesFrom(blocked, 1, 1));
	}

	@Test
	public void pawnReachingTheLastRowBecomesAQueen() {
		GameState state = new GameState();
		// The black rook on a8 is removed and a white pawn replaces the black one on a7, so a7-a8
		// is a legal promoting move.
		state.boardSquares[at(0, 7)] = new Square(Square.EMPTY);
		state.boardSquares[at(0, 6)] = new Square(Square.PAWN, true);
		Square promoted = state.getStateAfterMove(new Move(0, 6, 0, 7)).getSquare(0, 7);
		assertEquals(Square.QUEEN, promoted.getType());
		assertTrue(promoted.isWhite());
	}

}
