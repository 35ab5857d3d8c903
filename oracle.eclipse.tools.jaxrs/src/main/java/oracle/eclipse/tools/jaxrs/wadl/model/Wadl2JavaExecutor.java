/*
 * Generates Java sources from a WADL description into a project, reporting three units of
 * progress. The project's IJaxrsDependencyFactory adapter supplies the generator, which gets the
 * model's package, the WADL location and the first source folder, then is initialised and run
 * before the project is refreshed. Any exception inside the try block becomes an error status, and
 * the monitor is finished in every case.
 */
package oracle.eclipse.tools.jaxrs.wadl.model;

import java.net.URI;

import oracle.eclipse.tools.jaxrs.IJaxrsDependencyFactory;
import oracle.eclipse.tools.jaxrs.wadl.IWadl2Java;
import oracle.eclipse.tools.jaxrs.wadl.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;

public class Wadl2JavaExecutor {

	public static Status execute(IWadl2JavaModel model, ProgressMonitor monitor)
	{
		// Callers may pass null; a fresh monitor is used instead.
		if(monitor == null) {
			monitor = new ProgressMonitor();
		}
		
		monitor.beginTask(Messages.generate_wadl_2_java_task, 3);
		try {
			IProject project = model.getProject().target();
			IJaxrsDependencyFactory factory = (IJaxrsDependencyFactory) Platform.getAdapterManager().loadAdapter(project,
					IJaxrsDependencyFactory.class.getName());
			IWadl2Java generator = factory.getWadl2Java();
			generator.setPackage(model.getPackage().text());
			// A LOCAL location resolves the WADL path against the project; any other parses the
			// URL text, and a malformed one throws URISyntaxException.
			generator.setDescription(model.getWadlLocation().content() == WadlLocation.LOCAL
					? project.getFile(model.getWadl().text()).getLocationURI() : new URI(model.getUrl().text()));
			// The generator gets a plain file system path.
			generator.setTarget(firstSourceFolder(project).getLocation().toFile());
			monitor.worked(1);
			generator.init();
			generator.execute();
			monitor.worked(1);
			// Refreshing lets the workspace see files written through that path.
			project.refreshLocal(IResource.DEPTH_INFINITE, null);
			monitor.worked(1);
			return Status.createOkStatus();
		} catch (Exception e) {
			return Status.createErrorStatus(NLS.bind(Messages.generate_wadl_2_java_execute_task_error, e.getMessage()), e);
		} finally {
			monitor.done();
		}
	}

	/**
	 * Source roots are scanned in the order the Java model returns them; with none, the project
	 * folder itself is the target.
	 */
	private static IResource firstSourceFolder(IProject project) throws JavaModelException {
		for (IPackageFragmentRoot root : JavaCore.create(project).getPackageFragmentRoots()) {
			if (root.getKind() == IPackageFragmentRoot.K_SOURCE) {
				return root.getResource();
			}
		}
		return project;
	}
}
