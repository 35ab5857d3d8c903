/*
 * Checks that a string property parses as a java.net.URL, and reports the parser's message as an
 * error.
 */
package oracle.eclipse.tools.jaxrs.wadl.model.services;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/**
 * Validates that the string URL is correct
 * 
 *
 */
public class URLValidator extends ValidationService {

    @Override
    protected Status compute() {
        Value<String> pv = context(Value.of(String.class));
        String uriString = pv.text();
        try {
            // An unset value returns null rather than an OK status object.
            if (uriString == null) {
                return null;
            }
            // Only syntax is checked and nothing is fetched. The constructor needs a known
            // protocol, so "relative/path" fails with a "no protocol" message.
            new URL(uriString);
            return null;
        } catch (MalformedURLException e) {
            return Status.createErrorStatus(e.getMessage());
        }
    }
}
