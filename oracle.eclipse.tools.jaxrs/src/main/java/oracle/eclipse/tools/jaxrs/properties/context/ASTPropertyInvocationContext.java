/*
 * Wraps a single AST edit session on one compilation unit, together with a region of its text
 * document. The constructor starts the edit with EditUtil.startEdit and records the unit's primary
 * type. Annotation, attribute, import and field helpers then forward to WriterUtil with the shared
 * WriterContext, and commitRewrite applies the recorded changes once the file passes an edit
 * validation. Between addPositionUpdater and removePositionUpdater the region's offset and length
 * follow later document changes. Expected order: construct, edit, commit; nullEditContext turns
 * commit into a no-op.
 */
package oracle.eclipse.tools.jaxrs.properties.context;

import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.util.ast.EditFailedException;
import oracle.eclipse.tools.common.util.ast.EditUtil;
import oracle.eclipse.tools.common.util.ast.IBodyDeclarationInserter;
import oracle.eclipse.tools.common.util.ast.ReaderUtil;
import oracle.eclipse.tools.common.util.ast.WriterContext;
import oracle.eclipse.tools.common.util.ast.WriterUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.EclipseFileUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTMatcher;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.BadPositionCategoryException;
import org.eclipse.jface.text.DefaultPositionUpdater;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IPositionUpdater;
import org.eclipse.jface.text.Position;

public final class ASTPropertyInvocationContext {

    /**
     * Source of the edit session; it is read only when the context is initialised.
     */
    private final ICompilationUnit compilationUnit;

    /**
     * Holds the registered position while an updater is active.
     */
    private final IDocument document;

    /**
     * Created by initializeEditContext and shared by every edit helper; it is null when startEdit
     * failed or after nullEditContext.
     */
    private WriterContext writerContext = null;

    /**
     * Primary type of the parsed unit; fields and imports are inserted relative to it.
     */
    private TypeDeclaration typeDeclaration = null;

    /**
     * The time suffix gives separate instances different category names, so their positions and
     * updaters do not mix in a shared document.
     */
    private final String category = "__annotation_position" + System.currentTimeMillis(); //$NON-NLS-1$

    /**
     * Selected region; once registered with the document, its offset and length are shifted by the
     * updater as text changes.
     */
    private Position position;

    /**
     * Kept so the same updater instance can be removed again.
     */
    private IPositionUpdater updater;

    /**
     * Convenience form that wraps the offset and length in a new Position.
     */
    public ASTPropertyInvocationContext(final ICompilationUnit compilationUnit, final IDocument document, final int startingOffset,
            final int length) {
        this(compilationUnit, document, new Position(startingOffset, length));
    }

    public ASTPropertyInvocationContext(final ICompilationUnit compilationUnit, final IDocument document, final Position position) {
        this.compilationUnit = compilationUnit;
        this.document = document;
        this.position = position;
        // Starting the edit here means the AST is available straight after construction; on
        // failure the error is only logged and hasEditContext stays false.
        initializeEditContext();
    }

    /**
     * Searches the current AST of the edit session, so the position must be expressed in offsets
     * of that unit's source.
     */
    public ASTNode findContainingNode(final Position pos) {
        // We want to get the 'minimum' node which contains a node
        OffsetBasedNodeLocator offsetNodeVisitor = new OffsetBasedNodeLocator(pos.getOffset(), pos.getLength());
        // Requires an edit context, because getASTRoot dereferences writerContext.
        getASTRoot().accept(offsetNodeVisitor);
        // Either we have found an AST node that exactly matches selected region, or we didn't
        // Either way, we want to go with that value
        return offsetNodeVisitor.getContainingNode();
    }

    public ASTNode findContainingNode() {
        return findContainingNode(position);
    }

    /**
     * Returns the AST parsed for this edit session, whose nodes are the ones the rewrite accepts.
     */
    public CompilationUnit getASTRoot() {
        return writerContext.getCompilationUnit();
    }

    /**
     * Intersection here means one node contains the other, so both directions are tried.
     */
    public boolean doNodesIntersect(final ASTNode firstNode, final ASTNode secondNode) {
        if (isContainingNode(firstNode, secondNode)) {
            return true;
        }
        return isContainingNode(secondNode, firstNode);
    }

    /**
     * Compares by structure through subtreeMatch, not by identity, so an identical-looking copy
     * also counts. The node's parents are climbed until the chain ends. For example, a
     * member-value pair is contained in its annotation because climbing from the pair reaches a
     * node that matches the annotation.
     */
    public boolean isContainingNode(final ASTNode containingNode, final ASTNode node) {
        if (containingNode == null || node == null) {
            return false;
        }

        if (containingNode.subtreeMatch(new ASTMatcher(), node)) {
            return true;
        }

        // Check the node's parent
        return isContainingNode(containingNode, node.getParent());
    }

    public IDocument getDocument() {
        return document;
    }

    public int getStartingOffset() {
        return position.getOffset();
    }

    public int getLength() {
        return position.getLength();
    }

    /**
     * Insert failures are logged, not thrown, so callers cannot tell whether the field was added.
     */
    public void insertFieldDeclaration(FieldDeclaration fieldDeclaration) {
        try {
            WriterUtil.insertDeclaration(typeDeclaration, fieldDeclaration, new IBodyDeclarationInserter.FieldInserter(),
                    writerContext);
        } catch (BadLocationException e) {
            LoggingService.logException(oracle.eclipse.tools.jaxrs.Activator.getDefault(), e);
        } catch (CoreException e) {
            LoggingService.logException(oracle.eclipse.tools.jaxrs.Activator.getDefault(), e);
        }
    }

    public void setAnnotationAttribute(final Annotation annotation, final String attrName, final Object value) {
        // Nodes from a different AST cannot be recorded by this rewrite, so such calls are
        // silently ignored; the same guard is used by each edit helper below.
        if (annotation.getAST() != writerContext.getASTRewrite().getAST())
            return;
        WriterUtil.setAnnotationAttribute(annotation, attrName, value, writerContext);
    }

    public void addAnnotation(final BodyDeclaration parent, final String fullyQualifiedName, final Map<String, String> attrs) {
        if (parent.getAST() != writerContext.getASTRewrite().getAST())
            return;
        WriterUtil.addAnnotation(parent, fullyQualifiedName, attrs, writerContext);
    }

    /**
     * Adds the annotation without attributes, then sets each entry. A list of exactly one value
     * becomes a plain attribute and any other list becomes an array. For example, {"value": ["a"]}
     * gives value = "a" while {"value": ["a","b"]} gives value = {"a","b"}.
     */
    public void addAnnotationAttributeArray(final BodyDeclaration parent, String fullyQualifiedName, Map<String, List<Object>> attrs) {
        if (parent.getAST() != writerContext.getASTRewrite().getAST())
            return;

        Annotation annotation = WriterUtil.addAnnotation(parent, fullyQualifiedName, null, writerContext);

        if (attrs != null) {
            for (Map.Entry<String, List<Object>> entry : attrs.entrySet()) {
                final String name = entry.getKey();
                final List<Object> values = entry.getValue();

                if (values != null && values.size() == 1) {
                    final Object value = values.get(0);
                    // The annotation returned by WriterUtil replaces the local one, so each later
                    // attribute is set on the latest node.
                    annotation = WriterUtil.setAnnotationAttribute(annotation, name, value, writerContext);
                } else {
                    annotation = WriterUtil.setAttributeArray(annotation, name, values, writerContext);
                }
            }
        }
    }

    public void addMarkerAnnotation(final BodyDeclaration parent, final String fullyQualifiedName) {
        if (parent.getAST() != writerContext.getASTRewrite().getAST())
            return;
        WriterUtil.addMarkerAnnotation(parent, fullyQualifiedName, writerContext);
    }

    public void addMarkerAnnotation(final SingleVariableDeclaration parent, final String fullyQualifiedName) {
        if (parent.getAST() != writerContext.getASTRewrite().getAST())
            return;
        WriterUtil.addMarkerAnnotation(parent, fullyQualifiedName, writerContext);
    }

    public void addAnnotation(final SingleVariableDeclaration parent, final String fullyQualifiedName,
            final Map<String, String> attrs) {
        if (parent.getAST() != writerContext.getASTRewrite().getAST())
            return;
        WriterUtil.addAnnotation(parent, fullyQualifiedName, attrs, writerContext);
    }

    /**
     * Same single-value versus array rule as the body-declaration form, applied to a parameter
     * declaration.
     */
    public void addAnnotationAttributeArray(SingleVariableDeclaration parent, String fullyQualifiedName,
            Map<String, List<Object>> attrs) {
        if (parent.getAST() != writerContext.getASTRewrite().getAST())
            return;

        Annotation annotation = WriterUtil.addAnnotation(parent, fullyQualifiedName, null, writerContext);

        if (attrs != null) {
            for (Map.Entry<String, List<Object>> entry : attrs.entrySet()) {
                final String name = entry.getKey();
                final List<Object> values = entry.getValue();

                if (values != null && values.size() == 1) {
                    final Object value = values.get(0);
                    annotation = WriterUtil.setAnnotationAttribute(annotation, name, value, writerContext);
                } else {
                    annotation = WriterUtil.setAttributeArray(annotation, name, values, writerContext);
                }
            }
        }
    }

    /**
     * Adds the outer annotation with attrs, makes sure the inner annotation type is imported, then
     * adds an inner annotation to the named array member using the same attrs.
     */
    public void addAnnotationWithArrayMember(final BodyDeclaration parent, final String fullyQualifiedName,
            final String arrayName, String annotationName, final Map<String, String> attrs) throws EditFailedException {
        if (parent.getAST() != writerContext.getASTRewrite().getAST())
            return;
        final Annotation annotation = WriterUtil.addAnnotation(parent, fullyQualifiedName, attrs, writerContext);
        WriterUtil.ensureImport(parent, annotationName, writerContext);

        WriterUtil.addAnnotationArrayMember(annotation, arrayName, annotationName, attrs, writerContext);
    }

    public void addAnnotationArrayMember(final Annotation annotation, final String arrayName, final String annotationName,
            final Map<String, String> attrs) throws EditFailedException {
        if (annotation.getAST() != writerContext.getASTRewrite().getAST())
            return;
        WriterUtil.addAnnotationArrayMember(annotation, arrayName, annotationName, attrs, writerContext);
    }

    public void setAttributeArray(final Annotation annotation, final String attrName, final List<Object> values)
            throws EditFailedException {
        if (annotation.getAST() != writerContext.getASTRewrite().getAST())
            return;
        WriterUtil.setAttributeArray(annotation, attrName, values, writerContext);
    }

    public void removeAnnotation(ASTNode node) {
        if (node.getAST() != writerContext.getASTRewrite().getAST())
            return;
        WriterUtil.removeElement(node, writerContext);
    }

    /**
     * The import is resolved against the primary type of the unit.
     */
    public void addImport(final String type) {
        WriterUtil.ensureImport(typeDeclaration, type, writerContext);
    }

    /**
     * Order matters: the category must exist before the updater uses it and before the position is
     * added to it, otherwise BadPositionCategoryException is raised.
     */
    public void addPositionUpdater() {
        try {
            updater = new DefaultPositionUpdater(category);
            document.addPositionCategory(category);
            document.addPositionUpdater(updater);
            document.addPosition(category, position);
        } catch (BadLocationException e) {
            LoggingService.logException(oracle.eclipse.tools.jaxrs.Activator.getDefault(), e);
        } catch (BadPositionCategoryException e) {
            LoggingService.logException(oracle.eclipse.tools.jaxrs.Activator.getDefault(), e);
        }
    }

    public void removePositionUpdater() {
        // Removes the category only if the document still has it, because removing an unknown
        // category throws BadPositionCategoryException. The updater goes with it.
        if (position != null) {
            // The updater is removed unconditionally, before the category check.
            document.removePositionUpdater(updater);
            try {
                final String[] categories = document.getPositionCategories();
                for (String tempCategory : categories) {
                    if (tempCategory.equals(category)) {
                        document.removePositionCategory(category);
                    }
                }
            } catch (BadPositionCategoryException e) {
                LoggingService.logException(oracle.eclipse.tools.jaxrs.Activator.getDefault(), e);
            }
        }
    }
    
    /**
     * Public name for ending the session; the work is done in internalEndEdit.
     */
    public void commitRewrite() {
        internalEndEdit();
    }

    /**
     * Applies the rewrite only when an edit context exists, the unit's resource is a file and the
     * edit validation returns OK. Otherwise nothing is written and nothing is reported. Model,
     * location and core failures are logged.
     */
    public void internalEndEdit() {
        if (hasEditContext()) {
            try {
                final IResource resource = writerContext.getICompilationUnit().getResource();
                if (resource instanceof IFile) {
                    final IFile[] files = new IFile[] { (IFile)resource };
                    final IStatus status = EclipseFileUtil.validateEdit(files);

                    if (status.isOK()) {
                        EditUtil.endEdit(writerContext);
                    }
                }
            } catch (JavaModelException e) {
                LoggingService.logException(oracle.eclipse.tools.jaxrs.Activator.getDefault(), e);
            } catch (BadLocationException e) {
                LoggingService.logException(oracle.eclipse.tools.jaxrs.Activator.getDefault(), e);
            } catch (CoreException e) {
                LoggingService.logException(oracle.eclipse.tools.jaxrs.Activator.getDefault(), e);
            }
        }
    }

    /**
     * Calling this again replaces the current writer context and primary type with a new session.
     */
    public void initializeEditContext() {
        try {
            this.writerContext = EditUtil.startEdit(compilationUnit);
            this.typeDeclaration = ReaderUtil.getPrimaryType(writerContext.getCompilationUnit());
        } catch (CoreException e) {
            LoggingService.logException(oracle.eclipse.tools.jaxrs.Activator.getDefault(), e);
        }
    }

    /**
     * After this call hasEditContext is false, so commitRewrite does nothing; the AST accessors
     * and edit helpers need a context and must not be used afterwards.
     */
    public void nullEditContext() {
        writerContext = null;
        typeDeclaration = null;
    }

    /**
     * Both parts are needed, because edits rely on the writer context and on the primary type.
     */
    public boolean hasEditContext() {
        return writerContext != null && typeDeclaration != null;
    }
}
