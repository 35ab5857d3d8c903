/*
 * Stand-in for WTP's component core, which no registry serves: a project with the jst.web facet
 * is a web component named after the project.
 */
package org.eclipse.wst.common.componentcore;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

public final class ComponentCore
{
    private ComponentCore()
    {
    }

    public static IVirtualComponent createComponent( final IProject project )
    {
        try
        {
            if( !FacetedProjectFramework.hasProjectFacet( project, "jst.web" ) ) //$NON-NLS-1$
            {
                return null;
            }
        }
        catch( CoreException e )
        {
            return null;
        }
        return new IVirtualComponent()
        {
            public String getName()
            {
                return project.getName();
            }

            public IProject getProject()
            {
                return project;
            }
        };
    }
}
