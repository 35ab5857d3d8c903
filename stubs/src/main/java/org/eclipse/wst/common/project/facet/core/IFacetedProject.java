/*
 * Stand-in for WTP's faceted project framework (see ProjectFacetsManager).
 */
package org.eclipse.wst.common.project.facet.core;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public interface IFacetedProject
{
    IProject getProject();

    IProjectFacetVersion getProjectFacetVersion( IProjectFacet facet );

    IRuntime getPrimaryRuntime();
}
