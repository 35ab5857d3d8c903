/*
 * Stand-in for WTP's server core: a server runtime.
 */
package org.eclipse.wst.server.core;

public interface IRuntime
{
    String getName();
}
