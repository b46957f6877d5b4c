/*
 * Drives the maze game through Emulator, from a fresh main menu each time, with every bunny marked
 * dead so that only a bunny a test revives can meet the player. Keys go through Emulator.press,
 * which reaches the game canvas only while it is shown. Fields of GameCanvas are read and set
 * directly. Paint runs on the emulator's repaint thread, so anything that happens per tick is
 * checked after Emulator.ticks has slept.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * The maze game that Start Game opens.
 */
public class GameTest {
	@Test
	public void playerMovesWhereNoWallStands() throws Exception {
		Easter_Bunny_N240_320 midlet = Emulator.startToMenu();
		GameCanvas game = Emulator.startGame(midlet);
		assertEquals(1, game.gameStarted);
		// newMaze skips cell 0,0, so both its left and upper walls stay closed: neither press
		// moves the player or counts a step.
		Emulator.press(midlet, -3);
		Emulator.press(midlet, Canvas.KEY_NUM2);
		assertEquals(0, game.playerRow);
		assertEquals(0, game.playerColumn);
		assertEquals(0, game.stepCount);

		// The keys mix arrow codes with digit keys. Each expected move is worked out from the same
		// wall arrays that keyPressed reads, so the check holds on any random maze. For example,
		// -4 at row 2, column 3 reads horizontalWalls[3][3]; if that is 0, the player goes to row
		// 3 and stepCount rises by one.
		int[] keys = {-4, -2, -4, -2, -3, -1, Canvas.KEY_NUM6, Canvas.KEY_NUM8, Canvas.KEY_NUM4, Canvas.KEY_NUM2};
		int steps = 0;
		for (int n = 0; n < 30; n++) {
			int key = keys[n % keys.length];
			int row = game.playerRow;
			int column = game.playerColumn;
			int across = 0;
			int down = 0;
			int wall;
			if (key == -3 || key == Canvas.KEY_NUM4) {
				wall = game.horizontalWalls[column][row];
				across = -1;
			} else if (key == -4 || key == Canvas.KEY_NUM6) {
				// Right reads the left wall of the next cell. At row 9 that is index 10, the outer
				// wall, which is never opened, so the player cannot leave the grid; down at column
				// 11 reads verticalWalls[12] in the same way.
				wall = game.horizontalWalls[column][row + 1];
				across = 1;
			} else if (key == -1 || key == Canvas.KEY_NUM2) {
				wall = game.verticalWalls[column][row];
				down = -1;
			} else {
				wall = game.verticalWalls[column + 1][row];
				down = 1;
			}
			Emulator.press(midlet, key);
			if (wall == 0) steps++;
			else across = down = 0;
			assertEquals(row + across, game.playerRow);
			assertEquals(column + down, game.playerColumn);
			assertEquals(steps, game.stepCount);
		}
	}

	@Test
	public void bunnyCostsALifeAndTheLastEndsTheGame() throws Exception {
		Easter_Bunny_N240_320 midlet = Emulator.startToMenu();
		GameCanvas game = Emulator.startGame(midlet);
		// newMaze always opens the left wall of column 0's second cell, so this step to row 1
		// always succeeds and the return to 0,0 after the hit can be seen.
		Emulator.press(midlet, -4);
		Emulator.meetBunny(game, 1);
		assertEquals(3, game.lives);
		assertEquals(0, game.playerRow);
		assertEquals(0, game.playerColumn);

		// loseGame sets lives to 1, so the next meeting sets gameOver to 1 and shows the Top Score
		// form.
		Emulator.loseGame(midlet);
		assertEquals(1, game.gameOver);
		assertSame(midlet.topScoreForm, midlet.display.getCurrent());
		// After cancelling, the same canvas object is expected back under Play Again with lives 4,
		// score 1 and gameOver 0.
		midlet.topScoreForm.commandAction(midlet.topScoreForm.cancelCommand, midlet.topScoreForm);
		Emulator.waitForScreen(midlet, midlet.menu);
		Emulator.press(midlet, -7);
		Emulator.ticks(2);
		assertEquals("Play Again", midlet.menu.mainMenuItems[0]);
		Emulator.startGame(midlet);
		assertSame(game, midlet.display.getCurrent());
		assertEquals(4, game.lives);
		assertEquals(1, game.score);
		assertEquals(0, game.gameOver);
	}

	@Test
	public void exitCompletesTheMazeAndSelectOpensAFasterOne() throws Exception {
		Easter_Bunny_N240_320 midlet = Emulator.startToMenu();
		GameCanvas game = Emulator.startGame(midlet);
		int score = game.score;
		// one step before the exit, on the side where its wall is open; back is the way out
		int back = -3;
		// In newMaze, the exit cell opens either the wall above it or the one on its left, never
		// both. If verticalWalls[11][9] is closed, the player comes in from row 8 instead.
		if (game.verticalWalls[11][9] == 0) {
			game.playerRow = 9;
			game.playerColumn = 10;
			Emulator.press(midlet, -2);
			back = -1;
		} else {
			game.playerRow = 8;
			game.playerColumn = 11;
			Emulator.press(midlet, -4);
		}
		assertTrue(game.levelComplete);
		assertEquals(score + 10, game.score);
		// Once levelComplete is set, move keys are ignored, so this press leaves the player on the
		// exit cell.
		Emulator.press(midlet, back);
		assertEquals(9, game.playerRow);
		assertEquals(11, game.playerColumn);

		// Select raises speed from 1 to 2 and calls newMaze, which resets the position and flags
		// but keeps score and lives.
		Emulator.press(midlet, -5);
		assertFalse(game.levelComplete);
		assertEquals(2, game.speed);
		assertEquals(0, game.playerRow);
		assertEquals(0, game.playerColumn);
		assertEquals(score + 10, game.score);
		assertEquals(4, game.lives);
	}

	@Test
	public void eggFreezesSlowsOrLetsBunniesBeCaughtUntilItsTimeIsUp() throws Exception {
		Easter_Bunny_N240_320 midlet = Emulator.startToMenu();
		GameCanvas game = Emulator.startGame(midlet);
		boolean[] seen = new boolean[4];
		// Each taken egg draws one of three effects at random, so the loop repeats until effects
		// 1, 2 and 3 have all appeared. Each round takes the egg with one step right and returns
		// with one step left.
		for (int n = 0; n < 60 && !(seen[1] && seen[2] && seen[3]); n++) {
			// the egg on the cell right of the start, whose left wall is always open
			game.eggRow = 1;
			game.eggColumn = 0;
			Emulator.press(midlet, -4);
			Emulator.press(midlet, -3);
			assertEquals(-1, game.eggRow);
			int bonus = game.bonus;
			seen[bonus] = true;
			int timer = game.timer;
			Emulator.ticks(2);
			assertTrue(game.timer < timer);
			// The test expects a revived bunny to hold both coordinates for five ticks while
			// frozen is 1.
			if (bonus == 1) {
				assertEquals(1, game.frozen);
				Bunny bunny = game.bunnies[0];
				bunny.dead = false;
				Emulator.ticks(10);
				int x = bunny.x;
				int y = bunny.y;
				Emulator.ticks(5);
				assertEquals(x, bunny.x);
				assertEquals(y, bunny.y);
				bunny.dead = true;
			} else if (bonus == 2) {
				// While bonus is 2, paint flips slowed on every tick, so twenty samples 20 ms
				// apart should see both 0 and 1.
				boolean[] slowed = new boolean[2];
				for (int i = 0; i < 20; i++) {
					slowed[game.slowed] = true;
					Thread.sleep(20);
				}
				assertTrue(slowed[0] && slowed[1]);
			} else {
				assertTrue(game.walking);
				int score = game.score;
				// While walking is true, a meeting kills the bunny for 5 points and costs no life.
				Emulator.meetBunny(game, 2);
				assertTrue(game.bunnies[2].dead);
				assertEquals(score + 5, game.score);
				assertEquals(4, game.lives);
			}
			// When the countdown reaches 0, paint clears bonus, frozen, slowed and walking
			// together.
			game.timer = 2;
			Emulator.ticks(4);
			assertEquals(0, game.bonus);
			assertEquals(0, game.frozen);
			assertEquals(0, game.slowed);
			assertFalse(game.walking);
		}
		assertTrue(seen[1] && seen[2] && seen[3]);
	}

	@Test
	public void softKeyOpensSubmenuWhoseItemsWork() throws Exception {
		Easter_Bunny_N240_320 midlet = Emulator.startToMenu();
		GameCanvas game = Emulator.startGame(midlet);
		MenuCanvas menu = midlet.menu;
		Emulator.press(midlet, -4);
		// A copied row of walls shows that resuming keeps the same maze rather than drawing a new
		// one.
		int[] walls = (int[]) game.horizontalWalls[5].clone();
		Emulator.press(midlet, -7);
		assertTrue(game.paused);
		assertEquals("submenu", menu.state);
		assertEquals(0, menu.selectedItem);
		Emulator.waitForScreen(midlet, menu);

		// Submenu item 0 resumes the game with its position and step count kept.
		Emulator.press(midlet, -5);
		Emulator.waitForScreen(midlet, game);
		assertFalse(game.paused);
		assertEquals(1, game.playerRow);
		assertEquals(1, game.stepCount);
		for (int i = 0; i < walls.length; i++) assertEquals(walls[i], game.horizontalWalls[5][i]);

		Emulator.press(midlet, -7);
		Emulator.waitForScreen(midlet, menu);
		// Item 1 starts over: the test expects the start cell, no steps, 4 lives and score 1.
		Emulator.press(midlet, -2);
		Emulator.press(midlet, -5);
		Emulator.waitForScreen(midlet, game);
		assertFalse(game.paused);
		assertEquals(0, game.playerRow);
		assertEquals(0, game.stepCount);
		assertEquals(4, game.lives);
		assertEquals(1, game.score);

		Emulator.press(midlet, -7);
		Emulator.waitForScreen(midlet, menu);
		// Item 2 leaves the game for the main menu with the first item selected.
		Emulator.press(midlet, -2);
		Emulator.press(midlet, -2);
		Emulator.press(midlet, -5);
		assertEquals("menu", menu.state);
		assertEquals(0, menu.selectedItem);
	}
}
