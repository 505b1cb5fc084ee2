/*
 * Shows a small undecorated always-on-top frame holding one red button. Clicking the button first
 * saves the frame's screen position to a properties file, then calls the configured
 * StopButtonAction. That action defaults to the frame itself, which exits the JVM. The constructor
 * reads the saved position back before showing the frame, so it reappears where it was when last
 * clicked. The colour and size setters go to the button once it exists and to the frame before
 * that.
 */
package com.pelrivio.debug.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JFrame;

public class StopButtonFrame extends JFrame implements StopButtonAction {

	/**
	 * Defaults to this frame, so a click exits unless setStopButtonAction replaces the action.
	 */
	private StopButtonAction stopButtonAction = this;
	private static final long serialVersionUID = -4353698997009950134L;
	
	public void setStopButtonAction(StopButtonAction action) {
		this.stopButtonAction = action;
	}

	private static final File LOCATION_FILE = new File("/tmp/stop-button-loc.properties");

	private final JButton stopButton;

	public StopButtonFrame() {
		this(15, 15);
	}

	public StopButtonFrame(int width, int height) {

		try {
			Point p = loadLastLocation();
			// If the file is unreadable or lacks either key, the frame keeps its current location.
			setLocation(p);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Closing the window does nothing, so the button is the way to trigger the action.
		super.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		super.setAlwaysOnTop(true);
		super.setUndecorated(true);
		// stopButton is still null here, so the overridden setForeground applies to the frame
		// itself.
		super.setForeground(Color.WHITE);

		stopButton = new JButton("");
		stopButton.setBackground(Color.RED);
		stopButton.setForeground(Color.WHITE);
		stopButton.setPreferredSize(new Dimension(width, height));
		super.getContentPane().add(stopButton);

		stopButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					saveLastLocation();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				// The position is written before the action runs, so it is kept even when the
				// action exits the JVM.
				stopButtonAction.processStopButtonAction();
			}
		});

		new ComponentMover(JFrame.class, stopButton);

		super.pack();
		super.setVisible(true);

	}

	private Point loadLastLocation() throws IOException {
		Point p = getLocation();

		if (LOCATION_FILE.canRead()) {
			FileInputStream in = new FileInputStream(LOCATION_FILE);
			Properties properties = new Properties();
			properties.load(in);

			// Both keys must be present; a non-numeric value makes parseInt throw
			// NumberFormatException.
			if (properties.containsKey("frame_x") && properties.containsKey("frame_y")) {
				p.x = Integer.parseInt(properties.getProperty("frame_x"));
				p.y = Integer.parseInt(properties.getProperty("frame_y"));
			}

			in.close();
		}

		return p;
	}

	private void saveLastLocation() throws IOException {

		Point p = this.getLocationOnScreen();

		Properties properties = new Properties();
		properties.setProperty("frame_x", Integer.toString(p.x));
		properties.setProperty("frame_y", Integer.toString(p.y));

		// Any existing file is replaced, so only the latest position is stored.
		if (LOCATION_FILE.exists())
			LOCATION_FILE.delete();

		FileOutputStream out = new FileOutputStream(LOCATION_FILE);
		properties.store(out, "Application Stop - last position");
		out.close();
	}

	public void setBackground(Color bgColor) {
		if (stopButton != null)
			stopButton.setBackground(bgColor);
		else
			super.setBackground(bgColor);
	}

	public void setForeground(Color c) {
		if (stopButton != null)
			stopButton.setForeground(c);
		else
			super.setForeground(c);
	}

	public void setPreferredSize(Dimension preferredSize) {
		if (stopButton != null)
			stopButton.setPreferredSize(preferredSize);
		else
			super.setPreferredSize(preferredSize);
	}

	public void setTooltipText(String text) {
		stopButton.setToolTipText(text);
	}
	
	/**
	 * For example, "a%nb" becomes "<html>a<br>b</html>". %n is replaced before String.format runs,
	 * so it does not turn into a platform line separator.
	 */
	public void setTooltipTextf(String format, Object... args) {
		StringBuilder b = new StringBuilder("<html>");
		format = format.replaceAll("%n", "<br>");
		format = format.replaceAll("\n", "<br>");
		b.append(String.format(format, args));
		b.append("</html>");
		stopButton.setToolTipText(b.toString());

	}

	/**
	 * Default action: it terminates the whole JVM with status 0.
	 */
	public void processStopButtonAction() {
		System.exit(0);
	}
}
