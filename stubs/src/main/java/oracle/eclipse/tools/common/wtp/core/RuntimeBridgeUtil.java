/*
 * Stand-in for the WTP helpers of the shared tools library, which no registry serves: bridges a
 * faceted project's runtime to the server runtime of the same name.
 */
package oracle.eclipse.tools.common.wtp.core;

import org.eclipse.wst.server.core.IRuntime;

public final class RuntimeBridgeUtil
{
    private RuntimeBridgeUtil()
    {
    }

    public static IRuntime bridge( final org.eclipse.wst.common.project.facet.core.runtime.IRuntime runtime )
    {
        if( runtime == null )
        {
            return null;
        }
        return new IRuntime()
        {
            public String getName()
            {
                return runtime.getName();
            }
        };
    }
}
