/*
 * As a Thread named PrintingThread, run prints a Document, which serves as the job's Pageable and
 * so supplies the pages and their formats. If the document has no format for page 0 yet, the
 * printer's default page is handed to it first. Printing only starts once the user confirms the
 * print dialog, and a PrinterException is reported in an error dialog over the document.
 */
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

/**
 * Drukt een document af in een aparte thread.
 */
class PrintingThread extends Thread
{
    private Document document;

    public PrintingThread(Document document)
    {
        super("PrintingThread");
        this.document = document;
    }

    public void run()
    {
        PrinterJob job = PrinterJob.getPrinterJob();
        // het document geeft het paginaformaat terug dat het gekregen heeft
        if (document.getPageFormat(0) == null)
            document.setPageFormat(job.defaultPage());
        job.setPageable(document);
        try
        {
            if (job.printDialog())
                job.print();
        }
        catch (PrinterException ex)
        {
            JOptionPane.showMessageDialog(document,
                "Het document kon niet afgedrukt worden:\n" + ex.getMessage(),
                "Afdrukken", JOptionPane.ERROR_MESSAGE);
        }
    }
}
