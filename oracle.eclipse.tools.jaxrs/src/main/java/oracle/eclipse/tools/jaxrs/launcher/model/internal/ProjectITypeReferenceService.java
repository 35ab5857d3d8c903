/*
 * Resolves a type-name value to the TypeElement that describes that type in the source of the
 * model's selected project. compute gets the project from the model's project reference and finds
 * the type with JDT. Only for source types does it build a new JaxrsModel over the type's resource
 * and pick the element whose qualified name matches. A listener on the project reference reruns
 * compute whenever the project changes, and dispose detaches it. Every failure path returns null.
 */
package oracle.eclipse.tools.jaxrs.launcher.model.internal;

import java.util.List;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.jaxrs.Activator;
import oracle.eclipse.tools.jaxrs.jdt.JaxrsContext;
import oracle.eclipse.tools.jaxrs.jdt.JaxrsModel;
import oracle.eclipse.tools.jaxrs.jdt.TypeElement;
import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.services.ReferenceService;

@SuppressWarnings("restriction")
public final class ProjectITypeReferenceService extends ReferenceService<TypeElement>
{
	/**
	 * Kept so that dispose can detach exactly the listener attached in initReferenceService.
	 */
	private FilteredListener<PropertyContentEvent> listener;

	@Override
    protected void initReferenceService()
    {
		final IJaxrsModel jaxrsModel = context(IJaxrsModel.class);
		
        ReferenceValue<?, ?> project = jaxrsModel.getProject();
        
        listener = new FilteredListener<PropertyContentEvent>()
		{	
			@Override
			protected void handleTypedEvent( final PropertyContentEvent event )
			{
				// A project change refreshes this reference, so the type is looked up again in the
				// new project.
				refresh();
			}
		};
        project.attach( listener );
       
    }

	@Override
	public void dispose()
	{
		// Detached once, since the listener is cleared after detaching.
		if( listener != null )
		{
			context( IJaxrsModel.class ).getProject().detach( listener );
			listener = null;
		}

		super.dispose();
	}
	
    @Override
	protected TypeElement compute() 
	{
        final Value<?> value = context( Value.class );
        String fullyQualifiedName = value.text();
        
        if ( fullyQualifiedName != null )
        {
        	IJaxrsModel jaxrsModel = context( IJaxrsModel.class );
            IProject project = jaxrsModel.getProject().target();
        	IJavaProject javaProject = null;
            
            if (project == null)
            {
            	return null;
            }
            
            javaProject = JavaCore.create(project);

            if( javaProject != null )
            {
                try 
                {
                	// findType takes a fully qualified name such as com.example.Orders and returns
                	// null when the project cannot see that type.
                	IType type = javaProject.findType(fullyQualifiedName);
                	
                	if (type == null)
                	{
                		return null;
                	}

                    // Binary types, such as those from a jar, fall through to the final null.
                    if (type.getPackageFragment().getKind() == IPackageFragmentRoot.K_SOURCE)
                    {                     
                        JaxrsContext context = new JaxrsContext(type.getResource());
                        // A new JaxrsModel is built from the type's resource on every compute;
                        // nothing is cached between computes.
                        JaxrsModel model = new JaxrsModel(context);
                        List<TypeElement> typeElements = model.getTypeElements();
                        TypeElement myElement = null;
                        
                        for (TypeElement elt : typeElements)
                        {
                        	// The first element whose declaration has the same qualified name
                        	// wins; if none matches, null is returned.
                        	if (type.getFullyQualifiedName().equals(elt.getTypeDeclaration().getQualifiedName()))
                        	{
                        		myElement = elt;
                        		break;
                        	}
                        }
                        
                        return myElement;
                    }                    
                }
                catch (JavaModelException e) 
                {
                	// The exception is logged, not thrown, and compute ends with null.
                	LoggingService.logException( Activator.getDefault(), e );
	            }		
            }
        }
        return null;
	}    
}
