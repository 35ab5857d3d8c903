/*
 * Stand-in for WTP's server core: tells whether a local port is taken.
 */
package org.eclipse.wst.server.core.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public final class SocketUtil
{
    private SocketUtil()
    {
    }

    /**
     * Tries to bind the port up to count times, a little apart; true if no try succeeds.
     */
    public static boolean isPortInUse( final int port, final int count )
    {
        for( int i = 0; i < count; i++ )
        {
            try( ServerSocket socket = new ServerSocket( port, 1, InetAddress.getLoopbackAddress() ) )
            {
                return false;
            }
            catch( IOException e )
            {
                try
                {
                    Thread.sleep( 50 );
                }
                catch( InterruptedException ie )
                {
                    Thread.currentThread().interrupt();
                    return true;
                }
            }
        }
        return true;
    }
}
