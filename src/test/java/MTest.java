/*
 * Starts MicroEmulator's headless host on a side thread and waits until M's canvas is shown and
 * its thread is waiting. Each test then drives the canvas through keyPressed and checks M's static
 * fields and pixels of M.I against the top-left color of PNG resources. press returns only after
 * the key is taken and the thread is idle again, so every check sees settled state. All tests
 * share one running app, so each test first returns to the title through toTitle.
 */
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import static org.junit.Assert.*;

/** Plays the jobs on the MIDlet FW as MicroEmulator's headless host starts it; j6Quit ends it, so it runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MTest {
	static final int WHITE = 0xffffffff;

	@BeforeClass
	public static void startHost() throws Exception {
		new Thread(() -> Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
				"--device", "org/microemu/device/large/device.xml", "FW"})).start();
		// Polls at most 400 times at 25 ms, about ten seconds, and then gives up without failing;
		// j1Start reports a bad start.
		for (int i = 0; i < 400 && (M.T == null || !M.T.isShown() || !waiting()); i++) Thread.sleep(25);
	}

	/** True while M's thread sleeps in one of its loops that wait for '5'. */
	static boolean waiting() {
		for (StackTraceElement[] s : Thread.getAllStackTraces().values()) {
			int i = 0;
			while (i < s.length && s[i].getClassName().equals("java.lang.Thread")) i++;
			if (i > 0 && i < s.length && s[i].getClassName().equals("M")) return true;
		}
		return false;
	}

	static void press(int key) throws Exception {
		M.T.keyPressed(key);
		// M.KC falling back to 0 shows that M's loop read the key.
		for (int i = 0; i < 400 && (M.KC != 0 || !waiting()); i++) Thread.sleep(25);
		assertTrue("key " + key + " was not taken", M.KC == 0 && waiting());
	}

	static void toTitle() throws Exception {
		// 53 is the code for '5'; the title is reached once throwCount reads 0.
		for (int i = 0; i < 8 && M.throwCount != 0; i++) press(53);
		assertEquals("no way back to the title", 0, M.throwCount);
	}

	static int[] screen() {
		// Reads the whole image and expects it to be 240 by 266.
		int[] p = new int[240 * 266];
		M.I.getRGB(p, 0, 240, 0, 0, 240, 266);
		return p;
	}

	static int rgb(int x, int y) {
		int[] p = new int[1];
		M.I.getRGB(p, 0, 1, x, y, 1, 1);
		return p[0];
	}

	static int color(String png) throws Exception {
		int[] p = new int[1];
		Image.createImage(png).getRGB(p, 0, 1, 0, 0, 1, 1);
		return p[0];
	}

	static void assertTitle() throws Exception {
		assertEquals(0, M.throwCount);
		assertEquals(80, M.y2);
		assertEquals(color("/text.png"), rgb(0, 0));
		assertEquals(color("/text.png"), rgb(239, 265));
	}

	@Test
	public void j1Start() throws Exception {
		assertSame(FW.fw, MIDletBridge.getCurrentMIDlet());
		assertTrue(M.T.isShown());
		assertEquals(240, M.I.getWidth());
		assertTrue(waiting());
		assertTitle();
	}

	@Test
	public void j2Toss() throws Exception {
		toTitle();
		// The line drawn for throw t lands on row rows[t-1], moving upward.
		int[] rows = {68, 56, 44, 27, 15, 3};
		for (int t = 1; t <= 6; t++) {
			press(53);
			assertEquals(t, M.throwCount);
			assertEquals(rows[t - 1], M.y2);
			int[] coins = {M.x, M.y, M.z};
			for (int i = 0; i < 3; i++)
				assertEquals(color(coins[i] == 1 ? "/orel.png" : "/reshka.png"), rgb(2 + 80 * i, 80));
			int value = new int[] {M.a, M.b, M.c, M.d, M.e, M.f}[t - 1];
			// A line is 1 when at least two coins are 1, so coins 1, 0, 1 give 1.
			assertEquals(M.x + M.y + M.z >= 2 ? 1 : 0, value);
			assertEquals(color(value == 1 ? "/sploshnaya.png" : "/preryvistaya.png"), rgb(10, M.y2));
		}
	}

	@Test
	public void j3Result() throws Exception {
		toTitle();
		for (int t = 1; t <= 6; t++) press(53);
		// For example, a=1, b=0, c=1 gives niz 8 - 5 = 3.
		assertEquals(8 - (4 * M.a + 2 * M.b + M.c), M.niz);
		assertEquals(8 - (4 * M.d + 2 * M.e + M.f), M.verh);
		assertTrue(M.n >= 1 && M.n <= 64);
		// The seventh press fills the screen with the image named by n.
		press(53);
		int result = color("/" + M.n + ".png");
		assertEquals(result, rgb(0, 0));
		assertEquals(result, rgb(239, 265));
	}

	@Test
	public void j4NewRound() throws Exception {
		toTitle();
		// six throws, the result, then the title
		for (int t = 1; t <= 8; t++) press(53);
		assertTitle();
		press(53);
		assertEquals(1, M.throwCount);
		assertEquals(68, M.y2);
		assertNotEquals(WHITE, rgb(10, 68));
		// Row 56 stays white, so the previous round's lines are cleared.
		assertEquals(WHITE, rgb(10, 56));
	}

	@Test
	public void j5OtherKeys() throws Exception {
		toTitle();
		int[] title = screen();
		// 49 is '1', which leaves both the screen and the state unchanged.
		press(49);
		assertArrayEquals(title, screen());
		assertTitle();
		press(53);
		int[] toss = screen();
		press(49);
		assertArrayEquals(toss, screen());
		assertEquals(1, M.throwCount);
		assertEquals(68, M.y2);
	}

	@Test
	public void j6Quit() throws Exception {
		FW.fw.destroyApp(true);
		assertNotSame(FW.fw, MIDletBridge.getCurrentMIDlet());
	}
}
