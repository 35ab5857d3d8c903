/*
 * Stand-in for WTP's server core, which no registry serves: every open workspace project carrying
 * the facet of a module type is one module of that type, named after the project.
 */
package org.eclipse.wst.server.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

public final class ServerUtil
{
    private ServerUtil()
    {
    }

    public static IModule[] getModules( final String moduleType )
    {
        final List<IModule> modules = new ArrayList<IModule>();
        for( final IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects() )
        {
            try
            {
                if( FacetedProjectFramework.hasProjectFacet( project, moduleType ) )
                {
                    modules.add( new IModule()
                    {
                        public String getName()
                        {
                            return project.getName();
                        }

                        public IProject getProject()
                        {
                            return project;
                        }

                        @Override
                        public String toString()
                        {
                            return getName();
                        }
                    } );
                }
            }
            catch( CoreException e )
            {
                // a project whose facets cannot be read has no module
            }
        }
        return modules.toArray( new IModule[modules.size()] );
    }
}
