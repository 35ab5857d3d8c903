/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves. Only what
 * the plug-in calls, for real: element proxies over resources, values, lists, services, listeners
 * and validation.
 */
package org.eclipse.sapphire.platform;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.sapphire.modeling.Status;

public final class StatusBridge
{
    private StatusBridge()
    {
    }

    /**
     * Errors and warnings keep their message; any other severity is OK.
     */
    public static Status create( final IStatus status )
    {
        switch( status.getSeverity() )
        {
            case IStatus.ERROR:
                return Status.createErrorStatus( status.getMessage(), status.getException() );
            case IStatus.WARNING:
                return Status.createWarningStatus( status.getMessage() );
            default:
                return Status.createOkStatus();
        }
    }
}
