/*
 * Holds one public string constant, whose value is its own prefixed name.
 */
package analytics;

public class ParaKeys
{
  public static final String UMAP_3D_DOWNLOAD = "PARA_KEY_UMAP_3D_DOWNLOAD";
}
