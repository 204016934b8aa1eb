package analytics;

public class Converters {

  /**
   * Delegates to TemplateLibraryParser to turn the reader's content into a result store.
   */
  public static ResultStore convert(ResponseReader reader) {

    return TemplateLibraryParser.parse(reader);

  }
}
