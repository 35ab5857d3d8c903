/*
 * Stand-in for the file helpers of the shared tools library, which no registry serves: asks the
 * workspace whether the files may be edited.
 */
package oracle.eclipse.tools.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;

public final class EclipseFileUtil
{
    private EclipseFileUtil()
    {
    }

    public static IStatus validateEdit( final IFile[] files )
    {
        return ResourcesPlugin.getWorkspace().validateEdit( files, null );
    }
}
