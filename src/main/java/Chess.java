import java.util.ArrayList;

import javafx.application.Application;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.stage.Stage;

/**
 * Demo chess game.  
 * An example of user interaction with a GUI
 *
 */
public class Chess extends Application {
	
	/**
	 * The three histories stay aligned. gameStateHistory holds the starting state plus one state
	 * per move, so it is always one longer than the other two. Entry i is the state in which move
	 * i was made.
	 */
	private ArrayList<GameState> gameStateHistory;
	private ArrayList<Move> moveHistory;
	private ArrayList<String> moveNotationHistory;
	
	/**
	 * This is the selected source square in board coordinates. Both are null when nothing is
	 * selected, and they are set or cleared together.
	 */
	private Integer clickRow;
	private Integer clickCol;
	private GraphicsContext graphics;
	private TextArea moveHistoryTextArea;
	private Label feedback;
	
	// chess piece images
	private static final Image W_ROOK = new Image("img/w_rook_png_shadow_128px.png");
	private static final Image B_ROOK = new Image("img/b_rook_png_shadow_128px.png");
	private static final Image W_KNIGHT = new Image("img/w_knight_png_shadow_128px.png");
	private static final Image B_KNIGHT = new Image("img/b_knight_png_shadow_128px.png");
	private static final Image W_BISHOP = new Image("img/w_bishop_png_shadow_128px.png");
	private static final Image B_BISHOP = new Image("img/b_bishop_png_shadow_128px.png");
	private static final Image W_QUEEN = new Image("img/w_queen_png_shadow_128px.png");
	private static final Image B_QUEEN = new Image("img/b_queen_png_shadow_128px.png");
	private static final Image W_KING = new Image("img/w_king_png_shadow_128px.png");
	private static final Image B_KING = new Image("img/b_king_png_shadow_128px.png");
	private static final Image W_PAWN = new Image("img/w_pawn_png_shadow_128px.png");
	private static final Image B_PAWN = new Image("img/b_pawn_png_shadow_128px.png");
	
	public static void main(String[] args) {
		launch(args);
	}

	public void start(Stage mainStage) {
		VBox rootNodes;
		Scene scene;

		// Initialize the GUI
		{
			// A vertical stack of components
			rootNodes = new VBox();

			// Create a Scene object with the rootNodes VBox
			scene = new Scene(rootNodes);

			// Describe the mainStage by assigning the scene that has the VBox
			mainStage.setTitle("Chess");
			mainStage.setScene(scene);

			// Create a Canvas object and add it to the VBox
			Canvas canvas = new Canvas(400, 400);
			graphics = canvas.getGraphicsContext2D();
			
			// Create a text area (and set the font)
			moveHistoryTextArea = new TextArea();
			moveHistoryTextArea.setFont(Font.font("Courier New", FontWeight.BOLD, 12));
			// The width fits a sample line of move notation (23 characters), so long entries stay
			// on one line.
			moveHistoryTextArea.setPrefColumnCount("129. b1Rxb8R+ a1Rxa8R++".length());
			moveHistoryTextArea.setEditable(false);
			moveHistoryTextArea.setPrefHeight(400); // height of move history area, same as the canvas
			moveHistoryTextArea.setMinHeight(400);
			moveHistoryTextArea.setMaxHeight(400);
			
			// Add the canvas and text area inside an HBox with 20 px spacing
			HBox topArea = new HBox(20, canvas, moveHistoryTextArea);
			topArea.setAlignment(Pos.CENTER);
			rootNodes.getChildren().add(topArea);
			
			feedback = new Label("");
			HBox feedbackArea = new HBox(20, feedback);
			feedbackArea.setAlignment(Pos.CENTER);
			rootNodes.getChildren().add(feedbackArea);
			
			// Create buttons and add them in an HBox
			Button btnUndo = new Button("Undo");
			Button btnReset = new Button("Reset");
			Button btnAIvsAImove = new Button("AI move");
			HBox buttons = new HBox(20, btnUndo, btnReset, btnAIvsAImove);
			buttons.setAlignment(Pos.CENTER);
			buttons.setPadding(new Insets(10, 10, 10, 10));
			rootNodes.getChildren().add(buttons);

			
			// Set up the data members for the game
			this.gameStateHistory = new ArrayList<GameState>();
			// The list starts with the initial position so board() always has a state to return.
			gameStateHistory.add(new GameState());
			this.moveHistory = new ArrayList<Move>();
			this.moveNotationHistory = new ArrayList<String>();
			
			clickRow = null;
			clickCol = null;

			// Event handlers
			{
				canvas.setOnMousePressed(e -> mouseClick(e));
				btnUndo.setOnAction(e -> undo(e));
				btnReset.setOnAction(e -> reset(e));
				btnAIvsAImove.setOnAction(e -> moveAI(e));
			}

			// Let's get drawing the board and spaces
			// - - - - - - - - - - - - - - - - - - -
			updateScreen();

			// One final thing, what are the minimum sizes of the screen?
			{
				// Set the starting width of the window
				mainStage.setWidth(664);

				// Set the minimum size to the starting size
				mainStage.setMinWidth(mainStage.getWidth());

				// Show the stage, so that it has a height
				mainStage.show();

				// The minimum size is fixed at the starting size, so the window cannot shrink
				// below the canvas and text area.
				mainStage.setMinHeight(mainStage.getHeight());
			}
		} // end GUI initialization
	}

	/**
	 * Draw order matters: squares first, then the translucent last-move highlight, then the pieces
	 * on top of it, and last the selection highlight over the selected piece.
	 */
	private void updateScreen() {
		// Draw squares of the board
		for (int col = 0; col < 8; col++) {
			for (int row = 0; row < 8; row++) {
				// Alternate colors
				graphics.setFill((col + row) % 2 == 0 ? Color.BURLYWOOD : Color.FORESTGREEN);
				// Draw the square
				graphics.fillRect(50 * col, 50 * row, 50, 50);
			}
		}
		
		// Highlight the from and to positions of the previous move
		if (!moveHistory.isEmpty()) {
			// Alpha 0.6 lets the square colour show through the red.
			graphics.setFill(new Color(1, 0, 0, 0.6));
			Move lastMove = moveHistory.get(moveHistory.size() - 1);
			graphics.fillRect(50 * lastMove.getSourceCol(), 50 * lastMove.getSourceRow(), 50, 50);
			graphics.fillRect(50 * lastMove.getDestCol(), 50 * lastMove.getDestRow(), 50, 50);
		}
		
		// chess pieces
		for (int col = 0; col < 8; col++) {
			for (int row = 0; row < 8; row++) {
				Square square = board().getSquare(col, row);
				
				if (square.getType() == Square.PAWN && square.isWhite())
					graphics.drawImage(W_PAWN, 50 * col, 50 * row, 50, 50);
				if (square.getType() == Square.PAWN && !square.isWhite())
					graphics.drawImage(B_PAWN, 50 * col, 50 * row, 50, 50);
				
				if (square.getType() == Square.KNIGHT && square.isWhite())
					graphics.drawImage(W_KNIGHT, 50 * col, 50 * row, 50, 50);
				if (square.getType() == Square.KNIGHT && !square.isWhite())
					graphics.drawImage(B_KNIGHT, 50 * col, 50 * row, 50, 50);
				
				if (square.getType() == Square.BISHOP && square.isWhite())
					graphics.drawImage(W_BISHOP, 50 * col, 50 * row, 50, 50);
				if (square.getType() == Square.BISHOP && !square.isWhite())
					graphics.drawImage(B_BISHOP, 50 * col, 50 * row, 50, 50);
				
				if (square.getType() == Square.ROOK && square.isWhite())
					graphics.drawImage(W_ROOK, 50 * col, 50 * row, 50, 50);
				if (square.getType() == Square.ROOK && !square.isWhite())
					graphics.drawImage(B_ROOK, 50 * col, 50 * row, 50, 50);
				
				if (square.getType() == Square.QUEEN && square.isWhite())
					graphics.drawImage(W_QUEEN, 50 * col, 50 * row, 50, 50);
				if (square.getType() == Square.QUEEN && !square.isWhite())
					graphics.drawImage(B_QUEEN, 50 * col, 50 * row, 50, 50);
				
				if (square.getType() == Square.KING && square.isWhite())
					graphics.drawImage(W_KING, 50 * col, 50 * row, 50, 50);
				if (square.getType() == Square.KING && !square.isWhite())
					graphics.drawImage(B_KING, 50 * col, 50 * row, 50, 50);
			}
		}

		// Highlight the selected piece
		if (clickRow != null) {
			graphics.setFill(new Color(1, 1, 0, 0.5));
			graphics.fillRect(50 * clickCol, 50 * clickRow, 50, 50);
		}

		// Set the feedback label
		feedback.setText(board().getFeedback());
	}

	// shortcut
	private GameState board() {
		// The list is never empty here: the constructor and reset each add a state, and undo never
		// removes the first one.
		return gameStateHistory.get(gameStateHistory.size() - 1);
	}

	public void reset(ActionEvent e) {
		this.gameStateHistory = new ArrayList<GameState>();
		gameStateHistory.add(new GameState());
		this.moveHistory = new ArrayList<Move>();
		this.moveNotationHistory = new ArrayList<String>();
		
		clickRow = null;
		clickCol = null;
		
		// empty the text area
		moveHistoryTextArea.setText("");
		
		updateScreen();
	}
	
	/**
	 * Math.random is in [0, 1), so the index is always below the list size. With no moves the
	 * button does nothing.
	 */
	public void moveAI(ActionEvent e) {
		ArrayList<Move> allMoves = board().getAllPossibleMoves();
		if (allMoves.size() <= 0)
			return;
		
		// random move for now
		Move move = allMoves.get((int) (Math.random() * allMoves.size()));
		makeMove(move);
	}
	
	/**
	 * Update game states; called whenever a player or AI move is made
	 * 
	 * @param move The move to make
	 */
	private void makeMove(Move move) {
		// new game state from current game state, if move was legal
		GameState newGameState = board().getStateAfterMove(move);
		
		// move was not legal, don't do it
		if (newGameState == null)
			return;
		
		// update game state history
		gameStateHistory.add(newGameState);
		
		// update move history
		moveHistory.add(move);
		moveNotationHistory.add(move + "");
		
		updateScreen();
		
		// Only the newest move is appended here; the whole text is rebuilt only on undo.
		writeMoveHistoryForIndex(moveNotationHistory.size() - 1);
	}

	
	/**
	 * Mouse click position -> canvas board square -> action, depending on
	 * previous state
	 * 
	 * @param click Mouse click position
	 */
	public void mouseClick(MouseEvent click) {
		// convert mouse click to canvas square (0 to 7)
		int selectedCol = (int) (click.getX() / 50);
		// Squares are 50 px, so a click at x = 130 maps to column 2. A click on one of the mover's
		// own pieces always (re)selects it. Empty squares report black, so the EMPTY check stops
		// them from being selected on black's turn.
		int selectedRow = (int) (click.getY() / 50);

		// active player selected a new piece to move
		if (board().getSquare(selectedCol, selectedRow).isWhite() == board().isWhitesTurn()
				&& board().getSquare(selectedCol, selectedRow).getType() != Square.EMPTY) {

			// select source row,col to move from
			clickRow = selectedRow;
			clickCol = selectedCol;
		}

		// select a moveto
		else if (clickRow != null) {
			// attempt to make move
			makeMove(new Move(clickCol, clickRow, selectedCol, selectedRow));
			
			// reset clicks
			clickCol = null;
			// The selection is cleared after every attempted move, legal or not.
			clickRow = null;
		}

		updateScreen();
	}

	public void undo(ActionEvent e) {
		// There is nothing to undo when only the starting state is left.
		if (gameStateHistory.size() <= 1)
			return;
		
		// remove most recent records
		gameStateHistory.remove(gameStateHistory.size() - 1);
		// All three histories drop their last entry together so they stay aligned.
		moveHistory.remove(moveHistory.size() - 1);
		moveNotationHistory.remove(moveNotationHistory.size() - 1);
		
		// reset clicks
		clickRow = null;
		clickCol = null;

		// The text is rebuilt from scratch because appendText cannot remove the last line.
		refreshMoveHistoryDisplay();
		updateScreen();

	}
	
	/**
	 * Empty and write back all the moves in the history structure
	 */
	private void refreshMoveHistoryDisplay() {
		moveHistoryTextArea.setText("");
		for (int i = 0; i < moveHistory.size(); i++) {
			writeMoveHistoryForIndex(i);
		}
	}
	
	/**
	 * Write the move for the move history into the text area
	 * @param i Index for the move for which to write the details
	 */
	private void writeMoveHistoryForIndex(int i) {
		// This is the state before move i, so its turn flag tells which side played the move.
		GameState gameState = gameStateHistory.get(i);
		Move move = moveHistory.get(i);
		
		// White moves start a new line numbered i/2 + 1; for example, i=0 gives "1." and i=2 gives
		// "2.". Black moves follow on the same line.
		if (gameState.isWhitesTurn())
			moveHistoryTextArea.appendText("\n" + (i/2 + 1) + ". " + move);
		else
			moveHistoryTextArea.appendText("  " + move);
	}
	
}
