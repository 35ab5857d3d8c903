/*
 * Stand-in for WTP's component core (see ComponentCore).
 */
package org.eclipse.wst.common.componentcore.resources;

import org.eclipse.core.resources.IProject;

public interface IVirtualComponent
{
    String getName();

    IProject getProject();
}
