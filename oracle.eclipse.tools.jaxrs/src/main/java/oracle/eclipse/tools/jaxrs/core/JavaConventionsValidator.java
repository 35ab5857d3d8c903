package oracle.eclipse.tools.jaxrs.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public abstract class JavaConventionsValidator extends ValidationService {
    public static final String SOURCE_LEVEL = "1.5"; //$NON-NLS-1$
    public static final String COMPLIANCE_LEVEL = "1.5"; //$NON-NLS-1$

    public JavaConventionsValidator() {
        super();
    }

    @Override
    protected Status compute() {
        // Uses the property's default text when no value is set, so an empty property is validated
        // against its default.
        final Value<String> ctx = context(Value.of(String.class));
        String text = ctx.text();
        if (text == null) {
            text = ctx.getDefaultText();
        }
        final IStatus status = validateJavaConvention(text);
        // Prefixes the message with element class and property name, for example
        // "Project.packageName: " followed by the status message.
        return getSapphireStatus(
                status,
                ctx.element().getClass().getSimpleName() + '.' + ctx.definition().name() + ": "
                        + status.getMessage());

    }

    public abstract IStatus validateJavaConvention(String value);

    private static Status getSapphireStatus(final IStatus iStatus, final String message) {
        final Status status;
        // Only WARNING and ERROR carry the message; every other severity, such as INFO or CANCEL,
        // becomes an OK status without it.
        switch (iStatus.getSeverity()) {
        case IStatus.WARNING:
            status = Status.createWarningStatus(message);
            break;
        case IStatus.ERROR:
            status = Status.createErrorStatus(message);
            break;
        default:
            status = Status.createOkStatus();
            break;
        }
        return status;
    }

}
