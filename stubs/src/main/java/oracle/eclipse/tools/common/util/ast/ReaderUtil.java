/*
 * Stand-in for the AST reading helpers of the shared tools library, which no registry serves.
 */
package oracle.eclipse.tools.common.util.ast;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public final class ReaderUtil
{
    private ReaderUtil()
    {
    }

    public static CompilationUnit parse( final ICompilationUnit unit, final boolean resolveBindings )
    {
        final ASTParser parser = ASTParser.newParser( AST.getJLSLatest() );
        parser.setSource( unit );
        parser.setResolveBindings( resolveBindings );
        return (CompilationUnit) parser.createAST( null );
    }

    /**
     * The type named after the unit's file, else its first class or interface; null if it has none.
     */
    public static TypeDeclaration getPrimaryType( final CompilationUnit root )
    {
        TypeDeclaration first = null;
        final String fileName = root.getJavaElement() == null ? null : root.getJavaElement().getElementName();
        for( Object type : root.types() )
        {
            if( type instanceof TypeDeclaration )
            {
                final TypeDeclaration declaration = (TypeDeclaration) type;
                if( fileName != null && fileName.equals( declaration.getName().getIdentifier() + ".java" ) ) //$NON-NLS-1$
                {
                    return declaration;
                }
                if( first == null )
                {
                    first = declaration;
                }
            }
        }
        return first;
    }
}
