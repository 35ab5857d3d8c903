/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire.modeling;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.Resource;

public abstract class ElementPropertyBinding extends PropertyBinding
{
    public abstract ElementType type( Resource resource );

    public abstract Resource read();

    public Resource create( final ElementType type )
    {
        throw new UnsupportedOperationException();
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }
}
