/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

public abstract class Listener
{
    public abstract void handle( Event event );
}
