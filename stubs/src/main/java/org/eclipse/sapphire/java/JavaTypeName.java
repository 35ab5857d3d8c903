/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves. Only what
 * the plug-in calls, for real: element proxies over resources, values, lists, services, listeners
 * and validation.
 */
package org.eclipse.sapphire.java;

public final class JavaTypeName
{
    private final String name;

    public JavaTypeName( final String name )
    {
        this.name = name;
    }

    public String qualified()
    {
        return this.name;
    }

    @Override
    public boolean equals( final Object other )
    {
        return other instanceof JavaTypeName && ( (JavaTypeName) other ).name.equals( this.name );
    }

    @Override
    public int hashCode()
    {
        return this.name.hashCode();
    }

    @Override
    public String toString()
    {
        return this.name;
    }
}
