/**
 * Gegevens die rond een middelpunt vergroot of verkleind kunnen worden.
 */
interface Zoomable
{

public void zoom(Point zoomCenter, double zoomXY);
public void zoom(Point zoomCenter, double zoomX, double zoomY);
public void restoreOriginalScale();

}
