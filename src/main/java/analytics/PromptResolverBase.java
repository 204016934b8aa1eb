package analytics;

public abstract class PromptResolverBase {

	public abstract IconDescriptor getIcon(String id);

	public abstract String getUrl(NamedList globalTemplateId, Location2 globalPositionProvider, String templates);

	public abstract void requestTemplates(ListResult manifest);

	static public PromptResolverBase create() {
		return new PromptResolver2();
	}
}
