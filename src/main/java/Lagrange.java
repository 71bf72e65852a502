class Lagrange implements Algoritme {

    //Het bevat alle noodzakelijke gegevens voor het berekenen van punten op de Lagrange-kromme.
    private GraphicData data;

    //Geeft aan of de kromme al klaar is voor het voortschrijden.
    private boolean initialized;


    /**
     * Constructor.
     */
    public Lagrange(GraphicData data) {
        this.setData(data);
    }

    /**
     * Geeft punten terug voor alle waarden van t tussen start en einde, beide inbegrepen.
     * De toename van t is toename.
     */
    private Point[] lagrange(double start, double einde, double toename) {
        int aantal = Math.abs((int) ((einde - start) / toename + 1));
        Point[] punten = new Point[aantal];
        for (int i = 0; i < aantal - 1; i++)
            punten[i] = this.calcPoint(start + i * toename);
        punten[aantal - 1] = this.calcPoint(einde);
        return punten;
    }

    /**
     * De Lagrange-basisveeltermen in t: een waarde per controlepunt. Basisveelterm i is 1 in
     * knoop i en 0 in de andere knopen.
     */
    private double[] calcGraph(double t) {
        Node[] knopen = data.getNodes();
        int n = knopen.length;
        double[] gewichten = new double[n];
        for (int i = 0; i < n; i++) {
            gewichten[i] = 1;
            for (int j = 0; j < n; j++)
                if (j != i)
                    gewichten[i] *= (t - knopen[j].getT())
                            / (knopen[i].getT() - knopen[j].getT());
        }
        return gewichten;
    }

    /**
     * Het punt van de kromme in t: de som van de controlepunten, gewogen met de basisveeltermen.
     */
    @Override
    public Point calcPoint(double t) {
        Point[] punten = data.getPoints();
        double[] gewichten = calcGraph(t);
        double x = 0, y = 0;
        for (int i = 0; i < punten.length; i++) {
            x += gewichten[i] * punten[i].getX();
            y += gewichten[i] * punten[i].getY();
        }
        return new Point(x, y);
    }

    @Override
    public void setData(GraphicData data) {
        this.data = data;

        // een knoop per punt nodig
        if (!isValidData(data))
            verdeelKnopen();

        initialized = true;
    }

    /**
     * Legt een knoop per punt, uniform over [0,1]: de eerste op 0, de laatste op 1.
     */
    private void verdeelKnopen() {
        int aantal = data.getPointsCount();
        data.cleanNodes();
        for (int i = 0; i < aantal; i++)
            data.addNode(new Node(aantal == 1 ? 0.0 : (double) i / (aantal - 1)));
    }

    //Een kromme vraagt minstens twee punten en een knoop per punt.
    @Override
    public boolean isValidData(GraphicData data) {
        return data.getPointsCount() >= 2
                && data.getNodesCount() == data.getPointsCount();
    }

    @Override
    public GraphicData getData() throws NotInitializedException {
        if (!this.isInitialized())
            throw new NotInitializedException("Not Initialized data");

        return data;
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public void reset() throws NotInitializedException {
        if (!this.isInitialized())
            throw new NotInitializedException("Not Initialized data");

        this.data = null;
        this.initialized = false;
    }

    @Override
    //Berekent de gehele kromme, van de eerste tot de laatste knoop.
    public Point[] calculateCurve() throws NotInitializedException {
        if (!this.isInitialized())
            throw new NotInitializedException("Not Initialized data");
        Node[] knopen = data.getNodes();
        return calculateCurve(knopen[0].getT(), knopen[knopen.length - 1].getT());
    }

    @Override
    public int[] calculateCurveX() throws NotInitializedException {
        return calculateCurveX(100d);
    }

    @Override
    public int[] calculateCurveY() throws NotInitializedException {
        return calculateCurveY(100d);
    }

    @Override
    public int[] calculateCurveX(double nauwkeurigheid)
            throws NotInitializedException {
        if (!this.isInitialized())
            throw new NotInitializedException("Not Initialized data");
        Node[] knopen = data.getNodes();
        return calculateCurveX(knopen[0].getT(), knopen[knopen.length - 1].getT(),
                1 / (((double) data.getPointsCount() - 1) * nauwkeurigheid));
    }

    @Override
    public int[] calculateCurveY(double nauwkeurigheid)
            throws NotInitializedException {
        if (!this.isInitialized())
            throw new NotInitializedException("Not Initialized data");
        Node[] knopen = data.getNodes();
        return calculateCurveY(knopen[0].getT(), knopen[knopen.length - 1].getT(),
                1 / (((double) data.getPointsCount() - 1) * nauwkeurigheid));
    }

    @Override
    public Point[] calculateCurve(double start, double einde)
            throws NotInitializedException {
        if (!this.isInitialized())
            throw new NotInitializedException("Not Initialized data");
        return calculateCurve(start, einde,
                1 / (((double) data.getPointsCount() - 1) * 100));
    }

    @Override
    public int[] calculateCurveX(double start, double einde)
            throws NotInitializedException {
        if (!this.isInitialized())
            throw new NotInitializedException("Not Initialized data");
        return calculateCurveX(start, einde,
                1 / (((double) data.getPointsCount() - 1) * 100));
    }

    @Override
    public int[] calculateCurveY(double start, double einde)
            throws NotInitializedException {
        if (!this.isInitialized())
            throw new NotInitializedException("Not Initialized data");
        return calculateCurveY(start, einde,
                1 / (((double) data.getPointsCount() - 1) * 100));
    }

    @Override
    public Point[] calculateCurve(double a, double b, double toename)
            throws NotInitializedException {
        if (!this.isInitialized())
            throw new NotInitializedException("Not Initialized data");

        return lagrange(a, b, toename);
    }

    @Override
    public int[] calculateCurveX(double a, double b, double toename)
            throws NotInitializedException {
        return Point.getXarray(calculateCurve(a, b, toename));
    }

    @Override
    public int[] calculateCurveY(double a, double b, double toename)
            throws NotInitializedException {
        return Point.getYarray(calculateCurve(a, b, toename));
    }

    //Voegt een nieuw punt op de laatste positie toe en verdeelt de knopen opnieuw uniform.
    public void addPoint(Point p) {
        data.addPoint(p);
        verdeelKnopen();
    }

    //Zoekt de t van het punt op de kromme dat het dichtst bij p ligt.
    public double getT(Point p) {
        Node[] knopen = data.getNodes();
        double begin = knopen[0].getT();
        double einde = knopen[knopen.length - 1].getT();
        double toename = 1 / (((double) data.getPointsCount() - 1) * 1000);
        Point[] punten = lagrange(begin, einde, toename);

        int beste = 0;
        double afstand = p.getDistance(punten[0]);
        for (int i = 1; i < punten.length; i++) {
            double hulp = p.getDistance(punten[i]);
            if (hulp < afstand) {
                afstand = hulp;
                beste = i;
            }
        }
        return Math.min(begin + beste * toename, einde);
    }

    /**
     * Stelt voor elk controlepunt de waarden van zijn basisveelterm op, van start tot einde.
     */
    public double[][] calcGraphs(double start, double einde, double toename) {
        int aantal = data.getPointsCount();
        int afw = (int) ((einde - start) / toename + 1);
        double[][] sterktes = new double[aantal][afw];

        for (int i = 0; i < afw; i++) {
            double[] getal = this.calcGraph(start + i * toename);
            for (int j = 0; j < aantal; j++)
                sterktes[j][i] = getal[j];
        }
        return sterktes;
    }

    /**
     * De driehoek van Neville in t: rij 0 bevat de controlepunten, rij k de n - k punten die
     * de kromme door k + 1 opeenvolgende punten geven, de laatste rij het punt van de kromme.
     */
    public Point[][] tempConstruct(double t) {
        Point[] punten = data.getPoints();
        Node[] knopen = data.getNodes();
        int n = punten.length;
        Point[][] driehoek = new Point[n][];
        driehoek[0] = punten;
        for (int k = 1; k < n; k++) {
            driehoek[k] = new Point[n - k];
            for (int i = 0; i < n - k; i++) {
                double links = knopen[i].getT();
                double rechts = knopen[i + k].getT();
                double a = (rechts - t) / (rechts - links);
                driehoek[k][i] = new Point(
                        a * driehoek[k - 1][i].getX() + (1 - a) * driehoek[k - 1][i + 1].getX(),
                        a * driehoek[k - 1][i].getY() + (1 - a) * driehoek[k - 1][i + 1].getY());
            }
        }
        return driehoek;
    }

    /**
     * Voegt midden tussen elke twee knopen een knoop toe, met het punt van de kromme daar als
     * nieuw controlepunt. De kromme behoudt zo haar vorm.
     */
    public void halveer() {
        Node[] knopen = data.getNodes();
        for (int i = knopen.length - 2; i >= 0; i--) {
            double midden = (knopen[i].getT() + knopen[i + 1].getT()) / 2;
            Point p = calcPoint(midden);
            data.insertPoint(i + 1, p);
            data.addNode(new Node(midden));
        }
    }

    public void verdeelUniform() {
        data.distributeUniform();
    }

    //Voor Lagrange hetzelfde als verdeelUniform.
    public void verdeelOpenUniform() {
        verdeelUniform();
    }

}//EndClass: Lagrange
