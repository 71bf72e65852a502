/**
 * Checked exception for an algorithm that has no data (yet).
 */
class NotInitializedException extends Exception
{

/**
Creates a new NotInitializedException
@param message - A description of the missing initialisation
*/
public NotInitializedException(String message)
{
super(message); 
}

}
