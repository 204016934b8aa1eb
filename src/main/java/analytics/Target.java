package analytics;

/**
 * Target of NamedNode.setTarget: the object a named node refers to.
 */
public interface Target {
}
