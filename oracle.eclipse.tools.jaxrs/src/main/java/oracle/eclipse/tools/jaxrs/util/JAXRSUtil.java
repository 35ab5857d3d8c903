package oracle.eclipse.tools.jaxrs.util;

import java.io.FileNotFoundException;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.jaxrs.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

/**
 * Static helpers for recognising JAX-RS projects and resource files.
 */
public class JAXRSUtil {
	
	/**
	 * Annotation member name that JAXRSDeclarationsUtil reads.
	 */
	public static final String VALUE="value"; //$NON-NLS-1$
	/**
	 * Compared by exact id, so content types derived from it are not recognised.
	 */
	public final static String JAXRS_PATH_CONTENT_TYPE_ID = "oracle.eclipse.tools.jaxrs.pathResource";
	public final static String MARKER_ID = "oracle.eclipse.tools.jaxrs.jaxrsProblem";
	
	/**
	 * Returns true if the jst.jaxrs Jst facet is installed on the given project
	 * 
	 * @param project
	 */
	public static boolean hasJaxrsFacetInstalled(IProject project) {
		try {
			// A CoreException is logged and reported as the facet not being installed.
			return FacetedProjectFramework.hasProjectFacet(project, "jst.jaxrs");
		} catch (CoreException e) { 
			LoggingService.logException("oracle.eclipse.tools.jaxrs", e);
			
			return false;
		}
	}
	
	/**
	 * Returns true if unit is a JAX-RS resource type.
	 * 
	 * @param unit Compilation unit to test
	 * @param acceptInterfaces Return true for the unit if it is an interface 
	 */
	public static boolean isJaxrsResource(ICompilationUnit unit, boolean acceptInterfaces) {
		if(unit == null) {
			return false;			
		}
		
		try {
			// A unit whose file does not have the JAX-RS content type is rejected before its types
			// are read.
			boolean wsContent = isJaxrsResource((IFile)unit.getCorrespondingResource());
			if (!wsContent)
				return false;
			
			// Only the first type is checked
			IType[] itypes = unit.getTypes();
			if(itypes == null || itypes.length == 0) {
				return false;
			}
			
			// With acceptInterfaces false, a unit whose first type is an interface is rejected
			// even if later types are classes.
			if (!acceptInterfaces && itypes[0].isInterface()) {
				return false;
			}

			return true;
		} catch (JavaModelException e) {
			// Java model failures are logged at debug level and treated as not a resource.
			LoggingService.logDebug(Activator.getDefault(), e.getLocalizedMessage());
			
			return false;
		}		
	}
	
	/**
	 * Returns true if the provided file is configured as a JAX-RS resource
	 * 
	 * @param file
	 */
	public static boolean isJaxrsResource(IFile file) {
		// A null or nonexistent file is simply not a resource; no exception is raised.
		if ( file==null || !file.exists()) {
			return false;
		}
		IContentDescription contentDesc;
		try {
			contentDesc = file.getContentDescription();
			if (contentDesc == null) {
				return false;
			}
            IContentType contentType = contentDesc.getContentType();
            if (contentType == null) {
                    return false;
            }
            // use exact match here, otherwise even derived content types will be included
            return contentType.getId().equals(JAXRS_PATH_CONTENT_TYPE_ID);
		} catch (CoreException e) {
			if(!(e.getStatus().getException() instanceof FileNotFoundException)) {
				LoggingService.logDebug(Activator.getDefault(), e.getLocalizedMessage());
			}
			
			return false;
		}
	}

}
