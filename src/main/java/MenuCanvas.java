/*
 * Runs the game's front end as a screen state machine keyed by the string state. paint draws the
 * screen for the current state and advances its per-frame counters. keyPressed moves the
 * selection, switches state, or hands the display to the game canvas or a score form. The loading
 * state starts a background thread on its first frame to load the intro image, and the intro shows
 * that image once it is set. Menu text is drawn with the shared TextFont and the info boxes with
 * BitmapFont, whose images the constructor loads. Exiting from either menu saves the best score
 * before leaving.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main menu canvas: loading screen, intro, menus and the info screens.
 */
public final class MenuCanvas extends FullCanvas implements Runnable{
    /**
     * Gives access to the display, the game canvas, the sound player and the other screens; many
     * states read or change fields on its gameCanvas.
     */
    Easter_Bunny_N240_320 midlet;
    /**
     * Static, yet assigned again by every constructor call.
     */
    public static TextFont font;
    int screenHeight;
    int screenWidth;
    /**
     * Current screen; paint and keyPressed compare it with equals against "loading", "intro",
     * "menu", "submenu", "instruction", "about", "wannacompete", "HOF" and "topscore".
     */
    String state="loading";
    /**
     * Index into mainMenuItems or subMenuItems, whichever list the state shows; up and down wrap
     * it around.
     */
    int selectedItem=0;
    /**
     * Width of the loading bar in pixels while loading, then a frame counter in the intro that
     * wraps after 10.
     */
    int progress=0;
    int frameCount=0;
    Image logoImage;
    Image introImage;
    Image menuBackground;
    /**
     * Vertical offset of the scrolling text in the about and compete screens. It drops by one each
     * frame, and the menu resets it to 0 before entering a text screen.
     */
    int aboutScroll;
    /**
     * Six entries matching the select branches 0 to 5; paint rewrites entry 0 to "Continue" or
     * "Play Again".
     */
    String[] mainMenuItems={"Start Game","Instructions","Top Score","Scorecard","About","Exit"};
    String[] subMenuItems={"Continue","New Game","Menu","Exit"};
    public String[] aboutLines={" "," "," "," ","Did you know","that Fugu is","a fatal delicacy?","Now experience","the same heart","pounding but","yet deliciously ","prepared menu","of games @"," www.studio.example.","What r u waiting","for? Get Hooked!"};
    public String[] instructionLines={" "," "," ","Press   ","LEFT-RIGHT-UP-DOWN","to move across","the maze. "};
    public String[] scorecardLines={"Retrieval of","Global Scorecard","will depend on ","carrier networks","and handset","compatibility ."};
    public String[] competeLines={" "," "," ","Submit your","score to compete","with gamers all","round the globe","This feature ","will depend on ","carrier networks","and handset","compatibility."};

    /**
     * Fixes the screen at 240 by 320 rather than asking the canvas, and loads the bitmap font
     * images before any screen can use them. A failed image load is printed and leaves that image
     * null.
     */
    MenuCanvas(Easter_Bunny_N240_320 midlet){
        this.midlet=midlet;
			screenWidth=240;
			screenHeight=320;
        BitmapFont.loadFontImages();
	    this.font=new TextFont();
        try{
           logoImage=Image.createImage("/other/fuguLogo.gif");
           menuBackground=Image.createImage("/other/menu.png");
        }
        catch(Exception e){System.out.println("///////////");}
    }

    public void showNotify(){
    }
    public void hideNotify(){
    }

	 /**
	  * Loads the intro image off the paint thread. paint starts this on the first loading frame,
	  * and the intro screen draws the image only after this has set it.
	  */
	 public void run(){
            try{
               introImage=Image.createImage("/other/intro.png");
               System.out.println("images loaded");
        }
        catch(Exception e){
	 			System.out.println("***Exception caught "+e);
	 		}

	 }
    /**
     * Draws one frame for the current state. Each call is one step of the loading bar, the intro
     * counter and the text scroll, so their speed follows how often the canvas is repainted.
     */
    public void paint(Graphics g){

        int height=0;
        int width=0;
        frameCount++;

        if(state.equals("loading")){
            // progress is 0 only on the first loading frame, so the loader thread starts once.
            if(progress==0) new Thread(this).start();
            g.drawImage(logoImage,screenWidth/2,screenHeight/2,Graphics.VCENTER|Graphics.HCENTER);
            g.setColor(0x000000);
            g.fillRect(70,280,105,8);
            g.setColor(0xff0000);
            g.fillRect(70,280,progress,8);
            // Five pixels per frame fills the 105-pixel bar in 21 frames, after which the intro
            // state begins.
            progress+=5;
            if(progress>=105){
                state="intro";
            }
        }
        else if(state.equals("intro")){
           	progress+=1;
           	logoImage=null;
	   // Starts the player on every intro frame while sound is on; failures are printed and the
	   // intro keeps drawing.
	   if(midlet.gameCanvas.soundOn==true)
	   	try{midlet.player.start();}catch(Exception e){System.out.println("exception caught");}
           // The loader thread may not have set the image yet; the intro shows once it has.
           if(introImage!=null) g.drawImage(introImage,0,0,Graphics.TOP|Graphics.LEFT);
           // The intro starts with progress at 105, so it resets on the first intro frame; it then
           // counts 1 to 11 and wraps to 0.
           if(progress>10){
   				progress=0;
            }
        }
        else if(state.equals("submenu")){
            height=0;
            width=0;

            g.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
            for(int i=0;i<subMenuItems.length;i++){
   				// The selector sits 65 pixels left of the centre column and 3 pixels above the
   				// item's text row, one row every 20 pixels from y 150.
   				if(i==selectedItem) g.drawImage(midlet.gameCanvas.selectorImage,screenWidth/2-65, 150+i*20-3, Graphics.TOP | Graphics.LEFT);
                font.drawText(g,subMenuItems[i], screenWidth/2,150+i*20,Graphics.TOP|Graphics.LEFT, false);
                g.setClip(0, 0, screenWidth, screenHeight);
            }
            g.setClip(0, 0, screenWidth, screenHeight);
        }
        else if(state.equals("menu")){
            // Releases the intro image; going back to "intro" after this would show no intro image.
            introImage=null;
	     // Stops the player on each frame while the menu shows and sound is on, ending the intro
	     // music.
	     if(midlet.gameCanvas.soundOn==true)
	        try{midlet.player.stop();}catch(Exception e){System.out.println("exception caught");}
            height=0;
            width=0;
            g.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
            // Before any game has started, entry 0 keeps its previous text, "Start Game" at first.
            if(midlet.gameCanvas.gameStarted==1 && midlet.gameCanvas.gameOver==0) mainMenuItems[0]="Continue";
            else if(midlet.gameCanvas.gameStarted==1 && midlet.gameCanvas.gameOver==1) mainMenuItems[0]="Play Again";
            for(int i=0;i<mainMenuItems.length;i++){
				if(i==selectedItem) g.drawImage(midlet.gameCanvas.selectorImage,screenWidth/2-75, 145+i*20-3, Graphics.TOP | Graphics.LEFT);
                font.drawText(g,mainMenuItems[i], screenWidth/2,145+i*20,Graphics.TOP|Graphics.LEFT, false);
                g.setClip(0, 0, screenWidth, screenHeight);
            }
            g.setClip(0, 0, screenWidth, screenHeight);
        }
        else if(state.equals("instruction")){
            height=0;
            width=0;
            g.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
	        font.drawText(g,"Instructions", screenWidth/2+10,100,Graphics.TOP|Graphics.LEFT, false);
            g.setClip(0, 0, screenWidth, screenHeight);
            // Moves the origin so the box drawn at (10, 90) lands at (45, 150) on screen; x 93
            // plus 35 puts the text centre at 128 inside the 156-wide box.
            g.translate(35,60);
            g.setColor(152,100,24);
            g.fillRect(10,90,156,100);
            g.setColor(255,242,216);
            g.drawRect(10,90,156,100);
            g.setColor(0x000000);
            for(int i=0;i<instructionLines.length;i++){
                // BitmapFont centres each line on x because the anchor is TOP|LEFT.
                BitmapFont.drawText(g, instructionLines[i],93, 70+i*15,Graphics.TOP|Graphics.LEFT,0, BitmapFont.greenFontImage);
            }
            g.setClip(0, 0, screenWidth, screenHeight);
            font.drawText(g,"Back", screenWidth-70,screenHeight-90,Graphics.TOP|Graphics.LEFT, false);
            g.setClip(0, 0, screenWidth, screenHeight);
        }
        else if(state.equals("about")){
            height=0;
            width=0;
            g.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
	       font.drawText(g,"About", screenWidth/2,100,Graphics.TOP|Graphics.LEFT, false);
            g.setClip(0, 0, screenWidth, screenHeight);
            g.translate(35,60);
            g.setColor(152,100,24);
            g.fillRect(10,90,156,100);
            g.setColor(255,242,216);
            g.drawRect(10,90,156,100);
            g.setColor(0x000000);
            g.translate(0,40);
            // scrolling text, only the lines inside the box are drawn
            for(int i=0;i<aboutLines.length;i++){
                 if(80+aboutScroll+i*15>70 && 80+aboutScroll+i*15<150) BitmapFont.drawText(g, aboutLines[i],88, 70+i*15+aboutScroll,Graphics.TOP|Graphics.LEFT,0, BitmapFont.greenFontImage);
            }
            aboutScroll--;
            // With 16 lines the offset wraps to 0 once it drops below -240, which restarts the
            // scroll.
            if(aboutScroll+aboutLines.length*15<0) aboutScroll=0;
            g.translate(0,-40);
            g.setClip(0, 0, screenWidth, screenHeight);
            font.drawText(g,"Back", screenWidth-70,screenHeight-90,Graphics.TOP|Graphics.LEFT, false);
            g.setClip(0, 0, screenWidth, screenHeight);
        }
        else if(state.equals("wannacompete")){
            height=0;
            width=0;
            g.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
            g.setClip(0, 0, screenWidth, screenHeight);
            g.translate(35,60);
            g.setColor(152,100,24);
            g.fillRect(10,90,156,100);
            g.setColor(255,242,216);
            g.drawRect(10,90,156,100);
            g.setColor(0x000000);
            g.translate(0,40);
            for(int i=0;i<competeLines.length;i++){
                if(80+aboutScroll+i*15>70 && 80+aboutScroll+i*15<150)  BitmapFont.drawText(g, competeLines[i],88, 70+i*15+aboutScroll,Graphics.TOP|Graphics.LEFT,0, BitmapFont.greenFontImage);
            }
            aboutScroll--;
            // Same wrap with 12 lines: the offset returns to 0 once it drops below -180.
            if(aboutScroll+competeLines.length*15<0) aboutScroll=0;
            g.translate(0,-40);
            g.setClip(0, 0, screenWidth, screenHeight);
            // Labels for the soft keys; from this state the left soft key opens the score
            // submission form.
            font.drawText(g,"yes", -10,screenHeight-90,Graphics.TOP|Graphics.LEFT, false);
            font.drawText(g,"no", screenWidth-55,screenHeight-90,Graphics.TOP|Graphics.LEFT, false);
            g.setClip(0, 0, screenWidth, screenHeight);
        }
        else if(state.equals("HOF")){
            height=0;
            width=0;
            g.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
	       font.drawText(g,"Global Scorecard", screenWidth/2+10,100,Graphics.TOP|Graphics.LEFT, false);
            g.setClip(0, 0, screenWidth, screenHeight);
            g.translate(35,60);
            g.setColor(152,100,24);
            g.fillRect(10,90,156,100);
            g.setColor(255,242,216);
            g.drawRect(10,90,156,100);
            g.setColor(0x000000);
            g.translate(0,20);
            // All six lines are drawn without the visibility test; aboutScroll stays 0 because
            // nothing in this state decreases it.
            for(int i=0;i<scorecardLines.length;i++){
                BitmapFont.drawText(g, scorecardLines[i],88, 80+i*15+aboutScroll,Graphics.TOP|Graphics.LEFT,0, BitmapFont.greenFontImage);
            }
            g.translate(0,-20);
            // Continue marks the left soft key, which opens the global score form; Back marks the
            // right soft key.
            font.drawText(g,"Continue", 20,screenHeight-90,Graphics.TOP|Graphics.LEFT, false);
            font.drawText(g,"Back", screenWidth-70,screenHeight-90,Graphics.TOP|Graphics.LEFT, false);
            g.setClip(0, 0, screenWidth, screenHeight);
        }
        else if(state.equals("topscore")){
            height=0;
            width=0;
            g.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
            font.drawText(g,"Top Score", screenWidth/2+10,100,Graphics.TOP|Graphics.LEFT, false);
            g.setClip(0, 0, screenWidth, screenHeight);
            g.translate(35,60);
            g.setColor(152,100,24);
            g.fillRect(10,90,156,100);
            g.setColor(255,242,216);
            g.drawRect(10,90,156,100);
            g.setColor(0x000000);
            // Sorts the shared arrays in place on every frame before listing them.
            HighScores.sort(HighScores.names, HighScores.scores);
            // Lists every entry except the last, one row every 18 pixels from y 100. After the
            // 35-pixel translation, names are centred at 85 and scores at 155 on screen.
            for(int i=0;i<HighScores.scores.length-1;i++){
                BitmapFont.drawText(g, ""+HighScores.names[i],50, i*18+100,Graphics.TOP|Graphics.LEFT,0, BitmapFont.greenFontImage);
                BitmapFont.drawText(g, ""+HighScores.scores[i],120, i*18+100,Graphics.TOP|Graphics.LEFT,0, BitmapFont.greenFontImage);
            }
            g.setClip(0, 0, screenWidth, screenHeight);
            g.setColor(0,0,0);
            font.drawText(g,"Back", screenWidth-70,screenHeight-90,Graphics.TOP|Graphics.LEFT, false);
            g.setClip(0, 0, screenWidth, screenHeight);
        }
    }
    /**
     * Handles Nokia key codes -1 to -7 together with their numeric keypad equivalents; a key
     * pressed in a state without a branch for it is ignored.
     */
    public void keyPressed(int keyCode){

        switch(keyCode){
				case -1:            // up arrow
				case KEY_NUM2:
                if(state.equals("menu")){
                    selectedItem--;
					// Wraps from the first entry to the last; in the main menu, up from 0 selects
					// 5 (Exit).
					if(selectedItem<0) selectedItem=mainMenuItems.length-1;
                }
				else if(state.equals("submenu")){
                    selectedItem--;
					if(selectedItem<0) selectedItem=subMenuItems.length-1;
                }
                break;
				case -2:            // down arrow
				case KEY_NUM8:
                if(state.equals("menu")){
                    selectedItem++;
					if(selectedItem>mainMenuItems.length-1) selectedItem=0;
                }
				else if(state.equals("submenu")){
                    selectedItem++;
					if(selectedItem>subMenuItems.length-1) selectedItem=0;
                }
                break;
				case -3:            // left arrow
				case KEY_NUM4:
				break;
				case -4:            // right arrow
				case KEY_NUM6:
				break;
                case -5:            // select key
                case KEY_NUM5:
                    // Select skips the rest of the intro.
                    if(state.equals("intro")){
	       				state="menu";
                    }
                    else if(state.equals("menu")){
                        // Marks the game started. Only when the last game is over does it reset
                        // lives, score and counters; then it shows the game canvas.
                        if(selectedItem==0){
	       				midlet.gameCanvas.gameStarted=1;
			   if(midlet.gameCanvas.gameOver==1){
                               midlet.gameCanvas.resetGame();
                               midlet.gameCanvas.score=1;
                               midlet.gameCanvas.lives=4;
                               midlet.gameCanvas.bonus=0;
                               midlet.gameCanvas.timer=0;
                               midlet.gameCanvas.gameOver=0;
                               midlet.gameCanvas.stepCount=0;
                               midlet.gameCanvas.gameOver=0;
				}
				midlet.gameCanvas.paused=false;
				midlet.display.setCurrent(midlet.gameCanvas);
                        }
							else if(selectedItem==1){
								// Resets the scroll so the text screen starts from its top.
								aboutScroll=0;
								state="instruction";
							}
                        else if(selectedItem==2){
					   			state="topscore";
                        }
                        else if(selectedItem==3){
								aboutScroll=0;
								state="HOF";
							}
                        else if(selectedItem==4){
								aboutScroll=0;
								state="about";
							}
                        else if(selectedItem==5){
                            saveScoreAndExit();
                        }
                    }
                    else if(state.equals("submenu")){
                        if(selectedItem==0){
				midlet.gameCanvas.paused=false;
                            midlet.display.setCurrent(midlet.gameCanvas);
                        }
                        else if(selectedItem==1){
                            // New Game resets the game state every time, whether or not the game
                            // is over.
                            midlet.gameCanvas.lives=4;
                            midlet.gameCanvas.score=1;
                            midlet.gameCanvas.resetGame();
                            midlet.gameCanvas.bonus=0;
                            midlet.gameCanvas.timer=0;
                            midlet.gameCanvas.gameOver=0;
                            midlet.gameCanvas.stepCount=0;
                            midlet.gameCanvas.gameOver=0;
                            midlet.display.setCurrent(midlet.gameCanvas);
	       			}
                        else if(selectedItem==2){
				state="menu";
				selectedItem=0;
			    }
	       		 else if(selectedItem==3){
                            saveScoreAndExit();
                        }
                    }
                break;
                case -6:            // left soft key
                    if(state.equals("HOF")){
		       // Builds a new form each time; its constructor starts the download thread
		       // immediately.
		       midlet.globalScoreForm2= new GlobalScoreForm2(midlet);
                       midlet.display.setCurrent(midlet.globalScoreForm2);}
                    else if(state.equals("wannacompete")){
                    	midlet.globalScoreForm = new GlobalScoreForm(midlet);
                                        midlet.display.setCurrent(midlet.globalScoreForm);}
                break;
            case -7:                // right soft key
                // Right soft key returns to the main menu from every state except loading, keeping
                // selectedItem.
                if(state != "loading") {
                     state="menu";
                }
                break;
		default:;
        }
    }
    public void keyReleased(int keyCode){
    }
    /**
     * Raises the stored best score if the current game beat it, saves it, then calls showAtEnd on
     * a new VSERV_BCI_CLASS_000 built with the midlet.
     */
    void saveScoreAndExit(){
		if(HighScores.bestScore<midlet.gameCanvas.score) HighScores.bestScore=midlet.gameCanvas.score;
		HighScores.save();
	    new VSERV_BCI_CLASS_000(midlet).showAtEnd();
	}
}
