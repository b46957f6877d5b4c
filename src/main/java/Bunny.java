/*
 * Moves and draws one bunny that wanders a walled grid at random, one cell per step. Each call to
 * draw does up to three things in order. While idle it may pick a random side and begin a step if
 * no wall blocks it. It then draws the sprite for its direction and animation frame, and then
 * advances the pixel position. Every step covers 24 pixels whatever the speed, and it ends by
 * shifting the grid index one cell and going idle. Flags, speed, wall arrays, the random source
 * and the images all come from the shared GameCanvas, whose fields draw never assigns.
 */
import javax.microedition.lcdui.Graphics;

public final class Bunny {
	/**
	 * Pixel position of the sprite before the fixed offset of 4 and 2 that is added when drawing.
	 * The movement code changes it in steps set by game.speed.
	 */
	int x;
	int y;
	/**
	 * Grid index that changes with x: going left lowers it and going right raises it by one per
	 * finished step. It is the second index into both wall arrays.
	 */
	int row;
	/**
	 * Grid index that changes with y: going up lowers it and going down raises it. It is the first
	 * index into both wall arrays.
	 */
	int column;
	/**
	 * Number of movement calls made in the current step; it goes back to 0 when the step ends.
	 */
	int frame;
	/**
	 * Animation frame from 0 to 2, taken in turn while moving normally and reset to 0 at the end
	 * of each step.
	 */
	int animFrame;
	/**
	 * 0 between cells and 1 while a step is in progress; only state 0 lets draw pick a new
	 * direction.
	 */
	int state;
	/**
	 * 1 is left, 2 right, 3 up and 4 down; it selects both the images and which coordinate moves.
	 */
	int direction;
	int choice;
	/**
	 * While true, draw neither moves nor draws the bunny.
	 */
	boolean dead = false;
	boolean initialized = false;
	/**
	 * Shared canvas read on every call; draw also takes values from its random source.
	 */
	GameCanvas game;
	
	/**
	 * Stores the values as given; nothing ties x and y to row and column, which stay in step only
	 * because draw moves both together. Passing state 1 starts the bunny partway into a step in
	 * the given direction.
	 */
	Bunny(int x, int y, int row, int column, int frame, int animFrame,int state , int direction, GameCanvas game) {
		this.x = x;
		this.y = y;
		this.row = row;
		this.column = column;
		this.frame = frame;
		this.animFrame = animFrame;
		this.state = state;
		this.direction = direction;
		this.game = game;
	}

	/**
	 * Draws the bunny and advances it one step; spriteSet selects the sprite set, 0 to 3. State
	 * 0 means it is waiting for a new direction; state 1 means it is moving toward the next cell.
	 */
	public final void draw(Graphics g, int spriteSet) {

		// A new direction is picked only between steps and only during normal play; a paused,
		// level-complete, dead, frozen or slowed bunny keeps its state.
		if(state == 0 && !game.paused && !game.levelComplete && !dead && game.frozen == 0 && game.slowed == 0) { 
			if(!initialized) {
				if (spriteSet == 0) {
					choice = 4;
				} else if (spriteSet == 1) {
					choice = 4;
				} else if (spriteSet == 2) {
					choice = 2;
				} else if (spriteSet == 3) {
					choice = 2;
				} 
				initialized = true;	
			}
			// Math.abs(nextInt()) % 4 lies in 0 to 3 for every int. Integer.MIN_VALUE stays
			// negative under Math.abs but is a multiple of 4, so it gives 0. Adding 1 then maps
			// the pick onto directions 1 to 4.
			choice = Math.abs(game.random.nextInt())%4;
			choice = choice+1;
			// Each choice tests the wall on that side of the current cell, where 0 means open. A
			// blocked side leaves state 0 and direction unchanged, so the bunny stands still this
			// call, drawn facing its last way, and tries again on the next call.
			if(choice == 1) {
				// Going left tests horizontalWalls at [column][row] and going right tests
				// [column][row+1], so the array must hold an entry at row+1 for every reachable
				// row.
				if(game.horizontalWalls[column][row] == 0) {
					direction = 1;
					state = 1;
				} else {
					state = 0;
				}
			} else if(choice == 2) {
				if(game.horizontalWalls[column][row+1] == 0) {
					direction = 2;
					state = 1;
				} else {
					state = 0;
				}
			} else if(choice == 3) {
				// Going up tests verticalWalls at [column][row] and going down tests
				// [column+1][row], so the first index must reach column+1.
				if(game.verticalWalls[column][row] == 0) {
					direction = 3;
					state = 1;
				} else {
					state = 0;
				}
			} else if(choice == 4) {
				if(game.verticalWalls[column+1][row] == 0) {
					direction = 4;
					state = 1;
				} else {
					state = 0;
				}
			}
		}
		// Each direction branch draws first and moves second, so the sprite appears where it stood
		// before this call's movement. A direction outside 1 to 4 draws nothing.
		if(direction ==1 && !game.paused && !game.levelComplete && !dead) {
			// With walking set, every sprite set shares the walk frames. With walking set and a
			// spriteSet outside 0 to 3, nothing is drawn, because the else branch below also
			// requires walking to be false.
			if(game.walking && (spriteSet == 0 || spriteSet == 1 || spriteSet ==2 || spriteSet == 3)) {
					// Frozen or slowed shows frame 0 and leaves animFrame alone, so the cycle
					// resumes where it stopped.
					if (game.frozen == 1 || game.slowed == 1) {
						g.drawImage(game.leftWalkFrame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
					} else {
						// animFrame runs 0, 1, 2, 0 on successive calls and shows frames 0, 1 and
						// 2 in turn. The wrap test comes after the draw, so the image shown
						// matches the value before the increment.
						if (animFrame < 1) {
							g.drawImage(game.leftWalkFrame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.leftWalkFrame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.leftWalkFrame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
						}
			} else {
				if(!game.walking) {
					// The per-set images follow the same rule: frame 0 while frozen or slowed.
					if (game.frozen == 1 || game.slowed == 1) {
					if (spriteSet == 0) {
					g.drawImage(game.leftSet0Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
					} else if (spriteSet == 1) {
					g.drawImage(game.leftSet1Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
					} else if (spriteSet == 2) {
					g.drawImage(game.leftSet2Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
					} else if (spriteSet == 3) {
					g.drawImage(game.leftSet3Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);					
					}
					} else {
					// Same three-frame cycle as above, using images from the set named by
					// spriteSet.
					if (spriteSet == 0) {
					if (animFrame < 1) {
							g.drawImage(game.leftSet0Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.leftSet0Frame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.leftSet0Frame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
					} else if (spriteSet == 1) {
					if (animFrame < 1) {
							g.drawImage(game.leftSet1Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.leftSet1Frame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.leftSet1Frame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
					} else if (spriteSet == 2) {
					if (animFrame < 1) {
							g.drawImage(game.leftSet2Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.leftSet2Frame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.leftSet2Frame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
					} else if (spriteSet == 3) {
					if (animFrame < 1) {
							g.drawImage(game.leftSet3Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.leftSet3Frame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.leftSet3Frame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
					}
				}
			}
			}
			// Only slowed halts a step in progress. Frozen stops new choices and the animation,
			// but a step already begun keeps moving.
			if(state == 1 && game.slowed == 0) { 
				// Pixels per call times calls per step is 24 at each speed: 3 x 8, 4 x 6, 6 x 4
				// and 8 x 3. A speed outside 1 to 4 moves nothing and never matches the end test
				// below.
				if(game.speed == 1) {
					x -= 3;
				} else if(game.speed == 2) {
					x -= 4;
				} else if(game.speed == 3) {
					x -= 6;
				} else if(game.speed == 4) {
					x -= 8;
				} 
				// Counts calls within this step, starting from the 0 left by the previous step's
				// end.
				frame++;
				// Example at speed 2: after the sixth call, x has dropped by 24 pixels and frame
				// is 6, so the bunny has reached the next cell.
				if(frame == 8 && game.speed == 1 || frame == 6 && game.speed == 2 || frame == 4 && game.speed == 3 || frame == 3 && game.speed == 4) {
					// Moving left lowers row by one, keeping x and row in step at one cell per 24
					// pixels. Resetting animFrame starts the next step's animation at frame 0.
					row -= 1;
					state = 0;
					frame = 0;
					animFrame = 0;
				}
			}
		} else if(direction ==2 && !game.paused && !game.levelComplete && !dead) {
			// Right mirrors the left branch, using the right-facing images.
			if(game.walking && (spriteSet == 0 || spriteSet == 1 || spriteSet ==2 || spriteSet == 3)) {
					if (game.frozen == 1 || game.slowed == 1) {
						g.drawImage(game.rightWalkFrame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
					} else {
						if (animFrame < 1) {
							g.drawImage(game.rightWalkFrame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.rightWalkFrame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.rightWalkFrame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
						}
			} else {
				if(!game.walking) {
					if (game.frozen == 1 || game.slowed == 1) {
					if (spriteSet == 0) {
					g.drawImage(game.rightSet0Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
					} else if (spriteSet == 1) {
					g.drawImage(game.rightSet1Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
					} else if (spriteSet == 2) {
					g.drawImage(game.rightSet2Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
					} else if (spriteSet == 3) {
					g.drawImage(game.rightSet3Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);					
					}
					} else {
					if (spriteSet == 0) {
					if (animFrame < 1) {
							g.drawImage(game.rightSet0Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.rightSet0Frame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.rightSet0Frame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
					} else if (spriteSet == 1) {
					if (animFrame < 1) {
							g.drawImage(game.rightSet1Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.rightSet1Frame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.rightSet1Frame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
					} else if (spriteSet == 2) {
					if (animFrame < 1) {
							g.drawImage(game.rightSet2Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.rightSet2Frame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.rightSet2Frame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
					} else if (spriteSet == 3) {
					if (animFrame < 1) {
							g.drawImage(game.rightSet3Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.rightSet3Frame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.rightSet3Frame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
					}
				}
			}
			}
			// Same 24-pixel step as going left, but adding to x.
			if(state == 1 && game.slowed == 0) { 
				if(game.speed == 1) {
					x += 3;
				} else if(game.speed == 2) {
					x += 4;
				} else if(game.speed == 3) {
					x += 6;
				} else if(game.speed == 4) {
					x += 8;
				} 
				frame++;
				if(frame == 8 && game.speed == 1 || frame == 6 && game.speed == 2 || frame == 4 && game.speed == 3 || frame == 3 && game.speed == 4) {
					// A finished step to the right raises row by one.
					row += 1;
					state = 0;
					frame = 0;
					animFrame = 0;
				}
			}
		} else if(direction ==3 && !game.paused && !game.levelComplete && !dead) {
			// Up uses the same scheme with the up-facing images.
			if(game.walking && (spriteSet == 0 || spriteSet == 1 || spriteSet ==2 || spriteSet == 3)) {
					if (game.frozen == 1 || game.slowed == 1) {
						g.drawImage(game.upWalkFrame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
					} else {
						if (animFrame < 1) {
							g.drawImage(game.upWalkFrame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.upWalkFrame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.upWalkFrame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
						}
			} else {
				if(!game.walking) {
					if (game.frozen == 1 || game.slowed == 1) {
					if (spriteSet == 0) {
					g.drawImage(game.upSet0Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
					} else if (spriteSet == 1) {
					g.drawImage(game.upSet1Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
					} else if (spriteSet == 2) {
					g.drawImage(game.upSet2Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
					} else if (spriteSet == 3) {
					g.drawImage(game.upSet3Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);					
					}
					} else {
					if (spriteSet == 0) {
					if (animFrame < 1) {
							g.drawImage(game.upSet0Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.upSet0Frame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.upSet0Frame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
					} else if (spriteSet == 1) {
					if (animFrame < 1) {
							g.drawImage(game.upSet1Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.upSet1Frame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.upSet1Frame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
					} else if (spriteSet == 2) {
					if (animFrame < 1) {
							g.drawImage(game.upSet2Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.upSet2Frame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.upSet2Frame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
					} else if (spriteSet == 3) {
					if (animFrame < 1) {
							g.drawImage(game.upSet3Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.upSet3Frame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.upSet3Frame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
					}
				}
			}
			}
			// Up subtracts from y, and a finished step lowers column rather than row.
			if(state == 1 && game.slowed == 0) { 
				if(game.speed == 1) {
					y -= 3;
				} else if(game.speed == 2) {
					y -= 4;
				} else if(game.speed == 3) {
					y -= 6;
				} else if(game.speed == 4) {
					y -= 8;
				} 
				frame++;
				if(frame == 8 && game.speed == 1 || frame == 6 && game.speed == 2 || frame == 4 && game.speed == 3 || frame == 3 && game.speed == 4) {
					column -= 1;
					state = 0;
					frame = 0;
					animFrame = 0;
				}
			}
		} else if(direction ==4 && !game.paused && !game.levelComplete && !dead) {
			// Down uses the same scheme with the down-facing images.
			if(game.walking && (spriteSet == 0 || spriteSet == 1 || spriteSet ==2 || spriteSet == 3)) {
					if (game.frozen == 1 || game.slowed == 1) {
						g.drawImage(game.downWalkFrame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
					} else {
						if (animFrame < 1) {
							g.drawImage(game.downWalkFrame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.downWalkFrame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.downWalkFrame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
						}
			} else {
				if(!game.walking) {
					if (game.frozen == 1 || game.slowed == 1) {
					if (spriteSet == 0) {
					g.drawImage(game.downSet0Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
					} else if (spriteSet == 1) {
					g.drawImage(game.downSet1Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
					} else if (spriteSet == 2) {
					g.drawImage(game.downSet2Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
					} else if (spriteSet == 3) {
					g.drawImage(game.downSet3Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);					
					}
					} else {
					if (spriteSet == 0) {
					if (animFrame < 1) {
							g.drawImage(game.downSet0Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.downSet0Frame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.downSet0Frame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
					} else if (spriteSet == 1) {
					if (animFrame < 1) {
							g.drawImage(game.downSet1Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.downSet1Frame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.downSet1Frame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
					} else if (spriteSet == 2) {
					if (animFrame < 1) {
							g.drawImage(game.downSet2Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.downSet2Frame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.downSet2Frame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
					} else if (spriteSet == 3) {
					if (animFrame < 1) {
							g.drawImage(game.downSet3Frame0, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 2) {
								g.drawImage(game.downSet3Frame1, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							} else if (animFrame < 3) {
								g.drawImage(game.downSet3Frame2, x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
							}
							if (animFrame >= 2) {
								animFrame = 0;
							} else {
								animFrame++;
							}
					}
				}
			}
			}
			// Down adds to y, and a finished step raises column by one.
			if(state == 1 && game.slowed == 0) { 
				if(game.speed == 1) {
					y += 3;
				} else if(game.speed == 2) {
					y += 4;
				} else if(game.speed == 3) {
					y += 6;
				} else if(game.speed == 4) {
					y += 8;
				} 
				frame++;
				if(frame == 8 && game.speed == 1 || frame == 6 && game.speed == 2 || frame == 4 && game.speed == 3 || frame == 3 && game.speed == 4) {
					column += 1;
					state = 0;
					frame = 0;
					animFrame = 0;
				}
			}	
		} 
	}
}
