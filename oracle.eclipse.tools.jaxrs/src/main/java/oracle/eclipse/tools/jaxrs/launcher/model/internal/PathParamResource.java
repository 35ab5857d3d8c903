/*
 * Exposes one ParameterElement as a Sapphire resource with two read-only properties: the
 * path-param annotation's value as the name, and the parameter's type. Writes to either binding
 * are ignored, and other properties get a null binding.
 */
package oracle.eclipse.tools.jaxrs.launcher.model.internal;

import oracle.eclipse.tools.jaxrs.jdt.ParameterElement;
import oracle.eclipse.tools.jaxrs.jdt.annotation.PathParamAnnotation;
import oracle.eclipse.tools.jaxrs.launcher.model.IPathParam;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValuePropertyBinding;

public class PathParamResource extends Resource
{
    /**
     * Set once by the constructor; each read goes to it, so reads reflect the element's state at
     * read time.
     */
    private ParameterElement param;
    
    @SuppressWarnings("hiding")
    public PathParamResource( Resource parent, ParameterElement param )
    {
        super( parent );
        this.param = param;
    }
    
    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        final PropertyDef definition = property.definition();
        
        if( definition == IPathParam.PROP_PARAM_NAME )
        {
            return new ValuePropertyBinding()
            {                
                @Override
                public String read()
                {
                	// The name is the annotation's value, not the Java parameter name; for a
                	// variable orderId annotated with id, this reads id.
                	final PathParamAnnotation pathParam = param.getPathParamAnnotation();
                    return pathParam.getValue();
                }

                @Override
                public void write( String value )
                {
                }                
            };
        }
        else if ( definition == IPathParam.PROP_PARAM_TYPE )
	    {
            return new ValuePropertyBinding()
            {                
                @Override
                public String read()
                {
                    return param.getParameterType();
                }

                @Override
                public void write( String value )
                {
                }                
            };
	    }
        
        return null;

    }

}
