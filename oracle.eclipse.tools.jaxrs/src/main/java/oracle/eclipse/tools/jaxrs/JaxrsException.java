/*
 * Checked exception for JAX-RS tooling failures, built from a message, a cause, or both.
 */
package oracle.eclipse.tools.jaxrs;

/**
 * JAX-RS exception
 *
 */

public class JaxrsException extends Exception {
    private static final long serialVersionUID = -7704173680443340482L;

    public JaxrsException(String message) {
        super(message);
    }

    public JaxrsException(String message, Throwable e) {
        super(message, e);
    }

    public JaxrsException(Throwable e) {
        super(e);
    }
}
