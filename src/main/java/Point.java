/**
 * Een punt met reele coordinaten.
 */
class Point implements Cloneable
{

private double x;
private double y;

public Point(double x, double y)
{
set(x,y);
}

public double getX()
{
return x;
}

public double getY()
{
return y;
}

public void set(double x, double y)
{
this.x = x;
this.y = y;
}

public void set(Point p)
{
set(p.getX(),p.getY());
}

/**
 * Returns a new Point with the same coordinates, so calling set on the copy leaves this one as it
 * was.
 */
public Object clone()
{
return new Point(x,y);
}

/**
 * Euclidean distance; for example, (0,0) to (3,4) gives 5.
 */
public double getDistance(Point p)
{
return Math.sqrt((x-p.getX())*(x-p.getX()) + (y-p.getY())*(y-p.getY()));
}

// Afgekapte x-coordinaten, om te tekenen
public static int[] getXarray(Point[] punten)
{
int[] xArray = new int[punten.length];
for(int i=0;i<punten.length;i++)
  {
  // The cast truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
  xArray[i] = (int)(punten[i].getX());
  }
return xArray;
}

public static int[] getYarray(Point[] punten)
{
int[] yArray = new int[punten.length];
for(int i=0;i<punten.length;i++)
  {
  yArray[i] = (int)(punten[i].getY());
  }
return yArray;
}

}
