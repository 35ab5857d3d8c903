/*
 * Stand-in for WTP's faceted project framework (see ProjectFacetsManager).
 */
package org.eclipse.wst.common.project.facet.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public final class FacetedProjectFramework
{
    private FacetedProjectFramework()
    {
    }

    public static boolean isFacetedProject( final IProject project ) throws CoreException
    {
        // Judges a project faceted by its settings file existing, where WTP checks the project
        // nature.
        return project.isAccessible() && project.getFile( ProjectFacetsManager.FACETS_FILE ).exists();
    }

    public static boolean hasProjectFacet( final IProject project, final String facetId ) throws CoreException
    {
        if( !isFacetedProject( project ) )
        {
            return false;
        }
        final IFacetedProject fproj = ProjectFacetsManager.create( project );
        return fproj != null && fproj.getProjectFacetVersion( ProjectFacetsManager.getProjectFacet( facetId ) ) != null;
    }
}
