/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves. Only what
 * the plug-in calls, for real: element proxies over resources, values, lists, services, listeners
 * and validation.
 */
package org.eclipse.sapphire.modeling;

/**
 * A file system path value, kept in portable form with forward slashes.
 */
public final class Path
{
    private final String path;

    public Path( final String path )
    {
        this.path = path.replace( '\\', '/' );
    }

    public String toPortableString()
    {
        return this.path;
    }

    @Override
    public boolean equals( final Object other )
    {
        return other instanceof Path && ( (Path) other ).path.equals( this.path );
    }

    @Override
    public int hashCode()
    {
        return this.path.hashCode();
    }

    @Override
    public String toString()
    {
        return this.path;
    }
}
