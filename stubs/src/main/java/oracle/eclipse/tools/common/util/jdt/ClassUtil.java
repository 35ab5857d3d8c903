/*
 * Stand-in for the JDT helpers of the shared tools library, which no registry serves.
 */
package oracle.eclipse.tools.common.util.jdt;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public final class ClassUtil
{
    private ClassUtil()
    {
    }

    /**
     * The simple name of a qualified class name: "javax.ws.rs.Path" gives "Path".
     */
    public static String getClassName( final String qualifiedName )
    {
        return qualifiedName.substring( qualifiedName.lastIndexOf( '.' ) + 1 );
    }

    /**
     * The qualified name of a type name as the unit sees it: a type of the unit, else what its
     * imports resolve the name to; null when nothing does.
     */
    public static String resolveType( final String typeName, final ICompilationUnit unit ) throws JavaModelException
    {
        final IType[] types = unit.getTypes();
        for( IType type : types )
        {
            if( type.getElementName().equals( typeName ) )
            {
                return type.getFullyQualifiedName();
            }
        }
        if( types.length > 0 )
        {
            final String[][] resolved = types[0].resolveType( typeName );
            if( resolved != null )
            {
                return resolved[0][0].length() == 0 ? resolved[0][1] : resolved[0][0] + '.' + resolved[0][1];
            }
        }
        return null;
    }
}
