/*
 * Classifies a Java source as a JAX-RS resource by reading all of its text and searching it for
 * the javax.ws.rs.Path annotation; the byte-stream entry decodes the bytes as UTF-8 and delegates
 * to the reader entry, which does the matching.
 */
package oracle.eclipse.tools.jaxrs.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.ITextContentDescriber;

/**
 * Describes a Java source as a JAX-RS path resource when it carries the javax.ws.rs.Path
 * annotation, imported or written qualified.
 */
public class JaxrsPathContentDescriber implements ITextContentDescriber {

	private static final Pattern PATH_ANNOTATION = Pattern.compile(
			"@\\s*javax\\s*\\.\\s*ws\\s*\\.\\s*rs\\s*\\.\\s*Path\\b" //$NON-NLS-1$
			+ "|(?s)import\\s+javax\\.ws\\.rs\\.(Path|\\*)\\s*;.*@\\s*Path\\b"); //$NON-NLS-1$

	public int describe(Reader contents, IContentDescription description) throws IOException {
		StringBuilder source = new StringBuilder();
		char[] buffer = new char[4096];
		for (int read = contents.read(buffer); read != -1; read = contents.read(buffer)) {
			source.append(buffer, 0, read);
		}
		return PATH_ANNOTATION.matcher(source).find() ? VALID : INVALID;
	}

	public int describe(InputStream contents, IContentDescription description) throws IOException {
		return describe(new InputStreamReader(contents, StandardCharsets.UTF_8), description);
	}

	public QualifiedName[] getSupportedOptions() {
		return new QualifiedName[0];
	}
}
