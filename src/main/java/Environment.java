/*
 * Declares the program's graphic settings as getter and setter pairs: a background colour, several
 * colours for points, nodes, curves, lines, selections, temporary and Bezier drawings and the
 * axis, and the node radius as an int. Listeners can be registered for changes, and the whole set
 * can be saved to or loaded from a named file, either of which may throw IOException.
 */
import java.awt.Color;
import java.io.IOException;

import javax.swing.event.ChangeListener;

/**
 * De grafische instellingen van het programma: kleuren, straal van punten en knopen.
 */
interface Environment
{
    public Color getBackgroundColor();
    public void setBackgroundColor(Color color);

    /**
     * NodePanel halves this radius and divides it by the panel width minus 20 to get the t
     * distance within which a click hits a knot.
     */
    public int getNodeRadius();
    public void setNodeRadius(int i);

    public Color getPointColor();
    public void setPointColor(Color color);

    public Color getNodeColor();
    public void setNodeColor(Color color);

    public Color getRealNodeColor();
    public void setRealNodeColor(Color color);

    public Color getVirtualNodeColor();
    public void setVirtualNodeColor(Color color);

    public Color getCurveColor();
    public void setCurveColor(Color color);

    public Color getLineColor();
    public void setLineColor(Color color);

    public Color getSelectionColor();
    public void setSelectionColor(Color color);

    public Color getTempColor();
    public void setTempColor(Color color);

    public Color getBezierColor();
    public void setBezierColor(Color bezierCurve);

    public Color getAxColor();
    public void setAxColor(Color color);

    public Color[] getDefaultColors();

    public void addChangeListener(ChangeListener listener);

    //instellingen bewaren en laden
    public void save(String filename) throws IOException;
    public void load(String filename) throws IOException;
}
