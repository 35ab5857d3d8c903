/*
 * Stand-in for WTP's server core: something inside a module that can be run on a server.
 */
package org.eclipse.wst.server.core;

public interface IModuleArtifact
{
    IModule getModule();
}
