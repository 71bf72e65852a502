/*
 * Shows an image centred on the screen in an undecorated window, and after a delay replaces it
 * with a new GraphFrame. A background thread sleeps for the given number of milliseconds and then
 * runs the closer on the Swing event thread through invokeAndWait, so the frame is created on that
 * thread. Clicking the splash hides it early, but the waiting thread still opens the GraphFrame
 * afterwards.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Splash startvenster.
 */
class Splash extends JWindow {
	/**
	 * @param imageLocation locatie van de image (relatief of absoluut)
	 * @param frame frame
	 * @param duration wachttijd in milliseconden
	 */
	public Splash(String imageLocation, Frame frame, final int duration) {
		super(frame);
		JLabel label = new JLabel(new ImageIcon(imageLocation));
		getContentPane().add(label,BorderLayout.CENTER);
		pack();

		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension labelDimension = label.getPreferredSize();
		// The window is centred using the label's preferred size; for example, a 1920-pixel-wide
		// screen and a 400-pixel-wide image give x = 960 - 200 = 760.
		setLocation(dimension.width / 2 - labelDimension.width / 2,
						dimension.height / 2 - labelDimension.height / 2);

		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent me) {
				setVisible(false);
				dispose();
			}
		});

		final Runnable closerRunner = new Runnable() {
			public void run() {
				setVisible(false);
				new GraphFrame();
				dispose();
			}
		};

		Runnable waitRunner = new Runnable() {
			public void run() {
				try {
					Thread.sleep(duration);
					SwingUtilities.invokeAndWait(closerRunner);
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
		};

		setVisible(true);
		Thread splashThread = new Thread(waitRunner,"SplashThread");
		splashThread.start();
	}
}
