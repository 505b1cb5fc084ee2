/*
 * Lets a user drag a container by pressing and dragging on any registered component: a press
 * records the pointer's screen point and the ancestor's location, and each drag shifts that
 * ancestor by the pointer's offset since the press.
 */
package com.pelrivio.debug.swing;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class ComponentMover extends MouseAdapter {

	private final Class<?> destinationClass;
	private Component destination;
	private Point pressed;
	private Point location;

	public ComponentMover(Class<?> destinationClass, Component... components) {
		this.destinationClass = destinationClass;
		for (Component component : components) {
			component.addMouseListener(this);
			component.addMouseMotionListener(this);
		}
	}

	public void mousePressed(MouseEvent e) {
		// The ancestor is looked up on each press, so one mover can serve components in different
		// windows.
		destination = SwingUtilities.getAncestorOfClass(destinationClass, e.getComponent());
		pressed = e.getLocationOnScreen();
		location = destination.getLocation();
	}

	public void mouseDragged(MouseEvent e) {
		Point p = e.getLocationOnScreen();
		// Screen coordinates stay steady while the component moves; e.g. location (100,100), press
		// (105,105), drag (145,125) gives (140,120).
		destination.setLocation(location.x + p.x - pressed.x, location.y + p.y - pressed.y);
	}
}
