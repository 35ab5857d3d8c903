/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves. Only what
 * the plug-in calls, for real: element proxies over resources, values, lists, services, listeners
 * and validation.
 */
package org.eclipse.sapphire.modeling;

/**
 * Takes the progress of a task; nothing shows it here.
 */
public class ProgressMonitor
{
    public void beginTask( final String name, final int totalWork )
    {
    }

    public void worked( final int work )
    {
    }

    public void done()
    {
    }
}
