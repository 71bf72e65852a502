class BSpline implements Algoritme {

    //Het bevat alle noodzakelijke gegevens voor het berekenen van punten op de B-spline.
    private GraphicData data;

    //Geeft aan of de B-spline al klaar is voor het voortschrijden.
    private boolean initialized;


    /**
     * Constructor.
     */
    public BSpline(GraphicData data) {
        this.setData(data);
        initialized = true;

    }

    /**
     * In deze methode wordt de kromme B-spline gecreerd met behulp van de eigenlijke formule van De Boor.
     * geeft punten terug voor alle waarden van t tussen start en einde. De
     * toename van t is toename.
     */
    private Point[] boor(double start, double einde,
                         double toename) {
        // The count includes both ends. For start 0, einde 1 and toename 0.25 it is 5.
        int aantal = Math.abs((int) ((einde - start) / toename + 1));
        Point[] punten = new Point[aantal];
        int i = 0;
        // The loop stops before einde is reached.
        for (double t = start; t < einde && i < aantal; t += toename, i++)
            punten[i] = this.calcPoint(t);
        // Any slots left, at least the last one, are filled with the end point, so the array never
        // holds null.
        for (; i < aantal; i++)
            punten[i] = this.calcPoint(einde);
        return punten;
    }

    /**
     * Deze methode berekent aan de hand van de De Boor-formule een puntexemplaar van de spline.
     * geeft dat punt terug.
     */
    @Override
    public Point calcPoint(double t) {
        int k = data.getOrder();
        Point[][] driehoek = calcTriangle(t, k);
        // The triangle is built with k copies of t, and its single point in row k - 1 is the curve
        // point.
        return driehoek[k - 1][0];
    }

    /**
     * calcTriangle berekent de driehoek waaruit men het punt haalt dat op een bepaald deel van de B-spline moet liggen.
     * Dankzij een stelsel met recurrente relaties is dit mogelijk.
     * Die driehoek wordt teruggegeven als een matrix van Punten.
     */
    private Point[][] calcTriangle(double[] t) {

        // Each t value uses up one level of the triangle. Level l1 keeps k - l1 points, so row k -
        // 1 holds a single point once m is at least k - 1.
        int m = t.length; //bepaalt de schaal van de naar te streven driehoek.
        int k = data.getOrder();
        Node[] vector = data.getNodes();
        int l = vector.length;
        // The search starts at k and stops at l - k, so bovest stays between 0 and l - 2k. With l
        // = points + k, the last point read is bovest + k - 1, which is at most points - 1.
        int i = k;

        //Stelt i in op het ontwikkelde interval. Dat is het interval voor vervanging in de formule.
        while (i < l - k && vector[i].getT() < t[0])
            i++;
        // bovest is the index of the first of the k control points that shape the curve around
        // t[0]. Only t[0] picks the span; the other values only blend.
        int bovest = i - k;

        Point[][] p = new Point[m + 1][k];
        for (int w = 0; w < k; w++)
            p[0][w] = data.getPoint(bovest + w);

        //Zorgt ervoor dat de punten worden ontwikkeld door de formule van De Boor toe te passen.
        for (int l1 = 1; l1 <= m; l1++)
            for (int j = 0; j < k - l1; j++) {
                double vb = vector[bovest + j + k].getT()
                        - vector[bovest + l1 + j].getT();
                // a is the share of the left point: it is 1 when t sits on the left knot and 0 on
                // the right knot. For knots 2 and 4 at t = 3, a = 0.5 and the new point is the
                // midpoint.
                double a = (vector[bovest + j + k].getT() - t[l1 - 1]) / vb;

                double nieuw_x = p[l1 - 1][j].getX() * a
                        + p[l1 - 1][j + 1].getX() * (1 - a);
                double nieuw_y = p[l1 - 1][j].getY() * a
                        + p[l1 - 1][j + 1].getY() * (1 - a);
                p[l1][j] = new Point(nieuw_x, nieuw_y);
            }
        return p;
    }

    /**
     * Roept calcTriangle op met een eenmalige gelijkheid van t.
     */
    private Point[][] calcTriangle(double t, int m) {
        // With m = k a full evaluation is done. addNode uses m = 2 to get only the first blending
        // level.
        double[] waarden = new double[m];
        for (int i = 0; i < m; i++)
            waarden[i] = t;
        return this.calcTriangle(waarden);
    }

    /**
     * Als basis voor deze methode neemt het Algoritme van De Casteljau met het verschil dat alleen rekening wordt gehouden met de ontwikkelde nodes.
     * * Voor elke node wordt een waarde toegewezen die de evolutie van de desbetreffende driehoek van De Casteljau voor de berekende punt toont.
     * * Die waarden worden meteen als vertices beschouwd in een polynoom genaamd grafiedmatrix.
     * Als parameters worden de waarden van de node van de vorige vertex en de waarde van t verstaan.
     * Als men op de laatste vertex uitkomt, wordt de grafiedmatrix voor de waarde t verkregen.
     */

    private double[] calcGraph(double[] verts, double t, int k) {
        int l = verts.length;
        Node[] vector = data.getNodes();
        // Each pass produces one value fewer than it receives.
        double[] nieuw = new double[l - 1];

        for (int i = 0; i < l; i++) {
            double bov = vector[i + k - 1].getT() - vector[i].getT();
            // A span of zero width contributes nothing, so repeated nodes never divide by zero
            // here.
            if (bov != 0) {
                double a = ((t - vector[i].getT()) / bov);
                // verts[i] adds weight a to its own index and 1 - a to the one before, following
                // the Cox–de Boor recursion.
                if (i < l - 1)
                    nieuw[i] += verts[i] * a;
                if (i > 0)
                    nieuw[i - 1] += verts[i] * (1 - a);
            }
        }
        return nieuw;
    }

    /**
     * Deze methode berekent alle punten van de Bezierkruin tussen start en einde.
     * * t is in Bezierkruin altijd de startdriehoek:
     * (* ( start...start , start...start, ...einde).
     * (* (start,start,...,start,einde, ...einde).
     * (* (start,start,...,einde,einde, ...einde).
     * (*...
     * (* ( start,...einde,einde,...einde).
     * geeft dan adhv calcPoint de bijhorende punten.
     */

    public Point[] calcBezierSegment(double start, double einde) {
        // Row i holds k - 1 - i copies of start followed by i copies of einde. For k = 4 the rows
        // are (s,s,s), (s,s,e), (s,e,e). The all-einde point is left out because it starts the
        // next segment.
        int k = data.getOrder();
        double[][] t = new double[k][k - 1];
        Point[] punten = new Point[k - 1];
        for (int i = 0; i < k - 1; i++) {

            int w = 0;
            int j = 0;
            while (j < k - 1 - i) {

                t[i][w++] = start;
                j++;
            }
            j = 0;
            while (j < i) {
                t[i][w++] = einde;
                j++;
            }
        }
        for (int i = 0; i < k - 1; i++)
            punten[i] = this.calcPoint(t[i]);

        return punten;
    }

    public Point[] calcBezier() {
        int k = data.getOrder();
        Node[] vector = data.getNodes();
        int l = vector.length;
        int min = k - 1;
        int max = l - k;
        // There are k - 1 points per segment plus one closing point. For k = 4 and 10 nodes, min =
        // 3 and max = 6, which gives 3 segments and 10 points.
        Point[] punten = new Point[1 + ((max - min) * (k - 1))];

        int i = 0;
        for (int j = min; j < max; j++) {

            Point[] segment = this.calcBezierSegment(vector[j].getT(), vector[j + 1].getT());
            for (int w = 0; w < segment.length; w++)
                punten[i++] = segment[w];
        }
        // This adds the closing point at the end of the last segment.
        punten[i] = this.calcPoint(vector[max].getT());
        return punten;
    }

    @Override
    public void setData(GraphicData data) {
        // data is stored before it is checked, so any replacement nodes are written into the
        // caller's object.
        this.data = data;

        // kijken of we een andere data-opstelling ter beschikking hebben
        if (!isValidData(data)) {
            int aantalPunten = data.getPointsCount();
            int k = data.getOrder();

            // Two fixed nodes plus points + k - 2 further ones give the points + k nodes that
            // isValidData requires.
            data.cleanNodes();
            data.addNode(new Node(0.0));
            data.addNode(new Node(1.0));

            for (int i = 0; i < aantalPunten + k - 2; i++)
                data.addNewNodeAndDistributeUniform();
        }

        initialized = true;
    }

    @Override
    public boolean isValidData(GraphicData data) {
        int pc = data.getPointsCount();
        int k = data.getOrder();

        if (k <= 0)
            return false;
        // For example, 5 points of order 4 need exactly 9 nodes.
        return data.getNodesCount() == pc + k;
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
    //Berekent de gehele kromme van De Boor.
    public Point[] calculateCurve() throws NotInitializedException {
        if (!this.isInitialized())
            throw new NotInitializedException("Not Initialized data");
        int k = data.getOrder();
        Node[] vector = data.getNodes();
        int l = vector.length;

        // The curve is only defined from node k - 1 to node l - k. For 9 nodes and k = 4, that is
        // node 3 to node 5.
        return calculateCurve(
                vector[k - 1].getT(),
                vector[l - k].getT());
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
        int aantal = data.getPointsCount();
        // The step shrinks as points or accuracy grow. For 5 points and accuracy 100, it is 1/400
        // = 0.0025.
        double toename = 1 /
                (((double) aantal - 1) * nauwkeurigheid);

        int k = data.getOrder();
        Node[] vector = data.getNodes();
        int l = vector.length;

        return calculateCurveX(
                vector[k - 1].getT(),
                vector[l - k].getT(),
                toename);
    }

    @Override
    public int[] calculateCurveY(double nauwkeurigheid)
            throws NotInitializedException {
        if (!this.isInitialized())
            throw new NotInitializedException("Not Initialized data");
        int aantal = data.getPointsCount();
        double toename = 1 /
                (((double) aantal - 1) * nauwkeurigheid);

        int k = data.getOrder();
        Node[] vector = data.getNodes();
        int l = vector.length;

        return calculateCurveY(
                vector[k - 1].getT(),
                vector[l - k].getT(),
                toename);
    }

    @Override
    //Stuurt een partieel deel van het overeenkomende verloop terug.
    //Als waarde wordt de standaardwaarde voor nauwkeurigheid, 100, gebruikt.
    public Point[] calculateCurve(double start, double einde)
            throws NotInitializedException {
        if (!this.isInitialized())
            throw new NotInitializedException("Not Initialized data");
        // This uses the same step formula, with the default accuracy of 100.
        return calculateCurve(
                start,
                einde,
                1 / (((double) data.getPointsCount() - 1) * 100));
    }

    @Override
    public int[] calculateCurveX(double start, double einde)
            throws NotInitializedException {
        if (!this.isInitialized())
            throw new NotInitializedException("Not Initialized data");
        return calculateCurveX(
                start,
                einde,
                1 / (((double) data.getPointsCount() - 1) * 100));
    }

    @Override
    public int[] calculateCurveY(double start, double einde)
            throws NotInitializedException {
        if (!this.isInitialized())
            throw new NotInitializedException("Not Initialized data");
        return calculateCurveY(
                start,
                einde,
                1 / (((double) data.getPointsCount() - 1) * 100));
    }


    @Override
    public Point[] calculateCurve(double a, double b, double toename)
            throws NotInitializedException {
        if (!this.isInitialized())
            throw new NotInitializedException("Not Initialized data");

        return boor(a, b, toename);
     }

    @Override
    public int[] calculateCurveX(double a, double b, double toename)
            throws NotInitializedException {
       Point[] punten =  calculateCurve(a, b, toename);
       if (punten==null)
           return null;
       return (Point.getXarray(punten));
    }

    @Override
    public int[] calculateCurveY(double a, double b, double toename)
            throws NotInitializedException {
        Point[] punten =  calculateCurve(a, b, toename);
        if (punten==null)
            return null;
        return (Point.getYarray(punten));
    }

    //Voegt een nieuw punt op de laatste positie toe en scheidt de knooppunten opnieuw.
    public void addPoint(Point p) {
        // Adding one node per point keeps the node count at points + order.
        data.addPoint(p);
        data.addNewNodeAndDistributeUniform();

    }

    public double getT(Point p) {
        int k = data.getOrder();
        Node[] vector = data.getNodes();
        int l = vector.length;

         double begin = vector[k - 1].getT();
        double einde =
                vector[l - k].getT();

        // If the first sample is the closest one, begin is returned.
        double t1, t2 = begin;


        //Hier wordt een fijnere stap gebruikt voor een hogere nauwkeurigheid.
        double toename = 1 /
                (((double) data.getPointsCount() - 1) * 1000);

        Point[] punten = boor(t1 = begin, einde, toename);

        double dis = p.getDistance(punten[0]);

        for (int i = 1; i < punten.length; i++) {

            t1 += toename;
            double hulp = p.getDistance(punten[i]);
            if (hulp < dis) {
                dis = hulp;
                t2 = t1;
            }
        }
        return t2;
     }

    //Geeft de corresponderende ordegraad met parameter t terug.
    public double[] calcGraph(double t) {
        Node[] vector = data.getNodes();

        //leidt het aantal gaten af.
        int n = vector.length - 1;

        //Zoekt het aantal besturingspunten.
        int m = data.getPointsCount();

        //Stelt k in op de overeenkomende ingestelde B-spline.
        int k = data.getOrder();

        //Stelt een array van de gaten van de formule op.
        double[] gaten = new double[n];

        //Initialiseert de gaten tot het gelinkte gat de waarde 1 krijgt en de andere de waarde 0.
        for (int j = 0; j < n; j++)
            if (t >= vector[j].getT() &&
                    t < vector[j + 1].getT())
                gaten[j] = 1d;
            else
                gaten[j] = 0d;


        int i = 0;

        //Reduceert het aantal gaten tot er nog evenveel zijn als er besturingspunten zijn.
        while (gaten.length > m) {

            // Each call raises the basis order by one. Starting from l - 1 order-1 values, k - 1
            // calls leave exactly one value per control point, which are the order-k weights at t.
            gaten = this.calcGraph(gaten, t, i + 2);
            i++;
        }
        return gaten;
    }

    /**
     * Stelt voor elk besturingspunt een reeks parameters op die de sterkte van het gevonden punt in het interval van t toont.
     * start, einde : het interval van t waarvoor men de parameters berekent.
     */

    public double[][] calcGraphs(double start, double einde, double toename) {
        //Zoekt het aantal besturingspunten.
        int aantal = data.getPointsCount();

        int i = 0;

        //i en t bepalen respectievelijk het aantal ijkingen en de waarde waarin de lijst wordt getoond.
        int afw = (int) ((einde - start) / toename + 1);
        double[][] sterktes = new double[aantal][afw];

        double t = start;

        while (i < afw) {

            double[] getal = this.calcGraph(t);

            for (int j = 0; j < getal.length; j++)
                sterktes[j][i] = getal[j];

            i++;
            t += toename;
        }
        return sterktes;
    }


    //basismethodes, niet noodzakelijk voor het voortschrijden van de B-spline.

    /**
     * Geeft een driehoekmatrix van De Casteljau terug overeenkomstig de
     * invoerparameters.
     */

    public Point[][] tempConstruct(double t) {
        int k = data.getOrder();
        // The triangle has k + 1 rows, and only the first k are copied. Positions beyond each
        // row's length stay null.
        Point[][] tempConstruct = calcTriangle(t, k);
        Point[][] nieuw = new Point[k][k];
        for (int i = 0; i < k; i++)
            for (int j = 0; j < k; j++)
                nieuw[i][j] = tempConstruct[i][j];
        return nieuw;
    }

    //Geeft op t als een nieuw knooppunt een nieuw punt terug.
    public void addNode(double t) {
        int k = data.getOrder();
        // Row 1 holds the points blended at t.
        Point[][] driehoek = calcTriangle(t, 2);
        // The middle of row 0 takes the row-1 values, shifted one place left.
        for (int j = 1; j < k - 1; j++)
            driehoek[0][j].set(driehoek[1][j - 1]);

        // The new point goes in before the last control point of the window. It is added before
        // the node, so points + order still equals the node count.
        data.insertPoint(data.getPointIndex(driehoek[0][k - 1]), driehoek[1][k - 2]);
        data.addNode(new Node(t));
    }

    public void removeNode(Node node) {
        if (node == null)
            return;


            double t = node.getT();

            int index = -1;

            // Only a point whose parameter lies within 1.0 of the node can be removed. If none
            // does, nothing changes.
            double nauwk = 1d;

            Point[] pvector = data.getPoints();

            for (int i = 0; i < pvector.length; i++) {
                double temp = Math.abs(t - getT(pvector[i]));

                if (temp < nauwk) {
                    nauwk = temp;
                    index = i;
                }
            }

            if (index == -1)
                return;

           data.removeNode(node);
           data.removePoint(index);
    }

    //Voegt tussendoor punten in voor alle knooppunten (telkens in het midden).
    public void halveer() {
        Node[] vector = data.getNodes();
        int k = data.getOrder();
        int l = vector.length;
        int min = k - 1;
        int max = l - k;

        // All midpoints come from consecutive pairs of the array read before the loop. A
        // zero-width span gets a duplicate node.
        double vorige = vector[min].getT();

        for (int i = min + 1; i <= max; i++) {
            double n = vector[i].getT();
            addNode((vorige + n) / 2);
            vorige = n;
        }
    }

    public void verdeelUniform() {
        data.distributeUniform();
    }

    public void verdeelOpenUniform() {
        data.distributeOpenUniform();
    }

    //kijkt of er een geldige verplaatsing mogelijk is
    public boolean isValidNodeMove(Node node, double links, double rechts) {
        Node[] vector = data.getNodes();
        int l = vector.length;

        // zoeken naar de positie van de node
        int positie = 0;
        // The node is found by object identity, so an equal copy gives false.
        while (positie < l && vector[positie] != node)
            positie++;

        // eventuele fout....
        if (positie == l)
            return false;

        // controleren of de t-waarde niet te ver nar links gaat
        for (int i = 0; i < positie; i++) {
            if (vector[i].getT() > links)
                return false;
        }

        // controleren of de t-waarde niet te ver nar rechts gaat
        for (int i = l - 1; i > positie; i--) {
            if (vector[i].getT() < rechts)
                return false;
        }

        return true;
    }

    //   controleert of er nog een knoop kan verwijderd worden
    public boolean canRemoveNode(double posT) {
        // hoeveeleid knopen moeten er per orde > 2 zeker behouden blijven?
        int k = data.getOrder();
        // For k = 4 this is 4, so at least 7 nodes must exist before one can be removed.
        int minAantal = 2 * k - 4;

        // hoeveel knopen zijn er nu?
        int aantal = data.getNodesCount();
        if (aantal <= minAantal + 2)
            return false;

        // welke t-bereik kunnen er niet geraakt worden?
        Node[] vector = data.getNodes();
        double van = vector[k - 2].getT();
        double tot = vector[aantal - k + 1].getT();

        // posT must lie between node k - 2 and node count - k + 1, both ends included.
        return !(posT < van) && !(posT > tot);

    }

    //   verhoogt de graad van de B-spline
    public void increaseOrder() {
        // nodes overlopen en verdubbelen die op index >= k - 1 en <= n - k
        Node[] newNodes = data.getNodes();
        int k = data.getOrder();
        int n = newNodes.length;

        int minIndex = k - 1;
        int maxIndex = n - k;
        // Each node from index k - 1 to n - k is doubled. For n = 9 and k = 4 that is 3 extra
        // nodes, giving 12.
        int nAantal = n + (maxIndex - minIndex + 1);

        Node[] vector = new Node[nAantal];
        int i = 0, j = 0;

        for (; i < n; i++, j++) {
            if (i < minIndex || i > maxIndex)
                vector[j] = newNodes[i];
            if (i >= minIndex && i <= maxIndex) {
                vector[j] = newNodes[i];
                // Both entries refer to the same Node object, so the new node list holds that
                // object twice.
                vector[j + 1] = newNodes[i];
                j++;
            }
        }

        // aantal punten opnieuw berekenen
        int count = 0;
        // This keeps nodes equal to points + new order: 12 nodes minus order 5 gives 7 points.
        int pAantal = nAantal - k - 1;
        Point[] punten = new Point[pAantal];
        for (i = 1; i < (nAantal - k); i++, count++) {
            double sX = 0, sY = 0;
            // Each new point is the average of k blossoms. Each blossom leaves out one of the k
            // consecutive new nodes starting at i. This uses the old order, so it must run before
            // the points are replaced and setOrder below.
            for (j = 0; j < k; j++) {
                double[] nodes = new double[k - 1];
                int index = 0;
                for (int l = 0; l < k; l++) {
                    if (l != j)
                        nodes[index++] = vector[i + l].getT();
                }

                Point p = calcPoint(nodes);
                sX += p.getX();
                sY += p.getY();

            }
            punten[count] = new Point(sX / k, sY / k);
        }

        // nieuwe basisfuncties toevoegen en de onoodzakelijke overbodige punten
        // k vervangen door k + 1 in de BasisFuncties; de listeners en de zoom blijven
        data.cleanNodes();
        while (data.getPointsCount() > 0)
            data.removePoint(0);
        data.setOrder(k + 1);

        for (i = 0; i < punten.length; i++)
            data.addPoint(punten[i]);
        for (i = 0; i < vector.length; i++)
            data.addNode(vector[i]);
    }

    /**
     * t needs at least k - 1 values, otherwise row k - 1 does not exist. With k - 1 values this
     * gives the blossom of the curve.
     */
    private Point calcPoint(double[] t) {
        int k = data.getOrder();
        Point[][] driehoek = this.calcTriangle(t);
        return driehoek[k - 1][0];
    }

}//EndClass: BSpline
