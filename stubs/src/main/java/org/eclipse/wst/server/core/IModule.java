/*
 * Stand-in for WTP's server core, which no registry serves: a module of a workspace project.
 */
package org.eclipse.wst.server.core;

import org.eclipse.core.resources.IProject;

public interface IModule
{
    String getName();

    IProject getProject();
}
