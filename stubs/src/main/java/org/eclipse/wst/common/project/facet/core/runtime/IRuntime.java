/*
 * Stand-in for WTP's faceted project framework: the runtime a faceted project targets.
 */
package org.eclipse.wst.common.project.facet.core.runtime;

public interface IRuntime
{
    String getName();
}
