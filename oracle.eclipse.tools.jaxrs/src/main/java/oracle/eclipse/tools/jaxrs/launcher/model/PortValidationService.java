/*
 * Validates a port value in the launch model: it reads the value from its context, and if the
 * content is an integer port already in use it returns an error naming the port and the JAX-RS
 * application, otherwise OK.
 */
package oracle.eclipse.tools.jaxrs.launcher.model;

import oracle.eclipse.tools.jaxrs.IJaxrsConstants;
import oracle.eclipse.tools.jaxrs.server.Messages;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;
import org.eclipse.wst.server.core.util.SocketUtil;

public class PortValidationService extends ValidationService {

    @Override
    protected Status compute() {
        Value<?> value = context(Value.class);
        // The raw text, not the parsed number, fills the first message placeholder, so the error
        // shows the port as typed, such as "8080".
        String port = value.text();
        // Text that is not an integer has no content; the value's own type check reports it.
        if (value.content() instanceof Integer && SocketUtil.isPortInUse((Integer) value.content(), 5)) {
            String msg = NLS.bind(Messages.errorPortInUse,
                    new String[] {  port, IJaxrsConstants.JAXRS_APPLICATION } );
                          
            return Status.createErrorStatus(msg);            
        }
        return Status.createOkStatus();
    }

}
