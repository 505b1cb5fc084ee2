/*
 * JUnit tests drive a StopButtonFrame through its button. They check that a click runs the set
 * action and that a clicked frame's location is reused by the next new frame. They also check that
 * formatted tooltips become HTML with line breaks, that dragging the button moves the frame, and
 * that the button paints red until a background is set. Several tests use Robot and need a real
 * display.
 */
package com.pelrivio.debug.swing;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StopButtonFrameTest {

	private StopButtonFrame frame;
	private int clicks;

	@Before
	public void setUp() {
		// Removes this properties file before each test so a location stored there by an earlier
		// test does not carry over.
		new File("/tmp/stop-button-loc.properties").delete();
	}

	@After
	public void tearDown() {
		frame.dispose();
	}

	private JButton button() {
		return (JButton) frame.getContentPane().getComponent(0);
	}

	@Test
	public void clickRunsTheStopButtonAction() {
		frame = new StopButtonFrame();
		frame.setStopButtonAction(() -> clicks++);
		button().doClick();
		assertEquals(1, clicks);
	}

	@Test
	public void newFrameOpensWhereTheLastWasClicked() throws Exception {
		frame = new StopButtonFrame();
		frame.setStopButtonAction(() -> clicks++);
		frame.setLocation(130, 140);
		// Lets queued window events settle so the moved location is in place before the click.
		new Robot().waitForIdle();
		button().doClick();
		frame.dispose();
		frame = new StopButtonFrame();
		assertEquals(new Point(130, 140), frame.getLocation());
	}

	@Test
	public void tooltipTextfFillsArgumentsAndBreaksLines() {
		frame = new StopButtonFrame();
		frame.setTooltipTextf("stop %s%nin %d\nseconds", "app", 5);
		assertEquals("<html>stop app<br>in 5<br>seconds</html>", button().getToolTipText());
	}

	@Test
	public void draggingTheButtonMovesTheFrame() throws Exception {
		frame = new StopButtonFrame();
		frame.setLocation(100, 100);
		new Robot().waitForIdle();
		Component b = button();
		// Press at screen (105,105), then drag to (145,125): the offset (40,20) moves the frame
		// from (100,100) to (140,120).
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 105, 105, 1, false, MouseEvent.BUTTON1));
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, 45, 25, 145, 125, 0, false, MouseEvent.BUTTON1));
		assertEquals(new Point(140, 120), frame.getLocation());
		frame.setStopButtonAction(() -> clicks++);
		b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 145, 125, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void buttonPaintsRedThenTheSetBackground() throws Exception {
		frame = new StopButtonFrame(20, 20);
		frame.setLocation(200, 200);
		// Ten pixels in on each axis from the frame's top-left corner at (200,200).
		Point middle = new Point(210, 210);
		assertEquals(Color.RED, paintedAt(middle));
		frame.setBackground(Color.BLUE);
		assertEquals(Color.BLUE, paintedAt(middle));
	}

	private Color paintedAt(Point p) throws Exception {
		Robot robot = new Robot();
		robot.waitForIdle();
		// Gives the window time to be painted on screen before the pixel is sampled.
		robot.delay(300);
		return robot.getPixelColor(p.x, p.y);
	}
}
