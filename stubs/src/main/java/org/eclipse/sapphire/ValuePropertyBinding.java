/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

public abstract class ValuePropertyBinding extends PropertyBinding
{
    public abstract String read();

    public abstract void write( String value );
}
