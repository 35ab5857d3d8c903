package oracle.eclipse.tools.jaxrs.properties.model.internal;

import java.util.List;

import oracle.eclipse.tools.jaxrs.properties.ValuePropertyType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IConsumesValue;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValuePropertyBinding;

/**
 * Child resource wrapping one entry of a consumes list; its parent must be a ConsumesResource,
 * because write casts parent() to that type.
 */
public final class ConsumesValueResource extends Resource
{

    /**
     * The exact String object taken from the parent's list, later used to find this entry again.
     */
    private String consumes = null;

    private IAnnotationElement annotation = null;

    /**
     * The Resource is responsible for a single value in the consumes
     * annotation element.
     */
    public ConsumesValueResource( final Resource parent,
                                  final IAnnotationElement annotation,
                                  final Object value )
    {
        super( parent );
        this.consumes = ( String ) value;
        this.annotation = annotation;
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        if( property.definition() == IConsumesValue.PROP_VALUE )
        {
            return new ValuePropertyBinding()
            {

                @Override
                public String read()
                {
                    return consumes;
                }

                @Override
                public void write( final String value )
                {
                    // Entries are matched by reference, not by equals, so only the same String
                    // object this resource holds matches. That keeps two entries with equal text
                    // apart. A cleared entry holds null and matches the first null entry.
                    final List< Object > values = ( ( ConsumesResource ) parent() ).getConsumes();

                    for( int i = 0; i < values.size(); i++ )
                    {
                        final String currVal = ( String ) values.get( i );

                        if( currVal == consumes )
                        {
                            values.set( i, value );
                            // The changed list is written back to the annotation at once; the
                            // local value below is updated even when no entry matched.
                            annotation.setElementValueList( ValuePropertyType.VALUE.getIdentifier(), values );
                            break;
                        }
                    }

                    consumes = value;
                }

            };
        }

        return null;
    }

    /**
     * Used by the parent's remove to pick the entry to delete.
     */
    public String getConsumesValue()
    {
        return this.consumes;
    }

}
