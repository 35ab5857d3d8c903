/*
 * Stand-in for the logging service of the shared tools library, which no registry serves.
 * Writes to the platform log of the plug-in or bundle named.
 */
package oracle.eclipse.tools.common.util.logging;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public final class LoggingService
{
    private LoggingService()
    {
    }

    public static void logException( final String pluginId, final Throwable e )
    {
        log( pluginId, new Status( IStatus.ERROR, pluginId, e.getMessage(), e ) );
    }

    public static void logException( final Plugin plugin, final Throwable e )
    {
        logException( plugin, e, e.getMessage() );
    }

    public static void logException( final Plugin plugin, final Throwable e, final String message )
    {
        final String id = plugin == null ? "unknown" : plugin.getBundle().getSymbolicName(); //$NON-NLS-1$
        log( id, new Status( IStatus.ERROR, id, message, e ) );
    }

    public static void logDebug( final Plugin plugin, final String message )
    {
        final String id = plugin == null ? "unknown" : plugin.getBundle().getSymbolicName(); //$NON-NLS-1$
        log( id, new Status( IStatus.INFO, id, message ) );
    }

    private static void log( final String pluginId, final IStatus status )
    {
        final Bundle bundle = Platform.getBundle( pluginId );
        if( bundle != null )
        {
            ILog.of( bundle ).log( status );
        }
        else
        {
            System.err.println( status );
        }
    }
}
