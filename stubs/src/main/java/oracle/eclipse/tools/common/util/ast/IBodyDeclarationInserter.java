/*
 * Stand-in for the AST editing helpers of the shared tools library, which no registry serves:
 * places a new body declaration among a type's members.
 */
package oracle.eclipse.tools.common.util.ast;

import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;

public interface IBodyDeclarationInserter
{
    void insert( ListRewrite members, BodyDeclaration declaration );

    /**
     * Puts a field after the type's last field, or first when it has none.
     */
    public static class FieldInserter implements IBodyDeclarationInserter
    {
        public void insert( final ListRewrite members, final BodyDeclaration declaration )
        {
            Object lastField = null;
            for( Object member : members.getOriginalList() )
            {
                if( member instanceof FieldDeclaration )
                {
                    lastField = member;
                }
            }
            if( lastField == null )
            {
                members.insertFirst( declaration, null );
            }
            else
            {
                members.insertAfter( declaration, (BodyDeclaration) lastField, null );
            }
        }
    }
}
