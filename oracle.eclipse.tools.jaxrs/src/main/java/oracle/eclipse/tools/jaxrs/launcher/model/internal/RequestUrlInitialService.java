/*
 * Supplies the default request URL for the launcher model: the value of the selected type's path
 * annotation, or an empty string when there is none. A listener created in initDefaultValueService
 * calls refresh whenever the model's type changes, and dispose removes it, so the default follows
 * the current type selection.
 */
package oracle.eclipse.tools.jaxrs.launcher.model.internal;

import oracle.eclipse.tools.jaxrs.jdt.TypeElement;
import oracle.eclipse.tools.jaxrs.jdt.annotation.PathAnnotation;
import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsModel;

import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyContentEvent;

@SuppressWarnings("restriction")
public class RequestUrlInitialService extends DefaultValueService 
{
	private Listener listener;

	protected void initDefaultValueService() 
	{
	    listener = new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event )
            {
                refresh();
            }
        };
		
		final IJaxrsModel jaxrsModel = context(IJaxrsModel.class);
		// Recomputes when the "Type" property changes. The same property name must be passed to
		// detach in dispose.
		jaxrsModel.attach(listener, "Type");

	}

	@Override
	protected String compute() 
	{    
		IJaxrsModel jaxrsModel = context(IJaxrsModel.class);
    	String rootPath = null;

		// target() resolves the Type reference, for example through a reference service; it is
		// null when no type is chosen or the name can't be resolved, which leaves rootPath null.
		TypeElement typeElement = jaxrsModel.getType().target();
		
		if( typeElement != null )
        {
		    PathAnnotation pathAnnotation = typeElement.getPathAnnotation();
		    
		    // A type without the path annotation gives no root path, so the default falls through
		    // to the empty string below.
		    if( pathAnnotation.hasAnnotation() )
	        {
	            rootPath = pathAnnotation.getValue();
	        }    	      
        }

        if (rootPath != null)
        {
            return rootPath;
        }
		
		// The default is never null.
		return "";
	}
	
	@Override
	public void dispose() 
	{
        // Guards against a second dispose, since the listener is cleared after detaching.
        if( listener != null )
        {
            final IJaxrsModel jaxrsModel = context(IJaxrsModel.class);
            jaxrsModel.detach(listener, "Type");
            listener = null;
        }
        
		super.dispose();
	}

}
