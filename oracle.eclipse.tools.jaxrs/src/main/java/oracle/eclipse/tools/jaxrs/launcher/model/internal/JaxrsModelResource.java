/*
 * Acts as the root resource of the launcher model, with no parent. It binds the methods list to a
 * TypeElement set from outside and keeps other value properties in memory. The type element starts
 * null and is pushed in through setTypeElement by TypeListener; until then the methods list is
 * empty. Each list read asks the current type element for its methods and wraps each one in a
 * JaxrsMethodResource.
 */
package oracle.eclipse.tools.jaxrs.launcher.model.internal;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.jaxrs.jdt.MethodElement;
import oracle.eclipse.tools.jaxrs.jdt.TypeElement;
import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsMethod;
import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsModel;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.LayeredListPropertyBinding;
import org.eclipse.sapphire.ListPropertyBinding;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.ValuePropertyBinding;

public class JaxrsModelResource extends Resource
{
    /**
     * Package-private access lets TypeListener replace this when the model's type reference
     * resolves; it is read on each methods-list refresh.
     */
    private TypeElement typeElement;
    
    public JaxrsModelResource()
    {
        super(null);
    }
    
    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        final PropertyDef definition = property.definition();
        PropertyBinding binding = null; 
        
        if( definition == IJaxrsModel.PROP_METHODS )
        {
            binding = createMethodList();
        }
        else if ( definition == IJaxrsModel.PROP_REQUEST_URL )
        {
            // Request URL and any other value property keep their text in the binding's own field,
            // which starts as null.
            binding = new ValuePropertyBinding()
            {
                private String value;
                
                @Override
                public String read()
                {
                    return value;
                }

                @Override
                public void write( String value )
                {
                    this.value = value;
                }
            };            
        }
        else if (definition instanceof ValueProperty)
        {
            binding = new ValuePropertyBinding()
            {
                private String value;
                
                @Override
                public String read()
                {
                    return value;
                }

                @Override
                public void write( String value )
                {
                    this.value = value;
                }
            };
        }
        
        // Properties that are neither the methods list nor value properties get null.
        return binding; 
    }
    
    private ListPropertyBinding createMethodList ()
    {
        final ListPropertyBinding listBinding =
            new LayeredListPropertyBinding()
            {
                protected List<?> readUnderlyingList()
                {
                    // Reading through getTypeElement on each call picks up a type element that was
                    // set after the binding was made.
                    final TypeElement typeElement = getTypeElement();
                    
                    if( typeElement != null )
                    {
                        return typeElement.findGetMethods();
                    }
                    
                    // With no type element set, the list is empty.
                    return Collections.emptyList();
                }

                protected Resource resource( final Object obj )
                {
                    // Objects come from findGetMethods, so each is cast to MethodElement and given
                    // this resource as its parent.
                    return new JaxrsMethodResource( JaxrsModelResource.this, (MethodElement)obj );
                }

                public ElementType type( final Resource resource )
                {
                    return IJaxrsMethod.TYPE;
                }
            };

        return listBinding;
    }
    
    void setTypeElement( final TypeElement typeElement )
    {
        this.typeElement = typeElement;
    }
    
    TypeElement getTypeElement()
    {
        return typeElement;
    }
}
