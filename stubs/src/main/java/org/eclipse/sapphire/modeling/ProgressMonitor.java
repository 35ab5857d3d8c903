/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves. Only what
 * the plug-in calls, for real: element proxies over resources, values, lists, services, listeners
 * and validation.
 */
package org.eclipse.sapphire.modeling;

/**
 * Counts the work done on a task; nothing shows it.
 */
public class ProgressMonitor
{
    private int worked;

    public void beginTask( final String name, final int totalWork )
    {
        this.worked = 0;
    }

    public void worked( final int work )
    {
        this.worked += work;
    }

    public void done()
    {
    }
}
