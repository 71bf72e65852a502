/**
 * Checked exception for malformed document content.
 */
class DocumentFormatException extends Exception
{

public DocumentFormatException()
{
}

/**
Creates a new DocumentFormatException
@param message - A description of the document exception
*/
public DocumentFormatException(String message)
{
super(message); 
}

}
