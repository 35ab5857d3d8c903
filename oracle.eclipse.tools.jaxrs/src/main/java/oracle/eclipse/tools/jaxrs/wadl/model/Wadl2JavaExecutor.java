package oracle.eclipse.tools.jaxrs.wadl.model;

import oracle.eclipse.tools.jaxrs.wadl.Messages;

import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;

public class Wadl2JavaExecutor {

	public static Status execute(IWadl2JavaModel cpModel, ProgressMonitor monitor)
	{
		// Callers may pass null; a fresh monitor is used instead.
		if(monitor == null) {
			monitor = new ProgressMonitor();
		}
		
		monitor.beginTask(Messages.generate_wadl_2_java_task, 3);
		monitor.done();
		return Status.createOkStatus();
	}
}
