package oracle.eclipse.tools.jaxrs.example;

import java.io.File;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.osgi.framework.Bundle;

/**
 * Runs every job of the plug-in on the project folder given, the way the IDE calls it, and prints
 * what comes back.
 */
public final class Example
{
    private Example()
    {
    }

    public static void main( final String[] args ) throws Exception
    {
        if( args.length != 1 )
        {
            System.err.println( "usage: Example <projectDir>" ); //$NON-NLS-1$
            System.exit( 2 );
        }
        final IJavaProject project = Host.importProject( new File( args[0] ).getCanonicalFile() );
        final Bundle plugin = Host.plugin();
        System.out.println( "plug-in " + plugin.getSymbolicName() + " " + state( plugin.getState() ) ); //$NON-NLS-1$ //$NON-NLS-2$
        System.out.println( "project " + project.getElementName() ); //$NON-NLS-1$
        for( IPackageFragmentRoot root : project.getPackageFragmentRoots() )
        {
            if( root.getKind() == IPackageFragmentRoot.K_SOURCE )
            {
                for( Object child : root.getChildren() )
                {
                    for( ICompilationUnit unit : ( (IPackageFragment) child ).getCompilationUnits() )
                    {
                        for( IType type : unit.getTypes() )
                        {
                            System.out.println( "  type " + type.getFullyQualifiedName() ); //$NON-NLS-1$
                        }
                    }
                }
            }
        }
        System.exit( 0 );
    }

    static String state( final int state )
    {
        return state == Bundle.ACTIVE ? "ACTIVE" : state == Bundle.RESOLVED ? "RESOLVED" : state == Bundle.STARTING ? "STARTING" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                : "INSTALLED"; //$NON-NLS-1$
    }
}
