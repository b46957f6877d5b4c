import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import com.nokia.mid.ui.FullCanvas;

/**
 * The maze game: 10 cells across and 12 down, 24 pixels each, under a 32 pixel status band. Each
 * paint is one tick of play.
 */
public final class GameCanvas extends FullCanvas {
	Easter_Bunny_N240_320 midlet;
	int score;
	int lives;
	int gameStarted=0;
	int gameOver=0;
	boolean paused=false;
	boolean soundOn=true;
	/**
	 * The egg's effect while timer counts down: 1 frozen, 2 slowed, 3 walking.
	 */
	int bonus;
	int timer;
	int stepCount;
	/** 1 to 4; a Bunny step takes 8, 6, 4 or 3 ticks. */
	int speed;
	boolean levelComplete;
	int frozen;
	int slowed;
	boolean walking;
	Random random=new Random();
	/**
	 * Cells are indexed [column][row], row running across and column down as Bunny moves:
	 * horizontalWalls holds the wall on a cell's left, verticalWalls the wall above it, each with
	 * one more entry for the far outer wall.
	 */
	int[][] horizontalWalls=new int[12][11];
	int[][] verticalWalls=new int[13][10];
	Bunny[] bunnies=new Bunny[4];
	static final int[] bunnyRows={9,0,9,5};
	static final int[] bunnyColumns={0,11,11,6};
	int playerRow;
	int playerColumn;
	/** The egg's cell; eggRow is -1 once the egg is taken. */
	int eggRow;
	int eggColumn;
	Image selectorImage;
	Image leftWalkFrame0, leftWalkFrame1, leftWalkFrame2;
	Image rightWalkFrame0, rightWalkFrame1, rightWalkFrame2;
	Image upWalkFrame0, upWalkFrame1, upWalkFrame2;
	Image downWalkFrame0, downWalkFrame1, downWalkFrame2;
	Image leftSet0Frame0, leftSet0Frame1, leftSet0Frame2;
	Image rightSet0Frame0, rightSet0Frame1, rightSet0Frame2;
	Image upSet0Frame0, upSet0Frame1, upSet0Frame2;
	Image downSet0Frame0, downSet0Frame1, downSet0Frame2;
	Image leftSet1Frame0, leftSet1Frame1, leftSet1Frame2;
	Image rightSet1Frame0, rightSet1Frame1, rightSet1Frame2;
	Image upSet1Frame0, upSet1Frame1, upSet1Frame2;
	Image downSet1Frame0, downSet1Frame1, downSet1Frame2;
	Image leftSet2Frame0, leftSet2Frame1, leftSet2Frame2;
	Image rightSet2Frame0, rightSet2Frame1, rightSet2Frame2;
	Image upSet2Frame0, upSet2Frame1, upSet2Frame2;
	Image downSet2Frame0, downSet2Frame1, downSet2Frame2;
	Image leftSet3Frame0, leftSet3Frame1, leftSet3Frame2;
	Image rightSet3Frame0, rightSet3Frame1, rightSet3Frame2;
	Image upSet3Frame0, upSet3Frame1, upSet3Frame2;
	Image downSet3Frame0, downSet3Frame1, downSet3Frame2;
	GameCanvas(Easter_Bunny_N240_320 midlet){
		this.midlet=midlet;
		try{
			selectorImage=Image.createImage("/other/selector.png");
			// One sheet of 16x20 frames: the walk frames on the first row, then a row per set.
			Image sheet=Image.createImage("/other/bunnies.png");
			Image[] frames=new Image[60];
			// Frame i is cut at column i%12 and row i/12, so the sheet must hold 5 rows of 12;
			// frame 27 is cut at x=48, y=40.
			for(int i=0;i<60;i++) frames[i]=Image.createImage(sheet,(i%12)*16,(i/12)*20,16,20,Sprite.TRANS_NONE);
			leftWalkFrame0=frames[0]; leftWalkFrame1=frames[1]; leftWalkFrame2=frames[2];
			rightWalkFrame0=frames[3]; rightWalkFrame1=frames[4]; rightWalkFrame2=frames[5];
			upWalkFrame0=frames[6]; upWalkFrame1=frames[7]; upWalkFrame2=frames[8];
			downWalkFrame0=frames[9]; downWalkFrame1=frames[10]; downWalkFrame2=frames[11];
			leftSet0Frame0=frames[12]; leftSet0Frame1=frames[13]; leftSet0Frame2=frames[14];
			rightSet0Frame0=frames[15]; rightSet0Frame1=frames[16]; rightSet0Frame2=frames[17];
			upSet0Frame0=frames[18]; upSet0Frame1=frames[19]; upSet0Frame2=frames[20];
			downSet0Frame0=frames[21]; downSet0Frame1=frames[22]; downSet0Frame2=frames[23];
			leftSet1Frame0=frames[24]; leftSet1Frame1=frames[25]; leftSet1Frame2=frames[26];
			rightSet1Frame0=frames[27]; rightSet1Frame1=frames[28]; rightSet1Frame2=frames[29];
			upSet1Frame0=frames[30]; upSet1Frame1=frames[31]; upSet1Frame2=frames[32];
			downSet1Frame0=frames[33]; downSet1Frame1=frames[34]; downSet1Frame2=frames[35];
			leftSet2Frame0=frames[36]; leftSet2Frame1=frames[37]; leftSet2Frame2=frames[38];
			rightSet2Frame0=frames[39]; rightSet2Frame1=frames[40]; rightSet2Frame2=frames[41];
			upSet2Frame0=frames[42]; upSet2Frame1=frames[43]; upSet2Frame2=frames[44];
			downSet2Frame0=frames[45]; downSet2Frame1=frames[46]; downSet2Frame2=frames[47];
			leftSet3Frame0=frames[48]; leftSet3Frame1=frames[49]; leftSet3Frame2=frames[50];
			rightSet3Frame0=frames[51]; rightSet3Frame1=frames[52]; rightSet3Frame2=frames[53];
			upSet3Frame0=frames[54]; upSet3Frame1=frames[55]; upSet3Frame2=frames[56];
			downSet3Frame0=frames[57]; downSet3Frame1=frames[58]; downSet3Frame2=frames[59];
		}
		catch(Exception e){System.out.println("game images not loaded "+e);}
		// A new canvas starts with score 1 and 4 lives; resetGame and newMaze change neither.
		score=1;
		lives=4;
		resetGame();
	}

	/**
	 * Starts from the first maze at speed 1, unpaused; score and lives are left to the caller.
	 */
	void resetGame(){
		paused=false;
		speed=1;
		newMaze();
	}

	/**
	 * Draws a new maze in which every cell can be reached: each cell but the first opens the wall
	 * on its left or the one above it, so a path leads from every cell back to the top-left one.
	 * Player, bunnies and egg take their start cells and any egg effect ends.
	 */
	void newMaze(){
		// Every wall starts closed. The loop below never opens column index 10 here or row index
		// 12 in verticalWalls, so the outer walls stay closed.
		for(int c=0;c<12;c++) for(int r=0;r<11;r++) horizontalWalls[c][r]=1;
		for(int c=0;c<13;c++) for(int r=0;r<10;r++) verticalWalls[c][r]=1;
		for(int c=0;c<12;c++){
			for(int r=0;r<10;r++){
				// The first cell has no inner wall on its left or above it, so nothing is opened
				// for it.
				if(c==0 && r==0) continue;
				// In the top band (c 0) the wall above is outer, so only the left one may open. At
				// the left edge (r 0) only the one above may open. This keeps the outer walls
				// closed, and keyPressed relies on that to stay inside the arrays.
				if(c==0 || (r>0 && random.nextInt(2)==0)) horizontalWalls[c][r]=0;
				else verticalWalls[c][r]=0;
			}
		}
		playerRow=0;
		playerColumn=0;
		for(int i=0;i<bunnies.length;i++){
			// Pixel position follows the cell: x = row*24, y = 32 + column*24. Bunny 1 at row 0,
			// column 11 starts at x=0, y=296.
			bunnies[i]=new Bunny(bunnyRows[i]*24,32+bunnyColumns[i]*24,bunnyRows[i],bunnyColumns[i],0,0,0,0,this);
		}
		// Never the start column nor the exit's.
		eggRow=random.nextInt(10);
		eggColumn=1+random.nextInt(10);
		levelComplete=false;
		bonus=0;
		timer=0;
		frozen=0;
		slowed=0;
		walking=false;
	}

	public void paint(Graphics g){
		g.setClip(0,0,240,320);
		g.setColor(0x000000);
		g.fillRect(0,0,240,320);
		// The count drops before the check, so timer=100 lasts exactly 100 paints, and the last
		// one clears every effect.
		if(timer>0){
			timer--;
			if(timer==0){
				bonus=0;
				frozen=0;
				slowed=0;
				walking=false;
			}
		}
		// Slowed bunnies move on every other tick only.
		if(bonus==2) slowed=1-slowed;
		g.setColor(0xc08040);
		// The line for r=10 falls at x=240 and the one for c=12 at y=320. Both lie outside the
		// 240x320 clip, so drawRect below draws the border one pixel inside.
		for(int c=0;c<12;c++) for(int r=0;r<11;r++) if(horizontalWalls[c][r]==1) g.drawLine(r*24,32+c*24,r*24,56+c*24);
		for(int c=0;c<13;c++) for(int r=0;r<10;r++) if(verticalWalls[c][r]==1) g.drawLine(r*24,32+c*24,r*24+24,32+c*24);
		g.drawRect(0,32,239,287);
		g.setColor(0x00ff00);
		// The exit square sits on the cell at row 9, column 11: x=220, y=300.
		g.fillRect(9*24+4,32+11*24+4,16,16);
		if(eggRow>=0){
			g.setColor(0xffffc0);
			g.fillArc(eggRow*24+6,32+eggColumn*24+4,12,16,0,360);
		}
		g.setColor(0xff4040);
		g.fillArc(playerRow*24+4,32+playerColumn*24+4,16,16,0,360);
		for(int i=0;i<bunnies.length;i++){
			bunnies[i].draw(g,i);
			// A bunny on the player's cell is caught while walking, else it costs a life.
			if(!bunnies[i].dead && bunnies[i].row==playerRow && bunnies[i].column==playerColumn && !paused && !levelComplete && gameOver==0){
				if(walking){
					bunnies[i].dead=true;
					score+=5;
				}
				else{
					lives--;
					// Only the player goes back to the start; bunnies keep their cells.
					playerRow=0;
					playerColumn=0;
					if(lives==0){
						gameOver=1;
						midlet.topScoreForm=new TopScoreForm(midlet);
						midlet.display.setCurrent(midlet.topScoreForm);
					}
				}
			}
		}
		// The full clip is set again around each text draw, so each draw starts from the whole
		// screen.
		g.setClip(0,0,240,320);
		MenuCanvas.font.drawText(g,"Score "+score+"  Lives "+lives+"  Steps "+stepCount,120,6,Graphics.TOP|Graphics.LEFT,true);
		g.setClip(0,0,240,320);
		if(levelComplete) MenuCanvas.font.drawText(g,"Maze complete! Press select",120,18,Graphics.TOP|Graphics.LEFT,true);
		g.setClip(0,0,240,320);
	}

	/**
	 * Arrows and 2, 4, 6, 8 move the player one cell where no wall stands; select opens the next
	 * maze once this one is complete; the right soft key pauses into the menu's submenu.
	 */
	public void keyPressed(int keyCode){
		switch(keyCode){
			case -1:            // up arrow
			case KEY_NUM2:
				// An up move checks the wall above the player's own cell, and a down move checks
				// the one above the next cell. The closed outer walls keep playerColumn+1 at 12 or
				// less and playerRow+1 at 10 or less. No key moves the player once the maze is
				// complete.
				if(!levelComplete && verticalWalls[playerColumn][playerRow]==0) move(0,-1);
				break;
			case -2:            // down arrow
			case KEY_NUM8:
				if(!levelComplete && verticalWalls[playerColumn+1][playerRow]==0) move(0,1);
				break;
			case -3:            // left arrow
			case KEY_NUM4:
				if(!levelComplete && horizontalWalls[playerColumn][playerRow]==0) move(-1,0);
				break;
			case -4:            // right arrow
			case KEY_NUM6:
				if(!levelComplete && horizontalWalls[playerColumn][playerRow+1]==0) move(1,0);
				break;
			case -5:            // select key
			case KEY_NUM5:
				if(levelComplete){
					// Speed stops at 4, and each later maze stays at 4.
					if(speed<4) speed++;
					newMaze();
				}
				break;
			case -7:            // right soft key
				// Paused is set before the menu is shown, so paint stops counting meetings at
				// once.
				paused=true;
				midlet.menu.state="submenu";
				midlet.menu.selectedItem=0;
				midlet.display.setCurrent(midlet.menu);
				break;
			default:;
		}
	}

	/**
	 * Moves the player, takes the egg on its cell and completes the maze on the bottom-right cell.
	 */
	void move(int across,int down){
		// across changes playerRow and down changes playerColumn, as in the field comments. Walls
		// are checked only by the caller.
		playerRow+=across;
		playerColumn+=down;
		stepCount++;
		// Once eggRow is -1 it can never match, so each maze gives one effect. A slowed effect
		// (bonus 2) sets no flag here; paint toggles slowed from bonus.
		if(playerRow==eggRow && playerColumn==eggColumn){
			eggRow=-1;
			bonus=1+random.nextInt(3);
			// About 5 seconds of 50 ms ticks.
			timer=100;
			if(bonus==1) frozen=1;
			if(bonus==3) walking=true;
		}
		// Movement stops once levelComplete is set, so the 10 points are added once per maze.
		if(playerRow==9 && playerColumn==11){
			levelComplete=true;
			score+=10;
		}
	}
}
