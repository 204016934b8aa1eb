package analytics;

/**
 * Stand-in written for the missing target type of NamedNode.setTarget: the object a named node
 * refers to. No caller asks anything of it.
 */
public interface Target {
}
