/*
 * Draws and measures text with a strip-image font: each uppercase letter, digit or listed
 * punctuation mark is a cell of known width and horizontal offset in a font image. Drawing clips
 * to one cell at a time and shifts the whole image left so that cell lands at the pen position.
 * loadFontImages sets the spacing metrics and loads the two font images, so it must run before
 * measureText or drawText give useful results. measureText and drawText use the same character
 * classes and widths, which lets drawText centre text using measureText's result. Input is
 * upper-cased first, so lowercase letters use the capital glyphs.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {
	/**
	 * Advance used for any character without a glyph, such as a space; loadFontImages sets it to
	 * 6.
	 */
	static int spaceWidth;
	/**
	 * Height of each clip cell, 7 pixels, so only one glyph row of the font image shows at a time.
	 */
	static int lineHeight;
	/**
	 * Extra gap added after every drawn character; measureText counts it once for each gap between
	 * characters.
	 */
	static int letterSpacing;
	public static Image greenFontImage;
	public static Image pinkFontImage;
	/**
	 * Pixel widths of the 51 glyphs: indexes 0-25 for A-Z, 26-35 for 0-9, and 36-50 for the
	 * punctuation in the order of measureText's search string.
	 */
	static final int[] glyphWidths={
	        6, 6, 6, 6, 6, 6, 6, 6,
	        5, 3, 5, 5, 7, 5, 6, 6,
	        6, 6, 6, 5, 6, 6, 7, 7,
	        7, 7,                   // A-Z

	        5, 1, 5, 5, 5, 5, 5, 5,
	        5, 5,                    // 0-9

	        1,                        // .
	        1,                        // ,
	        2,                        // ;
	        6,                        // &
	        3,                        // -
	        4,                        // /
	        2,                        // (
	        2,                        // )
	        1,                        // !
	        6,                        // registered sign
	        1,                        // '
	        7,                        // @
	        4,                        // ?
	        1,                        // :
	        5,                        // $
	};


	/**
	 * Left edge of each glyph in the font image, parallel to glyphWidths. Letters run from 0, each
	 * offset being the sum of the widths before it (B at 6, J at 53 = 48+5). Digits restart at 0
	 * in another row, and punctuation continues that row from 46, the total width of the ten
	 * digits.
	 */
	static final int[] glyphOffsets={
	            0,  6, 12, 18, 24, 30, 36, 42,
	            48, 53, 56, 61, 66, 73, 78, 84,
	            90, 96, 102, 108, 113, 119, 125, 132,
	            139, 146,                 // A-Z
	            0, 5, 6, 11, 16, 21, 26, 31,
	            36, 41,                   // 0-9
	            46, 47, 48, 50, 56, 59, 63, 65,
	            67, 68, 74, 76, 83, 87, 88
	 };

	/**
	 * Sets the metrics first, so they hold even when an image fails to load; a failed load is only
	 * printed, and images after it stay null.
	 */
	static final void loadFontImages(){
		spaceWidth = 6;
		lineHeight = 7;
		letterSpacing = 1;
		try{
			pinkFontImage = Image.createImage("/text/pinkcaps.png");
			greenFontImage = Image.createImage("/text/greencaps.png");
			Image.createImage("/text/gametext.png");
		}		
		catch(Exception e){
	        System.out.println("Exception while loading font images...");
	    }		
	}

	/**
	 * Sums the glyph width of each character after upper-casing, then adds one letterSpacing for
	 * each gap. For "A1": 6 + 1 + (2-1)*1 = 8.
	 */
	static final int measureText(String text){
		int width=0;
		String capslockText=text.toUpperCase();
		for(int i=0;i<capslockText.length();i++){
			char currentCharacter=capslockText.charAt(i);
			// Position in this string plus 36 is the glyph index, so its order must match
			// glyphWidths and the punctuation cases in drawText.
			int punctuation=".,;&-/()!\u00ae'@?:$".indexOf(currentCharacter);
			// Letters, digits and the listed punctuation count their own glyph width, as drawText
			// draws them.
			if(currentCharacter>=65 && currentCharacter<=90){
				width=width+glyphWidths[capslockText.charAt(i)-65];
			}
			else if(currentCharacter>47 && currentCharacter<58){
				// Subtracting 22 maps '0' (48) to index 26, the first digit entry.
				width=width+glyphWidths[currentCharacter-22];
			}
			else if(punctuation>=0){
				width=width+glyphWidths[36+punctuation];
			}
			else{
				//No fonts for other characters.
				width=width+spaceWidth;
			}
		}
		width=width+ (capslockText.length()-1)*letterSpacing;
		return width;
	}

	/**
	 * Draws each glyph by clipping to its cell at (x, y) and drawing the whole font image shifted
	 * left by the glyph's offset. Letters come from the image row at shiftY, and digits and
	 * punctuation from the row 8 pixels down. x advances by the glyph width plus letterSpacing.
	 * The clip is left set to the last cell, so callers reset it afterwards. Any exception is
	 * printed and ends the drawing.
	 */
	static final void drawText(Graphics g,String theString, int x,int y, int anchor, int shiftY, Image fontImage){
		try{
			// a TOP|LEFT anchor centres the text on x
			if(anchor==(Graphics.TOP|Graphics.LEFT)) x=x- BitmapFont.measureText(theString)/2;
			int WIDTH=spaceWidth;
			int HEIGHT=lineHeight;
			String text = theString.toUpperCase();
			char currentCharacter;
			
			for(int i=0;i<text.length();i++){
				currentCharacter=text.charAt(i);
				if(text.charAt(i)>=65 && text.charAt(i)<=90){
					g.setClip(x, y,glyphWidths[text.charAt(i)-65], HEIGHT);
					try{
						// Drawing the image at x minus the offset puts that glyph's left edge at
						// x; for example 'B' draws the image at x-6.
						g.drawImage(fontImage, x-glyphOffsets[text.charAt(i)-65], y-shiftY, anchor);
						}
					catch(Exception e){System.out.println("65-90 "+e);}
					x=x+glyphWidths[text.charAt(i)-65]+letterSpacing;
				}
				else if(text.charAt(i)>47 && text.charAt(i)<58){
					g.setClip(x, y,glyphWidths[text.charAt(i)-22], HEIGHT);
					// Raising the image 8 pixels makes the clip show the second glyph row, which
					// holds the digits and punctuation.
					try{g.drawImage(fontImage, x-glyphOffsets[text.charAt(i)-22], y-8, anchor);}
					catch(Exception e){System.out.println("12"+e);}
					x=x+glyphWidths[text.charAt(i)-22]+letterSpacing;
				}
				else if(currentCharacter==46){
					//.
					g.setClip(x, y,glyphWidths[36], HEIGHT);
					g.drawImage(fontImage, x-glyphOffsets[36], y-8, anchor);
					x=x+glyphWidths[36]+letterSpacing;
				}
				else if(currentCharacter==44){
					//,
					g.setClip(x, y,glyphWidths[37], HEIGHT);
					g.drawImage(fontImage, x-glyphOffsets[37], y-8, anchor);
					x=x+glyphWidths[37]+letterSpacing;
				}
				else if(currentCharacter==59){
					// ;
					g.setClip(x, y,glyphWidths[38], HEIGHT);
					g.drawImage(fontImage, x-glyphOffsets[38], y-8, anchor);
					x=x+glyphWidths[38]+letterSpacing;
				}
				else if(currentCharacter==38){
					//&
					g.setClip(x, y,glyphWidths[39], HEIGHT);
					g.drawImage(fontImage, x-glyphOffsets[39], y-8, anchor);
					x=x+glyphWidths[39]+letterSpacing;
				}
				else if(currentCharacter==45){
					//-
					g.setClip(x, y,glyphWidths[40], HEIGHT);
					g.drawImage(fontImage, x-glyphOffsets[40], y-8, anchor);
					x=x+glyphWidths[40]+letterSpacing;
				}
				else if(currentCharacter==47){
					// /
					g.setClip(x, y,glyphWidths[41], HEIGHT);
					g.drawImage(fontImage, x-glyphOffsets[41], y-8, anchor);
					x=x+glyphWidths[41]+letterSpacing;
				}
				else if(currentCharacter==40){
					//(
					g.setClip(x, y,glyphWidths[42], HEIGHT);
					g.drawImage(fontImage, x-glyphOffsets[42], y-8, anchor);
					x=x+glyphWidths[42]+letterSpacing;
				}
				else if(currentCharacter==41){
					//)
					g.setClip(x, y,glyphWidths[43], HEIGHT);
					g.drawImage(fontImage, x-glyphOffsets[43], y-8, anchor);
					x=x+glyphWidths[43]+letterSpacing;
				}
				else if(currentCharacter==33){
					//!
					g.setClip(x, y,glyphWidths[44], HEIGHT);
					g.drawImage(fontImage, x-glyphOffsets[44], y-8, anchor);
					x=x+glyphWidths[44]+letterSpacing;
				}
				else if(currentCharacter==174){
					//registered sign
					g.setClip(x, y,glyphWidths[45], HEIGHT);
					g.drawImage(fontImage, x-glyphOffsets[45], y-8, anchor);
					x=x+glyphWidths[45]+letterSpacing;
				}
				else if(text.charAt(i)==39){
					//'
					g.setClip(x, y,glyphWidths[46], HEIGHT);
					g.drawImage(fontImage, x-glyphOffsets[46], y-8, anchor);
					x=x+glyphWidths[46]+letterSpacing;
				}
				else if(currentCharacter==64){
					//@
					g.setClip(x, y,glyphWidths[47], HEIGHT);
					g.drawImage(fontImage, x-glyphOffsets[47], y-8, anchor);
					x=x+glyphWidths[47]+letterSpacing;
				}
				else if(currentCharacter==63){
					//?
					g.setClip(x, y,glyphWidths[48], HEIGHT);
					g.drawImage(fontImage, x-glyphOffsets[48], y-8, anchor);
					x=x+glyphWidths[48]+letterSpacing;
				}
				else if(currentCharacter==58){
					//:
					g.setClip(x, y,glyphWidths[49], HEIGHT);
					g.drawImage(fontImage, x-glyphOffsets[49], y-8, anchor);
					x=x+glyphWidths[49]+letterSpacing;
				}
				else if(currentCharacter==36){
                                        //dollar 
					g.setClip(x, y,glyphWidths[50], HEIGHT);
					g.drawImage(fontImage, x-glyphOffsets[50], y-8, anchor);
					x=x+glyphWidths[50]+letterSpacing;
				}

				else{
					text.indexOf(currentCharacter);
					// Characters with no glyph, including spaces, draw nothing and advance
					// spaceWidth plus letterSpacing, which matches measureText.
					x=x+WIDTH+letterSpacing;
				}
			}
		}
		catch(Exception e){System.out.println("1"+e);}
	}
}
