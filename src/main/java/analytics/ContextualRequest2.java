/*
 * A TileLayer2 built from the same four arguments; setTitles passes subtitle to setImageFormat and
 * title to setLayerType.
 */
package analytics;

import com.evridor.common.LTKContext;

public class ContextualRequest2
  extends TileLayer2
{
  public ContextualRequest2(LTKContext ltkContext, String id, TileLayer2 parent, LayerContext context)
  {
    super(ltkContext, id, parent, context);
  }
  
  public void setTitles(String subtitle, String title)
  {
    super.setImageFormat(subtitle);
    super.setLayerType(title);
  }
}
