/*
 * Program entry: main creates this frame, and its constructor hands the frame to a Splash.
 */
import javax.swing.JFrame;

class GraphCenter extends JFrame
{


public GraphCenter()
{
super();
new Splash("splash.jpg", this, 2000);
}


public static void main(String[] args)
{
new GraphCenter();
}


}
