/*
 * Drives the Chess window through its real JavaFX controls. The tests press on the board canvas
 * and fire its buttons, then read the move list and turn label. Every UI call is sent to the
 * JavaFX thread through fx, and openWindow builds a fresh window before each test, so no state
 * carries between tests.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import javafx.application.Platform;
import javafx.geometry.Point2D;
import javafx.scene.canvas.Canvas;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class ChessTest {

	private Canvas canvas;
	private TextArea moveList;
	private Label turn;
	private Button undo;
	private Button reset;
	private Button aiMove;

	@BeforeAll
	public static void startPlatform() {
		// The toolkit can be started only once per JVM, so this runs once for the whole class and
		// not before each test.
		Platform.startup(() -> {});
	}

	/**
	 * Queues the action on the FX thread and blocks until it finishes. A failure inside it comes
	 * back as an ExecutionException, and a hang longer than 10 seconds ends in a TimeoutException.
	 */
	private static <T> T fx(Callable<T> action) throws Exception {
		FutureTask<T> task = new FutureTask<>(action);
		Platform.runLater(task);
		return task.get(10, TimeUnit.SECONDS);
	}

	@BeforeEach
	public void openWindow() throws Exception {
		// The child indices below assume a fixed layout: the first row holds the canvas and move
		// list, the second holds the turn label, and the third holds undo, reset and AI move in
		// that order.
		VBox root = fx(() -> {
			Stage stage = new Stage();
			new Chess().start(stage);
			return (VBox) stage.getScene().getRoot();
		});
		HBox top = (HBox) root.getChildren().get(0);
		HBox buttons = (HBox) root.getChildren().get(2);
		canvas = (Canvas) top.getChildren().get(0);
		moveList = (TextArea) top.getChildren().get(1);
		turn = (Label) ((HBox) root.getChildren().get(1)).getChildren().get(0);
		undo = (Button) buttons.getChildren().get(0);
		reset = (Button) buttons.getChildren().get(1);
		aiMove = (Button) buttons.getChildren().get(2);
	}

	private void press(double x, double y) throws Exception {
		fx(() -> {
			// MouseEvent takes scene and screen coordinates, so the canvas-local point is
			// converted first. The scene point is passed for both.
			Point2D p = canvas.localToScene(x, y);
			canvas.fireEvent(new MouseEvent(MouseEvent.MOUSE_PRESSED, p.getX(), p.getY(), p.getX(), p.getY(),
					MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, false, false, false, null));
			return null;
		});
	}

	private void fire(Button button) throws Exception {
		fx(() -> {
			button.fire();
			return null;
		});
	}

	private String moves() throws Exception {
		return fx(() -> moveList.getText().trim());
	}

	private String turn() throws Exception {
		return fx(() -> turn.getText());
	}

	@Test
	public void clicksMoveTheSelectedPieceOnlyWhereItCanGo() throws Exception {
		// With 50-pixel squares, as the expected "b2-b4" implies, (75,75) is column 1 row 1 and
		// (75,175) is row 3. Black's (125,325) is c7, and (125,175) asks that pawn for an illegal
		// three-square move.
		press(75, 75);
		press(75, 175);
		assertEquals("1. b2-b4", moves());
		assertEquals("Black's turn", turn());

		press(125, 325);
		press(125, 175);
		assertEquals("1. b2-b4", moves());
		assertEquals("Black's turn", turn());
	}

	@Test
	public void undoTakesBackTheLastMoveAndDoesNothingAtTheStart() throws Exception {
		// Undo with no moves must leave the empty list and White to move.
		fire(undo);
		assertEquals("", moves());
		assertEquals("White's turn", turn());

		press(75, 75);
		press(75, 175);
		press(125, 325);
		press(125, 225);
		assertEquals("1. b2-b4  c7-c5", moves());
		fire(undo);
		assertEquals("1. b2-b4", moves());
		assertEquals("Black's turn", turn());
	}

	@Test
	public void resetEmptiesTheMoveList() throws Exception {
		// Three AI moves leave Black to move with a non-empty list, so the reset visibly changes
		// both.
		fire(aiMove);
		fire(aiMove);
		fire(aiMove);
		fire(reset);
		assertEquals("", moves());
		assertEquals("White's turn", turn());
	}

	@Test
	public void aiMovePlaysOneLegalMoveForTheSideToMove() throws Exception {
		Set<String> legal = new HashSet<>();
		// A fresh GameState gives White's opening moves, formatted the way the first line of the
		// move list shows them.
		for (Move move : new GameState().getAllPossibleMoves())
			legal.add("1. " + move);
		fire(aiMove);
		assertTrue(legal.contains(moves()), moves());
		assertEquals("Black's turn", turn());
	}

}
