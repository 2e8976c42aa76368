/*
 * Checked exception for this API whose messages begin with "Failure in " and the name of the
 * failing function, optionally followed by a detail message or carrying a wrapped cause.
 */
package ixvarex.customerapi.common;

public class OrchestraCustomerException extends Exception
{

    private static final long serialVersionUID = 1L;

    @Deprecated
    public OrchestraCustomerException ()
    {
        
    }
    
    public OrchestraCustomerException (String functionName, Throwable t)
    {
        super ("Failure in " + functionName, t);
    }

    public OrchestraCustomerException (String functionName, String msg)
    {
        super ("Failure in " + functionName + ". " + msg);
    }
    
    @Deprecated
    public OrchestraCustomerException (String functionName)
    {
        super ("Failure in " + functionName);
    }

    /**
     * The message comes from the cause alone, with no "Failure in" prefix.
     */
    public OrchestraCustomerException (Throwable t)
    {
        super (t);
    }

}
