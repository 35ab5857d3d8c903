/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

/**
 * The content of a property changed.
 */
public class PropertyContentEvent extends Event
{
    private final Property property;

    public PropertyContentEvent( final Property property )
    {
        this.property = property;
    }

    public Property property()
    {
        return this.property;
    }
}
