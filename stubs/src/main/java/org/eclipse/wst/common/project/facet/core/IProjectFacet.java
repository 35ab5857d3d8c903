/*
 * Stand-in for WTP's faceted project framework (see ProjectFacetsManager).
 */
package org.eclipse.wst.common.project.facet.core;

public interface IProjectFacet
{
    String getId();
}
