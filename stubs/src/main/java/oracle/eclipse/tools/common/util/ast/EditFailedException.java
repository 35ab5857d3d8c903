/*
 * Stand-in for the AST editing helpers of the shared tools library, which no registry serves.
 */
package oracle.eclipse.tools.common.util.ast;

public class EditFailedException extends Exception
{
    private static final long serialVersionUID = 1L;

    public EditFailedException( final String message )
    {
        super( message );
    }
}
