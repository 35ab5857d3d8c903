/*
 * Stand-in for Sapphire, the modeling framework of the host, which no registry serves. Only what
 * the plug-in calls, for real: an element is a proxy of its model interface over a Resource, each
 * getter giving a property (Value, ReferenceValue, ElementList) bound through the resource, each
 * setter writing one; the properties' annotations give defaults, initial values, enablement,
 * services, listeners and validation.
 */
package org.eclipse.sapphire;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ElementType
{
    private static final Map<Class<?>, ElementType> TYPES = new ConcurrentHashMap<Class<?>, ElementType>();

    private final Class<?> modelClass;
    private List<PropertyDef> properties;

    public ElementType( final Class<?> modelClass )
    {
        this.modelClass = modelClass;
        TYPES.put( modelClass, this );
    }

    public static ElementType read( final Class<?> modelClass )
    {
        try
        {
            Class.forName( modelClass.getName(), true, modelClass.getClassLoader() );
        }
        catch( ClassNotFoundException e )
        {
            return null;
        }
        return TYPES.get( modelClass );
    }

    public Class<?> getModelElementClass()
    {
        return this.modelClass;
    }

    /**
     * The property fields of the model interface and those it inherits.
     */
    public synchronized List<PropertyDef> properties()
    {
        if( this.properties == null )
        {
            final List<PropertyDef> result = new ArrayList<PropertyDef>();
            for( Field field : this.modelClass.getFields() )
            {
                try
                {
                    if( Modifier.isStatic( field.getModifiers() ) && field.get( null ) instanceof PropertyDef
                            && !result.contains( field.get( null ) ) )
                    {
                        result.add( (PropertyDef) field.get( null ) );
                    }
                }
                catch( IllegalAccessException e )
                {
                    // not a property
                }
            }
            this.properties = result;
        }
        return this.properties;
    }

    /**
     * Makes an element of this type over the resource.
     */
    @SuppressWarnings( "unchecked" )
    public <T extends Element> T instantiate( final Resource resource )
    {
        return (T) new ElementImpl( this, resource ).proxy;
    }

    /**
     * The element if it is of the type, else the nearest enclosing element that is.
     */
    static <T> T nearest( final Element element, final Class<T> type )
    {
        for( Element current = element; current != null; current = parent( current ) )
        {
            if( type.isInstance( current ) )
            {
                return type.cast( current );
            }
        }
        return null;
    }

    private static Element parent( final Element element )
    {
        Resource resource = element.resource().parent();
        while( resource != null && resource.element() == null )
        {
            resource = resource.parent();
        }
        return resource == null ? null : resource.element();
    }

    @Override
    public String toString()
    {
        return this.modelClass.getSimpleName();
    }
}
