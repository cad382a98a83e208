/*
 * Starts the app by creating canvas M.T, an offscreen image M.I of the canvas's size and its
 * graphics M.G, then shows the canvas and runs it on a new thread.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FW extends MIDlet {
	public static FW fw;

	public FW() {
		super();
		fw = this;
	}

	public void startApp() {
		M.T = new M();
		M.I = Image.createImage(M.T.getWidth(), M.T.getHeight());
		M.G = M.I.getGraphics();
		Display.getDisplay(this).setCurrent(M.T);
		new Thread(M.T).start();
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
}
