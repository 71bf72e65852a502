/**
 * Gegevens die rond een middelpunt gedraaid kunnen worden.
 */
interface Rotatable
{

public void rotate(Point centerPoint, double degrees);

}
