/*
 * Evaluates a boolean condition tree held in XML nodes, where not, and and or elements combine the
 * results of value leaves. Each value leaf's key is resolved through the owning PromptBuilder's
 * evaluateCondition, using the context, strict flag, level and resolver fixed at construction.
 * Evaluation recurses depth-first from the root node. The root's own result is the result of its
 * first recognised child.
 */
package analytics;

import java.util.Enumeration;
import java.util.Vector;

class ConditionEvaluator {
	private boolean strict = false;
	private NavigationState2 resolver;
	private ResultCallback8 context;
	private int level;
	private XmlNode rootNode;
	final PromptBuilder owner;

	ConditionEvaluator(PromptBuilder owner, XmlNode root_node,
			ResultCallback8 context, boolean strict, int level,
			NavigationState2 resolver) {
		this.owner = owner;
		this.rootNode = root_node;
		this.context = context;
		this.strict = strict;
		this.level = level;
		this.resolver = resolver;
	}

	/**
	 * An empty list yields true, so an and element with no recognised children counts as
	 * satisfied.
	 */
	private boolean allTrue(Vector booleanValues) {
		for (int i = 0; i < booleanValues.size(); i++)
			if (!((Boolean) booleanValues.elementAt(i)).booleanValue())
				return false;
		return true;
	}

	/**
	 * Child elements with names other than not, and, or and value are skipped and add no entry.
	 * For example, an and node holding value a (true) and a not node over value b (false) gives
	 * the not node true, so the and node is true.
	 */
	private boolean evaluateNode(XmlNode node, byte operation) {

		boolean result = false;
		Enumeration en = node.getChildren();
		Vector booleanValues = new Vector();
		while (en.hasMoreElements()) {
			XmlNode e = (XmlNode) en.nextElement();
			if (e.getName().equals("not")) {
				result = evaluateNode(e, OP_NOT);
				booleanValues.addElement(new Boolean(result));
			} else if (e.getName().equals("and")) {
				result = evaluateNode(e, OP_AND);
				booleanValues.addElement(new Boolean(result));
			} else if (e.getName().equals("or")) {
				result = evaluateNode(e, OP_OR);
				booleanValues.addElement(new Boolean(result));
			} else if (e.getName().equals("value")) {

				String key = XmlUtils.getString(e, "key");

				result = owner.evaluateCondition(key, context, strict, level,
						resolver);
				booleanValues.addElement(new Boolean(result));
			}
		}

		// OP_FIRST is used only for the root, and an empty result list there gives false.
		switch (operation) {
		case OP_FIRST:
			result = false;
			if (!booleanValues.isEmpty())
				result = ((Boolean) booleanValues.elementAt(0)).booleanValue();
			else
				result = false;

			break;
		case OP_NOT:
			result = negate(booleanValues);
			break;
		case OP_AND:
			result = allTrue(booleanValues);
			break;
		case OP_OR:
			result = anyTrue(booleanValues);
			break;
		default:
			result = false;
			break;
		}

		return result;
	}

	/**
	 * These operation codes select how a node's collected child results are combined; they are
	 * used only inside this class.
	 */
	private static final byte OP_FIRST = 0;
	private static final byte OP_NOT = 1;
	private static final byte OP_AND = 2;
	private static final byte OP_OR = 3;

	/**
	 * An empty list yields false, so an or element with no recognised children is not satisfied.
	 */
	private boolean anyTrue(Vector booleanValues) {
		for (int i = 0; i < booleanValues.size(); i++)
			if (((Boolean) booleanValues.elementAt(i)).booleanValue())
				return true;
		return false;
	}

	/**
	 * Only the first child result is negated and any further children are ignored, so a not node
	 * needs at least one recognised child.
	 */
	private boolean negate(Vector booleanValues) {
		return !((Boolean) booleanValues.elementAt(0)).booleanValue();
	}

	/**
	 * Evaluates the condition tree starting at the root node.
	 * 
	 * @return the result of the first top-level condition, or false if there
	 *         is none
	 */
	boolean evaluate() {
		return evaluateNode(rootNode, OP_FIRST);
	}
}
