/*
 * Each test drives the sketch by hand: start() gives a fresh sketch a JAVA2D renderer, fixes its
 * random seed and runs setup(). frame() then renders one draw() call. Tests set public fields or
 * mouse coordinates, call the event handlers directly, and check fields and sampled screen pixels.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import processing.core.PGraphicsJava2D;
import processing.core.PVector;

/**
 * Runs the sketch's own setup(), draw() and event methods on the test's thread, with the
 * JAVA2D renderer given the way PApplet makes its own. Needs a display (xvfb-run -a).
 */
public class igtmqueuejamTest {
	igtmqueuejam sketch;

	@Before
	public void start() {
		sketch = new igtmqueuejam();
		PGraphicsJava2D g = new PGraphicsJava2D();
		g.setParent(sketch);
		g.setPrimary(true);
		g.setSize(100, 100);
		sketch.g = g;
		// Fixing the seed makes any random() draws repeat across runs, so the target counts
		// asserted below stay stable.
		sketch.randomSeed(1);
		sketch.setup();
	}

	void frame() {
		// get() reads from the finished frame, so draw() must run between beginDraw() and
		// endDraw().
		sketch.g.beginDraw();
		sketch.draw();
		sketch.g.endDraw();
	}

	boolean showsSlide(int slide) {
		// True only when screen points (270,150) and (870,150) both match the slide's pixel at
		// (120,100).
		int pixel = sketch.images[slide].get(120, 100);
		return sketch.get(150 + 120, 150) == pixel && sketch.get(750 + 120, 150) == pixel;
	}

	@Test
	public void startLoadsTheDataAndDrawsTheScene() {
		assertEquals(1024, sketch.width);
		assertEquals(485, sketch.height);
		assertNotNull(sketch.images[0]);
		for (int i = 1; i <= 4; i++) {
			assertEquals(200, sketch.images[i].height);
		}
		assertNotNull(sketch.font);
		for (int i = 0; i < 10; i++) {
			frame();
		}
		assertEquals(5, sketch.targets.size());
		assertEquals(sketch.images[0].get(1023, 0), sketch.get(1023, 0));
		assertFalse(showsSlide(1));
	}

	@Test
	public void blabAddsFiveTimesTheMultiplierAndFramesDrainItToZero() {
		// The asserts expect 5 × 2 = 10, no drain on the first frame, then 10 → 6, and 0 after two
		// more frames.
		sketch.multiplier = 2;
		sketch.keyReleased();
		assertEquals(10, sketch.score);
		frame();
		assertEquals(10, sketch.score);
		frame();
		assertEquals(6, sketch.score);
		frame();
		frame();
		assertEquals(0, sketch.score);
	}

	@Test
	public void clickOnATargetRemovesItAndShowsTheNextSlide() {
		frame();
		frame();
		// After two frames (0,0) hits neither of the two targets, so the count stays 2.
		sketch.mouseX = 0;
		sketch.mouseY = 0;
		sketch.mouseReleased();
		assertEquals(2, sketch.targets.size());
		PVector target = sketch.targets.get(0);
		sketch.mouseX = (int) target.x;
		sketch.mouseY = (int) target.y;
		sketch.mouseReleased();
		assertEquals(1, sketch.targets.size());
		assertFalse(sketch.targets.contains(target));
		assertEquals(2, sketch.multiplier);
		assertEquals(1, sketch.slidePointer);
		frame();
		assertTrue(showsSlide(1));
	}

	@Test
	public void slidesCycleBackToTheFirstAfterTheFourth() {
		// Pointer 5 is expected to wrap around to slide 1.
		sketch.slidePointer = 5;
		frame();
		assertTrue(showsSlide(1));
	}

	@Test
	public void targetPastTheLeftEdgeIsDropped() {
		for (int i = 0; i < 5; i++) {
			frame();
		}
		PVector target = sketch.targets.get(0);
		target.x = 1;
		frame();
		assertEquals(4, sketch.targets.size());
		assertFalse(sketch.targets.contains(target));
	}

	@Test
	public void keyReleaseMakesTheWaveFlicker() {
		int wave = 0xFFA52F1B; // fill(165,47,27)
		sketch.score = 1000;
		frame();
		assertNotEquals(wave, sketch.get(512, 300));
		sketch.keyReleased();
		frame();
		// The wave colour is expected only in the frame right after the key release.
		assertEquals(wave, sketch.get(512, 300));
		frame();
		assertNotEquals(wave, sketch.get(512, 300));
	}
}
