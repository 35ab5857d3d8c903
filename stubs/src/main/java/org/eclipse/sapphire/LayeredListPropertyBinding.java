/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list binding over a list of plain objects, each wrapped once in a resource of its own.
 */
public abstract class LayeredListPropertyBinding extends ListPropertyBinding
{
    private final Map<Object, Resource> resources = new IdentityHashMap<Object, Resource>();

    @Override
    public final List<Resource> read()
    {
        final List<Resource> result = new ArrayList<Resource>();
        for( Object object : readUnderlyingList() )
        {
            result.add( wrap( object ) );
        }
        return result;
    }

    @Override
    public final Resource insert( final ElementType type, final int position )
    {
        return wrap( insertUnderlyingObject( type, position ) );
    }

    private Resource wrap( final Object object )
    {
        Resource resource = this.resources.get( object );
        if( resource == null )
        {
            resource = resource( object );
            this.resources.put( object, resource );
        }
        return resource;
    }

    protected abstract List<?> readUnderlyingList();

    protected abstract Resource resource( Object object );

    protected Object insertUnderlyingObject( final ElementType type, final int position )
    {
        throw new UnsupportedOperationException();
    }
}
