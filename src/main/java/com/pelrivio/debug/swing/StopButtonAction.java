/*
 * Declares the single callback run when the stop button is clicked.
 */
package com.pelrivio.debug.swing;

public interface StopButtonAction {
	void processStopButtonAction();
}
