/**
 * Een knoop van de knopenvector, met zijn parameterwaarde t.
 */
class Node implements Cloneable
{

private double t;

public Node(double t)
{
this.t = t;
}

public double getT()
{
return t;
}

public void setT(double t)
{
this.t = t;
}

public Object clone()
{
return new Node(t);
}

}
