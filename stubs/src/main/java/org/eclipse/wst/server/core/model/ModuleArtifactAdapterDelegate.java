/*
 * Stand-in for WTP's server core: maps a selected object to a module artifact.
 */
package org.eclipse.wst.server.core.model;

import org.eclipse.wst.server.core.IModuleArtifact;

public abstract class ModuleArtifactAdapterDelegate
{
    public abstract IModuleArtifact getModuleArtifact( Object obj );
}
