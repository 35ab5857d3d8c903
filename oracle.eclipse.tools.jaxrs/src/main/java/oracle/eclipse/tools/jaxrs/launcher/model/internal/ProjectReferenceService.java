/*
 * Resolves a project-name value to the workspace project with exactly that name by scanning every
 * project in the workspace root. It returns the first match, or null when no project matches or
 * the text is null.
 */
package oracle.eclipse.tools.jaxrs.launcher.model.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.services.ReferenceService;

public class ProjectReferenceService extends ReferenceService<IProject>
{
	@SuppressWarnings("restriction") 
	@Override
	protected IProject compute() 
	{
        final Value<?> value = context( Value.class );
        
        String reference = value.text();

        final IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
      
        for (IProject project : workspaceRoot.getProjects())
        {
        	
            if (project.getName().equals(reference))
            {
                return project;
            }
        }
        return null;
	}

}
