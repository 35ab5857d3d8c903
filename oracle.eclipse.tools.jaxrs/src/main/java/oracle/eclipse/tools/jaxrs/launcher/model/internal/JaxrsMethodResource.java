/*
 * Exposes one MethodElement as a Sapphire resource, and reads each property through a binding over
 * that element. Name, method type and URL are read-only: reads go to the element and writes are
 * dropped. The path property starts from the full URL segment and then keeps edits only inside its
 * binding. Path parameters form a child list, and each entry is wrapped in a PathParamResource
 * that has this resource as its parent.
 */
package oracle.eclipse.tools.jaxrs.launcher.model.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.jaxrs.jdt.MethodElement;
import oracle.eclipse.tools.jaxrs.jdt.ParameterElement;
import oracle.eclipse.tools.jaxrs.jdt.annotation.PathParamAnnotation;
import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsMethod;
import oracle.eclipse.tools.jaxrs.launcher.model.IPathParam;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.LayeredListPropertyBinding;
import org.eclipse.sapphire.ListPropertyBinding;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValuePropertyBinding;

public class JaxrsMethodResource extends Resource
{
    /**
     * The method this resource reads from; it is set once in the constructor and shared by every
     * binding created here.
     */
    private MethodElement method;
    
    @SuppressWarnings("hiding")
    public JaxrsMethodResource( Resource parent, MethodElement method )
    {
        super(parent);
        this.method = method;
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        // Properties are matched by identity against the IJaxrsMethod definitions; any other
        // property gets a null binding.
        final PropertyDef definition = property.definition();
        
        if( definition == IJaxrsMethod.PROP_METHOD_NAME )
        {
            return new ValuePropertyBinding()
            {                
                @Override
                public String read()
                {
                    return method.getMethodDeclaration().getSimpleName();
                }

                @Override
                public void write( String value )
                {
                }                
            };
        }
        else if ( definition == IJaxrsMethod.PROP_METHOD_TYPE )
        {
            return new ValuePropertyBinding()
            {                
                @Override
                public String read()
                {
                    return method.getGetAnnotation().getAnnotationType();
                }

                @Override
                public void write( String value )
                {
                }                
            };
        }
        else if ( definition == IJaxrsMethod.PROP_METHOD_URL )
        {
            return new ValuePropertyBinding()
            {                
                @Override
                public String read()
                {
                    return method.getFullUrlSegment();
                }

                @Override
                public void write( String value )
                {
                }                
            };
        }
        else if ( definition == IJaxrsMethod.PROP_PATH )
        {
            return new ValuePropertyBinding()
            {                
            		// Holds the path for this binding only. It is seeded from getFullUrlSegment
            		// when the binding is created and replaced by each write, and the method
            		// element is not updated. Example: a method at /orders/{id} reads /orders/{id}
            		// until a write of /orders/5, after which it reads /orders/5.
            		String path;
            		
            	{
            		path = method.getFullUrlSegment();
            	}
            
                @Override
                public String read()
                {
                    return path;
                }

                @Override
                public void write( String value )
                {
                	path = value;
                }                
            };
        }
        else if ( definition == IJaxrsMethod.PROP_PATH_PARAMS )
        {
            return createParamList();
        }
       
        return null;
    }
    
    private ListPropertyBinding createParamList ()
    {
        final ListPropertyBinding listBinding =
        	new LayeredListPropertyBinding()
            {
                protected List<?> readUnderlyingList()
                {
                	// The list is rebuilt from the method's parameters on each read, keeping
                	// declaration order and only the parameters that carry a path-param
                	// annotation. Example: parameters id (annotated) and body (not annotated)
                	// yield a one-entry list holding id. getPathParamAnnotation is called on every
                	// parameter, so it must return an object even for unannotated ones.
                	final List<ParameterElement> pathParams = new ArrayList<ParameterElement>();
                	final List<ParameterElement> pElements = method.getParameterElements();

                	for( ParameterElement pElem : pElements )
                	{
                	    final PathParamAnnotation pathParam = pElem.getPathParamAnnotation();
                	    
                	    if (pathParam.hasAnnotation())
                	    {
                	    	pathParams.add(pElem);
                	    }
                	}
                	
                    return pathParams;
                }

                protected Resource resource( final Object obj )
                {
                    // Each list entry is a ParameterElement from readUnderlyingList, so the cast
                    // holds; the new PathParamResource is parented to this method resource.
                    return new PathParamResource( JaxrsMethodResource.this, (ParameterElement)obj );
                }

                public ElementType type( final Resource resource )
                {
                    return IPathParam.TYPE;
                }
            };

        return listBinding;
    }

}
