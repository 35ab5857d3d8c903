/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

import java.util.List;

public abstract class ListPropertyBinding extends PropertyBinding
{
    public abstract List<? extends Resource> read();

    public abstract ElementType type( Resource resource );

    public Resource insert( final ElementType type, final int position )
    {
        throw new UnsupportedOperationException();
    }

    public void move( final Resource resource, final int position )
    {
        throw new UnsupportedOperationException();
    }

    public void remove( final Resource resource )
    {
        throw new UnsupportedOperationException();
    }
}
