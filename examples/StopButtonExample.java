/*
 * Runs an endless once-a-second tick loop that the window's stop button ends by printing the
 * frame's screen location and exiting.
 */
import com.pelrivio.debug.swing.StopButtonFrame;

public class StopButtonExample {

	public static void main(String[] args) throws InterruptedException {
		StopButtonFrame frame = new StopButtonFrame();
		frame.setTooltipTextf("Stop %s%nDrag to move", "StopButtonExample");
		frame.setStopButtonAction(() -> {
			System.out.println("stopped at " + frame.getLocation());
			System.exit(0);
		});
		for (int n = 1;; n++) {
			System.out.println("tick " + n);
			Thread.sleep(1000);
		}
	}
}
