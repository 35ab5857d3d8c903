/*
 * Models an annotation whose value element is a list of strings. The list property gets a layered
 * list binding that caches the element's value list in a field, appends new entries, wraps each
 * entry in a ConsumesValueResource and removes entries by value. Each child value resource edits
 * entries of that cached list through getConsumes and writes the list back to the annotation, so
 * the cache is state shared between the two classes. Any other property falls through to
 * JwsAnnotationResource.
 */
package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.ValuePropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IConsumes;
import oracle.eclipse.tools.jaxrs.properties.model.IConsumesValue;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.LayeredListPropertyBinding;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;

public final class ConsumesResource extends JwsAnnotationResource
{

    /**
     * Cached value list, null until the first read; once read it is never null again. Child value
     * resources change entries of this same list object, which is then written back to the
     * annotation.
     */
    private List< Object > consumes;

    public ConsumesResource( final Resource parent,
                             final IAnnotationElement annotationElement )
    {
        super( parent, annotationElement );
    }

    @Override
    protected void initIdMap( final Map<PropertyDef, String> idMap )
    {
        idMap.put( IConsumes.PROP_CONSUMES, ValuePropertyType.VALUE.getIdentifier() );
    }

    @Override
    public String getId()
    {
        return "consumes";
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        final PropertyDef definition = property.definition();

        if( definition == IConsumes.PROP_CONSUMES )
        {
            return new LayeredListPropertyBinding()
            {

                @Override
                protected List<?> readUnderlyingList()
                {
                    // The cache is reloaded when it has never been loaded, when the annotation has
                    // no value list, or when the fresh list differs from it in size, entries or
                    // order.
                    boolean reset = false;

                    if( ConsumesResource.this.consumes == null )
                    {
                        reset = true;
                    }
                    else
                    {
                        final List< Object > temp = ConsumesResource.this.getAnnotationElement().getElementValueList( ValuePropertyType.VALUE.getIdentifier() );

                        if( temp == null )
                        {
                            reset = true;
                        }
                        else
                        {
                            // Example: cache [a, b] against a fresh [b, a] differs in order, so
                            // the cache is replaced. Equal lists keep the cached object, and with
                            // it the String objects its children match by reference.
                            reset = ! ConsumesResource.this.consumes.equals( temp );
                        }
                    }

                    if( reset )
                    {
                        ConsumesResource.this.consumes = ConsumesResource.this.getAnnotationElement().getElementValueList( ValuePropertyType.VALUE.getIdentifier() );

                        // No value list reads as an empty one, which inserts can add to.
                        if( ConsumesResource.this.consumes == null )
                        {
                            ConsumesResource.this.consumes = new ArrayList< Object >();
                        }
                    }

                    return ConsumesResource.this.consumes;
                }

                @Override
                protected Object insertUnderlyingObject( final ElementType type,
                                                         final int position )
                {
                    // New entries always start as an empty string and are appended to the end of
                    // the cache.
                    final String value = "";

                    // A list that has never been read is read first.
                    if( ConsumesResource.this.consumes == null )
                    {
                        readUnderlyingList();
                    }

                    ConsumesResource.this.consumes.add( value );
                    // The whole cache is written back, so the annotation gains the new entry too.
                    getAnnotationElement().setElementValueList( ValuePropertyType.VALUE.getIdentifier(), ConsumesResource.this.consumes );

                    return value;
                }

                @Override
                protected Resource resource( final Object obj )
                {
                    // Each entry gets a fresh child resource holding that entry object.
                    return new ConsumesValueResource( ConsumesResource.this, getAnnotationElement(), obj );
                }

                @Override
                public ElementType type( final Resource resource )
                {
                    return IConsumesValue.TYPE;
                }

                @Override
                public void remove( final Resource resource )
                {
                    // Works on a freshly fetched list, not on the cache. List.remove drops the
                    // first entry equal to the child's current value, so removing x from [x, y, x]
                    // leaves [y, x].
                    final List< Object > valueList = getAnnotationElement().getElementValueList( ValuePropertyType.VALUE.getIdentifier() );

                    if( valueList != null )
                    {
                        final String value = ( ( ConsumesValueResource ) resource ).getConsumesValue();
                        valueList.remove( value );

                        // An emptied list is written back as null instead of an empty list.
                        if( valueList.size() == 0 )
                        {
                            getAnnotationElement().setElementValueList( ValuePropertyType.VALUE.getIdentifier(), null );
                        }
                        else
                        {
                            getAnnotationElement().setElementValueList( ValuePropertyType.VALUE.getIdentifier(), valueList );
                        }
                    }
                }

            };
        }

        // Every other property uses the bindings of JwsAnnotationResource.
        return super.createBinding( property );
    }

    /**
     * Returns the live cache, not a copy, and null before the first read.
     */
    public List< Object > getConsumes()
    {
        return this.consumes;
    }

}
