/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves (see
 * ElementType).
 */
package org.eclipse.sapphire;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.sapphire.modeling.Status;

/**
 * A list property: one element for each resource its binding reads.
 */
public class ElementList<T extends Element> extends Property implements Iterable<T>
{
    private final Map<Resource, T> elements = new IdentityHashMap<Resource, T>();

    ElementList( final ElementImpl owner, final PropertyDef definition )
    {
        super( owner, definition );
    }

    private ListPropertyBinding list()
    {
        return (ListPropertyBinding) binding();
    }

    private T wrap( final Resource resource )
    {
        T element = this.elements.get( resource );
        if( element == null )
        {
            element = list().type( resource ).instantiate( resource );
            this.elements.put( resource, element );
        }
        return element;
    }

    private List<T> read()
    {
        final List<T> result = new ArrayList<T>();
        for( Resource resource : list().read() )
        {
            result.add( wrap( resource ) );
        }
        return result;
    }

    public int size()
    {
        // Each call reads the binding again and builds a new list, unlike Sapphire, whose
        // ElementList keeps its content and reads the binding again only on refresh.
        return read().size();
    }

    public boolean isEmpty()
    {
        return read().isEmpty();
    }

    public T get( final int index )
    {
        return read().get( index );
    }

    public Iterator<T> iterator()
    {
        return read().iterator();
    }

    public T insert()
    {
        final T element = wrap( list().insert( definition().getType(), size() ) );
        fire();
        return element;
    }

    public void remove( final Element element )
    {
        list().remove( element.resource() );
        fire();
    }

    @Override
    Status check()
    {
        Status worst = Status.createOkStatus();
        for( T element : read() )
        {
            worst = worse( worst, element.validation() );
        }
        return worst;
    }

    @Override
    public String toString()
    {
        return read().toString();
    }
}
