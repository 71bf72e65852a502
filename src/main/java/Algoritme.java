/**
 * Een algoritme dat uit de gegevens (controlepunten en knopen) een kromme berekent.
 */
interface Algoritme {

    public void setData(GraphicData data);

    public GraphicData getData() throws NotInitializedException;

    //Kan de kromme met deze gegevens getekend worden?
    public boolean isValidData(GraphicData data);

    public boolean isInitialized();

    public void reset() throws NotInitializedException;

    //Het punt van de kromme bij parameter t.
    public Point calcPoint(double t);

    //Berekent de kromme, met standaard of gegeven nauwkeurigheid of over een deel van t.
    public Point[] calculateCurve() throws NotInitializedException;

    public int[] calculateCurveX() throws NotInitializedException;

    public int[] calculateCurveY() throws NotInitializedException;

    public int[] calculateCurveX(double nauwkeurigheid) throws NotInitializedException;

    public int[] calculateCurveY(double nauwkeurigheid) throws NotInitializedException;

    public Point[] calculateCurve(double start, double einde) throws NotInitializedException;

    public int[] calculateCurveX(double start, double einde) throws NotInitializedException;

    public int[] calculateCurveY(double start, double einde) throws NotInitializedException;

    public Point[] calculateCurve(double a, double b, double toename) throws NotInitializedException;

    public int[] calculateCurveX(double a, double b, double toename) throws NotInitializedException;

    public int[] calculateCurveY(double a, double b, double toename) throws NotInitializedException;

    //Voegt een nieuw controlepunt toe.
    public void addPoint(Point p);

    //De parameter van het punt op de kromme dat het dichtst bij p ligt.
    public double getT(Point p);

    //De gewichtsfuncties, een rij per controlepunt.
    public double[][] calcGraphs(double start, double einde, double toename);

    //De hulpconstructie bij parameter t.
    public Point[][] tempConstruct(double t);

    public void halveer();

    public void verdeelUniform();

    public void verdeelOpenUniform();
}
