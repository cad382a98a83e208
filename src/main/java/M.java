import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class M extends Canvas implements Runnable {
	public static Random RNG ;
	/**
	 * Off-screen buffer that every drawing step writes into through G; the screen shows only what
	 * it holds.
	 */
	public static Image I;
	public static M T;
	public static Graphics G;
	/**
	 * Last key pressed. Each wait loop reads it, sets it back to 0 and compares it with KEY_NUM5,
	 * so each press is used once. A press made while a screen is still being drawn is picked up at
	 * the first poll.
	 */
	public static int KC;
	public static int KP;
	public static int[] IC;
	public static int dx;
	/**
	 * a to f are the line flags for throws one to six, and each is only ever 0 (broken) or 1
	 * (solid); a is the lowest line on screen.
	 */
	public static int a;
	public static int b;
	public static int c;
	public static int d;
	public static int x;
	public static int summ;
	public static int e;
	public static int f;
	/**
	 * Code 1 to 8 for the lower three lines, set on throw three and kept until throw six.
	 */
	public static int niz;
	/**
	 * Number of the result image, 1 to 64, set only on throw six.
	 */
	public static int n;
	public static String s;
	public static int pos;
	public static String s1;
	public static int throwCount;
	/**
	 * Code 1 to 8 for the upper three lines, set on throw six.
	 */
	public static int verh;
	public static int w;
	public static int y;
	public static int x1;
	public static int z;
	public static int y1;
	/**
	 * Top y of the next line image, stepped upward by vibor from the 80 that start sets.
	 */
	public static int y2;
	public M() {

		super();
	}

	public void paint(Graphics graphics) {
		// Copies the whole buffer each time, so the screen matches whatever start or vibor last
		// drew.
		graphics.drawImage(I, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	public void run() {
		try {
			// play leaves only through an exception, because vibor loops for good, so this call
			// holds the thread for the whole game. An exception, such as a missing image resource,
			// ends the run with nothing shown.
			M.play();
		}
		catch (Exception ex) {
		}
	}

	public void keyPressed(int keyCode) {
		// KC and KP get the same code, but only KC is cleared by the wait loops.
		KC = keyCode;
		KP = keyCode;
	}

	public void keyReleased(int keyCode) {
		KP = 0;
	}

	/**
	 * Shows the title screen and resets y2 and throwCount for a new round of six throws.
	 */
	public static void start() throws Exception {
		G.setColor(255, 255, 255);
		G.fillRect(0, 0, I.getWidth(), I.getHeight());
		G.setColor(0, 0, 0);
		G.drawImage(Image.createImage("/text.png"), 0, 0, Graphics.TOP | Graphics.LEFT);
		y2 = 80;
		throwCount = 0;
		// serviceRepaints blocks until the pending paint is done, so the title is on screen before
		// the wait begins.
		T.repaint();
		T.serviceRepaints();
		// wait for key '5' (code 53)
		while (true) {
			int k = KC;
			KC = 0;
			if (k == KEY_NUM5) break;
			Thread.sleep(100);
		}
		// Clears to white so the first throw is drawn on an empty screen.
		G.setColor(255, 255, 255);
		G.fillRect(0, 0, I.getWidth(), I.getHeight());
		G.setColor(0, 0, 0);
		T.repaint();
		T.serviceRepaints();
	}

	/**
	 * Handles one throw per pass of its loop and never returns, so the call depth stays the same
	 * however many throws are played.
	 */
	public static void vibor() throws Exception {
		while (true) {
			// y2 moves up 12 pixels per throw and 17 on throw four, which leaves a wider gap
			// between the lower and upper three lines. From 80 it goes 68, 56, 44, 27, 15, 3, so
			// the first line is the lowest.
			throwCount++;
			if (throwCount == 4) {
				y2 = y2 - 17;
			} else {
				y2 = y2 - 12;
			}
			G.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			G.setColor(255, 255, 255);
			// Clears only rows 80 to 178, the coins and the prompt, so the line images drawn above
			// y 80 on earlier throws stay visible.
			G.fillRect(0, 80, I.getWidth(), 99);
			G.setColor(0, 0, 0);
			RNG = new Random();
			// Masking with Integer.MAX_VALUE (0x7FFFFFFF) clears the sign bit, so % 2
			// gives only 0 or 1. For example, -3 becomes 0x7FFFFFFD, which gives 1.
			x = (RNG.nextInt() & Integer.MAX_VALUE) % 2;
			// Each coin is drawn at x 2, 82 or 162, with its label 15 pixels to the right; x, y
			// and z are each 0 or 1.
			if (x == 0) {
				G.drawImage(Image.createImage("/reshka.png"), 2, 80, Graphics.TOP | Graphics.LEFT);
				G.drawString("решка", 17, 155, Graphics.TOP | Graphics.LEFT);
			} else {
				G.drawImage(Image.createImage("/orel.png"), 2, 80, Graphics.TOP | Graphics.LEFT);
				G.drawString("орёл", 17, 155, Graphics.TOP | Graphics.LEFT);
			}
			y = (RNG.nextInt() & Integer.MAX_VALUE) % 2;
			if (y == 0) {
				G.drawImage(Image.createImage("/reshka.png"), 82, 80, Graphics.TOP | Graphics.LEFT);
				G.drawString("решка", 97, 155, Graphics.TOP | Graphics.LEFT);
			} else {
				G.drawImage(Image.createImage("/orel.png"), 82, 80, Graphics.TOP | Graphics.LEFT);
				G.drawString("орёл", 97, 155, Graphics.TOP | Graphics.LEFT);
			}
			z = (RNG.nextInt() & Integer.MAX_VALUE) % 2;
			if (z == 0) {
				G.drawImage(Image.createImage("/reshka.png"), 162, 80, Graphics.TOP | Graphics.LEFT);
				G.drawString("решка", 177, 155, Graphics.TOP | Graphics.LEFT);
			} else {
				G.drawImage(Image.createImage("/orel.png"), 162, 80, Graphics.TOP | Graphics.LEFT);
				G.drawString("орёл", 177, 155, Graphics.TOP | Graphics.LEFT);
			}
			// summ counts the coins that came up 1, from 0 to 3. A count of 0 or 1 gives a broken
			// line and flag 0, and 2 or 3 gives a solid line and flag 1. For example, x 1, y 0, z
			// 1 gives summ 2 and a solid line.
			summ = x + y + z;
			if (summ < 2) {
				// Only the flag of the current throw is written, so the flags of earlier throws
				// keep their values.
				if (  (throwCount == 1 ? true : false) ) {
					a = 0;
				}
				if (  (throwCount == 2 ? true : false) ) {
					b = 0;
				}
				if (  (throwCount == 3 ? true : false) ) {
					c = 0;
				}
				if (  (throwCount == 4 ? true : false) ) {
					d = 0;
				}
				if (  (throwCount == 5 ? true : false) ) {
					e = 0;
				}
				if (  (throwCount == 6 ? true : false) ) {
					f = 0;
				}
				G.drawImage(Image.createImage("/preryvistaya.png"), 10, y2, Graphics.TOP | Graphics.LEFT);
			} else {
				if (  (throwCount == 1 ? true : false) ) {
					a = 1;
				}
				if (  (throwCount == 2 ? true : false) ) {
					b = 1;
				}
				if (  (throwCount == 3 ? true : false) ) {
					c = 1;
				}
				if (  (throwCount == 4 ? true : false) ) {
					d = 1;
				}
				if (  (throwCount == 5 ? true : false) ) {
					e = 1;
				}
				if (  (throwCount == 6 ? true : false) ) {
					f = 1;
				}
				G.drawImage(Image.createImage("/sploshnaya.png"), 10, y2, Graphics.TOP | Graphics.LEFT);
			}
			if (throwCount == 3) {
				// The eight tests cover every mix of 0 and 1, so exactly one matches. niz is 1,
				// plus 1 if c is 0, plus 2 if b is 0, plus 4 if a is 0. For example, a 1, b 0, c 1
				// gives 1 + 2 = 3.
				if ( ((c == 1 ? true : false) & (b == 1 ? true : false) & (a == 1 ? true : false)) ) {
					niz = 1;
				}
				if ( ((c == 0 ? true : false) & (b == 1 ? true : false) & (a == 1 ? true : false)) ) {
					niz = 2;
				}
				if ( ((c == 1 ? true : false) & (b == 0 ? true : false) & (a == 1 ? true : false)) ) {
					niz = 3;
				}
				if ( ((c == 0 ? true : false) & (b == 0 ? true : false) & (a == 1 ? true : false)) ) {
					niz = 4;
				}
				if ( ((c == 1 ? true : false) & (b == 1 ? true : false) & (a == 0 ? true : false)) ) {
					niz = 5;
				}
				if ( ((c == 0 ? true : false) & (b == 1 ? true : false) & (a == 0 ? true : false)) ) {
					niz = 6;
				}
				if ( ((c == 1 ? true : false) & (b == 0 ? true : false) & (a == 0 ? true : false)) ) {
					niz = 7;
				}
				if ( ((c == 0 ? true : false) & (b == 0 ? true : false) & (a == 0 ? true : false)) ) {
					niz = 8;
				}
			}
			if (throwCount == 6) {
				// Same coding for the upper lines: verh is 1, plus 1 if f is 0, plus 2 if e is 0,
				// plus 4 if d is 0. So d 0, e 1, f 1 gives 5.
				if ( ((f == 1 ? true : false) & (e == 1 ? true : false) & (d == 1 ? true : false)) ) {
					verh = 1;
				}
				if ( ((f == 0 ? true : false) & (e == 1 ? true : false) & (d == 1 ? true : false)) ) {
					verh = 2;
				}
				if ( ((f == 1 ? true : false) & (e == 0 ? true : false) & (d == 1 ? true : false)) ) {
					verh = 3;
				}
				if ( ((f == 0 ? true : false) & (e == 0 ? true : false) & (d == 1 ? true : false)) ) {
					verh = 4;
				}
				if ( ((f == 1 ? true : false) & (e == 1 ? true : false) & (d == 0 ? true : false)) ) {
					verh = 5;
				}
				if ( ((f == 0 ? true : false) & (e == 1 ? true : false) & (d == 0 ? true : false)) ) {
					verh = 6;
				}
				if ( ((f == 1 ? true : false) & (e == 0 ? true : false) & (d == 0 ? true : false)) ) {
					verh = 7;
				}
				if ( ((f == 0 ? true : false) & (e == 0 ? true : false) & (d == 0 ? true : false)) ) {
					verh = 8;
				}
				// combine lower and upper pattern into the number of the result image
				if ( ((niz == 1 ? true : false) & (verh == 1 ? true : false)) ) {
					// All six lines solid, niz 1 and verh 1, gives 1. Each of the 64 pairs sets a
					// different n, and together they cover 1 to 64. For example, niz 2 with verh 5
					// gives 61, which loads /61.png.
					n = 1;
				}
				if ( ((niz == 1 ? true : false) & (verh == 2 ? true : false)) ) {
					n = 43;
				}
				if ( ((niz == 1 ? true : false) & (verh == 3 ? true : false)) ) {
					n = 14;
				}
				if ( ((niz == 1 ? true : false) & (verh == 4 ? true : false)) ) {
					n = 34;
				}
				if ( ((niz == 1 ? true : false) & (verh == 5 ? true : false)) ) {
					n = 9;
				}
				if ( ((niz == 1 ? true : false) & (verh == 6 ? true : false)) ) {
					n = 5;
				}
				if ( ((niz == 1 ? true : false) & (verh == 7 ? true : false)) ) {
					n = 26;
				}
				if ( ((niz == 1 ? true : false) & (verh == 8 ? true : false)) ) {
					n = 11;
				}
				if ( ((niz == 2 ? true : false) & (verh == 1 ? true : false)) ) {
					n = 10;
				}
				if ( ((niz == 2 ? true : false) & (verh == 2 ? true : false)) ) {
					n = 58;
				}
				if ( ((niz == 2 ? true : false) & (verh == 3 ? true : false)) ) {
					n = 38;
				}
				if ( ((niz == 2 ? true : false) & (verh == 4 ? true : false)) ) {
					n = 54;
				}
				if ( ((niz == 2 ? true : false) & (verh == 5 ? true : false)) ) {
					n = 61;
				}
				if ( ((niz == 2 ? true : false) & (verh == 6 ? true : false)) ) {
					n = 60;
				}
				if ( ((niz == 2 ? true : false) & (verh == 7 ? true : false)) ) {
					n = 41;
				}
				if ( ((niz == 2 ? true : false) & (verh == 8 ? true : false)) ) {
					n = 19;
				}
				if ( ((niz == 3 ? true : false) & (verh == 1 ? true : false)) ) {
					n = 13;
				}
				if ( ((niz == 3 ? true : false) & (verh == 2 ? true : false)) ) {
					n = 49;
				}
				if ( ((niz == 3 ? true : false) & (verh == 3 ? true : false)) ) {
					n = 30;
				}
				if ( ((niz == 3 ? true : false) & (verh == 4 ? true : false)) ) {
					n = 55;
				}
				if ( ((niz == 3 ? true : false) & (verh == 5 ? true : false)) ) {
					n = 37;
				}
				if ( ((niz == 3 ? true : false) & (verh == 6 ? true : false)) ) {
					n = 63;
				}
				if ( ((niz == 3 ? true : false) & (verh == 7 ? true : false)) ) {
					n = 22;
				}
				if ( ((niz == 3 ? true : false) & (verh == 8 ? true : false)) ) {
					n = 36;
				}
				if ( ((niz == 4 ? true : false) & (verh == 1 ? true : false)) ) {
					n = 25;
				}
				if ( ((niz == 4 ? true : false) & (verh == 2 ? true : false)) ) {
					n = 17;
				}
				if ( ((niz == 4 ? true : false) & (verh == 3 ? true : false)) ) {
					n = 21;
				}
				if ( ((niz == 4 ? true : false) & (verh == 4 ? true : false)) ) {
					n = 51;
				}
				if ( ((niz == 4 ? true : false) & (verh == 5 ? true : false)) ) {
					n = 42;
				}
				if ( ((niz == 4 ? true : false) & (verh == 6 ? true : false)) ) {
					n = 3;
				}
				if ( ((niz == 4 ? true : false) & (verh == 7 ? true : false)) ) {
					n = 27;
				}
				if ( ((niz == 4 ? true : false) & (verh == 8 ? true : false)) ) {
					n = 24;
				}
				if ( ((niz == 5 ? true : false) & (verh == 1 ? true : false)) ) {
					n = 44;
				}
				if ( ((niz == 5 ? true : false) & (verh == 2 ? true : false)) ) {
					n = 28;
				}
				if ( ((niz == 5 ? true : false) & (verh == 3 ? true : false)) ) {
					n = 50;
				}
				if ( ((niz == 5 ? true : false) & (verh == 4 ? true : false)) ) {
					n = 32;
				}
				if ( ((niz == 5 ? true : false) & (verh == 5 ? true : false)) ) {
					n = 57;
				}
				if ( ((niz == 5 ? true : false) & (verh == 6 ? true : false)) ) {
					n = 48;
				}
				if ( ((niz == 5 ? true : false) & (verh == 7 ? true : false)) ) {
					n = 18;
				}
				if ( ((niz == 5 ? true : false) & (verh == 8 ? true : false)) ) {
					n = 46;
				}
				if ( ((niz == 6 ? true : false) & (verh == 1 ? true : false)) ) {
					n = 6;
				}
				if ( ((niz == 6 ? true : false) & (verh == 2 ? true : false)) ) {
					n = 47;
				}
				if ( ((niz == 6 ? true : false) & (verh == 3 ? true : false)) ) {
					n = 64;
				}
				if ( ((niz == 6 ? true : false) & (verh == 4 ? true : false)) ) {
					n = 40;
				}
				if ( ((niz == 6 ? true : false) & (verh == 5 ? true : false)) ) {
					n = 59;
				}
				if ( ((niz == 6 ? true : false) & (verh == 6 ? true : false)) ) {
					n = 29;
				}
				if ( ((niz == 6 ? true : false) & (verh == 7 ? true : false)) ) {
					n = 4;
				}
				if ( ((niz == 6 ? true : false) & (verh == 8 ? true : false)) ) {
					n = 7;
				}
				if ( ((niz == 7 ? true : false) & (verh == 1 ? true : false)) ) {
					n = 33;
				}
				if ( ((niz == 7 ? true : false) & (verh == 2 ? true : false)) ) {
					n = 31;
				}
				if ( ((niz == 7 ? true : false) & (verh == 3 ? true : false)) ) {
					n = 56;
				}
				if ( ((niz == 7 ? true : false) & (verh == 4 ? true : false)) ) {
					n = 62;
				}
				if ( ((niz == 7 ? true : false) & (verh == 5 ? true : false)) ) {
					n = 53;
				}
				if ( ((niz == 7 ? true : false) & (verh == 6 ? true : false)) ) {
					n = 39;
				}
				if ( ((niz == 7 ? true : false) & (verh == 7 ? true : false)) ) {
					n = 52;
				}
				if ( ((niz == 7 ? true : false) & (verh == 8 ? true : false)) ) {
					n = 15;
				}
				if ( ((niz == 8 ? true : false) & (verh == 1 ? true : false)) ) {
					n = 12;
				}
				if ( ((niz == 8 ? true : false) & (verh == 2 ? true : false)) ) {
					n = 45;
				}
				if ( ((niz == 8 ? true : false) & (verh == 3 ? true : false)) ) {
					n = 35;
				}
				if ( ((niz == 8 ? true : false) & (verh == 4 ? true : false)) ) {
					n = 16;
				}
				if ( ((niz == 8 ? true : false) & (verh == 5 ? true : false)) ) {
					n = 20;
				}
				if ( ((niz == 8 ? true : false) & (verh == 6 ? true : false)) ) {
					n = 8;
				}
				if ( ((niz == 8 ? true : false) & (verh == 7 ? true : false)) ) {
					n = 23;
				}
				if ( ((niz == 8 ? true : false) & (verh == 8 ? true : false)) ) {
					// All six lines broken, niz 8 and verh 8, gives 2.
					n = 2;
				}
			}
			// The prompt sits at y 175, inside the band that is cleared at the start of the next
			// throw.
			G.drawString("Для продолжения нажмите \"5\"", 5, 175, Graphics.TOP | Graphics.LEFT);
			T.repaint();
			T.serviceRepaints();
			// Pauses after every throw, so six presses of 5 are needed before the result appears.
			while (true) {
				int k = KC;
				KC = 0;
				if (k == KEY_NUM5) break;
				Thread.sleep(100);
			}
			// After the sixth throw the whole screen, lines included, is replaced by image n,
			// whose name is a slash, the number and .png.
			if (throwCount == 6) {
				G.setColor(255, 255, 255);
				G.fillRect(0, 0, I.getWidth(), I.getHeight());
				G.setColor(0, 0, 0);
				// n was set in this same pass, because the throwCount == 6 block above ran before
				// the wait.
				G.drawImage(Image.createImage("/" + n + ".png"), 0, 0, Graphics.TOP | Graphics.LEFT);
				T.repaint();
				T.serviceRepaints();
				while (true) {
					int k = KC;
					KC = 0;
					if (k == KEY_NUM5) break;
					Thread.sleep(100);
				}
				// start() sets throwCount back to 0 and y2 back to 80, so the next pass of the loop begins a
				// new round. a to f are overwritten throw by throw.
				start();
			}
		}
	}

	public static void play() throws Exception {
		// Resets the fields the game reads before start draws the title. The flags, niz and verh
		// start at 0, and the y2 set here is replaced by 80 in start.
		RNG = new Random();
		IC = new int[25];
		KC = 0;
		KP = 0;
		dx = 0;
		x = 0;
		y = 0;
		z = 0;
		summ = 0;
		throwCount = 0;
		a = 0;
		b = 0;
		c = 0;
		d = 0;
		e = 0;
		f = 0;
		niz = 0;
		verh = 0;
		n = 0;
		s = new String();
		s1 = new String();
		x1 = 0;
		y1 = 0;
		w = 0;
		pos = 0;
		y2 = 0;
		M.start();
		M.vibor();
		FW.fw.destroyApp(true);
	}

}
